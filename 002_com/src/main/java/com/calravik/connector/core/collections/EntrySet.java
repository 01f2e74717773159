/*
 * Set view over a LongHashMap's entries that keeps only a reference to the map and delegates every
 * call to it. Iteration goes through EntryIterator, membership looks the key up and compares
 * entries, removal goes through removeMapping, and size and clear come from the map.
 */
package com.calravik.connector.core.collections;

import java.util.AbstractSet;
import java.util.Iterator;

class EntrySet
    extends AbstractSet
{
    final LongHashMap map;
    
    EntrySet (LongHashMap m)
    {
        this.map = m; 
    }
    
    @Override
    public Iterator iterator ()
    {
        return new EntryIterator(this.map, null);
    }

    @Override
    public boolean contains (Object o)
    {
        if (!(o instanceof LongMapEntry))
        {
            return false;
        }
        
        LongMapEntry e = (LongMapEntry) o;
        
        HashEntry candidate = this.map.getEntry(e.getKey());
        
        // True only when the key is mapped and the stored entry equals the given one; anything
        // that is not a LongMapEntry was already rejected.
        return candidate != null && candidate.equals(e);
    }

    @Override
    public boolean remove (Object o)
    {
        return this.map.removeMapping(o) != null;
    }

    @Override
    public int size ()
    {
        return this.map.size;
    }

    @Override
    public void clear ()
    {
        this.map.clear();
    }
}

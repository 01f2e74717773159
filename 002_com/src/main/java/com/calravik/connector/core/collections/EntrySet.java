package com.calravik.connector.core.collections;

import java.util.AbstractSet;
import java.util.Iterator;

class EntrySet
    extends AbstractSet
{
    final q map;
    
    EntrySet (q m)
    {
        this.map = m; 
    }
    
    @Override
    public Iterator iterator ()
    {
        return new u(this.map);
    }

    @Override
    public boolean contains (Object o)
    {
        if (!(o instanceof LongMapEntry))
        {
            return false;
        }
        
        LongMapEntry e = (LongMapEntry) o;
        
        s candidate = this.map.getEntry(e.getKey());
        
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

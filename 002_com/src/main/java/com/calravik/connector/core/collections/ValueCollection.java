/*
 * Collection view of a LongHashMap's values that keeps only the map reference. Iteration goes
 * through ValueIterator, size is read from the map's size field, contains delegates to
 * containsValue, and clear empties the map.
 */
package com.calravik.connector.core.collections;

import java.util.AbstractCollection;
import java.util.Iterator;

class ValueCollection
    extends AbstractCollection
{
    final LongHashMap map;
    
    ValueCollection (LongHashMap m)
    {
        this.map = m;
    }

    @Override
    public Iterator iterator ()
    {
        return new ValueIterator(this.map, null);
    }

    @Override
    public int size ()
    {
        return this.map.size;
    }

    @Override
    public boolean contains (Object v)
    {
        return this.map.containsValue(v);
    }

    @Override
    public void clear ()
    {
        this.map.clear();
    }
}

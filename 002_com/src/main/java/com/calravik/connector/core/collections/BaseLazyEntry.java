package com.calravik.connector.core.collections;

class BaseLazyEntry<V>
{
    /** The lazily initialized value payload */
    volatile V value;
    
    public final V getValue ()
    {
        return value;
    }

    // Must be called under the entry's lock
    protected final void setValue (V value)
    {
        assert Thread.holdsLock(this);
        this.value = value;
    }
}

package com.calravik.connector.core.collections;

@Deprecated
public abstract class SynchronizedLongMap<E extends c> 
    extends AbstractCache<E>
{
    protected SynchronizedLongMap (LongMap<E> delegate)
    {
        super(delegate);
    }

    @Override
    public synchronized boolean containsKey (long key)
    {
        return super.containsKey(key);
    }

    @Override
    public synchronized E get (long key)
    {
        return super.get(key);
    }

    @Override
    public synchronized Object put (long key, Object value)
    {
        return super.put(key, value);
    }

    @Override
    public synchronized c remove (long key)
    {
        return super.remove(key);
    }
    
    @Override
    synchronized c getEntry (long key)
    {
    	return super.getEntry(key);
    }
}

/*
 * Extends AbstractCache so that containsKey, get, put, remove and getEntry each hold this object's
 * monitor while delegating to the superclass. Calls to these five methods on one instance
 * therefore run one at a time.
 */
package com.calravik.connector.core.collections;

@Deprecated
public abstract class SynchronizedLongMap<E extends LongLazyEntry> 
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
    public synchronized LongLazyEntry remove (long key)
    {
        return super.remove(key);
    }
    
    /**
     * The package-private lookup takes the same monitor, so callers in this package are serialized
     * with the public methods.
     */
    @Override
    synchronized LongLazyEntry getEntry (long key)
    {
    	return super.getEntry(key);
    }
}

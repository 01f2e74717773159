package com.calravik.connector.core.collections;

@Deprecated
public interface LongIterator <V> {

	public boolean hasNext();
    public long next();
    public void remove();
}

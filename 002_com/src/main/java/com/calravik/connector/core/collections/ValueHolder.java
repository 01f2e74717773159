package com.calravik.connector.core.collections;

class ValueHolder<V> {
	
    volatile V value;

	/**
	 * Gets current entry value.
	 * @return current entry value, or null if empty.
	 */
	public final V getValue() {
		return this.value;
	}

	/**
	 * Sets current entry value.
	 * 
	 * @param value current entry value.
	 */
	@SuppressWarnings("unused")
	protected final void setValue(V value) {
		assert Thread.holdsLock(this);
		this.value = value;
	}

}

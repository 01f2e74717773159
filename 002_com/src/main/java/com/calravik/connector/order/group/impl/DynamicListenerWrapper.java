/*
 * Wraps a non-null listener and delegates equality and hashing to it, so two wrappers of equal
 * listeners can be used as the same map or set key.
 */
package com.calravik.connector.order.group.impl;

import com.google.common.base.Preconditions;

public class DynamicListenerWrapper<T> {
	private final T listener;
	
	public DynamicListenerWrapper(T listener) {
		Preconditions.checkNotNull(listener, "listener can not be null here");
		this.listener = listener;
	}
	
	public static <T> DynamicListenerWrapper<T> create(T listener) {
		return new DynamicListenerWrapper<T>(listener);
	}
	
	public T getListener() {
		return listener;
	}
	
	@SuppressWarnings("rawtypes")
	@Override
	final public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		
		// Requiring the exact same class keeps equals symmetric between a wrapper and any subclass
		// instance.
		if (obj == null || getClass() != obj.getClass()) 
			return false;
		
		DynamicListenerWrapper that = (DynamicListenerWrapper) obj;
		if (!listener.equals(that.listener)) {
			return false;
		}
		
		return true;
	}
	
	@Override
	final public int hashCode() {
		return listener.hashCode();
	}
}

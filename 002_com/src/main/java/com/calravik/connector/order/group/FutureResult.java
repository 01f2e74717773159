package com.calravik.connector.order.group;

import com.google.common.util.concurrent.CheckedFuture;

public interface FutureResult<TId, TResult, TException extends Exception> extends CheckedFuture<TResult, TException> { 
	/**
	 * Returns id (command) of this result 
	 */
	TId getId();
}

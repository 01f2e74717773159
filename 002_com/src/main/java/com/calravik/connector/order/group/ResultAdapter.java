/*
 * Adapts command results into Guava checked futures that also carry the id of the command they
 * answer. There are three constructors: one for a Result already at hand, one for a future of a
 * Result, and one for a ready checked future. Each stores the command that getId returns. Two
 * static helpers build the futures. immediateFuture reads the Result on a direct executor.
 * futureResult maps failures to the declared exception type and unwraps ExecutionException, so
 * callers of checkedGet see the cause thrown by the computation.
 */
package com.calravik.connector.order.group;

import com.google.common.base.Function;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.CheckedFuture;
import com.google.common.util.concurrent.ForwardingCheckedFuture;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import fip.base.common.Exceptions;
import fip.orders.common.result.Result;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

public class ResultAdapter<TCommand, TResult, TExc extends Exception> extends ForwardingCheckedFuture.SimpleForwardingCheckedFuture<TResult, TExc> implements FutureResult<TCommand, TResult, TExc> {
	private final TCommand command;
	
	protected ResultAdapter(Result<TCommand, TResult, TExc> result) {
		// Reading the operation result inside a submitted task means an exception from
		// getOperationResult is held in the future instead of being thrown from the constructor.
		super(immediateFuture(result));
		command = result.getCauseCommand();
	}
	
	protected ResultAdapter(ListenableFuture<Result<TCommand, TResult, TExc>> f, TCommand command) {
		// The transform only unwraps the Result. If getOperationResult throws, that exception
		// becomes the future's failure and reaches checkedGet through futureResult's mapper.
		super(futureResult(Futures.transform(f, new AsyncFunction<Result<TCommand, TResult, TExc>, TResult>() {
			@Override
			public ListenableFuture<TResult> apply(Result<TCommand, TResult, TExc> input) throws Exception {
				return Futures.immediateFuture(input.getOperationResult());
			}
		})));
		this.command = command;
	}
	
	protected ResultAdapter(TCommand command, CheckedFuture<TResult, TExc> f) {
		super(f);
		this.command = command;
	}
	
	public static <TResult, TExc extends Exception> CheckedFuture<TResult, TExc> immediateFuture(final Result<?, TResult, TExc> result) {
		return futureResult(MoreExecutors.newDirectExecutorService().submit(new Callable<TResult>() {
			@Override
			public TResult call() throws Exception {
				return result.getOperationResult();
			}
		}));
	}
	
	@SuppressWarnings("unchecked")
	public static <TResult, TExc extends Exception> CheckedFuture<TResult, TExc> futureResult(ListenableFuture<TResult> f) {
		Function<Exception, TExc> cast = new Function<Exception, TExc>() {
			@Override
			public TExc apply(Exception e) {
				// Example: a Result whose getOperationResult throws OrderRejectedException fails
				// the future with an ExecutionException. This branch passes the
				// OrderRejectedException itself to Exceptions.recreateCurrentStackTrace instead of
				// the wrapper.
				if (e instanceof ExecutionException) // unwrap the exception thrown by the computation
					return (TExc) Exceptions.recreateCurrentStackTrace(e.getCause());
				
				// Other exceptions that makeChecked hands to the mapper, such as interruption or
				// cancellation, are passed on without unwrapping.
				return (TExc) Exceptions.recreateCurrentStackTrace(e);
			}
		};
		
		return Futures.makeChecked(f, cast);
	}
	
	@Override
	final public TCommand getId() {
		return command;
	}
}

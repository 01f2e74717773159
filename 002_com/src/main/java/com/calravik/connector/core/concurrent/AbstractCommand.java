/*
 * Base for a unit of work run by an executor. Its status moves from READY through EXECUTING to
 * CANCELLED, EXECUTED or FAILED. Every change goes through requestStatusChangeInSync under this
 * object's monitor. A change into a final status calls notifyAll, which wakes waitForCompletion,
 * and then notifies the listener outside the lock. A cancel during a run only sets CANCELLING. A
 * later request for READY or EXECUTING turns that into CANCELLED, while EXECUTED or FAILED still
 * replace it.
 */
package com.calravik.connector.core.concurrent;

import com.calravik.core.RecoverableException;
import com.google.common.base.Preconditions;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractCommand {

	public static final CommandListener DUMMY_LISTENER = new CommandListenerAdapter(){
	};

	/**
	 * Default timeout in milliseconds for the no-argument waitForCompletion. It comes from the
	 * system property command.max.execution.time, or else 300000 (5 * 60 * 1000).
	 */
	private final int maxExecutionTime = Integer.getInteger("command.max.execution.time", 5 * 60 * 1000);

	private final Logger logger = LoggerFactory.getLogger(getClass());
	private final CommandListener listener;
	/**
	 * Volatile so that getStatus and waitForCompletion's checks see the latest value, while all
	 * writes happen under the monitor.
	 */
	private volatile CommandStatus status = CommandStatus.READY;
	private volatile Throwable error = null;

	protected AbstractCommand() {
		this(DUMMY_LISTENER);
	}

	protected AbstractCommand(CommandListener listener) {
		this.listener = Preconditions.checkNotNull(listener, "listener can not be null here");
	}

	/**
	 * A final status never changes, and a request equal to the current status is a no-op; both
	 * cases return the current status. Otherwise, EXECUTED and FAILED, and any request made from
	 * READY, are taken as asked. CANCELLED from EXECUTING or CANCELLING yields CANCELLING, and
	 * READY or EXECUTING from CANCELLING yields CANCELLED.
	 */
	private CommandStatus requestStatusChangeInSync(CommandStatus newStatus) {
		assert Thread.holdsLock(this); // should be in a synchronized block
		assert newStatus != null && newStatus != CommandStatus.CANCELLING; // cancelling never sets explicitely
		if (!status.isFinal() && status != newStatus) {
			if (newStatus == CommandStatus.EXECUTED || newStatus == CommandStatus.FAILED
					|| status == CommandStatus.READY) {
				// unconditional set
				status = newStatus;
				return newStatus;
			}
			if (newStatus == CommandStatus.CANCELLED) {
				return status = CommandStatus.CANCELLING;
			}
			// newStatus is READY or EXECUTING
			if (status == CommandStatus.EXECUTING) {
				// still executing, take the requested status
				return status = newStatus;
			}
			// status == CommandStatus.CANCELLING
			// a cancel was requested, so the command ends as cancelled
			return status = CommandStatus.CANCELLED;
		}
		return status;
	}

	/**
	 * Fires onCancel only on the call that first turns the status into CANCELLED, and only after
	 * the monitor is released. Returns the resulting status, which can differ from the one
	 * requested.
	 */
	final CommandStatus setStatus(CommandStatus requestedStatus) {
		assert requestedStatus != CommandStatus.CANCELLING;
		CommandStatus newStatus;
		boolean cancelled;
		synchronized (this) {
			CommandStatus oldStatus = status;
			newStatus = requestStatusChangeInSync(requestedStatus);
			cancelled = newStatus == CommandStatus.CANCELLED && newStatus != oldStatus; // only when not cancelled before
			if (cancelled)
				notifyAll();
		}
		if (cancelled)
			listener.onCancel(this);
		return newStatus;
	}

	/**
	 * From a final status, the status is kept and only error is cleared.
	 */
	public void reset() {
		synchronized (this) {
			requestStatusChangeInSync(CommandStatus.READY);
			this.error = null;
		}
	}

	protected abstract void execute() throws Throwable;

	/**
	 * The listener hears onSuccess only if the status actually changed, so a command already in a
	 * final status gets no callback.
	 */
	final void onSuccess() {
		boolean changed;
		synchronized (this) {
			CommandStatus oldStatus = status;
			CommandStatus newStatus = requestStatusChangeInSync(CommandStatus.EXECUTED);
			changed = (oldStatus != newStatus);
			if (changed) {
				notifyAll();
			}
		}
		// do need notify once and only once in case we can't cancel execution
		if (changed) {
			listener.onSuccess(this);
		}

	}

	final void onFail(Throwable error) {
		// error is written before the status change, so a waiter woken by notifyAll can read it
		// through getError.
		this.error = error;
		boolean changed;
		synchronized (this) {
			CommandStatus oldStatus = status;
			CommandStatus newStatus = requestStatusChangeInSync(CommandStatus.FAILED);
			changed = (oldStatus != newStatus);
			if (changed) {
				notifyAll();
			}
		}
		if (changed) {
			listener.onFail(this);
		}
	}

	/**
	 * Cancels execution if command is not started yet
	 *
	 * @return actual status
	 */
	public final CommandStatus cancel() {
		// setStatus(CANCELLED) will return current status instead when already cancelled
		return setStatus(CommandStatus.CANCELLED);
	}

	public final CommandStatus getStatus() {
		return status;
	}

	public long getId() {
		return -1;
	}

	// synchronization --------------------------------------------------------------------------------------

	public final void waitForCompletion() throws CommandTimeoutException {
		waitForCompletion(maxExecutionTime);
	}

	/**
	 * Waits on this object's monitor until the status is final, rechecking after every wake. The
	 * deadline is fixed once, so the total wait stays near timeout. An already final status
	 * returns at once, and a timeout of zero or less on a non-final status throws
	 * CommandTimeoutException immediately. An interrupt is logged and thrown as
	 * RecoverableException.
	 */
	public final void waitForCompletion(long timeout) throws CommandTimeoutException {
		synchronized (this) {
			if (!status.isFinal()) {
				long end = System.currentTimeMillis() + timeout;
				while (!status.isFinal()) {
					long nextWait = end - System.currentTimeMillis();
					if (nextWait > 0) {
						try {
							wait(nextWait);
						} catch (InterruptedException e) {
							throw error(new RecoverableException("Thread is interupted from outside", e));
						}
					} else {
						throw new CommandTimeoutException();
					}
				}
			}
		}
	}

	// internal helper --------------------------------------------------------------------------------------

	public final Throwable getError() {
		return error;
	}

	@Override
	public String toString() {
		// Drops the package, and for nested classes also the outer name, unless the text after the
		// last $ starts with a digit. Example: a.b.Outer$Inner gives Inner, and a.b.Outer$1 gives
		// Outer$1.
		String n = getClass().getName();
		int i = n.lastIndexOf('.');
		if (i >= 0) {
			StringBuffer sb = new StringBuffer(n);
			sb.delete(0, i + 1);
			i = sb.lastIndexOf("$");
			if (i >= 0 && !Character.isDigit(sb.charAt(i + 1))) {
				sb.delete(0, i + 1);
			}
			n = sb.toString();
		}
		return n;
	}

	protected final boolean debugEnabled() {
		return logger.isDebugEnabled();
	}

	protected final void debug(String msg) {
		logger.debug(msg);
	}

	protected final boolean infoEnabled() {
		return logger.isInfoEnabled();
	}

	protected final void info(String msg) {
		logger.info(msg);
	}

	protected final void warn(String msg) {
		logger.warn(msg);
	}

	protected final void warn(String msg, Throwable th) {
		logger.warn(msg, th);
	}

	protected final void error(String msg, Throwable th) {
		logger.error(msg, th);
	}

	/**
	 * Logs the exception and returns it, so a caller can write throw error(...).
	 */
	protected final RuntimeException error(RuntimeException th) {
		logger.error(th.getMessage(), th);
		return th;
	}

}

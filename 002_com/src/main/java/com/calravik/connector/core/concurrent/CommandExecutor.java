/*
 * Runs a command synchronously in the calling thread and turns the outcome into status changes and
 * listener calls. execute accepts only READY commands. executeImpl moves the command to EXECUTING,
 * runs it, and reports through onSuccess or onThrowable. Every Throwable is logged and none
 * reaches the caller. Subclasses override executeImpl and onThrowable to change how runs and
 * failures are handled.
 */
package com.calravik.connector.core.concurrent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Command executor. Runs commands in the calling thread and notifies their listeners.
 */
public class CommandExecutor {

	private static final String MSG_NOTIFICATION_ERROR = "Error while notifying CommandListener. CMD: ";
	/**
	 * Shared instance from getInstance; the protected constructor still lets subclasses be
	 * created.
	 */
	private static final CommandExecutor INSTANCE = new CommandExecutor();
	private static final Logger logger = LoggerFactory.getLogger(CommandExecutor.class);

	protected CommandExecutor() {
	}

	public static CommandExecutor getInstance() {
		return INSTANCE;
	}

	/**
	 * Execute command and don't fall to upper level
	 *
	 * @param cmd
	 *            Command to execute
	 */
	public void execute(AbstractCommand cmd) {
		CommandStatus status = cmd.getStatus();
		if (status != CommandStatus.READY) {
			warn("Command is not READY: " + status + ". Execution will not be performed. CMD: " + cmd);
			return;
		}
		executeImpl(cmd);
	}

	protected void executeImpl(AbstractCommand cmd) {
		// If setting EXECUTING throws, the default CANCELLED is final and the command is skipped.
		// A cancel that landed after the READY check also returns a final status, so nothing runs.
		CommandStatus newStatus = CommandStatus.CANCELLED; // unknown, when failed assume CANCELLED
		try {
			newStatus = cmd.setStatus(CommandStatus.EXECUTING);
		} catch (Throwable t) {
			error("Cannot set EXECUTING. Assuming CANCELLED. Execution stopped. CMD: " + cmd, t);
		}
		if (!newStatus.isFinal()) {
			long startTime = System.currentTimeMillis();
			try {
				cmd.execute();
				// A failure inside onSuccess or its listener is caught here, so it is logged
				// without being reported as a failure of the command.
				try {
					if (debugEnabled())
						debug("CMD succeeded (" + (System.currentTimeMillis() - startTime) + ""
								+ cmd);
					cmd.onSuccess(); // notification only
				} catch (Throwable t) {
					error(MSG_NOTIFICATION_ERROR + cmd, t);
				}
			} catch (Throwable t) {
				error("CMD failed (" + (System.currentTimeMillis() - startTime) + ""
						+ cmd, t);
				onThrowable(cmd, t);
			}
		}
	}

	protected void onThrowable(AbstractCommand cmd, Throwable t) {
		try {
			cmd.onFail(t); // notification only
		} catch (Throwable th) {
			error(MSG_NOTIFICATION_ERROR + cmd, th);
		}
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

	protected final RuntimeException error(RuntimeException th) {
		logger.error(th.getMessage(), th);
		return th;
	}


}

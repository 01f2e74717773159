package com.calravik.connector.core.concurrent;

/**
 * Interface to implement the subscription pattern for commands.
 */
public interface CommandListener {

	/**
	 * Notify about successful command execution
	 *
	 * @param command Command
	 */
	void onSuccess(AbstractCommand command);

	/**
	 * Notify about cancellation of the execution
	 *
	 * @param command Command
	 */
	void onCancel(AbstractCommand command);

	/**
	 * Notify when execution has failed.
	 *
	 * @param command Command
	 */
	void onFail(AbstractCommand command);

}

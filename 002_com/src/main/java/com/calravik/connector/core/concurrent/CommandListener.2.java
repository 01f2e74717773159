package com.calravik.connector.core.concurrent;

/**
 * Command listener describes callbacks provided by an application component to hear about the
 * command execution subsystem.
 */
public interface CommandListener
{
    /**
     * The {@link Command} completes successfully.
     *
     * @param command Command
     */
    public void onSuccess(Command command);

    /**
     * The {@link Command} has been canceled.
     *
     * @param command Command that has been canceled
     */
    public void onCancel(Command command);

    /**
     * The {@link Command} fails to execute successfully.
     *
     * @param command Command that has failed
     */
    public void onFail(Command command);
}

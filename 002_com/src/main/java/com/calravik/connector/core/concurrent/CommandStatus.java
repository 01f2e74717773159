package com.calravik.connector.core.concurrent;

/**
 * Command statuses
 */
public enum CommandStatus
{
    // The flag marks final statuses
    READY(false), // not yet started
    EXECUTING(false), // in progress
    CANCELLING(false), // cancel requested while in progress
    CANCELLED(true), // can't execute anymore
    EXECUTED(true), // successfully finished
    FAILED(true), // failed
    ;

    private final boolean finalState;

    CommandStatus(boolean finalState)
    {
        this.finalState = finalState;
    }

    public boolean isFinal()
    {
        return finalState;
    }
}

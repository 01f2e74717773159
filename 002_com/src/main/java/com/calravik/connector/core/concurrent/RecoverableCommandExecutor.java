/*
 * Retries a command when its failure is a RemoteException caused by an EJBException whose own
 * cause is a RemoteException. For such a failure, onThrowable waits the configured retry timeout
 * and sets the command back to READY instead of FAILED, which lets executeImpl's loop run it
 * again. Other failures take the normal onFail path, which makes the status final and ends the
 * loop.
 */
package com.calravik.connector.core.concurrent;

import com.calravik.connector.RecoverableCommandExecutorConfig;
import com.google.common.base.Preconditions;

import java.rmi.RemoteException;

import javax.ejb.EJBException;

public class RecoverableCommandExecutor extends CommandExecutor {

    private final RecoverableCommandExecutorConfig config;

    public RecoverableCommandExecutor(RecoverableCommandExecutorConfig config) {
        Preconditions.checkNotNull(config, "Config is null");

        this.config = config;
    }

    @Override
    protected void executeImpl(AbstractCommand cmd) {

        int tryCount = 0;
        // tryCount++ counts before each run, so a limit of 3 allows at most three runs. If the
        // last allowed run fails remotely, the command is left READY.
        while (cmd.getStatus() == CommandStatus.READY && config.getTryLimit() > tryCount++) {

            super.executeImpl(cmd);

        }
    }

    @Override
    protected void onThrowable(AbstractCommand cmd, Throwable t) {
        try {

            if (t instanceof RemoteException) {
                Throwable ex = t.getCause();
                if ((ex instanceof EJBException) &&
                        (((EJBException) ex).getCausedByException() instanceof RemoteException)) {

                    long now = System.currentTimeMillis();
                    long toWait = config.getRetryTimeout();

                    // Sleeps until the full retry timeout has passed since the failure, measuring
                    // again after each sleep because an interrupt can cut it short. With under 10
                    // ms left, it yields once instead.
                    while (toWait > 0) {
                        if (toWait < 10) {
                            Thread.yield();
                            toWait = 0;
                        } else {
                            try {
                                Thread.sleep(toWait);
                            } catch (InterruptedException ignore) {
                            }
                            toWait = config.getRetryTimeout() - (System.currentTimeMillis() - now);
                        }
                    }

                    // If a cancel arrived during the run, this request yields CANCELLED, fires
                    // onCancel and stops the retry loop.
                    try {
                        cmd.setStatus(CommandStatus.READY); // mark to be able to be executed next time
                    } catch (Throwable th) {
                        error("Cannot set status READY. Ingored. CMD: " + cmd, th);
                    }
                    return;
                }
            }

            super.onThrowable(cmd, t);

        } catch (Throwable th) {
            // Any error in the retry handling falls back to plain failure reporting.
            super.onThrowable(cmd, t);
        }
    }

}

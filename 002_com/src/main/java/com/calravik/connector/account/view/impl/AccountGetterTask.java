/*
 * Hands one account id lookup at a time from a calling thread to the worker that runs doTask,
 * through a small state machine on this object's monitor. A caller posts either an external id or
 * an account id and then waits. The worker performs the remote lookup and stores either the answer
 * or an exception. The caller then rethrows or returns the stored result and clears the fields for
 * the next request.
 */
package com.calravik.connector.account.view.impl;

import com.calravik.account.ejb.AccountManagement;
import com.calravik.connector.account.common.UnknownAccountException;
import com.calravik.connector.core.Task;
import com.calravik.connector.core.UnrecoverableException;
import com.calravik.core.RecoverableException;
import com.calravik.core.UnknownEntityException;

import java.rmi.RemoteException;
import java.util.function.Supplier;

/**
 * Worker of the account mappers (AccountMapperImpl, AccountMapperService): looks one id up at a time on its own thread.
 */
final class AccountGetterTask extends Task {
    private static final int STATE_READY = 0;
    private static final int STATE_EXECUTING = 1;
    private static final int STATE_EXECUTED = 2;

    private final Supplier<AccountManagement> accountManagement;
    /**
     * Guarded by this monitor. It moves from READY to EXECUTING (request posted), then EXECUTED
     * (worker took it), then READY again (caller read the answer).
     */
    private int state;

    private long accountId;
    private String externalAccountId;
    private Throwable exception;

    public AccountGetterTask(Supplier<AccountManagement> accountManagement)  {
        this.accountManagement = accountManagement;
        state = STATE_READY;
        accountId = 0;
    }

    public synchronized long getAccountId(String extId) throws UnknownAccountException {
        // Waits until any earlier request has finished, so concurrent callers are served one after
        // another.
        csInSync(STATE_READY, STATE_EXECUTING);

        externalAccountId = extId;
        // wait() inside releases the monitor, which is what lets doTask see EXECUTING together
        // with the field set just above. The caller can only wake after doTask returns.
        csInSync(STATE_EXECUTED, STATE_READY);

        try {
            if (exception != null) {
                if (exception instanceof UnknownAccountException) {
                    error("Unknow EA#" + extId, exception);
                    // fillInStackTrace records the calling thread's stack, because the exception
                    // was created on the worker thread.
                    throw (UnknownAccountException) exception.fillInStackTrace();
                }
                throw error(new RecoverableException(exception));
            }
            return accountId;
        }
        finally {
            // Both fields must be reset, because doTask picks the lookup by which one is set. A
            // leftover value would steer the next request.
            accountId = 0;
            externalAccountId = null;
            exception = null;
        }
    }

    public synchronized String getExternalAccountId(long accId) throws UnknownAccountException {
        csInSync(STATE_READY, STATE_EXECUTING);

        accountId = accId;
        csInSync(STATE_EXECUTED, STATE_READY);

        try {
            if (exception != null) {
                if (exception instanceof UnknownAccountException) {
                    error("Unknown A#" + accId, exception);
                    throw (UnknownAccountException) exception.fillInStackTrace();
                }
                throw error(new RecoverableException(exception));
            }
            return externalAccountId;
        }
        finally {
            accountId = 0;
            externalAccountId = null;
            exception = null;
        }
    }

    protected synchronized void doTask() throws Throwable  {
        // Marking EXECUTED before the lookup is harmless: the caller cannot retake the monitor to
        // read the result until this synchronized method returns.
        csInSync(STATE_EXECUTING, STATE_EXECUTED);
        if (!keepRunning())
            return;
        try {
            // A non-null external id wins. A request with neither field set, such as
            // getExternalAccountId(0), ends in an UnrecoverableException that the caller rethrows
            // wrapped in RecoverableException.
            if (externalAccountId != null)
                accountId = accountManagement.get().getAccountId(externalAccountId);
            else if (accountId != 0)
                externalAccountId = accountManagement.get().getExternalAccountId(accountId);
            else
                throw new UnrecoverableException("Unknown command. Both accountId and externalAccountId are not marked for execution");
        }
        catch (RemoteException e) {
            error("Can't get ID", e);
            exception = new UnknownAccountException("Can't get ID due to network problems.");
        }
        catch (UnknownEntityException ex) {
            debug("Got EntityNotFoundException (account)", ex);
            exception = new UnknownAccountException(ex.getMessage());
        }
        catch (Throwable e) {
            // Any other failure is stored unchanged here and wrapped by the caller.
            exception = e;
        }
    }

    private void csInSync(int expectedCurrentState, int newCurrentState) {
        assert Thread.holdsLock(this);
        boolean interrupted = false;
        // The loop also stops once keepRunning() is false, and the state is moved on anyway.
        while (state != expectedCurrentState && keepRunning())  {
            try {
                wait();
            }
            catch (InterruptedException ignore) {
                // An interrupt does not end the wait; it is remembered and restored after the
                // state change.
                interrupted = true;
            }
        }
        state = newCurrentState;
        notifyAll();
        if (interrupted)
            Thread.currentThread().interrupt();
    }
}

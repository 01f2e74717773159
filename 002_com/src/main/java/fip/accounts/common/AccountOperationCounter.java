/*
 * Guards one account's operation id counter, held in an AccountOperationCounterCore, with a lock
 * flag. A caller first calls lockByAccountOperationId, which rejects ids behind the counter and
 * otherwise waits in fixed sleeps for the flag to clear before taking it. setAccountOperationId
 * then advances the counter and clears the flag, ending the section. initAccountOperationId can
 * raise the counter only while the flag is clear.
 */
package fip.accounts.common;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AccountOperationCounter {
    private static final Logger logger = LoggerFactory.getLogger("Accounts_AccountOperationCounter");

    /**
     * Milliseconds per sleep, as passed to Thread.sleep. Together with maxPeriodsNumber it bounds
     * the wait; for example, 50 and 20 give about one second.
     */
    private final long waitPeriod;
    private final int maxPeriodsNumber;
    private final AccountOperationCounterCore accOperationCounterCore;
    /**
     * Set once setAccountOperationId has stored an id; only after that is a mismatching old id
     * logged as an error.
     */
    private boolean isDefined = false;
    private boolean isLocked = false;

    public AccountOperationCounter(long accountId, long waitPeriod, int maxPeriodsNumber) {
        this.accOperationCounterCore = new AccountOperationCounterCore(accountId);
        this.waitPeriod = waitPeriod;
        this.maxPeriodsNumber = maxPeriodsNumber;
    }

    /**
     * Returns false for id 0 or for an id below the counter. Any other outcome returns true,
     * including a wait that ran through all maxPeriodsNumber sleeps: that case logs a warning and
     * then sets the flag anyway.
     */
    public boolean lockByAccountOperationId(long newAccountOperationId) {
        if ((newAccountOperationId < accOperationCounterCore.getAccountOperationId()) ||
            (newAccountOperationId == 0)) {
            return false;
        }
        // The first test and set is made under synchronization, as is the check inside the wait
        // loop; the last assignment is made outside it.
        boolean acquired;
        synchronized (this) {
            acquired = !isLocked;
            isLocked = true;
        }
        if (!acquired) {
            int i = 0;
            for (; i < maxPeriodsNumber; i++) {
                try {
                    Thread.sleep(waitPeriod);
                }
                catch (InterruptedException e) {
                    logger.error("During sleep({}) this={}", waitPeriod, this, e);
                }
                synchronized (this) {
                    if (!isLocked) {
                        // Rechecked under the lock because another holder may have moved the
                        // counter past this id during the wait.
                        if (newAccountOperationId < accOperationCounterCore.getAccountOperationId()) {
                            return false;
                        }
                        else {
                            isLocked = true;
                            break;
                        }
                    }
                }
            }
            if (i == maxPeriodsNumber) {
                logger.warn("MaxPeriodsNumber={} was exceeded! i={} this={}", maxPeriodsNumber, i, this);
            }
        }
        isLocked = true;
        return isLocked;
    }

    /**
     * Ends the section started by lockByAccountOperationId. It raises the counter to whichever of
     * the two ids exceeds it, with old winning when both do, and clears the flag.
     */
    public synchronized void setAccountOperationId(long newAccountOperationId, long oldAccountOperationId) {
        if ((oldAccountOperationId != accOperationCounterCore.getAccountOperationId()) && isDefined) {
            logger.error("setAccountOperationId(newAOId={} oldAOId={}) oldAOId != AOId ({} != {}) this={}",
                newAccountOperationId, oldAccountOperationId, oldAccountOperationId, accOperationCounterCore.getAccountOperationId(), this);
        }
        if (newAccountOperationId > accOperationCounterCore.getAccountOperationId()) {
            // Reachable only while the counter is still negative, such as at its Integer.MIN_VALUE
            // start. There, id 0 clears the flag and returns without storing anything.
            if (newAccountOperationId == 0) {
                isLocked = false;
                return;
            }
            accOperationCounterCore.setAccountOperationId(newAccountOperationId);
            isDefined = true;
        }
        if (oldAccountOperationId > accOperationCounterCore.getAccountOperationId()) {
            if (oldAccountOperationId == 0) {
                isLocked = false;
                return;
            }
            logger.warn("setAccountOperationId(newAOId={} oldAOId={}) passed oldAOId > AOId ({} > {}): so oldAOId changes AOId this={}",
                newAccountOperationId, oldAccountOperationId, oldAccountOperationId, accOperationCounterCore.getAccountOperationId(), this);
            // For example, with counter 5, new 3 and old 8, the counter ends at 8.
            accOperationCounterCore.setAccountOperationId(oldAccountOperationId);
            isDefined = true;
        }
        isLocked = false;
    }

    public final long getAccountOperationId() {
        return accOperationCounterCore.getAccountOperationId();
    }

    /**
     * Not synchronized and does not set isDefined; ids at or below the counter are ignored.
     */
    public void initAccountOperationId(long newAccountOperationId) {
        if ((newAccountOperationId > accOperationCounterCore.getAccountOperationId()) && !isLocked) {
            accOperationCounterCore.setAccountOperationId(newAccountOperationId);
        }
    }

    public AccountOperationCounterCore getAccOperationCounterCore() {
        return accOperationCounterCore;
    }

    @Override
    public String toString() {
        return
            "accId=" + accOperationCounterCore.getAccountId() + " waitPeriod=" + waitPeriod + " maxPeriodsNumber=" + maxPeriodsNumber + " " +
                "accOpId=" + accOperationCounterCore.getAccountOperationId() + "[isDefined=" + isDefined + "] isLocked=" + isLocked;
    }

}

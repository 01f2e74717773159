/*
 * Immutable value holding a ddId and whether the bank circuit breaker is enabled for it, with NAME
 * as a fixed identifying string. Both fields are final and set only in the constructor.
 */
package fip.mmaker.common.mm;

import java.io.Serializable;

/**
 * Notification about change of BankCircuitBreaker configuration change
 */
public class BankCircuitBreakerChange implements Serializable {
    public static final String NAME = "BankCircuitBreakerChange";
    private static final long serialVersionUID = 1L;

    private final long ddId;
    private final boolean bankCircuitBreakerEnabled;


    public BankCircuitBreakerChange(long ddId, boolean bankCircuitBreakerEnabled) {
        this.ddId = ddId;
        this.bankCircuitBreakerEnabled = bankCircuitBreakerEnabled;
    }

    public long getDdId() {
        return ddId;
    }

    public boolean isBankCircuitBreakerEnabled() {
        return bankCircuitBreakerEnabled;
    }
}

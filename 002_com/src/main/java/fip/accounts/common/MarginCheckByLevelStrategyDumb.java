/*
 * Reads the trading, margin-call and liquidation-call levels and the check type from each account
 * instead of holding its own, so one shared instance can serve every account. That instance lives
 * in a nested enum and is returned both by create() and by readResolve after deserialization,
 * which keeps a single object per JVM.
 */
package fip.accounts.common;

import java.io.ObjectStreamException;

/**
 * Special instance of MarginCheckByLevelStrategy
 * that checks values in account field, not in the own strategy state.
 * Implemented in Singleton manner to avoid serialization problems
 */
public final class MarginCheckByLevelStrategyDumb extends AbstractMarginCheckByLevelStrategy {
    private MarginCheckByLevelStrategyDumb () {
    }

    public static MarginCheckByLevelStrategyDumb create() {
        return Singleton.INSTANCE.one;
    }

    private static final long serialVersionUID = -564889297367055474L;

    @Override
    public double getLiquidationCallLevel(IAccount account) {
        return account.getLiquidationCallLevel();
    }

    @Override
    public double getMarginCallLevel(IAccount account) {
        return account.getMarginCallLevel();
    }

    @Override
    public double getTradingLevel(IAccount account) {
        return account.getTradingLevel();
    }

    @Override
    public AccountCheckType getAccountCheckType(IAccount account) {
        return account.getAccountCheckType();
    }

    /**
     * Changes the passed account in place when it is an Account, does nothing for other IAccount
     * types, and returns the shared instance either way.
     */
    @Override
    public MarginCheckByLevelStrategyDumb withAccountCheckType(AccountCheckType accountCheckType, IAccount account) {
        if(account instanceof Account) {
            ((Account)account).setAccountCheckType(accountCheckType);
        }

        return this;
    }

    @Override
    public String toString() {
        return "MarginCheckByLevelStrategy";
    }

    private Object readResolve() throws ObjectStreamException {
        return Singleton.INSTANCE.one;
    }

    /**
     * Class initialization of the enum creates the one instance on first use of create() or
     * readResolve, and the JVM makes that initialization thread-safe.
     */
    private enum Singleton{
        INSTANCE;
        private final MarginCheckByLevelStrategyDumb one =  new MarginCheckByLevelStrategyDumb();
    }
}

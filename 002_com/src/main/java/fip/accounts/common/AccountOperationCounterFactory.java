/*
 * Hands out one shared AccountOperationCounter per account id, creating it on first request with a
 * wait period and a maximum number of periods that are read once when the class loads. The static
 * initializer takes both values from JVM system properties. It falls back to the built-in defaults
 * when a property is absent or cannot be parsed, so every counter created afterwards uses the same
 * pair of settings.
 */
package fip.accounts.common;

import java.util.HashMap;

import org.slf4j.LoggerFactory;

/**
 * Фабрика объектов {@link AccountOperationCounter}
 */
public class AccountOperationCounterFactory {

    /**
     * Protected, so the class is not instantiated from unrelated code; all use goes through the
     * static method.
     */
    protected AccountOperationCounterFactory() {
    }

    /**
     * Время ожидания, когда не придет обновление счета.
     */
    public static final long DEFAULT_WAIT_PERIOD = 20;

    /**
     * Максимальное число пропусков идущих в порядке неподходящих номеров операций.
     */
    public static final int DEFAULT_MAX_PERIODS_NUMBER = 300;
    /**
     * Maps a boxed account id to its counter. This raw map is guarded by synchronizing on itself,
     * and this class only ever adds entries to it.
     */
    private final static HashMap counterObjects = new HashMap(1);
    private static final String LOG_NAME = "Accounts_AccountOperationCounter";
    private static final String PERIOD_PARAMETER_NAME = "accounts.aocounter.waitperiod";
    private static final String PERIOD_NUMBER_PARAMETER_NAME = "accounts.aocounter.maxperiodsnumber";
    private static final String PARAM_ERR_MSG__BEG = "I can not take '";
    private static final String PAR_ERR_MSG__END = ") will be used.";
    private static final String PAR_ERR_MSG__BEG_TO_END = "; default value(";

    private static long waitPeriod;
    private static int maxPeriodsNumber;

    static {
        // Catching Throwable means a malformed value such as "abc" only logs an error together
        // with the default, and class loading does not fail.
        try {
            waitPeriod = Long.parseLong(
                    getParameter(PERIOD_PARAMETER_NAME, String.valueOf(DEFAULT_WAIT_PERIOD)).trim());
        } catch (Throwable t) {
            LoggerFactory.getLogger(LOG_NAME).error(PARAM_ERR_MSG__BEG + PERIOD_PARAMETER_NAME + PAR_ERR_MSG__BEG_TO_END
                    + "{}"
                    + PAR_ERR_MSG__END, String.valueOf(DEFAULT_WAIT_PERIOD), t);
            waitPeriod = DEFAULT_WAIT_PERIOD;
        }
        try {
            maxPeriodsNumber = Integer.parseInt(
                    getParameter(PERIOD_NUMBER_PARAMETER_NAME, String.valueOf(DEFAULT_MAX_PERIODS_NUMBER)).trim());
        } catch (Throwable t) {
            LoggerFactory.getLogger(LOG_NAME).error(PARAM_ERR_MSG__BEG + PERIOD_NUMBER_PARAMETER_NAME + PAR_ERR_MSG__BEG_TO_END
                    + "{}"
                    + PAR_ERR_MSG__END, String.valueOf(DEFAULT_MAX_PERIODS_NUMBER), t);
            maxPeriodsNumber = DEFAULT_MAX_PERIODS_NUMBER;
        }
    }

    public static AccountOperationCounter getAccountOperationCounter(long accountId) {
        final Long accountIdLong = accountId;
        AccountOperationCounter accountOperationCounter;
        // The lookup and the insert run under one lock, so two threads asking for the same id at
        // the same time get the same counter object.
        synchronized (counterObjects) {
            accountOperationCounter = (AccountOperationCounter) counterObjects.get(accountIdLong);
            if (accountOperationCounter == null) {
                accountOperationCounter = new AccountOperationCounter(accountId, waitPeriod, maxPeriodsNumber);
                counterObjects.put(accountIdLong, accountOperationCounter);
            }
        }
        return accountOperationCounter;
    }

    private static String getParameter(String key, String defaultValue) {
        return System.getProperty(key, defaultValue);
    }
}

/*
 * Fetches the last executed rollover charge per account for one market maker's current FX session
 * through remote calendar and rollover-report services. Results are kept in an in-memory map keyed
 * by account id. The single-account lookup reuses a cached report only when its forex day id
 * equals the current session id; otherwise it refetches. The batch lookup always refetches and
 * merges its results into the same map. Any failure in the remote calls is wrapped in a
 * RolloverException with reason INTERNAL_ERROR.
 */
package com.calravik.connector.rollover.impl;

import com.calravik.connector.rollover.RolloverException;
import com.google.common.base.Optional;
import com.google.common.collect.HashBasedTable;
import com.google.common.collect.Table;

import fip.calendar.common.SessionNotFoundException;
import fip.calendar.etier.calendar.FXCalendarRemote;
import fip.rollovermgmt.common.ExecutedAccountRolloverData;
import fip.rollovermgmt.etier.reports.AccountRolloverReportsRemote;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RolloverChargeReader {

    private final AccountRolloverReportsRemote accountRolloverReportsRemote;
    private final FXCalendarRemote eCalendarFacadeRemote;
    private final long marketMakerId;
    /**
     * Shared by both lookups; holds one report per account id, and each fetch overwrites that
     * account's previous entry.
     */
    private final Map<Long, ExecutedAccountRolloverData> rolloverReportsToAccountId;

    private static final String[] ERROR_MESSAGES = { decode(prepare("")),
        decode(prepare("")) };

    public RolloverChargeReader(AccountRolloverReportsRemote accountRolloverReportsRemote,
            FXCalendarRemote eCalendarFacadeRemote, long marketMakerId) {
        this.accountRolloverReportsRemote = accountRolloverReportsRemote;
        this.eCalendarFacadeRemote = eCalendarFacadeRemote;
        this.marketMakerId = marketMakerId;
        rolloverReportsToAccountId = new HashMap<Long, ExecutedAccountRolloverData>();
    }

    /**
     * Gets the last rollover charge amount made on Account
     * @param accountId account id
     * @param currencyPairId currency pair id
     * @return the last rollover charge amount made on Account
     * @throws RolloverException if an error occurs
     */
    public Optional<Double> getLastRolloverMoneyChargedAmount(long accountId, long currencyPairId) throws RolloverException {
        try {
            // The session id is fetched on every call, so once the session moves on, the cache
            // check misses and the report is fetched again.
            long sessionId = eCalendarFacadeRemote.getCurrentFXSession(marketMakerId).getSessionId();
            if (!isRolloverReportsCashed(accountId, sessionId)) {
                ExecutedAccountRolloverData rolloverReports = accountRolloverReportsRemote.getLastAccountRollover(
                        marketMakerId, accountId, sessionId);

                // A null result is stored as well; the get below then finds null, and the method
                // returns absent.
                rolloverReportsToAccountId.put(accountId, rolloverReports);
            }

        } catch (Exception e) {
            // This catch covers the session lookup, the cache check and the remote report fetch,
            // so their checked exceptions all surface as one RolloverException.
            throw new RolloverException(RolloverException.Reason.INTERNAL_ERROR, ERROR_MESSAGES[1] + e);
        }
        ExecutedAccountRolloverData rolloverReport;
        try {
            rolloverReport = rolloverReportsToAccountId.get(accountId);
            if (rolloverReport == null) {
                return Optional.absent();
            }
        } catch (Exception e) {
            throw e;
        }
        // fromNullable turns a currency pair the report has no amount for into absent. For
        // example, a report that charges only pair 7 gives absent when asked for pair 9.
        Double moneyChargedAmount = rolloverReport.getMoneyChargedAmountForCurrencyPairId().get(currencyPairId);
        return Optional.fromNullable(moneyChargedAmount);
    }

    /**
     * Returns a table of last rollover money charged amount for given account ids/currency pairs ids
     * @param accountIds list of account ids
     * @return a table of last rollover money charged amount for given account ids/currency pairs ids
     * @throws RolloverException if an error occurs
     */
    public Table<Long, Long, Double> getLastRolloverMoneyChargedAmounts(List<Long> accountIds) throws RolloverException {

        // When the flag is nonzero, the table is cut down to the first currency pair entry of the
        // first account.
        boolean j = RolloverServerListener.flag != 0;
            
        Map<Long, ExecutedAccountRolloverData> rolloverReports = null;

        try {
            long sessionId = eCalendarFacadeRemote.getCurrentFXSession(marketMakerId).getSessionId();
            rolloverReports = accountRolloverReportsRemote.getLastAccountRollovers(
                    marketMakerId, accountIds, sessionId);
            // The batch results also refresh the single-account cache, so a later single lookup
            // for the same account in the same session is served from the cache.
            rolloverReportsToAccountId.putAll(rolloverReports);
        } catch (Exception e) {
            throw new RolloverException(RolloverException.Reason.INTERNAL_ERROR, ERROR_MESSAGES[0] + e);
        }
        Table<Long, Long, Double> table = HashBasedTable.create();

        // Only accounts in the returned map get rows, and each currency pair in a report becomes
        // one cell holding its charged amount.
        for (Long accountId : rolloverReports.keySet()) {
            ExecutedAccountRolloverData rolloverReport = rolloverReports.get(accountId);
            Map<Long, Double> moneyChargedAmount = rolloverReport.getMoneyChargedAmountForCurrencyPairId();
            for (Long currencyPairId : moneyChargedAmount.keySet()) {
                Double amount = moneyChargedAmount.get(currencyPairId);
                table.put(accountId, currencyPairId, amount);
                if (j) {
                    break;
                }
            }
            if (j) {
                break;
            }
        }
        return table;
    }

    private boolean isRolloverReportsCashed(long accountId, long sessionId) throws SessionNotFoundException, RemoteException {
        // check cache for existing session
        if (rolloverReportsToAccountId.get(accountId) == null) {
            return false;
        }
        // Compares the cached report's forex day id with the current session id. For example, a
        // cached day of 41 against session 42 gives false, which forces a refetch.
        return rolloverReportsToAccountId.get(Long.valueOf(accountId)).getForexDayId() == sessionId;
    }
    
    private static char[] prepare(String value) {
        char[] result = value.toCharArray();
        if(result.length < 2) result[0] ^= 0x6a;
        return result;
    }

    private static String decode(char[] pool) {
        for(int i=0, length; i < (length=pool.length); i++)
            pool[i] ^= (i%5==0)? 41: (i%5==1)? 83: (i%5==2)? 55: (i%5==3)? 99: 106;
        return new String(pool).intern();
    }
}

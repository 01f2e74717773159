/*
 * Answers how much money the last rollover charged an account for each currency pair. It reads
 * executed rollover reports from a remote reports service for the current FX session, which a
 * remote calendar service supplies. Single-account queries check a per-instance map from account
 * id to report, and call the reports service only when the cached report belongs to another
 * session. The multi-account query always calls the service and then merges its answer into that
 * same map. Both queries wrap any failure of the remote calls in a RolloverException with reason
 * INTERNAL_ERROR.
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

public class RolloverDataProvider {

    private final AccountRolloverReportsRemote accountRolloverReportsRemote;
    private final FXCalendarRemote eCalendarFacadeRemote;
    private final long marketMakerId;
    /**
     * Holds the most recent report per account id for as long as this instance lives. Both query
     * methods fill it, and it can hold a null value when the service returned no report for an
     * account.
     */
    private final Map<Long, ExecutedAccountRolloverData> rolloverReportsToAccountId;

    public RolloverDataProvider(AccountRolloverReportsRemote accountRolloverReportsRemote,
                                FXCalendarRemote eCalendarFacadeRemote, long marketMakerId) {
        this.accountRolloverReportsRemote = accountRolloverReportsRemote;
        this.eCalendarFacadeRemote = eCalendarFacadeRemote;
        this.marketMakerId = marketMakerId;
        rolloverReportsToAccountId = new HashMap<Long, ExecutedAccountRolloverData>();
    }

    /**
     * Returns absent when the account has no report, or when its report has no amount for the
     * given currency pair id.
     */
    public Optional<Double> getLastRolloverMoneyChargedAmount(long accountId, long currencyPairId)
            throws RolloverException {
        try {
            // get the latest rollover reports for specified account
            long currentForexDayId = eCalendarFacadeRemote.getCurrentFXSession(marketMakerId).getSessionId();

            // The session id is fetched on every call, even on a cache hit, because it decides
            // whether the cached report is still current. For example, a cached report for session
            // 41 while the calendar says 42 causes a refetch.
            if (!isRolloverReportsCashed(accountId, currentForexDayId)) {
            final ExecutedAccountRolloverData executedAccountRolloverData =
            accountRolloverReportsRemote.getLastAccountRollover(marketMakerId, accountId, currentForexDayId);
            rolloverReportsToAccountId.put(accountId, executedAccountRolloverData);
            }
        } catch (Exception e) {
            // The original exception survives only as text inside the message string.
            throw new RolloverException(RolloverException.Reason.INTERNAL_ERROR,
                    "Can not getLastRolloverMoneyChargedAmount() Ex:" + e);
        }
        final ExecutedAccountRolloverData executedAccountRolloverData = rolloverReportsToAccountId.get(accountId);
        if (executedAccountRolloverData == null) {
            return Optional.absent();
        }
        Map<Long, Double> moneyChargedAmountForCurrencyPairId =
                executedAccountRolloverData.getMoneyChargedAmountForCurrencyPairId();
        // fromNullable turns a currency pair missing from the report into absent rather than an
        // exception.
        return Optional.fromNullable(moneyChargedAmountForCurrencyPairId.get(currencyPairId));
    }

    /**
     * Rows are account ids, columns are currency pair ids, and cells are charged amounts. An
     * account the service leaves out of its answer gets no row, and so does an account whose
     * report holds no amounts.
     */
    public Table<Long, Long, Double> getLastRolloverMoneyChargedAmounts(List<Long> accountIds)
            throws RolloverException {
        Map<Long, ExecutedAccountRolloverData> executedAccountRolloverDataMap = null;
        try {
            // get the latest rollover reports for specified accounts
            long currentForexDayId = eCalendarFacadeRemote.getCurrentFXSession(marketMakerId).getSessionId();

            // This always asks the service and ignores cached entries; putAll then replaces any
            // older cached reports for the same accounts.
            executedAccountRolloverDataMap = accountRolloverReportsRemote
                    .getLastAccountRollovers(marketMakerId, accountIds, currentForexDayId);
            rolloverReportsToAccountId.putAll(executedAccountRolloverDataMap);
        } catch (Exception e) {
            throw new RolloverException(RolloverException.Reason.INTERNAL_ERROR,
                    "Can not getLastRolloverMoneyChargedAmount() Ex:" + e);
        }
        final Table<Long, Long, Double> result = HashBasedTable.create();
        // Example: a service answer of account 7 with amounts {1: 2.5, 3: -1.0} yields the cells
        // (7,1)=2.5 and (7,3)=-1.0.
        for (Map.Entry<Long, ExecutedAccountRolloverData> entry : executedAccountRolloverDataMap.entrySet()) {
            final Long accountId = entry.getKey();
            final ExecutedAccountRolloverData executedAccountRolloverData = entry.getValue();
            final Map<Long, Double> moneyChargedAmountForCurrencyPairId =
                    executedAccountRolloverData.getMoneyChargedAmountForCurrencyPairId();
            for (Map.Entry<Long, Double> longDoubleEntry : moneyChargedAmountForCurrencyPairId.entrySet()) {
                final Long currencyPairId = longDoubleEntry.getKey();
                final Double rolloverValue = longDoubleEntry.getValue();
                result.put(accountId, currencyPairId, rolloverValue);
            }
        }
        return result;
    }

    /**
     * True only when a report is cached for the account and its forex day id equals the current
     * session id. A missing key and a stored null both count as not cached.
     */
    private boolean isRolloverReportsCashed(long accountId, long currentForexDayId)
            throws SessionNotFoundException, RemoteException {
        if (rolloverReportsToAccountId.get(accountId) == null) {
            return false;
        }

        final ExecutedAccountRolloverData executedAccountRolloverData = rolloverReportsToAccountId.get(accountId);
        long forexDayId = executedAccountRolloverData.getForexDayId();
        return forexDayId == currentForexDayId;
    }
}

/*
 * Implements the rollover service: it queries charged rollover amounts and per-pair rollover rates
 * over remote services, and relays server push messages to registered listeners. The lifecycle
 * hooks create a RolloverServerListener and subscribe or unsubscribe it. That listener turns
 * incoming messages into calls on the two listener registries held here. onStart must run before
 * any other hook, since the others use the server listener it creates. Each amount query builds a
 * fresh RolloverDataProvider, so its report cache lasts only for that one query.
 */
package com.calravik.connector.rollover.impl;

import com.calravik.connector.core.AbstractService;
import com.calravik.connector.core.Facades;
import com.calravik.connector.core.ServiceEnvironment;
import com.calravik.connector.quote.common.CurrencyPair;
import com.calravik.connector.rollover.Rollover;
import com.calravik.connector.rollover.RolloverChargeListener;
import com.calravik.connector.rollover.RolloverException;
import com.calravik.connector.rollover.RolloverProvider;
import com.calravik.connector.rollover.RolloverRate;
import com.calravik.connector.rollover.RolloverRateChangeListener;
import com.calravik.connector.rollover.common.AccountCurrencyPairRollover;
import com.calravik.connector.rollover.common.RolloverRateImpl;
import com.google.common.base.Optional;
import com.google.common.collect.HashBasedTable;
import com.google.common.collect.Table;

import fip.calendar.etier.calendar.FXCalendarHome;
import fip.calendar.etier.calendar.FXCalendarRemote;
import fip.mmaker.common.cp.IMMCurrencyPair;
import fip.rollovermgmt.common.RolloverValueDateParameters;
import fip.rollovermgmt.etier.config.AccountRolloverConfigHome;
import fip.rollovermgmt.etier.config.AccountRolloverConfigRemote;
import fip.rollovermgmt.etier.reports.AccountRolloverReportsHome;
import fip.rollovermgmt.etier.reports.AccountRolloverReportsRemote;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RolloverProviderImpl extends AbstractService implements RolloverProvider {

    /**
     * The server listener shares this registry and fires it when a charge message arrives; callers
     * register through add/removeRolloverChargeListener.
     */
    private final RolloverListeners rolloverListeners = new RolloverListeners();

    private final RolloverRateListeners rolloverRateListeners = new RolloverRateListeners();

    /**
     * Stays null until onStart; stop, suspend and resume all call methods on it.
     */
    private RolloverServerListener rolloverServerListener;

    public RolloverProviderImpl(ServiceEnvironment environment) {
        super(environment);
    }

    @Override
    protected void onStart() {
        // Passing this provider lets rate-change messages re-read the rates through
        // getRolloverRates.
        rolloverServerListener = new RolloverServerListener(this, rolloverListeners, rolloverRateListeners,
                                                            getFacades().getMMakerFacade());
        startNotification();
    }

    @Override
    protected void onStop() {
        // Stop and suspend only unsubscribe and keep the server listener object, so onResume can
        // subscribe it again.
        stopNotification();
    }

    @Override
    protected void onSuspend() {
        stopNotification();
    }

    @Override
    protected void onResume() {
        startNotification();
    }

    /**
     * Picks the subscription by session kind. A retail trader session gets charges filtered to its
     * market taker plus rate changes. An introducing broker session gets charges filtered to its
     * broker id plus rate changes. Any other session gets rate changes only.
     */
    private void startNotification() {
        long marketMakerId = getFacades().getMarketMakerId();
        if (getFacades().isSessionInRetailTrader()) {
            rolloverServerListener.initJMS(marketMakerId, getFacades().getMarketTakerId(), getTransportProxy());
        } else if  (getFacades().isSessionInIntroducingBroker()) {
            rolloverServerListener.initJmsByBroker(marketMakerId, getFacades().getBusinessPartyId(), getTransportProxy());
        } else {
            rolloverServerListener.initJMS(marketMakerId, getTransportProxy());
        }
    }

    private void stopNotification() {
        rolloverServerListener.cleanUpJMS(getTransportProxy());
    }

    /**
     * Each call asks the transport proxy for a new remote object; nothing is kept in this class.
     */
    public AccountRolloverReportsRemote getAccountRolloverReportsRemote() {
        return (AccountRolloverReportsRemote) getTransportProxy()
                .createRemoteObject(AccountRolloverReportsHome.class);
    }

    public FXCalendarRemote getECalendarFacadeRemote() {
        return (FXCalendarRemote) getTransportProxy().createRemoteObject(FXCalendarHome.class);
    }

    @Override
    public Rollover getRollover(long accountId, CurrencyPair currencyPair) throws RolloverException {
        // The numeric pair id is resolved first. The Optional from the data provider, absent when
        // no amount exists, goes into the rollover unchanged.
        final RolloverDataProvider rolloverDataProvider =
                new RolloverDataProvider(getAccountRolloverReportsRemote(),
                        getECalendarFacadeRemote(), getFacades().getMarketMakerId());
        final long currencyPairId = getCurrencyPairId(currencyPair);
        Optional<Double> moneyChargedAmount =
                rolloverDataProvider.getLastRolloverMoneyChargedAmount(accountId, currencyPairId);
        return new AccountCurrencyPairRollover(accountId, currencyPair, moneyChargedAmount);
    }

    @Override
    public Table<Long, CurrencyPair, Rollover> getRollover(List<Long> accountIds) throws RolloverException {
        final RolloverDataProvider rolloverDataProvider =
                new RolloverDataProvider(getAccountRolloverReportsRemote(),
                        getECalendarFacadeRemote(), getFacades().getMarketMakerId());
        Table<Long, Long, Double> moneyChargedAmounts = rolloverDataProvider.getLastRolloverMoneyChargedAmounts(accountIds);

        final Table<Long, CurrencyPair, Rollover> result = HashBasedTable.create();
        // Example: account 7 charged on pair 1 and account 8 charged on pair 3 give four entries.
        // (7,3) and (8,1) are built with the null that Table.get returns for an empty cell.
        for (Long currencyPairId : moneyChargedAmounts.columnKeySet()) {
            for (Long accountId : moneyChargedAmounts.rowKeySet()) {
                CurrencyPair cp = getFacades().getCurrencyPair(currencyPairId);
                AccountCurrencyPairRollover rollover = new AccountCurrencyPairRollover(accountId.longValue(), cp,
                        moneyChargedAmounts.get(accountId,currencyPairId));
                result.put(accountId, cp, rollover);
            }
        }
        return result;
    }

    @Override
    public void addRolloverChargeListener(RolloverChargeListener listener) {
        rolloverListeners.addRolloverChargeListener(listener);
    }

    @Override
    public void removeRolloverChargeListener(RolloverChargeListener listener) {
        rolloverListeners.removeRolloverChargeListener(listener);
    }

    /**
     * Maps the connector's CurrencyPair to the market maker's numeric pair id by looking up its
     * EBS symbol in the cached pair list.
     */
    private long getCurrencyPairId(CurrencyPair currencyPair) {
        IMMCurrencyPair immCurrencyPair = getFacades().getMMakerFacade().getMMCurrencyPairsCache()
                .getCurrencyPair(currencyPair.getEbsSymbol());
        return immCurrencyPair.getId();
    }

    /**
     *Returns rollover rates for currency pairs for specific dealing desk
     * @param dealingDeskId - unique identifier of the dealing desk
     * @return collection of rollover rates for currency pairs
     * @throws RolloverException in case of error
     */
    @Override
    public Collection<RolloverRate> getRolloverRates(long dealingDeskId)  throws RolloverException{
        // Builds one RolloverRate per currency pair the config service returns for the desk,
        // carrying its buy and sell proceeds; an empty map gives an empty collection. The server
        // listener calls this with the market maker id as the desk id whenever a rate-change
        // message arrives.
        Collection<RolloverRate> colls = new ArrayList<RolloverRate>();

        try {
            AccountRolloverConfigRemote accountRolloverConfigRemote = (AccountRolloverConfigRemote)getTransportProxy()
                    .createRemoteObject(AccountRolloverConfigHome.class);

            Map<Long, RolloverValueDateParameters> map =
                    accountRolloverConfigRemote.getCurrentRolloverValueDateParameters(dealingDeskId);
            Set<Long> params = map.keySet();
            Facades facades = getFacades();
            // The keys are currency pair ids, and each one is turned into the connector's
            // CurrencyPair through the facades.
            for (Object obj : params) {
                CurrencyPair cp = facades.getCurrencyPair((Long)obj);
                RolloverValueDateParameters param = map.get(obj);
                double buyPosition = param.getBuyProceeds();
                double sellPosition = param.getSellProceeds();
                RolloverRate ror = new RolloverRateImpl(cp, buyPosition, sellPosition);
                colls.add(ror);
            }

            return colls;
        } catch (Exception e) {
        // Any exception, from the remote call or from building the rates, becomes INTERNAL_ERROR,
        // with the cause kept only as message text.
        throw new RolloverException(RolloverException.Reason.INTERNAL_ERROR, "Can not getRolloverRates() Ex:" + e);
    }
    }

    /**
    * Add observer for rollover rate change events for current dealing desk
    * @param rolloverRateChangeListener - observer to be added for rollover
    */
    @Override
    public void addRolloverRateObserver(RolloverRateChangeListener rolloverRateChangeListener) {
        // This only registers the listener; rate changes reach it while notification is started by
        // onStart or onResume.
        rolloverRateListeners.addRolloverRateChangeListener(rolloverRateChangeListener);
    }

    /**
     * Remove observer for rollover rate change events for current dealing desk
     * @param rolloverRateChangeListener - observer to be removed
     */
    @Override
    public void removeRolloverRateObserver(RolloverRateChangeListener rolloverRateChangeListener) {
        rolloverRateListeners.removeRolloverRateChangeListener(rolloverRateChangeListener);
    }
}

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
import com.google.common.base.Optional;
import com.google.common.collect.HashBasedTable;
import com.google.common.collect.Table;

import fip.calendar.etier.calendar.FXCalendarHome;
import fip.calendar.etier.calendar.FXCalendarRemote;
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

    private final RolloverChargeListeners rolloverListeners = new RolloverChargeListeners();

    private final RolloverRateListeners rolloverRateListeners = new RolloverRateListeners();

    private RolloverServerListener rolloverServerListener;

    private static final String ERROR_PREFIX = decode(prepare(""));

    public RolloverProviderImpl(ServiceEnvironment serviceEnvironment) {
        super(serviceEnvironment);
    }

    @Override
    protected void onStart() {
        rolloverServerListener = new RolloverServerListener(this, rolloverListeners, rolloverRateListeners, getFacades().getMMakerFacade());
        startNotification();
    }

    @Override
    protected void onStop() {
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

    private void startNotification() {
        boolean j = RolloverServerListener.flag != 0;
        long marketMakerId = getFacades().getMarketMakerId();
        if (getFacades().isSessionInRetailTrader()) {
            rolloverServerListener.initJMS(marketMakerId, getFacades().getMarketTakerId(), getTransportProxy());
            if (!j) {
                return;
            }
        }
        if (getFacades().isSessionInIntroducingBroker()) {
            rolloverServerListener.initJmsByBroker(marketMakerId, getFacades().getBusinessPartyId(), getTransportProxy());
            if (!j) {
                return;
            }
        }
        rolloverServerListener.initJMS(marketMakerId, getTransportProxy());
    }

    private void stopNotification() {
        // cleanup jms channel
        rolloverServerListener.cleanUpJMS(getTransportProxy());
    }

    public AccountRolloverReportsRemote getAccountRolloverReportsRemote() {
        return (AccountRolloverReportsRemote) getTransportProxy().createRemoteObject(AccountRolloverReportsHome.class);
    }

    public FXCalendarRemote getECalendarFacadeRemote() {
        return (FXCalendarRemote) getTransportProxy().createRemoteObject(FXCalendarHome.class);
    }

    @Override
    public Rollover getRollover(long accountId, CurrencyPair currencyPair) throws RolloverException {

        // use accountRolloverReports to get actual rollover
        Optional<Double> moneyChargeAmount = new RolloverChargeReader(getAccountRolloverReportsRemote(),
                getECalendarFacadeRemote(), getFacades().getMarketMakerId()).getLastRolloverMoneyChargedAmount(accountId,
                getCurrencyPairId(currencyPair));
        return new com.calravik.connector.rollover.common.a(accountId, currencyPair, moneyChargeAmount);
    }

    @Override
    public Table<Long, CurrencyPair, Rollover> getRollover(List<Long> accountIds) throws RolloverException {
        boolean j = RolloverServerListener.flag != 0;
        
        // use accountRolloverReports to get actual rollovers
        RolloverChargeReader rolloverChargeReader = new RolloverChargeReader(getAccountRolloverReportsRemote(),
                getECalendarFacadeRemote(), getFacades().getMarketMakerId());
        Table<Long, Long, Double> moneyChargeAmounts = rolloverChargeReader.getLastRolloverMoneyChargedAmounts(accountIds);

        Table<Long, CurrencyPair, Rollover> rollovers = HashBasedTable.create();
        for (Long currencyPairId : moneyChargeAmounts.columnKeySet()) {
            for (Long accountId : moneyChargeAmounts.rowKeySet()) {
                CurrencyPair currencyPair = getFacades().getCurrencyPair(currencyPairId);
                rollovers.put(accountId, currencyPair, new com.calravik.connector.rollover.common.a(
                        accountId.longValue(), currencyPair, moneyChargeAmounts.get(accountId, currencyPairId)));
                if (j) {
                    break;
                }
            }
            if (j) {
                break;
            }
        }
        return rollovers;
    }

    @Override
    public void addRolloverChargeListener(RolloverChargeListener rolloverChargeListener) {
        rolloverListeners.addRolloverChargeListener(rolloverChargeListener);
    }

    @Override
    public void removeRolloverChargeListener(RolloverChargeListener rolloverChargeListener) {
        rolloverListeners.removeRolloverChargeListener(rolloverChargeListener);
    }

    private long getCurrencyPairId(CurrencyPair currencyPair) {
        return getFacades().getMMakerFacade().getMMCurrencyPairsCache().getCurrencyPair(
                currencyPair.getEbsSymbol()).getId();
    }
    
    @Override
    public Collection<RolloverRate> getRolloverRates(long accountId) throws RolloverException {
        boolean j = RolloverServerListener.flag != 0;

        Collection<RolloverRate> rolloverRates = new ArrayList<RolloverRate>();
        AccountRolloverConfigRemote acRolloverConfigRemote;
        try {
            acRolloverConfigRemote = (AccountRolloverConfigRemote) getTransportProxy().createRemoteObject(
                    AccountRolloverConfigHome.class);
            Map<Long, RolloverValueDateParameters> accountRolloverRates = acRolloverConfigRemote
                    .getCurrentRolloverValueDateParameters(accountId);
            Set<Long> instrumentIds = accountRolloverRates.keySet();
            Facades facades = getFacades();
            for (Long instrumentId : instrumentIds) {
                CurrencyPair currencyPair = facades.getCurrencyPair(instrumentId);
                RolloverValueDateParameters valueDateParameters = accountRolloverRates.get(instrumentId);
                double buyProceeds = valueDateParameters.getBuyProceeds();
                double sellProceeds = valueDateParameters.getSellProceeds();
                rolloverRates.add(new com.calravik.connector.rollover.common.b(currencyPair, buyProceeds, sellProceeds));
                if (j) {
                    break;
                }
            }
        } catch (Exception e) {
            throw new RolloverException(RolloverException.Reason.INTERNAL_ERROR, ERROR_PREFIX + e);
        }
        return rolloverRates;
    }

    @Override
    public void addRolloverRateObserver(RolloverRateChangeListener rolloverRateChangeListener) {
        rolloverRateListeners.addRolloverRateChangeListener(rolloverRateChangeListener);
    }

    @Override
    public void removeRolloverRateObserver(RolloverRateChangeListener rolloverRateChangeListener) {
        rolloverRateListeners.removeRolloverRateChangeListener(rolloverRateChangeListener);
    }

    private static char[] prepare(String value) {
        char[] result = value.toCharArray();
        if(result.length < 2) result[0] ^= 0x63;
        return result;
    }

    private static String decode(char[] pool) {
        for(int i=0, length; i < (length=pool.length); i++)
            pool[i] ^= (i%5==0)? 118: (i%5==1)? 49: (i%5==2)? 38: (i%5==3)? 46: 99;
        return new String(pool).intern();
    }
}

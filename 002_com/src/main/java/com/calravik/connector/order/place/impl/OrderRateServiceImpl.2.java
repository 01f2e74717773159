package com.calravik.connector.order.place.impl;

import com.calravik.connector.account.common.UnknownAccountException;
import com.calravik.connector.core.AbstractService;
import com.calravik.connector.core.Facades;
import com.calravik.connector.core.ServiceEnvironment;
import com.calravik.connector.order.place.OrderRateService;
import com.calravik.connector.order.place.PendingRateChecker;
import com.calravik.connector.quote.common.CurrencyPair;
import com.calravik.connector.quote.common.UnknownCurrencyPairException;
import com.calravik.connector.quote.view.QuoteProvider;

public class OrderRateServiceImpl extends AbstractService implements OrderRateService {

    private final com.calravik.connector.quote.view.impl.c quoteProvider
            = getService(QuoteProvider.class, com.calravik.connector.quote.view.impl.c.class );
    private Facades facades;

    public OrderRateServiceImpl(final ServiceEnvironment env) {
        super(env);
    }
    
    @Override
    protected void onStart() {
        facades = getFacades();
    }

    @Override
    public PendingRateChecker getPendingRateChecker(final long accountId,
                                                    final CurrencyPair currencyPair)
                    throws UnknownCurrencyPairException, UnknownAccountException {
        checkIsAvailable();
        return new aX(currencyPair, facades, quoteProvider);
    }
}

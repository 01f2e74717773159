/*
 * Hands out PendingRateChecker instances built from the requested currency pair, the service
 * facades and the quote provider. The quote provider is resolved in the constructor, while the
 * facades are fetched when the service starts. Checkers can therefore be requested only after
 * onStart has run.
 */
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
import com.calravik.connector.quote.view.impl.QuoteProviderImpl;

public class OrderRateServiceImpl extends AbstractService implements OrderRateService{
	private final QuoteProviderImpl quoteProvider;
    private Facades facades;

    public OrderRateServiceImpl(ServiceEnvironment environment) {
        super(environment);
        quoteProvider = getService(QuoteProvider.class, QuoteProviderImpl.class);
    }

    @Override
    protected void onStart() {
        // This is the only place facades is set, so before onStart it is null and any checker
        // built then would receive null.
        facades = getFacades();
    }

    @Override
    public PendingRateChecker getPendingRateChecker(long accountId, CurrencyPair currencyPair) throws UnknownCurrencyPairException, UnknownAccountException {
        // Runs before the checker is built, and a new checker is created on every call.
        checkIsAvailable();
        return new PendingRateCheckerServiceImpl(currencyPair, facades, quoteProvider);
    }
}

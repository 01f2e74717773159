/*
 * A quote provider that keeps the behaviour of QuoteProviderImpl but overrides its cache factory
 * to use FilteringCurrencyPairCache, so it exposes only the pairs allowed for the session's
 * business party.
 */
package com.calravik.connector.quote.view.impl;

import com.calravik.connector.core.ServiceEnvironment;
import com.calravik.connector.core.facades.INewQuoteListener;
import com.calravik.connector.quote.view.QuoteProvider;

public class CpFilteringQuoteProviderImpl extends QuoteProviderImpl implements QuoteProvider, INewQuoteListener {

  public CpFilteringQuoteProviderImpl(ServiceEnvironment env) {
    super(env);
  }

  @Override
  protected ICurrencyPairCache createCurrencyPairCache() {
    return new FilteringCurrencyPairCache(getFacades(), getTransportProxy());
  }

}

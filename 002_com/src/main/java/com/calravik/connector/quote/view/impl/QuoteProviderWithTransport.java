/*
 * Quote provider that keeps all of its parent's behaviour except the currency-pair cache, which
 * becomes a filtering cache built from the inherited facades and transport proxy.
 */
package com.calravik.connector.quote.view.impl;

import com.calravik.connector.core.ServiceEnvironment;
import com.calravik.connector.quote.view.QuoteProvider;

public class QuoteProviderWithTransport extends QuoteProviderImpl implements QuoteProvider, com.calravik.connector.core.facades.INewQuoteListener {

  public QuoteProviderWithTransport(ServiceEnvironment environment) {
    super(environment);
  }

  /**
   * Overrides the parent's cache factory, returning a new cache on each call.
   */
  @Override
  protected ICurrencyPairCache createCurrencyPairCache() {
    return new FilteringCurrencyPairCache(this.getFacades(), this.getTransportProxy());
  }
}

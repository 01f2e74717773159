package com.calravik.connector.quote.view.impl;

import com.calravik.connector.core.ServiceEnvironment;
import com.calravik.connector.quote.view.QuoteProvider;

public class QuoteProviderWithTransport extends QuoteProviderImpl implements QuoteProvider, com.calravik.connector.core.facades.e {

  public QuoteProviderWithTransport(ServiceEnvironment environment) {
    super(environment);
  }

  @Override
  protected k createCurrencyPairCache() {
    return new i(this.getFacades(), this.getTransportProxy());
  }
}

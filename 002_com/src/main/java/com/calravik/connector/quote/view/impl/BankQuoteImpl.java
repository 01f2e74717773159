/*
 * A quote that adds an available volume to the fields of QuoteImpl and includes that volume in
 * equality, hashing and its text form.
 */
package com.calravik.connector.quote.view.impl;

import com.calravik.connector.quote.common.BankQuote;
import com.calravik.connector.quote.common.CurrencyPair;

import java.util.Objects;

public class BankQuoteImpl extends QuoteImpl implements BankQuote {

  private final double avaialableVolume;

  public BankQuoteImpl(long id, CurrencyPair cp, double bid, double ask, long issueTime, double avaialableVolume) {
    super(id, cp, bid, ask, issueTime);
    this.avaialableVolume = avaialableVolume;
  }

  @Override
  public double getAvailableVolume() {
    return avaialableVolume;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // getClass is used rather than instanceof, so a BankQuoteImpl never equals a plain QuoteImpl
    // or any other subclass.
    if ((o == null) || (getClass() != o.getClass())) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    BankQuoteImpl bankQuote = (BankQuoteImpl) o;
    // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which agrees with
    // the boxed Double that Objects.hash uses in hashCode.
    return Double.compare(bankQuote.avaialableVolume, avaialableVolume) == 0;
  }

  @Override
  public int hashCode() {
    return Objects.hash(super.hashCode(), avaialableVolume);
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder("BankQuoteImpl{");
    sb.append(super.toString());
    sb.append("avaialableVolume=").append(avaialableVolume);
    sb.append('}');
    return sb.toString();
  }
}

/*
 * Immutable, serializable value holding a product code, base and counter currency strings, and a
 * pip price.
 */
package com.calravik.report.data.ecp;

import com.google.common.base.Preconditions;

import java.io.Serializable;

public class EcpCp implements Serializable {
  private static final long serialVersionUID = 1L;

  private final long productCode;
  private final String baseCurrency;
  private final String counterCurrency;
  private final double pipPrice;

  /**
   * Both currencies must be non-null, and Guava checkNotNull throws a NullPointerException with
   * the parameter name otherwise; the pip price is a primitive double taken as is, so zero,
   * negative or NaN values are not rejected.
   */
  public EcpCp(long productCode, String baseCurrency, String counterCurrency, double pipPrice) {
    this.productCode = productCode;
    this.baseCurrency = Preconditions.checkNotNull(baseCurrency, "baseCurrency");
    this.counterCurrency = Preconditions.checkNotNull(counterCurrency, "counterCurrency");
    this.pipPrice = pipPrice;
  }

  public long getProductCode() {
    return productCode;
  }

  public String getBaseCurrency() {
    return baseCurrency;
  }

  public String getCounterCurrency() {
    return counterCurrency;
  }

  public double getPipPrice() {
    return pipPrice;
  }
}

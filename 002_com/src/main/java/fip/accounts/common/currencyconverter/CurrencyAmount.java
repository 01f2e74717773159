/*
 * Pairs a currency id with an amount and can be serialized. The two-argument constructor passes
 * the amount through MathUtility.roundDouble with 2. The public fields and the no-argument
 * constructor skip that step, so the amount is stored exactly as given.
 */
package fip.accounts.common.currencyconverter;

import fip.utils.core.util.MathUtility;

import java.io.Serializable;

public class CurrencyAmount implements Serializable {
  public String currencyId;
  public double amount;

  public CurrencyAmount() {
  }

  public CurrencyAmount(String currencyId, double amount) {
    this.currencyId = currencyId;
    this.amount = MathUtility.roundDouble(amount, 2);
  }

  public String getCurrencyId() {
    return currencyId;
  }

  public double getAmount() {
    return amount;
  }

    public String toString() {
        return "currencyId=" + currencyId + " amount=" + amount;
    }

  private static final long serialVersionUID = 486813516164208994L;
}

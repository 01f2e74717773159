/*
 * Immutable currency and amount value, readable through public final fields or the getters.
 */
package com.calravik.connector.quote.common;

/**
 * CurrencyAmountImpl
 */
public class CurrencyAmountImpl implements CurrencyAmount {
	
	public final String currencyId;
	public final double amount;
	
	public CurrencyAmountImpl(String currencyId, double amount) {
		this.currencyId = currencyId;
		this.amount = amount;
	}

	@Override
	public String getCurrencyId() {
		return currencyId;
	}

	@Override
	public double getAmount() {
		return amount;
	}

	@Override
	public String toString() {
		// For example, ("EUR", 1.5) prints as currencyId=EUR amount=1.5.
		return "currencyId="+currencyId+" amount="+amount;
	}
}

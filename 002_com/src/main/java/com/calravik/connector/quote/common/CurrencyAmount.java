/*
 * Read-only pairing of a currency identifier with an amount.
 */
package com.calravik.connector.quote.common;

/**
 * CurrencyAmount
 */
public interface CurrencyAmount{
	String getCurrencyId();
	double getAmount();
}

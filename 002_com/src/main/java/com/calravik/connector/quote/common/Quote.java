/*
 * Read-only view of one quote's bid and ask for a currency pair.
 */
package com.calravik.connector.quote.common;

/**
 * Quote
 */
public interface Quote {
	
	public long getQuoteId();

	public CurrencyPair getCurrencyPair();

	public double getBidPrice();

	public double getAskPrice();

	public long getIssueTime();

}

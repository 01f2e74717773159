package com.calravik.connector.quote.common;

/**
 * Quote with available volume
 */
public interface BankQuote extends Quote {

	/**
	 * This is the volume available at this quote's prices, in addition to the bid and ask prices.
	 */
	double getAvailableVolume();
}

package com.calravik.connector.quote.common;

/**
 * CurrencyPair state
 */
public interface CurrencyPairState {

	/**
	 * Return CurrencyPair
	 * @return CurrencyPair
	 */
	CurrencyPair getCurrencyPair();

	/**
	 * Returns Trading state of this currency pair.
	 * @return
	 */
	TradeMode getTradeMode();

	/**
	 * Return pip expected price
	 * @return double
	 */
	double getPipPrice();
	
	/**
	 * Returns number of useful digits.
	 * @return 0, positive number is indicator that there are number of digits after floating point, 
	 * negative number is number of often used digits before floating point
	 */
	int getUsefulDigits();

	/**
	 * Returns alias for user UI
	 * @return
	 */
	String getAlias();

	/**
	 * @return Description of the trading instrument. May be null.
	 */
	String getDescription();

	/**
	 * @return instrument type
	 */
	InstrumentType getType();

	/**
	 * 
	 * @return Returns size of standard lot. May be one.
	 */
	double getStandardLotSize();
}

package com.calravik.connector.quote.common;

/**
 * Trade mode for CurrencyPair.
 */
public enum TradeMode {
	/**
	 * Trade is possible and quotes are delivered.
	 */
	TRADE_ON, 
	
	/**
	 * Trade is not possible. Quotes are not  delivered for this currency pair.
	 */
	TRADE_OFF;
}

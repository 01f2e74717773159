package com.calravik.connector.quote.common;

/**
 * Thrown if there is no currency pair with specified symbol
 */
public class UnknownCurrencyPairException extends Exception{
	
	private static final long serialVersionUID = -2262446260858234450L;

	/**
	 * The message should name the symbol that was not found.
	 */
	public UnknownCurrencyPairException(String msg){
		super(msg);
	}
}

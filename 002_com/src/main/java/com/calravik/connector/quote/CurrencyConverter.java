package com.calravik.connector.quote;

import com.calravik.connector.Service;

/**
 * CurrencyConverter
 */
public interface CurrencyConverter extends Service{
	
	/**
	 * converte RealTime to specified currency
	 * @param fromCcy currency
	 * @param toCcy currency
	 * @param RTAmount real time amount 
	 * @return double
	 */
	double convertRTCurrency(String fromCcy, String toCcy, double RTAmount) throws IllegalArgumentException;
}

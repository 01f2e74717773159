package com.calravik.connector.quote.common;

/**
 * Type of trading instrument
 */
public enum InstrumentType {
	/**
	 * Applicable for all currency pairs
	 */
	FOREX,
	/**
	 * Applicable for CFD underlying instruments
	 */
	CFD,
	/**
	 * METAL and CFD_STOCKS are listed after CFD. Reordering the constants would change their
	 * ordinal values.
	 */
	METAL,
	CFD_STOCKS
}

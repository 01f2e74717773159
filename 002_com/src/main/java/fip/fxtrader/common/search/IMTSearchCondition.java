/*
 * Integer codes for the market taker search modes, plus a cap on search result size, held as
 * interface constants.
 */
package fip.fxtrader.common.search;

public interface IMTSearchCondition
{
	/**
	 * Codes run from 0 to 5 and must stay distinct, since one int selects the mode.
	 */
	public static final int SEARCH_BY_MT_SHORT_NAME_PREFIX = 0;
	public static final int SEARCH_BY_MT_ID = 1;
	public static final int SEARCH_BY_MT_ACCOUNT_ID = 2;
	public static final int SEARCH_BY_LOGIN_NAME_PREFIX = 3;
	public static final int SEARCH_BY_EXTERNAL_ACCOUNT = 4;
	public static final int SEARCH_BY_MT_LAST_NAME = 5;
	
	public static final int MT_SEACH_MAX_RESULT_SIZE = 20;	
}

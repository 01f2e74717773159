package com.calravik.connector.order.common;

/**
 * Error codes that may occur during order rejection.
 */
public enum OrderErrorCode {
	/**
	 * No errors occurs.
	 */
	NO_ERROR_CODE,
	/**
	 * Order has been placed with the identifier already existing in system.
	 */
	DUPLICATE_ORDER_ID,
	/**
	 * System can't find account with {@link Order#getAccountId()}.
	 */
	UNKNOWN_ACCOUNT_ID,
	/**
	 * Technical or market reason
	 */
	TECHNICAL_ORAND_MARKET_REASON,
	/**
	 * Can't find order with the specified id.
	 */
	NO_SUCH_ORDER_ID,
	/**
	 * Target order can not be accessed.
	 */
	ORDER_NOT_ACCESSIBLE,
	/**
	 * Maximum order amount violation.
	 */
	MAX_ORDER_AMOUNT_VIOLATION,
	/**
	 * Minimum order amount violation.
	 */
	MIN_ORDER_AMOUNT_VIOLATION,
	/**
	 * Fractional order amount violation.
	 */
	FRACTIONAL_ORDER_AMOUNT_VIOLATION,
	/**
	 * Resulting position amount violation.
	 */
	RESULTING_POSITION_AMOUNT_VIOLATION,
	/**
	 * Trading is disabled.
	 */
	TRADING_DISABLED
}

package com.calravik.connector.account.common;

/**
 * Current account activity status
 */
public enum AccountStatus {
    TRADING,

    HOLDING,

    MARGIN_CALL,

    LIQUIDATION
}

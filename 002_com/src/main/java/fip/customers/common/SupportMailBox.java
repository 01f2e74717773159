package fip.customers.common;

/**
 * Defines possible values for email notification recipient for support.
 */
public enum SupportMailBox {

    /**
     * Recipient choices for support email notifications.
     */
    RETAIL_TRADER_SUPPORT,
    DEALER_SUPPORT,
    FXDD_SUPPORT_DEPOSIT,
    FXDD_SUPPORT_TRANSFER,
    BOSTON_PRIME_SUPPORT_DEPOSIT,
    BOSTON_PRIME_SUPPORT_TRANSFER,
    BT_PRIME_SUPPORT_DEPOSIT,
    BT_PRIME_SUPPORT_TRANSFER,
    BP_MT4_SUPPORT_GROUPS,
    BP_MT4_SUPPORT_MANAGERS
}

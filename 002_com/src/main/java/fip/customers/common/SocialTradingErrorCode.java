/*
 * Lists the failure reasons a SocialManagementException carries, covering nickname, leader state,
 * activation, permission and liquidation cases.
 */
package fip.customers.common;

/**
 * Error codes of social trading operations.
 */
public enum SocialTradingErrorCode {
    DUPLICATE_NICKNAME,
    WRONG_NICKNAME,
    LONG_NICKNAME,
    INCORRECT_LEADER_STATE,
    ALREADY_DEACTIVATED,
    ALREADY_ACTIVATED,
    NO_PERMISSIONS,
    FOLLOWER_ACCOUNT_LIQUIDATION,
    LEADER_ACCOUNT_LIQUIDATION
}

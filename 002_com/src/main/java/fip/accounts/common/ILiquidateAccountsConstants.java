/*
 * Holds single-letter string codes for liquidation states and for liquidation modes, plus
 * deprecated property names.
 */
package fip.accounts.common;

/**
 * Interface contains all acounts liquidation's configuration elements
 */
public interface ILiquidateAccountsConstants {

    String ACTIVE_LIQUIDATION = "A";
    String BUSY_LIQUIDATION = "B";
    String EXECUTED_LIQUIDATION = "E";
    String DEACTIVATED_LIQUIDATION = "D";
    String SUSPENDED_LIQUIDATION = "S";

    /**
     * Mode codes reuse the letters "A" and "S" of the state codes, so a value alone does not tell
     * which group it belongs to.
     */
    String AUTOMATIC_LIQUIDATION = "A";
    String SEMIA_AUTOMATIC_LIQUIDATION = "S";
    String MANUAL_LIQUIDATION = "M";

    @Deprecated
    public static final String CLOSE_RATE_PROPERTY = "rate";
    @Deprecated
    public static final String CLOSE_DIRECTION_PROPERTY = "direction";
    @Deprecated
    public static final String CLOSE_AMMOUNT_PROPERTY = "ammount";
}

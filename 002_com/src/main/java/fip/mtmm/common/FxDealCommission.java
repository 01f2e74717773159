/*
 * Immutable, serializable commission settings for a deal. The fields for a per-deal amount and for
 * a per-lot amount are held side by side, and the constructor stores all five without checking
 * that they agree. Which fields apply is left to the code that reads them.
 */
package fip.mtmm.common;

import java.io.Serializable;

/**
 * The commission charged on a deal: either a fixed amount in a given currency per deal, or an
 * amount per lot in a {@link CommissionUnit}.
 */
public class FxDealCommission implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Java serializes enum constants by name, so renaming a constant breaks exchange with peers
     * that still use the old name, while reordering the constants does not.
     */
    public enum CommissionUnit {
        USD, PIPS, BASE_CURRENCY, DEPOSIT_CURRENCY
    }

    private final boolean onDealCommission;
    /**
     * A plain string currency id, separate from the unit enum; it is stored unchecked, so nothing
     * keeps it non-null.
     */
    private final String commissionCurrencyID;
    private final double commissionAmount;
    private final double commissionPerStandardLotAmount;
    private final CommissionUnit commissionUnit;

    public FxDealCommission(boolean onDealCommission, String commissionCurrencyID, double commissionAmount,
                            double commissionPerStandardLotAmount, CommissionUnit commissionUnit) {
        this.onDealCommission = onDealCommission;
        this.commissionCurrencyID = commissionCurrencyID;
        this.commissionAmount = commissionAmount;
        this.commissionPerStandardLotAmount = commissionPerStandardLotAmount;
        this.commissionUnit = commissionUnit;
    }

    public boolean isOnDealCommission() {
        return onDealCommission;
    }

    public String getCommissionCurrencyID() {
        return commissionCurrencyID;
    }

    public double getCommissionAmount() {
        return commissionAmount;
    }

    public double getCommissionPerStandardLotAmount() {
        return commissionPerStandardLotAmount;
    }

    public CommissionUnit getCommissionUnit() {
        return commissionUnit;
    }
}

/*
 * Immutable serializable snapshot of one account's monthly figures, tagged with its broker, its
 * owner's short name and its risk group. The constructor null-checks every string except the
 * external account id, which may be null. All amounts are primitives, so no numeric field can be
 * null, and the getters return the stored values unchanged.
 */
package fip.reports.common.bp;

import static com.google.common.base.Preconditions.checkNotNull;

import java.io.Serializable;

import javax.annotation.Nullable;

/**
 * Monthly summary for account.
 *
 */
public final class AccountMonthSummary implements Serializable {

    private static final long serialVersionUID = 1L;

    private final long ibId;
    private final String ibName;
    private final long mtId;
    private final String mtShortName;
    private final long accountId;
    private final String rmGroup;
    @Nullable
    private final String externalAccountId;
    private final String marginStatus;
    private final String tradingMode;
    private final double cod;
    private final double openPositionAmount;
    private final double upl;
    private final double tradingMargin;
    private final double tradingMarginEd;
    private final double maintenanceMarginEd;
    private final double liquidationMarginEd;
    private final double rplThisMonth;
    private final double commissionsThisMonth;
    private final double rolloverThisMonth;

    /**
     * Ten double parameters follow one another, so swapping two of them compiles and runs without
     * error; callers must keep this exact order.
     */
    public AccountMonthSummary(
            long ibId, String ibName,
            long mtId, String mtShortName,
            long accountId, String rmGroup,
            @Nullable String externalAccountId,
            String marginStatus, String tradingMode,
            double cod, double openPositionAmount, double upl,
            double tradingMargin, double tradingMarginEd, double maintenanceMarginEd, double liquidationMarginEd,
            double rplThisMonth, double commissionsThisMonth, double rolloverThisMonth) {

        this.ibId = ibId;
        // checkNotNull returns its argument, so the check and the assignment happen together; a
        // null throws NullPointerException whose message is the parameter name, here ibName.
        this.ibName = checkNotNull(ibName, "ibName");

        this.mtId = mtId;
        this.mtShortName = checkNotNull(mtShortName, "mtShortName");

        this.accountId = accountId;
        this.rmGroup = checkNotNull(rmGroup, "rmGroup");
        this.externalAccountId = externalAccountId;
        // marginStatus and tradingMode are free-form strings; only null is rejected, and an empty
        // string is accepted.
        this.marginStatus = checkNotNull(marginStatus, "marginStatus");
        this.tradingMode = checkNotNull(tradingMode, "tradingMode");
        // Amounts are stored as given with no range check, so negative, zero, infinite or NaN
        // values pass through to the report.
        this.cod = cod;
        this.openPositionAmount = openPositionAmount;
        this.upl = upl;
        this.tradingMargin = tradingMargin;
        this.tradingMarginEd = tradingMarginEd;
        this.maintenanceMarginEd = maintenanceMarginEd;
        this.liquidationMarginEd = liquidationMarginEd;
        this.rplThisMonth = rplThisMonth;
        this.commissionsThisMonth = commissionsThisMonth;
        this.rolloverThisMonth = rolloverThisMonth;
    }

    public long getIbId() {
        return ibId;
    }

    public String getIbName() {
        return ibName;
    }

    public long getMtId() {
        return mtId;
    }

    public String getMtShortName() {
        return mtShortName;
    }

    public long getAccountId() {
        return accountId;
    }

    public String getRmGroup() {
        return rmGroup;
    }

    /**
     * Returns null when no external id was supplied.
     */
    @Nullable
    public String getExternalAccountId() {
        return externalAccountId;
    }

    public String getMarginStatus() {
        return marginStatus;
    }

    public String getTradingMode() {
        return tradingMode;
    }

    public double getCod() {
        return cod;
    }

    public double getOpenPositionAmount() {
        return openPositionAmount;
    }

    public double getUpl() {
        return upl;
    }

    public double getTradingMargin() {
        return tradingMargin;
    }

    public double getTradingMarginEd() {
        return tradingMarginEd;
    }

    public double getMaintenanceMarginEd() {
        return maintenanceMarginEd;
    }

    public double getLiquidationMarginEd() {
        return liquidationMarginEd;
    }

    public double getRplThisMonth() {
        return rplThisMonth;
    }

    public double getCommissionsThisMonth() {
        return commissionsThisMonth;
    }

    public double getRolloverThisMonth() {
        return rolloverThisMonth;
    }
}

/*
 * Holds one account's figures for a reporting period and hands them out ready for a report. The
 * constructor fixes the period totals, levels, owner identifiers and names, and normalises some
 * inputs: null ids become 0 and the margin flag becomes "On" or "Off" text. Margins, trading
 * level, margin call and liquidation values, free margin and the trading-enabled flag are not
 * constructor inputs; callers set them afterwards through setters. Most money totals have two
 * getters: a no-argument one returning text from SimpleFormat.amount, and an overload taking a
 * boolean that returns the raw double. Optional values read back as "N/A" when absent, and the
 * is...Displaying methods tell whether a total is non-zero.
 */
package fip.reports.common;

import fip.customers.common.IUserInfo;
import fip.reports.common.util.SimpleFormat;
import fip.utils.i18n.IL8NConstants;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.Collection;

public class ReportAccountSummaryData implements Serializable {
    /**
     * Changing this number makes instances serialized under the old value fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 8833365568416520560L;

    private final double beginningUnrealizedPL;
    private final double codBeginningBalance;
    private final double totalRplAdjustments;
    private final double totalRplFromSettledTrades;
    private final double totalDeposits;
    private final double totalWithdrawals;
    private final double totalDepositsWithdrawals;
    private final double endingUnrealizedPl;
    private final double totalCommissions;
    private final double totalRolloverDebitsCredits;
    private final double totalCommissionsAdjustments;
    private final double totalRolloverDebitCreditAdjustments;
    private final double codEndingBalance;
    private final double bonusBalance;
    private final double beginningAccountValue;
    private final double endingAccountValueExcludingCommissions;
    private final double endingAccountValueIncludingCommissions;
    private final double totalPLForThePeriod;
    private final long beginningLeverage;
    private final double beginningMarginCallLevel;
    private final double beginningLiquidationLevel;
    private final long endingLeverage;
    private final double endingMarginCallLevel;
    private final double endingLiquidationLevel;
    /**
     * Stored exactly as passed, so it may be null; the constructor maps null to 0 only for the
     * introducing broker, market taker and account ids.
     */
    private final Long marketMakerId;
    private final String marketMakerFullName;
    private final String marketMakerShortName;
    private final Long ibrokerId;
    private final String ibrokerShortName;
    private final String ibrokerFullName;
    private final Long marketTakerId;
    private final String marketTakerShortName;
    private final String marketTakerFullName;
    private final Long accountId;
    private final String rmGroup;
    private final String externalAccountId;
    private final String tradingMode;
    /**
     * Holds "On" or "Off" text derived in the constructor from a Boolean argument, not the Boolean
     * itself.
     */
    private final String marginStatus;
    /**
     * Both lot sizes may be null, which the formatted getters show as "N/A".
     */
    private final Long beginningLotSize;
    private final Long endingLotSize;
    private final Long pamAccountId;
    private final Long pamAccountHolderId;
    private final String pamAccountHolderShortName;
    private final String pamAccountHolderFullName;
    /**
     * Nullable percentages, rendered through numberFormat with a "%" suffix or as "N/A" when null.
     */
    private final Double beginningPercentage;
    private final Double endingPercentage;
    private final String processingMode;
    /**
     * This field is written along with the object on serialization, which succeeds only if the
     * collection and every IUserInfo element in it are serializable.
     */
    private final Collection<IUserInfo> userInfoCollection;

    /**
     * Built per instance in the constructor and used only by the two percentage getters.
     */
    private final NumberFormat numberFormat;

    /**
     * These fields are outside the constructor: numbers stay 0.0 and tradingEnabled stays null
     * until the matching setter is called.
     */
    private double beginningMargin;
    private double endingMargin;
    private double endingTradingLevel;
    private double endingMarginCallValue;
    private double endingLiquidationMarginValue;
    private Boolean tradingEnabled;
    private double freeMargin;

    /**
     * Parameter order differs from field order: beginningAccountValue comes first, market maker
     * short name precedes full name, and lot sizes precede externalAccountId. Callers pass dozens
     * of same-typed values by position, so two swapped arguments still compile.
     */
    public ReportAccountSummaryData(double beginningAccountValue,
                                    double beginningUnrealizedPL,
                                    double codBeginningBalance,
                                    double totalRplAdjustments,
                                    double totalRplFromSettledTrades,
                                    double totalDeposits,
                                    double totalWithdrawals,
                                    double totalDepositsWithdrawals,
                                    double endingUnrealizedPl,
                                    double totalCommissions,
                                    double totalRolloverDebitsCredits,
                                    double totalCommissionsAdjustments,
                                    double totalRolloverDebitCreditAdjustments,
                                    double codEndingBalance,
                                    double bonusBalance,
                                    double endingAccountValueExcludingCommissions,
                                    double endingAccountValueIncludingCommissions,
                                    double totalPLForThePeriod,
                                    long beginningLeverage,
                                    double beginningMarginCallLevel,
                                    double beginningLiquidationLevel,
                                    long endingLeverage,
                                    double endingMarginCallLevel,
                                    double endingLiquidationLevel,
                                    Long marketMakerId,
                                    String marketMakerShortName,
                                    String marketMakerFullName,
                                    Long ibrokerId,
                                    String ibrokerShortName,
                                    String ibrokerFullName,
                                    Long marketTakerId,
                                    String marketTakerShortName,
                                    String marketTakerFullName,
                                    Long accountId,
                                    String rmGroup,
                                    Long beginningLotSize,
                                    Long endingLotSize,
                                    String externalAccountId,
                                    String tradingMode,
                                    Boolean marginStatus,
                                    Long pamAccountId,
                                    Long pamAccountHolderId,
                                    String pamAccountHolderShortName,
                                    String pamAccountHolderFullName,
                                    Double beginningPercentage,
                                    Double endingPercentage,
                                    String processingMode,
                                    Collection<IUserInfo> userInfoCollection) {
        this.beginningAccountValue = beginningAccountValue;
        this.beginningUnrealizedPL = beginningUnrealizedPL;
        this.codBeginningBalance = codBeginningBalance;
        this.totalRplAdjustments = totalRplAdjustments;
        this.totalRplFromSettledTrades = totalRplFromSettledTrades;
        this.totalDeposits = totalDeposits;
        this.totalWithdrawals = totalWithdrawals;
        this.totalDepositsWithdrawals = totalDepositsWithdrawals;
        this.endingUnrealizedPl = endingUnrealizedPl;
        this.totalCommissions = totalCommissions;
        this.totalRolloverDebitsCredits = totalRolloverDebitsCredits;
        this.totalCommissionsAdjustments = totalCommissionsAdjustments;
        this.totalRolloverDebitCreditAdjustments = totalRolloverDebitCreditAdjustments;
        this.codEndingBalance = codEndingBalance;
        this.bonusBalance = bonusBalance;
        this.endingAccountValueExcludingCommissions = endingAccountValueExcludingCommissions;
        this.endingAccountValueIncludingCommissions = endingAccountValueIncludingCommissions;
        this.totalPLForThePeriod = totalPLForThePeriod;
        this.beginningLeverage = beginningLeverage;
        this.beginningMarginCallLevel = beginningMarginCallLevel;
        this.beginningLiquidationLevel = beginningLiquidationLevel;
        this.endingLeverage = endingLeverage;
        this.endingMarginCallLevel = endingMarginCallLevel;
        this.endingLiquidationLevel = endingLiquidationLevel;
        this.marketMakerId = marketMakerId;
        this.marketMakerShortName = marketMakerShortName;
        this.marketMakerFullName = marketMakerFullName;
        // The int 0 and the Long meet in one conditional, so the result is a long that is then
        // boxed; a null argument is stored as 0L, and a non-null one is unboxed only on its own
        // branch.
        this.ibrokerId = ibrokerId == null ? 0 : ibrokerId;
        this.ibrokerShortName = ibrokerShortName;
        this.ibrokerFullName = ibrokerFullName;
        this.marketTakerId = marketTakerId == null ? 0 : marketTakerId;
        this.marketTakerShortName = marketTakerShortName;
        this.marketTakerFullName = marketTakerFullName;
        this.accountId = accountId == null ? 0 : accountId;
        this.rmGroup = rmGroup;
        this.beginningLotSize = beginningLotSize;
        this.endingLotSize = endingLotSize;
        this.externalAccountId = externalAccountId;
        this.tradingMode = tradingMode;
        // Null and false both give "Off". The null test runs first, so a null Boolean is never
        // unboxed and cannot throw NullPointerException.
        this.marginStatus = marginStatus != null && marginStatus ? "On" : "Off";
        this.pamAccountId = pamAccountId;
        this.pamAccountHolderId = pamAccountHolderId;
        this.pamAccountHolderShortName = pamAccountHolderShortName;
        this.pamAccountHolderFullName = pamAccountHolderFullName;
        this.beginningPercentage = beginningPercentage;
        this.endingPercentage = endingPercentage;
        this.processingMode = processingMode;
        this.userInfoCollection = userInfoCollection;
        // The locale comes from IL8NConstants, so separators follow that locale rather than the
        // JVM default. With 0 to 14 fraction digits, 12.5 prints one decimal digit, 20.0 prints
        // none, and digits beyond the fourteenth are rounded away.
        this.numberFormat = NumberFormat.getInstance(IL8NConstants.DEFAULT_LOCALE);
        numberFormat.setMinimumFractionDigits(0);
        numberFormat.setMaximumFractionDigits(14);
    }

    /**
     * Only formatted text is offered for margins; the value is 0.0 until setBeginningMargin is
     * called.
     */
    public String getBeginningMargin() {
        return SimpleFormat.amount(beginningMargin);
    }

    public void setBeginningMargin(double beginningMargin) {
        this.beginningMargin = beginningMargin;
    }

    public String getEndingMargin() {
        return SimpleFormat.amount(endingMargin);
    }

    public void setEndingMargin(double endingMargin) {
        this.endingMargin = endingMargin;
    }

    public double getEndingTradingLevel() {
        return endingTradingLevel;
    }

    /**
     * A null argument stores 1, so the getter returns 1.0; before any call it returns 0.0.
     */
    public void setEndingTradingLevel(Double endingTradingLevel) {
        this.endingTradingLevel = endingTradingLevel == null ? 1 : endingTradingLevel;
    }

    public double getEndingMarginCallValue() {
        return endingMarginCallValue;
    }

    /**
     * A null argument is stored as 0, so the primitive field is never assigned by unboxing a null.
     */
    public void setEndingMarginCallValue(Double endingMarginCallValue) {
        this.endingMarginCallValue = endingMarginCallValue == null ? 0 : endingMarginCallValue;
    }

    public double getEndingLiquidationMarginValue() {
        return endingLiquidationMarginValue;
    }

    public void setEndingLiquidationMarginValue(Double endingLiquidationMarginValue) {
        this.endingLiquidationMarginValue = endingLiquidationMarginValue == null ? 0 : endingLiquidationMarginValue;
    }

    public String getBeginningAccountValue() {
        return SimpleFormat.amount(beginningAccountValue);
    }

    /**
     * The boolean is not read. It only gives this overload a different signature from the String
     * getter, because Java cannot overload on return type alone; both true and false return the
     * raw value.
     */
    public double getBeginningAccountValue(boolean isDouble) {
        return beginningAccountValue;
    }

    public String getCodBeginningBalance() {
        return SimpleFormat.amount(codBeginningBalance);
    }

    public double getCodBeginningBalance(boolean isDouble) {
        return codBeginningBalance;
    }

    public String getTotalRplAdjustments() {
        return SimpleFormat.amount(totalRplAdjustments);
    }

    public double getTotalRplAdjustments(boolean isDouble) {
        return totalRplAdjustments;
    }

    public String getTotalRplFromSettledTrades() {
        return SimpleFormat.amount(totalRplFromSettledTrades);
    }

    public double getTotalRplFromSettledTrades(boolean isDouble) {
        return totalRplFromSettledTrades;
    }

    public String getTotalDeposits() {
        return SimpleFormat.amount(totalDeposits);
    }

    public double getTotalDeposits(boolean isDouble) {
        return totalDeposits;
    }

    public String getTotalWithdrawals() {
        return SimpleFormat.amount(totalWithdrawals);
    }

    public double getTotalWithdrawals(boolean isDouble) {
        return totalWithdrawals;
    }

    public String getTotalDepositsWithdrawals() {
        return SimpleFormat.amount(totalDepositsWithdrawals);
    }

    public double getTotalDepositsWithdrawals(boolean isDouble) {
        return totalDepositsWithdrawals;
    }

    public String getEndingUnrealizedPl() {
        return SimpleFormat.amount(endingUnrealizedPl);
    }

    public double getEndingUnrealizedPl(boolean isDouble) {
        return endingUnrealizedPl;
    }

    public String getTotalCommissions() {
        return SimpleFormat.amount(totalCommissions);
    }

    public double getTotalCommissions(boolean isDouble) {
        return totalCommissions;
    }

    public String getTotalRolloverDebitsCredits() {
        return SimpleFormat.amount(totalRolloverDebitsCredits);
    }

    public double getTotalRolloverDebitsCredits(boolean isDouble) {
        return totalRolloverDebitsCredits;
    }

    public String getTotalCommissionsAdjustments() {
        return SimpleFormat.amount(totalCommissionsAdjustments);
    }

    public double getTotalCommissionsAdjustments(boolean isDouble) {
        return totalCommissionsAdjustments;
    }

    public String getTotalRolloverDebitCreditAdjustments() {
        return SimpleFormat.amount(totalRolloverDebitCreditAdjustments);
    }

    public double getTotalRolloverDebitCreditAdjustments(boolean isDouble) {
        return totalRolloverDebitCreditAdjustments;
    }

    /**
     * This balance and the bonus balance have only raw double getters, with no formatted variant.
     */
    public double getCodEndingBalance() {
        return codEndingBalance;
    }

    public double getBonusBalance() {
        return bonusBalance;
    }

    /**
     * Subtracts the bonus from the ending balance, e.g. 1000.0 − 150.0 = 850.0; the result is
     * negative when the bonus exceeds the balance.
     */
    public double getRedeemableAccountEquity() {
        return codEndingBalance - bonusBalance;
    }

    public String getEndingAccountValueExcludingCommissions() {
        return SimpleFormat.amount(endingAccountValueExcludingCommissions);
    }

    public double getEndingAccountValueExcludingCommissions(boolean isDouble) {
        return endingAccountValueExcludingCommissions;
    }

    public String getEndingAccountValueIncludingCommissions() {
        return SimpleFormat.amount(endingAccountValueIncludingCommissions);
    }

    /**
     * A null argument is stored as NaN instead of unboxing a null into the primitive field. Until
     * this setter runs, the field holds 0.0.
     */
    public void setFreeMargin(Double freeMargin) {
        if (freeMargin == null) {
            this.freeMargin = Double.NaN;
        } else {
            this.freeMargin = freeMargin;
        }
    }

    /**
     * Formats the value set through setFreeMargin; it is not derived from the ending account value
     * or any other field here.
     */
    public String getFreeMarginIncludingCommissions() {
        return SimpleFormat.amount(freeMargin);
    }

    public double getEndingAccountValueIncludingCommissions(boolean isDouble) {
        return endingAccountValueIncludingCommissions;
    }

    public String getTotalPLForThePeriod() {
        return SimpleFormat.amount(totalPLForThePeriod);
    }

    public double getTotalPLForThePeriod(boolean isDouble) {
        return totalPLForThePeriod;
    }

    /**
     * Leverage is converted with String.valueOf, not SimpleFormat, so 100 reads "100" with no
     * grouping or decimals.
     */
    public String getBeginningLeverage() {
        return String.valueOf(beginningLeverage);
    }

    public String getBeginningMarginCallLevel() {
        return SimpleFormat.amount(beginningMarginCallLevel);
    }

    public String getBeginningLiquidationLevel() {
        return SimpleFormat.amount(beginningLiquidationLevel);
    }

    public String getEndingLeverage() {
        return String.valueOf(endingLeverage);
    }

    public String getEndingMarginCallLevel() {
        return SimpleFormat.amount(endingMarginCallLevel);
    }

    public String getEndingLiquidationLevel() {
        return SimpleFormat.amount(endingLiquidationLevel);
    }

    /**
     * Returns the same field as getIBrokerId. Under JavaBeans naming, these expose it as two
     * property names, "ibrokerId" and "IBrokerId", because two leading capitals are kept as
     * written.
     */
    public Long getIbrokerId() {
        return ibrokerId;
    }

    public Long getMarketMakerId() {
        return marketMakerId;
    }

    public Long getIBrokerId() {
        return ibrokerId;
    }

    public String getIBrokerShortName() {
        return ibrokerShortName;
    }

    public Long getMarketTakerId() {
        return marketTakerId;
    }

    public String getMarketTakerShortName() {
        return marketTakerShortName;
    }

    public Long getAccountId() {
        return accountId;
    }

    /**
     * Under JavaBeans naming this property is "RMGroup", not "rmGroup".
     */
    public String getRMGroup() {
        return rmGroup;
    }

    /**
     * The Long is narrowed with intValue before formatting, so a value outside the int range would
     * wrap.
     */
    public String getFormatedBeginningLotSize() {
        return (beginningLotSize == null) ? "N/A" : SimpleFormat.lot(beginningLotSize.intValue());
    }

    public String getFormatedEndingLotSize() {
        return (endingLotSize == null) ? "N/A" : SimpleFormat.lot(endingLotSize.intValue());
    }

    public String getExternalAccountId() {
        return externalAccountId;
    }

    public String getTradingMode() {
        return tradingMode;
    }

    public String getMarginStatus() {
        return marginStatus;
    }

    /**
     * Each flag compares exactly with 0. Then −0.0 counts as zero and hides the line, while a
     * leftover such as 1e-12 or a NaN counts as non-zero and shows it.
     */
    public boolean isTotalRplFromSettledTradesDisplaying() {
        return totalRplFromSettledTrades != 0;
    }

    public boolean isTotalDepositsDisplaying() {
        return totalDeposits != 0;
    }

    public boolean isTotalWithdrawalsDisplaying() {
        return totalWithdrawals != 0;
    }

    public boolean isTotalDepositsWithdrawalsDisplaying() {
        return totalDepositsWithdrawals != 0;
    }

    public boolean isTotalCommissionsDisplaying() {
        return totalCommissions != 0;
    }

    public boolean isTotalRolloverDebitsCreditsDisplaying() {
        return totalRolloverDebitsCredits != 0;
    }

    public boolean isTotalRplAdjustmentsDisplaying() {
        return totalRplAdjustments != 0;
    }

    public boolean isTotalCommissionsAdjustmentsDisplaying() {
        return totalCommissionsAdjustments != 0;
    }

    public boolean isTotalRolloverDebitCreditAdjustmentsDisplaying() {
        return totalRolloverDebitCreditAdjustments != 0;
    }

    /**
     * The PAM id getters return text, not numbers, so "N/A" can stand in for null.
     */
    public String getPamAccountId() {
        return pamAccountId == null ? "N/A" : pamAccountId.toString();
    }

    public String getPamAccountHolderId() {
        return pamAccountHolderId == null ? "N/A" : pamAccountHolderId.toString();
    }

    public String getPamAccountHolderShortName() {
        return pamAccountHolderShortName == null ? "N/A" : pamAccountHolderShortName;
    }

    /**
     * With a dot-decimal locale, 12.5 gives "12.5%" and 20.0 gives "20%".
     */
    public String getBeginningPercentage() {
        return beginningPercentage == null ? "N/A" : numberFormat.format(beginningPercentage.doubleValue()) + "%";
    }

    public String getEndingPercentage() {
        return endingPercentage == null ? "N/A" : numberFormat.format(endingPercentage.doubleValue()) + "%";
    }

    public String getProcessingMode() {
        return processingMode == null ? "N/A" : processingMode;
    }

    /**
     * May return null when setTradingEnabled was never called or was given null.
     */
    public Boolean getTradingEnabled() {
        return tradingEnabled;
    }

    public void setTradingEnabled(Boolean tradingEnabled) {
        this.tradingEnabled = tradingEnabled;
    }

    /**
     * Three outcomes: null gives an empty string, true gives "Active" and false gives "Inactive".
     */
    public String getTradingState() {
        return tradingEnabled == null ? "" : (tradingEnabled ? "Active" : "Inactive");
    }
}

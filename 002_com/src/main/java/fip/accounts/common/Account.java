/*
 * Mutable account record that holds balances in margin and deposit currencies, identifiers, holder
 * data and a stored status. Margin classification and every excess or deficit figure are delegated
 * to the held IMarginCheckStrategy, which reads the account back through its getters. Account
 * value in each currency is COD plus unrealized profit or loss. The adjusters and some setters
 * round to two decimals, while the other setters store values as given. equals, hashCode and
 * compareTo use only accountId. Deserialization installs a placeholder strategy when none was
 * stored, so the delegating methods have a strategy to call.
 */
package fip.accounts.common;

import com.google.common.base.Preconditions;

import fip.utils.core.util.MathUtility;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.Date;

import org.slf4j.LoggerFactory;

/**
 * Base implementation of {@link IAccount}
 */
public class Account implements IAccount, Serializable, Cloneable {

    private static final long serialVersionUID = 3846903277701286696L;

    /**
     * Sole identity for equals, hashCode and compareTo.
     */
    private long accountId;

    /**
     * Introducing broker id
     */
    private long ibId;

    /**
     * Realized profit or loss and commissions are added into this balance, and it forms the base
     * of account value in deposit currency.
     */
    private double codInDepositCurrency;
    private double codInMarginCurrency;
    private double plDiffInMarginCurrency;

    /**
     * replace does not copy this field.
     */
    private double lastAdjustmentAmountInDepositCurrency;

    /**
     * Margin value in margin currency
     */
    private double marginInMarginCurrency;
    /**
     * Margin value in deposit currency
     */
    private double marginInDepositCurrency;
    /**
     * Unrealized profit/loss in margin currency
     */
    private double uplInMarginCurrency;
    /**
     * Unrealized profit/loss in deposit currency
     */
    private double uplInDepositCurrency;

    /**
     * Open positions value in margin currency
     */
    private double openPositionsAmountInMarginCurrency;
    private double openPositionsAmountInDepositCurrency;

    /**
     * These levels are cached from a level-based strategy in setMarginCheckStrategy and exposed
     * through getters. The status computation in this class does not read them.
     */
    @Deprecated
    private double liquidationCallLevel;
    @Deprecated
    private double marginCallLevel;

    /**
     * Defaults to 1.0 so that an account with no strategy still reports a trading level.
     */
    @Deprecated
    private double tradingLevel = 1.0;

    /**
     * Null on a newly built account until setMarginCheckStrategy is called. computeMarginStatus,
     * isMarginCheckRequired, toString and the excess or deficit getters dereference it, so they
     * throw NullPointerException before then.
     */
    private IMarginCheckStrategy marginCheckStrategy;

    /**
     * A stored status code kept apart from the computed one; computeMarginStatus never writes it,
     * and toString prints both.
     */
    private short accountStatus;

    private long mmId;
    private String marginCurrencyID;
    private String depositCurrencyID;

    private boolean plAutoconvert;
    private long mtId;

    private boolean isFundAccount;

    private long holderID;
    private String holderShortName;
    private String extAccId;

    private Date marginCallDate;

    private long numWins;

    private long version;
    private String processingMode;

    /**
     * Used as the answer of getAccountCheckType only while the strategy is null or the placeholder
     * type.
     */
    @Deprecated
    private AccountCheckType accountCheckType = AccountCheckType.BASE;


    /**
     * Leaves the strategy null.
     */
    public Account() {

    }

    public Account(long accountId) {
        this.accountId = accountId;
    }

    /**
     * Copies through replace, so ibId, processingMode, marginCallDate and
     * lastAdjustmentAmountInDepositCurrency keep their defaults.
     */
    public Account(IAccount account) {
        replace(account);
    }

    /**
     * A null account yields "null". Otherwise the same fields as toString are split onto a second
     * tab-indented line, and computing the status requires a strategy to be set.
     */
    public static String toReadableString(Account account) {
        return account != null ?
                account.toStringNextLine(account.toStringFirstLine().append('\n').append('\t')).toString() :
                String.valueOf(account);
    }

    @Override
    public String getProcessingMode() {
        return processingMode;
    }

    @Override
    public void setProcessingMode(String mode) {
        this.processingMode = mode;
    }

    @Override
    public long getNumWins() {
        return numWins;
    }

    @Override
    public void setNumWins(long numWins) {
        this.numWins = numWins;
    }

    @Override
    public double getPLDiffInMarginCurrency() {
        return plDiffInMarginCurrency;
    }

    @Override
    public void setPLDiffInMarginCurrency(double plDiffInMarginCurrency) {
        // Rounded to two decimals on the way in.
        this.plDiffInMarginCurrency = round(plDiffInMarginCurrency);
    }

    /**
     * Object.clone makes a shallow copy, so the strategy and marginCallDate are shared with the
     * copy. The catch only logs and returns null.
     */
    @Override
    public Account clone() {
        try {
            return (Account) super.clone();
        } catch (CloneNotSupportedException e) {
            LoggerFactory.getLogger(Account.class).error("clone()", e);
            return null;
        }
    }

    /**
     * Assigns the strategy directly rather than through setMarginCheckStrategy, so the cached
     * levels and check type come from the other account's getters. ibId, processingMode,
     * marginCallDate and lastAdjustmentAmountInDepositCurrency are not copied.
     */
    @Override
    public void replace(IAccount otherAccount) {
        this.accountId = otherAccount.getAccountId();
        this.codInDepositCurrency = otherAccount.getCODInDepositCurrency();
        this.codInMarginCurrency = otherAccount.getCODInMarginCurrency();
        this.marginInMarginCurrency = otherAccount.getMargin();
        this.marginInDepositCurrency = otherAccount.getMarginInDepositCurrency();
        this.uplInMarginCurrency = otherAccount.getUPLInMarginCurrency();
        this.uplInDepositCurrency = otherAccount.getUPLInDepositCurrency();
        this.openPositionsAmountInMarginCurrency = otherAccount.getOpenPositionsAmountInMarginCurrency();
        this.openPositionsAmountInDepositCurrency = otherAccount.getOpenPositionsAmountInDepositCurrency();
        this.liquidationCallLevel = otherAccount.getLiquidationCallLevel();
        this.marginCallLevel = otherAccount.getMarginCallLevel();
        this.tradingLevel = otherAccount.getTradingLevel();
        this.marginCheckStrategy = otherAccount.getMarginCheckStrategy();
        this.accountStatus = otherAccount.getAccountStatus();
        this.mmId = otherAccount.getMMId();
        this.marginCurrencyID = otherAccount.getMarginCurrencyID();
        this.depositCurrencyID = otherAccount.getDepositCurrencyID();
        this.mtId = otherAccount.getMTId();
        this.plAutoconvert = otherAccount.isPlAutoconvert();
        this.accountCheckType = otherAccount.getAccountCheckType();
        this.holderID = otherAccount.getHolderID();
        this.holderShortName = otherAccount.getHolderShortName();
        this.extAccId = otherAccount.getExtAccId();
        this.isFundAccount = otherAccount.isFundAccount();
        this.version = otherAccount.getVersion();
        this.plDiffInMarginCurrency = otherAccount.getPLDiffInMarginCurrency();
        this.numWins = otherAccount.getNumWins();
    }

    @Override
    public void adjustRPLInDepositCurrency(double aRPLInDepositCurrency) {
        // Realized profit or loss lands in the same COD balance as commissions, and the sum is
        // rounded after adding.
        this.codInDepositCurrency = round(this.codInDepositCurrency + aRPLInDepositCurrency);
    }

    @Override
    public void adjustMargin(double aDeltaMargin) {
        // The sum is rounded to two decimals, so repeated small deltas are each rounded in turn.
        this.marginInMarginCurrency = round(this.marginInMarginCurrency + aDeltaMargin);
    }

    @Override
    public void adjustCODInDepositCurrency(double aDeltaCODInDepositCurrency) {
        this.codInDepositCurrency = round(this.codInDepositCurrency + aDeltaCODInDepositCurrency);
    }

    @Override
    public void adjustOpenPositionsAmountInMarginCurrency(double deltaAmountInMarginCurrency) {
        this.openPositionsAmountInMarginCurrency = round(this.openPositionsAmountInMarginCurrency + deltaAmountInMarginCurrency);
    }

    @Override
    public void chargeCommissionInDepositCurrency(double commissionAmountInDepositCurrency) {
        // The amount is added, so a charge lowers the balance only when passed as a negative
        // number.
        this.codInDepositCurrency = round(this.codInDepositCurrency + commissionAmountInDepositCurrency);
    }

    @Override
    public short computeMarginStatus() {
        // Returns the code of a freshly computed status and leaves accountStatus untouched.
        return this.marginCheckStrategy.computeStatus(this).getCode();
    }

    @Override
    public double getCODInDepositCurrency() {
        return this.codInDepositCurrency;
    }

    @Override
    public void setCODInDepositCurrency(double codInDepositCurrency) {
        // Stored unrounded, unlike the adjusters that also write this field.
        this.codInDepositCurrency = codInDepositCurrency;
    }

    @Override
    public double getCODInMarginCurrency() {
        return this.codInMarginCurrency;
    }

    @Override
    public void setCODInMarginCurrency(double codInMarginCurrency) {
        this.codInMarginCurrency = codInMarginCurrency;
    }

    @Override
    public double getMargin() {
        return this.marginInMarginCurrency;
    }

    @Override
    public void setMargin(double margin) {
        this.marginInMarginCurrency = margin;
    }

    @Override
    public double getMarginInDepositCurrency() {
        return this.marginInDepositCurrency;
    }

    @Override
    public void setMarginInDepositCurrency(double marginInDepositCurrency) {
        this.marginInDepositCurrency = marginInDepositCurrency;
    }

    @Override
    public double getUPLInMarginCurrency() {
        return this.uplInMarginCurrency;
    }

    @Override
    public void setUPLInMarginCurrency(double uplInMarginCurrency) {
        // Rounded, whereas setUPLInDepositCurrency stores its value as given.
        this.uplInMarginCurrency = round(uplInMarginCurrency);
    }

    @Override
    public double getUPLInDepositCurrency() {
        return this.uplInDepositCurrency;
    }

    @Override
    public void setUPLInDepositCurrency(double uplInDepositCurrency) {
        this.uplInDepositCurrency = uplInDepositCurrency;
    }

    @Override
    public IMarginCheckStrategy getMarginCheckStrategy() {
        return this.marginCheckStrategy;
    }

    @Override
    public void setMarginCheckStrategy(IMarginCheckStrategy marginCheckStrategy) {
        // Rejects null through Preconditions with NullPointerException. The field is assigned
        // first, and the strategy is then asked for the check type and levels using this account.
        this.marginCheckStrategy = Preconditions.checkNotNull(marginCheckStrategy, "marginCheckStrategy can not be null here");
        this.accountCheckType = marginCheckStrategy.getAccountCheckType(this);

        // Only level-based strategies refresh the cached levels; any other strategy leaves the
        // previous values in place.
        if (marginCheckStrategy instanceof AbstractMarginCheckByLevelStrategy) {
            AbstractMarginCheckByLevelStrategy checkByLevelStrategy =
                    (AbstractMarginCheckByLevelStrategy) marginCheckStrategy;
            this.liquidationCallLevel = checkByLevelStrategy.getLiquidationCallLevel(this);
            this.marginCallLevel = checkByLevelStrategy.getMarginCallLevel(this);
            this.tradingLevel = checkByLevelStrategy.getTradingLevel(this);
        }
    }

    @Override
    public double getLiquidationCallLevel() {
        return this.liquidationCallLevel;
    }

    @Override
    public void setLiquidationCallLevel(double liquidationCallLevel) {
        this.liquidationCallLevel = liquidationCallLevel;
    }

    @Override
    public double getMarginCallLevel() {
        return this.marginCallLevel;
    }

    @Override
    public void setMarginCallLevel(double marginCallLevel) {
        this.marginCallLevel = marginCallLevel;
    }

    @Override
    public short getAccountStatus() {
        return this.accountStatus;
    }

    @Override
    public void setAccountStatus(short accountStatus) {
        this.accountStatus = accountStatus;
    }

    @Override
    public long getMMId() {
        return this.mmId;
    }

    @Override
    public void setMMId(long mmId) {
        this.mmId = mmId;
    }

    @Override
    public String getMarginCurrencyID() {
        return this.marginCurrencyID;
    }

    @Override
    public void setMarginCurrencyID(String marginCurrencyID) {
        this.marginCurrencyID = marginCurrencyID;
    }

    @Override
    public String getDepositCurrencyID() {
        return this.depositCurrencyID;
    }

    @Override
    public void setDepositCurrencyID(String depositCurrencyID) {
        this.depositCurrencyID = depositCurrencyID;
    }

    @Override
    public boolean isPlAutoconvert() {
        return this.plAutoconvert;
    }

    @Override
    public void setPlAutoconvert(boolean plAutoconvert) {
        this.plAutoconvert = plAutoconvert;
    }

    @Override
    public int compareTo(Object o) {
        // Orders by ascending accountId. Casting throws ClassCastException for anything that is
        // not an IAccount.
        return Long.compare(this.accountId, ((IAccount) o).getAccountId());
    }

    @Override
    public long getAccountId() {
        return this.accountId;
    }

    @Override
    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    @Override
    public long getIbId() {
        return this.ibId;
    }

    public void setIbId(long ibId) {
        this.ibId = ibId;
    }

    @Override
    public double getAccountValueInMarginCurrency() {
        // The strategy compares this value with margin: COD 1000 and UPL -250 give 750.
        return this.codInMarginCurrency + this.uplInMarginCurrency;
    }

    @Override
    public double getAccountValueInDepositCurrency() {
        return this.codInDepositCurrency + this.uplInDepositCurrency;
    }

    @Override
    public double getOpenPositionsAmountInMarginCurrency() {
        return this.openPositionsAmountInMarginCurrency;
    }

    @Override
    public void setOpenPositionsAmountInMarginCurrency(double openPositionsAmountInMarginCurrency) {
        // Rounded to two decimals, while the deposit-currency counterpart below is not.
        this.openPositionsAmountInMarginCurrency = round(openPositionsAmountInMarginCurrency);
    }

    @Override
    public double getOpenPositionsAmountInDepositCurrency() {
        return this.openPositionsAmountInDepositCurrency;
    }

    @Override
    public void setOpenPositionsAmountInDepositCurrency(double openPositionsAmountInDepositCurrency) {
        this.openPositionsAmountInDepositCurrency = openPositionsAmountInDepositCurrency;
    }

    @Override
    public double getLastAdjustmentAmountInDepositCurrency() {
        return this.lastAdjustmentAmountInDepositCurrency;
    }

    @Override
    public void setLastAdjustmentAmountInDepositCurrency(double lastAdjustmentAmountInDepositCurrency) {
        this.lastAdjustmentAmountInDepositCurrency = lastAdjustmentAmountInDepositCurrency;
    }

    /**
     * The six excess and deficit getters all forward to the strategy and need it to be non-null.
     */
    @Override
    public double getTradingMarginExcessDeficitInMarginCurrency() {
        return this.marginCheckStrategy.getTradingMarginExcessDeficitInMarginCurrency(this);
    }

    @Override
    public double getTradingMarginExcessDeficitInDepositCurrency() {
        return this.marginCheckStrategy.getTradingMarginExcessDeficitInDepositCurrency(this);
    }

    @Override
    public double getMaintenanceMarginExcessDeficitInMarginCurrency() {
        return this.marginCheckStrategy.getMaintenanceMarginExcessDeficitInMarginCurrency(this);
    }

    @Override
    public double getMaintenanceMarginExcessDeficitInDepositCurrency() {
        return this.marginCheckStrategy.getMaintenanceMarginExcessDeficitInDepositCurrency(this);
    }

    @Override
    public double getLiquidationMarginExcessDeficitInMarginCurrency() {
        return this.marginCheckStrategy.getLiquidationMarginExcessDeficitInMarginCurrency(this);
    }

    @Override
    public double getLiquidationMarginExcessDeficitInDepositCurrency() {
        return this.marginCheckStrategy.getLiquidationMarginExcessDeficitInDepositCurrency(this);
    }

    @Override
    public Date getMarginCallDate() {
        return this.marginCallDate;
    }

    @Override
    public void setMarginCallDate(Date marginCallDate) {
        this.marginCallDate = marginCallDate;
    }

    @Override
    public long getMTId() {
        return this.mtId;
    }

    @Override
    public void setMTId(long mtId) {
        this.mtId = mtId;
    }

    @Override
    public boolean isMarginCheckRequired() {
        // True only for BASE. This asks the strategy directly, unlike getAccountCheckType, which
        // falls back to the stored field for a placeholder strategy.
        return this.marginCheckStrategy.getAccountCheckType(this) == AccountCheckType.BASE;
    }

    @Override
    public double getTradingLevel() {
        return this.tradingLevel;
    }

    /**
     * Use {@link #setMarginCheckStrategy(IMarginCheckStrategy)} instead
     *
     * @param tradingLevel trading level
     */
    @Deprecated
    public void setTradingLevel(double tradingLevel) {
        // The next setMarginCheckStrategy call with a level-based strategy overwrites this value.
        this.tradingLevel = tradingLevel;
    }

    @Override
    public String toString() {
        return toStringNextLine(toStringFirstLine()).toString();
    }

    private StringBuffer toStringNextLine(StringBuffer result) {
        // Calls computeMarginStatus, so printing an account with no strategy throws.
        return result.append(" accStat=")
                .append(getAccountStatus())
                .append(" computedAccStat=")
                .append(computeMarginStatus())
                .append(" mmId=").append(getMMId())
                .append(" MCurID=").append(getMarginCurrencyID())
                .append(" DepCurID=").append(getDepositCurrencyID())
                .append(" opPosAmtInMC=").append(this.openPositionsAmountInMarginCurrency)
                .append(" plDiffInMC=").append(this.plDiffInMarginCurrency)
                .append(" plAutoconv=").append(isPlAutoconvert())
                .append(" mtId=").append(this.mtId)
                .append(" holderID=").append(getHolderID())
                .append(" holderShortName=").append(getHolderShortName())
                .append(" isFundAccount=").append(isFundAccount())
                .append(" version=").append(getVersion());
    }

    private StringBuffer toStringFirstLine() {
        // The initial capacity of 255 characters is only a sizing hint; the buffer grows as
        // needed.
        return new StringBuffer(255)
                .append("accId=").append(getAccountId())
                .append(" CODInDC=").append(getCODInDepositCurrency())
                .append(" CODInMC=").append(getCODInMarginCurrency())
                .append(" UPLInMC=").append(getUPLInMarginCurrency())
                .append(" plDiffInMC=").append(this.plDiffInMarginCurrency)
                .append(" margin=").append(getMargin())
                .append(" marginCheckStrategy=").append(getMarginCheckStrategy());
    }

    @Override
    public boolean equals(Object obj) {
        // Any IAccount with the same id counts as equal, whatever its class or balances.
        return obj instanceof IAccount && ((IAccount) obj).getAccountId() == this.accountId;
    }

    @Override
    public int hashCode() {
        // Narrowing the long to int drops the high 32 bits, so ids that differ only there share a
        // hash. That stays consistent with equals.
        return (int) this.accountId;
    }

    private double round(double value) {
        // Shared two-decimal rounding for the adjusters and rounding setters.
        return MathUtility.roundDouble(value, 2);
    }

    @Override
    public long getHolderID() {
        return holderID;
    }


    public void setHolderID(long holderID) {
        this.holderID = holderID;
    }

    @Override
    public String getHolderShortName() {
        return holderShortName;
    }

    public void setHolderShortName(String holderShortName) {
        this.holderShortName = holderShortName;
    }

    @Override
    public String getExtAccId() {
        return extAccId;
    }

    @Override
    public void setExtAccId(String extAccId) {
        this.extAccId = extAccId;
    }

    @Override
    public boolean isFundAccount() {
        return isFundAccount;
    }

    public void setFundAccount(boolean isFundAccount) {
        this.isFundAccount = isFundAccount;
    }

    @Override
    public long getVersion() {
        return this.version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    @Override
    public AccountCheckType getAccountCheckType() {
        // A real strategy is the source of truth; the stored field answers only when the strategy
        // is null or the placeholder type.
        if (marginCheckStrategy != null && !(marginCheckStrategy instanceof MarginCheckByLevelStrategyDumb)) {
            return marginCheckStrategy.getAccountCheckType(this);
        }
        return accountCheckType;
    }

    /**
     * Use {@link #setMarginCheckStrategy(IMarginCheckStrategy)} instead
     *
     * @param accountCheckType check type
     * @deprecated use {@link #setMarginCheckStrategy(IMarginCheckStrategy)} instead
     */
    @Deprecated
    public void setAccountCheckType(AccountCheckType accountCheckType) {
        // Stores the field, then swaps a real strategy for one carrying the new type.
        // setMarginCheckStrategy then rewrites this field from the new strategy and refreshes the
        // cached levels.
        this.accountCheckType = accountCheckType;

        if (marginCheckStrategy != null && !(marginCheckStrategy instanceof MarginCheckByLevelStrategyDumb)) {
            setMarginCheckStrategy(marginCheckStrategy.withAccountCheckType(accountCheckType, this));
        }
    }

    /**
     * Serialization hook. Streams holding no strategy get a placeholder, so the delegating methods
     * do not throw on null after loading.
     */
    private Object readResolve() throws ObjectStreamException {
        if (marginCheckStrategy == null) {
            marginCheckStrategy = MarginCheckByLevelStrategyDumb.create();
        }
        return this;
    }
}

/*
 * Models one trading ticket: fixed identity and opening data plus mutable rate, amount, stop,
 * take-profit, weight and profit/loss fields. A ticket is built either as new (first constructor)
 * or rebuilt from stored data (second and copy constructors), and that choice decides isNewTicket.
 * updateUpl recomputes UPL from a quote and currency conversions, and computeMarginFromWeight
 * fills the margin. Every public setter stamps modifyTime with the wall clock, and the remaining
 * amount and the profit/loss values are rounded to two places when set.
 */
package fip.fxdeals.common.ticket;

import com.google.common.base.Function;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;

import fip.accounts.common.IAccount;
import fip.base.common.cp.ICurrencyPair;
import fip.fxdeals.common.CfdParam;
import fip.fxdeals.common.FxDealsUtils;
import fip.fxdeals.common.FxSpotDeal;
import fip.mmaker.common.cp.ICurrencyPairsCache;
import fip.quotes.common.IQuote;
import fip.quotes.common.currencyconverter.CurrencyConversionException;
import fip.quotes.common.currencyconverter.IMMCurrencyConverter;
import fip.utils.core.util.MathUtility;

import java.io.Serializable;

/**
 * Identity is the ticket id alone: two instances with the same id are equal even when their rates,
 * amounts or versions differ.
 */
public class Ticket implements Serializable {
    private static final long serialVersionUID = -988795457900583529L;

    private final long ticketId;
    private final String externalOrderId;
    private final long dealingDeskId;
    private final double originalAmount;
    private final long receiveTime;
    /**
     * True only for tickets built by the first constructor; the stored-data and copy constructors
     * set false.
     */
    private final boolean isNewTicket;

    /**
     * Carried as given and changed only through setVersion; nothing in this class increments it.
     */
    private long version;
    private long accountId;
    private long currencyPairId;
    private double rate;
    private double remainingAmount;
    private long modifyTime;
    private String comment;
    private double rplInDepositCurrency;
    /**
     * Id of the pair linking the counter currency to the account's margin currency, or -1 when the
     * two are the same; it is set by updateUpl and is zero until then.
     */
    private long second2MarginCurrencyPairId;
    /**
     * The UPL fields are written only by updateUpl and the UPL setters, and no constructor sets
     * them, so they start at zero.
     */
    private double uplInCounterCurrency;
    private double uplInMarginCurrency;
    private double uplInDepositCurrency;
    private double commissionInDepositCurrency;
    private double stopRate;
    private double takeProfitRate;
    private double trailingValue;
    /**
     * Weight feeds the non-CFD margin formula in computeMarginFromWeight.
     */
    private double weight;
    /**
     * Zero until computeMarginFromWeight runs, since no constructor sets it.
     */
    private double margin;

    /**
     * Create new ticket with input parameters
     *
     * @param ticketId        this ticket id
     * @param mmId            dealing desk id
     */
    public Ticket(final long ticketId, final long mmId, final long accountId, final long currencyPairId,
                  final double rate, final double stopLossRate, final double takeProfitRate, final double trailingValue,
                  final double originalAmount, final double remainingAmount, final long time, final String comment,
                  final double weight, final long version, final String externalOrderId) {
        // For a new ticket, the receive and modify times both start at the given time, and
        // realized profit and commission start at zero.
        this.ticketId = ticketId;
        this.dealingDeskId = mmId;
        this.accountId = accountId;
        this.currencyPairId = currencyPairId;
        this.rate = rate;
        this.stopRate = stopLossRate;
        this.takeProfitRate = takeProfitRate;
        this.trailingValue = trailingValue;
        this.originalAmount = originalAmount;
        this.remainingAmount = remainingAmount;
        this.receiveTime = time;
        this.modifyTime = time;
        this.comment = comment;
        this.weight = weight;
        this.version = version;
        this.externalOrderId = externalOrderId;
        this.isNewTicket = true;
    }


    /**
     * Recreate an already existing ticket from stored data
     *
     * @param ticketId                  this ticket id
     * @param mmId                      dealing desk id
     * @param creationTime              time of opening
     * @param modificationTime          last time when info about the ticket was changed. Every ticket setter should update modificationTime
     */
    public Ticket(final long ticketId, final long mmId, final long accountId, final long currencyPairId,
                  final double rate, final double stopLossRate, final double takeProfitRate, final double trailingValue,
                  final double originalAmount, final double remainingAmount,
                  final long creationTime, final long modificationTime, final String comment,
                  final double rplDepositCurrency, final double commissionDepositCurrency,
                  final double weight, final long version, final String externalOrderId) {
        // Restores a stored ticket with its saved profit, commission and both timestamps, and
        // marks it as not new.
        this.weight = weight;
        this.externalOrderId = externalOrderId;
        this.isNewTicket = false;

        this.ticketId = ticketId;
        this.dealingDeskId = mmId;
        this.accountId = accountId;
        this.currencyPairId = currencyPairId;
        this.rate = rate;
        this.stopRate = stopLossRate;
        this.takeProfitRate = takeProfitRate;
        this.trailingValue = trailingValue;
        this.originalAmount = originalAmount;
        this.remainingAmount = remainingAmount;
        this.receiveTime = creationTime;
        this.modifyTime = modificationTime;
        this.comment = comment;
        this.rplInDepositCurrency = rplDepositCurrency;
        this.commissionInDepositCurrency = commissionDepositCurrency;
        this.version = version;
    }


    /**
     * Copies through the stored-data constructor. The copy therefore reports isNewTicket false and
     * does not carry over the UPL fields, margin or second2MarginCurrencyPairId, which start at
     * zero.
     */
    public Ticket(Ticket ticket) {
        this(ticket.getTicketId(),
                ticket.getDealingDeskId(),
                ticket.getAccountId(),
                ticket.getCurrencyPairId(),
                ticket.getRate(),
                ticket.getStopRate(),
                ticket.getTakeProfitRate(),
                ticket.getTrailingValue(),
                ticket.getOriginalAmount(),
                ticket.getRemainingAmount(),
                ticket.getReceiveTime(),
                ticket.getModifyTime(),
                ticket.getComment(),
                ticket.getRplInDepositCurrency(),
                ticket.getCommissionInDepositCurrency(),
                ticket.getWeight(),
                ticket.getVersion(),
                ticket.getExternalOrderId());
    }

    public boolean isNewTicket() {
        return isNewTicket;
    }

    /**
     * Computes UPL in the counter currency as remainingAmount times the gap between the closing
     * price and the ticket rate, passed through FxDealsUtils.computeAmountCc with the optional CFD
     * parameters. It then converts that value into the account's margin and deposit currencies and
     * stores all three. Example before the CFD step: remaining 1000 at rate 1.1000 with a closing
     * price of 1.1200 gives 1000 × 0.02 = 20 counter-currency units, and -1000 with the same
     * closing price gives -20. Returns the rounded margin-currency value.
     */
    public double updateUpl(IAccount account, IQuote quote, IMMCurrencyConverter converter,
                            ICurrencyPairsCache currencyPairCache, Optional<CfdParam> cfdParamOptional) {
        //upl in currency of the second one in currency pair
        uplInCounterCurrency = FxDealsUtils.computeAmountCc(cfdParamOptional, remainingAmount * (getPriceToCloseDeal(quote) - getRate()));
        long mtId = account.getMTId();

        // Also refreshes second2MarginCurrencyPairId. It throws NullPointerException when no pair
        // joins the counter and margin currencies in either order, and by then
        // uplInCounterCurrency has already been changed.
        setSecond2MarginCurrencyPairId(account.getMarginCurrencyID(), currencyPairCache);
        String secondCurrencyId = getSecondCurrencyID(currencyPairCache);

        double uplInMC;
        double uplInDC;

        try {
            // Both conversions start from the counter currency, because the UPL was computed in
            // it.
            uplInMC = converter.convertMTCurrency(dealingDeskId, mtId, secondCurrencyId, account.getMarginCurrencyID(), uplInCounterCurrency);
            uplInDC = converter.convertMTCurrency(dealingDeskId, mtId, secondCurrencyId, account.getDepositCurrencyID(), uplInCounterCurrency);
        } catch (CurrencyConversionException e) {
            // A conversion failure leaves the margin and deposit UPL fields at their old values,
            // because the setters run only after both conversions succeed.
            throw new IllegalStateException("Unable to convert UPL. dealingDeskId:" + dealingDeskId + " mtId:" + mtId +
                    " first currency:" + secondCurrencyId + " second currency:" + account.getMarginCurrencyID());
        }

        setUplInMarginCurrency(uplInMC);
        setUplInDepositCurrency(uplInDC);

        return uplInMarginCurrency;
    }

    public double getCommissionInDepositCurrency() {
        return commissionInDepositCurrency;
    }

    public void setCommissionInDepositCurrency(double commissionInDepositCurrency) {
        setModifyTime();
        this.commissionInDepositCurrency = commissionInDepositCurrency;
    }

    private double getPriceToCloseDeal(IQuote quote) {
        // Asks the quote for the rate of an amount opposite in sign to the remaining amount; a
        // null quote fails with a NullPointerException whose message names this ticket.
        return Preconditions.checkNotNull(quote, "quote should not be null for the ticket  %s", this).getRate(-remainingAmount);
    }

    private void setSecond2MarginCurrencyPairId(String marginCurrencyName, ICurrencyPairsCache currencyPairCache) {
        String secondCurrencyName = getSecondCurrencyID(currencyPairCache);
        // Uses -1 when the counter currency already is the margin currency, so no conversion pair
        // is needed.
        if (marginCurrencyName.equals(secondCurrencyName)) {
            second2MarginCurrencyPairId = -1;
        } else {
            // Tries the counter/margin pair first and falls back to margin/counter, so a pair
            // listed in the cache in either order is found.
            ICurrencyPair second2MarginCurrencyPair = currencyPairCache.getCurrencyPair(dealingDeskId, secondCurrencyName, marginCurrencyName);
            if (second2MarginCurrencyPair == null) {
                second2MarginCurrencyPair = currencyPairCache.getCurrencyPair(dealingDeskId, marginCurrencyName, secondCurrencyName);
            }
            // The id of the conversion pair is stored as it is.
            this.second2MarginCurrencyPairId = Preconditions.checkNotNull(second2MarginCurrencyPair,
                    "There are not currency pairs with: %s and %s", marginCurrencyName, secondCurrencyName).getId();
        }
    }

    public double getUplInMarginCurrency() {
        return uplInMarginCurrency;
    }

    public void setUplInMarginCurrency(double uplInMarginCurrency) {
        setModifyTime();
        // Rounded with MathUtility.roundDouble to two places, so the stored margin and deposit UPL
        // values are rounded while uplInCounterCurrency stays unrounded.
        this.uplInMarginCurrency = round(uplInMarginCurrency);
    }

    public double getUplInDepositCurrency() {
        return uplInDepositCurrency;
    }

    public void setUplInDepositCurrency(double uplInDepositCurrency) {
        setModifyTime();
        this.uplInDepositCurrency = round(uplInDepositCurrency);
    }

    public double getRplInDepositCurrency() {
        return rplInDepositCurrency;
    }

    public void setRplInDepositCurrency(double rplInDepositCurrency) {
        setModifyTime();
        this.rplInDepositCurrency = round(rplInDepositCurrency);
    }

    public String getFirstCurrencyID(ICurrencyPairsCache currencyPairCache) {
        return currencyPairCache.getCurrencyPair(getDealingDeskId(), getCurrencyPairId()).getBaseCurrencyId();
    }

    public String getSecondCurrencyID(ICurrencyPairsCache currencyPairCache) {
        return currencyPairCache.getCurrencyPair(dealingDeskId, getCurrencyPairId()).getCounterCurrencyId();
    }

    public long getDealingDeskId() {
        return dealingDeskId;
    }

    public long getReceiveTime() {
        return receiveTime;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    private void setModifyTime() {
        // Wall-clock milliseconds at the moment of the change. Setters stamp it before assigning,
        // and updateUpl stamps it through the UPL setters.
        this.modifyTime = System.currentTimeMillis();
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        setModifyTime();
        this.comment = comment;
    }

    public long getTicketId() {
        return ticketId;
    }

    public long getAccountId() {
        return accountId;
    }

    public void setAccountId(final long accountId) {
        setModifyTime();
        this.accountId = accountId;
    }

    public long getCurrencyPairId() {
        return currencyPairId;
    }

    public void setCurrencyPairId(long currencyPairId) {
        setModifyTime();
        this.currencyPairId = currencyPairId;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(final double rate) {
        setModifyTime();
        this.rate = rate;
    }

    public double getOriginalAmount() {
        return originalAmount;
    }

    public double getRemainingAmount() {
        return remainingAmount;
    }

    public void setRemainingAmount(final double remainingAmount) {
        setModifyTime();
        // Rounded to two places like the UPL values, and isClosed tests this rounded value.
        this.remainingAmount = round(remainingAmount);
    }

    private double round(double value) {
        return MathUtility.roundDouble(value, 2);
    }


    public double getTrailingValue() {
        return trailingValue;
    }

    public void setTrailingValue(double trailingValue) {
        setModifyTime();
        this.trailingValue = trailingValue;
    }

    /**
     * Chooses the CFD margin rule, based on the remaining amount, when
     * FxDealsUtils.shouldComputeMarginByCfdRule says so for this pair. Otherwise it derives the
     * margin from weight and leverage with FxSpotDeal.CENTS. The result is stored unrounded and
     * read back only through getMargin.
     */
    public void computeMarginFromWeight(int leverage, Optional<CfdParam> cfdParamOptional, Function<Double, Double> base2depositConverterByCommonRule, ICurrencyPair currencyPair) {
        if (FxDealsUtils.shouldComputeMarginByCfdRule(cfdParamOptional, currencyPair)) {
            margin = FxDealsUtils.computeCfdMargin(this.remainingAmount, leverage, cfdParamOptional);
        } else {
            margin = FxDealsUtils.computeMarginFromWeight(weight, leverage, FxSpotDeal.CENTS);
        }
    }

    public double getMargin() {
        return margin;
    }

    @Override
    public String toString() {
        // externalOrderId is printed only when it is non-null and non-empty.
        return "Ticket{" +
                "ticketId=" + ticketId +
                ", isNewTicket=" + isNewTicket +
                ", dealingDeskId=" + dealingDeskId +
                ", accountId=" + accountId +
                ", currencyPairId=" + currencyPairId +
                ", rate=" + rate +
                ", StopLoss=" + stopRate +
                ", t_value=" + trailingValue +
                ", takeProfit=" + takeProfitRate +
                ", originalAmount=" + originalAmount +
                ", remainingAmount=" + remainingAmount +
                ", receiveTime=" + receiveTime +
                ", comment='" + comment + '\'' +
                ", uplInCounterCurrency=" + uplInCounterCurrency +
                ", uplInMarginCurrency=" + uplInMarginCurrency +
                ", uplInDepositCurrency=" + uplInDepositCurrency +
                ", rplInDepositCurrency=" + rplInDepositCurrency +
                ", commissionInDepositCurrency=" + commissionInDepositCurrency +
                ", second2MarginCurrencyPairId=" + second2MarginCurrencyPairId +
                ", weight=" + weight +
                ", margin=" + margin +
                ((externalOrderId != null) && !externalOrderId.isEmpty() ? (", externalOrderId=" + externalOrderId) : "") +
                ", version=" + version +
                '}';
    }

    public double getStopRate() {
        return stopRate;
    }

    public void setStopRate(double stopRate) {
        setModifyTime();
        this.stopRate = stopRate;
    }

    public double getTakeProfitRate() {
        return takeProfitRate;
    }

    public void setTakeProfitRate(double takeProfitRate) {
        setModifyTime();
        this.takeProfitRate = takeProfitRate;
    }

    public double getUplInCounterCurrency() {
        return uplInCounterCurrency;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        setModifyTime();
        this.weight = weight;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(final long version) {
        setModifyTime();
        this.version = version;
    }

    public String getExternalOrderId() {
        return externalOrderId;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // Compares exact classes, so a subclass instance is never equal to a plain Ticket with the
        // same id.
        if (o == null || getClass() != o.getClass()) return false;

        final Ticket that = (Ticket) o;

        if (ticketId != that.ticketId) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int like Long.hashCode, matching equals on ticketId; for
        // example, id 5 hashes to 5.
        return (int) (ticketId ^ (ticketId >>> 32));
    }

    public boolean isClosed() {
        // Closed means the remaining amount counts as zero under MathUtility.isEqualZero, not that
        // any close call was made.
        return MathUtility.isEqualZero(remainingAmount);
    }
}

package fip.fxdeals.common;

import com.google.common.base.Function;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;

import fip.accounts.common.IAccount;
import fip.accounts.common.currencyconverter.CurrencyAmount;
import fip.base.common.cp.ICurrencyPair;
import fip.mmaker.common.cp.ICurrencyPairsCache;
import fip.quotes.common.IQuote;
import fip.quotes.common.currencyconverter.CurrencyConversionException;
import fip.quotes.common.currencyconverter.IConverter2MarginCurrency;
import fip.quotes.common.currencyconverter.IMMCurrencyConverter;
import fip.utils.core.util.MathUtility;

import java.io.Serializable;
import java.util.Date;

/**
 * <p>
 * <b>Description:</b>
 * <p>
 * The FXDeal abstract class represents an individual forex trade.
 */
public abstract class FxDeal implements Cloneable, Serializable {
    
    private static final long serialVersionUID = 2930602712278299201L;

    /**
     * Sentinel stored in place of a missing date, so the date fields can stay primitive longs.
     */
    private static final long NULL_DATE = -123456789L;

    /**
     * ID of the original deal against which current deal is closing.
     */
    protected long rdealID;
    /**
     * ID of the trade.
     */
    protected long dealID;

    protected long currencyPairId;
    /**
     * Amount is "+" if long, "-" if short
     */
    protected double amount;
    /**
     * Unrealized gain/loss of the deal.
     */
    protected double upl;
    /**
     * Unrealized gain/loss of the deal in margin currency of account.
     */
    protected double uplInMarginCurrency;
    /**
     * Rate (price) of the deal.
     */
    protected double rate;
    /**
     * Required margin for this deal.
     */
    protected double margin;

    /**
     * Margin for this deal in deposit currency of account
     */
    protected double marginInDepositCurrency;
    /**
     * Value date of the deal.
     */
    protected long valueDate;

    protected long execDate;

    protected long accountID;
    
    protected long dealingDeskID;

    /** Id of the pair linking second currency and margin currency, -1 if they are the same. */
    protected byte second2MarginCurrencyPairId;


    public FxDeal() {
    }

    public FxDeal(long dealID, long rdealId, long dealingDeskId, long currencyPairID, double amount, double rate,
            Date valueDate, long accountID, Date execDate) {
        this.dealID = dealID;
        this.rdealID = rdealId;
        setDealingDeskId(dealingDeskId);
        setCurrencyPairID(currencyPairID);
        setAmount(amount);
        setRate(rate);
        setValueDate(valueDate);
        setAccountID(accountID);
        setExecDate(execDate);
    }

    public FxDeal(long dealID, long rdealId, long dealingDeskId, long currencyPairID, double amount, double rate,
            Date valueDate, long accountID, double margin, double UPL, Date execDate) {
        this(dealID, rdealId, dealingDeskId, currencyPairID, amount, rate, valueDate, accountID, execDate);
        setMargin(margin);
        setUPL(UPL);
    }

    /**
     * Copy constructor. It copies the UPL through the setters, so the values are rounded again;
     * marginInDepositCurrency is not copied.
     */
    public FxDeal(FxDeal fxDeal) {
        this.dealID = fxDeal.dealID;
        this.rdealID = fxDeal.rdealID;
        setDealingDeskId(fxDeal.getMarketMakerId());
        setCurrencyPairID(fxDeal.getCurrencyPairId());
        setAmount(fxDeal.getAmount());
        setAccountID(fxDeal.getAccountID());
        setExecDate(fxDeal.getExecDate());
        setUPL(fxDeal.getUPL());
        setUPLInMarginCurrency(fxDeal.getUPLInMarginCurrency());
        this.second2MarginCurrencyPairId = (byte) fxDeal.getSecond2MarginCurrencyPairId();
        this.setRate(fxDeal.rate);
        this.setMargin(fxDeal.getMargin());
        this.setValueDate(fxDeal.getValueDate());
    }

    /**
     * Accumulates this FxDeal with the other deal in the given direction.
     *
     * @param otherDeal          other <code>FxDeal</code> to accumulate with current.
     * @param dealsDirection     direction of the deals.
     * @param currencyPairsCache {@link ICurrencyPairsCache} implementation.
     * @param cfdParamOptional   CFD params for this deal, {@code absent} otherwise.
     * @param roundingFn         Function to round accumulation result.
     * @return accumulation result.
     * @throws fip.fxdeals.common.NotAccumulableException if the deals can't be accumulated
     */
    public abstract CurrencyAmount accumulate(FxDeal otherDeal,
                                              int dealsDirection,
                                              final ICurrencyPairsCache currencyPairsCache,
                                              final Optional<CfdParam> cfdParamOptional,
                                              Function<Double, Double> roundingFn) throws NotAccumulableException;

    /**
     * Updates the UPL attribute using the given quote.
     *
     * @param quoteForMC       quote to compute UPL with
     * @param cfdParamOptional Cfd parameters if needed, {@code absent} otherwise.
     * @return updated UPL.
     */
    public abstract double updateUPL(IQuote quoteForMC, Optional<CfdParam> cfdParamOptional);

    /**
     * Updates the UPL attribute using the given quote.
     *
     * @param quoteForMC quote to compute UPL with
     * @return updated UPL.
     */
    public abstract double updateUPL(IQuote quoteForMC);

    /**
     * Return first currency ID of this deal.
     *
     * @param currencyPairsCache currencyPairCache
     * @return first currency ID
     */
    public String getFirstCurrencyID(ICurrencyPairsCache currencyPairsCache) {
        return currencyPairsCache.getCurrencyPair(getMarketMakerId(), getCurrencyPairId()).getBaseCurrencyId();
    }

    /**
     * Return second currency ID of this deal.
     *
     * @param currencyPairsCache currencyPairCache
     * @return second currency ID
     */
    public String getSecondCurrencyID(ICurrencyPairsCache currencyPairsCache) {
        return currencyPairsCache.getCurrencyPair(getMarketMakerId(), getCurrencyPairId()).getCounterCurrencyId();
    }

    /**
     * Compute the margin amount for this deal.
     *
     * @param pairSettings     settings info of CP.
     * @param converter        IMMCurrencyConverter for accessing quotes.
     * @param cfdParamOptional Cfd parameters if needed, {@code absent} otherwise.
     * @throws CurrencyConversionException if the margin can't be converted.
     */
    public abstract void computeMargin(int leverage,
                                       long accountId,
                                       long MMId,
                                       String depositCurrency,
                                       String FCID,
                                       ICurrencyPair pairSettings,
                                       IMMCurrencyConverter converter,
                                       Optional<CfdParam> cfdParamOptional,
                                       Function<Double, Double> priceRoundFn) throws CurrencyConversionException;

    /**
     * @param groupedFxDeal
     * @return commission amount
     */
    public abstract double getCommissionAmount(FxDeal groupedFxDeal);

    /**
     * Clone this object.
     *
     * @return clone of this object.
     */
    public Object clone() {
        FxDeal deal = null;
        try {
            deal = (FxDeal) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deal;
    }

    /**
     * Inverts FxDeal amount (this.amount = -this.amount)
     *
     * @return this with inverted amount
     */
    public FxDeal createClosingDeal() {
        this.setAmount(-amount);
        return this;
    }

    public long getDealID() {
        return dealID;
    }

    public void setDealID(long dealID) {
        this.dealID = dealID;
    }

    public long getCurrencyPairId() {
        return currencyPairId;
    }

    public void setCurrencyPairID(long currencyPairID) {
        this.currencyPairId = currencyPairID;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getUPL() {
        return upl;
    }

    /**
     * UPL is always stored rounded to two decimals.
     */
    public void setUPL(double upl) {
        this.upl = roundUpl(upl);
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public double getMargin() {
        return margin;
    }

    public void setMargin(double margin) {
        this.margin = margin;
    }

    /**
     * @return margin amount for this deal in deposit
     * currency of current account.
     */
    public double getMarginInDepositCurrency() {
        return marginInDepositCurrency;
    }

    /**
     * Signed margin: if deal is sell (<code> this.getAmount() < 0</code>) negate this.margin and return it.
     * @return signed margin.
     */
    public double getSignedMargin() {
        // A zero amount counts as a buy here, so the margin is returned unchanged.
        return this.getAmount() < 0 ? -this.margin : this.margin;
    }

    public long getAccountID() {
        return accountID;
    }

    public void setAccountID(long accountID) {
        this.accountID = accountID;
    }

    /**
     * original deal ID.
     *
     * @return original deal ID.
     */
    public long getRDealID() {
        return rdealID;
    }

    public void setRDealID(long rdealID) {
        this.rdealID = rdealID;
    }

    /**
     * Overwrites the fields directly from the other deal but leaves marginInDepositCurrency
     * untouched. UPL bypasses the rounding setter here, while UPL in margin currency goes through
     * it.
     */
    public void replaceWith(FxDeal fxDeal) {
        this.rdealID = fxDeal.getRDealID();
        this.dealID = fxDeal.getDealID();
        setCurrencyPairID(fxDeal.getCurrencyPairId());
        setAmount(fxDeal.getAmount());
        this.upl = fxDeal.getUPL();
        this.setRate(fxDeal.getRate());
        this.margin = fxDeal.getMargin();
        this.setValueDate(fxDeal.getValueDate());
        setAccountID(fxDeal.getAccountID());
        setDealingDeskId(fxDeal.getMarketMakerId());
        setExecDate(fxDeal.getExecDate());
        this.second2MarginCurrencyPairId = fxDeal.second2MarginCurrencyPairId;
        this.setUPLInMarginCurrency(fxDeal.uplInMarginCurrency);
    }

    public Date getValueDate() {
        // Returns a new Date each time, so callers cannot change the stored value.
        return valueDate == NULL_DATE ? null : new Date(valueDate);
    }

    public void setValueDate(Date valueDate) {
        this.valueDate = valueDate == null ? NULL_DATE : valueDate.getTime();
    }

    /**
     * The plain product of amount and rate, without the CFD adjustment done by the overload that
     * takes CfdParam.
     */
    public double getSecondAmount() {
        return getAmount() * getRate();
    }

    /**
     * Get fxDeal's AmountC calculated based on passed cfdParam
     * @param cfdParamOptional - computed cfdParam
     * @return computed AmountC
     */
    public double getSecondAmount(final Optional<CfdParam> cfdParamOptional) {
        return FxDealsUtils.computeAmountCc(cfdParamOptional, getAmount() * getRate());

    }

    public long getMarketMakerId() {
        return dealingDeskID;
    }

    public void setDealingDeskId(long dealingDeskId) {
        this.dealingDeskID = dealingDeskId;
    }

    public Date getExecDate() {
        return execDate == NULL_DATE ? null : new Date(execDate);
    }

    public void setExecDate(Date execDate) {
        this.execDate = execDate == null ? NULL_DATE : execDate.getTime();
    }

    /**
     * Returns the rate of the given quote for the side that closes this deal.
     *
     * @param quote   Obtained quote for calculation this amount.
     * @return price to close current FxDeal, or 0 if the quote is null.
     */
    public double getPriceToCloseDeal(IQuote quote) {
        // A null quote is logged with a stack trace but not thrown, and 0 is returned instead.
        if (quote == null) {
            (new NullPointerException(
                    "WARN EXCEPTION:FxDeal.getPriceToCloseDeal(FipQuote quote) null quote, will return 0."
            )).printStackTrace();
            return 0;
        }
        // Passing the negated amount asks the quote for the rate of the opposite side, the one
        // that would close this deal.
        return quote.getRate(-getAmount());
    }

    public double getUPLInMarginCurrency() {
        return uplInMarginCurrency;
    }

    public void setUPLInMarginCurrency(double uplInMarginCurrency) {
        this.uplInMarginCurrency = roundUpl(uplInMarginCurrency);
    }

    /**
     * Update the UPL attribute in margin currency.
     *
     * @param converter2MarginCurrency an instance of <code>IConverter2MarginCurrency</code> implementation
     */
    public double updateUPLInMarginCurrency(IAccount account,
                                            IConverter2MarginCurrency converter2MarginCurrency,
                                            ICurrencyPairsCache currencyPairsCache) throws CurrencyConversionException {
        // The account's mtId is passed as an extra key to the first conversion attempt.
        final long mtId = account.getMTId();
        double uplInMC;
        setSecond2MarginCurrencyPairId(account.getMarginCurrencyID(), currencyPairsCache);
        try {
            uplInMC
                    =
                    converter2MarginCurrency.convertCurrency(getMarketMakerId(), mtId, getSecondCurrencyID(currencyPairsCache),
                            account.getMarginCurrencyID(), getUPL());

        } catch (CurrencyConversionException e) {
            uplInMC = updateUPLInMarginCurrencyUsingMMQuote(getMarketMakerId(), converter2MarginCurrency, currencyPairsCache,
                    account.getMarginCurrencyID());
        }
        setUPLInMarginCurrency(uplInMC);
        return uplInMarginCurrency;
    }

    /**
     * Converts the UPL to margin currency without an mtId. It also refreshes the second-to-margin
     * pair ID as a side effect.
     */
    public double updateUPLInMarginCurrencyUsingMMQuote(long mmId,
                                                        IConverter2MarginCurrency converter2MarginCurrency,
                                                        ICurrencyPairsCache currencyPairsCache,
                                                        String marginCurrency) throws CurrencyConversionException {
        setSecond2MarginCurrencyPairId(marginCurrency, currencyPairsCache);
        String secondCurrencyId = getSecondCurrencyID(currencyPairsCache);
        final double uplInMC = converter2MarginCurrency.convertCurrency(
                mmId, secondCurrencyId, marginCurrency, getUPL()
        );
        setUPLInMarginCurrency(uplInMC);
        return uplInMarginCurrency;
    }

    public boolean isBuy() {
        return getAmount() > 0;
    }

    public boolean isSell() {
        return getAmount() < 0;
    }

    /**
     * A zero amount on either side is neither buy nor sell, so it never counts as closing.
     */
    public boolean isClosingDeal(FxDeal fxDeal) {
        return (isBuy() && fxDeal.isSell()) || (isSell() && fxDeal.isBuy());
    }

    public long getSecond2MarginCurrencyPairId() {
        return second2MarginCurrencyPairId;
    }

    private void setSecond2MarginCurrencyPairId(String marginCurrencyName, ICurrencyPairsCache currencyPairsCache) {
        String secondCurrencyName = getSecondCurrencyID(currencyPairsCache);
        // When the counter currency is already the margin currency, -1 marks that no conversion
        // pair is needed.
        if (marginCurrencyName.equals(secondCurrencyName))
            second2MarginCurrencyPairId = -1;
        else {
            ICurrencyPair second2MarginCP = currencyPairsCache.getCurrencyPair(
                    getMarketMakerId(), secondCurrencyName, marginCurrencyName);
            // Tries the pair in both orientations before failing. If neither exists, checkNotNull
            // throws a NullPointerException.
            if (second2MarginCP == null) {
                second2MarginCP = currencyPairsCache.getCurrencyPair(
                        getMarketMakerId(), marginCurrencyName, secondCurrencyName);
            }
            Preconditions.checkNotNull(second2MarginCP, "There are not currency pairs with:%s and %s", marginCurrencyName, secondCurrencyName);
            second2MarginCurrencyPairId = (byte) second2MarginCP.getId();
        }
    }

    /**
     * Round UPL to two decimal places.
     *
     * @param value UPL to round.
     * @return rounded UPL.
     */
    private double roundUpl(double value) {
        return MathUtility.roundDouble(value, 2);
    }
}

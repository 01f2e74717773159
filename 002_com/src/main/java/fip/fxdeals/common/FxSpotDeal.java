/*
 * Models an account's spot FX position in one currency pair, adding weight, realized P&L, lot
 * size, version and commission to what FxDeal holds. Weight is the base-currency amount converted
 * into the margin and deposit currencies, and the non-CFD margin is derived from it, so
 * computeWeight must run before computeMargin. updateDeal sets the lot size, recomputes UPL from
 * the last quote and then recomputes weight and margin. accumulate merges a later deal for the
 * same pair and account into this one: it either grows the position and averages the rate, or
 * shrinks or reverses it and returns the realized P&L. When a CFD parameter is present, its
 * multiplier scales UPL, and under the CFD rule it also scales weight and margin.
 */
package fip.fxdeals.common;

import com.google.common.base.Function;
import com.google.common.base.Optional;

import fip.accounts.common.IAccount;
import fip.accounts.common.currencyconverter.CurrencyAmount;
import fip.base.common.cp.ICurrencyPair;
import fip.mmaker.common.cp.ICurrencyPairsCache;
import fip.mmaker.common.cp.IMMCurrencyPair;
import fip.quotes.common.IQuote;
import fip.quotes.common.currencyconverter.CurrencyConversionException;
import fip.quotes.common.currencyconverter.IMMCurrencyConverter;
import fip.quotes.common.quotecache.ILastMMQuotesCache;
import fip.utils.core.util.MathUtility;

import java.io.Serializable;
import java.util.Date;

public class FxSpotDeal extends FxDeal implements Serializable {
    private static final long serialVersionUID = -6887740012448354544L;
    /**
     * Number of decimal places used when rounding rate, UPL and realized P&L. It is read from a
     * system property, and Integer.getInteger falls back to 8 when that property is absent or not
     * a number.
     */
    private static final int POSITION_RATE_PRECISION = Integer.getInteger("fip.fxdeal.rate_precision", 8);
    /**
     * Number of decimal places for weight and margin, with a default of 2. It is public because
     * computeMargin passes it to FxDealsUtils.
     */
    public final static int CENTS = Integer.getInteger("fip.fxdeal.cents_precision", 2);
    /**
     * Base amount, multiplied by the CFD multiplier when the CFD rule applies, converted into the
     * margin currency by computeWeight. The non-CFD margin is computed from it.
     */
    private double weight;
    /**
     * Same conversion as weight, but into the deposit currency. The non-CFD
     * marginInDepositCurrency is computed from it.
     */
    private double weightInDepositCurrency;
    private double realizedPL;
    private double realizedPLInMarginCurrency;
    private double realizedPLInDepositCurrency;
    private int lotSize;
    /**
     * Second amount (CFD-adjusted) captured at the start of accumulate, before any merge changes
     * this deal.
     */
    private double previousAmountCC;
    private long version;
    /**
     * Until a constructor or setCommission supplies a real value, the currency is "UNDEFINED" and
     * the amount is NaN.
     */
    private CurrencyAmount commission = new CurrencyAmount("UNDEFINED", Double.NaN);

    public FxSpotDeal() {}

    public FxSpotDeal(long dealID,
                      long rdealId,
                      long dealingDeskId,
                      long currencyPairID,
                      double amount,
                      double rate,
                      Date valueDate,
                      long accountID,
                      double weight,
                      Date execDate) {
        super(dealID, rdealId, dealingDeskId, currencyPairID, amount, rate, valueDate, accountID, execDate);
        setWeight(weight);
    }

    public FxSpotDeal(long dealID,
                      long rdealId,
                      long dealingDeskId,
                      long currencyPairID,
                      double amount,
                      double rate,
                      Date valueDate,
                      long accountID,
                      double margin,
                      double UPL,
                      double weight,
                      int lotSize,
                      Date execDate) {
        super(dealID, rdealId, dealingDeskId, currencyPairID, amount, rate, valueDate, accountID, margin, UPL, execDate);
        setWeight(weight);
        setLotSize(lotSize);
    }

    public FxSpotDeal(long dealID,
                      long rdealId,
                      long dealingDeskId,
                      long currencyPairID,
                      double amount,
                      double rate,
                      Date valueDate,
                      long accountID,
                      double margin,
                      double UPL,
                      double weight,
                      int lotSize,
                      CurrencyAmount commission,
                      Date execDate) {
        super(dealID, rdealId, dealingDeskId, currencyPairID, amount, rate, valueDate, accountID, margin, UPL, execDate);
        setWeight(weight);
        setLotSize(lotSize);
        setCommission(commission);
    }

    public FxSpotDeal(long dealID,
            long rdealId,
            long dealingDeskId,
            long currencyPairID,
            double amount,
            double rate,
            Date valueDate,
            long accountID,
            double margin,
            double UPL,
            double weight,
            int lotSize,
            Date execDate,
            double realizedPL) {
        // Delegates to the 13-argument constructor and then sets realizedPL directly, bypassing
        // the setter.
        this(dealID, rdealId, dealingDeskId, currencyPairID, amount, rate, valueDate, accountID, margin, UPL, weight, lotSize, execDate);
        this.realizedPL = realizedPL;
    }

    public FxSpotDeal(long rdealId,
            long dealingDeskId,
                      long currencyPairID,
                      double amount,
                      double rate,
                      Date valueDate,
                      long accountID,
                      double weight,
                      int lotSize) {
        // Deal ID, margin and UPL are passed as 0 and the exec date as null. This suits a deal
        // that has not been assigned a deal ID yet.
        super(0, rdealId, dealingDeskId, currencyPairID, amount, rate, valueDate, accountID, 0, 0, null);
        setWeight(weight);
        setLotSize(lotSize);
    }

    public FxSpotDeal(long rdealId,
            long dealingDeskId,
                      long currencyPairID,
                      double amount,
                      double rate,
                      Date valueDate,
                      long accountID,
                      double weight,
                      int lotSize,
                      long version) {
        super(0, rdealId, dealingDeskId, currencyPairID, amount, rate, valueDate, accountID, 0, 0, null);
        setWeight(weight);
        setLotSize(lotSize);
        setVersion(version);
    }
    public FxSpotDeal(long dealingDeskId,
                      long currencyPairId,
                      double amount,
                      double rate,
                      long accountId,
                      long rdealId) {
        // The implicit no-arg super constructor runs first, so value date, exec date, margin and
        // UPL keep their defaults. rdealID is written directly to the inherited field.
        setDealingDeskId(dealingDeskId);
        setCurrencyPairID(currencyPairId);
        setAmount(amount);
        setRate(rate);
        setAccountID(accountId);
        this.rdealID = rdealId;
    }

    public FxSpotDeal(FxSpotDeal fxSpotDeal) {
        // The base fields are copied first and then the spot fields. commission is not copied and
        // keeps its NaN default.
        super(fxSpotDeal);
        setWeight(fxSpotDeal.getWeight());
        setRealizedPL(fxSpotDeal.getRealizedPL());
        setRealizedPLInMarginCurrency(fxSpotDeal.getRealizedPLInMarginCurrency());
        setRealizedPLInDepositCurrency(fxSpotDeal.getRealizedPLInDepositCurrency());
        setLotSize(fxSpotDeal.getLotSize());
        setPreviousAmountCC(fxSpotDeal.getPreviousAmountCC());
        setVersion(fxSpotDeal.getVersion());
    }

    /**
     * Returns "null" for a null deal. The two parts are separated by a newline and a tab, whereas
     * toString joins them with no break.
     */
    public static String toReadableString(FxSpotDeal fxSpotDeal) {
        if (fxSpotDeal == null) {
            return "null";
        }

        final StringBuilder sb = new StringBuilder();
        fxSpotDeal.toStringFirstLine(sb);
        sb.append("\n\t");
        fxSpotDeal.toStringNextLine(sb);

        return sb.toString();
    }

    @Override
    public double updateUPL(IQuote quote) {
        // UPL = amount × closing price − amount × rate, in counter currency. Example: 1000 at rate
        // 1.10 closing at 1.12 gives 1120 − 1100 = 20; −1000 (short) gives −1120 + 1100 = −20.
        this.setUPL(this.getAmount() * getPriceToCloseDeal(quote) - this.getAmount() * this.getRate());
        return this.getUPL();
    }

    /**
     * Computes the UPL the default way; when a CFD parameter is present,
     * the computed UPL is multiplied by its multiplier.
     */
    @Override
    public double updateUPL(IQuote quote, Optional<CfdParam> cfdParamOptional) {
        double updatedUPL = updateUPL(quote);
        // case with cfd
        if (cfdParamOptional.isPresent()) {
            // Overwrites the UPL that updateUPL(quote) just stored, so the stored UPL and the
            // returned value both include the multiplier.
            this.setUPL(updatedUPL * cfdParamOptional.get().getMultiplier());
            return this.getUPL();
        }

        return updatedUPL;
    }

    @Override
    public void computeMargin(
            int leverage,
            long mmId, long mtId,
            String marginCurrency,
            String depositCurrency,
            ICurrencyPair currencyPair,
            IMMCurrencyConverter currencyConverter,
            Optional<CfdParam> cfdParamOptional,
            Function<Double, Double> base2DepositConverterByCommonRule)
                    throws CurrencyConversionException {
        // Weight must be computed first because the non-CFD branch of computeMargin reads
        // this.weight and this.weightInDepositCurrency.
        computeWeight(mmId, mtId, currencyPair, marginCurrency, depositCurrency, currencyConverter, cfdParamOptional);
        computeMargin(currencyPair, leverage, cfdParamOptional, base2DepositConverterByCommonRule);
    }

    @Override
    public CurrencyAmount accumulate(
            FxDeal newDeal,
            int leverage,
            ICurrencyPairsCache currencyPairCache,
            Optional<CfdParam> cfdParamOptional,
            Function<Double, Double> base2depositConverterByCommonRule) throws NotAccumulableException {
        // Rejects a deal that is not an FxSpotDeal, or that belongs to a different currency pair
        // or account. The message names only the type case.
        if (!(newDeal instanceof FxSpotDeal) || (newDeal.getCurrencyPairId() != this.getCurrencyPairId() || newDeal.getAccountID() != this.getAccountID())) {
            throw new NotAccumulableException("Can't accumulate FxSpotDeal and not FxSpotDeal");
        }
        FxSpotDeal newSpotDeal = (FxSpotDeal) newDeal;
        double newDealAmount = newSpotDeal.getAmount();
        // A zero-sized new deal changes nothing and returns null, meaning no P&L was realized.
        if (MathUtility.isEqualFloatZero(newDealAmount)) {
            return null;
        }
        // Records the pre-merge second amount before any amount or rate is changed below.
        setPreviousAmountCC(getSecondAmount(cfdParamOptional));
        IMMCurrencyPair currencyPair = currencyPairCache.getCurrencyPair(newDeal.getMarketMakerId(), getCurrencyPairId());

        // Same sign, so the position grows. Weights, deposit weights and UPL are summed. The new
        // rate is the summed second amounts divided by the new amount; for example, 2300 over 2000
        // gives 1.15. Returns null because nothing is realized.
        if (willTheDealAmountIncreased(newDealAmount)) {
            double newWeight = this.getWeight() + newSpotDeal.getWeight();
            // Computed before setAmount, so it uses this deal's old amount.
            double secondAmount = getSecondAmount() + newSpotDeal.getSecondAmount();
            setWeight(newWeight);
            setWeightInDepositCurrency(this.getWeightInDepositCurrency() + newSpotDeal.getWeightInDepositCurrency());
            setAmount(this.amount + newDealAmount);
            // Must run after the weight and amount updates above, because it reads this.weight,
            // this.weightInDepositCurrency and this.amount.
            computeMargin(currencyPair, leverage, cfdParamOptional, base2depositConverterByCommonRule);
            setUPL(this.getUPL() + newSpotDeal.getUPL());
            setRate(MathUtility.roundDouble(secondAmount / getAmount(), POSITION_RATE_PRECISION));
            return null;
        } else {
            double iMargin;
            double iWeight;
            double iUPL;
            double iRate;
            double remainPart;
            // Opposite sign, and the new deal is smaller in absolute value or nets the position to
            // near zero. The old position survives, scaled by remainPart = (new + old) / old.
            // Example: old 1000 at 1.10, new −400 at 1.15 gives remainPart 0.6 and realized −440 +
            // 460 = 20. On a full close remainPart is 0, so weight, margin and UPL become 0.
            if (willTheDealAmountDecreased(newDealAmount)) {
                iMargin = getMargin();
                iWeight = getWeight();
                iUPL = getUPL();
                iRate = getRate();
                remainPart = (newDealAmount + this.getAmount()) / this.getAmount();
                double newRealizedPL = newDealAmount * this.getRate() - newDealAmount * newSpotDeal.getRate();
                newRealizedPL = FxDealsUtils.computeAmountCc(cfdParamOptional, newRealizedPL);
                setRealizedPL(newRealizedPL);
            } else {
                // Reversal: the new deal outweighs the old one, so the new deal's figures survive,
                // scaled by (new + old) / new. Example: old 1000 at 1.10, new −1500 at 1.15 gives
                // 1/3; realized −(1100 − 1150) = 50. When the old amount is 0, remainPart is 1 and
                // realized is 0.
                iMargin = newSpotDeal.getMargin();
                iWeight = newSpotDeal.getWeight();
                iUPL = newSpotDeal.getUPL();
                iRate = newSpotDeal.getRate();
                remainPart = (newDealAmount + this.amount) / newDealAmount;
                double newRealizedPL = -MathUtility.roundDouble(this.amount * this.getRate() - this.amount * newSpotDeal.getRate(), POSITION_RATE_PRECISION);
                newRealizedPL = FxDealsUtils.computeAmountCc(cfdParamOptional, newRealizedPL);
                setRealizedPL(newRealizedPL);
            }
            // Amounts are summed only now, because both remainPart formulas above need the old
            // this.amount.
            setAmount(this.amount + newDealAmount);
            setWeight(MathUtility.roundDouble(iWeight * remainPart, CENTS));
            setMargin(MathUtility.roundDouble(iMargin * remainPart, CENTS));
            setUPL(MathUtility.roundDouble(iUPL * remainPart, POSITION_RATE_PRECISION));
            // In the decrease branch the old rate is kept; in the reversal branch the new deal's
            // rate is taken.
            setRate(MathUtility.roundDouble(iRate, POSITION_RATE_PRECISION));
            setRealizedPL(MathUtility.roundDouble(getRealizedPL(), POSITION_RATE_PRECISION));

            // Realized P&L is reported in the pair's counter currency, taken from the pair looked
            // up in the cache.
            return new CurrencyAmount(currencyPair.getCounterCurrencyId(), getRealizedPL());
        }
    }

    /**
     * True when the new deal is smaller in absolute value, or when the two amounts sum to within a
     * small tolerance of zero. In the second case a full close counts as a decrease.
     */
    private boolean willTheDealAmountDecreased(double newDealAmount) {
        return Math.abs(newDealAmount) < Math.abs(this.getAmount())
                || Math.abs(this.getAmount() + newDealAmount) < 9.999999747378752e-06;
    }

    private boolean willTheDealAmountIncreased(double newDealAmount) {
        // Requires strictly the same nonzero sign. If either amount is 0, accumulate takes the
        // reversal branch.
        return getAmount() > 0 && newDealAmount > 0 || getAmount() < 0 && newDealAmount < 0;
    }

    /**
     * Returns the part of the new deal that adds exposure. With the same sign, it is the whole
     * signed new amount. With opposite signs, it is the excess of the new absolute amount over the
     * old; for example, old 1000 and new −1500 gives 500, and new −400 gives 0. When the old
     * amount is 0, it is the absolute new amount.
     */
    @Override
    public double getCommissionAmount(FxDeal newDeal) {
        double newDealAmount = newDeal.getAmount();
        double oldAmount = getAmount();
        double result = 0;
        if (oldAmount > 0 && newDealAmount > 0 || oldAmount < 0 && newDealAmount < 0) {
            result = newDealAmount;
        } else {
            double newAbsAmount = Math.abs(newDealAmount);
            double oldAbsAmount = Math.abs(oldAmount);
            if (newAbsAmount > oldAbsAmount) {
                result = newAbsAmount - oldAbsAmount;
            }
        }
        return result;
    }

    public void computeWeight(
            long mmId, long mtId,
            ICurrencyPair currencyPair,
            String marginCurrency,
            String depositCurrency,
            IMMCurrencyConverter currencyConverter,
            Optional<CfdParam> cfdParamOptional) throws CurrencyConversionException {

        String firstCurrencyId = currencyPair.getBaseCurrencyId();
        double firstAmount = getAmount();
        // The multiplier is applied only when the CFD rule applies; .or(1.0) is a fallback for an
        // absent parameter.
        if (FxDealsUtils.shouldComputeMarginByCfdRule(cfdParamOptional, currencyPair)) {
            double multiplier = cfdParamOptional
                    .transform(CfdParam::getMultiplier)
                    .or(Double.valueOf(1.0));
            firstAmount = firstAmount * multiplier;
        }
        // Both weights are converted from the base currency, and each is converted and rounded
        // separately through FxDealsUtils.
        setWeight(FxDealsUtils.convertAndRound(mmId, mtId, firstAmount, firstCurrencyId, marginCurrency, currencyConverter));
        setWeightInDepositCurrency(FxDealsUtils.convertAndRound(mmId, mtId, firstAmount, firstCurrencyId, depositCurrency, currencyConverter));
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public double getWeightInDepositCurrency() {
        return weightInDepositCurrency;
    }

    public void setWeightInDepositCurrency(double weightInDepositCurrency) {
        this.weightInDepositCurrency = weightInDepositCurrency;
    }

    @Override
    public void replaceWith(FxDeal fxDeal) {
        super.replaceWith(fxDeal);
        setWeight(((FxSpotDeal) fxDeal).getWeight());
        setLotSize(((FxSpotDeal) fxDeal).getLotSize());
        setVersion(((FxSpotDeal) fxDeal).getVersion());
        setPreviousAmountCC(((FxSpotDeal) fxDeal).getPreviousAmountCC());
        setRealizedPL(((FxSpotDeal) fxDeal).getRealizedPL());
        setRealizedPLInMarginCurrency(((FxSpotDeal) fxDeal).getRealizedPLInMarginCurrency());
        setRealizedPLInDepositCurrency(((FxSpotDeal) fxDeal).getRealizedPLInDepositCurrency());
    }


    /**
     * Under the CFD rule, margin comes from the amount, leverage and CFD parameter, and the
     * deposit margin comes from the supplied converter function. Otherwise both margins come from
     * the stored weights, the leverage and CENTS, so the weights must already be current.
     */
    public void computeMargin(ICurrencyPair currencyPair, int leverage, Optional<CfdParam> cfdParamOptional,
                              Function<Double, Double> base2depositConverterByCommonRule) {
        if (FxDealsUtils.shouldComputeMarginByCfdRule(cfdParamOptional, currencyPair)) {
            this.margin = FxDealsUtils.computeCfdMargin(this.amount, leverage, cfdParamOptional);
            this.marginInDepositCurrency = base2depositConverterByCommonRule.apply(this.margin);
        } else {
            this.margin = FxDealsUtils.computeMarginFromWeight(this.weight, leverage, FxSpotDeal.CENTS);
            this.marginInDepositCurrency = FxDealsUtils.computeMarginFromWeight(this.weightInDepositCurrency, leverage, FxSpotDeal.CENTS);
        }
    }

    public double getRealizedPL() {
        return realizedPL;
    }

    public void setRealizedPL(double realizedPL) {
        this.realizedPL = realizedPL;
    }

    public int getLotSize() {
        return lotSize;
    }

    public void setLotSize(int lotSize) {
        this.lotSize = lotSize;
    }

    public double getPreviousAmountCC() {
        return previousAmountCC;
    }

    public void setPreviousAmountCC(double previousAmountCC) {
        this.previousAmountCC = previousAmountCC;
    }

    public double getRealizedPLInMarginCurrency() {
        return realizedPLInMarginCurrency;
    }

    public void setRealizedPLInMarginCurrency(double realizedPLInMarginCurrency) {
        this.realizedPLInMarginCurrency = realizedPLInMarginCurrency;
    }

    public double getRealizedPLInDepositCurrency() {
        return realizedPLInDepositCurrency;
    }

    public void setRealizedPLInDepositCurrency(double realizedPLInDepositCurrency) {
        this.realizedPLInDepositCurrency = realizedPLInDepositCurrency;
    }

    /**
     * The lot size is updated first. UPL is then recomputed from the last quote for the account's
     * MT id and this pair, and finally weight and margin are recomputed.
     */
    public void updateDeal(IFxDealSettingsRO fxDealSettings,
            IAccount account,
            ILastMMQuotesCache lastQuoteCache,
            ICurrencyPair currencyPair,
            IMMCurrencyConverter currencyConverter,
            Optional<CfdParam> cfdParamOptional,
            Function<Double, Double> base2DepositConverterByCommonRule)
            throws CurrencyConversionException {
        setLotSize(fxDealSettings.getLotSize());
        updateUPL(
                lastQuoteCache.getLastMTQuote(account.getMTId(), this.getCurrencyPairId()),
                cfdParamOptional);
        computeMargin(
                fxDealSettings.getLeverage(),
                account.getMMId(),
                account.getMTId(),
                account.getMarginCurrencyID(),
                account.getDepositCurrencyID(),
                currencyPair,
                currencyConverter,
                cfdParamOptional,
                base2DepositConverterByCommonRule);
    }

    @Override
    public FxSpotDeal clone() {
        // After super.clone, three spot fields are set explicitly on the copy.
        FxSpotDeal deal = (FxSpotDeal) super.clone();
        deal.setPreviousAmountCC(this.getPreviousAmountCC());
        deal.setRealizedPLInMarginCurrency(this.getRealizedPLInMarginCurrency());
        deal.setRealizedPLInDepositCurrency(this.getRealizedPLInDepositCurrency());
        return deal;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        toStringFirstLine(sb);
        toStringNextLine(sb);
        return sb.toString();
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    private void toStringFirstLine(StringBuilder sb) {
        // The dealDesk label prints getMarketMakerId().
        sb.append("RDealId=").append(getRDealID()).append(" dealId=").append(getDealID())
                .append(" version=").append(this.version).append(" cpId=").append(getCurrencyPairId())
                .append(" amount=").append(getAmount()).append(" UPL=").append(getUPL())
                .append(" UPLinMC=").append(getUPLInMarginCurrency())
                .append(" rate=").append(rate)
                .append(" weight=").append(weight)
                .append(" dealDesk=").append(getMarketMakerId());
    }

    private void toStringNextLine(StringBuilder sb) {
        sb.append(" margin=").append(margin)
                .append(" VDate=").append(getValueDate())
                .append(" execTime=").append(getExecDate())
                .append(" accId=").append(getAccountID())
                .append(" lotSize=").append(lotSize)
                .append(" prevAmntCC=").append(getPreviousAmountCC())
                .append(" realizedPL=").append(getRealizedPL())
                .append(" realizedPLInMC=").append(getRealizedPLInMarginCurrency())
                .append(" realizedPLInDC=").append(getRealizedPLInDepositCurrency())
                .append(" commission=").append(commission);
    }

    public CurrencyAmount getCommission() {
        return commission;
    }

    public void setCommission(CurrencyAmount commission) {
        this.commission = commission;
    }
}

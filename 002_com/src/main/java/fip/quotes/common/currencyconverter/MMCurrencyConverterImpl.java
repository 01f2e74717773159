/*
 * Adapts the shared CurrencyConverter to quote sources for a market maker or a trader. Each public
 * conversion builds a fresh quote supplier bound to the market maker id, and to the trader id or a
 * point in time where needed. It then hands that supplier, sometimes with a mid-price rate
 * converter, to one CurrencyConverter. That converter gets its currency-pair list from
 * currencyPairsCache by market maker id. Every supplier first resolves the symbol to a pair
 * through the same cache and returns null when no pair is found. All fields are final and set once
 * in the constructor.
 */
package fip.quotes.common.currencyconverter;

import fip.base.common.cp.ICurrencyPair;
import fip.mmaker.common.cp.ICurrencyPairsCache;
import fip.mmaker.common.cp.IMMCurrencyPair;
import fip.mmaker.common.mm.IMMakerCache;
import fip.quotes.common.IQuote;
import fip.quotes.common.currencyconverter.CurrencyConverter.CurrencyPairListProvider.Cp;
import fip.quotes.common.currencyconverter.CurrencyConverter.IQuoteSupplier;
import fip.quotes.common.currencyconverter.CurrencyConverter.IRateConverter;
import fip.quotes.common.quotecache.ILastQuotesCache;

import java.util.Date;
import java.util.stream.Collectors;

@SuppressWarnings("JavadocReference")
public class MMCurrencyConverterImpl implements IMMCurrencyConverter {

    private final ICurrencyPairsCache currencyPairsCache;
    private final ILastQuotesCache lastQuotesCache;
    private final ILastBankQuotesSupplier lastBankQuotesSupplier;
    private final IRateConverter commonRuleRateConverter;
    private final IMMakerCache mmCache;
    private final CurrencyConverter currencyConverter;

    /**
     * Constructor.
     * 
     * @param lastQuotesCache Last (integrated, trecom) quotes cache
     * @param currencyPairsCache
     * @param mmCache Market Makers cache (integrated and rtecom mmakers)
     * @param lastBankQuotesSupplier
     */
    public MMCurrencyConverterImpl(ILastQuotesCache lastQuotesCache, ICurrencyPairsCache currencyPairsCache,
            IMMakerCache mmCache, ILastBankQuotesSupplier lastBankQuotesSupplier) {
        this.mmCache = mmCache;
        this.lastQuotesCache = lastQuotesCache;
        this.currencyPairsCache = currencyPairsCache;
        this.lastBankQuotesSupplier = lastBankQuotesSupplier;
        // Mid-price rule: the rate is (ask + bid) / 2. Example: ask 1.2002 and bid 1.1998 give a
        // mid of 1.2, so directConversion(100) = 120 and indirectConversion(120) = 2 * (120 / 2.4)
        // = 100. If ask + bid is zero, the indirect division is plain double arithmetic and yields
        // Infinity or NaN rather than an exception.
        commonRuleRateConverter = new IRateConverter() {
            @Override
            public double directConversion(double amount, IQuote quote) {
                // Evaluated left to right as (amount / 2) * (ask + bid), which equals amount times
                // the mid price.
                return amount / 2.0 * (quote.getAsk() + quote.getBid());
            }

            @Override
            public double indirectConversion(double amount, IQuote quote) {
                return 2.0 * (amount / (quote.getAsk() + quote.getBid()));
            }

            @Override
            public String toString() {
                return "commonRuleRateConverter#" + hashCode();
            }
        };
        // The function maps a market maker id to that market maker's pairs, wrapped as Cp. The
        // cache is read each time the converter invokes the function, so the pair list is never
        // held here.
        currencyConverter = new CurrencyConverter(mmId -> {
            return currencyPairsCache.getCurrencyPairsList(mmId).stream().map(CpImpl::new).collect(Collectors.toList());
        });
    }

    /**
     * Uses the mid-price converter together with the trader-specific quote source.
     */
    @Override
    public double convertMTCurrencyByCommonRule(long mmId, long mtUserId, String sourceCurrency,
            String destinationCurrency, double amount) throws CurrencyConversionException {
        return convertCurrencyImpl(sourceCurrency, destinationCurrency, amount, commonRuleRateConverter,
                getMTQuoteSupplier(mmId, mtUserId));
    }

    /**
     * Calls the overload without a rate converter, so the rate rule is whatever CurrencyConverter
     * applies by default, not the mid-price rule.
     */
    @Override
    public double convertMTCurrency(long mmId, long mtUserId, String sourceCurrency, String destinationCurrency,
            double amount) throws CurrencyConversionException {
        return currencyConverter.convertCurrency(sourceCurrency, destinationCurrency, amount,
                getMTQuoteSupplier(mmId, mtUserId));
    }

    @Override
    public double convertMMCurrencyByCommonRule(long mmId, String sourceCurrency, String destinationCurrency, double amount)
            throws CurrencyConversionException {
        return convertCurrencyImpl(sourceCurrency, destinationCurrency, amount, commonRuleRateConverter,
                getMMQuoteSupplier(mmId));
    }

    /**
     * Quotes come from the caller-supplied quotesService at the given time instead of from the
     * last-quote caches.
     */
    @Override
    public double convertMTCurrencyforTime(long mmId, long mtUserId, String sourceCurrency,
            String destinationCurrency, double amount, Date time, IQuotesServiceSupplier quotesService)
            throws CurrencyConversionException {
        return currencyConverter.convertCurrency(sourceCurrency, destinationCurrency, amount,
                new TimeQuoteSupplier(mmId, mtUserId, time, quotesService));
    }

    /**
     * A new supplier is created on every call, and no supplier is reused across conversions.
     */
    private IQuoteSupplier getMTQuoteSupplier(long mmId, long mtUserId) {
        return new MTQuoteSupplier(mmId, mtUserId);
    }

    /**
     * Builds the symbol as base + "/" + counter, so "EUR" and "USD" give "EUR/USD". Returns null
     * if either id is null, or if the market maker has no pair with that symbol.
     */
    @Override
    public IQuote getMTQoute(String baseCurrencyId, final String counterCurrencyId, long mmId, long mtUserId) {
        IQuoteSupplier quoteSupplier = getMTQuoteSupplier(mmId, mtUserId);
        if (baseCurrencyId != null && counterCurrencyId != null) {
            String cpSymbol = baseCurrencyId + "/" + counterCurrencyId;
            return quoteSupplier.getQuote(cpSymbol);
        }
        return null;
    }

    private IQuoteSupplier getMMQuoteSupplier(long mmId) {
        return new MMQuoteSupplier(mmId);
    }

    private double convertCurrencyImpl(String sourceCurrency, String destinationCurrency, double amount,
            IRateConverter rateConverter, IQuoteSupplier quoteSupplier) throws CurrencyConversionException {
        return currencyConverter.convertCurrency(sourceCurrency, destinationCurrency, amount, rateConverter,
                quoteSupplier);
    }

    /**
     * The bank quote is keyed by market maker id and pair id. It is used only by MTQuoteSupplier
     * for integrated market makers.
     */
    private IQuote getBankQuote(long mmId, ICurrencyPair currencyPair) {
        return lastBankQuotesSupplier.getLastBankQuote(mmId, currencyPair.getId());
    }

    /**
     * Supplies last quotes at market maker level, with no trader involved.
     */
    private class MMQuoteSupplier implements IQuoteSupplier {
        private final long mmId;

        private MMQuoteSupplier(long mmId) {
            this.mmId = mmId;
        }

        @Override
        public long getMarketMakerId() {
            return mmId;
        }

        @Override
        public IQuote getQuote(String cpSymbol) {
            IQuote result = null;
            ICurrencyPair currencyPair = currencyPairsCache.getCurrencyPair(mmId, cpSymbol);
            if (currencyPair != null) {
                result = lastQuotesCache.getLastMMQuote(mmId, currencyPair.getId());
            }
            return result;
        }
    }

    /**
     * Supplies the quotes a given trader sees at a market maker.
     */
    private class MTQuoteSupplier implements IQuoteSupplier {
        private final long mmId;
        private final long mtUserId;

        private MTQuoteSupplier(long mmId, long mtUserId) {
            this.mmId = mmId;
            this.mtUserId = mtUserId;
        }

        @Override
        public long getMarketMakerId() {
            return mmId;
        }

        @Override
        public IQuote getQuote(String cpSymbol) {
            IQuote result = null;
            ICurrencyPair currencyPair = currencyPairsCache.getCurrencyPair(mmId, cpSymbol);
            if (currencyPair != null) {
                // Integrated market makers prefer the bank quote and fall back to the trader's
                // last quote when none exists. All other market makers go straight to the trader's
                // last quote.
                if (mmCache.isIntegratedMm(mmId)) {
                    result = getBankQuote(mmId, currencyPair);
                    if (result == null) {
                        result = lastQuotesCache.getLastMTQuote(mmId, mtUserId, currencyPair.getId());
                    }
                } else {
                    // it's a rtecom mm
                    result = lastQuotesCache.getLastMTQuote(mmId, mtUserId, currencyPair.getId());
                }
            }
            return result;
        }
    }

    /**
     * Looks quotes up as of a fixed date through an external service. The date is passed on
     * unchanged.
     */
    private class TimeQuoteSupplier implements IQuoteSupplier {
        private final long mmId;
        private final long mtUserId;
        private final Date date;
        private final IQuotesServiceSupplier quotesService;

        private TimeQuoteSupplier(long mmId, long mtUserId, Date date, IQuotesServiceSupplier quotesService) {
            this.mmId = mmId;
            this.mtUserId = mtUserId;
            this.date = date;
            this.quotesService = quotesService;
        }

        @Override
        public long getMarketMakerId() {
            return mmId;
        }

        @Override
        public IQuote getQuote(String cpSymbol) {
            IQuote result = null;
            ICurrencyPair currencyPair = currencyPairsCache.getCurrencyPair(mmId, cpSymbol);
            if (currencyPair != null) {
                result = quotesService.findQuote(mtUserId, mmId, currencyPair.getId(), date);
            }
            return result;
        }
    }

    /**
     * Wraps an IMMCurrencyPair so the converter can read its symbol and its currencies.
     */
    private static class CpImpl implements Cp {

        private final IMMCurrencyPair currencyPair;

        CpImpl(IMMCurrencyPair currencyPair) {
            this.currencyPair = currencyPair;
        }

        @Override
        public String getSymbol() {
            return currencyPair.getSymbol();
        }

        @Override
        public String getCounterCurrencyId() {
            return currencyPair.getCounterCurrencyId();
        }

        @Override
        public String getBaseCurrencyId() {
            return currencyPair.getBaseCurrencyId();
        }

        /**
         * Orders by the wrapped pair's own comparison. Any Cp that is not a CpImpl compares as
         * equal (0).
         */
        @Override
        public int compareTo(Cp o) {
            int result = 0;
            if (o instanceof CpImpl) {
                result = this.currencyPair.compareTo(((CpImpl) o).currencyPair);
            }
            return result;
        }
    }
}

/*
 * Converts an amount between two currencies using quotes looked up by symbols of the form
 * "SOURCE/DESTINATION". A conversion first tries a single pair in either direction, then a route
 * through USD or EUR. Next it tries each currency that shares a pair with the source in the market
 * maker's pair list, and finally a three-leg route through a currency reachable from such a
 * neighbour. Internally NaN means no route was found, and only the public method turns a full
 * failure into a CurrencyConversionException. How a quote's rate is applied is left to an
 * IRateConverter, with a buy/sell default built in the constructor.
 */
package fip.quotes.common.currencyconverter;

import fip.quotes.common.IQuote;
import fip.utils.core.util.MathUtility;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.Nullable;

public class CurrencyConverter {

    /**
     * Supplies the currency pairs searched in the reachable steps.
     */
    private final CurrencyPairListProvider currencyPairListProvider;
    private final IRateConverter defaultBuySellRateConverter;

    public CurrencyConverter(CurrencyPairListProvider currencyPairListProvider) {

        this.currencyPairListProvider = Objects.requireNonNull(currencyPairListProvider,
                "currencyPairListProvider can not be null");
        // Default rule: a direct quote multiplies the amount by quote.getRate(-amount), and an
        // inverse quote divides it by quote.getRate(amount), so the sign passed to getRate is
        // flipped between the two directions.
        defaultBuySellRateConverter = new IRateConverter() {
            @Override
            public double directConversion(double amount, IQuote quote) {
                return amount * quote.getRate(-amount);
            }

            @Override
            public double indirectConversion(double amount, IQuote quote) {
                return amount / quote.getRate(amount);
            }

            @Override
            public String toString() {
                return "buySellConverter#" + this.hashCode();
            }

        };
    }

    /**
     * Runs the same search as the overload below, using the built-in buy/sell rate converter.
     */
    public double convertCurrency(String sourceCurrency, String destinationCurrency, double amount,
            IQuoteSupplier quoteSupplier) throws CurrencyConversionException {
        return convertCurrency(sourceCurrency, destinationCurrency, amount,
                defaultBuySellRateConverter, quoteSupplier);
    }

    /**
     * Converts currencies using this rule: <br>
     * <ul>
     * <li>If the quote that provides the conversion is aligned with the conversion direction: direct</li>
     * <li>If the quote that provides the conversion is inverted with respect to the conversion direction: inverse</li>
     * </ul>
     *
     * @throws CurrencyConversionException if no chain of quotes allows the conversion
     */
    public double convertCurrency(String sourceCurrency, String destinationCurrency, double amount,
                                  IRateConverter rateConverter, IQuoteSupplier quoteSupplier) throws CurrencyConversionException {
        Objects.requireNonNull(rateConverter, "rateConverter can no be null");
        Objects.requireNonNull(quoteSupplier, "quoteSupplier can no be null");
        Objects.requireNonNull(sourceCurrency, "sourceCurrency can no be null");
        Objects.requireNonNull(destinationCurrency, "destinationCurrency can no be null");

        // When source and destination are the same, or MathUtility counts the amount as zero, the
        // amount is returned unchanged and no quote is looked up.
        if (sourceCurrency.equals(destinationCurrency) || MathUtility.isEqualZero(amount)) {
            return amount;
        }

        // 0. Direct or inverse
        double result = convert(sourceCurrency, destinationCurrency, amount, rateConverter, quoteSupplier);
        if (!Double.isNaN(result)) return result;

        // 1. Middle USD or EUR
        result = convertUsingMiddleCurrency(sourceCurrency, new String[]{"USD", "EUR"},
                destinationCurrency, amount, rateConverter, quoteSupplier);
        if (!Double.isNaN(result)) return result;

        // 2. Middle reachable
        Collection<String> reachableSet = computeReachable(sourceCurrency, quoteSupplier);
        // If the first leg succeeds but the second fails, the next middle currency is tried.
        result = convertUsingMiddleCurrency(sourceCurrency, reachableSet.toArray(new String[reachableSet.size()]),
                destinationCurrency, amount, rateConverter, quoteSupplier);
        if (!Double.isNaN(result)) return result;

        // 3. Using reachable sources
        double newAmount;
        // Each first leg's result feeds the next attempt. If the first leg finds no quote,
        // newAmount is NaN; NaN times or divided by any rate stays NaN, so with the default
        // converter that candidate fails and the loop moves on.
        for (String newSourceCurrency : reachableSet) {
            newAmount = convert(sourceCurrency, newSourceCurrency, amount, rateConverter, quoteSupplier);

            // 4. Using another middle from reachable source
            Collection<String> newReachableSet = computeReachable(newSourceCurrency, quoteSupplier);
            result = convertUsingMiddleCurrency(newSourceCurrency, newReachableSet.toArray(new String[newReachableSet.size()]),
                    destinationCurrency, newAmount, rateConverter, quoteSupplier);
            if (!Double.isNaN(result)) return result;
        }

        // Fail
        throw new CurrencyConversionException("Can't convertCurrency currency from " + sourceCurrency
                + " to " + destinationCurrency + ": there is not necessary currency pair or quote.");
    }

    /**
     * Tries "SOURCE/DESTINATION" with the direct rule, otherwise "DESTINATION/SOURCE" with the
     * inverse rule, and returns NaN when neither quote exists. Example with the default converter
     * and an EUR/USD rate of 1.1: 100 EUR to USD gives 100 * 1.1 = 110. Converting 110 USD to EUR
     * finds no USD/EUR quote, falls back to EUR/USD and gives 110 / 1.1 = 100.
     */
    private double convert(String sourceCurrency, String destinationCurrency, double amount,
                           IRateConverter rateConverter, IQuoteSupplier quoteSupplier) {
        double result = Double.NaN;
        String cpSymbol = sourceCurrency + "/" + destinationCurrency;
        IQuote conversionQuote = quoteSupplier.getQuote(cpSymbol);
        if (conversionQuote != null) {
            result = rateConverter.directConversion(amount, conversionQuote);

        } else {
            cpSymbol = destinationCurrency + "/" + sourceCurrency;
            conversionQuote = quoteSupplier.getQuote(cpSymbol);
            if (conversionQuote != null) {
                result = rateConverter.indirectConversion(amount, conversionQuote);
            }
        }
        return result;
    }

    /**
     * Tries middle currencies in array order and returns the first two-leg result that is not NaN.
     * A middle whose first leg succeeds but whose second leg fails is skipped. Returns NaN when
     * none works, including for an empty array.
     */
    private double convertUsingMiddleCurrency(String sourceCurrency, String[] middleCurrencies,
                                              String destinationCurrency, double amount,
                                              IRateConverter rateConverter, IQuoteSupplier quoteSupplier) {
        double result = Double.NaN;
        for (String middleCurrency : middleCurrencies) {
            double middleAmount = convert(sourceCurrency, middleCurrency, amount, rateConverter, quoteSupplier);
            if (!Double.isNaN(middleAmount)) {
                result = convert(middleCurrency, destinationCurrency, middleAmount, rateConverter, quoteSupplier);
                if (!Double.isNaN(result)) return result;
            }
        }
        return result;
    }

    /**
     * Copies the pair list for the supplier's market maker id before sorting, so the provider's
     * collection is not reordered. Sorting by Cp's natural order fixes the order in which middles
     * are tried. One entry is produced per matching pair, without removing repeats.
     */
    private List<String> computeReachable(String sourceCurrency, IQuoteSupplier quoteSupplier) {
        List<String> result = new ArrayList<>();
        List<CurrencyPairListProvider.Cp> immCurrencyPairs = new ArrayList<>(currencyPairListProvider
                .getCurrencyPairsList(quoteSupplier.getMarketMakerId()));
        Collections.sort(immCurrencyPairs);
        for (CurrencyPairListProvider.Cp immCurrencyPair : immCurrencyPairs) {
            Optional<String> middleCurrencyOption = computeMiddleCurrency(sourceCurrency, immCurrencyPair);
            middleCurrencyOption.ifPresent(result::add);
        }
        return result;
    }

    private Optional<String> computeMiddleCurrency(String sourceCurrency, CurrencyPairListProvider.Cp immCurrencyPair) {
        // The symbol is matched by substring, and for a match the other side of the pair is
        // returned. With source USD, EUR/USD, whose counter is USD, yields EUR, and USD/JPY yields
        // its counter JPY.
        if (immCurrencyPair.getSymbol().contains(sourceCurrency)) {
            return Optional.of(immCurrencyPair.getCounterCurrencyId().equals(sourceCurrency)?
                    immCurrencyPair.getBaseCurrencyId(): immCurrencyPair.getCounterCurrencyId());
        }
        return Optional.empty();
    }

    // Interfaces ---------------------------------------------------------------------------------

    public interface CurrencyPairListProvider {

        /**
         * Comparable so that computeReachable can sort pairs into a fixed search order.
         */
        interface Cp extends Comparable<Cp>{
            String getSymbol();

            String getCounterCurrencyId();

            String getBaseCurrencyId();
        }

        Collection<Cp> getCurrencyPairsList(long dealingDeskId);
    }

    public interface IQuoteSupplier {
        /**
         * A null result means no quote exists for that symbol, which convert treats as no route in
         * that direction.
         */
        @Nullable
        IQuote getQuote(String symbol);

        /**
         * Its value selects the pair list that computeReachable searches.
         */
        long getMarketMakerId();
    }

    /**
     * directConversion is called for a quote whose symbol is source/destination, and
     * indirectConversion for one quoted the other way round.
     */
    public interface IRateConverter {
        double directConversion(double amount, IQuote quote);

        double indirectConversion(double amount, IQuote quote);
    }

}

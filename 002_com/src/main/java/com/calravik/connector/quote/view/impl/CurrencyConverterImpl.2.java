package com.calravik.connector.quote.view.impl;

import com.calravik.connector.core.AbstractService;
import com.calravik.connector.core.ServiceEnvironment;
import com.calravik.connector.quote.CurrencyConverter;
import com.calravik.connector.quote.common.CurrencyPair;
import com.calravik.connector.quote.common.Quote;
import com.calravik.connector.quote.common.UnknownCurrencyPairException;
import com.calravik.connector.quote.view.LastQuoteCache;

import fip.utils.core.util.MathUtility;

public class CurrencyConverterImpl extends AbstractService implements CurrencyConverter {

    private final LastQuoteCache lastQuoteCache = getService(LastQuoteCache.class);

    public CurrencyConverterImpl(ServiceEnvironment environment) {
        super(environment);
    }

    @Override
    public double convertRTCurrency(String fromCurrency, String toCurrency, double amount) throws IllegalArgumentException {
        if (fromCurrency == null || toCurrency == null) {
            throw new IllegalArgumentException(STRINGS[5]+fromCurrency+STRINGS[1]+toCurrency);
        }
        if (fromCurrency.equals(toCurrency) || MathUtility.isEqualZero(amount)) {
            return amount;
        }

        CurrencyPair currencyPair = CurrencyPair.getInstance(fromCurrency+""+toCurrency);

        Quote quote = null;
        try {
            quote = lastQuoteCache.getLastQuote(currencyPair);
        } catch (UnknownCurrencyPairException e) {
        }

        if (quote != null) {
            return directConversion(amount, quote);
        }

        currencyPair = CurrencyPair.getInstance(toCurrency+""+fromCurrency);

        try {
            quote = lastQuoteCache.getLastQuote(currencyPair);
        } catch (UnknownCurrencyPairException e) {
        }

        if (quote != null) {
            return indirectConversion(amount,quote);
        }

        if (STRINGS[3].equals(fromCurrency) || STRINGS[2].equals(toCurrency)) {
            throw new IllegalArgumentException(STRINGS[9]+fromCurrency+STRINGS[6]+toCurrency+STRINGS[8]);
        }

        // no quote for either direction: convert through an intermediate currency
        double rt1sum = convertRTCurrency(fromCurrency, STRINGS[0], amount);
        double rt2sum = convertRTCurrency(STRINGS[7], toCurrency, rt1sum);

        return rt2sum;
    }

    private double getRate(double amount, Quote quote) {
        if (amount > 0)
            return quote.getAskPrice();
        if (amount < 0)
            return quote.getBidPrice();
        else
            return 0.0d;
    }

    private double directConversion(double amout, Quote quote) {

        return amout * getRate(-amout, quote);
    }

    private double indirectConversion(double amout, Quote quote) {
        return amout / getRate(amout, quote);
    }

    private static final String[] STRINGS = {decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")) };

    private static char[] prepare(String value) {

        char[] chars = value.toCharArray();
        if (chars.length < 2) {

            chars[0] = ((char)(chars[0] ^ 0x53));
        }
        return chars;
    }

    // XORs each character with a key that cycles over five values
    private static String decode(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 106;
                    break;
                case 1:
                    key = 54;
                    break;
                case 2:
                    key = 1;
                    break;
                case 3:
                    key = 92;
                    break;
                default:
                    key = 83;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}

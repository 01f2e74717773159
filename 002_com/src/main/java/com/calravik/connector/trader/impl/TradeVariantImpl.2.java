package com.calravik.connector.trader.impl;

import com.calravik.connector.quote.common.CurrencyPair;
import com.calravik.connector.quote.common.UnknownCurrencyPairException;
import com.calravik.connector.trader.TradeVariant;
import com.google.common.base.Preconditions;

import java.util.Map;

/**
 * Trade variant holding lot sizes and leverages per currency pair.
 */
class TradeVariantImpl implements TradeVariant {

    public static final long ID_UNDEFINED = 0l;
    private final long id;
    private final String name;
    private final String description;
    private final Map lotSizes;
    private final Map leverages;
    private static final String[] messages = {
        xorString(xorChars("")),
        xorString(xorChars("")),
        xorString(xorChars("")),
        xorString(xorChars("")),
        xorString(xorChars(""))
    };

    /**
     * Constructs a TradeVariantImpl.
     * @param id id
     * @param name name
     * @param lotSizes lot sizes
     * @param leverages leverages
     * @param description description
     */
    public TradeVariantImpl(long id, String name, Map lotSizes, Map leverages, String description) {
        Preconditions.checkNotNull(lotSizes, messages[1]);
        Preconditions.checkNotNull(leverages, messages[2]);

        this.id = id;
        this.name = name;
        this.lotSizes = lotSizes;
        this.leverages = leverages;
        this.description = description;
    }

    public long getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public double getLotSize(CurrencyPair pair) throws UnknownCurrencyPairException {
        Double amount = (Double) lotSizes.get(pair);
        try {
            if (amount == null) {
                throw new UnknownCurrencyPairException(messages[4] + pair);
            }
        } catch (UnknownCurrencyPairException e) {
            throw e;
        }
        return amount;
    }

    @Override
    public double getLeverage(CurrencyPair pair)
            throws UnknownCurrencyPairException {
        Double amount = (Double) leverages.get(pair);
        try {
            if (amount == null) {
                throw new UnknownCurrencyPairException(messages[0] + pair);
            }
        } catch (UnknownCurrencyPairException e) {
            throw e;
        }
        return amount;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (id == ID_UNDEFINED) {
            return false;
        }

        if (!(o instanceof TradeVariantImpl)) {
            return false;
        }

        TradeVariantImpl other = (TradeVariantImpl) o;

        return id == other.id;
    }

    @Override
    public int hashCode() {
        return com.calravik.connector.core.a.hashCode(id);
    }

    @Override
    public String toString() {
        return messages[3] + id + "" + name + "";
    }

    /**
     * Converts the literal to a char array, XORing the first char of a short literal.
     * @param s the literal
     *
     * @return char[] the chars of the literal
     */
    private static char[] xorChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2)
            chars[0] ^= 0x66;
        return chars;
    }

    /** XORs each char with a key cycling over five values.
     * @param s char[]
     *
     * @return String - returns interned String for String pool
     *
     */
    private static String xorString(char[] s) {
        int len = s.length;

        int redKey = 0;
        for (int i = 0; i < len; i++) {
            switch (i % 5) {
                case 0:
                    redKey = 9;
                    break;
                case 1:
                    redKey = 103;
                    break;
                case 2:
                    redKey = 124;
                    break;
                case 3:
                    redKey = 105;
                    break;
                default:
                    redKey = 102;
                    break;
            }
            s[i] ^= redKey;
        }

        return new String(s).intern();
    }
}

/*
 * Value object for a market order that has no rate of its own: it expects OrderType.TRUE_MARKET,
 * reports NaN as its rate and sends visitors to visitMarketOrder. Construction passes straight to
 * AbstractSingleOrderValue, and toString places the account id, currency pair and size between
 * strings from a static table that is built once at class load.
 */
package com.calravik.connector.order.place;

import com.calravik.connector.order.common.MarketOrder;
import com.calravik.connector.order.common.OrderType;
import com.calravik.connector.order.common.OrderVisitor;
import com.calravik.connector.quote.common.CurrencyPair;

/**
 * Value implementation of {@link com.calravik.connector.order.common.MarketOrder}
 */
public class MarketOrderValueImpl extends AbstractSingleOrderValue implements MarketOrder {

    public MarketOrderValueImpl(long id, long accountId, CurrencyPair currencyPair, double size) {
        super(id, accountId, currencyPair, size);
    }

    /**
     * Passes -1 as the id, the same value OrderBuilder uses for an id that was never set.
     */
    public MarketOrderValueImpl(long accountId, CurrencyPair currencyPair, double size) {
        this(-1, accountId, currencyPair, size);
    }

    @Override
    OrderType getExpectedOrderType() {
        return OrderType.TRUE_MARKET;
    }

    @Override
    public void inviteVisitor(OrderVisitor visitor) {
        visitor.visitMarketOrder(this);
    }

    /**
     * NaN rather than 0, so a missing rate cannot be taken for a real price.
     */
    @Override
    public double getRate() {
        return Double.NaN;
    }

    @Override
    public String toString() {
        return parts[2] + getAccountId() + parts[0] + getCurrencyPair() + parts[1] + getSize() + '}';
    }

    private final static String[] parts =
    {
        fromXorChars(toXorChars("")),
        fromXorChars(toXorChars("")),
        fromXorChars(toXorChars(""))
    };

    private static char[] toXorChars(String source) {
        char[] chars = source.toCharArray();
        if(chars.length < 2) {
            chars[0] ^= 18;
        }
        return chars;
    }

    /**
     * Changes the array in place by XOR-ing each char with one of five keys chosen by index modulo
     * 5, then returns the interned string.
     */
    private static String fromXorChars(char[] chars) {
        for (int i = 0, len = chars.length; i < len; ++i) {
            char c = chars[i];
            int fact;
            switch(i % 5) {
                case 0:
                    fact = 45;
                    break;
                case 1:
                    fact = 14;
                    break;
                case 2:
                    fact = 126;
                    break;
                case 3:
                    fact = 12;
                    break;
                default:
                    fact = 18;
            }
            chars[i] = (char)(c ^ fact);
        }
        return new String(chars).intern();
    }

}

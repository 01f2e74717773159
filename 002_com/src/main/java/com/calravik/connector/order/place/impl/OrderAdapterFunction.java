/*
 * Turns an array of fip Orders into one connector Order by wrapping it in an OrderAdapter. Input
 * is checked with Guava Preconditions before anything is built.
 */
package com.calravik.connector.order.place.impl;

import com.google.common.base.Function;
import com.google.common.base.Preconditions;

import fip.orders.common.Order;

class OrderAdapterFunction implements Function<Order[], com.calravik.connector.order.common.Order> {
    final d outer;
    private static final String[] strings = {toText(toChars("")),
            toText(toChars(""))};

    OrderAdapterFunction(final d outer) {
        this.outer = outer;
    }

    public com.calravik.connector.order.common.Order apply(final Order[] orders) {
        // A null array fails with NullPointerException and an empty one with
        // IllegalArgumentException, so orders[0] below is always present.
        Preconditions.checkNotNull(orders, OrderAdapterFunction.strings[1]);
        Preconditions.checkArgument(orders.length > 0, OrderAdapterFunction.strings[0]);
        // A single order is wrapped alone, and a longer array is wrapped whole. In both cases the
        // second argument comes from d._access$2000 applied to the first order only. For example,
        // {a, b} gives new OrderAdapter({a, b}, d._access$2000(outer, a)).
        return (orders.length == 1) ? new OrderAdapter(orders[0], d._access$2000(this.outer, orders[0])) : new OrderAdapter(orders, d._access$2000(this.outer, orders[0]));
    }

    // First step of decoding an obfuscated string literal.
    private static char[] toChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            charArray[0] ^= '=';
        }
        return charArray;
    }

    // Second step: XORs each character with a repeating five-character key.
    private static String toText(final char[] chars) {
        for (int length = chars.length, i = 0; i < length; ++i) {
            final char ch = chars[i];
            final char key;
            switch (i % 5) {
                case 0: {
                    key = 'c';
                    break;
                }
                case 1: {
                    key = '&';
                    break;
                }
                case 2: {
                    key = 'y';
                    break;
                }
                case 3: {
                    key = 'i';
                    break;
                }
                default: {
                    key = '=';
                    break;
                }
            }
            chars[i] = (char)(ch ^ key);
        }
        return new String(chars).intern();
    }
}

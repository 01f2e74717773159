/*
 * Guava Function that turns a Long into text by appending it to a fixed prefix, which is built
 * once when the class loads.
 */
package com.calravik.connector.order.place.impl;

import com.google.common.base.Function;

final class PrefixedLongToString implements Function<Long, String>
{
    private static final String prefix = decode(toChars(""));

    @Override
    public String apply(Long side)
    {
        // String concatenation renders a null argument as the text null, so a null input throws
        // nothing.
        return prefix + side;
    }

    private static char[] toChars(String s)
    {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0xe;
        }
        return chars;
    }

    // XOR-decodes an embedded string with a five-value cycling key
    private static String decode(char[] chars)
    {
        // Each character's key depends on its index modulo 5, so index 8 uses the case 3 key.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0: key = 34; break;
                case 1: key = 32; break;
                case 2: key = 116; break;
                case 3: key = 51; break;
                default: key = 14; break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}

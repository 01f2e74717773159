/*
 * Non-instantiable factory that picks a RateCheckerHelper for a pending order type. LIMIT yields a
 * LimitRateChecker and STOP yields a StopRateChecker, and both get the same rate-control cache and
 * identifiers. Every other type is rejected. Each call builds a new checker, and nothing is cached
 * between calls.
 */
package com.calravik.connector.order.place.impl;

import com.calravik.connector.order.common.OrderType;

import fip.mmaker.common.op.IRateControlCache;

public final class PendingRateCheckerFactory {
    /**
     * Prefix for the rejection message in getPendingRateChecker, built once at class load by
     * passing its literal through toChars and then decode.
     */
    private static final String prefix = decode(toChars(""));

    private PendingRateCheckerFactory() {
    }

    public static RateCheckerHelper getPendingRateChecker(OrderType type,
                                           IRateControlCache rateControlParamsCache,
                                           long currencyPairId,
                                           double pipPrice,
                                           long clientTierId,
                                           long marketMakerId) {
        if (type == OrderType.LIMIT) {
            return new LimitRateChecker(rateControlParamsCache,
                    currencyPairId, pipPrice, clientTierId, marketMakerId);
        }
        if (type == OrderType.STOP) {
            return new StopRateChecker(rateControlParamsCache,
                    currencyPairId, pipPrice, clientTierId, marketMakerId);
        }
        // Reached for null and for every type other than LIMIT or STOP, such as ENTRY. String
        // concatenation appends the type, or "null" when the type is null.
        throw new IllegalArgumentException(prefix + type);
    }

    /**
     * A one-char string has that char XORed with '$', the same key as decode's default case.
     * Longer strings pass through unchanged.
     */
    private static char[] toChars(String paramString) {
        char[] arrayOfChar = paramString.toCharArray();
        if (arrayOfChar.length < 2)
            arrayOfChar[0] = ((char) (arrayOfChar[0] ^ '$'));
        return arrayOfChar;
    }

    // Reverses the XOR masking of the string constant
    private static String decode(char[] paramArrayOfChar) {
        char[] arrayOfChar = paramArrayOfChar;
        // The key cycles every five positions, so index 7 takes the case-2 key. The array is
        // modified in place and then interned as a String.
        for (int i = 0; i < arrayOfChar.length; i++)
            switch (i % 5) {
                case 0:
                    arrayOfChar[i] = ((char) (arrayOfChar[i] ^ '`'));
                    break;
                case 1:
                    arrayOfChar[i] = ((char) (arrayOfChar[i] ^ 'y'));
                    break;
                case 2:
                    arrayOfChar[i] = ((char) (arrayOfChar[i] ^ '`'));
                    break;
                case 3:
                    arrayOfChar[i] = ((char) (arrayOfChar[i] ^ '('));
                    break;
                default:
                    arrayOfChar[i] = ((char) (arrayOfChar[i] ^ '$'));
            }
        return new String(arrayOfChar).intern();
    }
}

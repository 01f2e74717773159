/*
 * Immutable-in-practice value holding a dealing desk id and a currency pair id, with a toString
 * that joins both around two table strings. No equals or hashCode is defined, so instances compare
 * by identity.
 */
package com.calravik.connector.core.facades;

/**
 * Pair of dealing desk id and currency pair id.
 */
public class DealingDeskCurrencyPair {
    private long dealingDeskId;
    private long currencyPairId;

    /**
     * Built once at class load. The two entries frame the ids in toString, currency pair first.
     */
    private static final String[] STRINGS = {decode(toChars("")), decode(toChars(""))};

    public DealingDeskCurrencyPair(long dealingDeskId, long currencyPairId) {
        this.dealingDeskId = dealingDeskId;
        this.currencyPairId = currencyPairId;
    }

    public long getDealingDeskId() {
        return dealingDeskId;
    }

    public long getCurrencyPairId() {
        return currencyPairId;
    }

    @Override
    public String toString() {
        return STRINGS[0] + currencyPairId +
                STRINGS[1] + dealingDeskId;
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        // Only strings shorter than two characters are altered, by XOR with 0x7c, before decode.
        if (chars.length < 2) {
            chars[0] ^= 0x7c;
        }
        return chars;
    }

    /** XORs each character with a key repeating every five positions. */
    private static String decode(char[] chars) {
        // The key cycles by index modulo 5. For example, index 6 gives 6 % 5 = 1 and key 51.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 55;
                    break;
                case 1:
                    key = 51;
                    break;
                case 2:
                    key = 117;
                    break;
                case 3:
                    key = 38;
                    break;
                default:
                    key = 124;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

}

/*
 * Holds one executed deal as an immutable value implementing Deal: the constructor stores all nine
 * values and each getter returns its field unchanged. Equality and hashing use only the id.
 * toString joins the fields with entries from a static string table, which is built once at class
 * load by passing each literal through toChars and then decode.
 */
package com.calravik.connector.account.view.impl;

import com.calravik.connector.account.common.Deal;
import com.calravik.connector.quote.common.CurrencyAmount;
import com.calravik.connector.quote.common.CurrencyPair;

import java.util.Date;

public final class v implements Deal {

    /**
     * Filled during static initialization, before any instance exists. toString reads the entries
     * in the order 5, 8, 6, 0, 1, 7, 2, 3, 9, 4, so all ten slots are used.
     */
    private static final String[] strings = {
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars(""))
    };

    private final long id;
    private final long positionId;
    private final CurrencyPair cp;
    private final double size;
    /**
     * The constructor stores the Date reference it is given, and getExecDate returns that same
     * reference.
     */
    private final Date execDate;
    private final long accountId;
    private final double rate;
    private final double rpl;
    private final CurrencyAmount commision;

    public v(long id, long posId, CurrencyPair cp, double size, Date execDate, long accountId, double rate, double rpl, CurrencyAmount commision) {
        this.id = id;
        this.positionId = posId;
        this.cp = cp;
        this.size = size;
        this.execDate = execDate;
        this.accountId = accountId;
        this.rate = rate;
        this.rpl = rpl;
        this.commision = commision;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public long getPositionId() {
        return positionId;
    }

    @Override
    public CurrencyPair getCurrencyPair() {
        return cp;
    }

    @Override
    public double getSize() {
        return size;
    }

    @Override
    public Date getExecDate() {
        return execDate;
    }

    @Override
    public long getAccountId() {
        return accountId;
    }

    @Override
    public double getRate() {
        return rate;
    }

    @Override
    public double getRealizedProfitLoss() {
        return rpl;
    }

    @Override
    public CurrencyAmount getCommision() {
        return commision;
    }

    /**
     * Accepts any Deal implementation, not only this class, so two deals with the same id are
     * equal even if every other field differs. hashCode also uses only the id, which keeps the two
     * methods consistent.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof Deal)) return false;
        final Deal deal = (Deal) o;
        return getId() == deal.getId();
    }

    @Override
    public int hashCode() {
        return com.calravik.connector.core.HashCodes.hashCode(getId());
    }

    @Override
    public String toString() {
        return strings[5] + id + strings[8] + positionId + strings[6] + cp +
                strings[0] + size + strings[1] + positionId + strings[7] + execDate +
                strings[2] + accountId + strings[3] + rate + strings[9] + rpl + strings[4] + commision;
    }

    /**
     * XORs the first char with 0x38 only when the literal has fewer than two chars. Longer
     * literals go to decode unchanged.
     */
    private static char[] toChars(String value) {
        char[] chars = value.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x38;
        }
        return chars;
    }

    // Reverses the XOR scrambling of the string constants.
    private static String decode(char[] chars) {
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            // The key repeats every five positions. For example, index 7 gives 7 % 5 = 2 and key
            // 53, and index 9 falls to the default with key 56.
            int key;
            switch (i % 5) {
                case 0:
                    key = 103;
                    break;
                case 1:
                    key = 62;
                    break;
                case 2:
                    key = 53;
                    break;
                case 3:
                    key = 68;
                    break;
                default:
                    key = 56;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning returns the pooled instance, so equal decoded constants share one String
        // object.
        return new String(chars).intern();
    }
}

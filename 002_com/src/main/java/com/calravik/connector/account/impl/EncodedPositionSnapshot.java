/*
 * Holds one position's account, pair, version, signed size, average rate, margin and weight, given
 * directly or copied from an FxSpotDeal by the static factory. The side is worked out from the
 * sign of the size, so it always agrees with it. The getters return the stored fields. toString
 * joins two label strings with the field values; the labels are built once at class load by
 * prepare and then decode.
 */
package com.calravik.connector.account.impl;

import com.calravik.connector.account.common.PositionSide;
import com.calravik.connector.account.common.PositionSnapshot;
import com.calravik.connector.quote.common.CurrencyPair;

import fip.fxdeals.common.FxSpotDeal;

public class EncodedPositionSnapshot implements PositionSnapshot {
    private final long accountId;
    private final CurrencyPair cp;
    private final long version;
    private final PositionSide side;
    private final double size;
    private final double avgRate;
    private final double margin;
    private double weight;

    /**
     * Shared mutable switch: while it is nonzero, each EncodedTicketSnapshot.toString call toggles
     * AbstractService.z.
     */
    public static int flag;
    /**
     * Filled once during class initialisation; toString puts index 0 before the account id and
     * index 1 before the version.
     */
    private static final String[] strings = {decode(prepare("")),
            decode(prepare(""))};

    public EncodedPositionSnapshot(long accountId, CurrencyPair cp, long version, double size, double avgRate, double margin, double weight)
    {
        this.accountId = accountId;
        this.cp = cp;
        this.version = version;
        this.size = size;
        // A size of zero or more gives LONG and a negative size gives SHORT, which keeps the
        // interface rule that BUY holds exactly when size >= 0; e.g. 0.0 is LONG and -1000.0 is
        // SHORT.
        this.side = size < 0 ? PositionSide.SHORT : PositionSide.LONG;
        this.avgRate = avgRate;
        this.margin = margin;
        this.weight = weight;
    }

    /**
     * Returns null for a null deal instead of throwing; the deal's amount becomes the signed size
     * and its rate becomes the average rate.
     */
    public static EncodedPositionSnapshot createPositionSnapshotImpl(FxSpotDeal position, CurrencyPair cp)
    {
        if (position == null)
        {
            return null;
        }
        return new EncodedPositionSnapshot(position.getAccountID(), cp, position.getVersion(),
                position.getAmount(), position.getRate(), position.getMargin(), position.getWeight());
    }

    @Override
    public long getAccountId() {
        return accountId;
    }

    @Override
    public CurrencyPair getCurrencyPair() {
        return cp;
    }

    @Override
    public long getVersion() {
        return version;
    }

    @Override
    public PositionSide getSide() {
        return side;
    }

    @Override
    public double getBaseSize() {
        return size;
    }

    @Override
    public double getAverageRate() {
        return avgRate;
    }

    @Override
    public double getMargin() {
        return margin;
    }

    @Override
    public double getWeight() {
        return weight;
    }

    @Override
    public String toString()
    {
        return strings[0] + accountId + strings[1]
                + version + "@" + cp + ":" + size + "" + avgRate;
    }

    /**
     * XORs the first char with 's' when the input has fewer than two chars; longer inputs pass
     * through unchanged.
     */
    private static char[] prepare(String str) {
        char[] chars;
        chars = str.toCharArray();
        if(chars.length < 2) {
            chars[0] ^= 's';
        }
        return chars;
    }

    // XOR-decodes a string constant with a repeating five-value key
    private static String decode(char[] val) {
        char[] _data;
        _data = val;
        // The key offset cycles with i % 5, so positions 0, 5 and 10 share the first offset.
        for (int i = 0, len = _data.length; i < len; ++i) {
            char c = _data[i];
            int off;
            switch (i % 5) {
                case 0:
                    off = 63;
                    break;
                case 1:
                    off = 5;
                    break;
                case 2:
                    off = 26;
                    break;
                case 3:
                    off = 69;
                    break;
                default:
                    off = 115;
                    break;
            }
            _data[i] = (char)(c ^ off);
        }
        // Interning returns the pooled instance for equal contents.
        return new String(_data).intern();
    }
}

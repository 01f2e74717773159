/*
 * Holds one position's account, pair, version, signed size, average rate, margin and weight,
 * either passed in directly or copied from an FxSpotDeal by the static factory. The side is worked
 * out from the sign of the size in the constructor rather than taken as input, so getSide and
 * getBaseSize cannot disagree.
 */
package com.calravik.connector.account.impl;

import com.calravik.connector.account.common.PositionSide;
import com.calravik.connector.account.common.PositionSnapshot;
import com.calravik.connector.quote.common.CurrencyPair;

import fip.fxdeals.common.FxSpotDeal;

public class PositionSnapshotImpl implements PositionSnapshot
{
    private final long accountId;
    private final CurrencyPair cp;
    private final long version;
    private final PositionSide side;
    private final double size;
    private final double avgRate;
    private final double margin;
    private       double weight;

    public PositionSnapshotImpl(long accountId, CurrencyPair cp, long version, double size, double avgRate, double margin, double weight)
    {
        this.accountId = accountId;
        this.cp = cp;
        this.version = version;
        this.size = size;
        // A size of zero or more gives LONG and a negative size gives SHORT; e.g. 0.0 is LONG and
        // -500.0 is SHORT.
        this.side = size < 0 ? PositionSide.SHORT : PositionSide.LONG;
        this.avgRate = avgRate;
        this.margin = margin;
        this.weight = weight;
    }

    /**
     * A null deal yields null; the caller supplies the pair, because only account, version,
     * amount, rate, margin and weight are read from the deal.
     */
    public static PositionSnapshotImpl createPositionSnapshotImpl(FxSpotDeal position, CurrencyPair cp)
    {
        if (position == null)
        {
            return null;
        }
        return new PositionSnapshotImpl(position.getAccountID(), cp, position.getVersion(),
                position.getAmount(), position.getRate(), position.getMargin(), position.getWeight());
    }

    @Override
    public long getAccountId()
    {
        return accountId;
    }

    @Override
    public CurrencyPair getCurrencyPair()
    {
        return cp;
    }

    @Override
    public long getVersion()
    {
        return version;
    }

    @Override
    public PositionSide getSide()
    {
        return side;
    }

    @Override
    public double getBaseSize()
    {
        return size;
    }

    @Override
    public double getAverageRate()
    {
        return avgRate;
    }

    @Override
    public double getMargin()
    {
        return margin;
    }

    @Override
    public double getWeight()
    {
        return weight;
    }

    @Override
    public String toString()
    {
        // The empty separators make adjacent values run together, e.g. account and version print
        // as one digit string.
        return "" + accountId + "" + version + "@" + cp + ":" + size + "" + avgRate;
    }
}

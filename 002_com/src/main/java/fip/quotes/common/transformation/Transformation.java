/*
 * Turns a raw bid/ask pair into a client price by one of seven rules picked by transformationType,
 * moving the sides by shifts and a spread counted in pips and scaled by pipPrice.
 * getTransformedBidAsk tests the type predicates in a fixed order and computes both sides. It then
 * rounds them at the digit count from roundPrecision, which also depends on the type. The copy
 * constructor and clone duplicate every field.
 */
package fip.quotes.common.transformation;

import fip.utils.core.util.MathUtility;

import java.io.Serializable;

/**
 * This class represents basic transformation type.
 *
 */
public class Transformation implements Serializable, Cloneable
{
    private static final long serialVersionUID = -2784387432988399304L;

    /**
     * Codes compared with equals against transformationType; any other value, including null,
     * matches no branch of getTransformedBidAsk.
     */
    public static final String FIXED_ASK_TRANSFORMATION = "FXA";
    public static final String FIXED_BID_TRANSFORMATION = "FXB";
    public static final String FIXED_MID_TRANSFORMATION = "FXM";
    public static final String FIXED_ROUNDED_MID_TRANSFORMATION = "FXR";
    public static final String FLOAT_TRANSFORMATION = "FLT";
    public static final String FLOAT_MAXIMUM_TRANSFORMATION = "FLX";
    public static final String FLOAT_ROUNDED_MAXIMUM_TRANSFORMATION = "FLR";

    public static final int MIN_SPREAD = 0;
    public static final int MAX_SPREAD = 99;

    /**
     * Added before Math.floor in the rounded-middle rule so a spread stored as 2.9999999 through
     * floating-point error floors to 3 rather than 2.
     */
    final static double fraction = 1E-6;

    private final long id;
    private final long dealingDeskId;
    private final long currencyPairId;
    private final long clientTierId;

    protected String transformationType;

    protected double bidShift;
    protected double askShift;
    protected double spread;

    /**
     * Value of one pip, used to scale shifts and spread and to derive the rounding precision.
     */
    private volatile double pipPrice;

    /**
     * Copying constructor
     */
    public Transformation(final Transformation t)
    {
        this(t.id, t.dealingDeskId, t.currencyPairId, t.clientTierId,
                t.transformationType, t.bidShift, t.askShift, t.spread, t.pipPrice);
    }

    public Transformation(final long id, final long dealingDeskId,
                          final long currencyPairId, final long clientTierId,
                          final String transformationType, final double bidShift, final double askShift,
                          final double spread, final double pipPrice)
    {
        this.id = id;
        this.dealingDeskId = dealingDeskId;
        this.currencyPairId = currencyPairId;
        this.clientTierId = clientTierId;
        this.transformationType = transformationType;

        this.bidShift = bidShift;
        this.askShift = askShift;
        this.spread = spread;
        this.pipPrice = pipPrice;
    }

    /**
     * Returns a transformed quote with given bid/ask rates.<br>
     * First element of the result is bid price, second is ask price.
     */
    public double[] getTransformedBidAsk(final double bid, final double ask)
    {
        // Results go into a new array so the caller's values stay as passed; precision is computed
        // first because the rounded-middle branch needs it before the final rounding.
        final double[] newBidAsk = new double[]{bid, ask};

        final int precision = roundPrecision();

        // Fixed ask ignores the incoming bid: ask 1.2000, askShift 1, spread 3 and pipPrice 0.0001
        // give ask 1.2001 and bid 1.1998.
        if (isFixedAskTransformation()) {
            newBidAsk[1] += getAskShift() * pipPrice;
            newBidAsk[0] = newBidAsk[1] - getSpread() * pipPrice;

        } else if (isFixedBidTransformation()) {
            // Mirror of fixed ask: only the incoming bid counts and the ask is placed spread pips
            // above it.
            newBidAsk[0] += getBidShift() * pipPrice;
            newBidAsk[1] = newBidAsk[0] + getSpread() * pipPrice;

        } else if (isFixedMiddleTransformation()) {
            // Centres a quote of spread pips on the mid, then moves both sides by bidShift;
            // askShift is unused. Bid 1.1000, ask 1.1004, spread 2, bidShift 1 and pip 0.0001 give
            // mid 1.1002, bid 1.1002 and ask 1.1004.
            final double middle = (newBidAsk[1] + newBidAsk[0]) / 2;
            final double sp = getSpread() * pipPrice / 2;
            final double lead = getBidShift() * pipPrice;
            newBidAsk[0] = middle - sp + lead;
            newBidAsk[1] = newBidAsk[0] + getSpread() * pipPrice;

        } else if (isFixedRoundedMiddleTransformation()) {
            double middle = (newBidAsk[1] + newBidAsk[0]) / 2;

            // the middle is rounded before spread and shift are applied
            middle = round(middle, precision);

            // Both are truncated to whole pips; for a negative shift floor moves away from zero,
            // so -1.5 becomes -2.
            final double sp = Math.floor(getSpread() + fraction);
            final double leadShift = Math.floor(getBidShift() + fraction);

            final double sp2 = sp * pipPrice / 2;
            final double lead = leadShift * pipPrice;
            newBidAsk[0] = middle - sp2 + lead;
            newBidAsk[1] = newBidAsk[0] + sp * pipPrice;

        } else if (isFloatTransformation()) {
            // Here the spread is a minimum width, applied after each side has moved by its own
            // shift.
            if (newBidAsk[0] > newBidAsk[1]) {
                // crossed quote: shifts are applied to the middle
                final double middle = (newBidAsk[1] + newBidAsk[0]) / 2;
                newBidAsk[0] = middle + getBidShift() * pipPrice;
                newBidAsk[1] = middle + getAskShift() * pipPrice;
            } else {
                newBidAsk[0] += getBidShift() * pipPrice;
                newBidAsk[1] += getAskShift() * pipPrice;
            }

            // Widens to exactly spread pips about the mid: bid 1.1000, ask 1.1001, spread 3 and
            // pip 0.0001 give mid 1.10005 and a result of 1.0999 and 1.1002.
            if (newBidAsk[1] - newBidAsk[0] < getSpread() * pipPrice) {
                final double middle = (newBidAsk[1] + newBidAsk[0]) / 2;
                final double sp = getSpread() * pipPrice / 2;
                newBidAsk[0] = middle - sp;
                newBidAsk[1] = newBidAsk[0] + getSpread() * pipPrice;
            }

        } else if (isFloatMaximumTransformation() || isFloatRoundedMaximumTransformation()) {
            // Here the spread is a maximum width; FLR differs from FLX only in the directed
            // rounding after the branches.
            if (newBidAsk[0] > newBidAsk[1]) {
                // crossed quote: shifts are applied to the middle
                final double middle = (newBidAsk[1] + newBidAsk[0]) / 2;
                newBidAsk[0] = middle + getBidShift() * pipPrice;
                newBidAsk[1] = middle + getAskShift() * pipPrice;
            } else {
                newBidAsk[0] += getBidShift() * pipPrice;
                newBidAsk[1] += getAskShift() * pipPrice;
            }

            // Narrows to exactly spread pips about the mid: bid 1.1000, ask 1.1010, spread 4 and
            // pip 0.0001 give 1.1003 and 1.1007.
            if (newBidAsk[1] - newBidAsk[0] > getSpread() * pipPrice) {
                final double middle = (newBidAsk[1] + newBidAsk[0]) / 2;
                final double sp = getSpread() * pipPrice / 2;
                newBidAsk[0] = middle - sp;
                newBidAsk[1] = middle + sp;
            }

            // if bid is crossed then both take the middle (e.g. 1.1001,1.1000 -> 1.10005, 1.10005)
            if (newBidAsk[0] > newBidAsk[1]) {
                // A crossed result can reach this point, since its negative width passes the width
                // check above unless spread is negative.
                final double avg = (newBidAsk[0] + newBidAsk[1]) / 2.0;
                newBidAsk[0] = avg;
                newBidAsk[1] = avg;
            }

        } else {
            // With assertions disabled an unknown type leaves the inputs unchanged apart from the
            // rounding below.
            assert false : "Unknown transformation type: " + transformationType;
        }

        // FLR rounds bid with MathUtility.roundDoubleDown and ask with roundDoubleUp; every other
        // type, unknown ones included, goes through round.
        if (isFloatRoundedMaximumTransformation()) {
            newBidAsk[0] = MathUtility.roundDoubleDown(newBidAsk[0], precision);
            newBidAsk[1] = MathUtility.roundDoubleUp(newBidAsk[1], precision);
        } else {
            newBidAsk[0] = round(newBidAsk[0], precision);
            newBidAsk[1] = round(newBidAsk[1], precision);
        }

        return newBidAsk;
    }


    /**
     * Rounds half away from zero at r digits, adding 1/p to the scaled value so a product a hair
     * below .5 from binary error still rounds up. With r 5, 1.100045 scales to about 110004.5,
     * becomes 110004.50001, rounds to 110005 and returns 1.10005.
     */
    private double round(double value, final int r)
    {
        double p = MathUtility.pow(10.0d, r);
        double res;
        if (value >= 0) {
            res = Math.round((value * p) + (1 / p)) / p;
        } else {
            res = -Math.round((-value * p) + (1 / p)) / p;
        }
        return res;
    }

    /**
     * FXR and FLR round at the absolute scale of pipPrice from MathUtility.getScale; all other
     * types keep one digit more.
     */
    public int roundPrecision()
    {
        if (isFixedRoundedMiddleTransformation() || isFloatRoundedMaximumTransformation()) {
            return (int) Math.abs(MathUtility.getScale(pipPrice));
        } else {
            return (int) Math.abs(MathUtility.getScale(pipPrice)) + 1;
        }
    }

    public long getId()
    {
        return id;
    }

    public long getDealingDeskId()
    {
        return dealingDeskId;
    }

    public long getCurrencyPairId()
    {
        return currencyPairId;
    }

    public long getClientTierId()
    {
        return clientTierId;
    }

    public String getTransformationType()
    {
        return transformationType;
    }

    public double getPipPrice()
    {
        return pipPrice;
    }

    public boolean isFloatRoundedMaximumTransformation()
    {
        return FLOAT_ROUNDED_MAXIMUM_TRANSFORMATION.equals(transformationType);
    }

    public boolean isFixedAskTransformation()
    {
        return FIXED_ASK_TRANSFORMATION.equals(transformationType);
    }

    public boolean isFixedBidTransformation()
    {
        return FIXED_BID_TRANSFORMATION.equals(transformationType);
    }

    public boolean isFixedMiddleTransformation()
    {
        return FIXED_MID_TRANSFORMATION.equals(transformationType);
    }

    public boolean isFixedRoundedMiddleTransformation()
    {
        return FIXED_ROUNDED_MID_TRANSFORMATION.equals(transformationType);
    }

    public boolean isFloatTransformation()
    {
        return FLOAT_TRANSFORMATION.equals(transformationType);
    }

    public boolean isFloatMaximumTransformation()
    {
        return FLOAT_MAXIMUM_TRANSFORMATION.equals(transformationType);
    }

    /**
     * True for every type except FLT, so FLX, FLR, unknown and null types all count as fixed.
     */
    public boolean isFixedTransformation()
    {
        return !isFloatTransformation();
    }

    public double getBidShift()
    {
        return bidShift;
    }

    public double getAskShift()
    {
        return askShift;
    }

    public double getSpread()
    {
        return spread;
    }

    /**
     * Shallow copy through Object.clone; because the class implements Cloneable the catch branch
     * is not expected to run.
     */
    @Override
    public Object clone()
    {
        Object result = null;
        try {
            result = super.clone();
        } catch (CloneNotSupportedException ex) {
            throw new AssertionError("Object.clone() doesn't supports clone() method !?");
        }
        return result;

    }

    @Override
    public String toString()
    {
        return "Transformation: id=" + id + ", dealingDeskId=" + dealingDeskId + ", currencyPairId=" + currencyPairId + ", clientTierId=" + clientTierId
                + ", pipPrice=" + pipPrice + ", transformationType=" + transformationType + ", bidShift=" + bidShift + ", askShift=" + askShift
                + ", spread=" + spread;
    }
}

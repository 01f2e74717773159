package fip.ordprocessing.common;

import fip.utils.core.util.MathUtility;

/**
 * Moves rates by half of a shift in pips, splitting an odd shift unevenly between buy and sell.
 */
public final class Mt4ShiftUtils {

    private Mt4ShiftUtils() {
    }

    /**
     *  for Buy: Rate = Rate + (Shift/2 rounded up)
     *  for Sell: Rate = Rate - (Shift/2 rounded down)
     * @param isBuy indicate buy or sell
     * @param rate rate before shift
     * @param shift shift
     * @param mtPipPrice step
     * @return rate after shift
     */
    public static double applyShift(boolean isBuy, double rate, int shift, double mtPipPrice){
        // A zero shift returns the rate untouched, without rounding.
        if (shift == 0) {
            return rate;
        }
        // Precision comes from the scale of the pip price, so the result is rounded to the same
        // number of decimals.
        int precision = (int) Math.abs(MathUtility.getScale(mtPipPrice));
        if (isBuy){
            // Example: shift 3, pip 0.0001, rate 1.2000 gives 1.2002 for a buy; a sell gives
            // 1.1999 because the half is rounded down.
            rate += MathUtility.divideBy2AndRoundUp(shift)*mtPipPrice;
        } else {
            rate -= MathUtility.divideBy2AndRoundDown(shift)*mtPipPrice;
        }
        rate = MathUtility.roundDouble(rate, precision);
        return rate;
    }

    /**
     * for Buy: MTRate = ClientRate - (Shift/2 rounded up)
     * for Sell: MTRate = ClientRate + (Shift/2 rounded down)
     * @param isBuy indicate buy or sell
     * @param rate rate before shift
     * @param shift shift
     * @param mtPipPrice step
     * @return rate after revert shift
     */
    public static double revertShift(boolean isBuy, double rate, int shift, double mtPipPrice){
        // Inverse of applyShift with the same rounding, so reverting an applied shift returns the
        // original rate.
        if (shift == 0) {
            return rate;
        }
        int precision = (int) Math.abs(MathUtility.getScale(mtPipPrice));
        if (isBuy){
            rate -= MathUtility.divideBy2AndRoundUp(shift)*mtPipPrice;
        } else {
            rate += MathUtility.divideBy2AndRoundDown(shift)*mtPipPrice;
        }
        rate = MathUtility.roundDouble(rate, precision);
        return rate;
    }

}

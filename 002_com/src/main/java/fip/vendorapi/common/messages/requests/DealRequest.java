/*
 * A deprecated trade request that adds a requested execution rate, a client user id and market
 * taker and maker ids to the base request fields, and checks a live rate against the requested
 * rate. Both canTrade overloads round the live rate with roundDoubleUp for buys or roundDoubleDown
 * for sells, to the decimal digit count MathUtility takes from roundRule, then throw
 * UnprofitablePriceException when the rounded rate falls outside the allowed range. Any direction
 * other than "BUY", ignoring case, is handled as a sell. getReason reports the realRate field,
 * which only setRealRate fills.
 */
package fip.vendorapi.common.messages.requests;

import fip.utils.core.util.MathUtility;
import fip.vendorapi.common.exceptions.UnprofitablePriceException;

/**
 * Client request
 */
@Deprecated
public class DealRequest extends RequestBase {
    private static final String BUY = "BUY";
    private static final String SELL = "SELL";

    public static final String EVENT_TYPE = "TRD_REQ";
    private static final long serialVersionUID = 3L;

    private double execRate;

    private double realRate;

    private String clientUserID;

    @Deprecated
    private long fxddMarketTakerId;
    /**
     * Only the eleven-argument constructor sets this; the ten-argument one leaves it at 0.
     */
    private  long fxddMarketMakerId;

    public DealRequest(String symbol, String direction, long bankTransactionId, double volume, String emmCode, long fxddOrderID,
                       long fxddAccountId, long fxddMarketTakerId, double execRate, String clientUserID, long immId){
            super(emmCode, bankTransactionId, fxddOrderID,  fxddAccountId,  symbol,  direction,  volume);

            this.execRate = execRate;
            this.clientUserID = clientUserID;
            this.fxddMarketTakerId = fxddMarketTakerId;
            this.fxddMarketMakerId = immId;
    }

    /**
     * Leaves fxddMarketMakerId at its default 0, so getFxddMarketMakerId returns 0 for requests
     * built here.
     */
    public DealRequest(String symbol, String direction, long bankTransactionId, double volume, String emmCode, long fxddOrderID,
                       long fxddAccountId, long fxddMarketTakerId, double execRate, String clientUserID) {
        super(emmCode, bankTransactionId, fxddOrderID,  fxddAccountId,  symbol,  direction,  volume);

        this.execRate = execRate;
        this.clientUserID = clientUserID;
        this.fxddMarketTakerId = fxddMarketTakerId;
    }

    @Deprecated
    public long getFxddMarketTakerId() {
        return fxddMarketTakerId;
    }

    /**
     * Returns the same field as getFxddMarketTakerId.
     */
    @Deprecated
    public long getFipMarketTakerId() {
        return fxddMarketTakerId;
    }

    /**
     * @deprecated
     * @param realRate
     * @throws UnprofitablePriceException
     */
    public void canTrade(double realRate, double roundRule) throws UnprofitablePriceException {
        if (getDirection().equalsIgnoreCase(BUY)) {
            realRate = MathUtility.roundDoubleUp(realRate, MathUtility.getAfterDotDigitsNumber(roundRule));
            // A buy fails only when the rounded ask is strictly above execRate; an equal ask
            // passes.
            if (realRate > execRate)
                throw new UnprofitablePriceException(execRate, "ask", realRate);
        } else {
            realRate = MathUtility.roundDoubleDown(realRate, MathUtility.getAfterDotDigitsNumber(roundRule));
            if (realRate < execRate)
                throw new UnprofitablePriceException(execRate, "bid", realRate);
        }
    }

    public void canTrade(double realRate, int goodPoints, int badPoints, double roundRule) throws UnprofitablePriceException {
        if (getDirection().equalsIgnoreCase(BUY)) {
            realRate = MathUtility.roundDoubleUp(realRate, MathUtility.getAfterDotDigitsNumber(roundRule));
            // The buy range is execRate minus goodPoints ticks up to execRate plus badPoints
            // ticks, one tick being roundRule; e.g. execRate 1.2000, roundRule 0.0001, goodPoints
            // 5, badPoints 3 accepts asks 1.1995 to 1.2003, so 1.2004 and 1.1994 both throw.
            if (realRate > execRate + roundRule * badPoints || realRate < execRate - roundRule * goodPoints)
                throw new UnprofitablePriceException(execRate, "ask", realRate);
        } else {
            realRate = MathUtility.roundDoubleDown(realRate, MathUtility.getAfterDotDigitsNumber(roundRule));
            // The sell range is mirrored: the same numbers accept bids 1.1997 to 1.2005, since a
            // higher bid is the good side for a sell.
            if (realRate > execRate + roundRule * goodPoints || realRate < execRate - roundRule * badPoints)
                throw new UnprofitablePriceException(execRate, "bid", realRate);
        }
    }

    /***
     * @deprecated
     * @return reason string
     */
    public String getReason() {
        String result = "Requested execution rate is  " + getExecRate() + ". Last ";
        if (getDirection().equalsIgnoreCase(BUY))
            return result + " ask is " + getRealRate();

        return result + " bid is " + getRealRate();
    }

    public boolean isBuy() {
        return getDirection().equalsIgnoreCase(BUY);
    }

    @Override
    public String toString() {
        // Omits the client user id, realRate and the taker and maker ids.
        return "DealRequest O#" + getFipOrderId() + " S#" + getBankTransactionId()
                + " " + getDirection() + " " + getVolume() + " "
                + getSymbol() + "@" + getExecRate()
                + " A#" + getFipAccountId()
                + " emmCode=" + getEmmCode();
    }

    /**
     * @deprecated
     */
    public String getClientUserID() {
        return clientUserID;
    }

    public void setClientUserID(String clientUserID) {
        this.clientUserID = clientUserID;
    }

    @Override
    public String getEventType() {
        return EVENT_TYPE;
    }

    /**
     * @deprecated
     */
    public double getRealRate() {
        return realRate;
    }

    public void setRealRate(double realRate) {
        this.realRate = realRate;
    }

    /**
     * @deprecated
     */
    public double getExecRate() {
        return execRate;
    }

    public void setExecRate(double execRate) {
        this.execRate = execRate;
    }

    public long getFxddMarketMakerId() {
        return fxddMarketMakerId;
    }
}

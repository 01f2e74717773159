/*
 * Holds one currency pair's position for a report as primitive values, with display getters built
 * on SimpleFormat. The one-argument constructor produces an empty position with every number at
 * zero. When the amounts and UPL are all zero, the constructor forces both rates to zero, so
 * isPositionExist returns false and the rate getters show "N/A". A zero lot size is reported as
 * 100000.
 */
package fip.reports.common;

import fip.base.common.cp.ICurrencyPair;
import fip.reports.common.util.SimpleFormat;

import java.io.Serializable;

public class ReportPositionInfo implements ReportConstants, Serializable {
    private static final long serialVersionUID = 8560372471721748233L;

    private final ICurrencyPair currencyPair;
    private final double amountBC;
    private final int lotSize;
    private final double positionRate;
    private final double amountCC;
    private final double closingRate;
    private final double closingAmountCC;
    private final double positionUPL;

    public ReportPositionInfo(ICurrencyPair currencyPair){
        // Delegates with every numeric value at 0, giving a position that isPositionExist reports
        // as absent.
        this(currencyPair, 0.0, 0, 0.0, 0.0, 0.0, 0.0, 0.0);
    }

    public ReportPositionInfo(ICurrencyPair currencyPair,
                              double amountBC, int lotSize, double positionRate,
                              double amountCC, double closingRate, double closingAmountCC,
                              double positionUPL) {
        // The check leaves out the two rates. For example, all-zero amounts with positionRate 1.1
        // still store 0, so a stale rate cannot make an empty position look open.
        boolean zero = amountBC == 0 && amountCC == 0 && closingAmountCC == 0 && positionUPL == 0;

        this.currencyPair = currencyPair;
        this.amountBC = amountBC;
        this.lotSize = lotSize;
        this.positionRate = zero ? 0 : positionRate;
        this.amountCC = amountCC;
        this.closingRate = zero ? 0 : closingRate;
        this.closingAmountCC = closingAmountCC;
        this.positionUPL = positionUPL;
    }

    public boolean isPositionExist() {
        // Because of the constructor's zeroing, the rates can only be non-zero when some amount or
        // the UPL is. So the result depends on those four values alone.
        return amountBC != 0 || amountCC != 0 || closingAmountCC != 0 ||
                positionRate != 0 || closingRate != 0 || positionUPL != 0;
    }

    public String getCurrencyPairId() {
        return String.valueOf(currencyPair.getId());
    }

    public String getDirection(){
        // Unlike ReportDeal, a zero amount gives an empty string rather than SELL.
        return amountBC > 0 ? "BUY" : amountBC < 0 ? "SELL" : "";
    }

    public String getAmountBC() {
        return SimpleFormat.amount(Math.abs(amountBC));
    }

    public int getLotSize() {
        // A lot size of 0, including the one-argument constructor's default, is reported as
        // 100000. getAmountInLots relies on this fallback.
        return lotSize == 0 ? 100000 : lotSize;
    }

    public String getAmountInLots() {
        // A zero amount is shown as "0" directly; otherwise the signed amount is formatted against
        // getLotSize.
        return (amountBC == 0) ? "0" : SimpleFormat.amount(amountBC, getLotSize());
    }

    public String getPositionRate() {
        // Zero shows as "N/A". The position rate uses rate8, while the closing rate below uses
        // rate.
        return (positionRate == 0) ? "N/A" : SimpleFormat.rate8(positionRate, currencyPair);
    }

    public String getAmountCC() {
        return SimpleFormat.amount8(Math.abs(amountCC));
    }

    public String getClosingRate() {
        return (closingRate == 0) ? "N/A" : SimpleFormat.rate(closingRate, currencyPair);
    }

    /**
     * Uses amount, while getAmountCC and getPositionUPL use amount8. Only the UPL keeps its sign.
     */
    public String getClosingAmountCC() {
        return SimpleFormat.amount(Math.abs(closingAmountCC));
    }

    public String getPositionUPL() {
        return SimpleFormat.amount8(positionUPL);
    }
}

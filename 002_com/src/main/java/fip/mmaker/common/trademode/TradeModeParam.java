/*
 * One trade mode setting: whether trading is on for a given market maker, currency pair and client
 * tier. The three ids are final and identify the entry, while the trading flag is the only value
 * outside the constructor that code in this package or a subclass can change.
 */
package fip.mmaker.common.trademode;

import java.io.Serializable;

public class TradeModeParam implements Serializable {

    private static final long serialVersionUID = -9135942135683895415L;

    private final long marketMakerId;
    private final long currencyPairId;
    private final long clientTierId;

    /**
     * Not final and protected, so same-package code and subclasses can switch it after
     * construction. The ids cannot change.
     */
    protected boolean isTradingON;

    /**
     * Copy constructor that takes all four values from another parameter, so the copy's flag can
     * differ from the source later.
     */
    public TradeModeParam(TradeModeParam param) {
        this(param.getMarketMakerId(), param.getCurrencyPairId(), param.getClientTierId(), param.isTradingON());
    }

    public TradeModeParam(long marketMakerId, long currencyPairId, long clientTierId, boolean isTradingON) {
        this.marketMakerId = marketMakerId;
        this.currencyPairId = currencyPairId;
        this.clientTierId = clientTierId;
        this.isTradingON = isTradingON;
    }

    public long getMarketMakerId() {
        return marketMakerId;
    }

    public long getClientTierId() {
        return clientTierId;
    }

    public long getCurrencyPairId() {
        return currencyPairId;
    }

    public boolean isTradingON() {
        return isTradingON;
    }

    @Override
    public String toString() {
        // For example, ids 1, 2, 3 with trading off print as "mmId=1, cpId=2, ctId=3,
        // isTradingOn=false".
        return "mmId=" + marketMakerId
                + ", cpId=" + currencyPairId
                + ", ctId=" + clientTierId
                + ", isTradingOn=" + isTradingON;
    }

}

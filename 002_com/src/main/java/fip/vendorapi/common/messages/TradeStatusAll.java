/*
 * Two-state global trading flag built from a boolean.
 */
package fip.vendorapi.common.messages;

public enum TradeStatusAll {
    TRADE_ON,
    TRADE_OFF;

    public static TradeStatusAll from(boolean tradeOn) {
        return tradeOn ? TRADE_ON : TRADE_OFF;
    }

    public boolean isTradeOn() {
        return this == TRADE_ON;
    }

    @Override
    public String toString() {
        // Printing gives TradeStatusAll{TRADE_ON}, but valueOf still expects the bare constant
        // name.
        return "TradeStatusAll{" + name() + '}';
    }
}

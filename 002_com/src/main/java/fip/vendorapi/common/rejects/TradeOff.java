package fip.vendorapi.common.rejects;

import fip.vendorapi.common.RejectReason;

/**
 * Reject reason with two forms: with no symbol it reports the whole Emm in TradeOff mode, and with
 * a symbol it reports only that pair as suspended.
 */
public class TradeOff extends RejectReason {
    private static final long serialVersionUID = 1L;
    private final String symbol;

    public TradeOff() {
        symbol = null;
    }

    /**
     * Passing null here gives the same message as the no-argument constructor.
     */
    public TradeOff(String symbol) {
        this.symbol = symbol;
    }

    public String getReason() {
        return symbol == null?
                "Emm is in TradeOff mode(no quotes or dealing is suspended)" :
                "Trading on pair " + symbol + " is suspended";
    }
}

/*
 * Reject reason whose message names the pair symbol whose last quote was untradeable; a null
 * symbol prints as the word null.
 */
package fip.vendorapi.common.rejects;

import fip.vendorapi.common.RejectReason;

public class QuoteNotTradeable extends RejectReason {
    private static final long serialVersionUID = 1L;
    private final String symbol;

    public QuoteNotTradeable(String symbol) {
        this.symbol = symbol;
    }

    public String getReason() {
        return "Last quote with pair " + symbol + " was untradeable";
    }
}

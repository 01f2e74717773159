/*
 * Reject reason that carries no data and always returns the same fixed message.
 */
package fip.vendorapi.common.rejects;

import fip.vendorapi.common.RejectReason;

public class TradingDisabled extends RejectReason {
    private static final long serialVersionUID = 1L;

    public String getReason() {
        return "Trading is disabled";
    }
}

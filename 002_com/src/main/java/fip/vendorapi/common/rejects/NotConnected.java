/*
 * Reject reason with a fixed message stating that the Emm is offline because of connectivity
 * problems.
 */
package fip.vendorapi.common.rejects;

import fip.vendorapi.common.RejectReason;

public class NotConnected extends RejectReason {
    private static final long serialVersionUID = 1L;

    public String getReason() {
        return "Emm is Offline(connectivity problems)";
    }
}

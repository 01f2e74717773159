/*
 * Reject reason that returns the caller's free-text message unchanged, with no prefix or
 * formatting added.
 */
package fip.vendorapi.common.rejects;

import fip.vendorapi.common.RejectReason;

public class TechnicalReason extends RejectReason {

    private static final long serialVersionUID = 1L;

    private final String reason;

    public TechnicalReason(String reason)  {
        super();
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }
}

/*
 * Reject reason that returns the caller's text as is; its code matches TechnicalReason and differs
 * only in type.
 */
package fip.vendorapi.common.rejects;

import fip.vendorapi.common.RejectReason;

public class UnspecifiedReason extends RejectReason{
    private static final long serialVersionUID = 1L;

    private final String reason;

    public UnspecifiedReason(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }
}

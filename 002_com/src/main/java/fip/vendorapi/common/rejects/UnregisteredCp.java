/*
 * Reject reason that puts the fixed label "Cp is unregistered: " in front of the caller's message.
 */
package fip.vendorapi.common.rejects;

import fip.vendorapi.common.RejectReason;

public class UnregisteredCp extends RejectReason {
    private static final long serialVersionUID = 1L;

    private final String message;

    public UnregisteredCp(String message) {
        this.message = message;
    }

    public String getReason() {
        return "Cp is unregistered: " + message;
    }
}

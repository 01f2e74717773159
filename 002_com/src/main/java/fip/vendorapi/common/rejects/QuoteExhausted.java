/*
 * Reject reason recording available volume against requested volume, with both shown in the
 * message; for example 500.0 and 1000.0 give "availableVolume=500.0, requestedVolume=1000.0".
 */
package fip.vendorapi.common.rejects;

import fip.vendorapi.common.RejectReason;

public class QuoteExhausted extends RejectReason {
    private static final long serialVersionUID = 1L;
    private final double availableVolume;
    private final double requestedVolume;

    public QuoteExhausted(double availableVolume, double requestedVolume) {
        this.availableVolume = availableVolume;
        this.requestedVolume = requestedVolume;
    }

    public String getReason() {
        return "Quote is exhausted. " + "availableVolume=" + availableVolume + ", requestedVolume=" + requestedVolume;
    }
}

/*
 * Reject reason naming which rate was out of range and its value; type "bid" with rate 0.0 reads
 * "Illegal rate value. bid=0.0".
 */
package fip.vendorapi.common.rejects;

import fip.vendorapi.common.RejectReason;

public class IllegalRate extends RejectReason {
    private static final long serialVersionUID = 1L;
    private final String type;
    private final double rate;

    public IllegalRate(String type, double rate) {
        this.type = type;
        this.rate = rate;
    }

    public String getReason() {

        return "Illegal rate value. " + type + "=" + rate;
    }
}

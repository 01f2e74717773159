/*
 * Reject reason naming the lookup parameter and the value that matched no quote; "symbol" and
 * "EURUSD" produce "quote not found with symbol=EURUSD".
 */
package fip.vendorapi.common.rejects;

import fip.vendorapi.common.RejectReason;

public class QuoteNotFound extends RejectReason {
    private static final long serialVersionUID = 1L;
    private final String param;
    private final String value;

    public QuoteNotFound(String param, String value) {
        this.param = param;
        this.value = value;
    }

    public String getReason() {

        return "quote not found with " + param + "=" + value;
    }
}

/*
 * Checked exception that keeps the kind of rate and the rejected value. The reason is built from
 * both, so type bid and rate -1.5 give Illegal rate value. bid=-1.5.
 */
package fip.vendorapi.common.exceptions;

@Deprecated
public class IllegalRateException extends AdapterException {

    private static final long serialVersionUID = 1029093399209926882L;

    private final String type;

    private final double rate;

    public IllegalRateException(String type, double rate) {
        this.type = type;
        this.rate = rate;
    }

    @Override
    public String getReason() {
        return "Illegal rate value. " + type + '=' + rate;
    }

    public String getType() {
        return type;
    }

    public double getRate() {
        return rate;
    }
}

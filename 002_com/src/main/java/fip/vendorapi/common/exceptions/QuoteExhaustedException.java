/*
 * Reports that a request asked for more volume than a quote offers, and keeps both figures for
 * callers and for the reason text.
 */
package fip.vendorapi.common.exceptions;

@Deprecated
public class QuoteExhaustedException extends AdapterException {


    private static final long serialVersionUID = 2521420815722571721L;
    double availableVolume;
    double requestedVolume;

    public QuoteExhaustedException(double availableVolume, double requestedVolume) {
        this.availableVolume=availableVolume;
        this.requestedVolume= requestedVolume;
    }

    @Override
    public String getReason() {
        // For available 100 and requested 250 this yields Quote is exhausted.
        // availableVolume=100.0, requestedVolume=250.0, since doubles print with a decimal part.
        return "Quote is exhausted. " +
                "availableVolume=" + availableVolume +
                ", requestedVolume=" + requestedVolume;
    }

    public double getAvailableVolume() {
        return availableVolume;
    }

    public double getRequestedVolume() {
        return requestedVolume;
    }

}

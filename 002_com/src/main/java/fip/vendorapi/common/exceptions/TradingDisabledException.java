/*
 * Signals that trading is disabled, with a fixed reason and no extra data.
 */
package fip.vendorapi.common.exceptions;

@Deprecated
public class TradingDisabledException extends AdapterException  {


    private static final long serialVersionUID = 6169901766947834249L;

    @Override
    public String getReason() {
        return "Trading is disabled";
    }
}

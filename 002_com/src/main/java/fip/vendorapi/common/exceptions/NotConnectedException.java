/*
 * Signals lost connectivity with a fixed reason. It has no fields and passes no message to the
 * base class.
 */
package fip.vendorapi.common.exceptions;

@Deprecated
public class NotConnectedException extends AdapterException {

    private static final long serialVersionUID = 121420120113608351L;

    @Override
    public String getReason() {
        return "Emm is Offline(connectivity problems)";
    }

}

/*
 * Signals an unregistered Cp. The caller's message goes to the base class, and getMessage appends
 * the fixed reason after it.
 */
package fip.vendorapi.common.exceptions;

@Deprecated
public class UnregisteredCpException extends AdapterException {

    private static final long serialVersionUID = -6721102409677526560L;

    public UnregisteredCpException(String message) {
        super(message);
    }

    @Override
    public String getReason() {
        return "Cp is unregistered.";
    }

}

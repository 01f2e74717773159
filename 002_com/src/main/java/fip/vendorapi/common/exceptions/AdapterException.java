/*
 * Base checked exception whose message joins any text given to a constructor with the reason each
 * subclass supplies, so a subclass only has to implement getReason.
 */
package fip.vendorapi.common.exceptions;

@Deprecated
public abstract class AdapterException extends Exception {
    private static final long serialVersionUID = 2564502201012978862L;

    protected AdapterException() {
    }

    protected AdapterException(String message) {
        super(message);
    }

    protected AdapterException(Throwable cause) {
        super(cause);
    }

    protected AdapterException(String message, Throwable cause) {
        super(message, cause);
    }

    public abstract String getReason();

    @Override
    public String getMessage() {
        // When no message was given, the base text is null and concatenation prints it as the word
        // null, so the output reads like null reason=....
        return super.getMessage() + " reason=" + getReason();
    }
}

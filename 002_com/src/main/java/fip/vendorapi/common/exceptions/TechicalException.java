/*
 * Wraps another throwable and uses its message as the reason. The throwable is kept in a field and
 * is not passed to the base class as the cause.
 */
package fip.vendorapi.common.exceptions;

@Deprecated
public class TechicalException extends AdapterException  {

    private static final long serialVersionUID = 7863448598926453198L;

    Throwable reason;

    public TechicalException(Throwable reason) {
        this.reason = reason;
    }

    @Override
    public String getReason() {
        return reason.getMessage();
    }
}

/*
 * Checked exception for an unrecognised code. Unlike the deprecated exceptions here, it extends
 * Exception directly. Both constructors build the message from the code and keep the code for
 * getEmmCode.
 */
package fip.vendorapi.common.exceptions;

public class UnknownEmmCodeException extends Exception {
    private static final long serialVersionUID = -6355161492398636427L;

    private String emmCode;

    public UnknownEmmCodeException(String emmCode) {
        super("No such emm code: " + emmCode);
        this.emmCode = emmCode;
    }

    public UnknownEmmCodeException(String emmCode, Throwable throwable) {
        super("No such emm code: " + emmCode, throwable);
        this.emmCode = emmCode;
    }

    public String getEmmCode() {
        return emmCode;
    }
}

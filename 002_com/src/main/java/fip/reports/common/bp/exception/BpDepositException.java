package fip.reports.common.bp.exception;

/**
 * A deposit could not be made.
 */
public class BpDepositException extends Exception {

    private static final long serialVersionUID = 1L;

    public BpDepositException(String message) {
        super(message);
    }
}

package fip.utils.core.exception;

/**
 * The requested data does not exist on the server.
 */
public class DataNotFoundException extends FIPException {

    private static final long serialVersionUID = 1L;

    public DataNotFoundException(String message) {
        super(message);
    }
}

package fip.notifications.common.exceptions;

/**
 * Thrown with a reason text when the sender may not send the notification.
 */
public class SenderHasNoRightsException extends Exception {

    private static final long serialVersionUID = 6333664393983034081L;

    /**
     * Create a new instance of SenderHasNoRightsException
     * with the supplied string as the reason.
     */

    public SenderHasNoRightsException(String s) {
        super(s);
    }
}

package fip.orders.common.excp;

/**
 * This exception is a parent for all exceptions that may occur on attempt to 
 * handle a Ticket.
 */
public class TicketOperationNotAcceptedException extends Exception {
	private static final long serialVersionUID = -2411008035869667265L;
	
	/** 
	 * @param message text message of Exception 
	 */
	public TicketOperationNotAcceptedException(String message) {
		super(message);
	}
	
	/**
	 * @param message the message of exception
	 * @param cause the root cause of the problem
	 */
	public TicketOperationNotAcceptedException(String message, Throwable cause) {
		super(message, cause);
	}

}

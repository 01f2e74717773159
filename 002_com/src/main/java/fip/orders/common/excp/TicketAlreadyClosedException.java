package fip.orders.common.excp;

/**
 * Operation on a ticket was not completed because the ticket is already closed.
 */	
public class TicketAlreadyClosedException extends TicketOperationNotAcceptedException {
	/**
	 * Keeps the id of the closed ticket so callers can tell which one failed without parsing the
	 * message.
	 */
	private static final long serialVersionUID = 7976904790849680628L;
	
	private final long ticketId;
	
	/**
	 * @param message the message of exception 
	 */
	public TicketAlreadyClosedException(long ticketId, String message) {
		super(message);
		this.ticketId = ticketId;
	}
	
	/**
	 * @param message the message of exception
	 * @param cause the root cause of the problem
	 */
	public TicketAlreadyClosedException(long ticketId, String message, Throwable cause) {
		super(message, cause);
		this.ticketId = ticketId;
	}


	public long getTicketId() {
		return ticketId;
	}
}

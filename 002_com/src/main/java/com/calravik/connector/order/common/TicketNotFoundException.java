/*
 * Checked exception for a ticket id that cannot be found; the id is exposed only through the
 * message.
 */
package com.calravik.connector.order.common;

public class TicketNotFoundException extends Exception {
	private static final long serialVersionUID = 3691917073217272309L;

	private final long ticketId;

	public TicketNotFoundException(long ticketId) {
		this.ticketId = ticketId;
	}

	public TicketNotFoundException(long ticketId, String message) {
		super(message);
		this.ticketId = ticketId;
	}

	public TicketNotFoundException(long ticketId, String message, Throwable cause) {
		super(message, cause);
		this.ticketId = ticketId;
	}

	@Override
	public String getMessage() {
		// For the message "Ticket closed" and id 42, this returns "Ticket closed, ticketId=42".
		return super.getMessage() + ", ticketId=" + ticketId;
	}
}

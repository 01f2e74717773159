/*
 * Checked exception signalling that a requested ticket could not be found, with an optional cause.
 */
package fip.orders.common.excp;

public class TicketNotFoundException extends Exception {
    
	private static final long serialVersionUID = 8933860000193947545L;
	
	public TicketNotFoundException(String message) {
		super(message);
	}
	
	public TicketNotFoundException(String message, Throwable cause){
		super(message, cause);
	}
}

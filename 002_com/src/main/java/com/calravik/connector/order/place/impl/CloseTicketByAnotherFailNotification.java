/*
 * Tells each ticket listener in a captured list that closing a target ticket by another ticket
 * failed for an account. execute() passes the account id, both ticket ids and the reason to
 * onCloseTicketByAnotherFail, in list order. Any Throwable from a listener is logged with TEXT and
 * the walk continues.
 */
package com.calravik.connector.order.place.impl;

import com.calravik.connector.core.concurrent.AbstractCommand;
import com.calravik.connector.order.place.TicketOrderListener;

import java.util.List;

class CloseTicketByAnotherFailNotification extends AbstractCommand {

	/**
	 * Raw list. Each element is cast to TicketOrderListener outside the try, so an element of
	 * another type ends execute() with a ClassCastException.
	 */
	final List snapshot;
	final long accountId;
	final long ticketIdTarget;
	final long ticketIdBy;
	final String reason;
	final OrderPlacementService notifier;
 
	CloseTicketByAnotherFailNotification(final OrderPlacementService notifier, final List snapshot, final long accountId, final long ticketIdTarget, final long ticketIdBy, final String reason) {
		this.notifier = notifier;
		this.snapshot = snapshot;
		this.accountId = accountId;
		this.ticketIdTarget = ticketIdTarget;
		this.ticketIdBy = ticketIdBy;
		this.reason = reason;
	}


    @SuppressWarnings({"static-access"})
	@Override
	protected void execute() throws Throwable {    	
    	// The flag is copied once, before the first call. A nonzero value means only the first
    	// listener hears of the failure, even with several in the list.
    	for (int i = 0, n = snapshot.size(), stopped = OrderPlacementService.controlFlag; i < n; i++) {
    		final TicketOrderListener listener = (TicketOrderListener) snapshot.get(i);
    		try {
    			listener.onCloseTicketByAnotherFail(accountId, ticketIdTarget, ticketIdBy, reason);
    		} catch (final Throwable t) {
    			error(TEXT, t);
    		}
    		if (stopped != 0) {
    			break;
    		}
    	}          
    }

	private static final String TEXT = decode(toChars(""));
    private static char[] toChars(String str) {
        char[] result = str.toCharArray();
        if (result.length < 2)
            result[0] ^= '\'';
        return result;
    }
    
    /**
     * Rewrites the array in place, XORing each char with a key picked by its index mod 5, and
     * returns the interned String.
     */
    private static String decode(final char[] cmask) {
        final int len = cmask.length;
        int i = 0;
        char[] buffer = cmask;
        while (len > i) {
            char[] chars = buffer;
            int index = i;
            char current = chars[index];
            char key;
            switch (i%5) {
            case 0:
                key = 92;
                break;
            case 1:
                key = 100;
                break;
            case 2:
                key = 26;
                break;
            case 3:
                key = 29;
                break;
            default:
                key = 39;
            }
            chars[index] = (char) (current ^ key);
            i++;
        }
        return new String(buffer).intern();
    }
}

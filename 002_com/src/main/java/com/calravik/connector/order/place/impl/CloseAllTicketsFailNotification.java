/*
 * Reports to each ticket listener in a captured list that closing all tickets of an account
 * failed. execute() passes the command's account id and the message of the result's exception to
 * onCloseAllTicketsFail, in list order. RuntimeExceptions from listeners are logged with TEXT.
 */
package com.calravik.connector.order.place.impl;

import com.calravik.connector.core.concurrent.AbstractCommand;
import com.calravik.connector.order.place.TicketOrderListener;

import fip.orders.common.command.CloseAllTicketsCommand;
import fip.orders.common.result.Result;

import java.util.List;

class CloseAllTicketsFailNotification extends AbstractCommand {

	final List snapshot;
	final CloseAllTicketsCommand command;
	final Result result;
	final OrderPlacementService notifier;
 
	CloseAllTicketsFailNotification(final OrderPlacementService notifier, final List snapshot, final CloseAllTicketsCommand command, final Result result) {
		this.notifier = notifier;
		this.snapshot = snapshot;
		this.command = command;
		this.result = result;
	}


    @SuppressWarnings({"static-access"})
	@Override
	protected void execute() throws Throwable {    	
    	// controlFlag is read once, before the loop starts. If it is nonzero, the loop breaks
    	// after the first listener, whether or not that listener threw.
    	for (int i = 0, n = snapshot.size(), stopped = OrderPlacementService.controlFlag; i < n; i++) {
    		final TicketOrderListener listener = (TicketOrderListener) snapshot.get(i);
    		try {
    			// The message is fetched again for every listener inside the try. A result without
    			// an exception gives a NullPointerException there, which is logged, and that
    			// listener is skipped.
    			listener.onCloseAllTicketsFail(command.getAccountId(), result.getException().getMessage());
    		} catch (final RuntimeException t) {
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
            result[0] ^= '\b';
        return result;
    }
    
    /**
     * Each char is XORed in place with a key chosen by index mod 5, and the String is interned.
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
                key = 86;
                break;
            case 1:
                key = 2;
                break;
            case 2:
                key = 78;
                break;
            case 3:
                key = 73;
                break;
            default:
                key = 8;
            }
            chars[index] = (char) (current ^ key);
            i++;
        }
        return new String(buffer).intern();
    }
}

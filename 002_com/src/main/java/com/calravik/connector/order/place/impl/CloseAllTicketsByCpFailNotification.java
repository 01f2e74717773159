/*
 * Reports to each ticket listener in a captured list that closing all tickets of one account for
 * one currency pair failed. execute() passes the command's account id, the pair and the message of
 * the result's exception to onCloseAllTicketsFail, in list order. A RuntimeException from a
 * listener is logged with TEXT and the walk goes on.
 */
package com.calravik.connector.order.place.impl;

import com.calravik.connector.core.concurrent.AbstractCommand;
import com.calravik.connector.order.place.TicketOrderListener;
import com.calravik.connector.quote.common.CurrencyPair;

import fip.orders.common.command.CloseAllTicketsByCpCommand;
import fip.orders.common.result.Result;

import java.util.List;

class CloseAllTicketsByCpFailNotification extends AbstractCommand {

	final List snapshot;
	final CloseAllTicketsByCpCommand command;
	final CurrencyPair currencyPair;
	final Result result;
	final OrderPlacementService notifier;
 
	CloseAllTicketsByCpFailNotification(final OrderPlacementService notifier, final List snapshot, final CloseAllTicketsByCpCommand command, final CurrencyPair currencyPair, final Result result) {
		this.notifier = notifier;
		this.snapshot = snapshot;
		this.command = command;
		this.currencyPair = currencyPair;
		this.result = result;
	}


    @SuppressWarnings({"static-access"})
	@Override
	protected void execute() throws Throwable {    	
    	// The flag value is taken once, before the first listener. A nonzero value stops the walk
    	// after index 0, and zero lets every listener run.
    	for (int i = 0, n = snapshot.size(), stopped = OrderPlacementService.controlFlag; i < n; i++) {
    		final TicketOrderListener listener = (TicketOrderListener) snapshot.get(i);
    		try {
    			// The arguments are evaluated inside the try for each listener. If the result
    			// holds no exception, the NullPointerException is logged and that listener is not
    			// called.
    			listener.onCloseAllTicketsFail(command.getAccountId(), currencyPair, result.getException().getMessage());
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
            result[0] ^= '^';
        return result;
    }
    
    /**
     * XORs each char in place with a key picked by index mod 5, then interns the resulting String.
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
                key = 25;
                break;
            case 1:
                key = 61;
                break;
            case 2:
                key = 4;
                break;
            case 3:
                key = '{';
                break;
            default:
                key = '^';
            }
            chars[index] = (char) (current ^ key);
            i++;
        }
        return new String(buffer).intern();
    }
}

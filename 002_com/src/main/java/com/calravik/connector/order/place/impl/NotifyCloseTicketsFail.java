/*
 * Command that, when run, tells each listener in a fixed list that closing several tickets failed,
 * passing the ticket ids and one shared reason. Listeners are called in list order, each inside
 * its own try block, so one failing listener is logged with LOG_TAG and does not stop the others.
 */
package com.calravik.connector.order.place.impl;

import com.calravik.connector.order.place.TicketOrderListener;

import java.util.List;

class NotifyCloseTicketsFail extends com.calravik.connector.core.concurrent.AbstractCommand {
	/**
	 * Tag passed to error when a listener throws during execute.
	 */
	private static final String LOG_TAG=decode(toChars(""));
	final OrderPlacementService										owner;
	final List <TicketOrderListener> snapshot;
	final String									reason;
	/**
	 * The same array reference goes to every listener, so a listener that changes an element
	 * changes what later listeners receive.
	 */
	final long[]									ticketIds;
	
	NotifyCloseTicketsFail ( OrderPlacementService owner, List <TicketOrderListener>snapshot,long[] ticketIds, String reason) {
		this.owner = owner;
		this. snapshot = snapshot;
		this.ticketIds=ticketIds;
		this.reason=reason;
	}

	@Override
	protected void execute () throws Throwable {
		for (TicketOrderListener listener : snapshot) {
			try {
				listener.onCloseTicketsFail( ticketIds, reason);
			} catch (Throwable e) {
				error(LOG_TAG,e);
			}
		}
	}

	// first step of decoding an obfuscated string constant
	private static char[] toChars ( String s ) {
		char[] chars=s.toCharArray();
		if (chars.length<2)
			chars[0]^=0x49;
		return chars;
	}

	// xor-decodes an obfuscated string constant with a five-value key
	private static String decode ( char[] chars ) {
		for (int i=0;i<chars.length;i++) {
			int key;
			switch (i%5) {
				case 0:
					key=46;
					break;
				case 1:
					key=116;
					break;
				case 2:
					key=86;
					break;
				case 3:
					key=61;
					break;
				default:
					key=73;
					break;
			}
			chars[i]=(char)(chars[i]^key);
		}
		return new String(chars).intern();
	}

}

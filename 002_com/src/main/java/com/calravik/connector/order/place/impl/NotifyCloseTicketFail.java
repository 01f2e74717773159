/*
 * Command that, when run, tells each listener in a fixed list that closing one ticket failed,
 * passing the ticket id and reason. Listeners are called in list order, each inside its own try
 * block, so a throw from one is logged through error with LOG_TAG and the remaining listeners are
 * still called.
 */
package com.calravik.connector.order.place.impl;

import com.calravik.connector.order.place.TicketOrderListener;

import java.util.List;

class NotifyCloseTicketFail extends com.calravik.connector.core.concurrent.AbstractCommand {
	private static final String LOG_TAG=decode(toChars(""));
	final OrderPlacementService										owner;
	/**
	 * Listeners to notify, captured by the caller at construction; execute walks exactly this
	 * list.
	 */
	final List <TicketOrderListener> snapshot;
	final String									reason;
	final long										ticketId;
	
	NotifyCloseTicketFail ( OrderPlacementService owner, List <TicketOrderListener>snapshot,long ticketId, String reason) {
		this.owner = owner;
		this. snapshot = snapshot;
		this.ticketId=ticketId;
		this.reason=reason;
	}

	@Override
	protected void execute () throws Throwable {
		for (TicketOrderListener listener : snapshot) {
			try {
				listener.onCloseTicketFail( ticketId, reason);
			} catch (Throwable e) {
				error(LOG_TAG,e);
			}
		}
	}

	// first step of decoding an obfuscated string constant
	private static char[] toChars ( String s ) {
		char[] chars=s.toCharArray();
		if (chars.length<2)
			chars[0]^=0x29;
		return chars;
	}

	// xor-decodes an obfuscated string constant with a five-value key
	private static String decode ( char[] chars ) {
		for (int i=0;i<chars.length;i++) {
			int key;
			switch (i%5) {
				case 0:
					key=1;
					break;
				case 1:
					key=64;
					break;
				case 2:
					key=67;
					break;
				case 3:
					key=53;
					break;
				default:
					key=41;
					break;
			}
			chars[i]=(char)(chars[i]^key);
		}
		return new String(chars).intern();
	}

}

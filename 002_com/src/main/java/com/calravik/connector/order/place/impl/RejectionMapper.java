/*
 * Guava Function turning any exception from placing an order into an OrderRejectedException tied
 * to the order's external id. An ExecutionException whose cause is already an
 * OrderRejectedException yields that cause after Exceptions.recreateCurrentStackTrace. Other
 * ExecutionExceptions and all other exceptions are wrapped, each group with its own fixed message,
 * keeping the original exception as the cause.
 */
package com.calravik.connector.order.place.impl;

import com.calravik.connector.order.common.OrderRejectedException;
import com.calravik.connector.order.place.AbstractOrderValue;
import com.google.common.base.Function;

import fip.base.common.Exceptions;

import java.util.concurrent.ExecutionException;

class RejectionMapper implements Function<Exception, OrderRejectedException> {

    // Encoded rejection messages, decoded when the class is loaded.
    private static final String[] STRINGS = {decode(prepare("")), decode(prepare(""))};
    
    public RejectionMapper(AbstractOrderValue order) {
		this.order = order;
	}

	@Override
	public OrderRejectedException apply(Exception e) {
        // ExecutionException is what Future.get throws, with the real failure as its cause, so
        // that cause is checked first.
        if (e instanceof ExecutionException) {
            if (e.getCause() instanceof OrderRejectedException) {
                return (OrderRejectedException) Exceptions.recreateCurrentStackTrace(e.getCause());
            } else {
                // The ExecutionException itself, not its cause, is kept as the cause of the new
                // exception.
                return new OrderRejectedException(
						this.order.getExternalOrderId(), STRINGS[1], e);
            }
        } else {
            return new OrderRejectedException(order.getExternalOrderId(), STRINGS[0], e);
        }
	}

	private static char[] prepare(String s) {
		char[] cs = s.toCharArray();
		if (cs.length < 2) {
			cs[0] ^= 0x4a;
		}
		return cs;
	}

	// XOR-decodes the characters with a five-value repeating key.
	private static String decode(char[] cs) {
		for (int i = 0; i < cs.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 30;
					break;
				case 1:
					key = 104;
					break;
				case 2:
					key = 8;
					break;
				case 3:
					key = 50;
					break;
				default:
					key = 74;
					break;
			}
			cs[i] = (char) (cs[i] ^ key);
		}
		return new String(cs).intern();
	}

	/**
	 * Supplies the external order id used in every exception this mapper builds.
	 */
	private final AbstractOrderValue order;
}

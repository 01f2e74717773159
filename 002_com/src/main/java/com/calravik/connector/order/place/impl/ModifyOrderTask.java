/*
 * Task that sends one order modification to the OrderManagement proxy given to doCallImpl,
 * carrying the order parameters and the quote. The transport and the result handler go to the
 * superclass.
 */
package com.calravik.connector.order.place.impl;

import com.calravik.connector.core.TransportProxy;
import com.calravik.connector.core.concurrent.CommandListener;
import com.calravik.order.ejb.OrderManagement;

import fip.orders.common.OrderParams;
import fip.quotes.common.IQuote;

/**
 * The order modification task.
 */
public final class ModifyOrderTask extends OrderManagementCall {
	private final OrderParams params;

	private final IQuote quote;


	/**
	 * Creates the task for specified transport with provided information.
	 *
	 * @param transport the transport proxy.
	 * @param params    the order parameters.
	 * @param quote     the quote.
	 * @param result    the result handler.
	 */
	public ModifyOrderTask(final TransportProxy transport, final OrderParams params, final IQuote quote, final CommandListener result) {
		super(transport, result);
		this.params = params;
		this.quote = quote;
	}

	@Override
	protected void doCallImpl(final OrderManagement proxy) throws Throwable {
		// Params and quote are forwarded as stored, in this order, with no checks here.
		proxy.modifyOrder(params, quote);
	}

	@Override
	public String toString() {
		// The text is the superclass form, followed by TEXT and then the string form of the
		// params.
		return super.toString() + TEXT + params;
	}

	/**
	 * Computed once when the class is initialised, by passing the output of toChars through
	 * decode.
	 */
	private static final String TEXT = decode(toChars(""));
	private static char[] toChars(String str) {
        char[] result = str.toCharArray();
        // Only alters the first char, and only when the array is shorter than two. It uses the
        // same key that decode applies at index 4, 9 and so on.
        if (result.length < 2)
            result[0] ^= '{';
        return result;
    }
    
    private static String decode(final char[] cmask) {
        final int len = cmask.length;
        int i = 0;
        char[] buffer = cmask;
        while (len > i) {
            char[] chars = buffer;
            int index = i;
            char current = chars[index];
            char key;
            // The key cycles with the index mod 5, so the chars at 0, 5 and 10 share one key. The
            // XOR rewrites the array in place before it is wrapped and interned.
            switch (i%5) {
            case 0:
                key = 86;
                break;
            case 1:
                key = 89;
                break;
            case 2:
                key = 29;
                break;
            case 3:
                key = 29;
                break;
            default:
                key = 123;
            }
            chars[index] = (char) (current ^ key);
            i++;
        }
        return new String(buffer).intern();
    }
}

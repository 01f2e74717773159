/*
 * Hands one cancel failure to the listeners of a captured list when the command runs; the failure
 * is identified by request id, external and internal order ids, reason and error code. execute()
 * calls onCancelFail on the listeners in list order with the stored values. Any Throwable a
 * listener throws is logged with TEXT, and the next listener is then tried.
 */
package com.calravik.connector.order.place.impl;

import com.calravik.connector.core.concurrent.AbstractCommand;
import com.calravik.connector.order.common.OrderErrorCode;
import com.calravik.connector.order.place.OrderListener;

import java.util.List;

class CancelFailNotification extends AbstractCommand {

	/**
	 * Raw list. Each element is cast to OrderListener before the try, so an element of another
	 * type ends execute() with a ClassCastException.
	 */
	final List snapshot;
	final String cancelRequestId;
	final String extOrderId;
	final long orderId;
	final String reason;
	final OrderErrorCode errorCode;
	final OrderPlacementService notifier;
 
	CancelFailNotification(final OrderPlacementService notifier, final List snapshot, final String cancelRequestId, final String extOrderId, final long orderId, final String reason, final OrderErrorCode errorCode) {
		this.notifier = notifier;
		this.snapshot = snapshot;
		this.cancelRequestId = cancelRequestId;
		this.extOrderId = extOrderId;
		this.orderId = orderId;
		this.reason = reason;
        this.errorCode = errorCode;
    }


    @SuppressWarnings({"static-access"})
	@Override
	protected void execute() throws Throwable {    	
    	// controlFlag is copied into stopped once, before the first call, so changes made during
    	// the walk are ignored. When the flag is nonzero, only the listener at index 0 is
    	// notified.
    	for (int i = 0, n = snapshot.size(), stopped = OrderPlacementService.controlFlag; i < n; i++) {
    		final OrderListener listener = (OrderListener) snapshot.get(i);
    		try {
    			listener.onCancelFail(cancelRequestId, extOrderId, orderId, reason, errorCode);
    		} catch (final Throwable t) {
    			error(TEXT, t);
    		}
    		if (stopped != 0) {
    			break;
    		}
    	}          
    }

	/**
	 * Built once when the class is initialised, by passing the char array from toChars through
	 * decode.
	 */
	private static final String TEXT = decode(toChars(""));
    private static char[] toChars(String str) {
        char[] result = str.toCharArray();
        if (result.length < 2)
            result[0] ^= 'p';
        return result;
    }
    
    /**
     * Each char is XORed in place with one of five keys, chosen by its index mod 5, so indexes 0
     * and 5 share a key. The rewritten array is then wrapped in a String and interned.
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
                key = 69;
                break;
            case 1:
                key = '~';
                break;
            case 2:
                key = 67;
                break;
            case 3:
                key = 23;
                break;
            default:
                key = 'p';
            }
            chars[index] = (char) (current ^ key);
            i++;
        }
        return new String(buffer).intern();
    }
}

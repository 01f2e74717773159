/*
 * Base listener that turns the outcome of a ModifyOrderCall into a Result on a SettableFuture.
 * Subclasses supply the change command used as the result's cause and the conversion of the raw
 * order to the connector's order type. On success the resulting order is converted; on failure the
 * owner is notified first and the error is narrowed to one of the Result.fail overloads.
 * Cancellation throws instead of completing the future.
 */
package com.calravik.connector.order.place.impl;

import com.calravik.connector.core.concurrent.CommandListener;
import com.calravik.connector.core.concurrent.AbstractCommand;
import com.calravik.connector.order.common.Order;
import com.google.common.util.concurrent.SettableFuture;

import fip.orders.common.excp.OrderWasNotAcceptedException;
import fip.orders.common.result.Result;
import fip.ordprocessing.common.ticket.ChangePendingOrderCommand;

abstract class ChangePendingCallback <C extends ChangePendingOrderCommand, O extends Order>
        implements CommandListener {

	// <editor-fold defaultstate="collapsed" desc="Published interface implementation" >
	@Override
	public void onSuccess(AbstractCommand event) {
		// The cast assumes each event delivered here is a ModifyOrderCall; any other
		// AbstractCommand would throw ClassCastException before the future is set.
		fip.orders.common.Order order = ((ModifyOrderCall) event).getResultedOrder();
		future.set(Result.success(getChangeCommand(), convertOrder(order)));
	}

	protected abstract O convertOrder(fip.orders.common.Order order);

	protected abstract C getChangeCommand();

	@Override
	public void onCancel(AbstractCommand event) {
		throw new UnsupportedOperationException(cancelMessage);
	}

	@Override
	public void onFail(AbstractCommand event) {
		Throwable err = event.getError();
		long orderId = ((ModifyOrderCall) event).getOrderId();
		// The owner is told of the failure before the future is set, so code waiting on the future
		// runs after that notification.
		owner.notifyModificationFailed(d.extractReasonFromCommandFail(err), orderId);
		// Result.fail has typed overloads, so the error is matched by type; any other checked
		// Throwable, e.g. an IOException, becomes a RuntimeException whose cause is that
		// IOException.
		if (err instanceof RuntimeException) {
			future.set(Result.fail(getChangeCommand(), (RuntimeException) err));
		} else if (err instanceof Error) {
			future.set(Result.fail(getChangeCommand(), (Error) err));
		} else if (err instanceof OrderWasNotAcceptedException) {
			future.set(Result.fail(getChangeCommand(), (OrderWasNotAcceptedException) err));
		} else {
			future.set(Result.fail(getChangeCommand(), new RuntimeException(err)));
		}
	}
	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="Private state">
	private final SettableFuture<Result<C, O, OrderWasNotAcceptedException>> future;
	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="C-tor">
	ChangePendingCallback(d owner, SettableFuture future) {
		// owner stays package-visible so subclasses can pass it when converting orders.
		this.owner = owner;
		this.future = future;
	}
	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="Encoded cancellation message">
	private static final String cancelMessage = decode(prepare(""));

	private static char[] prepare(String s) {
		char[] cs = s.toCharArray();
		if (cs.length < 2) {
			cs[0] ^= 0xc;
		}
		return cs;
	}

	// XOR-decodes the characters with a five-value repeating key.
	private static String decode(char[] cs) {
		for (int i = 0; i < cs.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 55;
					break;
				case 1:
					key = 52;
					break;
				case 2:
					key = 18;
					break;
				case 3:
					key = 75;
					break;
				default:
					key = 12;
					break;
			}
			cs[i] = (char) (cs[i] ^ key);
		}
		return new String(cs).intern();
	}
	// </editor-fold>

	final d owner;
}

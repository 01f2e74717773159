/*
 * One callback per order kind, reached through Order.inviteVisitor; the limit and stop callbacks
 * both take a PendingOrder.
 */
package com.calravik.connector.order.common;

public interface OrderVisitor {
	void visitMarketOrder(MarketOrder bid);
	void visitLimitOrder(PendingOrder bid);
	void visitStopOrder(PendingOrder bid);
	void visitTrailingStopOrder(TrailingStopOrder bid);
	void visitOcoGroup(OcoGroup bid);
}

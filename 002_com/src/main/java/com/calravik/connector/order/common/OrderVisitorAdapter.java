/*
 * Visitor whose callbacks all do nothing, so a subclass overrides only the order kinds it handles;
 * nested contingent parts and OCO legs are not visited.
 */
package com.calravik.connector.order.common;

public abstract class OrderVisitorAdapter implements OrderVisitor {

	@Override
	public void visitMarketOrder(MarketOrder bid) {}

	@Override
	public void visitLimitOrder(PendingOrder bid) {}

	@Override
	public void visitStopOrder(PendingOrder bid) {}

	@Override
	public void visitTrailingStopOrder(TrailingStopOrder bid) {}

	@Override
	public void visitOcoGroup(OcoGroup bid) {}

}

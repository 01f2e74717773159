/*
 * Renders an order tree as one line of text by visiting each node and appending to a single
 * string. Contingent parts go inside " contingent[...]", and OCO legs go inside "[...]" with the
 * stop leg first.
 */
package com.calravik.connector.order.common;

/**
 * Converts orders to string.
 */
public final class OrderToStringVisitor implements OrderVisitor {

	/**
	 * Never reset, so a second orderToString call on the same instance returns the earlier text
	 * followed by the new order.
	 */
	private String s = "";

	public String orderToString(Order order) {
		order.inviteVisitor(this);
		return s;
	}

	@Override
	public void visitMarketOrder(MarketOrder bid) {
		s+="O#"+bid.getId()+' ' + bid.getType();
		visitContingent(bid);
	}

	@Override
	public void visitLimitOrder(PendingOrder bid) {
		s+="O#"+bid.getId()+' ' + bid.getType()+'@'+bid.getRate();
		visitContingent(bid);
	}

	@Override
	public void visitStopOrder(PendingOrder bid) {
		s+="O#"+bid.getId()+' ' + bid.getType()+'@'+bid.getRate();
		visitContingent(bid);
	}

	@Override
	public void visitTrailingStopOrder(TrailingStopOrder bid) {
		s+="O#"+bid.getId()+' ' + bid.getType()+'@'+bid.getRate() + " TRAILING "+bid.getTrailingRate();
		visitContingent(bid);
	}

	@Override
	public void visitOcoGroup(OcoGroup bid) {
		s+="O#"+bid.getId()+' ' + bid.getType()+" [";
		bid.getStopOrder().inviteVisitor(this);
		bid.getLimitOrder().inviteVisitor(this);
		s+="]";
	}

	private void visitContingent(SingleOrder bid) {
		Order contingent = bid.getContingentPart();
		if (contingent != null) {
			s+=" contingent[";
			contingent.inviteVisitor(this);
			s+="]";
		}
	}
}

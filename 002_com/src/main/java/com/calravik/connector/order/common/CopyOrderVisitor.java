/*
 * Builds a separate value copy of an order tree by double dispatch. copy() hands a fresh visitor
 * to the order, and the matching visit method creates the value object. Any contingent part or OCO
 * leg is copied by a recursive copy() call with its own visitor, so each visitor instance holds
 * the result for one node only.
 */
package com.calravik.connector.order.common;

import com.calravik.connector.order.place.AbstractOrderValue;
import com.calravik.connector.order.place.EntryOrderValue;
import com.calravik.connector.order.place.LimitOrderValue;
import com.calravik.connector.order.place.MarketOrderValue;
import com.calravik.connector.order.place.OcoGroupValue;
import com.calravik.connector.order.place.StopOrderValue;
import com.calravik.connector.order.place.TrailingStopOrderValue;

public class CopyOrderVisitor implements OrderVisitor {

	/**
	 * Set by whichever visit method the order dispatches to; it stays null if inviteVisitor calls
	 * none of them.
	 */
	private AbstractOrderValue result;

	public static AbstractOrderValue copy(Order original) {
		CopyOrderVisitor copyOrderVisitor = new CopyOrderVisitor();
		original.inviteVisitor(copyOrderVisitor);
		return copyOrderVisitor.getResult();
	}

	@Override
	public void visitMarketOrder(MarketOrder order) {
		result = new MarketOrderValue(order.getId(), order.getAccountId(), order.getCurrencyPair(), order.getSize());
		if (order.getContingentPart() != null) {
			result.setContingent(copy(order.getContingentPart()));
		}
	}

	@Override
	public void visitLimitOrder(PendingOrder order) {
		// Only an actual EntryOrderValue instance is copied as an EntryOrderValue. Any other order
		// routed here, whatever its type, is copied as a LimitOrderValue.
		if (order instanceof EntryOrderValue) {
			result = new EntryOrderValue(order.getId(), order.getAccountId(), order.getCurrencyPair(), order.getSize(), order.getRate());
		} else {
			result = new LimitOrderValue(order.getId(), order.getAccountId(), order.getCurrencyPair(), order.getSize(), order.getRate());
		}
		if (order.getContingentPart() != null) {
			result.setContingent(copy(order.getContingentPart()));
		}
	}

	@Override
	public void visitStopOrder(PendingOrder order) {
		result = new StopOrderValue(order.getId(), order.getAccountId(), order.getCurrencyPair(), order.getSize(), order.getRate());
		if (order.getContingentPart() != null) {
			result.setContingent(copy(order.getContingentPart()));
		}
	}

	@Override
	public void visitTrailingStopOrder(TrailingStopOrder order) {
		result = new TrailingStopOrderValue(order.getId(), order.getAccountId(), order.getCurrencyPair(), order.getSize(),
				order.getRate(), order.getTrailingRate());
		if (order.getContingentPart() != null) {
			result.setContingent(copy(order.getContingentPart()));
		}
	}

	@Override
	public void visitOcoGroup(OcoGroup order) {
		OcoGroupValue ocoGroupValue = new OcoGroupValue(order.getId());
		result = ocoGroupValue;
		// The recursive copies are cast to the leg interfaces to fit the group's setters; the
		// limit leg is copied before the stop leg.
		ocoGroupValue.setLimitOrder((LimitOrder)copy(order.getLimitOrder()));
		ocoGroupValue.setStopOrder((StopOrder)copy(order.getStopOrder()));
	}

	public AbstractOrderValue getResult() {
		return result;
	}
}

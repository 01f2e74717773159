/*
 * Folds a value over a whole order tree. Each final visit method passes the node and the current
 * accumulator to its two-argument hook and stores the returned value. It then visits any
 * contingent part, and an OCO group visits its stop leg and then its limit leg after itself. Hooks
 * default to returning the accumulator unchanged.
 */
package com.calravik.connector.order.common;

/**
 * ReduceOrderVisitor stores accumulator state.
 * All methods take accumulator as second argument and return new accumulator.
 */
public abstract class ReduceOrderVisitor<R> implements OrderVisitor {

	/**
	 * Shared by the whole traversal and never reset, so visiting a second order keeps folding into
	 * the same value.
	 */
	private R result;

	protected ReduceOrderVisitor(R startValue) {
		result = startValue;
	}

	@Override
	public final void visitMarketOrder(MarketOrder bid) {
		result = visitMarketOrder(bid, result);
		if (bid.getContingentPart() != null) {
			bid.getContingentPart().inviteVisitor(this);
		}
	}

	@Override
	public final void visitLimitOrder(PendingOrder bid) {
		result = visitLimitOrder(bid, result);
		if (bid.getContingentPart() != null) {
			bid.getContingentPart().inviteVisitor(this);
		}
	}

	@Override
	public final void visitStopOrder(PendingOrder bid) {
		result = visitStopOrder(bid, result);
		if (bid.getContingentPart() != null) {
			bid.getContingentPart().inviteVisitor(this);
		}
	}

	@Override
	public final void visitTrailingStopOrder(TrailingStopOrder bid) {
		result = visitTrailingStopOrder(bid, result);
		if (bid.getContingentPart() != null) {
			bid.getContingentPart().inviteVisitor(this);
		}
	}

	@Override
	public final void visitOcoGroup(OcoGroup bid) {
		result = visitOcoGroup(bid, result);
		bid.getStopOrder().inviteVisitor(this);
		bid.getLimitOrder().inviteVisitor(this);
	}

	/**
	 * Example: with a start value of 0 and every hook returning result + 1, a limit order carrying
	 * a contingent stop order yields 2.
	 */
	public R visitMarketOrder(MarketOrder bid, R result) { return result; }

	public R visitLimitOrder(PendingOrder bid, R result) { return result; }

	public R visitStopOrder(PendingOrder bid, R result) { return result; }

	public R visitTrailingStopOrder(TrailingStopOrder bid, R result) { return result; }

	public R visitOcoGroup(OcoGroup bid, R result) { return result; }

	public R getResult() {
		return result;
	}
}

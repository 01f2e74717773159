/*
 * Carries the parameters of one deal request: an amount, a BUY or SELL direction taken from the
 * amount's sign, order, account, market-taker and imm ids, an execution rate and a symbol. The
 * second constructor reads the amount and ids from an Order. Every field except clientUserID is
 * set only in the constructor, and clientUserID stays null until its setter is called.
 */
package fip.vendorapi.common;

import fip.orders.common.Order;

import java.io.Serializable;

public class DealParams implements Serializable{
	
	private static final long serialVersionUID = 3L;

	public static final String BUY = "BUY";
	public static final String SELL = "SELL";
	
	private double amount;   // absolute value; the sign of the requested amount sets the direction
	private String direction;  // direction - BUY or SELL
	private long fipOrderId;
	private long fipAccountId;
	private long fipMarketTakerId;
	private long immId;
	private double executionRate;
	private String symbol;
	private String clientUserID;

	public DealParams(double amount, long fipOrdertId, long fipAccountId, long marketTakerId, long marketMakerId, double initialExecutionRate, String symbol){
		this.executionRate = initialExecutionRate;
		// Zero counts as SELL. For example, -1500 gives SELL with amount 1500, 2000 gives BUY with
		// 2000, and 0 gives SELL with 0.
		this.direction = amount <= 0 ? SELL : BUY;
		this.amount = Math.abs(amount);
		this.fipOrderId = fipOrdertId;
		// The marketMakerId argument is stored as immId and read back through getImmId.
		this.immId = marketMakerId;
		this.fipMarketTakerId = marketTakerId;
		this.symbol = symbol;
		this.fipAccountId = fipAccountId;
	}

	public DealParams(Order order, long mtId, long immId, double execRate, String symbol){
		this(order.getAmount(), order.getOrderId(), order.getAccountId(), mtId, immId, execRate, symbol);
	}
	
	public double getAmount(){ return amount;}
	
	public String getDirection(){ return direction; }
	
	public long getFipOrderId() { return fipOrderId; }

	/**
	 * The direction is always one of the two constants, so exactly one of these two checks is
	 * true.
	 */
	public boolean isBuyDirection() { return BUY.equals(direction); }

	public boolean isSellDirection() { return SELL.equals(direction); }

	public double getExecutionRate(){ return executionRate; }
	
	public long getImmId(){ return immId; }

	public String getClientUserID() {
		return clientUserID;
	}

	public void setClientUserID(String clientUserID) {
		this.clientUserID = clientUserID;
	}

	public long getFipAccountId() {
		return fipAccountId;
	}
	
	@Override
	public String toString() {
		// The account and market-taker ids are not included in this text.
		return "[amount=" + amount + ", direction=" + direction + ", executionRate=" + executionRate + ", symbol=" + symbol + ", immId=" + immId+", fipOrderId="+ fipOrderId+", clientId="+clientUserID+"]";
	}

	public long getFipMarketTakerId() {
		return fipMarketTakerId;
	}

	public String getSymbol() {
		return symbol;
	}
}

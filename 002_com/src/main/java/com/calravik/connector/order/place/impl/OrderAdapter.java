/*
 * Wraps either one legacy fip order or a two-order OCO group as the connector's Order, also
 * exposing the limit, trailing stop, market and OCO group views. Static maps, filled once at class
 * load, convert legacy order types and status strings to connector values, and convert connector
 * types back to legacy ones. The constructors fix type, status and contingent part at creation. A
 * single-order adapter delegates most getters to its legacy order. An OCO adapter has no legacy
 * order and answers id, master id, account and size from its limit leg. Getters that make no sense
 * for the adapter's kind fail with IllegalStateException through Preconditions.
 */
package com.calravik.connector.order.place.impl;

import static com.calravik.connector.order.common.OrderStatus.ACTIVE;
import static com.calravik.connector.order.common.OrderStatus.CANCELED;
import static com.calravik.connector.order.common.OrderStatus.EXECUTED;
import static com.calravik.connector.order.common.OrderStatus.NOT_ACCEPTED;
import static com.calravik.connector.order.common.OrderStatus.PENDING;
import static com.calravik.connector.order.common.OrderStatus.REJECTED;
import static com.calravik.connector.order.common.OrderStatus.WAITING;
import static com.calravik.connector.order.common.OrderType.FILL_OR_KILL;
import static com.calravik.connector.order.common.OrderType.LIMIT;
import static com.calravik.connector.order.common.OrderType.LIMIT_FOK;
import static com.calravik.connector.order.common.OrderType.MARKET;
import static com.calravik.connector.order.common.OrderType.OCO;
import static com.calravik.connector.order.common.OrderType.STOP;
import static com.calravik.connector.order.common.OrderType.TRAILING_STOP;
import static com.calravik.connector.order.common.OrderType.TRUE_MARKET;

import com.calravik.connector.core.HashUtility;
import com.calravik.connector.order.common.LimitOrder;
import com.calravik.connector.order.common.MarketOrder;
import com.calravik.connector.order.common.OcoGroup;
import com.calravik.connector.order.common.Order;
import com.calravik.connector.order.common.OrderStatus;
import com.calravik.connector.order.common.OrderToStringVisitor;
import com.calravik.connector.order.common.OrderVisitor;
import com.calravik.connector.order.common.StopOrder;
import com.calravik.connector.order.common.TrailingStopOrder;
import com.calravik.connector.quote.common.CurrencyPair;
import com.google.common.base.Preconditions;

import fip.orders.common.OrderType;

import java.util.HashMap;
import java.util.Map;

public class OrderAdapter implements Order, OcoGroup, LimitOrder, TrailingStopOrder, MarketOrder{
	/**
	 * Legacy to connector type; not one-to-one: legacy MARKET becomes FILL_OR_KILL, legacy
	 * FILL_OR_KILL becomes MARKET, and two legacy types both become LIMIT_FOK. TRAILING_STOP has
	 * no entry here and is derived in the constructor instead.
	 */
	private static final Map <OrderType,com.calravik.connector.order.common.OrderType> BY_LEGACY_TYPE = new HashMap <>();
	/**
	 * Connector to legacy type; not the inverse of BY_LEGACY_TYPE. TRAILING_STOP collapses to
	 * legacy STOP, and LIMIT_FOK has no entry.
	 */
	private static final Map <com.calravik.connector.order.common.OrderType,OrderType> TO_LEGACY_TYPE = new HashMap <>();
	private static final Map <String,OrderStatus> BY_LEGACY_STATUS = new HashMap <>();
	
	static {	
		BY_LEGACY_TYPE.put(OrderType.MARKET,FILL_OR_KILL);
		BY_LEGACY_TYPE.put(OrderType.LIMIT,LIMIT);
		BY_LEGACY_TYPE.put(OrderType.STOP,STOP);
		BY_LEGACY_TYPE.put(OrderType.OCO,OCO);
		BY_LEGACY_TYPE.put(OrderType.TRUE_MARKET,TRUE_MARKET);
		BY_LEGACY_TYPE.put(OrderType.LIMIT_FOK,LIMIT_FOK);
		BY_LEGACY_TYPE.put(OrderType.LIMIT_FOK_WITH_AGBR,LIMIT_FOK);
		BY_LEGACY_TYPE.put(OrderType.MARKET_WITH_FIXED_PRICE,MARKET);
		BY_LEGACY_TYPE.put(OrderType.FILL_OR_KILL,MARKET);
		
		TO_LEGACY_TYPE.put(MARKET,OrderType.MARKET);
		TO_LEGACY_TYPE.put(LIMIT,OrderType.LIMIT);
		TO_LEGACY_TYPE.put(STOP,OrderType.STOP);
		TO_LEGACY_TYPE.put(TRAILING_STOP,OrderType.STOP);
		TO_LEGACY_TYPE.put(OCO,OrderType.OCO);
		TO_LEGACY_TYPE.put(TRUE_MARKET,OrderType.TRUE_MARKET);
		// Read once at class initialisation: Boolean.getBoolean is true only if the system
		// property equals "true", ignoring case. Otherwise FILL_OR_KILL is sent as legacy MARKET,
		// and setting the property later has no effect.
		if (Boolean.getBoolean("fip.orderType.fillOrKill.enable"))
			TO_LEGACY_TYPE.put(FILL_OR_KILL,OrderType.FILL_OR_KILL);
		else
			TO_LEGACY_TYPE.put(FILL_OR_KILL,OrderType.MARKET);
		
		BY_LEGACY_STATUS.put("",NOT_ACCEPTED);
		BY_LEGACY_STATUS.put("",WAITING);
		BY_LEGACY_STATUS.put("",PENDING);
		BY_LEGACY_STATUS.put("",ACTIVE);
		BY_LEGACY_STATUS.put("",EXECUTED);
		BY_LEGACY_STATUS.put("",EXECUTED);
		BY_LEGACY_STATUS.put("",CANCELED);
		BY_LEGACY_STATUS.put("",REJECTED);
	}
	
	/**
	 * Throws IllegalStateException for a null or unmapped legacy type; for example
	 * LIMIT_FOK_WITH_AGBR returns LIMIT_FOK.
	 */
	public static com.calravik.connector.order.common.OrderType findByLegacyType( OrderType legacyType) {
		final com.calravik.connector.order.common.OrderType type = BY_LEGACY_TYPE.get(legacyType);
		Preconditions.checkState(type!=null,"OrderType not found. legacyType=%s",legacyType);
		return type;
	}
	
	/**
	 * Throws IllegalStateException when there is no mapping; for example LIMIT_FOK fails, and
	 * TRAILING_STOP returns STOP, so a round trip loses the trailing kind.
	 */
	public static OrderType findLegacyType (com.calravik.connector.order.common.OrderType type) {
		OrderType legacyType=TO_LEGACY_TYPE.get(type);
		Preconditions.checkState(legacyType!=null,"Can't convert type %s",type);
		return legacyType;
	}
	
	/**
	 * Null when the adapter was built from an OCO group.
	 */
	protected final fip.orders.common.Order legacy;
	/**
	 * Both legs are set only by the group constructor and are null in a single-order adapter.
	 */
	private final LimitOrder ocoLimit;
	private final StopOrder ocoStop;
	private final com.calravik.connector.order.common.OrderType type;
	private final CurrencyPair cp;
	private final OrderStatus status;
	private final Order contingent;
	
	public OrderAdapter ( final fip.orders.common.Order legacy, CurrencyPair cp ) {
		com.calravik.connector.order.common.OrderType type=findByLegacyType(legacy.getOrderType());
		// A legacy STOP with non-zero trailing pips is presented as TRAILING_STOP; with zero pips
		// it stays STOP.
		if (type==STOP && legacy.getTrailingPips()!=0)
			type=TRAILING_STOP;
		this.legacy=legacy;
		this.ocoLimit=null;
		this.ocoStop=null;
		this.type=type;
		this.cp=cp;
		// A status string absent from the map leaves status null.
		this.status=BY_LEGACY_STATUS.get(legacy.getStatus());
		if (legacy.hasContingentPart()) {
			// A contingent part with more than one order is wrapped as an OCO group, which
			// requires exactly two; a single order is wrapped directly. Either way the wrapping
			// recurses through these constructors.
			if (legacy.getContingentPart().length>1)
				contingent=new OrderAdapter(legacy.getContingentPart(),cp);
			else
				contingent=new OrderAdapter(legacy.getContingentPart()[0],cp);
		} else
			contingent=null;
	}
	
	public OrderAdapter ( final fip.orders.common.Order[] group, CurrencyPair cp ) {
		// Exactly two orders are required; any other size throws IllegalArgumentException.
		Preconditions.checkArgument(group.length==2,"OCO group size must be equal to 2,size=%s",group.length);
		this.legacy=null;
		// Leg roles follow isLimitOrder rather than array position, so {stop, limit} and {limit,
		// stop} give the same adapter.
		if (group[0].isLimitOrder()) {
			this.ocoLimit=new OrderAdapter(group[0],cp);
			this.ocoStop=new OrderAdapter(group[1],cp);
		} else {
			this.ocoLimit=new OrderAdapter(group[1],cp);
			this.ocoStop=new OrderAdapter(group[0],cp);
		}
		this.type=OCO;
		this.cp=cp;
		// Status stays null for a group; getStatus rejects OCO before reading it.
		this.status=null;
		contingent=null;
	}
	
	public long getTicketId () {
		return legacy.getTicketId();
	}
	
	@Override
	public long getId () {
		// For a group, the id is the limit leg's OCO group id, so the group and getOcoGroupId
		// report the same value.
		if (type==OCO)
			return ocoLimit.getOcoGroupId();
		return legacy.getOrderId();
	}
	
	@Override
	public com.calravik.connector.order.common.OrderType getType () {
		return type;
	}
	
	@Override
	public long getMasterOrderId () {
		if (type==OCO)
			return ocoLimit.getMasterOrderId();
		return legacy.getMasterOrderId();
	}

	@Override
	public LimitOrder getLimitOrder () {
		Preconditions.checkState(type==OCO,"getLimitOrder() method is not allowed for non-OCO order");
		return ocoLimit;
	}
	
	@Override
	public StopOrder getStopOrder () {
		Preconditions.checkState(type==OCO,"getStopOrder() method is not allowed for non-OCO order");
		return ocoStop;
	}

	@Override
	public Order getContingentPart () {
		// Returns null when the legacy order has no contingent part.
		Preconditions.checkState(type!=OCO,"getContingentPart() method is not allowed for OCO order");
		return contingent;
	}
	
	@Override
	public long getAccountId () {
		if (type==OCO)
			return ocoLimit.getAccountId();
		return legacy.getAccountId();
	}
	
	@Override
	public CurrencyPair getCurrencyPair () {
		return cp;
	}
	
	@Override
	public double getSize () {
		if (type==OCO)
			return ocoLimit.getSize();
		return legacy.getAmount();
	}
	
	@Override
	public long getOcoGroupId () {
		if (type==OCO)
			return ocoLimit.getOcoGroupId();
		return legacy.getOcoGroupId();
	}
	
	@Override
	public double getRate () {
		Preconditions.checkState(type != OCO,"getRate() method is not allowed for OCO order");
		// Orders whose type reports isMarket and whose status is EXECUTED report the execution
		// rate. Every other order reports its order rate, for example an ACTIVE LIMIT order.
		if (getType().isMarket() && getStatus() == EXECUTED)
			return legacy.getExecRate();
		else
			return legacy.getOrderRate();
	}
	
	@Override
	public double getTrailingRate () {
		Preconditions.checkState(type!=OCO,"getTrailingRate() method is not allowed for OCO order");
		// Returns the legacy trailing pips unchanged, with no conversion to a price.
		return legacy.getTrailingPips();
	}
	
	public OrderStatus getStatus () {
		Preconditions.checkState(type!=OCO,"getStatus() method is not allowed for OCO order");
		return status;
	}
	
	@Override
	public void inviteVisitor ( OrderVisitor visitor ) {
		// Any non-pending type goes to visitMarketOrder. Pending types go to the matching visit
		// method by exact type, and a pending type not handled here throws.
		if (!type.isPending())
			visitor.visitMarketOrder(this);
		else if (type==LIMIT)
			visitor.visitLimitOrder(this);
		else if (type==STOP)
			visitor.visitStopOrder(this);
		else if (type==TRAILING_STOP)
			visitor.visitTrailingStopOrder(this);
		else if (type==OCO)
			visitor.visitOcoGroup(this);
		else
			throw new IllegalStateException("Unknown order type: "+type);
	}
	
	@Override
	public boolean equals ( Object obj ) {
		if (this==obj)
			return true;
		// An adapter whose id is 0 equals only itself, even when compared with another id-0 order.
		if (getId()==0)//client must have unsaved order: MUST use == to compare
			return false;
		if (!(obj instanceof Order))
			return false;
		Order that=(Order) obj;
		// Any Order with the same id counts as equal, including one that is not an OrderAdapter.
		return this.getId()==that.getId();
	}
	
	@Override
	public int hashCode () {
		// Hashes only the id, which keeps it consistent with equals.
		return HashUtility.hashCode(this.getId());
	}
	
	@Override
	public String toString () {
		// Builds the text through a new OrderToStringVisitor on each call.
		return new OrderToStringVisitor().orderToString(this);
	}
}

/*
 * Serves order viewing and order id mapping by delegating each OrderViewer and OrderMapper call
 * unchanged to one CommonOrderService looked up when the object is built. The group and
 * working-order list calls recast their element type through downGrade. Construction also reads
 * the public static flag and can toggle the static AbstractService.z, so the state it leaves
 * behind depends on how many instances were built while flag was nonzero.
 */
package com.calravik.connector.order.view.impl;

import com.calravik.connector.account.common.UnknownAccountException;
import com.calravik.connector.core.AbstractService;
import com.calravik.connector.core.ServiceEnvironment;
import com.calravik.connector.order.common.Order;
import com.calravik.connector.order.common.OrderState;
import com.calravik.connector.order.common.UnknownGroupException;
import com.calravik.connector.order.common.UnknownOrderException;
import com.calravik.connector.order.place.OrderNotifier;
import com.calravik.connector.order.place.impl.CommonOrderService;
import com.calravik.connector.order.place.impl.OrderAdapter;
import com.calravik.connector.order.view.OrderMapper;
import com.calravik.connector.order.view.OrderViewer;
import com.calravik.core.UnknownEntityException;

import java.util.List;
import java.util.Map;

/**
 * Service for Order viewing by user
 */
public class OrderViewAdapter extends AbstractService implements OrderViewer, OrderMapper {
	
	/**
	 * Runs after the superclass constructor and before the flag check below. It requests the
	 * service under the OrderNotifier key and types it as CommonOrderService.
	 */
	private final CommonOrderService orderService = getService(OrderNotifier.class, CommonOrderService.class);

	public OrderViewAdapter(ServiceEnvironment serviceEnvironment) {
		super(serviceEnvironment);
		// Each construction made while flag is nonzero negates the shared static, so two such
		// constructions restore its earlier value. While flag is 0, construction leaves it
		// untouched.
		if (flag != 0)
			AbstractService.z = !AbstractService.z;
	}

	/**
	 * Public, static and mutable, so any code can set it, and it affects only instances created
	 * afterwards.
	 */
	public static int flag;

	@Override
	public Order getOrder(long orderId) throws UnknownOrderException {
		return orderService.getOrder(orderId);
	}

	@Override
	public List<Order> getGrouppedOrderList(long grouppedOrderListId) throws UnknownGroupException {
		return downGrade(orderService.getGrouppedOrderList(grouppedOrderListId));
	}

	@Override
	public List<Order> getWorkingOrderList(long accountId) throws UnknownAccountException {
		return downGrade(orderService.getWorkingOrderList(accountId));
	}

	/**
	 * Raw-type cast. The caller receives the same list object orderService returned, and element
	 * types are not checked at this point.
	 */
	private List<Order> downGrade(List<OrderAdapter> workingOrderList) {
		return (List<Order>) (List) workingOrderList;
	}

	@Override
	public OrderState getOrderState(long orderId) throws UnknownOrderException {
		return orderService.getOrderState(orderId);
	}

	@Override
	public Map.Entry<Order, OrderState> getOrderWithState(long orderId) throws UnknownOrderException {
		return orderService.getOrderWithState(orderId);
	}

	@Override
	public Map<Order, OrderState> getOrdersWithState(List<Long> accountIdList) throws UnknownAccountException {
		return orderService.getOrdersWithState(accountIdList);
	}

	@Override
	public Map<Order, OrderState> getPendingOrdersWithState(List<Long> accountIdList) throws UnknownAccountException {
		return orderService.getPendingOrdersWithState(accountIdList);
	}

	@Override
	public String getExternalOrderId(long orderId) throws UnknownOrderException {
		return orderService.getExternalOrderId(orderId);
	}

	@Override
	public long[] getOrderIdList(String externalOrderId) throws UnknownOrderException {
		return orderService.getOrderIdList(externalOrderId);
	}

	@Override
	public List<Long> getOrderIdsListForTicket(long ticketId) throws UnknownEntityException {
		return orderService.getOrderIdsListForTicket(ticketId);
	}
}

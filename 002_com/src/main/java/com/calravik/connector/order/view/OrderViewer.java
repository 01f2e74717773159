package com.calravik.connector.order.view;

import com.calravik.connector.Service;
import com.calravik.connector.account.common.UnknownAccountException;
import com.calravik.connector.order.common.Order;
import com.calravik.connector.order.common.OrderState;
import com.calravik.connector.order.common.UnknownGroupException;
import com.calravik.connector.order.common.UnknownOrderException;

import java.util.List;
import java.util.Map;

/**
 * Service for Order viewing by user
 */
public interface OrderViewer extends Service {

	/**
	 * Return Order object
	 * @param orderId
	 * @return Order
	 */
	public Order getOrder(long orderId) throws UnknownOrderException;

	/**
	 * Return Order object List that belong to Order Group Set
	 * @param grouppedOrderListId
	 * @return Order List
	 */
	public List<Order> getGrouppedOrderList(long grouppedOrderListId) throws UnknownGroupException;

	/**
	 * Return working orders of the given account
	 * 
	 * @return List of working OrderInfo
	 */
	public List<Order> getWorkingOrderList(long accountId) throws UnknownAccountException;

	/**
	 * Return OrderState object
	 * @param orderId
	 * @return OrderState
	 */
	public OrderState getOrderState(long orderId) throws UnknownOrderException;

	/**
	 * Return Order object and its correspondent OrderState object
	 * @param orderId
	 * @return Map.Entry(Order, OrderState)
	 */
	public Map.Entry<Order, OrderState> getOrderWithState(long orderId) throws UnknownOrderException;

	/**
	 * Return Order objects of the given accounts and its correspondent OrderState objects
	 * @return Map<Order, OrderState>
	 */
	public Map<Order, OrderState> getOrdersWithState(List<Long> accountIdList) throws UnknownAccountException;

	/**
	 * Return pending (working) Order objects and its correspondent OrderState objects.
	 * @return Map<Order, OrderState>
	 */
	public Map<Order, OrderState> getPendingOrdersWithState(List<Long> accountIdList) throws UnknownAccountException;
}

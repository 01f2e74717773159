package com.calravik.connector.order.view;

import com.calravik.connector.Service;
import com.calravik.connector.order.common.UnknownOrderException;
import com.calravik.core.UnknownEntityException;

import java.util.List;

/**
 * One external order id can map to several internal ids. Both implementations delegate every
 * lookup to the CommonOrderService registered under OrderNotifier.
 */
public interface OrderMapper extends Service {

	/**
	 * Returns external(broker given) order id.
	 * @param orderId
	 * @return ExternalOrderId
	 */
	String getExternalOrderId(long orderId) throws UnknownOrderException;

	/**
	 * Returns array of associated internal orders.
	 * One external order may correspond to multiple internal orders.
	 * @param externalOrderId
	 * @return orderIdList
	 * @throws UnknownOrderException 
	 */
	long[] getOrderIdList(String externalOrderId) throws UnknownOrderException;

	/**
	 * Returns List of order ids associated with the same Ticket
	 * @param ticketId
	 * @return list of order ids
	 */
	List<Long> getOrderIdsListForTicket(long ticketId) throws UnknownEntityException;
}

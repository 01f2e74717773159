package com.calravik.connector.order.place;

import com.calravik.connector.Service;

/**
 * Registry of <code>OrderListener</code> and <code>TicketOrderListener</code> objects
 */
public interface OrderNotifier extends Service {

    /**
     * Register <code>OrderListener</code>.
     *
     * @param listener listener object
     */
    void addOrderListener(OrderListener listener);

    /**
     * Unregister <code>OrderListener</code>.
     *
     * @param listener listener object
     */
    void removeOrderListener(OrderListener listener);

    /**
     * Locks current thread until all pending order notifications are delivered.
     */
    void deliverAllNotAcknowledgedMessages();

    /**
     * Register <code>TicketOrderListener</code>.
     *
     * @param listener listener object
     */
    void addTicketOrderListener(TicketOrderListener listener);

    /**
     * Unregister <code>TicketOrderListener</code>.
     *
     * @param listener listener object
     */
    void removeTicketOrderListener(TicketOrderListener listener);
}

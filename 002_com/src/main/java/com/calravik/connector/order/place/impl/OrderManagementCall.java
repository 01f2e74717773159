/*
 * Base for remote calls to the order management bean. getHomeClass is fixed to
 * OrderManagementHome, and doCall casts the bean to OrderManagement before passing it to the
 * subclass's doCallImpl. Both methods are final, so a subclass chooses only which remote operation
 * to run.
 */
package com.calravik.connector.order.place.impl;

import com.calravik.connector.core.TransportProxy;
import com.calravik.order.ejb.OrderManagement;
import com.calravik.order.ejb.OrderManagementHome;

import javax.ejb.EJBObject;

abstract class OrderManagementCall extends com.calravik.connector.core.concurrent.SlsbCallCommand {


    /*** Creating a new OrderManagementCall */
    protected OrderManagementCall(TransportProxy proxy) {
        super(proxy);
    }

    protected OrderManagementCall(TransportProxy proxy,
                                   com.calravik.connector.core.concurrent.CommandListener listManager) {
        super(proxy, listManager);
    }

    @Override
    protected final Class getHomeClass(){
        return OrderManagementHome.class;
    }

    @Override
    protected final void doCall(final EJBObject ejb) throws Throwable{
        doCallImpl((OrderManagement) ejb);
    }

    protected abstract void doCallImpl(final OrderManagement remote) throws Throwable;
}

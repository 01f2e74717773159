/*
 * Binds the generic stateless session bean call command to OrderManagement. The home class is
 * fixed to OrderManagementHome, and doCall casts the bean to OrderManagement before passing it to
 * doCallImpl. Both are final, so subclasses only supply doCallImpl.
 */
package com.calravik.connector.order.place.impl;

import com.calravik.connector.core.TransportProxy;
import com.calravik.connector.core.concurrent.CommandListener;
import com.calravik.connector.core.concurrent.SlsbCallCommand;
import com.calravik.order.ejb.OrderManagement;
import com.calravik.order.ejb.OrderManagementHome;

import javax.ejb.EJBObject;

abstract class OrderManagementCommand extends SlsbCallCommand {

    protected OrderManagementCommand(TransportProxy transportProxy) {
        super(transportProxy);
    }  
    
    protected OrderManagementCommand(TransportProxy transportProxy, CommandListener l) {
        super(transportProxy, l);
    }  

    @Override
    protected final Class getHomeClass() {
        return OrderManagementHome.class;
    }

    @Override
    protected final void doCall(EJBObject slsb) throws Throwable {
        // The cast throws ClassCastException if the bean is not an OrderManagement.
        doCallImpl((OrderManagement) slsb);
    }

    protected abstract void doCallImpl(OrderManagement orderManagement) throws Throwable;
}

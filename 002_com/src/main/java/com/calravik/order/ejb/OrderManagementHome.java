package com.calravik.order.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface of the OrderManagement EJB.
 *
 */
public interface OrderManagementHome extends EJBHome {

    /**
     * Only way shown to obtain an OrderManagement remote reference.
     */
    public OrderManagement create() throws CreateException, RemoteException;
}

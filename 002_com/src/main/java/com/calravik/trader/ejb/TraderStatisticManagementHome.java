/*
 * EJB home interface whose create call returns the TraderStatisticManagementRemote business
 * interface.
 */
package com.calravik.trader.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface TraderStatisticManagementHome extends EJBHome{
    TraderStatisticManagementRemote create() throws RemoteException, CreateException;
}

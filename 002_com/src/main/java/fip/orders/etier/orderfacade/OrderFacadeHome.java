/*
 * EJB home interface whose create call returns an OrderFacadeRemote reference.
 */
package fip.orders.etier.orderfacade;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface OrderFacadeHome extends EJBHome {

	OrderFacadeRemote create() throws CreateException, RemoteException;
}

/*
 * EJB home interface whose single create method returns a remote order handler, declaring creation
 * and remote-call failures.
 */
package fip.ordprocessing.etier.orderhandler;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface OrderHandlerHome extends EJBHome {

    public OrderHandlerRemote create() throws CreateException, RemoteException;
}

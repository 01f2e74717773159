package fip.customers.etier.pinger;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * <i>javax.naming.Context</i> can be used to instantiate the <i>PingerHome</i>
 * object.<br>
 *
 */
public interface PingerHome extends EJBHome {
	/**
	 * Creates an instance of stateless session bean
	 */
	PingerRemote create() throws CreateException, RemoteException;
}

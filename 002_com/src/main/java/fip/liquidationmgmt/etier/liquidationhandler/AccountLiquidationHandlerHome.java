/*
 * EJB home whose create() returns the remote account liquidation handler.
 */
package fip.liquidationmgmt.etier.liquidationhandler;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface AccountLiquidationHandlerHome extends EJBHome {
    AccountLiquidationHandlerRemote create() throws CreateException, RemoteException;
}

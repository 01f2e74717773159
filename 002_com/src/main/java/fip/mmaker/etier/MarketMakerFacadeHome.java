/*
 * EJB home interface whose only operation creates the remote market maker facade.
 */
package fip.mmaker.etier;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface MarketMakerFacadeHome extends EJBHome {

    public MarketMakerFacadeRemote create() throws CreateException, RemoteException;

}

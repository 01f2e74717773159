/*
 * EJB home interface whose create call returns a remote deal query session reference.
 */
package fip.fxdeals.etier.rdeal;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.EJBHome;

public interface RDealHome extends EJBHome
{
    RDealRemote create() throws CreateException, RemoteException, EJBException;
}

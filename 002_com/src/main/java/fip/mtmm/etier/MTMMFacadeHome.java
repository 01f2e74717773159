/*
 * EJB home whose create call returns a remote MTMMFacadeRemote.
 */
package fip.mtmm.etier;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface MTMMFacadeHome extends EJBHome {

    MTMMFacadeRemote create() throws CreateException, RemoteException;

}

/*
 * EJB home interface whose create call returns a PresetsManagerRemote.
 */
package fip.quotesmgmt.etier.presets;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface PresetsManagerHome extends EJBHome {
    PresetsManagerRemote create() throws CreateException, RemoteException;
}

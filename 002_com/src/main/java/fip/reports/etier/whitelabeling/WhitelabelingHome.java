/*
 * EJB home whose create() returns a WhitelabelingRemote stub for clients.
 */
package fip.reports.etier.whitelabeling;

import javax.ejb.EJBHome;

public interface WhitelabelingHome extends EJBHome {

    WhitelabelingRemote create() throws javax.ejb.CreateException,
        java.rmi.RemoteException;

}

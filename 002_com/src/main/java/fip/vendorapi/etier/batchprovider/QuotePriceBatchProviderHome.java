/*
 * EJB home interface whose create call returns a remote handle for delivering quote price batches.
 */
package fip.vendorapi.etier.batchprovider;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface QuotePriceBatchProviderHome extends EJBHome {
    public QuotePriceBatchProviderRemote create()
            throws CreateException, RemoteException;
}

/*
 * EJB home interface whose create call yields a QuoteCacheRemote.
 */
package fip.quotes.etier.quotecache;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface QuoteCacheHome extends EJBHome
{
    public QuoteCacheRemote create() throws CreateException, RemoteException;
}

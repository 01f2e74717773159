/*
 * EJB home interface whose create call yields a MarkupManagementRemote.
 */
package fip.quotes.etier.markup;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface MarkupManagementHome extends EJBHome
{
    MarkupManagementRemote create() throws CreateException, RemoteException;
}

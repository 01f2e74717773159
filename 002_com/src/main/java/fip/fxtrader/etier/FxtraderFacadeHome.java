/*
 * EJB home interface whose create method returns a remote FxtraderFacadeRemote reference.
 */
package fip.fxtrader.etier;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface FxtraderFacadeHome extends EJBHome
{
  public FxtraderFacadeRemote create()
    throws CreateException, RemoteException;
}

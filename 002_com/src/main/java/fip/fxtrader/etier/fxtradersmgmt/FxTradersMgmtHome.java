/*
 * EJB home interface whose create method returns a remote FxTradersMgmtRemote reference to the
 * trader management bean.
 */
package fip.fxtrader.etier.fxtradersmgmt;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.EJBHome;

public interface FxTradersMgmtHome extends EJBHome 
{
  public FxTradersMgmtRemote create() 
    throws CreateException,EJBException, RemoteException;
}

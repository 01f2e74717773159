/*
 * EJB home interface whose create method returns a remote DDRisk session stub.
 */
package fip.ddrisk.etier;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface DDRiskSessionHome extends EJBHome
{
	DDRiskSessionRemote create() throws CreateException, RemoteException;
}

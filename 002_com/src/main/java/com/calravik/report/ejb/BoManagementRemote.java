/*
 * Remote business interface for reading inactive traders and the external parameters of one
 * broker, chosen by its id; every call may fail with RemoteException.
 */
package com.calravik.report.ejb;

import com.calravik.report.data.bo.BrokerExternalParameters;
import com.calravik.report.data.bo.InactiveTrader;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.EJBObject;

public interface BoManagementRemote extends EJBObject {
  Collection<InactiveTrader> getInactiveTraders() throws RemoteException;

  BrokerExternalParameters getBrokerExternalParameters(long brokerId) throws RemoteException;
}

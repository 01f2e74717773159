/*
 * Remote EJB contract that reads and writes a per-user map of string keys to string values, and
 * inserts a batch of StatEntry statistics.
 */
package fip.customers.etier.config;

import fip.customers.common.StatEntry;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Map;

import javax.ejb.EJBObject;

public interface CustomerConfigurationRemote extends EJBObject {
    Map<String, String> getUserConfig(long userId) throws RemoteException;

    void setUserConfig(long userId, Map<String, String> config) throws RemoteException;

    void insertStatistics(final Collection<StatEntry> stats) throws RemoteException;
}

/*
 * Remote EJB interface that reads the last executed rollover for one account, currency pair and
 * market maker. The batch form takes a list of currency pair ids and returns the results in a map
 * keyed by Long.
 */
package fip.rollovermgmt.etier.reports;

import fip.rollovermgmt.common.ExecutedAccountRolloverData;

import java.rmi.RemoteException;
import java.util.List;
import java.util.Map;

import javax.ejb.EJBObject;

public interface AccountRolloverReportsRemote extends EJBObject {

    public abstract ExecutedAccountRolloverData getLastAccountRollover(
            long accountId, long currencyPairId, long marketMakerId)
            throws RemoteException;

    public abstract Map<Long, ExecutedAccountRolloverData> getLastAccountRollovers(
            long accountId, List<Long> currencyPairIds, long marketMakerId)
            throws RemoteException;

}

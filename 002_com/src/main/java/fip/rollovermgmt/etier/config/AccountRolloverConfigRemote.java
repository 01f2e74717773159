/*
 * Remote EJB interface for per-account rollover configuration. It stores rollover parameters given
 * as a map from Long ids to lists of doubles, together with a current date and a duration. It also
 * reads back the current value-date parameters keyed by Long, maps currency pairs to Long time
 * values and sends an account's parameters. Every call can throw RemoteException.
 */
package fip.rollovermgmt.etier.config;

import fip.mmaker.common.cp.IMMCurrencyPair;
import fip.rollovermgmt.common.RolloverValueDateParameters;

import java.rmi.RemoteException;
import java.util.List;
import java.util.Map;

import javax.ejb.EJBObject;

public interface AccountRolloverConfigRemote extends EJBObject {

    public abstract void setRolloverParameters(long accountId,
                                               Map<Long, List<Double>> rolloverParams,
                                               long currentDate, long duration) throws RemoteException;

    public abstract Map<Long, RolloverValueDateParameters> getCurrentRolloverValueDateParameters(
            long accountId) throws RemoteException;

    public abstract Map<IMMCurrencyPair, Long> getCPValueDateTimeMap(
            long accountId, long cpIDs) throws RemoteException;

    public abstract void sendRolloverParameters(long accountId)
            throws RemoteException;

}

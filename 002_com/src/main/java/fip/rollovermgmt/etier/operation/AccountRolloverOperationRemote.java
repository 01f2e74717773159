/*
 * Remote EJB interface that runs a market maker rollover for an account and reports a boolean
 * outcome. It also re-runs failed rollovers and counts unsuccessful rollover positions, and both
 * of these return an int.
 */
package fip.rollovermgmt.etier.operation;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface AccountRolloverOperationRemote extends EJBObject {

    public abstract boolean executeMarketMakerRollover(long accountId)
            throws RemoteException;

    public abstract int reExecuteFailedRollover(long accountId)
            throws RemoteException;

    public abstract int getUnsuccessRolloverPositions(long accountId)
            throws RemoteException;

}

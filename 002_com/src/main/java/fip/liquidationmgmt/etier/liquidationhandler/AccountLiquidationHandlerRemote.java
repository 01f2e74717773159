package fip.liquidationmgmt.etier.liquidationhandler;

import fip.accounts.common.IAccount;
import fip.liquidationmgmt.common.AccountLiquidationException;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Handler for initiation and processing the Account liquidation procedure.
 */
public interface AccountLiquidationHandlerRemote extends EJBObject {
    /**
     * Starts liquidation of the given account under the given liquidation id, reporting domain
     * failures as AccountLiquidationException.
     */
    void startAccountLiquidation(IAccount account, long liquidationId) throws AccountLiquidationException, RemoteException;
}

/*
 * Remote EJB view for back-office trader accounts: the options offered for a locale, creating a
 * trader, reading a trader by id and modifying one. Create and modify use the same
 * BoTraderParameters type as getTrader returns. So a caller can read a trader, change it and send
 * it back. Every call can fail with RemoteException.
 */
package fip.reports.etier.bp;

import fip.reports.common.bp.bo.BoTraderOptions;
import fip.reports.common.bp.bo.BoTraderParameters;
import fip.reports.common.bp.exception.BoCreateTraderException;
import fip.reports.common.bp.exception.BoModifyTraderException;

import java.rmi.RemoteException;
import java.util.Locale;

import javax.ejb.EJBObject;

public interface BoManagementRemote extends EJBObject {

    BoTraderOptions getBoTraderOptions(Locale locale) throws RemoteException;

    void createTrader(BoTraderParameters parameters)
            throws BoCreateTraderException, RemoteException;

    BoTraderParameters getTrader(long traderId) throws RemoteException;

    void modifyTrader(long traderId, BoTraderParameters parameters)
            throws BoModifyTraderException, RemoteException;

}

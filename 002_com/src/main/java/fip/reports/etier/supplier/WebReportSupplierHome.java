/*
 * EJB home whose create() returns a WebReportSupplierRemote stub for clients.
 */
package fip.reports.etier.supplier;

import javax.ejb.EJBHome;

public interface WebReportSupplierHome extends EJBHome {
    WebReportSupplierRemote create()
        throws javax.ejb.CreateException, java.rmi.RemoteException;
}

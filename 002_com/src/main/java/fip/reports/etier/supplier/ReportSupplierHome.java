/*
 * EJB home whose create() returns a ReportSupplierRemote stub for clients.
 */
package fip.reports.etier.supplier;

import javax.ejb.EJBHome;

public interface ReportSupplierHome extends EJBHome {
    ReportSupplierRemote create()
        throws javax.ejb.CreateException, java.rmi.RemoteException;
}

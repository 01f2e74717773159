/*
 * EJB home interface whose create method gives a client a ChartSupplierRemote stub, or throws a
 * creation or remote failure.
 */
package fip.qcharts.etier;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.EJBHome;

public interface ChartSupplierHome extends EJBHome {

    ChartSupplierRemote create() throws CreateException, EJBException,
                                        RemoteException;
}

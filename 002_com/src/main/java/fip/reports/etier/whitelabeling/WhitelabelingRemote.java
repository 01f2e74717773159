/*
 * Remote lookup of a Whitelabel by dealing desk code; because the result is marked @Nullable,
 * callers must handle null.
 */
package fip.reports.etier.whitelabeling;

import fip.reports.common.whitelabeling.Whitelabel;

import javax.annotation.Nullable;

public interface WhitelabelingRemote extends javax.ejb.EJBObject {

    @Nullable
    Whitelabel getWhitelabel(String dealingDeskCode)
        throws java.rmi.RemoteException;

}

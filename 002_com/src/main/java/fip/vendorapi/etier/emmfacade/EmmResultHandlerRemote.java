/*
 * Deprecated remote EJB contract that takes Emm deal results either one at a time or as a
 * collection; both calls declare UnknownEmmCodeException and RemoteException.
 */
package fip.vendorapi.etier.emmfacade;

import fip.vendorapi.common.exceptions.UnknownEmmCodeException;
import fip.vendorapi.common.messages.ext.EmmResult;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.EJBObject;

@Deprecated
public interface EmmResultHandlerRemote extends EJBObject {
    @Deprecated
    public void onResult(EmmResult r) throws UnknownEmmCodeException, RemoteException;

    @Deprecated
    public void onResults(Collection<EmmResult> rs) throws UnknownEmmCodeException, RemoteException;
}

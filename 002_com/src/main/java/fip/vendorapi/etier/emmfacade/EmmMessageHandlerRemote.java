/*
 * Remote EJB contract for passing Emm quotes, deal results, trade status and connection status to
 * the server, plus a lookup from an Emm code to a numeric id. Each method declares
 * UnknownEmmCodeException alongside RemoteException.
 */
package fip.vendorapi.etier.emmfacade;

import fip.quotesmgmt.common.QuoteException;
import fip.vendorapi.common.exceptions.UnknownEmmCodeException;
import fip.vendorapi.common.messages.ext.EmmConnectStatus;
import fip.vendorapi.common.messages.ext.EmmQuote;
import fip.vendorapi.common.messages.ext.EmmResult;
import fip.vendorapi.common.messages.ext.EmmTradeStatus;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface EmmMessageHandlerRemote extends EJBObject {

    /**
     * Only quote handling also declares QuoteException and returns a long value to the caller.
     */
    @Deprecated
    public long onQuote(EmmQuote e) throws UnknownEmmCodeException, RemoteException, QuoteException;

    @Deprecated
    public void onResult(EmmResult r) throws UnknownEmmCodeException, RemoteException;

    @Deprecated
    public void onTradeStatusChanged(EmmTradeStatus s) throws UnknownEmmCodeException, RemoteException;

    @Deprecated
    public void onConnectionStatusChanged(EmmConnectStatus s) throws UnknownEmmCodeException, RemoteException;

    /**
     * The only method here not marked deprecated; it maps a string code to a long id.
     */
    public long emmCode2emmID(String emmCode) throws UnknownEmmCodeException, RemoteException;    
}

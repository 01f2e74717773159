package com.calravik.cpair.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface; create is the only way shown to obtain a CurrencyPairProvider reference.
 */
public interface CurrencyPairProviderHome extends EJBHome {

    /**
     * Return reference to the object wrapper that gives access
     * to the currency pair provider interface.
     *
     * @return reference to the currency pair provider interface
     * @throws CreateException   if the EJB threw it in its ejbCreate()
     * @throws RemoteException   on a remote call
     */
    CurrencyPairProvider create() throws CreateException, RemoteException;
}

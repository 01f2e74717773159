package com.calravik.cpair.ejb;

import com.calravik.core.UnknownEntityException;

import fip.mmaker.common.cp.IMMCurrencyPair;

import java.rmi.RemoteException;
import java.util.List;

import javax.ejb.EJBObject;

/**
 * Remote EJB view; callers obtain it through CurrencyPairProviderHome.create and every call may
 * fail with RemoteException.
 */
public interface CurrencyPairProvider extends EJBObject {
        /**
         * Returns a list of currency pairs available for a given Provider
         * @param id the Provider id
         * @return list of currency pairs
         * @throws UnknownEntityException if there is no such provider
         * @throws java.rmi.RemoteException on a remote invocation exception
         */
        public List<IMMCurrencyPair> getCurrencyPairList(long id)
                throws UnknownEntityException, RemoteException;

}

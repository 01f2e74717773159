package com.calravik.fix.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface; create returns a new remote MessageStore reference.
 */
public interface MessageStoreHome extends EJBHome {

        /**
         * Creates an instance of the EJB object
         *
         * @return When EJB object is created this method is to return the EJB object backed by it
         *         A remote reference on this EJB.
         * @throws java.rmi.RemoteException on remote call
         * @throws javax.ejb.CreateException  on EJB call
         */
        MessageStore create() throws RemoteException, CreateException;
}

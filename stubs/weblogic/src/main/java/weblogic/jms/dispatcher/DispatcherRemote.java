/*
 * Stand-in for the WebLogic client class of this name (WebLogic is proprietary and served by no
 * registry): only the members that 002_com calls.
 */
package weblogic.jms.dispatcher;

import java.rmi.Remote;
import java.rmi.RemoteException;

import weblogic.rmi.extensions.AsyncResult;

/**
 * The remote calls of a JMS dispatcher.
 */
public interface DispatcherRemote extends Remote {

    Response dispatchSyncFuture(Request request) throws RemoteException;

    Response dispatchSyncTranFuture(Request request) throws RemoteException;

    Response dispatchSyncNoTranFuture(Request request) throws RemoteException;

    void dispatchAsyncFuture(Request request, AsyncResult asyncResult) throws RemoteException;

    void dispatchAsyncTranFuture(Request request, AsyncResult asyncResult) throws RemoteException;
}

/*
 * Stand-in for the WebLogic client class of this name (WebLogic is proprietary and served by no
 * registry): only the members that 002_com calls.
 */
package weblogic.jms.dispatcher;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The one-way remote call of a JMS dispatcher.
 */
public interface DispatcherOneWay extends Remote {

    void dispatchOneWay(Request request) throws RemoteException;
}

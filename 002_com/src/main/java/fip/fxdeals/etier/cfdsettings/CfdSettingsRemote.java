/*
 * Remote EJB view that returns every CFD parameter as a map keyed by a Long id.
 */
package fip.fxdeals.etier.cfdsettings;

import fip.fxdeals.common.CfdParam;

import java.rmi.RemoteException;
import java.util.Map;

import javax.ejb.EJBObject;

public interface CfdSettingsRemote extends EJBObject {
	
	Map<Long, CfdParam> getCfdParams() throws RemoteException;

}

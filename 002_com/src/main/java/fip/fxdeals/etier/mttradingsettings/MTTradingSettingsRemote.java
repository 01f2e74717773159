/*
 * Remote EJB view that reads allocation settings for one account and writes them back as a single
 * AllocationData object.
 */
package fip.fxdeals.etier.mttradingsettings;

import fip.fxdeals.common.AllocationData;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface MTTradingSettingsRemote extends EJBObject {
	
	AllocationData getAllocationSettings(long accountId) throws RemoteException;
	
	void setAllocationSettings(AllocationData allocationData) throws RemoteException;

}

/*
 * Remote EJB business interface, obtained through QuoteReceiverHome.create, that takes manual
 * quotes and transformation settings keyed by account and currency-pair ids. Each method runs as a
 * remote call and so declares RemoteException.
 */
package fip.quotesmgmt.etier.quotereceiver;

import fip.quotes.common.IQuote;
import fip.quotes.common.transformation.Transformation;

import java.rmi.RemoteException;
import java.util.List;

import javax.ejb.EJBObject;

public interface QuoteReceiverRemote extends EJBObject {
	
	void interjectManualDDQuote(IQuote quote, long srcCpId) throws RemoteException;
	
	void interjectManualCTQuote(IQuote quote, long srcAccountId, long destCpId) throws RemoteException;
	
	/**
	 * Takes the whole transformation list for one account and currency-pair id in one remote call.
	 */
	void updateTransformationParams(long accountId, List<Transformation> transformations, long cpId) 
	   throws RemoteException;
	
	void resetAutoShift(long accountId, long cpId) throws RemoteException;
}

/*
 * Remote EJB view for value dates of a trading session. Reads give either one date for a market
 * maker account or the full ValueDatesData for the session. Writes store ValueDatesData per market
 * maker and session.
 */
package fip.fxdeals.etier.valuedates;

import fip.calendar.common.ITradingSession;
import fip.fxdeals.common.ValueDatesData;

import java.rmi.RemoteException;
import java.util.Date;

import javax.ejb.EJBObject;

public interface ValueDatesRemote extends EJBObject {	
	
	public Date getValueDate(ITradingSession tradingSession, long mmAccountId) throws RemoteException;
	
	public ValueDatesData getValueDates(ITradingSession tradingSession) throws RemoteException;
	
	public void setValueDates(long mmAccountId, ITradingSession tradingSession, ValueDatesData valueDatesData)
        throws RemoteException;

}

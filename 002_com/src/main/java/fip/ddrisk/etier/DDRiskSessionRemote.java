package fip.ddrisk.etier;

import fip.ddrisk.common.NetPosition;
import fip.ddrisk.common.RmGroup;
import fip.ddrisk.common.TotalStpPl;
import fip.utils.core.exception.DataNotFoundException;

import java.rmi.RemoteException;
import java.util.List;
import java.util.Map;

import javax.ejb.EJBObject;

/**
 * Remote view of the DD risk session bean; every call may cross RMI, so arguments and results are
 * passed by serialization and each method can fail with RemoteException.
 */
public interface DDRiskSessionRemote extends EJBObject
{
	/**
	 * Gets the net positions for the specified desk.
	 *
	 * @param dealingDeskId The dealing desk id.
	 *
	 * @return A list of net positions.
	 *
	 * @throws RemoteException On RMI failure.
	 */
	List<NetPosition> getDDNetPositions(long dealingDeskId) throws RemoteException;

	/**
	 * Gets the ids of the accounts of a specified money manager that are marked as "risky" trader for a desk.
	 *
	 * @param dealingDeskId The money manager id.
	 * @param currencyPairId The desk id.
	 *
	 * @return The ids of the accounts of a specified money manager that are marked as "risky" trader for a desk.
	 *
	 * @throws RemoteException On RMI failure.
	 */
	long[] getRiskyAccountIds(long dealingDeskId, long currencyPairId) throws RemoteException;

	/**
	 * Gets the ids of the accounts of a specified money manager that are marked as "ignored" trader.
	 *
	 * @param dealingDeskId The money manager id.
	 *
	 * @return The ids of the accounts of a specified money manager that are marked as "ignored" trader.
	 *
	 * @throws RemoteException On RMI failure.
	 */
	long[] getIgnoredAccountIds(long dealingDeskId) throws RemoteException;

	/**
	 * Determine if an account is marked as "risky" trader for a desk of a specified money manager.
	 *
	 * @param dealingDeskId The money manager id.
	 * @param currencyPairId The desk id.
	 * @param accountId The account id.
	 *
	 * @return true, if the account is risky.
	 *
	 * @throws RemoteException On RMI failure.
	 */
	boolean isAccountRisky(
		long dealingDeskId,
		long currencyPairId,
		long accountId)
		throws RemoteException;

	/**
	 * Deterines if an account is marked as "ignored" trader for a specified money manager.
	 *
	 * @param dealingDeskId The dealing desk id.
	 * @param accountId The account id.
	 *
	 * @return True, if the account is ignored. False otherwise.
	 *
	 * @throws RemoteException On RMI failure.
	 */
	boolean isAccountIgnored(long dealingDeskId, long accountId) throws RemoteException;

	/**
	 * Checks if the specified array of account IDs contains "risky" accounts for the given money manager and desk.
	 * 
	 * @param dealingDeskId The money manager id.
	 * @param currencyPairId The desk id.
	 * @param accountIds An array of account IDs which need to be checked to contain risky accounts.
	 * 
	 * @return A map of booleans (<code>Map&lt;Long,Boolean&gt;</code>) where the key is the ID of the
	 * checked account and the value is a boolean indicating if the corresponding account is risky or not.
	 */
	Map<Long, Boolean> isAccountsRisky(
		long dealingDeskId, 
		long currencyPairId, 
		long[] accountIds )
		throws RemoteException;

	/**
	 * Gets the risk type of a specified account for the given money manager and desk.
	 * 
	 * @param dealingDeskId The money manager id.
	 * @param currencyPairId The desk id.
	 * @param accountId The account id.
	 * 
	 * @return The risk type for the specified account.
	 * 
	 * @throws RemoteException On RMI problem.
	 */
	RmGroup getAccountRiskType(
		long dealingDeskId,
		long currencyPairId,
		long accountId )
		throws RemoteException;
	
	/**
	 * Gets the risk types for the specified accounts of a specified money manager and desk.
	 * 
	 * @param dealingDeskId The money manager id.
	 * @param currencyPairId The desk id.
	 * @param accountIds An array of account IDs for which the risk type is required.
	 * 
	 * @return A map of risk groups keyed by account IDs and containing the risk types of the specified accounts.
	 */
	Map<Long, RmGroup> getAccountsRiskType(
		long dealingDeskId, 
		long currencyPairId, 
		long[] accountIds )
		throws RemoteException;


	/**
	 * Applies the given risk groups, keyed by account ID, for the desk and currency pair; no
	 * javadoc states how the single accountId argument relates to the map keys.
	 */
	void setRiskGroupForAccounts(
		long dealingDeskId, 
		long currencyPairId, 
		long accountId,
		Map<Long, RmGroup> groups)
		throws RemoteException;
	
	/**
	 * Get the STP and PL for the STP Trades of the specified MoneyMaker on the specified Desk.
	 *
	 * @param dealingDeskId The money maker ID.
	 *
	 * @return The STP and PLs for the STP Trades of the specified MoneyMaker on the specified Desk. 
	 *
	 * @throws RemoteException
	 */
	TotalStpPl getTotalStpPl( long dealingDeskId ) throws RemoteException;
	
	/**
	 * Returns the sum of all Sub Ou Pls for the specified desk and its sub desks.
	 * If there is no sub desk for the specified desk, only the Sub Ou Pl for this desk is returned.
	 * If there is no Sub Ou Pl for the global increment but at least one for its sub desks,
	 * the first exception is thrown.
	 *
	 * @param dealDeskId
	 * @param forexDayId
	 *
	 * @return The sum of all Sub Ou Pls of the specified Desk and its sub desks.
	 *
	 * @throws RemoteException
	 * @throws DataNotFoundException when the global Sub Ou Pl is not defined for the specified desk and day.
	 */
	public double getSubOuPl( long dealDeskId, long forexDayId )
		throws RemoteException, DataNotFoundException;

	/**
	 * Returns the value of the <code>sub ou pl (global increment)</code> specific to the given desk and currently used
	 * by the exchange rates of the given desk.
	 *
	 * @param dealDeskId in input, ID of the desks we want to set the <code>sub ou pl (global increment)</code>.
	 * @return The value of the <code>sub ou pl (global increment)</code>.
	 *
	 * @throws RemoteException on technical error.
	 * @throws DataNotFoundException when no current forex day or OuPl for the global increment has been found for the
	 * 	specified desk.
	 */
	double getCurrentSubOuPl( long dealDeskId ) throws RemoteException, DataNotFoundException;

	/**
	 * Sets the value of the <code>sub ou pl (global increment)</code> specific to the given desk and to use it for
	 * exchange rates creation.
	 *
	 * @param dealDeskId in input, ID of the desks we want to set the <code>sub ou pl (global increment)</code>.
	 * @param subOuPl in input, value of the <code>sub ou pl (global increment)</code>.
	 * @param endDate in input, end date of the <code>ou pl (global increment)</code> assumed to be the current forex day.
	 * @throws RemoteException on technical error.
	 */
	void setCurrentSubOuPl( long dealDeskId, double subOuPl, long endDate ) throws RemoteException;
	
    	/**
	 * Recalculates each money maker trader ACC amount and ACC pl for today.
	 *
	 * @param dealDeskId
	 *
	 * @throws RemoteException on technical error
	 */
	void recalculateTradersNetPositions( long dealDeskId ) throws RemoteException;

}

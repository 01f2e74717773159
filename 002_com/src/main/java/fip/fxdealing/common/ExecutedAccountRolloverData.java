/*
 * Immutable serializable record of one executed account rollover, holding the rollover id, forex
 * day id, account id and total money charged. All four values are set once in the constructor and
 * read through getters.
 */
package fip.fxdealing.common;

import java.io.Serializable;

public class ExecutedAccountRolloverData implements Serializable
{
	private static final long serialVersionUID = 9173070404511774710L;
	
	private final long rolloverId;
	private final long currentForexDayId;
	private final long accountId;
	private final double totalMoneyChargedAmount;
	
	/**
	 * Stores the values without checks, so the charged amount keeps whatever sign it is given.
	 */
	public ExecutedAccountRolloverData( long rolloverId, long currentForexDayId, long accountId, double totalMoneyChargedAmount )
	{
		this.rolloverId = rolloverId;
		this.currentForexDayId = currentForexDayId;
		this.accountId = accountId;
		this.totalMoneyChargedAmount = totalMoneyChargedAmount;
	}

	public long getRolloverId()
	{
		return rolloverId;
	}

	public long getCurrentForexDayId()
	{
		return currentForexDayId;
	}

	public long getAccountId()
	{
		return accountId;
	}

	public double getTotalMoneyChargedAmount()
	{
		return totalMoneyChargedAmount;
	}

}

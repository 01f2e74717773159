/*
 * Serializable, immutable query for a market taker search: the mode, the condition text, the
 * market maker id, how many to take, and whether to count the rest. The constructor rejects a null
 * mode or condition with NullPointerException and a negative takeFirst with
 * IllegalArgumentException.
 */
package fip.fxtrader.common.search;

import com.google.common.base.Preconditions;

import java.io.Serializable;

public class QueryMarketTakers implements Serializable
{
	private static final long serialVersionUID = 7583927954333730910L;
	
	private final MtSearchConditionType searchConditionType;
	private final String searchCondition;
	private final long marketMakerId;
	private final int takeFirst; 
	private final boolean shouldCountRest;

	public QueryMarketTakers(MtSearchConditionType searchConditionType, String searchCondition,
			long marketMakerId, int takeFirst, boolean shouldCountRest)
	{
		this.searchConditionType = Preconditions.checkNotNull(searchConditionType, "mtSearchConditionType can not be null here");
		this.searchCondition = Preconditions.checkNotNull(searchCondition, "searchCondition can not be null here");
		// Zero passes this check; marketMakerId is not validated at all.
		Preconditions.checkArgument(takeFirst >= 0, "takeFirst should be non negative");
		this.takeFirst = takeFirst;
		this.marketMakerId = marketMakerId;
		this.shouldCountRest = shouldCountRest;
	}

	public MtSearchConditionType getSearchConditionType()
	{
		return searchConditionType;
	}

	public String getSearchCondition()
	{
		return searchCondition;
	}

	public long getMarketMakerId()
	{
		return marketMakerId;
	}

	public int getTakeFirst()
	{
		return takeFirst;
	}

	/**
	 * Boolean getter without the get prefix, returning the flag set in the constructor.
	 */
	public boolean shouldCountRest()
	{
		return shouldCountRest;
	}
	

}

/*
 * Serializable value holding one market taker search hit. Its equality and hash depend only on the
 * market taker id.
 */
package fip.fxtrader.common.search;

import java.io.Serializable;

public class MtSearchResult implements IMtSearchResult, Serializable
{
	private static final long serialVersionUID = -2699475799579495182L;

	private long marketTakerId;
	
	private String shortName;
	
	private String LoginName;
	
	private String externalAccoutId;
	
	/**
	 * Any of the three strings may be null, as DB_CONTAINS_MORE shows.
	 */
	public MtSearchResult(long marketTakerId, String shortName, String loginName, String externalAccoutId)
	{
		this.marketTakerId = marketTakerId;
		this.shortName = shortName;
		// Capitalised field, so it is assigned without this.
		LoginName = loginName;
		this.externalAccoutId = externalAccoutId;
	}

	@Override
	public long getMarketTakerId()
	{
		return marketTakerId;
	}

	@Override
	public String getShortName()
	{
		return shortName;
	}

	@Override
	public String getLoginName()
	{
		return LoginName;
	}

	@Override
	public String getExternalAccoutId()
	{
		return externalAccoutId;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o) return true;
		if (!(o instanceof MtSearchResult)) return false;

		MtSearchResult mtSearchResult = (MtSearchResult) o;

		// Other fields are ignored, so two hits with the same id but different names are equal,
		// and DB_CONTAINS_MORE equals any result with id 0.
		if (marketTakerId != mtSearchResult.marketTakerId) return false;

		return true;
	}

	@Override
	public int hashCode()
	{
		// Folds the 64-bit id into 32 bits as Long.hashCode does; for example, id 1L<<32 gives 1,
		// matching the id-only equals.
		return (int) (marketTakerId ^ (marketTakerId >>> 32));
	}
}

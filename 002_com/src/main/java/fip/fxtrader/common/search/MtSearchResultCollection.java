/*
 * Serializable holder pairing a list of market taker search results with a moreCount value.
 */
package fip.fxtrader.common.search;

import java.io.Serializable;
import java.util.List;

public class MtSearchResultCollection implements Serializable
{
	private static final long serialVersionUID = -5937605635491947726L;
	
	private final List<IMtSearchResult> results;
	
	private final int moreCount;

	public MtSearchResultCollection(List<IMtSearchResult> results, int moreCount)
	{
		// The list is stored by reference, so later changes by the caller show through getResults.
		this.results = results;
		this.moreCount = moreCount;
	}

	public MtSearchResultCollection(List<IMtSearchResult> results)
	{
		// moreCount defaults to 0 when only results are given.
		this(results, 0);
	}

	public int getMoreCount()
	{
		return moreCount;
	}

	public List<IMtSearchResult> getResults()
	{
		return results;
	}
	
}

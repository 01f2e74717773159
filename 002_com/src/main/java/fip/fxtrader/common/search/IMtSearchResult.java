/*
 * Read-only view of one market taker search hit; DB_CONTAINS_MORE is a fixed instance with id 0.
 */
package fip.fxtrader.common.search;

public interface IMtSearchResult
{
	public static final IMtSearchResult DB_CONTAINS_MORE = new MtSearchResult(0, "HasMore", null, null);
	
	public long getMarketTakerId();
	
	public String getShortName();
	
	public String getLoginName();
	
	public String getExternalAccoutId();

}

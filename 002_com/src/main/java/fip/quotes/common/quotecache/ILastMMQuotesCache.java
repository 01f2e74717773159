package fip.quotes.common.quotecache;

import fip.quotes.common.HighLowValues;
import fip.quotes.common.ICTQuote;
import fip.quotes.common.IQuote;
import fip.quotes.common.transformation.TSet;
import fip.quotes.common.transformation.Transformation;

import java.util.Collection;

/**
 * Latest quotes and transformations for a single market maker.
 */
public interface ILastMMQuotesCache {

	public static final String LOG_NAME = "LastQuotesCache";

	public long getMarketMakerId();

	public IQuote getLastMMQuote( long currencyPairId );

	public ICTQuote getLastCTQuote( long clientTierId, long currencyPairId );

	public ICTQuote getLastMTQuote( long marketTakerId, long currencyPairId );

	/**
	 * Looks up by set id alone; the overload with a desk id scopes the lookup to that desk.
	 */
	public TSet getTransformationSet( long transformationSetId );

    public Collection<TSet> getTransformationSet();

	public TSet getTransformationSet(long dealingDeskId, long transformationSetId);

	/**
	 * @return {@code null} if none
	 */
	public Transformation getTransformation( long transformationSetId, long currencyPairId );

	/**
	 * @return {@code null} if there are no any quote for given currencyPair
	 */
	public HighLowValues getMMHighLowValues( long currencyPairId );

	/**
	 * Per client tier counterpart of the market maker high and low values.
	 */
	public HighLowValues getCTHighLowValues( long clientTierId, long currencyPairId );

	public HighLowValues getMTHighLowValues( long marketTakerId, long currencyPairId );

	/**
	 * Desk-scoped form of the transformation lookup.
	 */
	public Transformation getTransformation(long dealingDeskId, long transformationSetId, long currencyPairId);

}

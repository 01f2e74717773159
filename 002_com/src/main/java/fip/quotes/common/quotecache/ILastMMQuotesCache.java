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
	 * The latest set of a currency pair; the overload with a set id may load that set when it is not the cached one.
	 */
	public TSet getTransformationSet( long currencyPairId );

    public Collection<TSet> getTransformationSet();

	public TSet getTransformationSet(long currencyPairId, long transformationSetId);

	/**
	 * @return {@code null} if none
	 */
	public Transformation getTransformation( long currencyPairId, long clientTierId );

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
	 * The client tier's transformation in the given set of a currency pair.
	 */
	public Transformation getTransformation(long currencyPairId, long clientTierId, long transformationSetId);

}

/*
 * Serializable holder for one set of settings, keyed by market maker, client tier and currency
 * pair, carrying bid and ask concessions and buy and sell strategy strings. Its copy constructor
 * builds this serializable class from any IDDWideSettings implementation by reading each getter.
 * The key fields are private and have no setters. The concession and strategy fields are
 * protected, so only subclasses or same-package code can change them after construction.
 */
package fip.ddwidesettings.common;

import java.io.Serializable;

public class DDWideSettings implements IDDWideSettings, Serializable
{
	private static final long serialVersionUID = -2060998766646464604L;

	protected double bidConcession;
	protected double askConcession;
	protected String buyStrategy;
	protected String sellStrategy;

	// DDWideSettings Pk
	private long marketMakerId;
	private long clientTierId;
	private long currencyPairId;

	/**
	 * Delegates to the full constructor through the seven getters of val, in the order client tier
	 * then currency pair; a null val throws NullPointerException.
	 */
	public DDWideSettings( IDDWideSettings val )
	{
		this( val.getMarketMakerId(), val.getClientTierId(), val.getCurrencyPairId(), val.getBidConcession(),
			val.getAskConcession(), val.getBuyStrategy(), val.getSellStrategy() );
	}

	/**
	 * Creates the DDWideSettings  object.
	 */
	public DDWideSettings(
		long marketMakerId,
		long clientTierId,
		long currencyPairId,
		double bidConcession,
		double askConcession,
		String buyStrategy,
		String sellStrategy )
	{
		// Values are stored without checks, so strategies may be null; toString then prints the
		// text null for them.
		this.marketMakerId = marketMakerId;
		this.clientTierId = clientTierId;
		this.currencyPairId = currencyPairId;

		this.bidConcession = bidConcession;
		this.askConcession = askConcession;
		this.buyStrategy = buyStrategy;
		this.sellStrategy = sellStrategy;
	}

	/**
	 * @see fip.ddwidesettings.common.IDDWideSettings#getMarketMakerId()
	 */
	public long getMarketMakerId()
	{
		return marketMakerId;
	}

	/**
	 * @see fip.ddwidesettings.common.IDDWideSettings#getClientTierId()
	 */
	public long getClientTierId()
	{
		return clientTierId;
	}

	/**
	 * @see fip.ddwidesettings.common.IDDWideSettings#getCurrencyPairId()
	 */
	public long getCurrencyPairId()
	{
		return currencyPairId;
	}

	/**
	 * @see fip.ddwidesettings.common.IDDWideSettings#getBidConcession()
	 */
	public double getBidConcession()
	{
		return bidConcession;
	}

	/**
	 * @see fip.ddwidesettings.common.IDDWideSettings#getAskConcession()
	 */
	public double getAskConcession()
	{
		return askConcession;
	}

	/**
	 * @see fip.ddwidesettings.common.IDDWideSettings#getBuyStrategy()
	 */
	public String getBuyStrategy()
	{
		return buyStrategy;
	}

	/**
	 * @see fip.ddwidesettings.common.IDDWideSettings#getSellStrategy()
	 */
	public String getSellStrategy()
	{
		return sellStrategy;
	}

	/**
	 * Prints the three key ids first, then the concessions and strategies.
	 */
	public String toString()
	{
		return "DDWideSettings: marketMakerId=" + marketMakerId + ", clientTierId=" + clientTierId
			+ ", currencyPairId=" + currencyPairId
			+ ", bidConcession=" + bidConcession + ", askConcession=" + askConcession + ", buyStrategy="
			+ buyStrategy + ", sellStrategy=" + sellStrategy;
	}

}

/*
 * Immutable holder of a currency pair's trading mode and instrument metadata. Each value is fixed
 * by the constructor and returned unchanged by its matching getter, with no computation or
 * lookups.
 */
package com.calravik.connector.quote.common;

/**
 * CurrencyPairStateImpl
 */
public class CurrencyPairStateImpl implements CurrencyPairState{
	private final CurrencyPair currencyPair;
	private final TradeMode tradeMode;
	
	private final double pipPrice;
	private final int usefulDigits;
	private final String alias;
	private final String description;
	private final InstrumentType type;
	private final double standardLotSize;
	
	/**
	 * The pip argument is stored as pipPrice. No argument is checked, so nulls and any numeric
	 * values are kept exactly as passed.
	 */
	public CurrencyPairStateImpl(CurrencyPair currencyPair, TradeMode tradeMode, double pip,
			int usefulDigits, String alias, String description,
			InstrumentType type, double standardLotSize) {
		this.currencyPair = currencyPair;
		this.tradeMode = tradeMode;
		this.pipPrice = pip;
		this.usefulDigits = usefulDigits;
		this.alias = alias;
		this.description = description;
		this.type = type;
		this.standardLotSize = standardLotSize;
	}

	@Override
	public CurrencyPair getCurrencyPair() {
		return currencyPair;
	}

	@Override
	public TradeMode getTradeMode() {
		return tradeMode;
	}

	@Override
	public double getPipPrice() {
		return pipPrice;
	}

	@Override
	public int getUsefulDigits() {
		return usefulDigits;
	}

	@Override
	public String getAlias() {
		return alias;
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public InstrumentType getType() {
		return type;
	}

	@Override
	public double getStandardLotSize() {
		return standardLotSize;
	}
	
}

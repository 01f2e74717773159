package fip.mmaker.common.mm;

import java.io.Serializable;

/**
 * Данный класс описывает стратегию использования цен, по которым самим маркет-мейкером выставлены котировки в своих
 * собственных дочерних инструментах (котируемых по КЦП), для вычисления цены котировки ведущего инструмента, и
 * наоборот - цены ведущего инструмента для дочернего.
 */
public final class QuoteGenerationStrategy implements Serializable {
	/**
	 * With a fixed id of 42, compatibility of the serialized form depends on keeping the fields
	 * unchanged.
	 */
	private static final long serialVersionUID = 42L;

	private final long mmId;
	private final long cpId;
	private final QuoteGenerationStrategyType generalStrategyType;
	private final QuoteGenerationStrategyType twoBanksStrategyType;
	/**
	 * Not set by the constructor: it stays 0 until setVersion is called, and it is the only
	 * mutable field.
	 */
	private long version;

	/**
	 * Both strategy types may be null; nothing here checks them.
	 */
	public QuoteGenerationStrategy(long mmId, long cpId,
			QuoteGenerationStrategyType generalStrategyType,
			QuoteGenerationStrategyType twoBanksStrategyType) {

		this.mmId = mmId;
		this.cpId = cpId;
		this.generalStrategyType = generalStrategyType;
		this.twoBanksStrategyType = twoBanksStrategyType;
	}

	public QuoteGenerationStrategyType getGeneralStrategyType() {
		return generalStrategyType;
	}

	public QuoteGenerationStrategyType getTwoBanksStrategyType() {
		return twoBanksStrategyType;
	}

	public long getVersion() {
		return version;
	}

	public void setVersion(long version) {
		this.version = version;
	}

	public long getMmId() {
		return mmId;
	}

	public long getCpId() {
		return cpId;
	}

	@Override
	public String toString() {
		return "QuoteGenerationStrategy mmId:" + mmId + " currencyPairId:"
				+ cpId + " generalStrategyType:" + generalStrategyType
				+ " twoBanksStrategyType:" + twoBanksStrategyType
				+ " version:" + version;
	}

}

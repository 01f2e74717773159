/*
 * Report row that holds either a currency pair with base and counter amounts, or a single currency
 * with long, short and net exposures, and renders each value as a display string. Each constructor
 * fills only its own fields and leaves the others null. Every getter returns "" for a null field,
 * so a row built one way shows blanks in the other way's columns.
 */
package fip.reports.common.systemreports;

import fip.base.common.cp.ICurrencyPair;
import fip.base.common.currency.ICurrency;
import fip.reports.common.util.SimpleFormat;

public class ReportForeignCurrencyExposure {

	private ICurrencyPair currencyPair;
	private ICurrency currency;
	private Double baseCurrencyAmount;
	private Double counterCurrencyAmount;
	private Double positionLongExposure;
	private Double positionShortExposure;
	private Double netPositionExposure;

	public ReportForeignCurrencyExposure(
		ICurrencyPair currencyPair,
		Double baseCurrencyAmount,
		Double counterCurrencyAmount) {

		this.currencyPair = currencyPair;
		this.baseCurrencyAmount = baseCurrencyAmount;
		this.counterCurrencyAmount = counterCurrencyAmount;
	}

	public ReportForeignCurrencyExposure(
		ICurrency currency,
		Double positionLongExposure,
		Double positionShortExposure,
		Double netPositionExposure) {

		this.currency = currency;
		this.positionLongExposure = positionLongExposure;
		this.positionShortExposure = positionShortExposure;
		this.netPositionExposure = netPositionExposure;
	}

	public String getCurrencyPairAlias() {
		return (currencyPair != null) ? currencyPair.getAlias() : "";
	}

	public String getCurrencyPairId() {
		return (currencyPair != null) ? String.valueOf(currencyPair.getId()) : "";
	}

	public String getCurrency() {
		return (currency != null) ? currency.getId() : "";
	}

	/**
	 * The pair amounts lose their sign: a base amount of -1500.0 is formatted from 1500.0. The
	 * counter amount likewise goes through Math.abs before amount8.
	 */
	public String getBaseCurrencyAmount() {
		return (baseCurrencyAmount != null) ? SimpleFormat.amount(Math.abs(baseCurrencyAmount)) : "";
	}

	public String getCounterCurrencyAmount() {
		return (counterCurrencyAmount != null) ? SimpleFormat.amount8(Math.abs(counterCurrencyAmount)) : "";
	}

	/**
	 * Unlike the pair amounts, the three exposures reach SimpleFormat.amount with their sign
	 * intact.
	 */
	public String getPositionLongExposure() {
		return (positionLongExposure != null) ? SimpleFormat.amount(positionLongExposure) : "";
	}

	public String getPositionShortExposure() {
		return (positionShortExposure != null) ? SimpleFormat.amount(positionShortExposure) : "";
	}

	public String getNetPositionExposure() {
		return (netPositionExposure != null) ? SimpleFormat.amount(netPositionExposure) : "";
	}
}

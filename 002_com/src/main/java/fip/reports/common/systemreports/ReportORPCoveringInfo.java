/*
 * Report row for order covering. It stores order ids, a currency pair, a signed amntBC, rates,
 * market makers, dates and time strings, and renders them as display text. List getters join their
 * elements with commas. Rates are formatted through SimpleFormat.rate using this row's currency
 * pair. Date getters format in the time zone the caller passes.
 */
package fip.reports.common.systemreports;

import com.google.common.base.Function;
import com.google.common.collect.Iterables;

import fip.base.common.cp.ICurrencyPair;
import fip.reports.common.util.SimpleFormat;

import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.apache.commons.lang3.StringUtils;

public class ReportORPCoveringInfo {
	private int ordersLength;
	private List<Long> ordersList;
	private ICurrencyPair currencyPair;
	private double amntBC;
	private List<Double> ratesList;
	private List<Long> marketMakersList;
	private Date placeDate;
	private Date immQuoteTime;
	private List<String> placeTimeList;
	private List<String> dealsTimeList;
	private String quoteTansactionId;
	private long orderElapsedTime;
	private long rfqMaxTime;
	private long fipOrderId;

	public ReportORPCoveringInfo(int ordersLength, List<Long> ordersList, ICurrencyPair currencyPair, double amntBC, List<Double> ratesList, List<Long> marketMakersList,
			Date placeDate, Date immQuoteTime, List<String> placeTimeList, List<String> dealsTimeList, String quoteTansactionId, long orderElapsedTime,
			long rfqMaxTime, long fipOrderId) {

		this.ordersLength = ordersLength;
		this.ordersList = ordersList;
		this.currencyPair = currencyPair;
		this.amntBC = amntBC;
		this.ratesList = ratesList;
		this.marketMakersList = marketMakersList;
		this.placeDate = placeDate;
		this.immQuoteTime = immQuoteTime;
		this.placeTimeList = placeTimeList;
		this.dealsTimeList = dealsTimeList;
		this.quoteTansactionId = quoteTansactionId;
		this.orderElapsedTime = orderElapsedTime;
		this.rfqMaxTime = rfqMaxTime;
		this.fipOrderId = fipOrderId;
	}

	public int getOrdersLength() {
		return ordersLength;
	}

	public String getOrdersList() {
		// StringUtils.join returns null for a null list and "" for an empty one.
		return StringUtils.join(ordersList, ",");
	}

	public String getCurrencuPairAlias() {
		// Requires a non-null currencyPair; getRatesList depends on it as well.
		return currencyPair.getAlias();
	}

	/**
	 * The sign of amntBC picks the side: 2500.0 gives "BUY", while -2500.0 and 0.0 give "SELL".
	 * getAmntBC then shows only the magnitude.
	 */
	public String getDirection() {
		return (amntBC > 0) ? "BUY" : "SELL";
	}

	public String getAmntBC() {
		return SimpleFormat.amount(Math.abs(amntBC));
	}

	public String getRatesList() {
		// Iterables.transform is lazy, so each rate is formatted only as join walks the iterator.
		return StringUtils.join(
			Iterables.transform(ratesList,
				new Function<Double, String>() {
					@Override
					public String apply(Double input) {
						return SimpleFormat.rate(input, currencyPair);
					}
				}
			).iterator(), ",");
	}

	public String getMarketMakersList() {
		return StringUtils.join(marketMakersList, ",");
	}

	public String getPlaceDate(TimeZone timezone) {
		return SimpleFormat.date(placeDate, "MM/dd/yyyy", timezone);
	}

	public String getImmQuoteTime(TimeZone timezone) {
		return SimpleFormat.date(immQuoteTime, "H:mm:ss.SSS", timezone);
	}

	public String getPlaceTimeList() {
		return StringUtils.join(
			Iterables.transform(placeTimeList,
				new Function<String, String>() {
					@Override
					public String apply(String input) {
						// Keeps everything from index 11 onward, so each entry needs at least 11
						// characters. A 23-character entry yields its last 12 characters, and a
						// shorter entry throws StringIndexOutOfBoundsException.
						return input.substring(11);
					}
				}
			).iterator()
		, ",");
	}

	public String getDealsTimeList() {
		return StringUtils.join(
			Iterables.transform(dealsTimeList,
				new Function<String, String>() {
					@Override
					public String apply(String input) {
						// Applies the same 11-character drop and length precondition as
						// getPlaceTimeList.
						return input.substring(11);
					}
				}
			).iterator()
		, ",");
	}

	public String getQuoteTansactionId() {
		return quoteTansactionId;
	}

	/**
	 * The primitive value is autoboxed, so this never returns null.
	 */
	public Long getOrderElapsedTime() {
		return orderElapsedTime;
	}

	public Long getFipOrderId() {
		return fipOrderId;
	}
}

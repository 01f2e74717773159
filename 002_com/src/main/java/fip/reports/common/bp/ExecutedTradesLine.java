/*
 * Holds one row of an executed-trades report as a mutable, serializable JavaBean: the implicit
 * no-argument constructor creates an empty line, the caller fills it through the setters, and
 * readers get the values back through the matching getters. No setter validates its value or
 * relates it to another field, so a line is only as consistent as the code that fills it. Fields
 * never set keep Java defaults, which are zero for numbers and null for references.
 */
package fip.reports.common.bp;

import java.io.Serializable;
import java.util.Date;

public class ExecutedTradesLine implements Serializable
{
	/**
	 * Java serialization rejects a stream whose class carries a different value here, so this
	 * number must be changed together with any incompatible change to the serialized fields, or
	 * the two sides exchanging these lines will read them inconsistently.
	 */
	private static final long serialVersionUID = 4L;

	private long accountId;
	private String symbol;
	private String referenceNumber;
	private String mT4OrderId;
	/**
	 * The Date is stored and returned by reference, so a caller that mutates the object passed to
	 * setDateTime or returned by getDateTime changes this line as well.
	 */
	private Date dateTime;
	private String side;
	/**
	 * Every double field starts at 0.0, so a value that was never set cannot be told apart from a
	 * real zero amount.
	 */
	private double volume;
	private double requestedPrice;
	private double reportedPrice;
	private double executedPrice;
	private double commission;
	private double realizedPL;
	private double conversionRate;
	private double brokerProfitNotional;
	private double previousExposure;
	private double afterExposure;
	private double previousVWAP;
	private double afterVWAP;

	public long getAccountId() {
		return accountId;
	}

	public void setAccountId(long accountId) {
		this.accountId = accountId;
	}

	public String getSymbol() {
		return symbol;
	}

	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}

	public String getReferenceNumber() {
		return referenceNumber;
	}

	public void setReferenceNumber(String referenceNumber) {
		this.referenceNumber = referenceNumber;
	}

	public String getmT4OrderId() {
		return mT4OrderId;
	}

	public void setmT4OrderId(String mT4OrderId) {
		this.mT4OrderId = mT4OrderId;
	}

	public Date getDateTime() {
		return dateTime;
	}

	public void setDateTime(Date dateTime) {
		this.dateTime = dateTime;
	}

	public String getSide() {
		return side;
	}

	public void setSide(String side) {
		this.side = side;
	}

	public double getVolume() {
		return volume;
	}

	public void setVolume(double volume) {
		this.volume = volume;
	}

	public double getRequestedPrice() {
		return requestedPrice;
	}

	public void setRequestedPrice(double requestedPrice) {
		this.requestedPrice = requestedPrice;
	}

	public double getReportedPrice() {
		return reportedPrice;
	}

	public void setReportedPrice(double reportedPrice) {
		this.reportedPrice = reportedPrice;
	}

	public double getExecutedPrice() {
		return executedPrice;
	}

	public void setExecutedPrice(double executedPrice) {
		this.executedPrice = executedPrice;
	}

	public double getCommission() {
		return commission;
	}

	public void setCommission(double commission) {
		this.commission = commission;
	}

	public double getRealizedPL() {
		return realizedPL;
	}

	public void setRealizedPL(double realizedPL) {
		this.realizedPL = realizedPL;
	}

	public double getConversionRate() {
		return conversionRate;
	}

	public void setConversionRate(double conversionRate) {
		this.conversionRate = conversionRate;
	}

	public double getBrokerProfitNotional() {
		return brokerProfitNotional;
	}

	public void setBrokerProfitNotional(double brokerProfitNotional) {
		this.brokerProfitNotional = brokerProfitNotional;
	}

	public double getPreviousExposure() {
		return previousExposure;
	}

	public void setPreviousExposure(double previousExposure) {
		this.previousExposure = previousExposure;
	}

	public double getAfterExposure() {
		return afterExposure;
	}

	public void setAfterExposure(double afterExposure) {
		this.afterExposure = afterExposure;
	}

	public double getPreviousVWAP() {
		return previousVWAP;
	}

	public void setPreviousVWAP(double previousVWAP) {
		this.previousVWAP = previousVWAP;
	}

	public double getAfterVWAP() {
		return afterVWAP;
	}

	public void setAfterVWAP(double afterVWAP) {
		this.afterVWAP = afterVWAP;
	}
}

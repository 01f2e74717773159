/*
 * Records one account operation with its raw values. Some getters format values for display: the
 * execution date in a time zone the caller chooses, proceeds and balance as amount strings with
 * null read as zero, and the origin id with the OCO id added for trade settlements. The other
 * getters return stored values unchanged.
 */
package fip.reports.common;

import fip.reports.common.util.SimpleFormat;

import java.io.Serializable;
import java.util.Date;
import java.util.TimeZone;

public class ReportAccountOperation implements ReportConstants, Serializable {
	private static final long serialVersionUID = 1L;

	private final Long operationId;
	private final Date dateExecuted;
	private final String operationType;
	private final String currencyAccount;
	private final Double proceeds;
	private final Double resultingCABalance;
	private final String origin;
	private final Long originId;
	private final Long ocoId;
	private final String comments;
	private final Long ticketId;
	private final Long ibrokerId;
	private final String ibrokerName;
	private final Long marketTakerId;
	private final String marketTakerShortName;
	private final Long accountId;
	private final String rmGroup;
	private final String externalAccountId;

	/**
	 * The ticketId argument is assigned last, although it is the eleventh parameter; the order of
	 * assignment does not matter. The Date reference is kept as passed, so if the caller later
	 * changes that Date, the formatted output changes too.
	 */
	public ReportAccountOperation(Long operationId, Date dateExecuted, String operationType, String currencyAccount, Double proceeds,
                                  Double resultingCABalance, String origin, Long originId, Long ocoId, String comments,
                                  Long ticketId, Long ibrokerId, String ibrokerName, Long marketTakerId, String marketTakerShortName,
                                  Long accountId, String rmGroup, String externalAccountId) {

		this.operationId = operationId;
		this.dateExecuted = dateExecuted;
		this.operationType = operationType;
		this.currencyAccount = currencyAccount;
		this.proceeds = proceeds;
		this.resultingCABalance = resultingCABalance;
		this.origin = origin;
		this.originId = originId;
		this.ocoId = ocoId;
		this.comments = comments;
		this.ibrokerId = ibrokerId;
		this.ibrokerName = ibrokerName;
		this.marketTakerId = marketTakerId;
		this.marketTakerShortName = marketTakerShortName;
		this.accountId = accountId;
		this.rmGroup = rmGroup;
		this.externalAccountId = externalAccountId;
		this.ticketId = ticketId;
	}

	public Long getOperationId() {
		return this.operationId;
	}

	/**
	 * The pattern writes the month and day as two digits, the year as four, then an unpadded
	 * 24-hour hour. The same stored instant gives a different string for each time zone passed in.
	 */
	public String getDateExecuted(TimeZone timezone) {
		return SimpleFormat.date(dateExecuted, "MM/dd/yyyy, H:mm:ss", timezone);
	}

	public String getOperationType() {
		return operationType;
	}

	public String getCurrencyAccount() {
		return currencyAccount;
	}

	/**
	 * A null proceeds value is formatted as 0.0, so a missing amount looks the same as a real
	 * zero.
	 */
	public String getProceeds() {
		return SimpleFormat.amount((null == proceeds) ? 0.0D : proceeds.doubleValue());
	}

	public String getResultingCABalance() {
		return SimpleFormat.amount((null == resultingCABalance) ? 0.0D : resultingCABalance.doubleValue());
	}

	public String getOrigin() {
		return origin;
	}

	/**
	 * Returns an empty string when originId is null. The OCO suffix is added only when ocoId is
	 * present and the trimmed operationType equals "Trade Settlement" exactly, with case counting.
	 * For example, originId 500, ocoId 77 and type " Trade Settlement " give "500 (OCO ID: 77)";
	 * any other type gives "500".
	 */
	public String getOriginId() {
		if (originId == null) {
			return "";
		} else {
			if (null != this.ocoId && null != this.operationType && this.operationType.trim().equals("Trade Settlement")) {
				return originId + " (OCO ID: " + this.ocoId.toString() + ")";
			} else {
				return String.valueOf(originId);
			}
		}
	}

    public String getComments() {
        return comments;
    }

	/**
	 * These broker, market taker, account and group getters return the stored values unformatted
	 * and may return null.
	 */
	public Long getIBrokerId() { return ibrokerId; }

    public String getIBrokerName() { return ibrokerName; }

    public Long getMarketTakerId() { return marketTakerId; }

	public String getMarketTakerShortName() { return marketTakerShortName; }

    public Long getAccountId() { return accountId; }

    public String getRMGroup() { return rmGroup; }

    public String getExternalAccountId() { return externalAccountId; }

	public Long getTicketId() {
		return this.ticketId;
	}
}

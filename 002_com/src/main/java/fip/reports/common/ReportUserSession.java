/*
 * Holds one user's login session for reports: login and logout times, duration, IP address,
 * broker, party and user identity. Dates are formatted only on request, in a time zone the caller
 * passes, and the duration in seconds is rendered as days plus H:mm:ss text.
 */
package fip.reports.common;

import fip.reports.common.util.SimpleFormat;

import java.util.Date;
import java.util.TimeZone;

public class ReportUserSession {
	private Date loginDate;
	private Long sessionDuration;
	private Date logoutDate;
	private String ipAddress;
	private String comments;
	private Long ibrokerId;
	private String ibrokerName;
	private Long businessPartyId;
	private String tradingMode;
	private Long userId;
	private String userType;
	private String loginName;

	public ReportUserSession(Date loginDate, Long sessionDuration, Date logoutDate, String ipAddress, String comments,
							 Long ibrokerId, String ibrokerName, Long businessPartyId,
							 Long userId, String userType, String loginName, String tradingMode) {

		this.loginDate = loginDate;
		this.sessionDuration = sessionDuration;
		this.logoutDate = logoutDate;
		this.ipAddress = ipAddress;
		this.comments = comments;
		this.ibrokerId = ibrokerId;
		this.ibrokerName = ibrokerName;
		this.businessPartyId = businessPartyId;
		this.userId = userId;
		this.userType = userType;
		this.loginName = loginName;
		this.tradingMode = tradingMode;
	}

	/* formats a duration in seconds as "<days> days H:mm:ss" */
	private static String getSessionDuration(long sessionDuration) {
		final StringBuilder builder = new StringBuilder("");
		// A negative duration is written as a leading minus sign, and the rest of the method then
		// works on its magnitude.
		if (sessionDuration < 0) {
			sessionDuration = -sessionDuration;
			builder.append("-");
		}
		// Dividing a long by an int constant already truncates, so floor receives a whole number.
		// For 90061 seconds this gives days 1, hours 25 % 24 = 1, minutes 1501 % 60 = 1 and
		// seconds 1, which prints as "1 days 1:01:01".
		final int days = (int) Math.floor(sessionDuration / (60 * 60 * 24));
		final int hours = (int) Math.floor(sessionDuration / (60 * 60)) % 24;
		final int mins = (int) Math.floor(sessionDuration / 60) % 60;
		final int secs = (int) Math.floor(sessionDuration) % 60;
		builder.append(days).append(" days");
		builder.append(" ").append(hours);
		// Minutes and seconds are zero-padded to two digits but hours are not. For example, -61
		// prints as "-0 days 0:01:01".
		builder.append(":").append(mins < 10 ? "0" : "").append(mins);
		builder.append(":").append(secs < 10 ? "0" : "").append(secs);
		return builder.toString();
	}

	public String getLoginDate(final TimeZone timezone) {
		// The pattern uses an unpadded 24-hour hour, and the date is formatted in the zone the
		// caller supplies, not a zone stored here.
		return SimpleFormat.date(loginDate, "MM/dd/yyyy, H:mm:ss", timezone);
	}

	/**
	 * Returns null, not an empty string, when no duration was recorded, so callers must handle
	 * null.
	 */
	public String getSessionDuration() {
		String stringSessionDuration = null;
		if (sessionDuration != null) {
			stringSessionDuration = getSessionDuration(sessionDuration);
		}
		return stringSessionDuration;
	}

	public String getLogoutDate(final TimeZone timezone) {
		return SimpleFormat.date(logoutDate, "MM/dd/yyyy, H:mm:ss", timezone);
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public String getComments() {
		return comments;
	}

	public Long getIBrokerId() {
		return ibrokerId;
	}

	public String getIBrokerName() {
		return ibrokerName;
	}

	public Long getBusinessPartyId() {
		return businessPartyId;
	}

	public Long getUserId() {
		return userId;
	}

	public String getUserType() {
		return userType;
	}

	public String getLoginName() {
		return loginName;
	}

	public String getTradingMode() {
		// Passes the raw mode through SimpleFormat.tradingMode, the same rendering
		// ReportRetailTraderInfo uses.
		return SimpleFormat.tradingMode(this.tradingMode);
	}
}

/*
 * Immutable serializable deal record whose signed amount encodes direction: isBuy reads the sign,
 * while getAmountBc and getCommission strip it, so callers get a side flag plus non-negative
 * sizes. Rate and rpl come back exactly as stored.
 */
package com.calravik.report.data.rv;

import java.io.Serializable;

import javax.annotation.Nullable;

public class FollowingDeal implements Serializable {

	private static final long serialVersionUID = 1L;

	private final long cpId;
	private final long dealId;
	private final long execTime;
	private final double amountBc;
	private final double rate;
	private final double commission;
	private final double rpl;
	@Nullable
	private final String originType;
	@Nullable
	private final String onlineStatus;

	/**
	 * The parameters run rate, rpl, commission, unlike the field order, so positional callers must
	 * keep rpl before commission or the two doubles swap silently.
	 */
	public FollowingDeal(long cpId, long dealId, long execTime, double amountBc, double rate, double rpl, double commission,
						 @Nullable String originType, @Nullable String onlineStatus) {
		this.cpId = cpId;
		this.dealId = dealId;
		this.execTime = execTime;
		this.amountBc = amountBc;
		this.rate = rate;
		this.commission = commission;
		this.rpl = rpl;
		this.originType = originType;
		this.onlineStatus = onlineStatus;
	}

	public long getCpId() {
		return cpId;
	}

	public long getDealId() {
		return dealId;
	}

	public double getCommission() {
		return Math.abs(commission);
	}

	public long getExecTime() {
		return execTime;
	}

	/**
	 * A zero amount reports false, the same as a sell.
	 */
	public boolean isBuy() {
		return amountBc > 0;
	}

	public double getAmountBc() {
		return Math.abs(amountBc);
	}

	public double getRate() {
		return rate;
	}

	public double getRpl() {
		return rpl;
	}

	@Nullable
	public String getOriginType() {
		return originType;
	}

	@Nullable
	public String getOnlineStatus() {
		return onlineStatus;
	}

}

/*
 * Immutable serializable deal record carrying its own amount, commissions and rpl, together with
 * followersAmount, followersRpl and origin fields. Direction lives only in the sign of amountBc,
 * which isBuy reads. getAmountBc, getCommissions and getFollowersAmount return sizes without sign,
 * while both rpl getters keep their sign.
 */
package com.calravik.report.data.rv;

import java.io.Serializable;

import javax.annotation.Nullable;

public class SocialDeal implements Serializable {

	private static final long serialVersionUID = 1L;

	private final long dealId;
	private final long accountId;
	private final long cpId;
	private final long execTime;
	private final double amountBc;
	private final double rate;
	private final double commissions;
	private final double rpl;
	private final double followersAmount;
	private final double followersRpl;
	private final long originId;
	@Nullable
	private final String originType;
	@Nullable
	private final String onlineStatus;

	/**
	 * dealId comes first here, ahead of accountId and cpId. All three are longs, as are execTime
	 * and originId, so a positional mix-up compiles without error.
	 */
	public SocialDeal(long dealId, long accountId, long cpId, long execTime, double amountBc, double rate, double commissions, double rpl,
					  double followersAmount, double followersRpl, long originId, @Nullable String originType, @Nullable String onlineStatus) {
		this.accountId = accountId;
		this.cpId = cpId;
		this.dealId = dealId;
		this.execTime = execTime;
		this.amountBc = amountBc;
		this.rate = rate;
		this.commissions = commissions;
		this.rpl = rpl;
		this.followersAmount = followersAmount;
		this.followersRpl = followersRpl;
		this.originId = originId;
		this.originType = originType;
		this.onlineStatus = onlineStatus;
	}

	public long getDealId() {
		return dealId;
	}

	public long getAccountId() {
		return accountId;
	}

	public long getCpId() {
		return cpId;
	}

	public long getExecTime() {
		return execTime;
	}

	public boolean isBuy() {
		return amountBc > 0;
	}

	/**
	 * For example, a stored -2000 gives isBuy false and getAmountBc 2000, and zero gives false and
	 * 0.
	 */
	public double getAmountBc() {
		return Math.abs(amountBc);
	}

	public double getRate() {
		return rate;
	}

	public double getCommissions() {
		return Math.abs(commissions);
	}

	public double getRpl() {
		return rpl;
	}

	/**
	 * The sign of followersAmount is dropped independently of amountBc, so its direction cannot be
	 * read back from this object.
	 */
	public double getFollowersAmount() {
		return Math.abs(followersAmount);
	}

	public double getFollowersRpl() {
		return followersRpl;
	}

	public long getOriginId() {
		return originId;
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

/*
 * Immutable serializable set of trading statistics keyed by rtId, filled entirely by the
 * constructor with no validation.
 */
package com.calravik.report.data.wt;

import java.io.Serializable;

public class WtSocialSummary implements Serializable {

	private static final long serialVersionUID = 1L;

	private final long rtId;
	private final double roi;
	/**
	 * winningTrades is not checked against totalTrades, and neither count is checked for being
	 * negative. Callers computing a win ratio must guard against a totalTrades of zero.
	 */
	private final int winningTrades;
	private final int totalTrades;
	/**
	 * bestRpl and worstRpl are stored as given; nothing orders them.
	 */
	private final double bestRpl;
	private final double worstRpl;
	private final double totalRpl;

	public WtSocialSummary(long rtId, double roi, int winningTrades,
						   int totalTrades, double bestRpl, double worstRpl, double totalRpl) {
		this.rtId = rtId;
		this.roi = roi;
		this.winningTrades = winningTrades;
		this.totalTrades = totalTrades;
		this.bestRpl = bestRpl;
		this.worstRpl = worstRpl;
		this.totalRpl = totalRpl;
	}

	public long getRtId() {
		return rtId;
	}

	public double getRoi() {
		return roi;
	}

	public int getWinningTrades() {
		return winningTrades;
	}

	public int getTotalTrades() {
		return totalTrades;
	}

	public double getBestRpl() {
		return bestRpl;
	}

	public double getWorstRpl() {
		return worstRpl;
	}

	public double getTotalRpl() {
		return totalRpl;
	}
}

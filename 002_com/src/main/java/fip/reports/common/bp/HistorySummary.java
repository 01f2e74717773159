/*
 * Holds summary figures for an account history as a mutable serializable bean whose twelve double
 * fields are each filled and read on their own through setters and getters. Nothing here computes
 * the ending balance or equity from the beginning values and the movements, so any such relation
 * must be kept by the code that fills the object. Fields that are never set stay at 0.0.
 */
package fip.reports.common.bp;

import java.io.Serializable;

public class HistorySummary implements Serializable
{
	/**
	 * Serialization compares this value with the one carried in a received stream, and a mismatch
	 * fails deserialization, so it must change along with incompatible edits to the field list.
	 */
	private static final long serialVersionUID = 2L;
	private double beginningBalance;
	private double beginningEquity;
	private double commissions;
	private double commissionAdjustments;
	private double realizedPL;
	private double rollover;
	private double withdrawals;
	private double deposits;
	private double floatingPL;
	private double brokerProfit;
	private double endingBalance;
	private double endingEquity;

	public double getBeginningBalance() {
		return beginningBalance;
	}

	public void setBeginningBalance(double beginningBalance) {
		this.beginningBalance = beginningBalance;
	}

	public double getBeginningEquity() {
		return beginningEquity;
	}

	public void setBeginningEquity(double beginningEquity) {
		this.beginningEquity = beginningEquity;
	}

	public double getCommissions() {
		return commissions;
	}

	public void setCommissions(double commissions) {
		this.commissions = commissions;
	}

	/**
	 * Commission adjustments are kept apart from commissions, and nothing here adds the two
	 * together, so a consumer that needs a net figure must combine them itself.
	 */
	public void setCommissionAdjustments(double commissionAdjustments) {
		this.commissionAdjustments = commissionAdjustments;
	}

	public double getCommissionAdjustments() {
		return commissionAdjustments;
	}

	public double getRealizedPL() {
		return realizedPL;
	}

	public void setRealizedPL(double realizedPL) {
		this.realizedPL = realizedPL;
	}

	public double getRollover() {
		return rollover;
	}

	public void setRollover(double rollover) {
		this.rollover = rollover;
	}

	public double getWithdrawals() {
		return withdrawals;
	}

	public void setWithdrawals(double withdrawals) {
		this.withdrawals = withdrawals;
	}

	public double getDeposits() {
		return deposits;
	}

	public void setDeposits(double deposits) {
		this.deposits = deposits;
	}

	public double getFloatingPL() {
		return floatingPL;
	}

	public void setFloatingPL(double floatingPL) {
		this.floatingPL = floatingPL;
	}

	public double getBrokerProfit() {
		return brokerProfit;
	}

	public void setBrokerProfit(double brokerProfit) {
		this.brokerProfit = brokerProfit;
	}

	public double getEndingBalance() {
		return endingBalance;
	}

	public void setEndingBalance(double endingBalance) {
		this.endingBalance = endingBalance;
	}

	public double getEndingEquity() {
		return endingEquity;
	}

	public void setEndingEquity(double endingEquity) {
		this.endingEquity = endingEquity;
	}
}

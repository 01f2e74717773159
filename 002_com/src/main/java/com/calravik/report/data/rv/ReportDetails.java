/*
 * Serializable pair of an account list and one overall total. The list is stored as passed, not
 * copied, and totalPl is not computed from it.
 */
package com.calravik.report.data.rv;

import java.io.Serializable;
import java.util.List;

public class ReportDetails implements Serializable {

	private static final long serialVersionUID = 1L;

	private final List<Account> accounts;
	private final double totalPl;

	public ReportDetails(List<Account> accounts, double totalPl) {
		this.accounts = accounts;
		this.totalPl = totalPl;
	}

	public List<Account> getAccounts() {
		return accounts;
	}

	public double getTotalPl() {
		return totalPl;
	}
}

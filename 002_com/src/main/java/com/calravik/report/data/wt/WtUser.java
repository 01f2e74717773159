/*
 * Immutable serializable user profile holding numeric ids, a ProcessingMode, login details and the
 * ids of the accounts linked to the user. The constructor rejects null for every reference except
 * email, so every getter other than getEmail returns non-null.
 */
package com.calravik.report.data.wt;

import fip.mtmm.common.ProcessingMode;

import java.io.Serializable;
import java.util.Objects;
import java.util.Set;

import javax.annotation.Nullable;

public class WtUser implements Serializable {

	private static final long serialVersionUID = 1L;

	private final long userId;
	private final long mtId;
	private final long ibId;
	private final long ctId;
	private final long ddId;
	private final ProcessingMode mode;
	private final String depositCurrency;
	private final String login;
	private final String name;
	@Nullable
	private final String email;
	/**
	 * Stored as passed, not copied. An empty set is accepted, and changes the caller makes later
	 * are visible through getAccountIds.
	 */
	private final Set<Long> accountIds;

	public WtUser(long userId, long mtId, long ibId, long ctId, long ddId, ProcessingMode mode, String depositCurrency,
				  String login, String name, @Nullable String email, Set<Long> accountIds) {
		this.userId = userId;
		this.mtId = mtId;
		this.ibId = ibId;
		this.ctId = ctId;
		this.ddId = ddId;
		// Each requireNonNull throws a NullPointerException whose message is the field name. The
		// checks run in this order, so when several arguments are null, the first one listed is
		// the one reported.
		this.mode = Objects.requireNonNull(mode, "mode");
		this.depositCurrency = Objects.requireNonNull(depositCurrency, "depositCurrency");
		this.login = Objects.requireNonNull(login, "login");
		this.name = Objects.requireNonNull(name, "name");
		this.email = email;
		this.accountIds = Objects.requireNonNull(accountIds, "accountIds");
	}

	public long getUserId() {
		return userId;
	}

	public long getMtId() {
		return mtId;
	}

	public long getIbId() {
		return ibId;
	}

	public long getCtId() {
		return ctId;
	}

	public long getDdId() {
		return ddId;
	}

	public ProcessingMode getMode() {
		return mode;
	}

	public String getDepositCurrency() {
		return depositCurrency;
	}

	public String getLogin() {
		return login;
	}

	public String getName() {
		return name;
	}

	@Nullable
	public String getEmail() {
		return email;
	}

	public Set<Long> getAccountIds() {
		return accountIds;
	}

}

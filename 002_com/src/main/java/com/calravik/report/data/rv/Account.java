/*
 * Immutable serializable record pairing an account number with its ib id and name, plus an
 * optional holder and server. Every field is set once in the constructor and only read back
 * through getters, and nothing is validated.
 */
package com.calravik.report.data.rv;

import java.io.Serializable;

import javax.annotation.Nullable;

public class Account implements Serializable {

	private static final long serialVersionUID = 1L;

	private final long accountId;
	private final long ibId;
	private final String ibName;
	/**
	 * Boxed Long, so a missing holder can be carried as null, unlike the primitive ids above.
	 */
	@Nullable
	private final Long holderId;
	@Nullable
	private final String holderName;
	@Nullable
	private final String server;

	public Account(long accountId, long ibId, String ibName, @Nullable Long holderId, @Nullable String holderName, @Nullable String server) {
		this.accountId = accountId;
		this.ibId = ibId;
		this.ibName = ibName;
		this.holderId = holderId;
		this.holderName = holderName;
		this.server = server;
	}

	public long getAccountId() {
		return accountId;
	}

	public long getIbId() {
		return ibId;
	}

	public String getIbName() {
		return ibName;
	}

	@Nullable
	public Long getHolderId() {
		return holderId;
	}

	@Nullable
	public String getHolderName() {
		return holderName;
	}

	@Nullable
	public String getServer() {
		return server;
	}
}

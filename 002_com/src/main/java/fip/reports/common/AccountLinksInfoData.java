/*
 * Serializable, immutable view of one account's links (manager, introducing broker, holder, market
 * maker, external id, server), shaped for display. Almost every getter returns text: numeric ids
 * become decimal strings, flags become "Y" or "N", and most nullable values become "N/A". The one
 * exception is getIbrokerIdLong, which returns the raw number.
 */
package fip.reports.common;

import java.io.Serializable;

public class AccountLinksInfoData implements Serializable {

	private static final long serialVersionUID = 239260704214159106L;
	
	/**
	 * Primitive ids always hold a number. The Long ids below may be null and are then shown as
	 * "N/A".
	 */
	private final long accountId;
	private final long accountManagerId;
	private final String accountManagerFullName;
	private final boolean isAccountManagerMM;
	private final Long ibrokerId;
	private final String ibrokerFullName;
	private final Long accountHolderId;
	private final String accountHolderFullName;
	private final long accountMarketMakerId;
	private final String accountMarketMakerFullName;
	private final String externalAccountId;
	private final boolean isPAMAccount;
	private final boolean isFundAccount;
	private final String serverName;
	
	public AccountLinksInfoData(long accountId, long accountManagerId, String accountManagerFullName, boolean isAccountManagerMM, Long ibrokerId, String ibrokerFullName, Long accountHolderId, String accountHolderFullName, long accountMarketMakerId, String accountMarketMakerFullName, String externalAccountId, boolean isPAMAccount, boolean isFundAccount, String serverName) {
		this.accountId = accountId;
		this.accountManagerId = accountManagerId;
		this.accountManagerFullName = accountManagerFullName;
		this.isAccountManagerMM = isAccountManagerMM;
		this.ibrokerId = ibrokerId;
		this.ibrokerFullName = ibrokerFullName;
		this.accountHolderId = accountHolderId;
		this.accountHolderFullName = accountHolderFullName;
		this.accountMarketMakerId = accountMarketMakerId;
		this.accountMarketMakerFullName = accountMarketMakerFullName;
		this.externalAccountId = externalAccountId;
		this.isPAMAccount = isPAMAccount;
		this.isFundAccount = isFundAccount;
		this.serverName = serverName;
	}
	
	/**
	 * Ids come back as decimal text, e.g. an accountId of 1042 gives "1042".
	 */
	public String getAccountId() {
		return String.valueOf(accountId);
	}
	
	public String getAccountManagerId() {
		return String.valueOf(accountManagerId);
	}
	
	/**
	 * Unlike the other name getters, this returns null unchanged instead of "N/A".
	 */
	public String getAccountManagerFullName() {
		return accountManagerFullName;
	}
	
	/**
	 * Returns the flag as "Y" or "N" text rather than a boolean. isPAMAccount and isFundAccount
	 * follow the same rule.
	 */
	public String isAccountManagerMM() {
		return isAccountManagerMM ? "Y" : "N";
	}
	
	/**
	 * Auto-unboxes the Long, so a null ibrokerId throws NullPointerException here. Callers must
	 * rule that out first; getIbrokerId shows it as "N/A" instead.
	 */
	public long getIbrokerIdLong() {
		return ibrokerId;
	}
	
	public String getIbrokerId() {
		return ibrokerId == null ? "N/A" : ibrokerId.toString();
	}
	
	public String getIbrokerFullName() {
		return ibrokerFullName == null ? "N/A" : ibrokerFullName;
	}
	
	public String getAccountHolderId() {
		return accountHolderId == null ? "N/A" : accountHolderId.toString();
	}
	
	public String getAccountHolderFullName() {
		return accountHolderFullName == null ? "N/A" : accountHolderFullName;
	}
	
	public String getAccountMarketMakerId() {
		return String.valueOf(accountMarketMakerId);
	}
	
	public String getAccountMarketMakerFullName() {
		return accountMarketMakerFullName == null ? "N/A" : accountMarketMakerFullName;
	}
	
	public String getExternalAccountId() {
		return externalAccountId == null ? "N/A" : externalAccountId;
	}
	
	public String isPAMAccount() {
		return isPAMAccount ? "Y" : "N";
	}
	
	public String isFundAccount() {
		return isFundAccount ? "Y" : "N";
	}
	
	public String getServerName() {
		return serverName == null ? "N/A" : serverName;
	}

}

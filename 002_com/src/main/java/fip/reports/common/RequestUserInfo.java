/*
 * Holds the broker, market-taker and account identifiers plus the market-taker short name for one
 * report user. All are boxed and may be null. The constructor sets them once into final fields,
 * and the getters return them unchanged.
 */
package fip.reports.common;

public class RequestUserInfo {
	private final Long ibrokerId;
	private final Long marketTakerId;
	private final String marketTakerShortName;
	private final Long accountId;

	public RequestUserInfo(Long ibrokerId, Long marketTakerId, String marketTakerShortName, Long accountId) {
		this.ibrokerId = ibrokerId;
		this.marketTakerId = marketTakerId;
		this.marketTakerShortName = marketTakerShortName;
		this.accountId = accountId;
	}

	public Long getIbrokerId() {
		return ibrokerId;
	}

	public Long getMarketTakerId() {
		return marketTakerId;
	}

	public String getMarketTakerShortName() {
		return marketTakerShortName;
	}

	public Long getAccountId() {
		return accountId;
	}

}

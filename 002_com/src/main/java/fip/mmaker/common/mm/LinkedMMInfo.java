package fip.mmaker.common.mm;

import java.io.Serializable;

/**
 * Класс, представляющий информацию о вышестоящих или дочерних связанных маркет-мейкерах для текущего маркет-мейкера.
 */
public class LinkedMMInfo implements Serializable {

	private static final long serialVersionUID = -2064356235345459304L;

	// id текущего маркет-мейкера
	private long marketMakerId;

	// id ассоциированного с ним вышестоящего или дочернего маркет-мейкера
	private long linkedMarketMakerId;

	// id БС участника, который является "связующим звеном" между текущим маркет-мейкером и ассоциированным с ним
	// вышестоящим или дочерним маркет-мейкером
	private long accountId;

	// sort order
	private int sortOrder;

	/**
	 * Instances are only built through this constructor, and no field is reassigned after it;
	 * sortOrder is stored but takes no part in equality.
	 */
	public LinkedMMInfo(long marketMakerId, long linkedMarketMakerId, long accountId, int sortOrder) {
		this.marketMakerId = marketMakerId;
		this.linkedMarketMakerId = linkedMarketMakerId;
		this.accountId = accountId;
		this.sortOrder = sortOrder;
	}

	public long getMarketMakerId() {
		return marketMakerId;
	}

	public long getLinkedMarketMakerId() {
		return linkedMarketMakerId;
	}

	public long getAccountId() {
		return accountId;
	}

	public int getSortOrder() {
		return sortOrder;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		LinkedMMInfo that = (LinkedMMInfo) o;

		// Equality uses the three ids only, so two links that differ just in sortOrder are equal
		// and collapse to one entry in a hash set.
		return accountId == that.accountId && linkedMarketMakerId == that.linkedMarketMakerId
				&& marketMakerId == that.marketMakerId;
	}

	@Override
	public int hashCode() {
		// Each long id is folded into an int by XOR of its high and low halves, then combined with
		// multiplier 31, matching the three fields used by equals.
		int result = (int) (marketMakerId ^ (marketMakerId >>> 32));
		result = 31 * result + (int) (linkedMarketMakerId ^ (linkedMarketMakerId >>> 32));
		result = 31 * result + (int) (accountId ^ (accountId >>> 32));
		return result;
	}

	@Override
	public String toString() {
		return "LinkedMMInfo{" + "marketMakerId=" + marketMakerId + ", linkedMarketMakerId=" + linkedMarketMakerId
				+ ", accountId=" + accountId + ", sortOrder=" + sortOrder + '}';
	}
}

/*
 * Maps account classification kinds to fixed numeric item ids and back. findByItemId scans
 * values() in order and returns null when no constant matches. byItemId wraps it and throws
 * IllegalArgumentException instead. For example, 1403 resolves to TRUST_REVOCABLE, while 9999
 * yields null from findByItemId and makes byItemId throw with the message "itemId: 9999".
 */
package fip.bparties.common;

/**
 * Account classification types
 * 
 */
public enum AccountClassificationType {
	INDIVIDUAL(1400), 
	JOINT(1401),
	CORPORATE(1402), 
	TRUST_REVOCABLE(1403),
	COMAPY(1404), 
	GENERAL_PARTNERSHIP(1405),
	LIMITED_PARTNERSHIP(1406), 
	DBA(1407), IRA(1408), 
	OTHER(1409),
	TRUST_IRREVOCABLE(1410);

	private final long itemId;

	private AccountClassificationType(long itemId) {
		this.itemId = itemId;
	}

	public static AccountClassificationType findByItemId(long itemId) {
		for (AccountClassificationType accountClassificationType : values()) {
			if (accountClassificationType.itemId == itemId) {
				return accountClassificationType;
			}
		}
		return null;
	}

	public static AccountClassificationType byItemId(long itemId) throws IllegalArgumentException {
		AccountClassificationType accountClassificationType = findByItemId(itemId);
		if (accountClassificationType == null) {
			throw new IllegalArgumentException("itemId: " + itemId);
		}
		return accountClassificationType;
	}

	public long getItemId() {
		return itemId;
	}
}

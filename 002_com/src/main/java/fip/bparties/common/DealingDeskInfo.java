/*
 * A dealing desk party that also holds a currency. Its type is always the dealing desk code, and
 * equality by id comes from BusinessParty.
 */
package fip.bparties.common;

import java.io.Serializable;

@SuppressWarnings("deprecation")
public class DealingDeskInfo extends BusinessParty implements IDealingDeskInfo, Serializable {
	private static final long serialVersionUID = 4727780020271083924L;

	/**
	 * getDDCurrency returns this unchanged, and nothing checks it.
	 */
	private String currency;

	public DealingDeskInfo(long id, String shortName, String fullName, String currency) {
		super(id, shortName, fullName, IBusinessParty.DEALING_DESK_BPARTY_TYPE);
		this.currency = currency;
	}

	@Override
	public String getDecodedType() {
		// A constant label that does not depend on the stored type code.
		return "Dealing Desk";
	}

	@Override
	public String getListItem() {
		// For example, id 7 with short name Main gives "ID: 7, Name: Main".
		return "ID: " + getId() + ", Name: " + getShortName();
	}

	@Override
	public String getDDCurrency() {
		return currency;
	}

	@Override
	public String toString() {
		return new StringBuilder()
				.append("DealingDeskInfo(id => ").append(getId()).append(", ")
				.append("shortName => ").append(getShortName()).append(", ")
				.append("fullName => ").append(getFullName()).append(", ")
				.append("type => ").append(getType()).append(", ")
				.append("decodedType => ").append(getDecodedType())
				.append("currency => ").append(getDDCurrency()).append(")")
				.toString();
	}
}

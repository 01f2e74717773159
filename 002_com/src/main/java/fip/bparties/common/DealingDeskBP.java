/*
 * A dealing desk party whose type is always DEALING_DESK_BPARTY_TYPE, inherited through
 * IBusinessParty, so callers supply only the id and names. It adds no state, and only toString
 * differs from BusinessParty.
 */
package fip.bparties.common;

@SuppressWarnings("deprecation")
public class DealingDeskBP extends BusinessParty implements IDealingDeskBP {
	private static final long serialVersionUID = -4768598095745241881L;

	public DealingDeskBP(long id, String shortName, String fullName) {
		super(id, shortName, fullName, DEALING_DESK_BPARTY_TYPE);
	}

	@Override
	public String toString() {
		return new StringBuilder()
				.append("DealingDeskBP(id => ").append(getId()).append(", ")
				.append("shortName => ").append(getShortName()).append(", ")
				.append("fullName => ").append(getFullName()).append(", ")
				.append("type => ").append(getType()).append(")")
				.toString();
	}
}

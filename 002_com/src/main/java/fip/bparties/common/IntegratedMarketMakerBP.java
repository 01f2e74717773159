/*
 * A market maker party that adds a code, a parameter string and an enabled flag to BusinessParty.
 * The constructor sets all three once and plain getters expose them. There are no setters, so the
 * object does not change after construction.
 */
package fip.bparties.common;

import java.io.Serializable;

public class IntegratedMarketMakerBP extends BusinessParty implements IIntegratedMarketMakerBP, Serializable {
	private static final long serialVersionUID = -2323855583037266300L;
	
	private String immCode;
	private final String immParams;
	private final boolean isEnabled;
	
	public IntegratedMarketMakerBP(long id, String shortName, String fullName, String type, String immCode, String immParams, boolean isEnabled) {
		super(id, shortName, fullName, type);
		this.immCode = immCode;
		this.immParams = immParams;
		this.isEnabled = isEnabled;
	}

	@Override
	public String toString() {
		// Shows the enabled flag as Y or N, not as true or false.
		return new StringBuilder()
				.append("IntegratedMarketMakerBP(id => ").append(getId()).append(", ")
				.append("shortName => ").append(getShortName()).append(", ")
				.append("fullName => ").append(getFullName()).append(", ")
				.append("type => ").append(getType()).append(", ")
				.append("isEnabled => ").append(isEnabled() ? "Y" : "N").append(")")
				.toString();
	}

	@Override
	public String getImmCode() {
		return immCode;
	}

	@Override
	public String getImmParams() {
		return immParams;
	}

	@Override
	public boolean isEnabled() {
		return isEnabled;
	}

}

/*
 * An account holder party: a BusinessParty that adds a creation timestamp. Identity, equality and
 * hashing come from the inherited id, and the caller supplies the type string. The Date reference
 * passed in is stored and returned as is, so a caller who mutates it changes this holder's
 * timestamp.
 */
package fip.bparties.common;

import java.io.Serializable;
import java.util.Date;

public class AccountHolderBP extends BusinessParty implements IAccountHolder, Serializable {
	private static final long serialVersionUID = -5377761116427197838L;
	private Date creationTimestamp;

	public AccountHolderBP(long id, String shortName, String fullName, String type, Date creationTimestamp) {
		super(id, shortName, fullName, type);
		this.creationTimestamp = creationTimestamp;
	}

	@Override
	public Date getCreationTimestamp() {
		return creationTimestamp;
	}

	@Override
	public String toString() {
		return new StringBuilder().append("AccountHolderBP(id => ").append(getId()).append(", ")
				.append("shortName => ").append(getShortName()).append(", ").append("fullName => ").append(getFullName())
				.append(", ").append("type => ").append(getType()).append("creationTimestamp => ")
				.append(getCreationTimestamp()).append(")").toString();
	}
}

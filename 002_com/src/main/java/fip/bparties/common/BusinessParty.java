/*
 * A base party holding an id, a short name, a full name and a type code, extended by the concrete
 * party classes. Equality rests on the id alone: any IBusinessParty with the same id counts as
 * equal, whatever its names, type or class.
 */
package fip.bparties.common;

import java.io.Serializable;

public class BusinessParty implements IBusinessParty, Serializable {
	private static final long serialVersionUID = 8974612820670885588L;

	private long id;
	private String shortName;
	private String fullName;
	private String type;
	
	public BusinessParty(long id, String shortName, String fullName, String type) {
		this.id = id;
		this.shortName = shortName;
		this.fullName = fullName;
		this.type = type;
	}

	@Override
	public long getId() {
		return id;
	}

	@Override
	public String getShortName() {
		return shortName;
	}

	@Override
	public String getFullName() {
		return fullName;
	}

	@Override
	public String getType() {
		return type;
	}

	@Override
	public int hashCode() {
		// Folds the 64-bit id into an int the way Long.hashCode does. Id 5 hashes to 5, and id
		// 4294967296 becomes 0x100000001, which truncates to 1.
		return (int)(id ^ (id >>> 32));	 
	}
	
	@Override
	public boolean equals(Object obj) {
		return obj instanceof IBusinessParty && (id == ((IBusinessParty)obj).getId());
	}

	@Override
	public String toString() {
		return new StringBuilder()
				.append("BusinessParty(id => ").append(id).append(", ")
				.append("shortName => ").append(shortName).append(", ")
				.append("fullName => ").append(fullName).append(", ")
				.append("type => ").append(type).append(")")
				.toString();
	}	 
}

/*
 * Combines an account holder with personal and contact details. The id, names, type and creation
 * timestamp are not copied: each getter call forwards to the wrapped IAccountHolder. Title, names,
 * email, dealing desk id and country sit in final fields that the constructor sets once. The
 * seven-argument constructor delegates to the eight-argument one.
 */
package fip.bparties.common;

import fip.base.common.country.ICountry;

import java.io.Serializable;
import java.util.Date;
import java.util.Optional;

public class AccountHolderInfo implements IAccountHolderInfo, Serializable {
	private static final long serialVersionUID = -2254398435468167018L;

	/**
	 * Must be non-null, because every identity getter and toString dereference it.
	 */
	private final IAccountHolder accountHolder;

	private final String title;
	private final String firstName;
	private final String lastName;
	private final String middleName;
	private final String email;
	private final long dealingDeskID;

	private final ICountry country;

	public AccountHolderInfo(IAccountHolder accountHolder, String title, String firstName, String lastName,
			String middleName, String email, ICountry country) {
		// With no dealing desk id given, the value defaults to 0.
		this(accountHolder, title, firstName, lastName, middleName, email, country, 0);
	}

	public AccountHolderInfo(IAccountHolder accountHolder, String title, String firstName, String lastName,
			String middleName, String email, ICountry country, long dealingDeskId) {
		this.accountHolder = accountHolder;

		this.title = title;
		this.firstName = firstName;
		this.lastName = lastName;
		this.middleName = middleName;
		this.email = email;
		this.dealingDeskID = dealingDeskId;
		this.country = country;
	}

	@Override
	public long getId() {
		return accountHolder.getId();
	}

	@Override
	public String getShortName() {
		return accountHolder.getShortName();
	}

	@Override
	public String getFullName() {
		return accountHolder.getFullName();
	}

	@Override
	public String getType() {
		return accountHolder.getType();
	}

	@Override
	public Date getCreationTimestamp() {
		return accountHolder.getCreationTimestamp();
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public String getFirstName() {
		return firstName;
	}

	@Override
	public String getLastName() {
		return lastName;
	}

	@Override
	public String getMiddleName() {
		return middleName;
	}

	@Override
	public String getEmail() {
		return email;
	}

	@Override
	public long getDealingDeskID() {
		return dealingDeskID;
	}

	/**
	 * Country may be null at construction, and Optional.ofNullable turns that into an empty
	 * Optional instead of a null return.
	 */
	@Override
	public Optional<ICountry> getCountry() {
		return Optional.ofNullable(country);
	}

	@Override
	public String toString() {
		// Calls getId, so this also forwards to the wrapped holder.
		return new StringBuilder().append("AccountHolderInfo(id => ").append(getId()).append(", ").append("title => ")
				.append(getTitle()).append(", ").append("firstName => ").append(getFirstName()).append(", ")
				.append("lastName => ").append(getLastName()).append("middleName => ").append(getMiddleName())
				.append("email() => ").append(getEmail()).append(")").toString();
	}
}

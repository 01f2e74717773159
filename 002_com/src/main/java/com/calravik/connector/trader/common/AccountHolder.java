/*
 * Holds an account holder's personal details as an immutable value: the constructor takes every
 * field at once and the getters return them unchanged. The country is wrapped in Optional, so a
 * missing country can be modelled as an empty Optional. The dealing desk id is a primitive long
 * and so always has a value.
 */
package com.calravik.connector.trader.common;

import java.util.Optional;

/**
 * Personal data of the holder of an account.
 */
public class AccountHolder {
    private final String title;
    private final String firstName;
    private final String lastName;
    private final String middleName;
    private final String email;
    private final Optional<Country> country;
    private final long dealingDeskId;

    /**
     * Stores each argument as given and checks none of them.
     */
    public AccountHolder(String title, String firstName, String lastName, String middleName, String email,
                         Optional<Country> country, long dealingDeskId) {
        this.title = title;
        this.firstName = firstName;
        this.lastName = lastName;
        this.middleName = middleName;
        this.email = email;
        this.country = country;
        this.dealingDeskId = dealingDeskId;
    }

    public String getTitle() {
        return title;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getEmail() {
        return email;
    }

    public Optional<Country> getCountry() {
        return country;
    }

    public long getDealingDeskId() {
        return dealingDeskId;
    }
}

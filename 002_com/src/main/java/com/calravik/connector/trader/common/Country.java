/*
 * Immutable code and name of a country, both stored as given with no checks; AccountHolder holds
 * one as its optional country.
 */
package com.calravik.connector.trader.common;

/**
 * Country of an account holder.
 */
public class Country {
    private final String code;
    private final String name;

    public Country(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}

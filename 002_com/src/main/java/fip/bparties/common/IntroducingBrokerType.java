/*
 * Introducing broker categories, each mapped to a one-letter code, with lookup by code and two
 * grouping checks used to classify types.
 */
package fip.bparties.common;

import com.google.common.base.Optional;

public enum IntroducingBrokerType {
    direct("D"),
    indirect("I"),
    other("O"),
    boston_prime("B"),
    bt_prime("P"),
    calravik("X"),
    fxdd("F");

    private final String abbr;

    IntroducingBrokerType(String abbr) {
        this.abbr = abbr;
    }

    /**
     * Compares codes exactly and case-sensitively. A null code or an unknown code such as "d"
     * gives absent, not an exception.
     */
    public static Optional<IntroducingBrokerType> findByAbbr(String abbr) {
        if (abbr == null) {
            return Optional.absent();
        }
        for(IntroducingBrokerType value : values()){
          if(value.abbr.equals(abbr)){
            return Optional.of(value);
          }
        }
        return Optional.absent();
    }

    public String getAbbr() {
        return abbr;
    }

    public boolean isBtOrCalravik() {
        return this == boston_prime || this == bt_prime || this == calravik;
    }

    /**
     * True for boston_prime, bt_prime, calravik and fxdd, and false for direct, indirect and
     * other.
     */
    public boolean isBtOrCalravikOrFxdd() {
        return isBtOrCalravik() || this == fxdd;
    }
}

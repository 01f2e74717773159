/*
 * Three book types, each with a one-letter abbreviation. fromAbbr maps an abbreviation back to its
 * type with an exact, case-sensitive match.
 */
package fip.base.common;

import javax.annotation.Nullable;

public enum ExternalIbType {

    A_BOOK("A"), B_BOOK("B"), C_BOOK("C");

    /**
     * Returns null for a null or unknown abbreviation. For example, "A" gives A_BOOK, but "a"
     * gives null.
     */
    public static
    @Nullable
    ExternalIbType fromAbbr(@Nullable final String abbr) {

        if (abbr == null) {
            return null;
        }

        for (ExternalIbType value : values()) {
            if (value.abbr.equals(abbr)) {
                return value;
            }
        }
        return null;
    }

    public String getAbbr() {
        return abbr;
    }

    ExternalIbType(String abbr) {
        this.abbr = abbr;
    }

    private final String abbr;
}

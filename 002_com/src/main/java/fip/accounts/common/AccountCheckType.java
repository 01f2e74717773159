/*
 * Account check modes, each mapped to a one-letter database code and looked up by that code.
 */
package fip.accounts.common;

public enum AccountCheckType {

    /**
     * Account checks applied.
     */
    BASE("Y"),

    /**
     * No account checks.
     */
    NONE("N"),

    /**
     * The shown strategy code tests only for BASE, so this value is handled the same way as NONE
     * there.
     */
    BASE_TIMED("T");

    private final String dbId;

    AccountCheckType(String dbId) {
        this.dbId = dbId;
    }

    public String getDbId() {
        return dbId;
    }

    /**
     * Matching ignores case, and a null or unknown code returns NONE instead of throwing.
     */
    public static AccountCheckType valueOfDbID(String id) {
        for (AccountCheckType type : values()) {
            if (type.dbId.equalsIgnoreCase(id)) {
                return type;
            }
        }

        return NONE;
    }
}

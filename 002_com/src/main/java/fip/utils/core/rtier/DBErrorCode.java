package fip.utils.core.rtier;

/**
 * Errors the server's database reports by a vendor-specific code
 * ({@link java.sql.SQLException#getErrorCode()}). The codes belong to the deployment's database:
 * each is set by the system property {@code fip.db.errorCode.<NAME>}, e.g.
 * {@code -Dfip.db.errorCode.NO_SUCH_USER=20003}; an unset one matches no code.
 */
public enum DBErrorCode {
    MESSAGE_HAS_BEEN_READ,
    NO_SUCH_MESSAGE,
    NO_SUCH_USER;

    public boolean hasCode(int sqlErrorCode) {
        Integer code = Integer.getInteger("fip.db.errorCode." + name());
        return code != null && code == sqlErrorCode;
    }
}

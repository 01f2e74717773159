/*
 * Holds the state of one logged-in session: the business-party user, the application it runs, its
 * permissions and the client address. It also keeps mutable bookkeeping such as the last ping
 * time, the HTTP session key and a password copy. User details are read through the business-party
 * user rather than stored, so getUserId, getLoginName and getBusinessPartyId always reflect that
 * object. Two sessions are equal exactly when their session ids match, whatever else differs.
 */
package fip.customers.common;

import fip.customers.common.businesspartyuser.IBusinessPartyUser;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.annotation.Nullable;

public class Session implements Serializable {
    private static final long serialVersionUID = 9221914248259544482L;
    private final Permissions permissions;
    @Nullable
    private final String recentBuild;
    private long sessionId;
    private final Date loginTime;
    @Nullable
    private final String IPAddress;
    private final IBusinessPartyUser businessPartyUser;
    /**
     * The initializer value never survives construction, because every constructor chains to the
     * full one, which overwrites this field with the argument given.
     */
    private IApplicationInfo applicationInfo = new ApplicationInfo();
    private final boolean shouldWarnAboutBuild;
    private long lastPingTime;
    @Nullable
    private String httpSessionKey;
    @Nullable
    private String password;

    public Session(long sessionId, Date loginTime, String clientIP, IBusinessPartyUser businessPartyUser, IApplicationInfo applicationInfo) {
        // Builds a session with no build warning, a last ping time of 0, no HTTP session key, no
        // recent build and a fresh PermissionsImpl.
        this(sessionId, loginTime, clientIP, false, businessPartyUser, applicationInfo, 0L, null, new PermissionsImpl(), null);
    }

    public Session(long sessionId, Date loginTime, IBusinessPartyUser businessPartyUser) {
        // This form leaves applicationInfo null, so any caller of getApplicationInfo that
        // dereferences it fails with a NullPointerException on such a session.
        this(sessionId, loginTime, null, false, businessPartyUser, null, 0L, null, new PermissionsImpl(), null);
    }

    public Session(long sessionId, Date loginTime, @Nullable String ip, boolean shouldWarnAboutBuild, IBusinessPartyUser businessPartyUser,
                   @Nullable IApplicationInfo applicationInfo, long lastPingTime, @Nullable String httpSessionKey, Permissions permissions, @Nullable String recentBuild) {
        this.sessionId = sessionId;
        // loginTime, businessPartyUser and permissions are required and fail fast with a
        // NullPointerException carrying the given message. The other reference arguments may be
        // null.
        this.loginTime = Objects.requireNonNull(loginTime, "loginTime should not be null");
        this.IPAddress = ip;
        this.shouldWarnAboutBuild = shouldWarnAboutBuild;
        this.applicationInfo = applicationInfo;
        this.lastPingTime = lastPingTime;
        this.httpSessionKey = httpSessionKey;
        this.businessPartyUser = Objects.requireNonNull(businessPartyUser, "businessPartyUser should not be null");
        // Runs after the null check on businessPartyUser, so a missing user fails with that
        // message rather than a bare exception here. The password is read once, and later
        // setPassword calls replace only this session's copy.
        this.password = businessPartyUser.getUser().getPassword();
        this.permissions = Objects.requireNonNull(permissions, "Argument 'permissions' shouldn't be null");
        this.recentBuild = recentBuild;
    }

    @Override
    public String toString() {
        // Application info can be null, so its fields print as null instead of throwing. The
        // password is shown only as *** or null.
        IApplicationInfo info = getApplicationInfo();
        return " userID=" + getUserId() +
                " loginName=" + getLoginName() +
                " sessionId=" + getSessionId() +
                " loginTime=" + getLoginTime() +
                " runAppName=" + (info == null ? null : info.getApplicationName()) +
                " IPAddress=" + getIPAddress() +
                " applicationId=" + (info == null ? null : info.getApplicationId()) +
                " sessionValidateTimeout=" + (info == null ? null : info.getPingTimeout()) +
                " user=" + getUser() +
                " businessPartyUser=" + businessPartyUser +
                " applicationInfo=" + applicationInfo +
                " shouldWarnAboutBuild=" + shouldWarnAboutBuild +
                " recentBuild=" + recentBuild +
                " lastPingTime=" + lastPingTime +
                " httpSessionKey=" + httpSessionKey +
                " password=" + (password == null ? "null" : "***") +
                " DDID=" + getBusinessPartyId();
    }

    public long getBusinessPartyId() {
        return this.businessPartyUser.getBpartyId();
    }

    public IBusinessPartyUser getBusinessPartyUser() {
        return businessPartyUser;
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Session session = (Session) o;

        // Only sessionId decides equality, and hashCode hashes the same value. setSessionId must
        // therefore not be called while the session is held in a hash-based set or used as a map
        // key.
        return sessionId == session.sessionId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(sessionId);
    }

    public IUser getUser() {
        return businessPartyUser.getUser();
    }

    public long getUserId() {
        return businessPartyUser.getUser().getId();
    }

    public String getLoginName() {
        return businessPartyUser.getUser().getLoginName();
    }

    @Nullable
    public String getPassword() {
        return password;
    }

    public void setPassword(@Nullable String password) {
        this.password = password;
    }

    public long getSessionId() {
        return sessionId;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public Date getLoginTime() {
        return this.loginTime;
    }

    @Nullable
    public String getIPAddress() {
        return this.IPAddress;
    }

    public IApplicationInfo getApplicationInfo() {
        return applicationInfo;
    }

    public long getContextBusinessPartyId() {
        return businessPartyUser.getContextBpartyId();
    }

    public boolean isShouldWarnAboutBuild() {
        return shouldWarnAboutBuild;
    }

    public long getLastPingTime() {
        return lastPingTime;
    }

    /**
     * Stores whatever time value the caller passes, and the unit is not interpreted here. A new
     * session starts at 0 unless the full constructor supplies another value.
     */
    public void setLastPingTime(long lastPingTime) {
        this.lastPingTime = lastPingTime;
    }

    @Nullable
    public String getHttpSessionKey() {
        return httpSessionKey;
    }

    public void setHttpSessionKey(@Nullable String httpSessionKey) {
        this.httpSessionKey = httpSessionKey;
    }

    public Permissions getPermissions() {
        return permissions;
    }

    @Nullable
    public String getRecentBuild() {
        return recentBuild;
    }
}

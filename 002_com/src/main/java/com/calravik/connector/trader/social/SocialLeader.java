/*
 * Immutable description of a copy-trading leader, as returned by SocialManagement.getLeaderInfo.
 * It holds two numeric ids, an optional nickname and email, and two flags, and only exposes them
 * through getters and a Guava toString.
 */
package com.calravik.connector.trader.social;

import com.google.common.base.MoreObjects;

import javax.annotation.Nullable;

public class SocialLeader {
    private final long rtId;
    private final long accountId;
    private final String nickname;
    private final String email;
    private final boolean positionMode;
    private final boolean active;

    /**
     * The two booleans are positional (positionMode before active), so swapping them at a call
     * site still compiles. Nickname and email may be null, and their getters return that null as
     * is.
     */
    public SocialLeader(long rtId, long accountId, @Nullable String nickname, @Nullable String email, boolean positionMode, boolean active) {
        this.rtId = rtId;
        this.accountId = accountId;
        this.nickname = nickname;
        this.email = email;
        this.positionMode = positionMode;
        this.active = active;
    }

    public long getRtId() {
        return rtId;
    }

    public long getAccountId() {
        return accountId;
    }

    @Nullable
    public String getNickname() {
        return nickname;
    }

    @Nullable
    public String getEmail() {
        return email;
    }

    public boolean isPositionMode() {
        return positionMode;
    }

    public boolean isActive() {
        return active;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("", rtId)
                .add("accountId", accountId)
                .add("nickname", nickname)
                .add("email", email)
                .add("positionMode", positionMode)
                .add("active", active)
                .toString();
    }
}

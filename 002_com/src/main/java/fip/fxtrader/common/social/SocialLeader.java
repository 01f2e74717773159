/*
 * Immutable, serializable value that holds one trading leader's identifiers, an optional nickname
 * and email, and two flags, and is carried as the leader inside SocialLeaderMessage. All fields
 * are final and set only by the constructor, and toString prints every field using Guava's
 * MoreObjects helper.
 */
package fip.fxtrader.common.social;

import com.google.common.base.MoreObjects;

import java.io.Serializable;

import javax.annotation.Nullable;

/**
 * Object representing trading leader and is a part of {@link SocialLeaderMessage}.
 */
public class SocialLeader implements Serializable {

  /**
   * Serialized instances carry this value, so changing it makes leaders written with the old value
   * fail to deserialize.
   */
  private static final long serialVersionUID = 2L;
  private final long rtId;
  private final long accountId;

  /**
   * Nickname and email may be null, and their getters return null unchanged, so callers must check
   * before using them.
   */
  @Nullable
  private final String nickname;

  @Nullable
  private final String email;

  private final boolean positionMode;
  private final boolean active;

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
        .add("rtId", rtId)
        .add("accountId", accountId)
        .add("nickname", nickname)
        .add("email", email)
        .add("positionMode", positionMode)
        .add("active", active)
        .toString();
  }

  /**
   * Builds a leader with active forced to true, so for example newActiveLeader(5, 7, null, null,
   * false).isActive() returns true.
   */
  public static SocialLeader newActiveLeader(long rtId, long accountId, @Nullable String nickname, @Nullable String email, boolean positionMode) {
    return new SocialLeader(rtId, accountId, nickname, email, positionMode, true);
  }
}

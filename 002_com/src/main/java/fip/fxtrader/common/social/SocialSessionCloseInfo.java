/*
 * Immutable, serializable record of one follower's social session being closed, holding the leader
 * and follower ids, the session id and the amount cleared. Equality and hashing look at the
 * follower and session ids only, so these objects behave as keys for one follower session in sets
 * and maps.
 */
package fip.fxtrader.common.social;

import com.google.common.base.MoreObjects;

import java.io.Serializable;
import java.util.Objects;

public class SocialSessionCloseInfo implements Serializable {
  /**
   * Serialized instances carry this value, so changing it breaks deserialization of stored or
   * in-flight objects.
   */
  private static final long serialVersionUID = -253382547203663481L;
  private final long leaderRtId;
  private final long followerRtId;
  private final long followerAccountId;
  private final long socialSessionId;
  /**
   * Stored as a double, so amounts are subject to binary floating-point rounding.
   */
  private final double clearedAmount;

  public SocialSessionCloseInfo(long leaderRtId, long followerRtId, long followerAccountId, long socialSessionId, double clearedAmount) {
    this.leaderRtId = leaderRtId;
    this.followerRtId = followerRtId;
    this.followerAccountId = followerAccountId;
    this.socialSessionId = socialSessionId;
    this.clearedAmount = clearedAmount;
  }

  public long getFollowerRtId() {
    return followerRtId;
  }

  public long getFollowerAccountId() {
    return followerAccountId;
  }

  public long getSocialSessionId() {
    return socialSessionId;
  }

  public double getClearedAmount() {
    return clearedAmount;
  }

  public long getLeaderRtId() {
    return leaderRtId;
  }

  /**
   * leaderRtId and clearedAmount are ignored here: two infos with the same follower rtId, account
   * id and session id but cleared amounts 10.0 and 20.0 are equal, and a HashSet would keep only
   * one.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    SocialSessionCloseInfo that = (SocialSessionCloseInfo) o;
    return followerRtId == that.followerRtId &&
        followerAccountId == that.followerAccountId &&
        socialSessionId == that.socialSessionId;
  }

  /**
   * Hashes exactly the three fields that equals compares, which keeps equal objects in the same
   * hash bucket.
   */
  @Override
  public int hashCode() {
    return Objects.hash(followerRtId, followerAccountId, socialSessionId);
  }

  @Override
  public String toString() {
    return MoreObjects.toStringHelper(this)
        .add("leaderRtId", leaderRtId)
        .add("followerRtId", followerRtId)
        .add("followerAccountId", followerAccountId)
        .add("socialSessionId", socialSessionId)
        .add("clearedAmount", clearedAmount)
        .toString();
  }
}

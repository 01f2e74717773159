/*
 * Immutable record of one closed social session, passed to
 * SocialManagementListener.onSocialSessionClose. It carries the leader and follower ids, the
 * session id and the cleared amount, with only getters and a toString.
 */
package com.calravik.connector.trader.social;

import com.google.common.base.MoreObjects;

public class SocialSessionCloseInfo {
    private final long leaderRtId;
    private final long followerRtId;
    private final long followerAccountId;
    private final long socialSessionId;
    private final double clearedAmount;

    /**
     * The four ids are all long and positional (leader rt, follower rt, follower account,
     * session), so a swapped argument is not caught by the compiler.
     */
    public SocialSessionCloseInfo(long leaderRtId, long followerRtId, long followerAccountId, long socialSessionId,
                                  double clearedAmount) {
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

    @Override
    public String toString() {
        // The leader id is printed under the label "leaderId", not the field name.
        return MoreObjects.toStringHelper(this)
                .add("leaderId", leaderRtId)
                .add("followerRtId", followerRtId)
                .add("followerAccountId", followerAccountId)
                .add("socialSessionId", socialSessionId)
                .add("clearedAmount", clearedAmount)
                .toString();
    }
}

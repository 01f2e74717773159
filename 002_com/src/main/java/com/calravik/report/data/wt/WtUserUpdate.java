/*
 * Serializable bundle of a user's rights, leader record and follower count. Rights and leader must
 * be non-null, while followersCount is accepted unchecked, including zero or negative values.
 */
package com.calravik.report.data.wt;

import java.io.Serializable;
import java.util.Objects;

public class WtUserUpdate implements Serializable {

	private static final long serialVersionUID = 1L;

	private final WtUserRights rights;
	private final WtLeader leader;
	private final int followersCount;

	public WtUserUpdate(WtUserRights rights, WtLeader leader, int followersCount) {
		this.rights = Objects.requireNonNull(rights, "rights");
		this.leader = Objects.requireNonNull(leader, "leader");
		this.followersCount = followersCount;
	}

	public WtUserRights getRights() {
		return rights;
	}

	public WtLeader getLeader() {
		return leader;
	}

	public int getFollowersCount() {
		return followersCount;
	}
}

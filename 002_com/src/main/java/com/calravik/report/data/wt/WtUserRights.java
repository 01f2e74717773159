/*
 * Immutable serializable bundle of three permission flags and two id sets. Both sets must be
 * non-null but may be empty.
 */
package com.calravik.report.data.wt;

import java.io.Serializable;
import java.util.Objects;
import java.util.Set;

public class WtUserRights implements Serializable {

	private static final long serialVersionUID = 1L;

	private final boolean tradingDisabled;
	private final boolean viewSocialTrading;
	private final boolean canBeLeader;
	private final Set<Long> socialStatDdIds;
	private final Set<Long> socialStatIbIds;

	public WtUserRights(boolean tradingDisabled, boolean viewSocialTrading, boolean canBeLeader,
						Set<Long> socialStatDdIds, Set<Long> socialStatIbIds) {
		this.tradingDisabled = tradingDisabled;
		this.viewSocialTrading = viewSocialTrading;
		this.canBeLeader = canBeLeader;
		// The sets are kept by reference, not copied, so whoever built them can still change what
		// the two getters return. A null set fails construction with a NullPointerException named
		// after it.
		this.socialStatDdIds = Objects.requireNonNull(socialStatDdIds, "socialStatDdIds");
		this.socialStatIbIds = Objects.requireNonNull(socialStatIbIds, "socialStatIbIds");
	}

	public boolean isTradingDisabled() {
		return tradingDisabled;
	}

	public boolean isViewSocialTrading() {
		return viewSocialTrading;
	}

	public boolean isCanBeLeader() {
		return canBeLeader;
	}

	public Set<Long> getSocialStatDdIds() {
		return socialStatDdIds;
	}

	public Set<Long> getSocialStatIbIds() {
		return socialStatIbIds;
	}

}

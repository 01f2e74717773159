/*
 * Immutable serializable record for one leader keyed by rtId, carrying two flags and an optional
 * nickname, email and channel. Nothing is validated, so any of the three references may be null
 * and callers must check before using them.
 */
package com.calravik.report.data.wt;

import java.io.Serializable;

import javax.annotation.Nullable;

public class WtLeader implements Serializable {

	private static final long serialVersionUID = 1L;

	private final long rtId;
	private final boolean positionMode;
	private final boolean active;
	@Nullable
	private final String nickname;
	@Nullable
	private final String email;
	/**
	 * WtChannel is held by reference only.
	 */
	@Nullable
	private final WtChannel channel;

	public WtLeader(long rtId, boolean positionMode, boolean active, @Nullable String nickname,
					@Nullable String email, @Nullable WtChannel channel) {
		this.rtId = rtId;
		this.positionMode = positionMode;
		this.active = active;
		this.nickname = nickname;
		this.email = email;
		this.channel = channel;
	}

	public long getRtId() {
		return rtId;
	}

	public boolean isPositionMode() {
		return positionMode;
	}

	public boolean isActive() {
		return active;
	}

	@Nullable
	public String getNickname() {
		return nickname;
	}

	@Nullable
	public String getEmail() {
		return email;
	}

	@Nullable
	public WtChannel getChannel() {
		return channel;
	}
}

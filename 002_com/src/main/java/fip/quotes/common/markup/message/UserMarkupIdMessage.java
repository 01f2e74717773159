/*
 * Immutable serializable message that assigns a markup set to one user on a dealing desk, or
 * returns that user to the default markup when the set id is null. UserMarkupJmsListener copies
 * the set id without checking the user id, while RtMarkupJmsListener fires only when the user id
 * equals its own.
 */
package fip.quotes.common.markup.message;

import com.google.common.base.MoreObjects;

import fip.utils.newjms.processing.IMessage;

import java.io.Serializable;

import javax.annotation.Nullable;

public class UserMarkupIdMessage implements IMessage, Serializable {

	public static final String MESSAGE_NAME = "UserMarkupIdMessage";
	private static final long serialVersionUID = 1L;

	private final long dealingDeskId;

	private final long userId;

	/**
	 * If {@code null} then default markup is used
	 */
	private final Long markupSetId;

	public UserMarkupIdMessage(
			long dealingDeskId,
			long userId,
			@Nullable Long markupSetId
	) {
		this.dealingDeskId = dealingDeskId;
		this.userId = userId;
		// The id is boxed so that null can stand for the default markup set.
		this.markupSetId = markupSetId;
	}

	public long getDealingDeskId() {
		return dealingDeskId;
	}

	public long getUserId() {
		return userId;
	}

	/**
	 * @return {@code null} if default user markup set is used
	 */
	@Nullable
	public Long getMarkupSetId() {
		return markupSetId;
	}

	@Override
	public String getMessageName() {
		return MESSAGE_NAME;
	}

	@Override
	public String toString() {
		return MoreObjects.toStringHelper( this )
				.add( "dealingDeskId", dealingDeskId )
				.add( "userId", userId )
				.add( "markupSetId", markupSetId )
				.toString();
	}

}

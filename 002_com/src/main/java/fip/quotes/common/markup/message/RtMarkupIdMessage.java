/*
 * Immutable serializable message that assigns a markup set to one retail trader on a dealing desk,
 * or returns that trader to the default markup when the set id is null. RtMarkupJmsListener reacts
 * only when the trader id matches its own, and then it re-reads the markup through its subclass
 * instead of using the id carried here.
 */
package fip.quotes.common.markup.message;

import com.google.common.base.MoreObjects;

import fip.utils.newjms.processing.IMessage;

import java.io.Serializable;

import javax.annotation.Nullable;

public class RtMarkupIdMessage implements IMessage, Serializable {

	public static final String MESSAGE_NAME = "RtMarkupIdMessage";
	private static final long serialVersionUID = 1L;

	private final long dealingDeskId;

	private final long retailTraderId;

	/**
	 * If {@code null} then default markup is used
	 */
	private final Long markupSetId;

	public RtMarkupIdMessage(
			long dealingDeskId,
			long retailTraderId,
			@Nullable Long markupSetId
	) {
		this.dealingDeskId = dealingDeskId;
		this.retailTraderId = retailTraderId;
		// The id is boxed so that null can stand for the default markup.
		this.markupSetId = markupSetId;
	}

	public long getDealingDeskId() {
		return dealingDeskId;
	}

	public long getRetailTraderId() {
		return retailTraderId;
	}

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
				.add( "retailTraderId", retailTraderId )
				.add( "markupSetId", markupSetId )
				.toString();
	}

}

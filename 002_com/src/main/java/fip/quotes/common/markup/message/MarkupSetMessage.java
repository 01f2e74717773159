/*
 * Immutable serializable message announcing a change to one markup set, carrying the set's id, the
 * kind of change and the set itself. The listeners branch on these fields in different ways:
 * UserMarkupJmsListener stores a non-null set under the id or drops the id when the set is null,
 * while RtMarkupJmsListener reads only the id.
 */
package fip.quotes.common.markup.message;

import com.google.common.base.MoreObjects;

import fip.base.common.Change;
import fip.quotes.common.markup.MarkupSet;
import fip.utils.newjms.processing.IMessage;

import java.io.Serializable;

import javax.annotation.Nullable;

public class MarkupSetMessage implements IMessage, Serializable {

	public static final String MESSAGE_NAME = "MarkupSetMessage";
	private static final long serialVersionUID = 1L;

	private final long markupSetId;

	private final Change change;

	private final MarkupSet markupSet;

	public MarkupSetMessage(
			long markupSetId,
			Change change,
			@Nullable MarkupSet markupSet
	) {
		this.markupSetId = markupSetId;
		this.change = change;
		// Null is allowed for the set, while the id is a primitive and is always present.
		this.markupSet = markupSet;
	}

	/**
	 * @see #markupSet
	 */
	public long getMarkupSetId() {
		return markupSetId;
	}

	public Change getChange() {
		return change;
	}

	/**
	 * @see #markupSet
	 */
	@Nullable
	public MarkupSet getMarkupSet() {
		return markupSet;
	}

	@Override
	public String getMessageName() {
		return MESSAGE_NAME;
	}

	@Override
	public String toString() {
		return MoreObjects.toStringHelper( this )
				.add( "markupSetId", markupSetId )
				.add( "change", change )
				.add( "markupSet", markupSet )
				.toString();
	}

}

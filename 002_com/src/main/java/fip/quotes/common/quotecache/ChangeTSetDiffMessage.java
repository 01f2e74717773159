/*
 * Immutable serializable message carrying the changed transformation sets for one dealing desk.
 */
package fip.quotes.common.quotecache;

import com.google.common.collect.ImmutableList;

import fip.quotes.common.transformation.TSet;
import fip.utils.newjms.processing.IMessage;

import java.io.Serializable;
import java.util.List;

public class ChangeTSetDiffMessage implements IMessage, Serializable {

    public static final String MESSAGE_NAME = "ChangeTSetDiffMessage";
    private static final long serialVersionUID = 2107903322619237676L;
    private final ImmutableList<TSet> transformations;
    private final long ddId;

    public ChangeTSetDiffMessage(List<TSet> transformations, long ddId) {
        // The list is copied, so the caller's later changes are not seen. ImmutableList.copyOf
        // throws NullPointerException for a null list or a null element.
        this.transformations = ImmutableList.copyOf( transformations );
        this.ddId = ddId;
    }

    public ImmutableList<TSet> getTsetChanges() {
        return transformations;
    }

    public long getDdId() {
        return ddId;
    }

    @Override
    public String getMessageName() {
        return MESSAGE_NAME;
    }

	@Override
	public String toString() {
		return "ChangeTSetDiffMessage{" +
				"transformations=" + transformations +
				", ddId=" + ddId +
				'}';
	}
}

/*
 * A named, immutable set of Markup rows. It is indexed by currency pair id in a sorted,
 * unmodifiable map built once in the constructor.
 */
package fip.quotes.common.markup;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.annotation.Nullable;

/**
 * Markup set book.<br>
 * Table dictionary row<br>
 * NAME: MARKUP_SET
 */
public class MarkupSet implements Serializable {

    private static final long serialVersionUID = 1L;

    private final long markupSetId;
    private final String name;
    private final SortedMap<Long, Markup> markups;

    /**
     * A null name or collection throws NullPointerException through Preconditions. The collection
     * is copied into a new map, so later changes to it do not reach this set.
     */
    public MarkupSet(long markupSetId, String name, Collection<Markup> collection) {
        this.markupSetId = markupSetId;
        this.name = Preconditions.checkNotNull(name, "name");
        this.markups = map(Preconditions.checkNotNull(collection, "collection"));
    }

    public long getMarkupSetId() {
        return markupSetId;
    }

    public String getName() {
        return name;
    }

    public SortedMap<Long, Markup> getMarkups() {
        return markups;
    }

    /**
     * Returns null when the set holds no markup for cpId.
     */
    @Nullable
    public Markup getMarkup(long cpId) {
        return markups.get(cpId);
    }

    /**
     * Prints only the number of markups, not the rows themselves.
     */
    @Override
    public String toString() {
        // @formatter:off
        return MoreObjects.toStringHelper(this)
                .add("markupSetId", markupSetId)
                .add("name", name)
                .add("markups", markups.size())
            .toString();
        // @formatter:on
    }

    /**
     * When two markups share a cpId, the later one in iteration order replaces the earlier one. A
     * null element throws NullPointerException at getCpId.
     */
    private SortedMap<Long, Markup> map(Collection<Markup> iterable) {
        SortedMap<Long, Markup> map = new TreeMap<>();
        for (Markup markup : iterable) {
            map.put(markup.getCpId(), markup);
        }
        return Collections.unmodifiableSortedMap(map);
    }

}

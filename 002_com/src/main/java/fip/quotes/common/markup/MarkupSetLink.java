/*
 * Links a markup set to a dealing desk. It carries a mutable set of rt ids and two counters that
 * callers fill in after construction.
 */
package fip.quotes.common.markup;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * Table dictionary row<br>
 * NAME: MARKUP_SET_LINK
 * 
 *  */
public class MarkupSetLink implements Serializable {

    private static final long serialVersionUID = 1L;

    private final long markupSetId;
    private final long dealingDeskId;
    /**
     * The getter hands out this set itself, so callers fill it by mutating it. As a HashSet, it
     * keeps an id only once even when added twice.
     */
    private final Set<Long> rtIds;
    /**
     * Starts at 0 and changes only through its setter. Neither counter is derived from rtIds.
     */
    private int fullRtCount;
    private int fullUserCount;

    public MarkupSetLink(long markupSetId, long dealingDeskId) {
        this.markupSetId = markupSetId;
        this.dealingDeskId = dealingDeskId;
        this.rtIds = new HashSet<>();
        this.fullRtCount = 0;
        this.fullUserCount = 0;
    }

    public void setFullRtCount(int fullRtCount) {
        this.fullRtCount = fullRtCount;
    }

    public void setFullUserCount(int fullUserCount) {
        this.fullUserCount = fullUserCount;
    }

    public long getMarkupSetId() {
        return markupSetId;
    }

    public long getDealingDeskId() {
        return dealingDeskId;
    }

    public Set<Long> getRtIds() {
        return rtIds;
    }

    public int getFullRtCount() {
        return fullRtCount;
    }

    public int getFullUserCount() {
        return fullUserCount;
    }

}

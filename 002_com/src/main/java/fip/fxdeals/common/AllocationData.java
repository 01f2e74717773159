/*
 * Serializable holder pairing an mtId with a raw, untyped map of allocation items. The map stays
 * null until setAllocationItemsMap is called, and getSize and toString both cope with that.
 */
package fip.fxdeals.common;

import java.io.Serializable;
import java.util.Map;

public class AllocationData implements Serializable {
    private static final long serialVersionUID = -1713338632386315825L;

    private long mtId;
    private Map allocationItemsMap;

    public AllocationData(long mtId) {
        this.mtId = mtId;
    }

    public long getMtId() {
        return mtId;
    }

    public void setMtId(long mtId) {
        this.mtId = mtId;
    }

    public Map getAllocationItemsMap() {
        return allocationItemsMap;
    }

    public void setAllocationItemsMap(Map allocationItemsMap) {
        this.allocationItemsMap = allocationItemsMap;
    }

    /**
     * Returns 0 when no map has been set, so an unset map and an empty one look the same here.
     */
    public int getSize() {
        return (this.allocationItemsMap != null ? allocationItemsMap.size() : 0);
    }

    public String toString() {
        return "mtId=" + this.mtId +
                " map=" + allocationItemsMap;
    }
}

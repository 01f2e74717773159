/*
 * Immutable, serializable pair of a dealing desk id and whether auto-shift is enabled for it, with
 * value equality over both fields. AutoShiftCacheImpl keys these by desk id.
 */
package fip.mmaker.common.autoshift;

import java.io.Serializable;

public class AutoShiftEnabledInfo implements Serializable {
    private static final long serialVersionUID = -9135942135633895425L;
    private final long dealingDeskId;
    private final boolean autoShiftEnabled;

    public AutoShiftEnabledInfo(long dealingDeskId, boolean autoShiftEnabled) {
        this.dealingDeskId = dealingDeskId;
        this.autoShiftEnabled = autoShiftEnabled;
    }

    public boolean isAutoShiftEnabled() {
        return autoShiftEnabled;
    }

    public long getDealingDeskId() {
        return dealingDeskId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AutoShiftEnabledInfo)) {
            return false;
        }

        AutoShiftEnabledInfo that = (AutoShiftEnabledInfo) o;

        // Two infos for the same desk with different flags are unequal, although the cache still
        // treats them as the same slot.
        return dealingDeskId == that.dealingDeskId && autoShiftEnabled == that.autoShiftEnabled;
    }

    @Override
    public int hashCode() {
        int result = 17;
        // The long is folded into an int by XOR with its high half. For desk 5 and enabled true:
        // 31*17+5 = 532, then 31*532+1 = 16493.
        result = 31 * result + (int) (dealingDeskId ^ (dealingDeskId >>> 32));
        result = 31 * result + (autoShiftEnabled ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AutoShiftEnabledInfo{" +
                "dealingDeskId=" + dealingDeskId +
                ", autoShiftEnabled=" + autoShiftEnabled +
                '}';
    }
}

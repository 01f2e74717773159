/*
 * Immutable descriptor of a preset: its id, a title and two flags, active and set.
 */
package fip.quotesmgmt.common;

import static com.google.common.base.Preconditions.checkArgument;

import java.io.Serializable;

public final class PresetInfo implements Serializable {
    private static final long serialVersionUID = 42;

    private final long id;
    private final String title;
    private final boolean active;
    private final boolean set;

    public PresetInfo(long id, String title, boolean active, boolean set) {
        // Fails only for active true with set false, so an unset preset can never be active; the
        // title is not checked and may be null.
        checkArgument(set || !active, "not set but active");
        this.id = id;
        this.title = title;
        this.active = active;
        this.set = set;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isSet() {
        return set;
    }
}

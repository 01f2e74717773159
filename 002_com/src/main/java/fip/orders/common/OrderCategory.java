/*
 * Immutable value that names an order category by id, name and a commented flag. Equality and
 * hashing read only the id, so two categories with the same id but different names are equal.
 * toString returns just the name, which lets the object be shown directly as text.
 */
package fip.orders.common;

import java.io.Serializable;

/** Order category class. */
public final class OrderCategory implements Serializable {
    private static final long serialVersionUID = 37900L;
    private final long id;
    private final String name;
    private final boolean commented;

    public OrderCategory(long id, String name, boolean commented) {
        this.id = id;
        this.name = name;
        this.commented = commented;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isCommented() {
        return commented;
    }

    @Override
    public int hashCode() {
        return (int) id;
    }

    @Override
    public boolean equals(Object right) {
        // The instanceof test also returns false for null.
        if (!(right instanceof OrderCategory)) {
            return false;
        }

        OrderCategory other = (OrderCategory) right;

        return (this.id == other.id);
    }

    @Override
    public String toString() {
        return name;
    }
}

/*
 * Value object identified only by its name: equals and hashCode both use it, so permissions with
 * equal names match in sets and maps. A null name makes both methods throw NullPointerException.
 */
package fip.customers.common;

import java.io.Serializable;

/**
 * A right of a user, known by its name.
 */
public final class Permission implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String name;

    public Permission(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Permission && name.equals(((Permission) o).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}

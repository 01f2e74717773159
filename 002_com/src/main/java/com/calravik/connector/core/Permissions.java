/*
 * An immutable set of Permission values, copied when constructed and then used only for membership
 * checks and iteration.
 */
package com.calravik.connector.core;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.UnmodifiableIterator;

import fip.customers.common.Permission;

import java.util.Set;

public class Permissions implements Iterable<Permission> {

    public static final Permission TRADING = new Permission("TRADING");

    private final ImmutableSet<Permission> permissions;

    public Permissions(Set<Permission> permissions){
        // copyOf takes a snapshot, so later changes to the caller's set have no effect here; a
        // null set, or a null element, throws a NullPointerException.
        this.permissions = ImmutableSet.copyOf(Preconditions.checkNotNull(
                permissions,
                "Argument 'permissions' shouldn't be null"));
    }

    public boolean contains(Permission permission){
        return permissions.contains(permission);
    }

    @Override
    public UnmodifiableIterator<Permission> iterator() {
        // Guava's UnmodifiableIterator throws on remove, so the set cannot be changed through
        // iteration.
        return permissions.iterator();
    }
}

/*
 * Mutable HashSet-backed Permissions whose iterator blocks removal, so changes go only through
 * add.
 */
package fip.customers.common;

import com.google.common.collect.Iterators;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class PermissionsImpl implements Permissions, Serializable {

  private static final long serialVersionUID = 8729247287237284747L;
  private final Set<Permission> permissions = new HashSet<>();

  /**
   * Returns false and leaves the set unchanged when an equal permission is already present.
   */
  public boolean add(Permission o) {
    return permissions.add(o);
  }

  public boolean contains(Permission permission) {
    return permissions.contains(permission);
  }

  /**
   * Iteration order is unspecified; remove() on this iterator throws
   * UnsupportedOperationException.
   */
  public Iterator<Permission> iterator() {
    return Iterators.unmodifiableIterator(permissions.iterator());
  }
}

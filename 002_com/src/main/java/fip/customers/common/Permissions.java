/*
 * Iterable set of Permission values with a shared TRADING constant and a membership test.
 */
package fip.customers.common;

public interface Permissions extends Iterable<Permission>{

  Permission TRADING = new Permission("TRADING");

  boolean contains(Permission permission);
}

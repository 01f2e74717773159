/*
 * Kinds of change: create, update or delete.
 */
package fip.base.common;

public enum Change {
    CREATE, UPDATE, DELETE
}

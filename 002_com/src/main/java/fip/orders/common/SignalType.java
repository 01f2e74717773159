/*
 * Lists the three signal kinds, OPEN, CLOSE and FOLLOW, with no data.
 */
package fip.orders.common;

public enum SignalType {
    OPEN, CLOSE, FOLLOW
}

/*
 * Callback that PingerThread invokes, at most once, when the session ends.
 */
package fip.customers.commonlogic;

@Deprecated
public interface PingerListener {
    void onSessionClosed();
}

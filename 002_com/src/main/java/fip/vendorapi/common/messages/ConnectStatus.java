/*
 * Two-state connection flag with a boolean factory and a test method.
 */
package fip.vendorapi.common.messages;

public enum ConnectStatus {
    ONLINE,
    OFFLINE;

    public static ConnectStatus from(boolean online) {
        return online ? ONLINE : OFFLINE;
    }

    public boolean isOnline() {
        return this == ONLINE;
    }

    @Override
    public String toString() {
        // Printing gives ConnectStatus{ONLINE}, but valueOf still expects the bare constant name.
        return "ConnectStatus{" + name() + '}';
    }
}

/*
 * Carries an extener's online/offline flag as an EmmMessage; toString prints OFFLINE or ONLINE
 * with the emm code taken from the base class.
 */
package fip.vendorapi.common.messages.ext;

/**
 * Connection status of an extener.
 * 
 * @deprecated
 */
@Deprecated
public class EmmConnectStatus extends EmmMessage {
	private static final long serialVersionUID = 3L;

	boolean isOffline;

	public EmmConnectStatus(boolean isOffline) {
		this.isOffline = isOffline;
	}

	public boolean isOffline() {
		return isOffline;
	}

	@Override
	public String toString() {
		return "EmmConnectStatus{" + (isOffline ? "OFFLINE" : "ONLINE") + ", emmCode=" + getEmmCode() + "}";
	}
}

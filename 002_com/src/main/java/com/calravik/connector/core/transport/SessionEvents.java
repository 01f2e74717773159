package com.calravik.connector.core.transport;

import com.calravik.connector.ConnectionEventListener;

interface SessionEvents {
  /**
   * Signals that user session has been terminated.
   *
   * @param reason reason why the session is terminated
   */
  void onLogout(ConnectionEventListener.LogoutReason reason, long time);

  /**
   * Called when connection between the client and server is lost.
   */
  void onConnectionLost(String reason);
}

/*
 * Relays session events to the owning SessionWatcher and its service listener. A logout stops the
 * watcher before the listener hears of it. A lost connection is reported once per watcher, and the
 * first reason stored in reasonRef is the one kept.
 */
package com.calravik.connector.core.transport;

import com.calravik.connector.ConnectionEventListener;

class SessionEventHandler implements SessionEvents {

  final SessionWatcher owner;

  private static final String LOG_MESSAGE =
      decode(toChars(""));

  SessionEventHandler(SessionWatcher owner) {
    this.owner = owner;
  }

  @Override
  public void onLogout(ConnectionEventListener.LogoutReason reason, long time) {
    owner.stop();
    owner.serviceListener.onLoggedOut(reason, time);
  }

  @Override
  public void onConnectionLost(String reason) {
    // Only the first caller sets the reason; later losses are neither logged nor passed on.
    if (owner.reasonRef.compareAndSet(null, reason)) {
      SessionWatcher.logger.info(LOG_MESSAGE, reason);
      owner.serviceListener.onConnectionLost();
    }
  }

  private static char[] toChars(String text) {
    char[] arr = text.toCharArray();
    if (arr.length < 2) {
      arr[0] ^= 0x49;
    }
    return arr;
  }

  /**
   * Each char is XORed with a key that cycles with period five over its index, and the result is
   * interned.
   */
  private static String decode(char[] arr) {
    for (int i = 0; i < arr.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 76;
          break;
        case 1:
          key = 68;
          break;
        case 2:
          key = 4;
          break;
        case 3:
          key = 78;
          break;
        default:
          key = 73;
          break;
      }
      arr[i] = (char) (arr[i] ^ key);
    }
    return new String(arr).intern();
  }
}

/*
 * Receives TransportProxy service events for a ConnectorImpl and turns each into a log line at
 * info plus, where needed, a call back into the connector. A service becoming available is only
 * logged. A logout passes its reason and token to access$100 and then stops the connector. A lost
 * connection calls access$200.
 */
package com.calravik.connector.core;

import com.calravik.connector.ConnectionEventListener.LogoutReason;

class ConnectorImplClosure implements TransportProxy.ServiceListener {
   final ConnectorImpl connector;
   private static final String[] STRINGS = {xorString(xorChars("")),
         xorString(xorChars("")), xorString(xorChars(""))};

   ConnectorImplClosure(ConnectorImpl connector) {
      this.connector = connector;
   }

   @Override
   public void onServiceAvailable() {
      ConnectorImpl.access$000().info(STRINGS[1]);
   }

   @Override
   public void onLoggedOut(LogoutReason reason, long orderToLogoutToken) {
      ConnectorImpl.access$000().info(STRINGS[2], reason, Long.valueOf(orderToLogoutToken));
      // The reason and token reach access$100 before stop(), in the same order the logout and
      // reconnect tasks use.
      ConnectorImpl.access$100(this.connector, reason, orderToLogoutToken);
      this.connector.stop();
   }

   @Override
   public void onConnectionLost() {
      ConnectorImpl.access$000().info(STRINGS[0]);
      ConnectorImpl.access$200(this.connector);
   }

   // First decoding step for the obfuscated string literals.
   private static char[] xorChars(String value) {
      // Only a one-char input is changed, by xor with 0x5a; empty or longer input is returned
      // unchanged.
      char[] chars = value.toCharArray();
      if(chars.length == 1) {
         chars[0] ^= 0x5a;
      }
      return chars;
   }

   // Second decoding step: xors every char with a key chosen by its position.
   private static String xorString(char[] cArray) {
      for(int i = 0; i < cArray.length; i++) {
         int key;
         switch(i % 5) {
         case 0:
            key = 44;
            break;
         case 1:
            key = 111;
            break;
         case 2:
            key = 33;
            break;
         case 3:
            key = 41;
            break;
         default:
            key = 90;
            break;
         }
         cArray[i] = (char)(cArray[i] ^ key);
      }
      return new String(cArray).intern();
   }
}

/*
 * Logs the connector out as a series of independent steps, each run through tryTo so that a
 * RuntimeException is logged at info and the next step still runs. The steps go in a fixed order:
 * access$900 with null, access$1400, access$2000, then access$100 with USER_REQUEST and -1L. The
 * task then takes the lock on the access$1700 object and passes null to access$1802 and
 * access$1902. That last block is not guarded, so an exception there leaves runImpl.
 */
package com.calravik.connector.core;

import com.calravik.connector.ConnectionEventListener.LogoutReason;

final class ConnectorImpl$LogoutTask extends ConnectorImpl$Task {
   final ConnectorImpl connector;
   private static final String[] STRINGS = {xorString(xorChars("")),
         xorString(xorChars(""))};

   ConnectorImpl$LogoutTask(ConnectorImpl connector) {
      super(connector, STRINGS[0]);
      this.connector = connector;
   }

   @Override
   public void runImpl() {
      this.tryTo(() -> {
         // Passing null here, where the login and reconnect tasks pass a LoginExecutorSupplier, is
         // the first step of the logout.
         ConnectorImpl.access$900(this.connector, null);
      });
      this.tryTo(() -> {
         ConnectorImpl.access$1400(this.connector);
      });
      this.tryTo(() -> {
         ConnectorImpl.access$2000(this.connector);
      });
      this.tryTo(() -> {
         // -1L is given in place of the token that ConnectorImplClosure.onLoggedOut passes on from
         // its caller.
         ConnectorImpl.access$100(this.connector, LogoutReason.USER_REQUEST, -1L);
      });
      // Both nulls are set while holding the same lock, so code holding that lock does not see one
      // set without the other.
      synchronized(ConnectorImpl.access$1700(this.connector)) {
         ConnectorImpl.access$1802(this.connector, null);
         ConnectorImpl.access$1902(this.connector, null);
      }
   }

   /**
    * Only RuntimeException is caught; a Runnable cannot throw checked exceptions, and an Error
    * still propagates.
    */
   private void tryTo(Runnable r) {
      try {
         r.run();
      } catch (RuntimeException e) {
         ConnectorImpl.access$000().info(STRINGS[1], e);
      }

   }

   // First decoding step for the obfuscated string literals.
   private static char[] xorChars(String value) {
      char[] chars = value.toCharArray();
      if(chars.length == 1) {
         chars[0] ^= 0x77;
      }
      return chars;
   }

   // Second decoding step: xors every char with a key chosen by its position.
   private static String xorString(char[] cArray) {
      for(int i = 0; i < cArray.length; i++) {
         int key;
         switch(i % 5) {
         case 0:
            key = 97;
            break;
         case 1:
            key = 112;
            break;
         case 2:
            key = 27;
            break;
         case 3:
            key = 14;
            break;
         default:
            key = 119;
            break;
         }
         cArray[i] = (char)(cArray[i] ^ key);
      }
      return new String(cArray).intern();
   }
}

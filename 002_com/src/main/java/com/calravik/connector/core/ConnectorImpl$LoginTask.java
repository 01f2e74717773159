/*
 * Runs one login for a ConnectorImpl: it stores the credentials and URL on the connector, logs in,
 * builds Facades over the logged-in object and hands both on. Timings of the login and of the
 * optional facade start are logged at debug level. A LoginExecutorSupplier is registered through
 * access$900 before the login and passed to access$1300 afterwards. Its executor is shut down in
 * the finally block only when access$900 reported false, and that holds whether the login succeeds
 * or throws.
 */
package com.calravik.connector.core;

class ConnectorImpl$LoginTask extends ConnectorImpl$Task {
   private final String connectionUrl;
   private final String loginName;
   private final char[] password;
   private final boolean startFacades;
   final ConnectorImpl connector;
   /**
    * Log messages and the task name, built once when the class loads; indexes 0 to 4 are used
    * below.
    */
   private static final String[] STRINGS = {xorString(xorChars("")),
         xorString(xorChars("")), xorString(xorChars("")),
         xorString(xorChars("")), xorString(xorChars(""))};

   ConnectorImpl$LoginTask(ConnectorImpl connector, String connectionUrl, String loginName, char[] password, boolean startFacades) {
      // STRINGS[4] is passed to the ConnectorImpl$Task constructor along with the connector.
      super(connector, STRINGS[4]);
      this.connector = connector;
      this.connectionUrl = connectionUrl;
      this.loginName = loginName;
      this.password = password;
      this.startFacades = startFacades;
   }

   @Override
   public void runImpl() {
      // Login, password and URL go to the access$800 object before the login call, so they are
      // already stored there even if the login below fails.
      ConnectorImpl.access$800(this.connector).setLogin(this.loginName);
      ConnectorImpl.access$800(this.connector).setPassword(this.password);
      ConnectorImpl.access$800(this.connector).setUrl(this.connectionUrl);
      LoginExecutorSupplier loginExecutorSupplier = new LoginExecutorSupplier();
      // The boolean returned here decides, in the finally block, whether this task shuts the
      // supplier's executor down itself.
      boolean externalLoginExecutor = ConnectorImpl.access$900(this.connector, loginExecutorSupplier);

      try {
         long startTime = System.currentTimeMillis();
         ConnectorImpl.access$000().debug(STRINGS[2]);
         // If this call throws, no Facades are built and nothing is passed to access$1200 or
         // access$1300; the exception leaves runImpl after the finally block.
         ConnectorImpl.access$1000(this.connector).login(this.connectionUrl, this.loginName, this.password);
         ConnectorImpl.access$000().debug(STRINGS[0], Long.valueOf(System.currentTimeMillis() - startTime));
         // The new Facades wraps the same object that just logged in, and it is stored on the
         // connector before create() is called on it.
         ConnectorImpl.access$1102(this.connector, new Facades(ConnectorImpl.access$1000(this.connector)));
         // When startFacades is false the Facades are still stored and handed on below, but
         // create() is not called on them.
         if(this.startFacades) {
            startTime = System.currentTimeMillis();
            ConnectorImpl.access$000().debug(STRINGS[1]);
            ConnectorImpl.access$1100(this.connector).create();
            ConnectorImpl.access$000().debug(STRINGS[3], Long.valueOf(System.currentTimeMillis() - startTime));
         }

         ConnectorImpl.access$1200(this.connector).setTransportProxy(ConnectorImpl.access$1000(this.connector));
         ConnectorImpl.access$1200(this.connector).setFacades(ConnectorImpl.access$1100(this.connector));
         // This is the last step, reached only after the transport object and Facades have been
         // set on access$1200.
         ConnectorImpl.access$1300(this.connector, loginExecutorSupplier.get());
      } finally {
         if(!externalLoginExecutor) {
            loginExecutorSupplier.get().shutdown();
         }

      }

   }

   // First decoding step for the obfuscated string literals.
   private static char[] xorChars(String value) {
      // Only a one-char input is changed, by xor with 0x53; empty or longer input comes back as
      // its plain char array.
      char[] chars = value.toCharArray();
      if(chars.length == 1) {
         chars[0] ^= 0x53;
      }
      return chars;
   }

   // Second decoding step: xors every char with a key chosen by its position.
   private static String xorString(char[] cArray) {
      // Keys repeat every five chars, so for example char 5 uses the same key as char 0, and the
      // result is interned.
      for(int i = 0; i < cArray.length; i++) {
         int key;
         switch(i % 5) {
         case 0:
            key = 77;
            break;
         case 1:
            key = 101;
            break;
         case 2:
            key = 44;
            break;
         case 3:
            key = 43;
            break;
         default:
            key = 83;
            break;
         }
         cArray[i] = (char)(cArray[i] ^ key);
      }
      return new String(cArray).intern();
   }
}

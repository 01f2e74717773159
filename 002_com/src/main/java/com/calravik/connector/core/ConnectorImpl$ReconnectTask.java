/*
 * Keeps retrying the login with the URL, login and password stored on the connector until the
 * thread is interrupted, access$1500 returns true, or the state becomes RUNNING. A failed attempt
 * logs its cause chain through printException. The loop then checks access$1500 again, maps a
 * login failure to a LogoutReason through reasonForLogout and bindReasons, and sleeps before the
 * next try. When a reason is found, the connector is told the reason and stopped. The
 * LoginExecutorSupplier follows the same rule as in the login task: it is registered through
 * access$900 and shut down at the end only when that call returned false.
 */
package com.calravik.connector.core;

import com.calravik.connector.ConnectionEventListener.LogoutReason;
import com.calravik.connector.ConnectorState;
import com.google.common.base.Stopwatch;
import com.google.common.util.concurrent.UncheckedTimeoutException;

import fip.customers.common.FIPLoginException;
import fip.customers.common.LoginReason;

import java.util.concurrent.TimeUnit;

class ConnectorImpl$ReconnectTask extends ConnectorImpl$Task {
   final ConnectorImpl connector;
   private static final String[] STRINGS = {xorString(xorChars("")), xorString(xorChars("")),
         xorString(xorChars("")), xorString(xorChars("")),
         xorString(xorChars("")),
         xorString(xorChars("")),
         xorString(xorChars("")),
         xorString(xorChars("")),
         xorString(xorChars("")),
         xorString(xorChars(""))};

   ConnectorImpl$ReconnectTask(ConnectorImpl connector) {
      super(connector, STRINGS[0]);
      this.connector = connector;
   }

   @Override
   public void runImpl() {
      // The value is read once and then decides several branches below: it adds a warning after a
      // successful attempt, logs timeouts in full and ends the loop after one failure.
      boolean reconnected = Facades.z;

      try {
         // Any Exception from access$1400 is only logged as a warning, so the retry loop runs
         // anyway.
         ConnectorImpl.access$1400(this.connector);
      } catch (Exception e) {
         ConnectorImpl.access$000().warn(STRINGS[6], e);
      }

      LoginExecutorSupplier loginExecutorSupplier = new LoginExecutorSupplier();
      boolean externalLoginExecutor = ConnectorImpl.access$900(this.connector, loginExecutorSupplier);

      try {
         // The three conditions are tested again before every attempt, so an interrupt restored
         // after the sleep ends the loop at the next check.
         while(!Thread.currentThread().isInterrupted() && !ConnectorImpl.access$1500(this.connector) && this.connector.getConnectorState() != ConnectorState.RUNNING) {
            try {
               Stopwatch stopwatch = Stopwatch.createStarted();
               ConnectorImpl.access$1000(this.connector).login(ConnectorImpl.access$500(this.connector), ConnectorImpl.access$600(this.connector), ConnectorImpl.access$1600(this.connector));
               // access$1500 is checked again after the login; if it turned true meanwhile, the
               // executor is not passed on and the warning below is logged instead.
               if(!ConnectorImpl.access$1500(this.connector)) {
                  ConnectorImpl.access$1300(this.connector, loginExecutorSupplier.get());
                  ConnectorImpl.access$000().info(STRINGS[7], stopwatch.stop().elapsed(TimeUnit.MILLISECONDS));
                  if(!reconnected) {
                     continue;
                  }
               }

               ConnectorImpl.access$000().warn(STRINGS[8]);
            } catch (Exception e) {
               // A timeout is an UncheckedTimeoutException, either on its own or as the direct
               // cause of an IllegalStateException; only a timeout is logged at debug, and other
               // exceptions get the full cause chain.
               if(!(e instanceof UncheckedTimeoutException) && (!(e instanceof IllegalStateException) || !(e.getCause() instanceof UncheckedTimeoutException))) {
                  this.printException(e, 0, STRINGS[4]);
               } else {
                  ConnectorImpl.access$000().debug(STRINGS[9]);
                  if(reconnected) {
                     this.printException(e, 0, STRINGS[4]);
                  }
               }

               // This is checked before any logout reason is applied, so when access$1500 is true
               // the loop ends without calling access$100 or stop().
               if(ConnectorImpl.access$1500(this.connector)) {
                  break;
               }

               LogoutReason reason = this.reasonForLogout(e);
               if(reason != null) {
                  // The loop keeps running after stop(), and the next check of its condition
                  // decides whether another attempt follows.
                  ConnectorImpl.access$100(this.connector, reason, -1L);
                  this.connector.stop();
               }

               try {
                  // The pause between attempts is read from the Integer system property named by
                  // STRINGS[5] and falls back to 500 ms when it is unset or not a number.
                  Thread.sleep((long)Integer.getInteger(STRINGS[5], 500).intValue());
               } catch (InterruptedException ie) {
                  // The interrupt flag is set again so the while condition sees it and the loop
                  // ends.
                  Thread.currentThread().interrupt();
               }

               if(reconnected) {
                  break;
               }
            }
         }
      } finally {
         if(!externalLoginExecutor) {
            loginExecutorSupplier.get().shutdown();
         }

      }
   }

   /**
    * Logs th and its causes, one per call, with i tabs before each label; the recursion stops at a
    * null throwable or after depth 5. For a chain of seven throwables, depths 0 to 5 are logged,
    * and at depth 5 the cause is not null, so one extra STRINGS[3] line marks the rest as skipped.
    */
   private void printException(Throwable th, int i, String label) {
      boolean reconnected = Facades.z;
      if(th != null) {
         StringBuilder builder = new StringBuilder();
         int tabulationCount = 0;

         // When reconnected is true the loop stops after the first tab, so at most one tab is
         // written.
         while(tabulationCount < i) {
            builder.append('\t');
            ++tabulationCount;
            if(reconnected) {
               break;
            }
         }

         String tabs = builder.toString();

         ConnectorImpl.access$000().info(STRINGS[1], tabs, label, th);
         if(i < 5) {
            this.printException(th.getCause(), i + 1, STRINGS[2]);
            // With reconnected false the method returns after the recursive call, so the
            // STRINGS[3] line is only reached at depth 5.
            if(!reconnected) {
               return;
            }
         }

         if(th.getCause() != null) {
            ConnectorImpl.access$000().info(STRINGS[3], tabs);
         }

      }
   }

   /**
    * Walks the cause chain from th outward and returns the first non-null mapping of a
    * FIPLoginException's LoginReason; it returns null when no exception in the chain maps.
    */
   private LogoutReason reasonForLogout(Throwable th) {
      while(th != null) {
         if(th instanceof FIPLoginException) {
            LogoutReason reason = this.bindReasons(((FIPLoginException)th).getLoginReason());
            if(reason != null) {
               return reason;
            }
         }

         th = th.getCause();
      }

      return null;
   }

   /**
    * Build numbers too low or too high both map to BUILD_NUMBER_INCOMPATIBLE, and not allowed or
    * missing applications to APPLICATION_NOT_ALLOWED. Bad credentials, an unknown user and a wrong
    * password map to INVALID_CREDENTIALS, and disabled or expired party logins to
    * LOGIN_IN_BPARTY_EXPIRED. Any other value, including null, gives null, so the retry loop goes
    * on without stopping.
    */
   private LogoutReason bindReasons(LoginReason reason) {
      if(LoginReason.BUILD_NUM_TOO_LOW.equals(reason)) {
         return LogoutReason.BUILD_NUMBER_INCOMPATIBLE;
      } else if(LoginReason.BUILD_NUM_TOO_HIGH.equals(reason)) {
         return LogoutReason.BUILD_NUMBER_INCOMPATIBLE;
      } else if(LoginReason.APPLICATION_NOT_ALLOWED.equals(reason)) {
         return LogoutReason.APPLICATION_NOT_ALLOWED;
      } else if(LoginReason.APPLICATION_DOES_NOT_EXISTS.equals(reason)) {
         return LogoutReason.APPLICATION_NOT_ALLOWED;
      } else if(LoginReason.BACKEND_VERSION_IS_NOT_COMPATIBLE.equals(reason)) {
         return LogoutReason.BACKEND_INCOMPATIBLE;
      } else if(!LoginReason.INVALID_CREDENTIALS.equals(reason) && !LoginReason.NO_SUCH_USER.equals(reason) && !LoginReason.INVALID_PASSWORD.equals(reason)) {
         return !LoginReason.LOGIN_IN_BPARTY_DISABLED.equals(reason) && !LoginReason.LOGIN_IN_BPARTY_EXPIRED.equals(reason)?(LoginReason.TRADING_INACTIVE.equals(reason)?LogoutReason.TRADING_INACTIVE:null):LogoutReason.LOGIN_IN_BPARTY_EXPIRED;
      } else {
         return LogoutReason.INVALID_CREDENTIALS;
      }
   }

   // First decoding step for the obfuscated string literals.
   private static char[] xorChars(String value) {
      char[] chars = value.toCharArray();
      if(chars.length == 1) {
         chars[0] ^= 0x2e;
      }
      return chars;
   }

   // Second decoding step: xors every char with a key chosen by its position.
   private static String xorString(char[] cArray) {
      for(int i = 0; i < cArray.length; i++) {
         int key;
         switch(i % 5) {
         case 0:
            key = 100;
            break;
         case 1:
            key = 54;
            break;
         case 2:
            key = 35;
            break;
         case 3:
            key = 106;
            break;
         default:
            key = 46;
            break;
         }
         cArray[i] = (char)(cArray[i] ^ key);
      }
      return new String(cArray).intern();
   }
}

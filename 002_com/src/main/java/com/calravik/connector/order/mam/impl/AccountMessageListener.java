/*
 * Receives JMS object messages for the MAM group service and reacts only to payloads that are
 * IAccount instances. For those, it queues an Event on the owner's event notifier; when that event
 * is dispatched, it passes the account, converted by C.toAccountSnapshot, to a
 * MAMAccountListener's onNewAccount. A JMSException while reading the payload is logged through
 * the owner and reported by returning false.
 */
package com.calravik.connector.order.mam.impl;

import com.calravik.connector.account.view.impl.C;
import com.calravik.connector.core.Event;
import com.calravik.connector.core.ShiftingMessageListener;
import com.calravik.connector.order.mam.MAMAccountListener;

import fip.accounts.common.IAccount;

import java.io.Serializable;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.ObjectMessage;

/* package */class AccountMessageListener implements ShiftingMessageListener {

     /* package */final MAMGroupServiceImpl owner;

     /* package */ AccountMessageListener(MAMGroupServiceImpl owner) {
          this.owner = owner;
     }

     @Override
     public boolean onMessage(Message message) {
          // The cast assumes every message is an ObjectMessage; another message type throws
          // ClassCastException, which the catch below does not handle.
          ObjectMessage objectMessage = (ObjectMessage) message;
          try {
               Serializable object = objectMessage.getObject();

               if (object instanceof IAccount) {
                    final IAccount account = (IAccount) object;
                    // Listeners are not called from here; the account is held in a final local so
                    // that the anonymous Event can read it when the notifier later dispatches it.
                    owner.getEventNotifier().enqueueEvent(new Event<MAMAccountListener>() {

                         @Override
                         public void notifyListener(MAMAccountListener listener) {
                              listener.onNewAccount(C.toAccountSnapshot(account));
                         }
                    });
               }

               // True marks the message as handled even when the payload was not an account and no
               // event was queued.
               return true;
          } catch (JMSException ex) {
               owner.logError(logPrefix + message, ex);
          }

          return false;
     }

     /**
      * XOR key used by decode, cycled by index modulo its five entries, so character 5 reuses the
      * first entry.
      */
     private final static int[] passwords = {62, 29, 81, 32, 31};

     private static final String logPrefix = decode(toChars(""));

     private static char[] toChars(String string) {
          final char[] chars = string.toCharArray();
          if (chars.length < 2) {
               // Single-character input gets an extra XOR with 0x1f before decode applies the key.
               chars[0] ^= 0x1f;
          }
          return chars;
     }

     private static String decode(final char[] chars) {
          for (int i = 0, len = chars.length; i < len; i++) {
               chars[i] = (char) (chars[i] ^ passwords[i % passwords.length]);
          }
          return new String(chars).intern();
     }

}

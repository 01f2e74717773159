/*
 * Holds the record that an account has belonged to a group since a timestamp, exposed through
 * MAMGroupHistory with no setters. The toString method builds its text from labels decoded once
 * when the class loads.
 */
package com.calravik.connector.order.mam.impl;

import com.calravik.connector.order.mam.MAMGroupHistory;

import java.sql.Timestamp;

/* package */class GroupHistoryImpl implements MAMGroupHistory {

     private long groupId;

     private long accountId;

     private Timestamp since;

     public GroupHistoryImpl(long groupId, long accountId, Timestamp since) {
          this.groupId = groupId;
          this.accountId = accountId;
          this.since = since;
     }

     @Override
     public long getGroupId() {
          return groupId;
     }

     @Override
     public long getAccountId() {
          return accountId;
     }

     @Override
     public Timestamp getSince() {
          return since;
     }

     @Override
     public String toString() {
          // The labels are not used in index order: 0 goes before groupId, 2 before accountId and
          // 1 before since.
          return labels[0] + groupId + labels[2] + accountId + labels[1] + since + '}';
     }

     /**
      * Static fields initialise in textual order, so this key must stay above labels; otherwise
      * decode would read a null array.
      */
     private final static int[] passwords = {42, 75, 91, 42, 8};

     private static final String[] labels = {
               decode(toChars("")),
               decode(toChars("")),
               decode(toChars(""))};

     private static char[] toChars(String string) {
          final char[] chars = string.toCharArray();
          if (chars.length < 2) {
               // Only single-character input takes this extra XOR with 8.
               chars[0] ^= 8;
          }
          return chars;
     }

     private static String decode(final char[] chars) {
          for (int i = 0, len = chars.length; i < len; i++) {
               // Each character is XORed with the key entry at its index modulo 5, in place on the
               // array from toChars.
               chars[i] = (char) (chars[i] ^ passwords[i % passwords.length]);
          }
          return new String(chars).intern();
     }

}

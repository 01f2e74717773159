/*
 * Links an account to a group with an active flag and an amount, exposed through MAMGroupToAccount
 * with no setters. The toString method joins these fields with labels decoded once when the class
 * loads.
 */
package com.calravik.connector.order.mam.impl;

import com.calravik.connector.order.mam.MAMGroupToAccount;

/* package */class GroupToAccountImpl implements MAMGroupToAccount {

     private long groupId;

     private long accountId;

     private boolean isActive;

     private double amount;

     public GroupToAccountImpl(long groupId, long accountId, boolean isActive, double amount) {
          this.groupId = groupId;
          this.accountId = accountId;
          this.isActive = isActive;
          this.amount = amount;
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
     public boolean isActive() {
          return isActive;
     }

     @Override
     public double getAmount() {
          return amount;
     }

     @Override
     public String toString() {
          // The labels are used in the order 3, 0, 2, 1, and the amount is printed by
          // double-to-string conversion, so 5 appears as 5.0.
          return labels[3] + groupId + labels[0] + accountId + labels[2] + isActive + labels[1] + amount + '}';
     }

     /**
      * This key must stay declared above labels, since static fields initialise in textual order
      * and decode reads it.
      */
     private final static int[] passwords = {30, 124, 40, 16, 121};

     private static final String[] labels = {
               decode(toChars("")),
               decode(toChars("")),
               decode(toChars("")),
               decode(toChars(""))};

     private static char[] toChars(String string) {
          final char[] chars = string.toCharArray();
          if (chars.length < 2) {
               // Only single-character input takes this extra XOR with 0x79.
               chars[0] ^= 0x79;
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

/*
 * Carries a MAM group's id, type id, name and owner id, exposed through MAMGroup with no setters.
 * Its toString joins the fields with labels decoded at class load. When AbstractService.z is true,
 * each call to toString also inverts the static MAMGroupServiceImpl.flag, so printing a group
 * changes shared state.
 */
package com.calravik.connector.order.mam.impl;

import com.calravik.connector.core.AbstractService;
import com.calravik.connector.order.mam.MAMGroup;

/* package */class GroupImpl implements MAMGroup {

     private long groupId;

     private long typeId;

     private String groupName;

     private long ownerId;

     public GroupImpl(long groupId, long typeId, String groupName, long ownerId) {
          this.groupId = groupId;
          this.typeId = typeId;
          this.groupName = groupName;
          this.ownerId = ownerId;
     }

     @Override
     public long getGroupId() {
          return groupId;
     }

     @Override
     public long getTypeId() {
          return typeId;
     }

     @Override
     public String getGroupName() {
          return groupName;
     }

     @Override
     public long getOwnerId() {
          return ownerId;
     }

     @Override
     public String toString() {
          String grgr = null;
          // The flag is read before the string is built, and the write below stores its negation;
          // for example, true becomes false.
          boolean flagClone = MAMGroupServiceImpl.flag;
          // The label order is 3, 2, 0, 1, and a quote character closes groupName.
          grgr = labels[3] + groupId + labels[2] + typeId + labels[0] + groupName + '\'' + labels[1] + ownerId + '}';

          if (AbstractService.z)
               MAMGroupServiceImpl.flag = !flagClone;
          return grgr;
     }

     /**
      * This key must be declared above labels, because static initialisers run top to bottom.
      */
     private final static int[] passwords = {10, 25, 113, 120, 7};

     private static final String[] labels = {
               decode(toChars("")),
               decode(toChars("")),
               decode(toChars("")),
               decode(toChars(""))};

     private static char[] toChars(String string) {
          final char[] chars = string.toCharArray();
          if (chars.length < 2) {
               // Only single-character input takes this extra XOR with 7.
               chars[0] ^= 7;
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

/*
 * Serializable value holding a group's id, type id, name and owner account id, as returned by
 * addGroup and getGroupsOfOwner. The constructor sets every field and there are no setters, so the
 * values stay fixed after construction.
 */
package com.calravik.mam.ejb;

import java.io.Serializable;

public class MAMGroup implements Serializable {
        private long groupId;
        private long typeId;
        private String groupName;
        private long ownerId;

        public MAMGroup(long groupId, long typeId, String groupName, long ownerId) {
                this.groupId = groupId;
                this.typeId = typeId;
                this.groupName = groupName;
                this.ownerId = ownerId;
        }

        public long getGroupId() {
                return groupId;
        }

        public long getTypeId() {
                return typeId;
        }

        public String getGroupName() {
                return groupName;
        }

        public long getOwnerId() {
                return ownerId;
        }

        @Override
        public String toString() {
                // Group 4, type 2, name Alpha, owner 9 gives MAMGroup{groupId=4, typeId=2,
                // groupName='Alpha', ownerId=9}; a null name prints as 'null' inside the quotes.
                final StringBuilder sb = new StringBuilder();
                sb.append("MAMGroup");
                sb.append("{groupId=").append(groupId);
                sb.append(", typeId=").append(typeId);
                sb.append(", groupName='").append(groupName).append('\'');
                sb.append(", ownerId=").append(ownerId);
                sb.append('}');
                return sb.toString();
        }
}

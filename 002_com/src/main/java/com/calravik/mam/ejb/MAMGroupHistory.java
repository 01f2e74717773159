/*
 * Serializable record pairing a group id and an account id with a since timestamp; getGroupHistory
 * returns a collection of these for one group.
 */
package com.calravik.mam.ejb;

import java.io.Serializable;
import java.sql.Timestamp;

public class MAMGroupHistory implements Serializable {
        private long groupId;
        private long accountId;
        private Timestamp since;

        public MAMGroupHistory(long groupId, long accountId, Timestamp since) {
                this.groupId = groupId;
                this.accountId = accountId;
                this.since = since;
        }

        public long getGroupId() {
                return groupId;
        }

        public long getAccountId() {
                return accountId;
        }

        /**
         * Returns the same Timestamp instance that was passed to the constructor, not a copy.
         */
        public Timestamp getSince() {
                return since;
        }

        @Override
        public String toString() {
                final StringBuilder sb = new StringBuilder();
                sb.append("MAMGroupHistory");
                sb.append("{groupId=").append(groupId);
                sb.append(", accountId=").append(accountId);
                // Timestamp prints in its JDBC escape form, yyyy-mm-dd hh:mm:ss.fffffffff, and a
                // null value prints as null.
                sb.append(", since=").append(since);
                sb.append('}');
                return sb.toString();
        }
}

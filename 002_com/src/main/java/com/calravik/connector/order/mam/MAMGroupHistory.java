/*
 * Read-only record that an account belonged to a group from a timestamp.
 */
package com.calravik.connector.order.mam;

import java.sql.Timestamp;

public interface MAMGroupHistory {
    public long getGroupId();

    public long getAccountId();

    public Timestamp getSince();
}

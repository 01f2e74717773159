/*
 * Read-only view of one MAM group: its id, numeric type, name and owner.
 */
package com.calravik.connector.order.mam;

public interface MAMGroup {

    public long getGroupId();

    public long getTypeId();

    public String getGroupName();

    public long getOwnerId();
	
}

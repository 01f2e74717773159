/*
 * Read-only membership of an account in a group, with an active flag and an amount.
 */
package com.calravik.connector.order.mam;

public interface MAMGroupToAccount {
	
	public long getGroupId();
	
	public long getAccountId();
	
	public boolean isActive();
	
	public double getAmount();
	
}

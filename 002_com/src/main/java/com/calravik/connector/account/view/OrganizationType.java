package com.calravik.connector.account.view;

/**
 * Unit that owns the account. Two organization types
 * are supported. 
 */
public enum OrganizationType {

	/**
	 * Main IB organization
	 */
	MAIN_ORGANIZATION_TYPE,
	
	/**
	 * IB-sub organization
	 */
	SUB_ORGANIZATION_TYPE
}

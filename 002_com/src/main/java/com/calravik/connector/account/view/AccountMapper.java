package com.calravik.connector.account.view;

import com.calravik.connector.Service;
import com.calravik.connector.account.common.UnknownAccountException;

public interface AccountMapper extends Service {

	/**
	 * FXDeals contains account id while external clients
	 * operates account externalId.
	 * Returns accountId by externalId.
	 * @throws UnknownAccountException 
	 * 
	 */
	public long getAccountId(final String externalId) throws UnknownAccountException;
	
	/**
	 * FXDeals contains account id while external clients
	 * operates account externalId.
	 * Returns externalId by accountId.
	 * @throws UnknownAccountException 
	 * 
	 */
	public String getExternalAccountId(final long accountId) throws UnknownAccountException;
		
  /**
   * Returns the type of the organization unit that owns the account.
   *
   * @param accountId
   * @throws UnknownAccountException
   */
  public OrganizationType getUnitType(final long accountId) throws UnknownAccountException;
}

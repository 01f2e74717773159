/*
 * Declares a cache of IAccount objects keyed by long account id, with lookups by id, by list
 * position, by investor account and by a leader plus external account number pair.
 */
package fip.accounts.common;

import java.util.Collection;
import java.util.Optional;

public interface IAccountsCache {
	/**
	 * Add account to cache
	 *
	 * @param account new acoount
	 */
	void addAccount(IAccount account);

	IAccount getAccountById(long accountId);

	Collection<IAccount> getAllAccounts();

	void removeAccount(long accountId);

	int size();

	void updateAccount(IAccount account);

	Optional<IAccount> getCollateralAccount(long accountId);

	/**
	 * Fills the collection passed in instead of returning one.
	 */
	void getLastChanges(Collection<IAccount> changes);

	Collection<IAccount> getAllAccounts(long investorAccountId);

	IAccount getAccountByNumberInList(int i);

	void clear();

	Optional<IAccount> getAccountByMtId(long leader, long extAccNumber);
}

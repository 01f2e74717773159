/*
 * Resolves an account name to its numeric id for one cache entry. A non-null stored value is
 * returned at once; otherwise the id is fetched through the object returned by
 * AccountMapperService._access$200 and then stored.
 */
package com.calravik.connector.account.view.impl;

import com.calravik.connector.account.common.UnknownAccountException;

final class AccountIdEntry extends com.calravik.connector.core.collections.LazyEntry<String, Long> {
    final AccountMapperService outer;

    AccountIdEntry(AccountMapperService outer, com.calravik.connector.core.collections.LazyEntryCache map) {
        super(map);
        this.outer = outer;
    }

    /**
     * Being synchronized, a second caller waits and then sees the first caller's value. verify
     * runs in finally, on success and on failure alike. A null id is stored but fetched again on
     * the next call.
     */
    synchronized Long load(String accountName) throws UnknownAccountException {
        AccountMapperService._access$300(outer);
        Long loadedValue = getValue();
        if (loadedValue != null) {
            return loadedValue;
        }
        try {
            Long accountId = AccountMapperService._access$200(outer).getAccountId(accountName);
            setValue(accountId);
            return accountId;
        } finally {
            verify(accountName);
        }
    }
}

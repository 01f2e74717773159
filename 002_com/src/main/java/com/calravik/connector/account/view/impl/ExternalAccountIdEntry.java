/*
 * Resolves a numeric account id to its external account id for one cache entry. A non-null stored
 * value is returned at once; otherwise it is fetched through AccountMapperService._access$200 and
 * stored.
 */
package com.calravik.connector.account.view.impl;

import com.calravik.connector.account.common.UnknownAccountException;

final class ExternalAccountIdEntry extends com.calravik.connector.core.collections.LongLazyEntry<String> {
    final AccountMapperService outer;

    ExternalAccountIdEntry(AccountMapperService outer, com.calravik.connector.core.collections.AbstractCache map) {
        super(map);
        this.outer = outer;
    }

    /**
     * Synchronized, so concurrent loads of one entry run one after another. verify runs in finally
     * on both success and failure, and a null result is fetched again on the next call.
     */
    synchronized String load(long accountId) throws UnknownAccountException {
        AccountMapperService._access$100(outer);
        String loadedValue = getValue();
        if (loadedValue != null) {
            return loadedValue;
        }
        try {
            String externalAccountId = AccountMapperService._access$200(outer).getExternalAccountId(accountId);
            setValue(externalAccountId);
            return externalAccountId;
        } finally {
            verify(accountId);
        }
    }
}

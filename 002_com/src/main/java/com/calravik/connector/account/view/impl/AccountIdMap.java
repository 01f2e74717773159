/*
 * Synchronized cache from account names to ids whose entries each load lazily through the
 * AccountMapperService it is bound to.
 */
package com.calravik.connector.account.view.impl;

import java.util.Map;

class AccountIdMap extends com.calravik.connector.core.collections.SyncLazyEntryCache<String, Long> {
    final AccountMapperService outer;

    AccountIdMap(AccountMapperService outer, Map map) {
        super(map);
        this.outer = outer;
    }

    @Override
    protected com.calravik.connector.core.collections.LazyEntry<String, Long> createEntry() {
        return new AccountIdEntry(outer, this);
    }
}

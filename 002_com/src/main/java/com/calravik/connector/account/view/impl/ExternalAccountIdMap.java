/*
 * Synchronized long-keyed map from account ids to external ids whose entries each load lazily
 * through the bound AccountMapperService.
 */
package com.calravik.connector.account.view.impl;

class ExternalAccountIdMap extends com.calravik.connector.core.collections.SynchronizedLongMap {
    final AccountMapperService outer;

    ExternalAccountIdMap(AccountMapperService outer, com.calravik.connector.core.collections.LongMap map) {
        super(map);
        this.outer = outer;
    }

    @Override
    protected com.calravik.connector.core.collections.LongLazyEntry createEntry() {
        return new ExternalAccountIdEntry(outer, this);
    }

}

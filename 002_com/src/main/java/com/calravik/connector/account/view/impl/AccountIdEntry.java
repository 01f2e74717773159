package com.calravik.connector.account.view.impl;

import com.calravik.connector.account.common.UnknownAccountException;

final class AccountIdEntry extends com.calravik.connector.core.collections.b<String, Long> {
    final B outer;

    AccountIdEntry(B outer, com.calravik.connector.core.collections.h map) {
        super(map);
        this.outer = outer;
    }

    synchronized Long load(String accountName) throws UnknownAccountException {
        B._access$300(outer);
        Long loadedValue = getValue();
        if (loadedValue != null) {
            return loadedValue;
        }
        try {
            Long accountId = B._access$200(outer).getAccountId(accountName);
            setValue(accountId);
            return accountId;
        } finally {
            verify(accountName);
        }
    }
}

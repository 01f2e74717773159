package com.calravik.connector.account.view.impl;

import com.calravik.connector.account.common.UnknownAccountException;

final class ExternalAccountIdEntry extends com.calravik.connector.core.collections.c<String> {
    final B outer;

    ExternalAccountIdEntry(B outer, com.calravik.connector.core.collections.z map) {
        super(map);
        this.outer = outer;
    }

    synchronized String load(long accountId) throws UnknownAccountException {
        B._access$100(outer);
        String loadedValue = getValue();
        if (loadedValue != null) {
            return loadedValue;
        }
        try {
            String externalAccountId = B._access$200(outer).getExternalAccountId(accountId);
            setValue(externalAccountId);
            return externalAccountId;
        } finally {
            verify(accountId);
        }
    }
}

package com.calravik.connector.account.view.impl;

class ExternalAccountIdMap extends com.calravik.connector.core.collections.A {
    final B outer;

    ExternalAccountIdMap(B outer, com.calravik.connector.core.collections.C map) {
        super(map);
        this.outer = outer;
    }

    @Override
    protected com.calravik.connector.core.collections.c createEntry() {
        return new ExternalAccountIdEntry(outer, this);
    }

}

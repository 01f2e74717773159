package com.calravik.connector.order.place.impl;

class ExternalOrderIdCache extends AbstractOrderCache<ExternalOrderIdEntry> {


    /*package*/ final c owner;
    ExternalOrderIdCache(c owner, com.calravik.connector.core.collections.LongMap<? extends ExternalOrderIdEntry> cache) {
        super(owner, (com.calravik.connector.core.collections.LongMap<ExternalOrderIdEntry>) cache);
        this.owner = owner;
    }

    @Override
    protected ExternalOrderIdEntry createEntry() {
        return new ExternalOrderIdEntry(owner, this);
    }
}

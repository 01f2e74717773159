package com.calravik.connector.order.place.impl;

import java.util.Map;

class OrderIdListMap extends com.calravik.connector.core.collections.h<String, com.calravik.connector.core.collections.B> {


    /*package*/ final c owner;
    /* package */ OrderIdListMap(c owner, Map<String, com.calravik.connector.core.collections.LazyEntry<String, com.calravik.connector.core.collections.B>> entries) {
        super(entries);
        this.owner = owner;
    }

        @Override
    protected com.calravik.connector.core.collections.LazyEntry<String, com.calravik.connector.core.collections.B> createEntry() {
        return new OrderIdListEntry(owner, this);
    }
}

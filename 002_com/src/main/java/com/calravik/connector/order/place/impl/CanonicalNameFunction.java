/*
 * Guava Function mapping a Command subclass to its canonical name.
 */
package com.calravik.connector.order.place.impl;

import com.google.common.base.Function;

import fip.orders.common.command.Command;

class CanonicalNameFunction implements Function<Class<? extends Command>, String> {
    final CommandFailHandler owner;

    CanonicalNameFunction(CommandFailHandler owner) {
        this.owner = owner;
    }

    @Override
    public String apply(Class<? extends Command> c) {
        // getCanonicalName returns null for local and anonymous classes, so such commands map to
        // null.
        return c.getCanonicalName();
    }
}

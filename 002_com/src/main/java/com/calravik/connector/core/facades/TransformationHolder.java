/*
 * Wraps one Transformation and exposes it together with its currency pair id.
 */
package com.calravik.connector.core.facades;

import fip.quotes.common.transformation.Transformation;

/**
 * Holder of a transformation.
 */
public class TransformationHolder {
    private Transformation transformation;

    public TransformationHolder(Transformation transformation) {
        this.transformation = transformation;
    }

    /**
     * Read from the wrapped transformation on each call.
     */
    public long getCurrencyPairId() {
        return transformation.getCurrencyPairId();
    }

    public Transformation getTransformation() {
        return transformation;
    }
}

/*
 * Carries one Transformation and gives its currency pair id, read from the transformation on each
 * call.
 */
package com.calravik.connector.core.facades;

import fip.quotes.common.transformation.Transformation;

public class TransformationEvent {
	private Transformation transformation;

	public TransformationEvent(Transformation transformation) {
		this.transformation = transformation;
	}

	public long getCurrencyPairId() {
		return transformation.getCurrencyPairId();
	}

	public Transformation getTransformation() {
		return transformation;
	}

}

/*
 * Single-method callback that is handed a TransformationEvent on each notification.
 */
package com.calravik.connector.core.facades;

public interface ITransformationListener {

	public void onTransformationChanged(TransformationEvent transformationEvent);

}

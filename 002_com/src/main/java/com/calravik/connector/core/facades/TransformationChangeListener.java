/*
 * Callback that receives a TransformationHolder when a transformation changes.
 */
package com.calravik.connector.core.facades;

public interface TransformationChangeListener {
    void onTransformationChanged(TransformationHolder quoteChangesWithCpTimeStamp);
}

package com.calravik.connector.core.facades;

public interface TransformationChangeListener {
    void onTransformationChanged(q quoteChangesWithCpTimeStamp);
}

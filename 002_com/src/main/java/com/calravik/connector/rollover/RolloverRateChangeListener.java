/*
 * Observer added through RolloverProvider.addRolloverRateObserver; it receives a collection of
 * rates.
 */
package com.calravik.connector.rollover;

import java.util.Collection;

public interface RolloverRateChangeListener {
    void onRolloverRateChange(Collection<RolloverRate> rates);
}

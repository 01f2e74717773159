/*
 * Callback registered through RolloverProvider.addRolloverChargeListener to receive newly charged
 * rollovers.
 */
package com.calravik.connector.rollover;

public interface RolloverChargeListener {
    void onNewRolloverCharged(Rollover rollover);
}

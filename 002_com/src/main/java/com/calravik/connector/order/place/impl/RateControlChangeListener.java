/*
 * Applies rate-control change messages to the owning checker's cache. Each message's parameters
 * are wrapped in a list and passed to update. This requires the cache to be a
 * RateControlCacheImpl; otherwise the cast throws ClassCastException.
 */
package com.calravik.connector.order.place.impl;

import com.calravik.connector.core.ObjectMessageListener;

import fip.mmaker.common.op.RateControlCacheImpl;
import fip.mmaker.common.op.RateControlChangeMessage;

import java.util.Arrays;

class RateControlChangeListener implements ObjectMessageListener.ObjectListener<RateControlChangeMessage> {
   final RateControlRateChecker owner;

   RateControlChangeListener(RateControlRateChecker owner) {
      this.owner = owner;
   }

   @Override
   public void onObjectMessage(RateControlChangeMessage message)
   {
      ((RateControlCacheImpl)owner.rateControlParamsCache)
              .update(Arrays.asList(message.getRateControlParams()));
   }
}

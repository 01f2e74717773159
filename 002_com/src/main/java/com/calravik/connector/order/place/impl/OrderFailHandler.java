/*
 * Command listener that, when a command fails with a non-null error, passes its owner and that
 * error to d._access$3300.
 */
package com.calravik.connector.order.place.impl;

class OrderFailHandler extends com.calravik.connector.core.concurrent.CommandListenerAdapter
{
   final d owner;

   OrderFailHandler(d owner) {
      this.owner = owner;
   }

   @Override
   public void onFail(com.calravik.connector.core.concurrent.AbstractCommand ar) {
      if(ar.getError() != null) d._access$3300(owner, ar.getError());
   }
}

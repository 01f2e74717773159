package com.calravik.connector.order.place.impl;

class OrderFailHandler extends com.calravik.connector.core.concurrent.i
{
   final d owner;

   OrderFailHandler(d owner) {
      this.owner = owner;
   }

   @Override
   public void onFail(com.calravik.connector.core.concurrent.c ar) {
      if(ar.getError() != null) d._access$3300(owner, ar.getError());
   }
}

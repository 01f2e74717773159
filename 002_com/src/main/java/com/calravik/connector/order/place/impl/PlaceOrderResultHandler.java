/*
 * Reacts to the outcome of the single PlaceOrderCommand captured at construction. Both failure
 * entry points feed the private onFail: a failed command through the public onFail, and an
 * unsuccessful Result through onResult. The private onFail always reports the command and
 * exception through the owner's notifier. For a RemoteException only, it also logs a debug line
 * containing the external order id and passes that id and the exception to d._access$3200.
 */
package com.calravik.connector.order.place.impl;

import fip.orders.common.command.PlaceOrderCommand;
import fip.orders.common.result.Result;

import java.rmi.RemoteException;

class PlaceOrderResultHandler
        extends com.calravik.connector.core.concurrent.CommandListenerAdapter
        implements CommandResultListener<PlaceOrderCommand, Exception>
{
   /**
    * The command this handler reports on. Its order params supply the external order id used for
    * remote failures.
    */
   private final PlaceOrderCommand placeOrderCommand;
   final d owner;

   PlaceOrderResultHandler(d owner, PlaceOrderCommand placeOrderCommand) {
      this.owner = owner;
      this.placeOrderCommand = placeOrderCommand;
   }

   @Override
   public void onFail(com.calravik.connector.core.concurrent.AbstractCommand ar) {
      onFail(ar.getError());
   }

   @Override
   public void onResult(Result<PlaceOrderCommand, ?, Exception> result)
   {
      // Successful results are ignored.
      if (!result.isSuccess()) {
         onFail(result.getException());
      }
   }

   private void onFail(Throwable caughtException) {
      d._access$1200(owner).notifyPlaceOrderFail(placeOrderCommand, caughtException);
      // Listeners are notified before this branch, so they learn of every failure whether or not
      // the remote-specific handling follows.
      if ((caughtException instanceof RemoteException)) {
         String externalOrderId = placeOrderCommand.getOrderParams().getExternalOrderId();
         d._access$3100().debug(messages[0] + externalOrderId + messages[1]);
         d._access$3200(owner, externalOrderId, caughtException);
      }
   }

   private static final String[] messages = {
           decode(toChars("")),
           decode(toChars(""))};

   /**
    * A one-char string is XORed with the same key as decode's default case; longer strings are
    * returned unchanged.
    */
   private static char[] toChars(String paramString) {
      char[] arrayOfChar = paramString.toCharArray();
      if (arrayOfChar.length < 2)
         arrayOfChar[0] = ((char) (arrayOfChar[0] ^ '\020'));
      return arrayOfChar;
   }

   // Reverses the XOR masking of the string constants
   private static String decode(char[] paramArrayOfChar) {
      char[] arrayOfChar = paramArrayOfChar;
      for (int i = 0; i < arrayOfChar.length; i++)
         switch (i % 5) {
            case 0:
               arrayOfChar[i] = ((char) (arrayOfChar[i] ^ '\n'));
               break;
            case 1:
               arrayOfChar[i] = ((char) (arrayOfChar[i] ^ 'G'));
               break;
            case 2:
               arrayOfChar[i] = ((char) (arrayOfChar[i] ^ 'B'));
               break;
            case 3:
               arrayOfChar[i] = ((char) (arrayOfChar[i] ^ '?'));
               break;
            default:
               arrayOfChar[i] = ((char) (arrayOfChar[i] ^ '\020'));
         }
      return new String(arrayOfChar).intern();
   }
}

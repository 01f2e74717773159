/*
 * Turns failed place-order outcomes into listener notifications. Failures arrive either as an
 * unsuccessful Result through onResult or as a failed command through the public onFail, and both
 * feed the private onFail. That method unpacks composite rejections into per-order results.
 * processOperationResult then maps each exception to an OrderErrorCode and reports it through
 * onPlaceFail to the notifier obtained from d._access$1200(owner).
 */
package com.calravik.connector.order.place.impl;

import com.calravik.connector.order.common.OrderErrorCode;

import fip.orders.common.OperationResult;
import fip.orders.common.command.PlaceOrderCommand;
import fip.orders.common.excp.CompositeOrderWasNotAcceptedException;
import fip.orders.common.excp.OrderWasNotAcceptedException;
import fip.orders.common.result.Result;

import java.rmi.RemoteException;

class PlaceOrderErrorHandler
        extends com.calravik.connector.core.concurrent.CommandListenerAdapter
        implements CommandResultListener<PlaceOrderCommand, Exception>
{
   final d owner;

   PlaceOrderErrorHandler(d owner) {
      this.owner = owner;
   }

   @Override
   public void onResult(Result<PlaceOrderCommand, ?, Exception> result)
   {
      // Successful results produce nothing; only failures reach the notifier.
      if (!result.isSuccess()) {
         onFail(result.getException());
      }
   }

   @Override
   public void onFail(com.calravik.connector.core.concurrent.AbstractCommand res) {
      onFail(res.getError());
   }

   private void onFail(Throwable caughtException) {
      // Behavior follows OrderPlacementService.controlFlag. When it is zero, every rejected entry
      // is processed and the method returns. When it is nonzero, the loop stops after the first
      // entry, and the whole exception is then also processed with a null order id.
      int z = OrderPlacementService.controlFlag;
      if ((caughtException instanceof CompositeOrderWasNotAcceptedException)) {
         CompositeOrderWasNotAcceptedException exception = (CompositeOrderWasNotAcceptedException)caughtException;
         OperationResult[] operationResults = exception.getOperationResults();

         for (OperationResult operationResult : operationResults) {
            // Null entries and entries without an exception are skipped, so accepted legs of a
            // composite order send no notification.
            if ((operationResult != null) && (operationResult.getException() != null)) {
               String extOrderId = operationResult.getExternalOrderId();

               processOperationResult(operationResult.getException(), extOrderId);
            }
            if (z != 0) break;
         }
         if (z == 0) return;
      }
      processOperationResult(caughtException, null);
   }

   /**
    * Overridable hook. The default forwards the client order id, order id, reason and code to the
    * owner's notifier.
    */
   protected void onPlaceFail(String clientOrderId, long orderId, String reason, OrderErrorCode errorCode)
   {
      d._access$1200(owner).notifyListeners(clientOrderId, orderId, reason, errorCode);
   }

   protected void processOperationResult(Throwable caughtException, String extOrderId) {
      int z = OrderPlacementService.controlFlag;
      if ((caughtException instanceof OrderWasNotAcceptedException)) {
         OrderWasNotAcceptedException ex = (OrderWasNotAcceptedException)caughtException;
         // The do/while(false) block lets a matched code break out after one notification when
         // controlFlag is zero. Code 9201 maps to DUPLICATE_ORDER_ID, 9202 maps to
         // UNKNOWN_ACCOUNT_ID, and any other code maps to TECHNICAL_ORAND_MARKET_REASON with the
         // exception message appended.
         do {
            if (ex.getErrorCode() == 9201) {
               onPlaceFail(extOrderId, ex.getOrderId(), messages[1] + extOrderId, OrderErrorCode.DUPLICATE_ORDER_ID);
               if (z == 0)
               {
                  break;
               }

            }

            if (ex.getErrorCode() == 9202) {
               onPlaceFail(extOrderId, ex.getOrderId(), ex.getMessage(), OrderErrorCode.UNKNOWN_ACCOUNT_ID);
               if (z == 0)
               {
                  break;
               }

            }

            onPlaceFail(extOrderId, ex.getOrderId(), messages[0] + caughtException.getMessage(), OrderErrorCode.TECHNICAL_ORAND_MARKET_REASON);


         }
         while (false);
         if (z == 0) return;
      }

      // With controlFlag at zero, a RemoteException is only logged as a warning and listeners are
      // not told.
      if ((caughtException instanceof RemoteException)) {
         d._access$3100().warn(messages[3]);
         if (z == 0) return;
      }

      // Fallback for every other exception: order id 0 and NO_ERROR_CODE. extOrderId is null when
      // the failure was not a composite rejection.
      onPlaceFail(extOrderId, 0L, messages[2] + caughtException.getMessage(), OrderErrorCode.NO_ERROR_CODE);
   }

   /**
    * Message prefixes used by the index in the calls above, built once at class load through
    * toChars and decode.
    */
   private static final String[] messages = {
      decode(toChars("")),
      decode(toChars("")),
      decode(toChars("")),
      decode(toChars("")) };

   private static char[] toChars(String s) {
      char[] chars = s.toCharArray();
      if (chars.length < 2) {
         chars[0] = ((char)(chars[0] ^ '\f'));
      }
      return chars;
   }

   // Reverses the XOR masking of the string constants
   private static String decode(char[] s)
   {
      for (int i = 0; i < s.length; i++) {
         switch (i % 5) {
         case 0:
            s[i] = ((char)(s[i] ^ '\n'));
            break;
         case 1:
            s[i] = ((char)(s[i] ^ '\r'));
            break;
         case 2:
            s[i] = ((char)(s[i] ^ '{'));
            break;
         case 3:
            s[i] = ((char)(s[i] ^ '\017'));
            break;
         default:
            s[i] = ((char)(s[i] ^ '\f'));
         }
      }
      return new String(s).intern();
   }
}

/*
 * Handles a JMS ObjectMessage carrying a MakeDealValueObject by turning its new deal and position
 * into a DealImpl and a PositionSnapshotImpl. Both are passed to every DealListener returned by
 * D._access$600(owner). Both are built with the currency pair looked up from the deal's pair id.
 * onMessage returns false when D._access$100(owner) is false or the pair is unknown. It returns
 * true after dispatch and also after any exception it catches and reports.
 */
package com.calravik.connector.account.view.impl;

import com.calravik.connector.account.view.DealListener;
import com.calravik.connector.core.ShiftingMessageListener;
import com.calravik.connector.quote.common.CurrencyPair;

import fip.fxdeals.common.FxSpotDeal;
import fip.fxdeals.common.MakeDealValueObject;

import javax.jms.Message;
import javax.jms.ObjectMessage;

class NewDealListener implements ShiftingMessageListener {
    /*****************************************************************************************************************
     *  Other
     ****************************************************************************************************************/
    // Passes the new deal and the resulting position snapshot to every deal listener
    public boolean onMessage(Message message) {
        // If D._access$100(owner) is false, the message is not read at all and false is returned.
        if (!D._access$100(owner))
            return false;
        try {
            // The message must be an ObjectMessage carrying a MakeDealValueObject; otherwise the
            // ClassCastException is caught below.
            MakeDealValueObject vo = (MakeDealValueObject) ((ObjectMessage) message).getObject();
            FxSpotDeal position = vo.getPosition();
            FxSpotDeal newDeal = vo.getNewDeal();

            // The pair is looked up by the new deal's currency pair id; null means no pair is
            // known for it.
            CurrencyPair cp = D._access$200(owner).getCurrencyPair(newDeal.getCurrencyPairId());
            if (cp == null) {
                // An unknown pair is logged with the deal, and false is returned without notifying
                // any listener.
                D._access$300().warn(strings[1], newDeal);
                return false;
            }
            else {
                D._access$400(owner, strings[2] + newDeal + "");

                DealImpl di = D._access$500(newDeal, cp);
                // The snapshot is built from the position object, not the new deal, and uses the
                // same pair.
                com.calravik.connector.account.impl.PositionSnapshotImpl si = com.calravik.connector.account.impl.PositionSnapshotImpl.createPositionSnapshotImpl(position, cp);
                // All listeners receive the same two instances. An exception from one listener is
                // caught below, and the rest are then skipped.
                for (DealListener dealListener : D._access$600(owner))
                    dealListener.onNewDeal(di, si);
                return true;
            }
        }
        catch (Exception e) {
            // Any Exception, casts included, is passed to D._access$700 with strings[0] plus the
            // message. Flow then falls through to return true.
            D._access$700(owner, strings[0] + message, e);
        }
        return true;
    }
    /*****************************************************************************************************************
     *  Member Data
     ****************************************************************************************************************/
    final D owner;
     /*****************************************************************************************************************
      *  Construction
      ****************************************************************************************************************/
    NewDealListener(D owner) {
        // The owner is fixed at construction and used by every onMessage call.
        this.owner = owner;
    } 

 /*****************************************************************************************************************
 *  Other
 ****************************************************************************************************************/
 private static final String[] strings = {decode(toChars("")),
         decode(toChars("")),
         decode(toChars(""))};

 private static char[] toChars(String string) {
 // toCharArray gives a new array, so decode can change it in place.
 char[] result = string.toCharArray();
 if (result.length < 2)
 result[0] = (char)(result[0] ^ 70);
 return result;
 }

 /**
  * XORs each char in place with a key chosen by its index mod 5: 8, 72, 107, 87, then 70. For
  * example, index 6 gives 6 % 5 = 1, so key 72.
  */
 private static String decode(char[] output) {
 for (int i = 0; i < output.length; i++) {
 char c = output[i];
 switch (i % 5) {
 case 0 : c = (char)(c ^ 8); break;
 case 1 : c = (char)(c ^ 72); break;
 case 2 : c = (char)(c ^ 107); break;
 case 3 : c = (char)(c ^ 87); break;
 default: c = (char)(c ^ 70);
 }
 output[i] = c;
 }
 // intern makes equal results share one String instance.
 return new String(output).intern();
 }

}

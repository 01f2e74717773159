/*
 * Real-time markup listener for one client tier. On a markup change it fetches the user's current
 * real-time markup set through WQuotesFacade and stores it, per currency pair, in the last MM
 * quotes cache under that tier. It then calls access$800 and returns the set.
 */
package com.calravik.connector.core.facades;

import fip.quotes.common.markup.MarkupSet;
import fip.quotes.common.markup.MarkupUtil;
import fip.quotes.common.markup.message.RtMarkupJmsListener;

import java.rmi.RemoteException;
import java.util.Map;

import javax.annotation.Nullable;

class WQuotesFacadeClosure3 extends RtMarkupJmsListener {
    final long clientTierId;
    final WQuotesFacade quotesFacade;

    WQuotesFacadeClosure3(WQuotesFacade wQuotesFacade, long dealingDeskId, long userId, MarkupSet markupSet, long clientTierId) {
        super(dealingDeskId, userId, markupSet);
        quotesFacade = wQuotesFacade;
        this.clientTierId = clientTierId;
    }

    @Override
    @Nullable
    protected MarkupSet onMarkupChange() {
        // A RemoteException from the fetch is logged and null is returned, leaving the cache's
        // markups unchanged; other exceptions are not caught.
        try {
            MarkupSet markupSet = WQuotesFacade.access$600(quotesFacade).getUserRtMarkupSet(WQuotesFacade.access$400(quotesFacade), WQuotesFacade.access$500(quotesFacade));
            Map map = MarkupUtil.convertToCurrencyPairMarkupMap(markupSet);
            // Markups are set only for clientTierId, the tier given at construction.
            WQuotesFacade.access$000(quotesFacade).getLastMMQuotesCache(WQuotesFacade.access$700(quotesFacade)).setMarkups(clientTierId, map);
            WQuotesFacade.access$800(quotesFacade);
            return markupSet;
        }
        catch(RemoteException remoteException) {
            WQuotesFacade.access$900().error(message, remoteException);
        }
        return null;
    }

    /**
     * Built once at class initialisation by passing the literal through the String overload and
     * then the char-array overload. It is used only as the log message for a failed fetch.
     */
    private static final String message = decode(decode(""));

    private static char[] decode(String s) {
        char chars[] = s.toCharArray();
        if(chars.length == 1)
            chars[0] ^= 6;
        return chars;
    }

    /**
     * XORs each character in place with one of five key characters, chosen by its index modulo 5,
     * and returns the interned result.
     */
    private static String decode(char chars[]) {
        int length = chars.length;
        for(int i = 0; length > i; i++) {
            char c = chars[i];
            char key;
            switch(i % 5) {
            case 0:
                key = '\r';
                break;

            case 1:
                key = 'p';
                break;

            case 2:
                key = '\031';
                break;

            case 3:
                key = 'E';
                break;

            default:
                key = '\006';
                break;
            }
            chars[i] = (char)(c ^ key);
        }

        return (new String(chars)).intern();
    }
}

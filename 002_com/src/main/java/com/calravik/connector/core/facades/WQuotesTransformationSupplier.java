/*
 * Supplies transformation sets per dealing desk and client tier, loading each one from a remote
 * quote cache obtained through WQuotesFacade's transport.
 */
package com.calravik.connector.core.facades;

import fip.quotes.common.quotecache.ASynchTransformationSupplier;
import fip.quotes.common.transformation.TSet;
import fip.quotes.etier.quotecache.QuoteCacheHome;
import fip.quotes.etier.quotecache.QuoteCacheRemote;

class WQuotesTransformationSupplier extends ASynchTransformationSupplier {
    final WQuotesFacade quotesFacade;

    WQuotesTransformationSupplier(WQuotesFacade wQuotesFacade) {
        super(64);
        quotesFacade = wQuotesFacade;
    }

    @Override
    protected TSet loadTransformationSet(long dealingDeskId, long clientTierId) {
        TSet transformationSet = null;
        // Any exception is logged and null is returned. If loading fails, remove is skipped; if
        // only remove fails, the loaded set is still returned because it was assigned first.
        try {
            QuoteCacheRemote quoteCacheRemote = (QuoteCacheRemote)WQuotesFacade.access$1000(quotesFacade).createRemoteObject(QuoteCacheHome.class);
            transformationSet = quoteCacheRemote.loadTransformationSet(dealingDeskId, clientTierId);
            // Each load uses a fresh remote object, removed right after the call.
            quoteCacheRemote.remove();
        }
        catch(Exception exception) {
            WQuotesFacade.access$900().error(message, exception);
        }
        return transformationSet;
    }

    /**
     * Built once at class initialisation through both decode overloads and used only as the log
     * message for a failed load.
     */
    private static final String message = decode(decode(""));

    private static char[] decode(String s) {
        char chars[] = s.toCharArray();
        if(chars.length == 1)
            chars[0] ^= 0x30;
        return chars;
    }

    /**
     * Same in-place XOR scheme as in WQuotesFacadeClosure3, but with its own five keys and its own
     * single-character key.
     */
    private static String decode(char chars[]) {
        int length = chars.length;
        for(int i = 0; length > i; i++) {
            char c = chars[i];
            char key;
            switch(i % 5) {
            case 0:
                key = '2';
                break;

            case 1:
                key = 'U';
                break;

            case 2:
                key = '\025';
                break;

            case 3:
                key = 'j';
                break;

            default:
                key = '0';
                break;
            }
            chars[i] = (char)(c ^ key);
        }

        return (new String(chars)).intern();
    }
}

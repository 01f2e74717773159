/*
 * Handles trade mode change messages for a MarketMakerFacade. When the facade's trade mode cache
 * exists, the message's trade mode params are applied to it and the facade then fires its own
 * change event. Before that cache is set, the message is dropped and an error is logged.
 */
package com.calravik.connector.core.facades;

import com.calravik.connector.core.ObjectMessageListener;

import fip.mmaker.common.trademode.TradeModeChangeMessage;

import java.util.Arrays;

class TradeModeChangeMessageListener implements ObjectMessageListener.ObjectListener<TradeModeChangeMessage> {

    final MarketMakerFacade facade;
    private static final String errorMessage;

    TradeModeChangeMessageListener(MarketMakerFacade facade) {
        this.facade = facade;
    }

    @Override
    public void onObjectMessage(TradeModeChangeMessage message) {

        // tradeModeCache is set by MarketMakerCacheLoader. A message that arrives earlier is
        // dropped rather than queued.
        if (facade.tradeModeCache != null) {
            // The cache is updated before fireTradeModeChange, so listeners that read it already
            // see the new params.
            facade.tradeModeCache.update(Arrays.asList(message.getTradeModeParams()));
            facade.fireTradeModeChange(message);
        } else {
            MarketMakerFacade.logger.error(errorMessage);
        }
    }

    // decoder
    private static char[] decodeChars(String xorString) {
        char[] chars1 = xorString.toCharArray();
        if (chars1.length < 2)
            chars1[0] ^= ']';
        return chars1;
    }

    private static String decodeString(char[] strngArray) {
        int lngth = strngArray.length;
        for (int idx = 0; lngth > idx; idx++) {
            lngth = strngArray.length;
            char[] charNxtArr = strngArray;
            int oidx = idx;
            char xorChar = charNxtArr[oidx];
            char xorOperand;
            switch (idx % 5) {
                case 0:
                    xorOperand = 77;
                    break;
                case 1:
                    xorOperand = 46;
                    break;
                case 2:
                    xorOperand = 73;
                    break;
                case 3:
                    xorOperand = 119;
                    break;
                default:
                    xorOperand = ']';
                    break;
            }
            charNxtArr[oidx] = (char) (xorChar ^ xorOperand);
            strngArray = charNxtArr;
        }
        return new String(strngArray).intern();
    }

    static {
        errorMessage = decodeString(decodeChars(""));
    }
}

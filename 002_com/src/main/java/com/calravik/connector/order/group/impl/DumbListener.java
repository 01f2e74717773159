/*
 * Fallback JMS listener that logs each message it receives as a warning through ListenerFactory's
 * logger and does nothing else. The warning text is built once, when the class loads, by passing a
 * character array through toChars and decode.
 */
package com.calravik.connector.order.group.impl;

import javax.jms.Message;
import javax.jms.MessageListener;

class DumbListener implements MessageListener {

    DumbListener(ListenerFactory factory1) {
        super();
        // Keeps the factory that created this listener; onMessage does not use it.
        factory = factory1;
    }

    public void onMessage(Message message) {
        ListenerFactory.logger.warn(WARN_MESSAGE, message);
    }

    final ListenerFactory factory;

    private static final String WARN_MESSAGE = decode(toChars(""));

    private static char[] toChars(String s){
        char ac[] = s.toCharArray();
        if(ac.length < 2){
            ac[0] ^= 0x49;
        }
        return ac;
    }

    /**
     * XORs each character in place with one of five key characters, chosen by the index modulo
     * five, then interns the resulting string.
     */
    private static String decode(char ac[]){
        int length = (ac = ac).length;
        for(int i1 = 0; i1 < length; i1++){
            char c = ac[i1];
            char gc;
            switch(i1 % 5){
                default:
                    gc = 'I';
                    break;
                case 0: // '\0'
                    gc = 'L';
                    break;
                case 1: // '\001'
                    gc = 'p';
                    break;
                case 2: // '\002'
                    gc = '"';
                    break;
                case 3: // '\003'
                    gc = '\002';
                    break;
            }
            ac[i1] = (char)(c ^ gc);
        }
        return (new String(ac)).intern();
    }
}

/*
 * Default factory for JMS message listeners. create logs an error naming the listener and topic,
 * then returns the one DumbListener made when the factory was constructed. The class also holds
 * the static loopGuard flag that ConcurrentMultimap and TopicListeners read to cut their loops
 * short. The log template is built at class load by toChars and decode.
 */
package com.calravik.connector.order.group.impl;

import javax.jms.MessageListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ListenerFactory<T> {
    final static Logger logger = LoggerFactory.getLogger(ListenerFactory.class);

    public ListenerFactory() {
        // One fallback listener per factory, given this factory as its owner.
        dumbListener = new DumbListener(this);
    }

    public MessageListener create(T listener, String topic) {
        logger.error(ERROR_TEMPLATE, listener, topic);
        return dumbListener;
    }

    private final MessageListener dumbListener;

    /**
     * Plain static field with no volatile or locking; readers in this package copy it into a local
     * variable at method entry.
     */
    public static boolean loopGuard;
    
    private static final String ERROR_TEMPLATE = decode(toChars(""));

    private static char[] toChars(String s){
        char ac[] = s.toCharArray();
        if(ac.length < 2){
            ac[0] ^= 0x54;
        }
        return ac;
    }

    /**
     * XORs each character in place with one of five key characters, chosen by the index modulo
     * five, then interns the result.
     */
    private static String decode(char ac[]){
        int l = (ac = ac).length;
        for(int i1 = 0; i1 < l; i1++){
            char c = ac[i1];
            char gc;
            switch(i1 % 5){
                default:
                    gc = 'T';
                    break;
                case 0: // '\0'
                    gc = '\036';
                    break;
                case 1: // '\001'
                    gc = '\026';
                    break;
                case 2: // '\002'
                    gc = '{';
                    break;
                case 3: // '\003'
                    gc = 's';
                    break;
            }
            ac[i1] = (char)(c ^ gc);
        }
        return (new String(ac)).intern();
    }
    
}

/*
 * Holds a listener that must not be null and bases equality and hash code only on that listener,
 * so two holders of equal listeners act as the same map or set key. The message used when the
 * listener is null is built once, at class load, through toChars and decode.
 */
package com.calravik.connector.order.group.impl;

import com.google.common.base.Preconditions;

public class ListenerHolder<T> {
	private final T listener;
    /**
     * As a static final field, it is set during class initialisation, before any constructor runs
     * the null check that uses it.
     */
    private static final String NULL_LISTENER_MESSAGE = decode(toChars(""));

    public ListenerHolder(T listener) {
		Preconditions.checkNotNull(listener, NULL_LISTENER_MESSAGE);
		this.listener = listener;
	}
	
	public static <T> ListenerHolder<T> create(T listener) {
		return new ListenerHolder<T>(listener);
	}
	
	public T getListener() {
		return listener;
	}
	
	@SuppressWarnings("rawtypes")
	@Override
	final public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		
		// Comparing getClass instead of using instanceof keeps equals symmetric with any subclass.
		if (obj == null || getClass() != obj.getClass()) 
			return false;
		
		ListenerHolder that = (ListenerHolder) obj;
		if (!listener.equals(that.listener)) {
			return false;
		}
		
		return true;
	}
	
	@Override
	final public int hashCode() {
		// Agrees with equals, because holders of equal listeners return the listener's own hash.
		return listener.hashCode();
	}

    private static char[] toChars(String s){
        char ac[] = s.toCharArray();
        if(ac.length < 2){
            ac[0] ^= 0x6b;
        }
        return ac;
    }

    /**
     * Each character is XORed in place with the key character for its index modulo five, so the
     * key pattern repeats every five positions.
     */
    private static String decode(char ac[]){
        int l = (ac = ac).length;

        for(int i1 = 0; i1 < l; i1++){
            char c = ac[i1];
            char gc;
            switch(i1 % 5){
                default:
                    gc = 'k';
                    break;
                case 0: // '\0'
                    gc = '#';
                    break;
                case 1: // '\001'
                    gc = 'w';
                    break;
                case 2: // '\002'
                    gc = '^';
                    break;
                case 3: // '\003'
                    gc = 'o';
                    break;
            }
            ac[i1] = (char)(c ^ gc);
        }
        return (new String(ac)).intern();
    }

}

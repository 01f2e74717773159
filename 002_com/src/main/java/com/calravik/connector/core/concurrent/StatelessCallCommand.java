/*
 * Base for commands that ask the TransportProxy for a remote EJB object of the subclass's home
 * class and pass it to doCall. The proxy is checked for null at construction and again before each
 * use. The messages for those checks come from the MESSAGES table, which the two XOR helpers at
 * the end build at class load.
 */
package com.calravik.connector.core.concurrent;

import com.calravik.connector.core.TransportProxy;
import com.google.common.base.Preconditions;

import javax.ejb.EJBObject;

public abstract class StatelessCallCommand extends AbstractCommand  {

    private final TransportProxy transportProxy;

    protected StatelessCallCommand(final TransportProxy proxy) {
        transportProxy = checkHandler( proxy );
    }

    protected StatelessCallCommand(final TransportProxy proxy, final CommandListener listener) {
        super( listener );
        transportProxy = checkHandler( proxy );
    }

    private TransportProxy checkHandler(final TransportProxy proxy ) {
        // Guava's checkNotNull throws NullPointerException carrying MESSAGES[0] when the proxy is
        // null.
        Preconditions.checkNotNull( proxy, MESSAGES[0] );
        return proxy;
    }

    @Override
    protected void execute() throws Throwable {
        final Class homeClass = getHomeClass();

        // A remote object is created anew on every execute and is not kept by this class after
        // doCall returns.
        doCall( getTransportProxy().createRemoteObject( homeClass ) );
    }

    private TransportProxy getTransportProxy() {
        Preconditions.checkNotNull( transportProxy, MESSAGES[1] );
        return transportProxy;
    }

    protected abstract Class getHomeClass();

    protected abstract void doCall( EJBObject slsb ) throws Throwable;

    /**
     * Although declared last, this static field is set during class initialization, before any
     * constructor can run and read it.
     */
    private static final String MESSAGES[] = new String[]{decodeString(decodeChars("")), decodeString(decodeChars(""))};

    private static char[] decodeChars(String tmp) {
        final char[] ret = tmp.toCharArray();
        // single-character strings get an extra XOR
        if (ret.length < 2) {
            // Applied only to one-character inputs, before decodeString XORs position 0 with '|'.
            ret[0] ^= '/';
        }
        return ret;
    }

    // XOR-decodes an obfuscated string literal with a repeating five-character key
    private static String decodeString(char[] decodedchars) {
        final char[] chs = decodedchars;
        // Key chars repeat every five positions; e.g. index 6 gives 6 % 5 = 1 and uses '\37',
        // which is char 31.
        for (int i = 0, len = chs.length; (len = len) > i; ++i) {
            char ch1;
            final char[] c = chs;
            final int j = i;
            ch1 = c[j];
            char ch2;
            switch(i % 5) {
            case 0: {
                ch2 = '|';
                break;
            }
            case 1: {
                ch2 = '\37';
                break;
            }
            case 2: {
                ch2 = 'u';
                break;
            }
            case 3: {
                ch2 = 'z';
                break;
            }
            default: {
                ch2 = '/';
            }
            }
            c[j] = (char) (ch1 ^ ch2);

        }
        return new String(chs).intern();
    }
}

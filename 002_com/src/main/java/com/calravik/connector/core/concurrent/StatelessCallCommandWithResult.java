/*
 * Base for EJB call commands that return a typed result. execute asks the TransportProxy for a
 * remote object of the home class given at construction, casts it to TRemote, hands it to doCall
 * and sets the returned value on a Guava SettableFuture exposed by getFutureResult. An Exception
 * along that path is stored on the future and then rethrown, so the failure shows up both to
 * waiters on the future and to whoever runs the command. The null-check messages come from
 * MESSAGES, which is decoded at class load.
 */
package com.calravik.connector.core.concurrent;

import com.calravik.connector.core.TransportProxy;
import com.google.common.base.Preconditions;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;

public abstract class StatelessCallCommandWithResult<R, TRemote extends EJBObject> extends AbstractCommand {
    private final TransportProxy transportProxy;
    /**
     * Set at most through execute, with either doCall's value or the caught Exception.
     */
    private final SettableFuture<R> futureResult = SettableFuture.create();

    private final Class<? extends EJBHome> homeClass;

    protected StatelessCallCommandWithResult(final Class<? extends EJBHome> homeClass, final TransportProxy proxy) {
        this.homeClass = homeClass;
        transportProxy = checkHandler( proxy );
    }

    protected StatelessCallCommandWithResult(final Class<? extends EJBHome> homeClass, final TransportProxy proxy, final CommandListener listener) {
        super( listener );
        this.homeClass = homeClass;
        transportProxy = checkHandler( proxy );
    }

    private TransportProxy checkHandler(final TransportProxy proxy) {
        // Uses MESSAGES[1] here and MESSAGES[0] in getTransportProxy, the reverse of the order in
        // StatelessCallCommand.
        Preconditions.checkNotNull( proxy, MESSAGES[1] );
        return proxy;
    }

    @Override
    protected void execute() throws Throwable {
        try
        {
            final Class homeClass = getHomeClass();
            // TRemote is erased, so this cast checks nothing at this point. A remote object of the
            // wrong interface fails at the cast in a subclass's doCall bridge method, and that
            // ClassCastException is caught below and fails the future.
            final TRemote slsb = (TRemote) getTransportProxy().createRemoteObject( homeClass );
            final R result = doCall( slsb );
            futureResult.set( result );
        }
        catch ( Exception e )
        {
            // Only Exception subclasses are stored; other Throwables leave the future unset and
            // propagate.
            futureResult.setException( e );
            throw e;
        }
    }

    private TransportProxy getTransportProxy() {
        Preconditions.checkNotNull( transportProxy, MESSAGES[0] );
        return transportProxy;
    }

    public ListenableFuture<R> getFutureResult() {
        return futureResult;
    }

    final Class<? extends EJBHome> getHomeClass() {
        return homeClass;
    }

    protected abstract R doCall(TRemote slsb) throws Throwable;

    private static final String MESSAGES[] = new String[]{decodeString(decodeChars("")), decodeString(decodeChars(""))};

    private static char[] decodeChars(String tmp) {
        final char[] ret = tmp.toCharArray();
        // single-character strings get an extra XOR
        if (ret.length < 2) {
            // Applied only to one-character inputs, before decodeString XORs position 0 with '\r'.
            ret[0] ^= 'q';
        }
        return ret;
    }

    // XOR-decodes an obfuscated string literal with a repeating five-character key
    private static String decodeString(char[] decodedchars) {
        final char[] chs = decodedchars;
        // Key chars repeat every five positions; e.g. index 8 gives 8 % 5 = 3 and uses 'C'.
        for (int i = 0, len = chs.length; (len = len) > i; ++i) {
            char ch1;
            final char[] c = chs;
            final int j = i;
            ch1 = c[j];
            char ch2;
            switch(i % 5) {
            case 0: {
                ch2 = '\r';
                break;
            }
            case 1: {
                ch2 = '\021';
                break;
            }
            case 2: {
                ch2 = '1';
                break;
            }
            case 3: {
                ch2 = 'C';
                break;
            }
            default: {
                ch2 = 'q';
            }
            }
            c[j] = (char) (ch1 ^ ch2);

        }
        return new String(chs).intern();
    }
}

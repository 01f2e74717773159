/*
 * Runs one command on the calling thread and reports the outcome back to that command. execute
 * lets through only commands whose status is READY. executeImpl then moves the command to
 * EXECUTING, runs its body, and calls onSuccess, or onFail through onThrowable when the body
 * throws. Throwables from the status change, the body or the callbacks are logged and swallowed,
 * so execute never passes one to its caller.
 */
package com.calravik.connector.core.concurrent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DefaultCommandExecutor
{
    private static final String MSG_NOTIFICATION_ERROR;
    /**
     * Log-text prefixes, indexed 0 to 8 by the methods below. Static fields initialize in textual
     * order, so this table is filled before INSTANCE is constructed.
     */
    private static final String messages[] = new String[]{decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars(""))};

    private static final DefaultCommandExecutor INSTANCE = new DefaultCommandExecutor();
    private static final Logger logger = LoggerFactory.getLogger( DefaultCommandExecutor.class );

    static {
        String tmp = decodeString(decodeChars(""));
        MSG_NOTIFICATION_ERROR = tmp;
    }

    protected DefaultCommandExecutor() {
    }

    public static DefaultCommandExecutor getInstance() {
        return INSTANCE;
    }

    /* CHECKSTYLE OFF: MagicNumber */
    public void execute( final AbstractCommand command )
    {
        // A command whose status is anything but READY is logged as a warning together with that
        // status and skipped without any callback.
        final CommandStatus status = command.getStatus();

        if ( status != CommandStatus.READY )
        {
            warn( messages[6] + status + messages[7] + command );
            return;
        }

        executeImpl( command );
    }
    /* CHECKSTYLE ON: MagicNumber */


    /* CHECKSTYLE OFF: ExecutableStatementCount */
    protected void executeImpl(AbstractCommand command )
    {
        // The status that setStatus returns, not the one requested, decides whether the body runs;
        // if setStatus throws, the preset CANCELLED is what gets checked.
        CommandStatus status = CommandStatus.CANCELLED;

        // Set execution status
        try
        {
            status = command.setStatus( CommandStatus.EXECUTING );
        }
        catch ( Throwable err )
        {
            error( messages[0 ]+ command, err) ;
        }

        // Execute command if can do it
        if ( !status.isFinal() )
        {
            // Base for the elapsed milliseconds in the logs; e.g. a start of 1000 and a failure at
            // 1250 log 250.
            final long start = System.currentTimeMillis();

            try
            {
                command.execute();

                // An exception from debug logging or onSuccess is caught here, logged with
                // messages[5] and never reaches onFail, so a body that completed is not reported
                // as failed.
                try
                {
                    if ( debugEnabled() )
                    {
                        debug( messages[1] + (System.currentTimeMillis() - start) + messages[2] + command );
                    }

                    command.onSuccess();
                }
                catch ( Throwable err )
                {
                    error( messages[5] + command, err );
                }
            }
            catch ( Throwable err )
            {
                // Reached only when the command body throws; the elapsed time is logged before
                // onThrowable hands the error to onFail.
                error( messages[3] + (System.currentTimeMillis() - start) + messages[4] + command, err );

                // Notify command about error
                onThrowable( command, err );
            }
        }

    }
    /* CHECKSTYLE ON: ExecutableStatementCount */

    protected void onThrowable(AbstractCommand command, final Throwable err )
    {
        // An error thrown by onFail itself is logged with messages[8] and swallowed.
        try
        {
            command.onFail( err );
        }
        catch ( Throwable e )
        {
            error( messages[8] + command, e );
        }
    }


    protected final boolean debugEnabled()
    {
        return logger.isDebugEnabled();
    }

    protected final void debug( final String message )
    {
        logger.debug( message );
    }

    protected final boolean infoEnabled()
    {
        return logger.isInfoEnabled();
    }

    protected final void info( final String message )
    {
        logger.info( message );
    }

    protected final void warn( final String message )
    {
        logger.warn( message );
    }

    protected final void warn( final String message, final Throwable err )
    {
        logger.warn( message, err );
    }

    protected final void error( final String message, final Throwable err )
    {
        logger.error( message, err );
    }

    /**
     * Returns the logged exception so a caller can write throw error(e).
     */
    protected final RuntimeException error( final RuntimeException e )
    {
        logger.error( e.getMessage(), e );
        return e;
    }

    /**
     * For a one-character input, that character is XORed with 'l' before decodeString applies its
     * positional key.
     */
    private static char[] decodeChars(String tmp) {
        final char[] ret = tmp.toCharArray();
        // single-character strings get an extra XOR
        if (ret.length < 2) {
            ret[0] ^= 'l';
        }
        return ret;
    }

    // XOR-decodes an obfuscated string literal with a repeating five-character key
    private static String decodeString(char[] decodedchars) {
        final char[] chs = decodedchars;
        // Each char is XORed in place with the key char at index modulo 5; e.g. index 7 gives 7 %
        // 5 = 2 and uses 'O'.
        for (int i = 0, len = chs.length; (len = len) > i; ++i) {
            char ch1;
            final char[] c = chs;
            final int j = i;
            ch1 = c[j];
            char ch2;
            switch(i % 5) {
            case 0: {
                ch2 = '%';
                break;
            }
            case 1: {
                ch2 = '_';
                break;
            }
            case 2: {
                ch2 = 'O';
                break;
            }
            case 3: {
                ch2 = '\\';
                break;
            }
            default: {
                ch2 = 'l';
            }
            }
            c[j] = (char) (ch1 ^ ch2);

        }
        return new String(chs).intern();
    }
}

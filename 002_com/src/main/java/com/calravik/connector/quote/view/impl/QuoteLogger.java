package com.calravik.connector.quote.view.impl;

import com.calravik.connector.quote.common.Quote;

import org.slf4j.LoggerFactory;

/**
 * Specifies how quotes should be logged
 */
public class QuoteLogger {
    // String encryption
    private static final char[] KEY = {52, 32, 52, 111, 31};
    private static final String LOG = decrypt(prepare(""));
    private static final String ERROR_MESSAGE = decrypt(prepare(""));

    private QuoteLogger() {
    }

    QuoteLogger(QuoteLoggerAccess access) {
        this();
    }

    /**
     * Factory which creates quote logger instances by logger implementation
     *
     * @param loggerClass class of logger. If null, instance of QuoteLogger is returned
     * @return logger instance
     */
    public static QuoteLogger getLogger(String loggerClass) {
        QuoteLogger logger;
        if (loggerClass == null) {
            logger = new QuoteLogger();
        } else {
            try {
                logger = (QuoteLogger) Class.forName(loggerClass).newInstance();
            } catch (Throwable e) {
                LoggerFactory.getLogger(QuoteLogger.class).error(ERROR_MESSAGE, loggerClass, e);
                logger = new QuoteLogger();
            }
        }
        return logger;
    }

    public void logOutgoingQuote(Quote quote) {
        // do nothing
    }

    private static char[] prepare(String str) {
        int key = 31;
        char[] result = str.toCharArray();
        if (result.length == 1)
            result[0] ^= key;
        return result;
    }

    private static String decrypt(char[] str) {
        for (int i = 0, len = str.length; i < len; i++)
            str[i] ^= KEY[i % KEY.length];
        return new String(str).intern();
    }
}

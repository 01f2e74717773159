package com.calravik.connector.quote.view.impl;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Per-thread date and formatter used by the detailed quote logger
 */
final class QuoteLogger$Full$ThreadLocalEntry {
    public final Date date = new Date();

    // SimpleDateFormat is not thread safe, so give one to each thread
    public final DateFormat dateFormat = new SimpleDateFormat(DATE_PATTERN);

    // String encryption
    private static final char[] KEY = {93, 116, 47, 65, 21};
    private final static String DATE_PATTERN = decrypt(prepare(""));

    private QuoteLogger$Full$ThreadLocalEntry() {
    }

    QuoteLogger$Full$ThreadLocalEntry(QuoteLoggerAccess access) {
        this();
    }

    private static char[] prepare(String str) {
        int key = 21;
        char[] result = str.toCharArray();
        if (result.length < 2)
            result[0] ^= key;
        return result;
    }

    private static String decrypt(char[] str) {
        for (int i = 0, len = str.length; i < len; i++)
            str[i] ^= KEY[i % KEY.length];
        return new String(str).intern();
    }

}

package com.calravik.connector.order.place.impl;

class CloseTicketCallback implements com.calravik.connector.core.concurrent.CommandListener {
    final long ticketId;
    final d outer;
    private static final String[] strings = {toText(toChars("")),
            toText(toChars("")),
            toText(toChars(""))};

    CloseTicketCallback(final d outer, final long ticketId) {
        this.outer = outer;
        this.ticketId = ticketId;
    }

    public void onSuccess(final com.calravik.connector.core.concurrent.AbstractCommand future) {
        d._access$1400(this.outer).info(CloseTicketCallback.strings[1], this.ticketId);
    }

    public void onCancel(final com.calravik.connector.core.concurrent.AbstractCommand future) {
        throw new UnsupportedOperationException(CloseTicketCallback.strings[0]);
    }

    public void onFail(final com.calravik.connector.core.concurrent.AbstractCommand future) {
        if (future.getError() != null) {
            final Throwable error = future.getError();
            d._access$1200(this.outer).notifyCloseTicketFail(this.ticketId, CloseTicketCallback.strings[2] + error.toString());
        }
    }

    // First step of decoding an obfuscated string literal.
    private static char[] toChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            charArray[0] ^= '\013';
        }
        return charArray;
    }

    // Second step: XORs each character with a repeating five-character key.
    private static String toText(final char[] chars) {
        for (int length = chars.length, i = 0; i < length; ++i) {
            final char ch = chars[i];
            final char key;
            switch (i % 5) {
                case 0: {
                    key = '_';
                    break;
                }
                case 1: {
                    key = '\t';
                    break;
                }
                case 2: {
                    key = '=';
                    break;
                }
                case 3: {
                    key = 'x';
                    break;
                }
                default: {
                    key = '\u000b';
                    break;
                }
            }
            chars[i] = (char)(ch ^ key);
        }
        return new String(chars).intern();
    }
}

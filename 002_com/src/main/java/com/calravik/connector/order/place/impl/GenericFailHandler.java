/*
 * Handles failure of a command tracked by a request id. onFail forwards a non-null error, with 0L
 * and the stored request id, to d._access$3400 for the owner. When the failed command carries no
 * error, it throws a RecoverableException whose message places the command's string form between
 * two prebuilt strings.
 */
package com.calravik.connector.order.place.impl;

import com.calravik.connector.core.concurrent.CommandListenerAdapter;
import com.calravik.connector.core.concurrent.AbstractCommand;
import com.calravik.core.RecoverableException;

class GenericFailHandler extends CommandListenerAdapter {
    /**
     * Both entries are built once at class load by prepare then decode. In onFail, entry 1 goes
     * before the command text and entry 0 after it.
     */
    private static final String[] strings = {decode(prepare("")),
            decode(prepare(""))};

    final d owner;
    private final String requestId;

    GenericFailHandler(final d owner, final String requestId) {
        this.owner = owner;
        this.requestId = requestId;
    }

    GenericFailHandler(final d owner, final String requestId, final ClosePositionCallback marker) {
        this(owner, requestId);
    }

    @Override
    public void onFail(AbstractCommand result) {
        Throwable error = result.getError();
        if (error != null) {
            d._access$3400(owner, error, 0L, requestId);
            // The return stops a reported error from also reaching the exception below.
            return;
        }
        throw new RecoverableException(strings[1] + result + strings[0], null);
    }

    // Decodes the obfuscated string constants.
    private static char[] prepare(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x3e;
        }
        return chars;
    }

    /**
     * Keys cycle by index modulo 5, with one XOR per character, and the result is interned so
     * equal strings share one instance.
     */
    private static String decode(char[] chars) {
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 113;
                    break;
                case 1:
                    key = 35;
                    break;
                case 2:
                    key = 89;
                    break;
                case 3:
                    key = 34;
                    break;
                default:
                    key = 62;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }
}

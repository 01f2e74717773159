/*
 * Supplies a fixed host URL, user name and password to JAAS login callbacks for a WebLogic client
 * login. The three values are set once by the constructor and read by handle, which fills each
 * callback in array order. Any callback type other than name, password or WebLogic URL makes
 * handle throw UnsupportedCallbackException. A failure to set the URL is logged with a warning
 * text built once at class load by toKeyChars and then decode.
 */
package com.calravik.connector.core;

import java.io.IOException;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;

import org.slf4j.LoggerFactory;

import weblogic.security.auth.callback.URLCallback;

public class ClientHandler implements CallbackHandler {
    private final String host;
    private final String name;
    private final String password;
    /**
     * Computed once when the class initializes, then used as the SLF4J message pattern for the URL
     * warning.
     */
    private static final String warnMessage = decode(toKeyChars(""));

    public ClientHandler(String host, String name, String password) {
        this.host = host;
        this.name = name;
        this.password = password;
    }

    @Override
    public void handle(Callback[] callbacks) throws IOException, UnsupportedCallbackException {
        Callback[] list = callbacks;
        int length = callbacks.length;
        int index = 0;

        while(true) {
            if (index < length) {
                Callback c = list[index];
                if (c instanceof NameCallback) {
                    NameCallback nc = (NameCallback)c;
                    nc.setName(this.name);
                } else if (c instanceof PasswordCallback) {
                    PasswordCallback pc = (PasswordCallback)c;
                    // toCharArray returns a new array on each call, so a caller that clears it
                    // leaves the stored password intact.
                    pc.setPassword(this.password.toCharArray());
                } else {
                    if (!(c instanceof URLCallback)) {
                        // Callbacks before this one in the array have already been filled when
                        // this throws; later ones are left untouched.
                        throw new UnsupportedCallbackException(c);
                    }

                    // A failure to set the URL is only logged, not propagated
                    try {
                        ((URLCallback)c).setURL(this.host);
                    } catch (Exception e) {
                        // SLF4J fills the pattern with host and logs the trailing exception with
                        // its stack trace.
                        LoggerFactory.getLogger(ClientHandler.class).warn(warnMessage, this.host, e);
                    }
                }

                ++index;
                continue;
            }

            // Reached once every callback is handled; an empty array returns at once.
            return;
        }
    }

    // Single-character strings get an extra XOR before decoding
    private static char[] toKeyChars(String src) {

        // toCharArray gives a new array, so decode can change it in place.
        char[] key = src.toCharArray();
        if (key.length < 2)
            key[0] = (char) (key[0] ^ 0x75);
        return key;
    }

    // XOR each character with a mask that cycles every five positions
    private static String decode(final char[] key) {

        for (int i = 0, keyLen = key.length; i < keyLen; i++) {
            int mask;
            // For example, at index 7 the remainder 7 % 5 is 2, so the mask is 47, and 'a' (97)
            // becomes 97 ^ 47 = 78, which is 'N'.
            switch (i % 5) {
                case 0:
                    mask = 14;
                    break;
                case 1:
                    mask = 118;
                    break;
                case 2:
                    mask = 47;
                    break;
                case 3:
                    mask = 113;
                    break;
                default:
                    mask = 117;
                    break;
            }
            key[i] = (char) (key[i] ^ mask);
        }
        // intern returns the pooled instance that is equal to this string.
        return new String(key).intern();
    }
}

/*
 * A JAAS Configuration that serves a fixed, in-memory table. It maps two application names to one
 * REQUIRED login module entry each, with no options. The constructor fills the table and nothing
 * changes it later, so refresh has nothing to reload. An unknown name yields null from the map
 * lookup.
 */
package com.calravik.connector.core;

import java.util.HashMap;
import java.util.Map;

import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.Configuration;

public class LoginConfiguration extends Configuration {

    /**
     * Two public policy-name constants, built the same way as the strings array.
     */
    public static final String WEBLOGIC_CLIENT_POLICY = decodeString(decodeChars(""));  //0
    public static final String JBOSS_CLIENT_POLICY    = decodeString(decodeChars(""));  //1

    private static final String[] strings = {
            decodeString(decodeChars("")), //0

            decodeString(decodeChars("")), //1

            decodeString(decodeChars("")), //2

            decodeString(decodeChars(""))};//3


    private final Map<String, AppConfigurationEntry[]> config
            = new HashMap<String, AppConfigurationEntry[]>();

    public LoginConfiguration() {

        // Each name maps to a one-element array. REQUIRED means that module must succeed for a
        // login under that name to succeed.
        config.put(strings[3], new AppConfigurationEntry[]{
                new AppConfigurationEntry(strings[2],
                        AppConfigurationEntry.LoginModuleControlFlag.REQUIRED,
                        new HashMap<String, Object>())});

        config.put(strings[1], new AppConfigurationEntry[]{
                new AppConfigurationEntry(strings[0],
                        AppConfigurationEntry.LoginModuleControlFlag.REQUIRED,
                        new HashMap<String, Object>())});
    }

    /**
     * Returns the stored array itself, so a caller that changes it alters what later lookups see.
     */
    @Override
    public AppConfigurationEntry[] getAppConfigurationEntry(String name) {
        return config.get(name);
    }

    @Override
    public void refresh() {

    }

    /**
     * Returns the chars of the input; when it has fewer than two chars, the first one is XORed
     * with a mask.
     */
    private static char[] decodeChars(String pass){
        char[] chars = pass.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0xa;
        }
        return chars;
    }

    /**
     * XORs each char with a key that repeats every five positions, then interns the result.
     */
    private static String decodeString(char[] chars){
        for (int i = 0, length = chars.length; i < length; i++) {
            chars[i] ^= i%5 == 0 ? 90 :
                    i%5 == 1 ? 100 :
                            i%5 == 2 ? 26 :
                                    i%5 == 3 ? 63 : 10;
        }
        return new String(chars).intern();
    }
}

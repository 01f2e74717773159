/*
 * Undoes an install step chosen by a number. Suites 1 and 2 recursively delete a directory built
 * from a system property or environment variable plus fixed suffixes, and suite 3 opens a link.
 * All paths, log messages and the link come from a string table that the static initializer
 * decodes once when the class loads. It first builds the index table, then fills each string entry
 * through one of three decoders. Indexes into both tables come from intConstants, whose entry i
 * holds the value i.
 */
package de.valmelio.installer.Engine;

import de.valmelio.installer.Helper.Link;

import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Restore {

    /**
     * Holds the 9 decoded texts, read only through intConstants indexes; an entry stays null if
     * its decryptor failed.
     */
    private static String[] lookupStrings;
    private static int[] intConstants;
    private static Logger log;

    static {
        // This must run first, because initLookupStrings sizes its array with intConstants[9] and
        // every decoder reads intConstants.
        initIntConstants();
        initLookupStrings();
        log = LoggerFactory.getLogger(Restore.class);
    }
    /**
     * Method to restore the backups
     * @param suite selects which suite is restored
     */
    public static void restoreSuite(int suite) {
        // Only IOException is caught and logged, so a failed delete ends that case without
        // throwing; any suite other than 1, 2 or 3 does nothing.
        try {
            switch (suite) {
                case 1:
                    // The folder is a system property value followed by a fixed suffix;
                    // FileUtils.deleteDirectory removes it together with all its contents.
                    File userDirectory = new File(System.getProperty(lookupStrings[intConstants[0]]) + lookupStrings[intConstants[1]]);
                    FileUtils.deleteDirectory(userDirectory);
                    log.info(lookupStrings[intConstants[2]]);
                    break;
                case 2:
                    // The path is the environment value, a suffix, the platform separator and a
                    // folder name, deleted recursively.
                    File envDirectory = new File(System.getenv(lookupStrings[intConstants[3]]) + lookupStrings[intConstants[4]]
                            + File.separator + lookupStrings[intConstants[5]]);
                    FileUtils.deleteDirectory(envDirectory);
                    log.info(lookupStrings[intConstants[6]]);
                    break;

                case 3:
                    // Link.open takes a MouseEvent, but no event exists here, so null is passed.
                    MouseEvent e = null;
                    // This is the last case, so no break is needed to stop fall-through.
                    Link.open(lookupStrings[intConstants[7]], e);
            }
        } catch (
                IOException e) {
            log.error(lookupStrings[intConstants[8]]);
        }
    }

    private static void initLookupStrings() {
        lookupStrings = new String[intConstants[9]];
        lookupStrings[intConstants[0]] = decryptWithHashedKey("", "");
        lookupStrings[intConstants[1]] = decryptWithHashedKey("", "");
        lookupStrings[intConstants[2]] = decryptDes("", "");
        lookupStrings[intConstants[3]] = decodeXorString("", "");
        lookupStrings[intConstants[4]] = decodeXorString("", "");
        lookupStrings[intConstants[5]] = decryptWithHashedKey("", "");
        lookupStrings[intConstants[6]] = decryptWithHashedKey("", "");
        lookupStrings[intConstants[7]] = decryptWithHashedKey("", "");
        lookupStrings[intConstants[8]] = decodeXorString("", "");
    }

    /**
     * Base64-decodes the input to UTF-8 text, then XORs each char with the key char at the same
     * position modulo the key length; with a 3-char key, the fifth char (i = 4) uses key[1].
     */
    private static String decodeXorString(String strings, String key) {
        strings = new String(Base64.getDecoder().decode(strings.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder myString = new StringBuilder();
        char[] keyArray = key.toCharArray();

        int i = intConstants[0];
        for (char myChar : strings.toCharArray()) {
            myString.append((char) (myChar ^ keyArray[i % keyArray.length]));
            i++;
        }
        return myString.toString();
    }

    private static String decryptWithHashedKey(String strings, String key) {
        try {
            MessageDigest digest = MessageDigest.getInstance("");
            SecretKeySpec secretKey = new SecretKeySpec(digest.digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            // Mode 2 is Cipher.DECRYPT_MODE and the key is the full digest of the key text; any
            // failure prints the trace and returns null.
            cipher.init(intConstants[2], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(strings.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String decryptDes(String strings, String key) {
        try {
            MessageDigest digest = MessageDigest.getInstance("");
            // DES keys are 8 bytes, so only the first intConstants[8] = 8 digest bytes are kept.
            SecretKeySpec secretKeyDES = new SecretKeySpec(Arrays.copyOf(digest.digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[8]), "DES");
            Cipher cipherDES = Cipher.getInstance("DES");
            cipherDES.init(intConstants[2], secretKeyDES);
            return new String(cipherDES.doFinal(Base64.getDecoder().decode(strings.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Entry i always equals i: entry 0 is x & ~x = 0x12 & ~0x12 = 0, entries 1 to 3 are string
     * lengths, and the rest are XORs such as 0x40 ^ 0x49 = 9, the string table size.
     */
    private static void initIntConstants() {
        intConstants = new int[10];
        intConstants[0] = (0x48 ^ 0x5a) & ~(0x25 ^ 0x37);
        intConstants[1] = " ".length();
        intConstants[2] = "  ".length();
        intConstants[3] = "   ".length();
        intConstants[4] = 0x9e ^ 0x9a;
        intConstants[5] = 0x6f ^ 0x6a;
        intConstants[6] = 0xa2 ^ 0xa4;
        intConstants[7] = 0x1a ^ 0x1d;
        intConstants[8] = 0x86 ^ 0x8e;
        intConstants[9] = 0x40 ^ 0x49;
    }
}

/*
 * Builds a URL-encoded query from three parameters and a format string, logs it, and sends it as
 * an HTTP request through FastURL.get. The public methods insert and writeStarRating fill the
 * instance fields url, param1 to param3 and formatParameter, then call writeInDatabase, which
 * reads those fields. Calling writeInDatabase directly therefore sends whatever the last call left
 * there. Every literal text, including the charset, URLs and log messages, comes from stringTable.
 * Its entries are decoded once at class load and addressed through indices held in intTable.
 */
package de.valmelio.installer.Helper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Database {

    private static Logger log;

    private static String[] stringTable;
    private static int[] intTable;
    static {
        Database.initIntTable();
        Database.initStringTable();
        log = LoggerFactory.getLogger(Database.class);
    }

    InputStream response;

    String url;
    /**
     * Read when each instance is created, by which time the static block has already filled the
     * table.
     */
    String charset = stringTable[intTable[0]];
    String param1, param2, param3, formatParameter;
    String username;
    String javaversion;

    /**
     * param1 and param3 come from the caller, while param2, the URL and the format string are
     * fixed table entries. The request is sent before this method returns.
     */
    public void insert(String param1, String param3) {
        url = stringTable[intTable[1]];
        this.param1 = param1;
        param2 = stringTable[intTable[2]];
        this.param3 = param3;
        formatParameter = stringTable[intTable[3]];
        writeInDatabase();
    }

    /**
     * stars must be non-null because toString is called on it. The log line is written after the
     * request and reuses the jsonString stored in param1.
     */
    public void writeStarRating(String jsonString, Integer stars) {
        url = stringTable[intTable[4]];
        param1 = jsonString;
        param2 = stringTable[intTable[5]];
        param3 = stars.toString();
        formatParameter = stringTable[intTable[6]];
        writeInDatabase();
        log.info(stringTable[intTable[7]] + param1 + stringTable[intTable[8]]);
    }

    public void writeInDatabase() {
        // Starts with a table value so the error log below has something to print if encoding
        // fails before the format completes.
        String query = stringTable[intTable[9]];
        try {
            // formatParameter must accept three string arguments in this order. Each parameter is
            // URL-encoded with charset first, so a value such as "a b" is sent in encoded form.
            query = String.format(
                    formatParameter,
                    URLEncoder.encode(param1, charset),
                    URLEncoder.encode(param2, charset),
                    URLEncoder.encode(param3, charset));
            log.info(stringTable[intTable[10]] + url + stringTable[intTable[11]] + query);
            // The response text returned by FastURL.get is discarded, and FastURL.get catches its
            // own exceptions. The IOException handled below therefore comes from
            // URLEncoder.encode, whose UnsupportedEncodingException is an IOException.
            FastURL.get(url + stringTable[intTable[12]] + query);
        } catch (IOException e) {
            log.error(stringTable[intTable[13]] + query);
        }
    }

    private static void initStringTable() {
        // Allocates intTable[14] slots and fills each with one of three decoders; a slot holds
        // null where decryption failed.
        Database.stringTable = new String[intTable[14]];
        Database.stringTable[intTable[0]] = decryptDesDigest("", "");
        Database.stringTable[intTable[1]] = decryptDes("",
                "");
        Database.stringTable[intTable[2]] = xorDecode("", "");
        Database.stringTable[intTable[3]] = xorDecode("", "");
        Database.stringTable[intTable[4]] = decryptDes("",
                "");
        Database.stringTable[intTable[5]] = decryptDes("", "");
        Database.stringTable[intTable[6]] = xorDecode("", "");
        Database.stringTable[intTable[7]] = xorDecode("", "");
        Database.stringTable[intTable[8]] = decryptDes("", "");
        Database.stringTable[intTable[9]] = decryptDes("", "");
        Database.stringTable[intTable[10]] = xorDecode("", "");
        Database.stringTable[intTable[11]] = decryptDesDigest("", "");
        Database.stringTable[intTable[12]] = decryptDes("", "");
        Database.stringTable[intTable[13]] = xorDecode("", "");
    }

    /**
     * Base64-decodes str to UTF-8 text, then XORs each char with the key chars in turn, wrapping
     * around. With key "ab", chars one to three are XORed with a, b, a. The counter starts at
     * intTable[0].
     */
    private static String xorDecode(String str, String pass) {
        str = new String(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keys = pass.toCharArray(); int i = Database.intTable[0];
        char[] crs = str.toCharArray(); for (char cr : crs)
            sb.append((char) (cr ^ keys[i++ % keys.length]));
        return sb.toString();
    }

    /**
     * Derives the DES key by hashing pass and keeping the first intTable[8] bytes. It then
     * decrypts the Base64 ciphertext with the provider's default DES mode and padding. Any failure
     * prints the stack trace and returns null.
     */
    private static String decryptDes(String str, String pass) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(
                    Arrays.copyOf(MessageDigest.getInstance("").digest(pass.getBytes(StandardCharsets.UTF_8)), intTable[8]),
                    "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(
                    cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Unlike decryptDes, this uses the whole digest as the key and takes the algorithm names from
     * the literals here. Failures also yield null.
     */
    private static String decryptDesDigest(String str, String pass) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(
                    MessageDigest.getInstance("").digest(pass.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(
                    cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Each slot is computed at load time from constant arithmetic or the length of a blank string.
     * For example, slot 1 is the length of a one-space string, which is 1.
     */
    private static void initIntTable() {
        Database.intTable = new int[15];
        Database.intTable[0] = (0x77 ^ 0x3a) & ~(0x7d ^ 0x30);
        Database.intTable[1] = " ".length();
        Database.intTable[2] = "  ".length();
        Database.intTable[3] = "   ".length();
        Database.intTable[4] = 0x9a ^ 0x9e;
        Database.intTable[5] = 0xa6 ^ 0xa3;
        Database.intTable[6] = 0x19 ^ 0x1f;
        Database.intTable[7] = 0x12 ^ 0x15;
        Database.intTable[8] = 0x14 ^ 0x1c;
        Database.intTable[9] = 0x88 ^ 0x81;
        Database.intTable[10] = 0x94 ^ 0x9e;
        Database.intTable[11] = 0x1f ^ 0x14;
        Database.intTable[12] = 0x72 ^ 0x7e;
        Database.intTable[13] = 0x31 ^ 0x3c;
        Database.intTable[14] = 0x48 ^ 0x46;
    }

}

/*
 * Issues HTTP requests for a URL string: get returns the whole response body as one string, and
 * getFile returns the raw response stream. Both first replace one table substring in the URL with
 * another and set the request method from the table. Neither throws: on failure each logs the URL
 * and returns either a table fallback string or null. Literal texts are decoded into stringTable
 * once at class load, and intTable holds their indices, so intTable must exist before the string
 * table is built.
 */
package de.valmelio.installer.Helper;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FastURL {

    private static Logger log;
    private static String[] stringTable;
    private static int[] intTable;

    static {
        initIntTable();
        initStringTable();
        log = LoggerFactory.getLogger(FastURL.class);
    }

    /**
     * On any exception, including a malformed URL or an HTTP error status raised by
     * getInputStream, this returns the entry at intTable[5] instead of throwing.
     */
    public static String get(String url) {
        try {
            URL targetURL = new URL(url.replace(stringTable[intTable[0]], stringTable[intTable[1]]));
            HttpURLConnection connection = (HttpURLConnection) targetURL.openConnection();
            connection.setRequestMethod(stringTable[intTable[2]]);
            Charset charset = Charset.forName(stringTable[intTable[3]]);
            // readLine drops line terminators, so a body with lines "a" and "b" comes back as
            // "ab". Try-with-resources closes the reader before the finally block disconnects.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), charset))) {
                StringBuilder response = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null)
                    response.append(line);
                return response.toString();
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            log.error(stringTable[intTable[4]] + url, e);
            return stringTable[intTable[5]];
        }
    }

    /**
     * The caller owns the returned stream and must close it, and the connection is not
     * disconnected here. After logging any failure, this returns null.
     */
    public static InputStream getFile(String url) {
        try {
            URL targetURL = new URL(url.replace(stringTable[intTable[6]], stringTable[intTable[7]]));
            HttpURLConnection connection = (HttpURLConnection) targetURL.openConnection();
            connection.setRequestMethod(stringTable[intTable[8]]);
            return connection.getInputStream();
        } catch (Exception e) {
            log.error(stringTable[intTable[9]] + url, e);
            return null;
        }
    }

    private static void initStringTable() {
        // Fills ten entries into an array sized by intTable[10]. A failed decryption leaves null,
        // which makes url.replace in get or getFile throw and fall into their catch blocks.
        FastURL.stringTable = new String[intTable[10]];
        FastURL.stringTable[intTable[0]] = decryptDesDigest("", "");
        FastURL.stringTable[intTable[1]] = decryptDes("", "");
        FastURL.stringTable[intTable[2]] = decryptDes("", "");
        FastURL.stringTable[intTable[3]] = decryptDes("", "");
        FastURL.stringTable[intTable[4]] = decryptDesDigest("", "");
        FastURL.stringTable[intTable[5]] = decryptDes("", "");
        FastURL.stringTable[intTable[6]] = decryptDes("", "");
        FastURL.stringTable[intTable[7]] = decryptDes("", "");
        FastURL.stringTable[intTable[8]] = xorDecode("", "");
        FastURL.stringTable[intTable[9]] = xorDecode("", "");
    }

    /**
     * Uses the whole digest of pass as the key, with algorithm names taken from the literals here.
     * Any failure prints the stack trace and returns null.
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
     * Hashes pass and keeps the first intTable[8] bytes as the DES key, then decrypts the Base64
     * input with the provider's default DES mode and padding. Returns null on failure.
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
     * Base64-decodes str, then XORs each char with the next key char, cycling through pass from
     * the index in intTable[0].
     */
    private static String xorDecode(String str, String pass) {
        str = new String(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keys = pass.toCharArray(); int i = FastURL.intTable[0];
        char[] crs = str.toCharArray(); for (char c : crs)
            sb.append((char) (c ^ keys[i++ % keys.length]));
        return sb.toString();
    }

    /**
     * Runs before initStringTable, since every string-table slot and the xorDecode start counter
     * are read from here.
     */
    private static void initIntTable() {
        FastURL.intTable = new int[11];
        FastURL.intTable[0] = (0x56 ^ 0x17) & ~(0x63 ^ 0x22);
        FastURL.intTable[1] = " ".length();
        FastURL.intTable[2] = "  ".length();
        FastURL.intTable[3] = "   ".length();
        FastURL.intTable[4] = 0x8a ^ 0x8e;
        FastURL.intTable[5] = 0x63 ^ 0x66;
        FastURL.intTable[6] = 0x2d ^ 0x2b;
        FastURL.intTable[7] = 5 ^ 2;
        FastURL.intTable[8] = 2 ^ 0xa;
        FastURL.intTable[9] = 0x94 ^ 0x9d;
        FastURL.intTable[10] = 2 ^ 8;
    }

}

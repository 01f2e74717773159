/*
 * Runs a shell command through Runtime.exec and collects its standard output as text. It picks one
 * of two launch forms by comparing MainController.isRunningOn against a table entry. Both public
 * methods take every literal they use (command prefixes, charset names, property keys, separators,
 * log prefixes) from the strings array, indexed through the constants array. The static
 * initializer fills constants first, then strings, then the logger, and that order matters because
 * initStrings and every decrypt helper index into constants. Each string entry comes from one of
 * three decoders: a keyed cipher over a hashed key, DES over a hash cut to eight bytes, or a
 * repeating-key XOR over Base64 text.
 */
package de.valmelio.installer.Helper;

import de.valmelio.installer.Controller.MainController;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CMD {
    /**
     * This is assigned only after both tables are built, so the table initializers cannot log
     * through it.
     */
    private static Logger log;

    /**
     * Holds 28 decoded literals, always looked up as strings[constants[i]], which is the same as
     * strings[i].
     */
    private static String[] strings;
    /**
     * Has 29 entries where constants[i] equals i, for example constants[4] = 0x33 ^ 0x37 = 4, and
     * constants[28] sizes the strings array.
     */
    private static int[] constants;
    static {initConstants();initStrings();log=LoggerFactory.getLogger(CMD.class);}

    //function to execute any command
    public String execute(String command) {

        // Logs the raw command before running it and the collected output afterwards, so both
        // appear in the log.
        log.info(command);
        StringBuilder output = new StringBuilder();

        // This comparison chooses between passing exec one prefixed command string and passing it
        // a three-element argument array.
        if (MainController.isRunningOn.equals(strings[constants[0]])) {
            try {
                // Joins a prefix and the command into one string, which Runtime.exec splits on
                // whitespace into arguments.
                Process process = Runtime.getRuntime().exec(strings[constants[1]] + command);
                String charset = strings[constants[2]];
                // The reader charset defaults to one table entry and switches to another when a
                // system property contains a given marker; if the property is unset, getProperty
                // returns null and contains throws.
                if (System.getProperty(strings[constants[3]]).contains(strings[constants[4]])) {charset = strings[constants[5]];}
                InputStream inputStream = process.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,charset));
                String line = null;
                while ((line = reader.readLine()) != null) {
                    // Each line is followed by a fixed separator from the table, and reading stops
                    // at end of stream without waiting for the process.
                    output.append(line + strings[constants[6]]);
                } //readResult  
            } catch (IOException e) {
                log.error(strings[constants[7]] + command);
            }
        } else {
            Runtime runtime = Runtime.getRuntime();
            // constants[3] is 3, so the array holds a program, one argument and the prefixed
            // command as a single element, which keeps spaces inside the command together.
            String[] parts = new String[constants[3]];
            parts[constants[0]] = strings[constants[8]];
            parts[constants[1]] = strings[constants[9]];
            parts[constants[2]] = strings[constants[10]] + command;
            String[] commandArray = parts;
            try {
                // This branch reads with the platform default charset, unlike the first branch.
                Process process = runtime.exec(commandArray);
                BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));

                String line = strings[constants[11]];
                while ((line = reader.readLine()) != null) {
                    output.append(line + strings[constants[12]]);
                }
                // The wait comes only after stdout reaches end of stream, so output is consumed
                // while the child runs instead of staying in the pipe.
                process.waitFor();
                reader.close();
            } catch (Exception e) {
                log.error(strings[constants[13]] + command, e);
            }
        }

        // The result is an empty string when the command printed nothing or failed to launch,
        // because errors are only logged.
        log.info(output.toString());
        return output.toString();
    }

    /**
     * Uses the same two launch paths as execute, but ends each line with the value of a system
     * property named by a table entry and does not log the command or its output.
     */
    public String executeResponseMuliLine(String command) {

        StringBuilder output = new StringBuilder();

        if (MainController.isRunningOn.equals(strings[constants[14]])) {            
            try {
                Process process = Runtime.getRuntime().exec(strings[constants[15]] + command);
                String charset = strings[constants[16]];
                if (System.getProperty(strings[constants[17]]).contains(strings[constants[18]])) {charset = strings[constants[19]];}
                InputStream inputStream = process.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,charset));
                String line = null;
                while ((line = reader.readLine()) != null) {
                    output.append(line).append(System.getProperty(strings[constants[20]]));
                } //readResult  
            } catch (IOException e) {
                log.error(strings[constants[21]] + command);
            }
        } else {
            Runtime runtime = Runtime.getRuntime();
            String[] parts = new String[constants[3]];
            parts[constants[0]] = strings[constants[22]];
            parts[constants[1]] = strings[constants[23]];
            parts[constants[2]] = strings[constants[24]] + command;
            String[] commandArray = parts;
            try {
                Process process = runtime.exec(commandArray);
                BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));

                String line = strings[constants[25]];
                while ((line = reader.readLine()) != null) {
                    output.append(line).append(System.getProperty(strings[constants[26]]));
                }
                process.waitFor();
                reader.close();
            } catch (Exception e) {
                log.error(strings[constants[27]] + command, e);
            }
        }
        return output.toString();
    }

    // fills the table of encoded string constants
    private static void initStrings() {
        // constants[28] is 28, which matches the indices 0 through 27 filled below.
        strings = new String[constants[28]];
        strings[constants[0]] = decryptWithCipher("", "");
        strings[constants[1]] = decryptXor("", "");
        strings[constants[2]] = decryptWithCipher("", "");
        strings[constants[3]] = decryptWithCipher("", "");
        strings[constants[4]] = decryptXor("", "");
        strings[constants[5]] = decryptWithCipher("", "");
        strings[constants[6]] = decryptWithCipher("", "");
        strings[constants[7]] = decryptXor("", "");
        strings[constants[8]] = decryptDes("", "");
        strings[constants[9]] = decryptDes("", "");
        strings[constants[10]] = decryptWithCipher("", "");
        strings[constants[11]] = decryptXor("", "");
        strings[constants[12]] = decryptDes("", "");
        strings[constants[13]] = decryptDes("", "");
        strings[constants[14]] = decryptDes("", "");
        strings[constants[15]] = decryptWithCipher("", "");
        strings[constants[16]] = decryptDes("", "");
        strings[constants[17]] = decryptWithCipher("", "");
        strings[constants[18]] = decryptXor("", "");
        strings[constants[19]] = decryptXor("", "");
        strings[constants[20]] = decryptDes("", "");
        strings[constants[21]] = decryptDes("", "");
        strings[constants[22]] = decryptXor("", "");
        strings[constants[23]] = decryptDes("", "");
        strings[constants[24]] = decryptDes("", "");
        strings[constants[25]] = decryptWithCipher("", "");
        strings[constants[26]] = decryptDes("", "");
        strings[constants[27]] = decryptDes("", "");
    }
    /**
     * Hashes the key and uses the digest as the key bytes, then Base64-decodes the input and
     * decrypts it; any failure prints the stack trace and returns null, and that null is stored in
     * strings.
     */
    private static String decryptWithCipher(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            // constants[2] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(constants[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    private static String decryptDes(String encoded, String key) {
        try {
            // DES needs an 8-byte key, so Arrays.copyOf cuts the digest to constants[8] = 8 bytes.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[8]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Base64-decodes to UTF-8 text, then XORs each char with the key char at position k mod key
     * length; with a 3-char key, the fourth char (k = 3) reuses keyChars[0].
     */
    private static String decryptXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decrypted = new StringBuilder();
        char[] keyChars = key.toCharArray();
        // constants[0] is 0, so the key index starts at its first char.
        int k = constants[0];
        for (char r : encoded.toCharArray()) {
            decrypted.append((char) (r ^ keyChars[k % keyChars.length]));
            k++;
        }
        return decrypted.toString();
    }
    // fills the table of index constants (each entry equals its own index)
    private static void initConstants() {
        constants = new int[29];
        // 0x4b ^ 0x19 and 0x1a ^ 0x48 both give 0x52, and x & ~x is always 0.
        constants[0] = (0x4b ^ 0x19) & ~(0x1a ^ 0x48);
        // The lengths of strings of one, two and three spaces give 1, 2 and 3.
        constants[1] = " ".length();
        constants[2] = "  ".length();
        constants[3] = "   ".length();
        constants[4] = 0x33 ^ 0x37;
        constants[5] = 0x83 ^ 0x86;
        constants[6] = 0xac ^ 0xaa;
        constants[7] = 0x91 ^ 0x96;
        constants[8] = 0x8e ^ 0x86;
        constants[9] = 0x62 ^ 0x6b;
        constants[10] = 0x25 ^ 0x2f;
        constants[11] = 0x27 ^ 0x2c;
        constants[12] = 0x5e ^ 0x52;
        constants[13] = 0x8a ^ 0x87;
        constants[14] = 0xbc ^ 0xb2;
        constants[15] = 0x42 ^ 0x4d;
        constants[16] = 0x51 ^ 0x41;
        constants[17] = 0x74 ^ 0x65;
        constants[18] = 4 ^ 0x16;
        constants[19] = 0x19 ^ 0xa;
        constants[20] = 0x1b ^ 0xf;
        constants[21] = 0x8f ^ 0x9a;
        constants[22] = 0xb3 ^ 0xa5;
        constants[23] = 0xa8 ^ 0xbf;
        constants[24] = 0x1e ^ 6;
        constants[25] = 0xbb ^ 0xa2;
        constants[26] = 0x2a ^ 0x30;
        constants[27] = 0x49 ^ 0x52;
        constants[28] = 0x98 ^ 0x84;
    }
}

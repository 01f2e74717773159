/*
 * Keeps the installer's configuration and language text in static maps backed by TOML files. At
 * class load, the static block fills two lookup tables, builds the TOML reader and writer, and
 * derives a directory and a config file for each of three platforms from system properties.
 * createOrLoadConfig must run before readConfig, readList or upsertConfig, because it is what
 * fills configMap from disk; on a first run it writes defaults and then reads them back. Each
 * method picks its platform by comparing MainController.isRunningOn with entries of stringPool.
 * getLanguageFiles loads a bundled language resource into languageMap.
 */
package de.valmelio.installer.Helper;

import com.moandjiezana.toml.Toml;
import com.moandjiezana.toml.TomlWriter;

import de.valmelio.installer.Controller.MainController;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 This Class handles all the reads/writes to the config file and populates the variables
 Uses TOML format and parser
 */
public class Settings {

    /**
     * Shared writer for every save; each save serialises the whole configMap, not single keys.
     */
    private static TomlWriter tomlWriter ;
    /**
     * One parser instance reused for every config read; its parsed contents are copied into
     * configMap through toMap.
     */
    private static Toml tomlSettings;
    private static Logger log;

    /**
     * Set only by getLanguageFiles, so it stays null until that method has run at least once.
     */
    protected static Map<String, Object> languageMap;
    /**
     * Holds the defaults during a first run, is then replaced by the map parsed from the file, and
     * is mutated and written out whole by upsertConfig.
     */
    protected static Map<String, Object> configMap;

    /**
     * Parser for the language resource, reused by every call to getLanguageFiles.
     */
    private static Toml tomlLanguage;

    //Folder Windows Paths
    private static File windowsDirectory;

    //Folder Linux Paths
    private static File linuxDirectory;

    //Folder MacOS Paths
    private static File macDirectory;

    //Settings Windows File
    private static File windowsConfigFile;

    //Settings Linux File
    private static File linuxConfigFile;

    //Settings MacOS File
    private static File macConfigFile;

    /**
     * Property names, path suffixes, keys and log messages used by the class, always addressed
     * through an indexPool entry and filled by initStringPool.
     */
    private static String[] stringPool;
    /**
     * Integers used both as indices into stringPool and as plain constants such as an array
     * length, a cipher mode and a key length; filled by initIndexPool.
     */
    private static int[] indexPool;

    //Initialize Logger, Settings, Language
    static {
        // Order matters: initStringPool sizes and indexes its array through indexPool, and every
        // later line of this block reads stringPool, so both tables must be built before anything
        // else here.
        initIndexPool();
        initStringPool();

        //Logger Init
        Settings.tomlWriter = new TomlWriter.Builder().build();
        // Starts empty; it only holds data after createOrLoadConfig reads a file into it.
        Settings.tomlSettings = new Toml();
        Settings.log = LoggerFactory.getLogger(Settings.class);
        // Empty until createOrLoadConfig replaces it, so readConfig called earlier returns null
        // for every key.
        configMap = new HashMap<>();
        tomlLanguage = new Toml();

        //Folder Windows Paths
        Settings.windowsDirectory = new File(System.getProperty(stringPool[indexPool[43]]) + stringPool[indexPool[44]]);

        //Folder Linux Paths
        Settings.linuxDirectory = new File(System.getProperty(stringPool[indexPool[45]]) + stringPool[indexPool[46]]);

        //Folder MacOS Paths
        Settings.macDirectory = new File(System.getProperty(stringPool[indexPool[47]]) + stringPool[indexPool[48]]);

        //Settings Windows File
        Settings.windowsConfigFile = new File(System.getProperty(stringPool[indexPool[49]]) + stringPool[indexPool[50]]);

        //Settings Linux File
        Settings.linuxConfigFile = new File(System.getProperty(stringPool[indexPool[51]]) + stringPool[indexPool[52]]);

        //Settings MacOS File
        Settings.macConfigFile = new File(System.getProperty(stringPool[indexPool[53]]) + stringPool[indexPool[54]]);
    }

    /**
     * Constructor that always throws, since we don't want the class to be instantiated.
     */
    public Settings () {
        // The class exposes only static members, so construction is refused outright with a
        // message taken from the pool.
        throw new IllegalStateException(stringPool[indexPool[0]]);
    }

    /**
     * This function creates the config file if it doesn't exist, loads it if it does exist
     */
    public static void createOrLoadConfig () {

        // A first run is recognised only when none of the three config files exists as a regular
        // file, whatever platform is running; a file for any platform sends control to the load
        // branch.
        int isFirstRun = (!windowsConfigFile.isFile() && !linuxConfigFile.isFile() && !macConfigFile.isFile()) ? indexPool[0] : indexPool[1];

        // The first-run branch runs when isFirstRun equals zero, so it is selected by the value
        // stored in indexPool[0] as opposed to indexPool[1].
        if (isFirstRun == 0) {
            log.info(stringPool[indexPool[1]]);
            // mkdir creates only the final directory and its result is not checked; if it does not
            // succeed, the write below raises the IOException that is caught and logged further
            // down.
            if (Boolean.TRUE.equals(MainController.isRunningOn.equals(stringPool[indexPool[2]]))) {
                windowsDirectory.mkdir();
            } else if (Boolean.TRUE.equals(MainController.isRunningOn.equals(stringPool[indexPool[3]]))) {
                macDirectory.mkdir();
            } else {
                linuxDirectory.mkdir();
            }

            //First run default date
            SimpleDateFormat dateFormat = new SimpleDateFormat(stringPool[indexPool[4]]);
            // A single Date is formatted twice, so the logged value and the stored value are
            // identical.
            Date implDate = new Date(System.currentTimeMillis());
            log.info(stringPool[indexPool[5]] + dateFormat.format(implDate));

            //OS + version
            String runtimeVersion = Runtime.class.getPackage().getImplementationVersion();
            // Joins three system property values with two separator strings into one text value.
            String OSVersion = System.getProperty(stringPool[indexPool[6]]) + stringPool[indexPool[7]]
                    + System.getProperty(stringPool[indexPool[8]]) + stringPool[indexPool[9]]
                    + System.getProperty(stringPool[indexPool[10]]);

            //Default Values
            configMap.put(stringPool[indexPool[11]], dateFormat.format(implDate));
            configMap.put(stringPool[indexPool[12]], runtimeVersion);
            configMap.put(stringPool[indexPool[13]], OSVersion);
            configMap.put(stringPool[indexPool[14]], indexPool[0] != 0);
            configMap.put(stringPool[indexPool[15]], stringPool[indexPool[16]]);
            configMap.put(stringPool[indexPool[17]], indexPool[0] != 0);
            configMap.put(stringPool[indexPool[18]], indexPool[0] != 0);
            configMap.put(stringPool[indexPool[19]], indexPool[0] != 0);

            // Two lists with two strings each are stored under their own keys; readList later
            // casts values like these back to List<String>.
            List<String> APIs = new ArrayList<>();
            List<String> ServiceProviders = new ArrayList<>();
            APIs.add(stringPool[indexPool[20]]);
            APIs.add(stringPool[indexPool[21]]);
            ServiceProviders.add(stringPool[indexPool[22]]);
            ServiceProviders.add(stringPool[indexPool[23]]);
            configMap.put(stringPool[indexPool[24]], APIs);
            configMap.put(stringPool[indexPool[25]], ServiceProviders);

            // The defaults are written and then read back, so configMap ends up holding what the
            // TOML parser returns for the file, not the Java objects put in above.
            try {


                if (Boolean.TRUE.equals(MainController.isRunningOn.equals(stringPool[indexPool[26]]))) {
                    tomlWriter.write(configMap, windowsConfigFile);
                    BufferedReader bufferedReader = new BufferedReader(new FileReader(windowsConfigFile));

                    tomlSettings.read(bufferedReader);
                    configMap = tomlSettings.toMap();
                } else if (Boolean.TRUE.equals(MainController.isRunningOn.equals(stringPool[indexPool[27]]))) {
                    tomlWriter.write(configMap, macConfigFile);
                    BufferedReader bufferedReader = new BufferedReader(new FileReader(macConfigFile));

                    tomlSettings.read(bufferedReader);
                    configMap = tomlSettings.toMap();
                } else {
                    tomlWriter.write(configMap, linuxConfigFile);
                    BufferedReader bufferedReader = new BufferedReader(new FileReader(linuxConfigFile));

                    tomlSettings.read(bufferedReader);
                    configMap = tomlSettings.toMap();
                }

                // The language resource is loaded only after the config write succeeds; if the
                // write throws, this call is skipped and languageMap stays unset.
                getLanguageFiles();
            } catch (IOException ioException) {
                // The error is logged, not rethrown, so callers cannot tell a failed first run
                // from a successful one; configMap then still holds the defaults built above.
                log.error(stringPool[indexPool[28]], ioException);
            }


        } else {
            log.info(stringPool[indexPool[29]]);
            try {
                BufferedReader buf;
                // The file for the current platform is opened even though the check above accepted
                // any of the three; if only another platform's file exists, FileReader throws
                // FileNotFoundException, which is an IOException and lands in the catch below.
                if (Boolean.TRUE.equals(MainController.isRunningOn.equals(stringPool[indexPool[30]]))) {
                    buf = new BufferedReader(new FileReader(windowsConfigFile));
                } else if (Boolean.TRUE.equals(MainController.isRunningOn.equals(stringPool[indexPool[31]]))) {
                    buf = new BufferedReader(new FileReader(macConfigFile));
                } else {
                    buf = new BufferedReader(new FileReader(linuxConfigFile));
                }

                tomlSettings.read(buf);
                // Replaces the whole configMap, so any entries set earlier in memory and never
                // saved are dropped.
                configMap = tomlSettings.toMap();
                buf.close();
                getLanguageFiles();
            } catch (IOException ioException) {
                // Logged only; configMap keeps whatever it held before, which is empty if nothing
                // was loaded earlier.
                log.error(stringPool[indexPool[32]], ioException);
            }
        }
    }

    /**
     * This function reads the language file and saves the language keys in a Hashmap to avoid constant reading
     *
     * @return returns the language map as one of the variables for easy use
     */
    public static Map<String, Object> getLanguageFiles() {
        // Reads a system property and compares it with a pool string to choose between two
        // resource names; if the property is unset, folderName is null and the equals call throws
        // NullPointerException.
        String folderName = System.getProperty(stringPool[indexPool[33]]);
        String defaultName = stringPool[indexPool[34]];

        if (folderName.equals(stringPool[indexPool[35]])) {
            defaultName = stringPool[indexPool[36]];
        }

        // getResourceAsStream resolves a name without a leading slash relative to this class's
        // package, and the text is decoded as UTF-8.
        BufferedReader buf = new BufferedReader(new InputStreamReader(Settings.class.getResourceAsStream(defaultName), StandardCharsets.UTF_8));
        tomlLanguage.read(buf);
        // The same map is stored in the field and returned, so the caller and later readers of
        // languageMap see one object.
        languageMap = tomlLanguage.toMap();
        return languageMap;
    }

    /**
     * A getter function to read the config value
     *
     * @param key The key in the TOML file that we need the values for
     * @return returns the required values
     */
    public static Object readConfig(String key) {
        // Returns null both for an unknown key and before createOrLoadConfig has filled the map.
        return configMap.get(key);
    }

    /**
     * a function to get the list of strings saved in our config map aka: the file
     *
     * @param key The key that maps to a list of strings
     * @return returns all the string saved in the list
     */
    @SuppressWarnings("unchecked")
    public static List<String> readList(String key) {
        // The cast is unchecked: a non-list value throws ClassCastException here, while a list
        // holding non-strings fails only when an element is used as a String.
        return (List<String>) configMap.get(key);
    }

    /**
     * this function updates/inserts the values of the given key in the config file
     *
     * @param key   The key to map the value to, checks if it's there, changes it, else adds it to the file
     * @param value the new value to be set in the file
     */
    public static void upsertConfig(final String key, final Object value) {

        // The map is updated before the write, so if the write fails, the in-memory value and the
        // file differ until the next successful save.
        configMap.put(key, value);

        log.info(stringPool[indexPool[37]] + key + stringPool[indexPool[38]] + value);
        try {


            // Rewrites the entire file for the current platform with every entry of configMap, not
            // only the changed key.
            if (Boolean.TRUE.equals(MainController.isRunningOn.equals(stringPool[indexPool[39]]))) {
                tomlWriter.write(configMap, windowsConfigFile);
            } else if (Boolean.TRUE.equals(MainController.isRunningOn.equals(stringPool[indexPool[40]]))) {
                tomlWriter.write(configMap, macConfigFile);
            } else {
                tomlWriter.write(configMap, linuxConfigFile);
            }

        } catch (IOException ioException) {
            // Failures are logged with the key and value but not reported to the caller.
            log.error(stringPool[indexPool[41]] + key + stringPool[indexPool[42]] + value, ioException);
        }
    }

    private static void initStringPool() {
        // The array length comes from an indexPool entry, so initIndexPool must already have run.
        stringPool = new String[indexPool[55]];
        // Each entry is produced by one of three decoding routines; a routine that catches an
        // exception returns null, which leaves that entry null.
        stringPool[indexPool[0]] = decryptDesFixed("", "");
        stringPool[indexPool[1]] = decryptDesFixed("", "");
        stringPool[indexPool[2]] = decryptDesFixed("", "");
        stringPool[indexPool[3]] = decodeXorString("", "");
        stringPool[indexPool[4]] = decryptDes("", "");
        stringPool[indexPool[5]] = decryptDes("", "");
        stringPool[indexPool[6]] = decryptDesFixed("", "");
        stringPool[indexPool[7]] = decodeXorString("", "");
        stringPool[indexPool[8]] = decryptDes("", "");
        stringPool[indexPool[9]] = decryptDes("", "");
        stringPool[indexPool[10]] = decodeXorString("", "");
        stringPool[indexPool[11]] = decodeXorString("", "");
        stringPool[indexPool[12]] = decryptDes("", "");
        stringPool[indexPool[13]] = decryptDes("", "");
        stringPool[indexPool[14]] = decodeXorString("", "");
        stringPool[indexPool[15]] = decryptDes("", "");
        stringPool[indexPool[16]] = decodeXorString("", "");
        stringPool[indexPool[17]] = decryptDesFixed("", "");
        stringPool[indexPool[18]] = decryptDesFixed("", "");
        stringPool[indexPool[19]] = decryptDesFixed("", "");
        stringPool[indexPool[20]] = decodeXorString("", "");
        stringPool[indexPool[21]] = decodeXorString("", "");
        stringPool[indexPool[22]] = decryptDesFixed("", "");
        stringPool[indexPool[23]] = decryptDes("", "");
        stringPool[indexPool[24]] = decodeXorString("", "");
        stringPool[indexPool[25]] = decryptDes("", "");
        stringPool[indexPool[26]] = decodeXorString("", "");
        stringPool[indexPool[27]] = decryptDesFixed("", "");
        stringPool[indexPool[28]] = decryptDesFixed("", "");
        stringPool[indexPool[29]] = decryptDesFixed("", "");
        stringPool[indexPool[30]] = decryptDesFixed("", "");
        stringPool[indexPool[31]] = decryptDes("", "");
        stringPool[indexPool[32]] = decryptDes("", "");
        stringPool[indexPool[33]] = decryptDes("", "");
        stringPool[indexPool[34]] = decryptDesFixed("", "");
        stringPool[indexPool[35]] = decryptDesFixed("", "");
        stringPool[indexPool[36]] = decryptDesFixed("", "");
        stringPool[indexPool[37]] = decryptDes("", "");
        stringPool[indexPool[38]] = decryptDes("", "");
        stringPool[indexPool[39]] = decryptDes("", "");
        stringPool[indexPool[40]] = decodeXorString("", "");
        stringPool[indexPool[41]] = decryptDesFixed("", "");
        stringPool[indexPool[42]] = decodeXorString("", "");
        stringPool[indexPool[43]] = decodeXorString("", "");
        stringPool[indexPool[44]] = decryptDes("", "");
        stringPool[indexPool[45]] = decodeXorString("", "");
        stringPool[indexPool[46]] = decryptDesFixed("", "");
        stringPool[indexPool[47]] = decryptDesFixed("", "");
        stringPool[indexPool[48]] = decodeXorString("", "");
        stringPool[indexPool[49]] = decryptDes("", "");
        stringPool[indexPool[50]] = decryptDesFixed("", "");
        stringPool[indexPool[51]] = decryptDesFixed("", "");
        stringPool[indexPool[52]] = decryptDes("", "");
        stringPool[indexPool[53]] = decryptDesFixed("", "");
        stringPool[indexPool[54]] = decryptDesFixed("", "");
    }

    // Base64-decodes the input and XORs it with the repeating key
    private static String decodeXorString(String encoded, String key) {
        // The Base64 input is decoded to bytes and turned into a UTF-8 string, then each char is
        // XORed with the key char at keyIndex modulo the key length, so the key repeats; with a
        // three-char key, five chars use key positions 0, 1, 2, 0, 1.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] keyChars = key.toCharArray();
        // The key position starts from indexPool[0] and advances once per character.
        int keyIndex = indexPool[0];
        for (char c : encoded.toCharArray()) {
            decoded.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return decoded.toString();
    }

    private static String decryptDesFixed(String str, String key) {
        try {
            // The key is a digest of the key text, cut or zero-padded by Arrays.copyOf to the
            // length held in indexPool[8], and the cipher mode passed to init is taken from
            // indexPool[2].
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), indexPool[8]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(indexPool[2], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure is printed to standard error and the method falls through to return
            // null.
            e.printStackTrace();

        }
        return null;
    }

    private static String decryptDes(String str, String key) {
        try {
            // Differs from decryptDesFixed in that the whole digest is used as the key, without
            // Arrays.copyOf adjusting its length.
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(indexPool[2], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // As in decryptDesFixed, an exception leads to a null result, not an error for the
            // caller.
            e.printStackTrace();
        }
        return null;
    }

    private static void initIndexPool() {
        // Fifty-six entries, each computed from a constant expression; these values serve as the
        // stringPool indices and the constants used above, so changing any of them shifts which
        // string or setting a lookup reaches.
        indexPool = new int[56];
        indexPool[0] = (0x12 ^ 0x39) & ~(0x54 ^ 0x7f);
        indexPool[1] = " ".length();
        indexPool[2] = "  ".length();
        indexPool[3] = "   ".length();
        indexPool[4] = 0x26 ^ 0x22;
        indexPool[5] = 5 ^ 0;
        indexPool[6] = 0x60 ^ 0x66;
        indexPool[7] = 0x44 ^ 0x43;
        indexPool[8] = 0x6b ^ 0x63;
        indexPool[9] = 0x88 ^ 0x81;
        indexPool[10] = 8 ^ 2;
        indexPool[11] = 0x2d ^ 0x26;
        indexPool[12] = 0xcd ^ 0xc1;
        indexPool[13] = 0x32 ^ 0x3f;
        indexPool[14] = 0xce ^ 0xc0;
        indexPool[15] = 0x33 ^ 0x3c;
        indexPool[16] = 0xb2 ^ 0xa2;
        indexPool[17] = 0x9c ^ 0x8d;
        indexPool[18] = 0xd3 ^ 0xc1;
        indexPool[19] = 0x3e ^ 0x2d;
        indexPool[20] = 0x57 ^ 0x43;
        indexPool[21] = 0x14 ^ 1;
        indexPool[22] = 0x38 ^ 0x2e;
        indexPool[23] = 0x92 ^ 0x85;
        indexPool[24] = 0x8d ^ 0x95;
        indexPool[25] = 0xa5 ^ 0xbc;
        indexPool[26] = 0xd ^ 0x17;
        indexPool[27] = 0xda ^ 0xc1;
        indexPool[28] = 0xb4 ^ 0xa8;
        indexPool[29] = 0x22 ^ 0x3f;
        indexPool[30] = 0x30 ^ 0x2e;
        indexPool[31] = 0x1e ^ 1;
        indexPool[32] = 0x42 ^ 0x62;
        indexPool[33] = 0x66 ^ 0x47;
        indexPool[34] = 0xb3 ^ 0x91;
        indexPool[35] = 0x86 ^ 0xa5;
        indexPool[36] = 0x3b ^ 0x1f;
        indexPool[37] = 0x47 ^ 0x62;
        indexPool[38] = 0x21 ^ 7;
        indexPool[39] = 0x8d ^ 0xaa;
        indexPool[40] = 0x50 ^ 0x78;
        indexPool[41] = 0x91 ^ 0xb8;
        indexPool[42] = 0xa5 ^ 0x8f;
        indexPool[43] = 0xb7 ^ 0x9c;
        indexPool[44] = 0x21 ^ 0xd;
        indexPool[45] = 0x70 ^ 0x5d;
        indexPool[46] = 0x68 ^ 0x46;
        indexPool[47] = 4 ^ 0x2b;
        indexPool[48] = 0x9e ^ 0xae;
        indexPool[49] = 0x4a ^ 0x7b;
        indexPool[50] = 0x25 ^ 0x17;
        indexPool[51] = 0x8b ^ 0xb8;
        indexPool[52] = 0x27 ^ 0x13;
        indexPool[53] = 0x8f ^ 0xba;
        indexPool[54] = 0xb4 ^ 0x82;
        indexPool[55] = 0x49 ^ 0x7e;
    }
}

/*
 * Talks to the web backend and checks the local install. getExtensions fetches a JSON list and
 * maps it to Extension objects with Gson. checkVersion compares the running version with the first
 * line fetched from a second address and opens the update window when they differ.
 * checkInstallStatusOfExtensions tests whether an extension's target file is already present.
 * URLs, log texts, a file name and an environment variable name come from a string table decoded
 * when the class loads, and the static block derives the working directory and two File objects
 * under it from that table.
 */
package de.valmelio.installer.Helper;

import com.google.gson.Gson;

import de.valmelio.installer.Classes.Extension;
import de.valmelio.installer.Controller.UpdateController;
import de.valmelio.installer.Engine.Installer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Scanner;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BackendService {

    /**
     * Holds 12 decoded texts, each read via intConstants[i], which equals i.
     */
    private static String[] lookupStrings;
    private static int[] intConstants;
    private static Logger log;

    static {
        // The order matters: first the index table, then the string table, then the fields that
        // read from it.
        initIntConstants();
        initLookupStrings();
        log = LoggerFactory.getLogger(BackendService.class);
        scannerForJsonExtensions = null;
        scannerLanguageFile = null;
        resultJsonFormWeb = lookupStrings[intConstants[7]];
        filename = lookupStrings[intConstants[8]];
        // getenv returns null when the variable is unset; a File built with a null parent then
        // resolves the child name alone.
        workingDirectory = System.getenv(lookupStrings[intConstants[9]]);
        file = new File(BackendService.workingDirectory, BackendService.filename);
        customPathFile = new File(BackendService.workingDirectory, lookupStrings[intConstants[10]]);
        languageResult = lookupStrings[intConstants[11]];
    }



    /**
     * These fields are assigned in the static block above; static initializers run in text order,
     * so adding an initializer to any of these declarations would overwrite the value set there.
     */
    static Scanner scannerForJsonExtensions;
    static Scanner scannerLanguageFile;
    static String language;
    static String resultJsonFormWeb;
    static Extension[] extensions;

    static String filename;
    static String workingDirectory;
    static File file;
    static File customPathFile;

    static String languageResult;

    /**
     * returns a array with all available extensions.
     *
     * @return Extensions[]
     */
    public static Extension[] getExtensions() {

        Gson gson;

        //get the extensions out of the web-resources
        gson = new Gson();
        // FastURL.get fetches the resource, and Gson maps the JSON array onto Extension[]; the
        // result is whatever the server lists, with no filtering.
        return gson.fromJson(FastURL.get(lookupStrings[intConstants[0]]), Extension[].class);
    }


    /**
     * Method to check the install status, depending on the IDE, when
     * the extension was already installed.
     *
     * @param extension the extension to check
     * @param customPath the custom install path
     * @return true if the extension file already exists
     */
    public static Boolean checkInstallStatusOfExtensions(Extension extension, String customPath) {

        // Installer.setCopyFolderDestination builds the target path from the extension's data and
        // end values and the custom path.
        File file = new File(Installer.setCopyFolderDestination(extension.getData(),
                extension.getEnd(), customPath));
        // Only an existing regular file counts as installed; a directory at that path gives false.
        if (file.exists() && !file.isDirectory()) {
            log.info(lookupStrings[intConstants[1]] + extension.getData() + lookupStrings[intConstants[2]]);
            // intConstants[1] is 1, so this returns true; the else branch uses intConstants[0],
            // which is 0, and gives false.
            return intConstants[1] != 0;

        } else
            return intConstants[0] != 0;
    }

    /**
     * Method to check if a new version of the installer is available
     *
     * @param actualVersion of the installer
     */
    public static void checkVersion(String actualVersion) {
        // This fallback text is used until the first line is read.
        String latestVersion = lookupStrings[intConstants[3]];

        // try-with-resources closes the scanner on success and on failure.
        try (Scanner scanner = new Scanner(FastURL.get(lookupStrings[intConstants[4]]))) {

            // Only the first line of the response is taken as the version; an empty response makes
            // nextLine throw, and the catch logs it.
            latestVersion = scanner.nextLine();
            log.info(lookupStrings[intConstants[5]] + latestVersion);
            // This is plain string inequality, so any different text, older or newer, opens the
            // update window; for example, 1.10 versus 1.9 opens it.
            if (!actualVersion.equals(latestVersion)) {
                UpdateController updateController = new UpdateController(language);
                updateController.setVisible(intConstants[1] != 0);
            }

        } catch (Exception e) {
            log.error(lookupStrings[intConstants[6]]);
        }
    }

    private static void initLookupStrings() {
        lookupStrings = new String[intConstants[12]];
        lookupStrings[intConstants[0]] = decodeXorString("", "");
        lookupStrings[intConstants[1]] = decryptDes("", "");
        lookupStrings[intConstants[2]] = decryptWithHashedKey("", "");
        lookupStrings[intConstants[3]] = decryptWithHashedKey("", "");
        lookupStrings[intConstants[4]] = decodeXorString("", "");
        lookupStrings[intConstants[5]] = decryptDes("", "");
        lookupStrings[intConstants[6]] = decryptWithHashedKey("", "");
        lookupStrings[intConstants[7]] = decryptDes("", "");
        lookupStrings[intConstants[8]] = decryptWithHashedKey("", "");
        lookupStrings[intConstants[9]] = decryptDes("", "");
        lookupStrings[intConstants[10]] = decryptWithHashedKey("", "");
        lookupStrings[intConstants[11]] = decryptDes("", "");
    }

    /**
     * Base64-decodes the text, then XORs char i with key[i % key length], cycling the key from
     * index intConstants[0] = 0.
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
            // Mode intConstants[2] = 2 is Cipher.DECRYPT_MODE and the whole key digest is the
            // secret key; on any exception the trace is printed and null is returned, so that
            // table entry stays null.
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
            // DES needs an 8-byte key, so Arrays.copyOf keeps the first intConstants[8] = 8 digest
            // bytes.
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
     * Each entry equals its index: entry 0 is (0x7e ^ 0x55) & ~(0xea ^ 0xc1) = 0x2b & ~0x2b = 0,
     * entries 1 to 3 are string lengths, and 0x3a ^ 0x36 = 12 sizes the string table.
     */
    private static void initIntConstants() {
        intConstants = new int[13];
        intConstants[0] = (0x7e ^ 0x55) & ~(0xea ^ 0xc1);
        intConstants[1] = " ".length();
        intConstants[2] = "  ".length();
        intConstants[3] = "   ".length();
        intConstants[4] = 0x3f ^ 0x3b;
        intConstants[5] = 0xa3 ^ 0xa6;
        intConstants[6] = 0x86 ^ 0x80;
        intConstants[7] = 0x93 ^ 0x94;
        intConstants[8] = 0x22 ^ 0x2a;
        intConstants[9] = 0x85 ^ 0x8c;
        intConstants[10] = 0x35 ^ 0x3f;
        intConstants[11] = 0x74 ^ 0x7f;
        intConstants[12] = 0x3a ^ 0x36;
    }
}

/*
 * Reads text resources from the classpath relative to this class, either as an array of lines
 * (loadList) or as one string with a separator after each line (laodFile). Each method puts a
 * fixed prefix from the strings table in front of the given path, and loadList also builds its
 * error message from that table. The static block fills the table once through the private
 * decrypt, decryptDes and decodeXor helpers, which index through the ints table, so initInts has
 * to run before initStrings. The class has only static members, and its constructor throws.
 */
package de.valmelio.installer.Helper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Load text resources bundled with the installer
 */
public class PgeiFile {

	/** Use to log issues */
	private static Logger log = LoggerFactory.getLogger(PgeiFile.class);
	/**
	 * Six entries: 0 is the constructor's exception message, 1 and 4 are path prefixes, 2 and 3
	 * are parts of the loadList error message, and 5 is the line separator for laodFile.
	 */
	private static String[] strings;
	/**
	 * Holds 0, 1, 2, 3, 4, 5, then the strings size 6 and the DES key length 8.
	 */
	private static int[] ints;

	static {
		initInts();
		initStrings();
	}

	/**
	 * Utility class, not to be instantiated
	 */
	private PgeiFile() {
		// Any attempt to create an instance ends here with an exception.
		throw new IllegalStateException(strings[ ints[ 0 ] ]);
	}
	
	/**
	 * Load list of lines in txt file
	 * @param path to file
	 * @return list
	 */
	public static String[] loadList(String path) {
		String line;
		List<String> list  = new ArrayList<>();
		BufferedReader br = null;
		try {
			// getResourceAsStream resolves strings[1] plus path relative to this class's package,
			// unless the combined name begins with a slash.
			br =  new BufferedReader(  new InputStreamReader( PgeiFile.class.getResourceAsStream(strings[ ints[ 1 ] ]+path), StandardCharsets.UTF_8));
			line = br.readLine();
	        while (line != null) {
	        	list.add(line);
	        	line = br.readLine();
	        }
		} catch (IOException e) {
			// Lines read before the error stay in the list and are still returned.
			log.error(strings[ ints[ 2 ] ]+path+strings[ ints[ 3 ] ]+e);
		}
		// Passing a zero-length array lets toArray allocate one of the right size, and an empty
		// resource gives an empty array.
		return list.toArray(new String[ ints[ 0 ] ]);			
	}
	
	/**
	 * Load file and return in String
	 * @param path to file
	 * @return file content
	 */
	public static String laodFile(String path) {
		BufferedReader br = null;
		// Opened with strings[4] as the prefix, which is a separate entry from the one loadList
		// uses.
		InputStream istream = PgeiFile.class.getResourceAsStream(strings[ ints[ 4 ] ] + path);
		StringBuilder file = new StringBuilder();
		try {
			br = new BufferedReader( new InputStreamReader( istream, StandardCharsets.UTF_8));
			String sCurrentLine = br.readLine();
			while (sCurrentLine != null) {
				// The separator follows every line, the last one too: lines a and b give a,
				// separator, b, separator.
				file.append(sCurrentLine + strings[ ints[ 5 ] ]);
				sCurrentLine = br.readLine();
			}
		} catch (IOException e) {
			// On a read error, the text gathered so far is returned.
			e.printStackTrace();
		}
		return file.toString();
	}	
	private static void initStrings() {
		// ints[6] is 6, one slot for each entry set below.
		strings = new String[ ints[ 6 ] ];
		strings[ ints[ 0 ] ] =  decodeXor("", "");
		strings[ ints[ 1 ] ] =  decrypt("","");
		strings[ ints[ 2 ] ] = decryptDes("","");
		strings[ ints[ 3 ] ] = decryptDes("","");
		strings[ ints[ 4 ] ] = decrypt("","");
		strings[ ints[ 5 ] ] = decodeXor("", "");
	}
	/**
	 * Hashes the password, uses the whole digest as the key, Base64-decodes the input and decrypts
	 * it in mode ints[2] = 2, which is Cipher.DECRYPT_MODE. Any exception is printed and yields
	 * null, which is then stored in strings.
	 */
	private static String decrypt(String encrypted , String password ){
		try {
			MessageDigest md = MessageDigest.getInstance("");
			byte[] digest = md.digest(password.getBytes(StandardCharsets.UTF_8));
			SecretKeySpec secretkeyspec = new SecretKeySpec(digest, "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(ints[ 2 ], secretkeyspec);
			String decryptedString = new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
			return decryptedString;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Base64-decodes the value, then XORs each char with the key char at the same position,
	 * starting at key index ints[0] = 0 and wrapping round the key.
	 */
	private static String decodeXor(String value, String key) {
		value = new String(Base64.getDecoder().decode(value.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder sb = new StringBuilder();
        char[] keychars = key.toCharArray();
        char[] valuechars = value.toCharArray();
        int ks = ints[ 0 ];
        for (char value2 : valuechars) {
            sb.append((char) (value2 ^ keychars[ks % keychars.length]));
            ks++;
        }
        return sb.toString();
	}
	private static String decryptDes(String encrypted , String password ){
		try {
			MessageDigest md = MessageDigest.getInstance("");
			byte[] digest = md.digest(password.getBytes(StandardCharsets.UTF_8));
			// Arrays.copyOf cuts or zero-pads the digest to ints[7] = 8 bytes, the DES key length.
			SecretKeySpec secretkeyspec = new SecretKeySpec(Arrays.copyOf(digest, ints[ 7 ]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(ints[ 2 ] , secretkeyspec);
			String decryptedString = new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
			return decryptedString;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	private static void initInts() {
		ints = new int[ 8];
		// 0b11 & ~0b11 clears every bit and gives 0. Below, 0b10000 >>> 2 is 4 and 0b10100 >>> 2
		// is 5.
		ints[ 0 ]= 0b11&~0b11;
		ints[ 1 ]= 1;
		ints[ 2 ]= 2;
		ints[ 3 ]= 3;
		ints[ 4 ]= 0b10000>>>2;
		ints[ 5 ]= 0b10100>>>2;
		ints[ 6 ]= 0b110;
		ints[ 7 ]= 0b1000;
	}
}

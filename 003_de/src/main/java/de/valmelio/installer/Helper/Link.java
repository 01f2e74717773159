/*
 * Opens a link when the given mouse event has at least one click, either in the desktop browser or
 * as a command run through CMD, depending on MainController.isRunningOn. A static block fills an
 * index table and then a table of strings that open compares against or puts in front of the link.
 * The private decrypt, decryptDes and decodeXor helpers produce those strings at class load, so
 * they exist before open can be called.
 */
package de.valmelio.installer.Helper;

import de.valmelio.installer.Controller.MainController;

import java.awt.Desktop;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Link {

	/**
	 * Five entries, each set once in initStrings: open compares isRunningOn with entries 0 and 2,
	 * uses entry 1 as a log prefix and entries 3 and 4 as command prefixes.
	 */
	private static String[] strings;
	/**
	 * Index table filled by initInts: 0, 1, 2, 3, 4, then the strings size 5 and the DES key
	 * length 8.
	 */
	private static int[] ints;
	/** Use to log issues */
	private static Logger log = LoggerFactory.getLogger(Link.class);

	static {
		// initInts must run first, because initStrings sizes and indexes the strings array through
		// ints and the decrypt helpers read ints[2] as the cipher mode.
		initInts();
		initStrings();
	}
	
	/**
	 * Execute command to open given link
	 * @param link
	 */
	public static void open(String link, MouseEvent mouseEvent) {
		  // ints[0] is 0, so any event with one or more clicks passes.
		  if (mouseEvent.getClickCount() > ints[0]){
              if( Desktop.isDesktopSupported() ){
          		// A case-sensitive match picks the browser, and the other two branches are reached
          		// only when it fails. All three branches lie inside the isDesktopSupported check.
          		if(Desktop.isDesktopSupported() && MainController.isRunningOn.equals(strings[ints[ 0 ]])){
    	        	Desktop desktop = Desktop.getDesktop();
    	        	try{
    	           		java.net.URI uri = new java.net.URI(link);
    	           		desktop.browse( uri );
    		        }catch(IOException|URISyntaxException e1 ){
    		        	// The failure is logged with strings[1] in front of the link and otherwise
    		        	// ignored.
    		        	log.error(strings[ints[1]]+link);
    		        }
    	        }else if(MainController.isRunningOn.equalsIgnoreCase(strings[ints[2]]) ){		        	
    		        CMD cmd = new CMD();
    		        // Runs strings[3] followed by the link as one command line, and the response
    		        // is not used.
    		        cmd.executeResponseMuliLine(strings[ints[3]]+link);
    		    }else{	
                	CMD cmd = new CMD();
            		// Fallback for any other platform value, with strings[4] as the prefix.
            		cmd.executeResponseMuliLine(strings[ints[ 4 ]]+link);
        		}
          	}
		  }
	}
	
	private static void initStrings() {
  		// ints[5] is 5 (0b10101 shifted right by 2), one slot for each entry set below.
  		strings = new String[ints[ 5 ]];
		strings[ints[ 0 ]] = decrypt("","");
		strings[ints[ 1 ]] =  decodeXor("","");
		strings[ints[ 2 ]] = decrypt("","");
		strings[ints[ 3 ]] = decrypt("","");
		strings[ints[ 4 ]] = decryptDes("", "");
	}
	/**
	 * Hashes the password, uses the whole digest as the key, Base64-decodes the input and decrypts
	 * it in mode ints[2] = 2, which is Cipher.DECRYPT_MODE. The result is read as UTF-8, and any
	 * exception is printed and yields null.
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
	
	private static String decryptDes(String encrypted , String password ){
			try {
				MessageDigest md = MessageDigest.getInstance("");
				byte[] digest = md.digest(password.getBytes(StandardCharsets.UTF_8));
				// Arrays.copyOf cuts or zero-pads the digest to ints[6] = 8 bytes, the DES key
				// length.
				SecretKeySpec secretkeyspec = new SecretKeySpec(Arrays.copyOf(digest, ints[ 6 ]), "DES");
				Cipher cipher = Cipher.getInstance("DES");
				cipher.init(ints[ 2 ] , secretkeyspec);
				String decryptedString = new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
				return decryptedString;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
	}
	/**
	 * Base64-decodes the value, then XORs each char with the key char at the same position,
	 * wrapping round the key. With a three-char key, the fourth char uses key char 0 again.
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
	private static void initInts() {
		ints = new int[ 7 ];
		ints[ 0 ]= 0>>>1;
		ints[ 1 ]= 1;
		ints[ 2 ]= 2;
		ints[ 3 ]= 3;
		// 0b10001 is 17, and shifting it right by 2 gives 4. In the same way, 0b10101 (21) gives
		// 5.
		ints[ 4 ]= 0b10001>>>2;
		ints[ 5 ]= 0b10101>>>2;
		ints[ 6 ]= 0b1000;
	}
}

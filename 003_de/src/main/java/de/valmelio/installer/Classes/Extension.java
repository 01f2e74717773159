/*
 * Holds one extension record as public string fields, each with a getter and, for most, a plain
 * setter. A static initializer runs once per class load and fills two private tables: an int table
 * first, then a one-slot string table built with decryptString. The order matters because both the
 * sizing of the string table and the starting key index in decryptString read the int table.
 */
package de.valmelio.installer.Classes;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class Extension {

	/**
	 * Has a getter but no setter, so it is only set by writing the public field directly.
	 */
	public int id;
	public String title = null;
	public String data  = null;
	public String link  = null;
	public String text  = null;
	public String textde  = null;
	public String youtube  = null;
	public String cat  = null;
	public String end  = null;
	public String rates  = null;
	public String average  = null;
	
	public int getId() {
		return id;
	}
	
	public String getTitle() {
		return title;
	}

	public void setTitle( String title ) {
		this.title = title;
	}
	
	public String getLink() {
		return link;
	}

	public void setlink( String link ) {
		this.link = link;
	}
	
	public String getData() {
		return data;
	}

	public void setData( String data ) {
		this.data = data;
	}
	
	public String getText() {
		return text;
	}
	
	public void setText( String text ) {
		this.text = text;
	}
	
	public String getTextDe() {
		return textde;
	}
	
	public void setTextDe( String textde ) {
		this.textde = textde;
	}
	
	public String getYoutube() {
		return youtube;
	}
	
	public void setYoutube( String youtube ) {
		throw new Error( stringTable[intTable[0]] );
	}
	
	public String getCat() {
		return cat;
	}
	
	public void setCat( String cat ) {
		this.cat = cat;
	}
	
	public String getEnd() {
		return end;
	}
	
	public void setEnd( String end ) {
		this.end = end;
	}
	
	public String getRates() {
		return rates;
	}
	
	public void setRates( String rates ) {
		this.rates = rates;
	}
	
	 public String getAverage() {
	    return average;
	  }

	  public void setAverage( String average ) {
	    this.average = average;
	  }
	
	private static String[] stringTable;
	private static int[] intTable;
	
	static {
		// Must run first, since initStringTable and decryptString both read intTable.
		initIntTable();
		initStringTable();
	}
	
	private static void initStringTable() {
		stringTable = new String[1*intTable[1]];
		
		stringTable[intTable[0]] = decryptString("","");
	}
	  
	// Base64-decodes the input and XORs it with the repeating key.
	private static String decryptString(String toDecrypt, String key) {
        // Decodes the bytes back to a UTF-8 string, so the XOR below works on chars, not raw
        // bytes.
        toDecrypt =  new String(Base64.getDecoder().decode(toDecrypt.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        
        StringBuilder buf = new StringBuilder();
        char[] keyChars = key.toCharArray();
        // Starts at intTable[0], which is 0, so the first char pairs with the first key char.
        int keyIndex = intTable[0];
        
        for (char c : toDecrypt.toCharArray()) {
        	// The modulo cycles the key; with a key of length 3, chars use key positions 0, 1, 2,
        	// 0, and so on.
        	buf.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
        	keyIndex++;
        }
        
        return buf.toString();
	}
	  
	private static void initIntTable() {
		intTable = new int[2];
		// 0x34^8 is 0x3C and 0x68^0x54 is also 0x3C, so 0x3C & ~0x3C gives 0.
		intTable[0] = (0x34 ^ 8) & ~(0x68 ^ 0x54);
		// The length of a one-space string is 1, so stringTable gets exactly one slot.
		intTable[1] = " ".length();
	}
}

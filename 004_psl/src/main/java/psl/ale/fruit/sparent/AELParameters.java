/*
 * Shared constant limits: data size, header length and key counts.
 */
package psl.ale.fruit.sparent;

public class AELParameters {
	public static final int MAX_DATA_LENGTH=31457280; //equivalent to 30 MB
	public static final int NO_OF_MASTER_KEYS=32;	
	public static final int HEADER_LENGTH=16;
	public static final int NO_OF_ORG_KEYS=32;
	/**
	 * Hex 0x100 equals 256.
	 */
	public static final int MAX_IND_USERS=0x100;

	public AELParameters() {}
}

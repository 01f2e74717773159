package de.valmelio.installer.Controller;
import javax.swing.JFrame;

public class MainController extends JFrame {

    // Decoded string table
    private static String[] encodedStrings;

    // Index constants, also used to address the string table
    private static int[] intConstants;


    /**
     * Fills the string table, decoding each entry with one of the three decoders.
     */
    private static void initStrings() {
        encodedStrings = new String[intConstants[164]];
        encodedStrings[intConstants[0]] = decodeXor("", "");
        encodedStrings[intConstants[1]] = decodeXor("", "");
        encodedStrings[intConstants[2]] = decodeXor("", "");
        encodedStrings[intConstants[3]] = decryptDes("", "");
        encodedStrings[intConstants[4]] = decryptDes("", "");
        encodedStrings[intConstants[5]] = decodeXor("", "");
        encodedStrings[intConstants[6]] = decodeXor("", "");
        encodedStrings[intConstants[7]] = decryptBlowfish("", "");
        encodedStrings[intConstants[8]] = decodeXor("", "");
        encodedStrings[intConstants[9]] = decryptDes("", "");
        encodedStrings[intConstants[10]] = decryptBlowfish("", "");
        encodedStrings[intConstants[11]] = decryptDes("", "");
        encodedStrings[intConstants[12]] = decryptDes("", "");
        encodedStrings[intConstants[13]] = decryptDes("", "");
        encodedStrings[intConstants[14]] = decryptBlowfish("", "");
        encodedStrings[intConstants[15]] = decryptBlowfish("", "");
        encodedStrings[intConstants[16]] = decodeXor("", "");
        encodedStrings[intConstants[17]] = decryptDes("", "");
        encodedStrings[intConstants[18]] = decryptDes("", "");
        encodedStrings[intConstants[19]] = decodeXor("", "");
        encodedStrings[intConstants[20]] = decryptDes("", "");
        encodedStrings[intConstants[21]] = decryptBlowfish("", "");
        encodedStrings[intConstants[22]] = decryptBlowfish("", "");
        encodedStrings[intConstants[23]] = decodeXor("", "");
        encodedStrings[intConstants[24]] = decodeXor("", "");
        encodedStrings[intConstants[25]] = decodeXor("", "");
        encodedStrings[intConstants[26]] = decryptDes("", "");
        encodedStrings[intConstants[27]] = decodeXor("", "");
        encodedStrings[intConstants[28]] = decryptDes("", "");

        encodedStrings[intConstants[34]] = decodeXor("", "");
        encodedStrings[intConstants[35]] = decryptBlowfish("", "");
        encodedStrings[intConstants[36]] = decryptDes("", "");
        encodedStrings[intConstants[40]] = decryptDes("", "");
        encodedStrings[intConstants[41]] = decodeXor("", "");

        encodedStrings[intConstants[44]] = decryptDes("", "");
        encodedStrings[intConstants[47]] = decryptBlowfish("", "");

        encodedStrings[intConstants[50]] = decodeXor("", "");

        encodedStrings[intConstants[52]] = decodeXor("", "");

        encodedStrings[intConstants[59]] = decryptDes("", "");
        encodedStrings[intConstants[60]] = decryptBlowfish("", "");
        encodedStrings[intConstants[61]] = decryptBlowfish("", "");

        encodedStrings[intConstants[65]] = decodeXor("", "");
        encodedStrings[intConstants[66]] = decryptBlowfish("", "");


        encodedStrings[intConstants[68]] = decodeXor("", "");
        encodedStrings[intConstants[69]] = decryptBlowfish("", "");
        encodedStrings[intConstants[70]] = decryptBlowfish("", "");

        encodedStrings[intConstants[72]] = decryptBlowfish("", "");
        encodedStrings[intConstants[53]] = decryptBlowfish("", "");
        encodedStrings[intConstants[76]] = decryptBlowfish("", "");

        encodedStrings[intConstants[78]] = decryptDes("", "");
        encodedStrings[intConstants[62]] = decryptDes("", "");
        encodedStrings[intConstants[79]] = decryptBlowfish("", "");

        encodedStrings[intConstants[81]] = decryptDes("", "");
        encodedStrings[intConstants[82]] = decodeXor("", "");

        encodedStrings[intConstants[85]] = decryptDes("", "");
        encodedStrings[intConstants[86]] = decryptDes("", "");
        encodedStrings[intConstants[87]] = decryptBlowfish("", "");
        encodedStrings[intConstants[88]] = decryptBlowfish("", "");
        encodedStrings[intConstants[93]] = decryptDes("", "");
        encodedStrings[intConstants[94]] = decryptDes("", "");

        encodedStrings[intConstants[97]] = decryptBlowfish("", "");
        encodedStrings[intConstants[98]] = decodeXor("", "");
        encodedStrings[intConstants[99]] = decryptDes("", "");
        encodedStrings[intConstants[100]] = decodeXor("", "");
        encodedStrings[intConstants[101]] = decryptDes("", "");
        encodedStrings[intConstants[102]] = decryptBlowfish("", "");
        encodedStrings[intConstants[103]] = decryptBlowfish("", "");

        encodedStrings[intConstants[105]] = decodeXor("", "");

        encodedStrings[intConstants[107]] = decodeXor("", "");

        encodedStrings[intConstants[108]] = decryptDes("", "");

        encodedStrings[intConstants[110]] = decryptBlowfish("", "");
        encodedStrings[intConstants[111]] = decodeXor("", "");

        encodedStrings[intConstants[113]] = decodeXor("", "");
        encodedStrings[intConstants[114]] = decryptDes("", "");

        encodedStrings[intConstants[119]] = decryptBlowfish("", "");
        encodedStrings[intConstants[120]] = decryptBlowfish("", "");

        encodedStrings[intConstants[122]] = decryptBlowfish("", "");

        encodedStrings[intConstants[123]] = decryptDes("", "");
        encodedStrings[intConstants[124]] = decryptDes("", "");
        encodedStrings[intConstants[125]] = decodeXor("", "");
        encodedStrings[intConstants[126]] = decryptBlowfish("", "");
        encodedStrings[intConstants[127]] = decryptBlowfish("", "");
        encodedStrings[intConstants[128]] = decryptBlowfish("", "");
        encodedStrings[intConstants[129]] = decodeXor("", "");
        encodedStrings[intConstants[130]] = decryptBlowfish("", "");
        encodedStrings[intConstants[131]] = decryptBlowfish("", "");
        encodedStrings[intConstants[132]] = decryptDes("", "");
        encodedStrings[intConstants[133]] = decryptBlowfish("", "");
        encodedStrings[intConstants[134]] = decryptBlowfish("", "");
        encodedStrings[intConstants[135]] = decryptBlowfish("", "");
        encodedStrings[intConstants[136]] = decodeXor("", "");
        encodedStrings[intConstants[137]] = decryptBlowfish("", "");
        encodedStrings[intConstants[138]] = decodeXor("", "");

        encodedStrings[intConstants[54]] = decryptBlowfish("", "");

        encodedStrings[intConstants[139]] = decryptBlowfish("", "");
        encodedStrings[intConstants[140]] = decodeXor("", "");
        encodedStrings[intConstants[141]] = decryptBlowfish("", "");
        encodedStrings[intConstants[142]] = decryptBlowfish("", "");
        encodedStrings[intConstants[143]] = decodeXor("", "");
        encodedStrings[intConstants[144]] = decryptDes("", "");
        encodedStrings[intConstants[145]] = decryptDes("", "");
        encodedStrings[intConstants[146]] = decryptDes("", "");
        encodedStrings[intConstants[147]] = decodeXor("", "");

        encodedStrings[intConstants[148]] = decryptBlowfish("", "");
        encodedStrings[intConstants[149]] = decryptBlowfish("", "");

        encodedStrings[intConstants[75]] = decodeXor("", "");
        encodedStrings[intConstants[150]] = decryptDes("", "");

        encodedStrings[intConstants[151]] = decodeXor("", "");

        encodedStrings[intConstants[152]] = decryptDes("", "");

        encodedStrings[intConstants[153]] = decodeXor("", "");

        encodedStrings[intConstants[84]] = decryptBlowfish("", "");
        encodedStrings[intConstants[154]] = decryptDes("", "");
        encodedStrings[intConstants[155]] = decryptBlowfish("", "");

        encodedStrings[intConstants[63]] = decodeXor("", "");

        encodedStrings[intConstants[157]] = decryptDes("", "");
        encodedStrings[intConstants[158]] = decryptBlowfish("", "");
        encodedStrings[intConstants[159]] = decodeXor("", "");
        encodedStrings[intConstants[160]] = decodeXor("", "");
        encodedStrings[intConstants[161]] = decryptBlowfish("", "");
        encodedStrings[intConstants[162]] = decodeXor("", "");
        encodedStrings[intConstants[92]] = decodeXor("", "");
        encodedStrings[intConstants[163]] = decryptBlowfish("", "");
        encodedStrings[intConstants[106]] = decryptDes("", "");


    }

}

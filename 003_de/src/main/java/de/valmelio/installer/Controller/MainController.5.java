package de.valmelio.installer.Controller;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.swing.JFrame;

public class MainController extends JFrame  {
    private static int[] intConstants;

    // Base64 text decrypted with Blowfish; the key is the MD5 digest of the password
    private static String decryptBlowfish(String encrypted, String password) {
        try {
            // The 16-byte MD5 digest is used whole as the key, so any password, empty included,
            // gives a key of a valid Blowfish length.
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            // intConstants[2] is "  ".length(), which is 2, the value of Cipher.DECRYPT_MODE, so
            // this cipher only decrypts. It needs initConstants() to have run first, or the null
            // array throws and null is returned.
            cipher.init(intConstants[2], key);
            // The Blowfish default transformation pads the block, so the Base64 text must decode
            // to a whole number of 8-byte blocks with valid padding, or doFinal throws.
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            // Any failure is printed and turns into null: bad Base64, a wrong key, bad padding, a
            // null argument, or intConstants not yet filled. Callers must check for null.
            e.printStackTrace();
            return null;
        }
    }

    // Base64 text decrypted with DES; the key is the first 8 bytes of the MD5 digest of the password
    private static String decryptDes(String encrypted, String password) {
        try {
            // intConstants[8] is 0x33 ^ 0x3b, which is 8, so the 16-byte digest is cut to the
            // 8-byte DES key. DES ignores the low bit of each byte, so the key carries 56 bits.
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8)), intConstants[8]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // This is decrypt mode as in the Blowfish method, and it also depends on
            // initConstants() having run.
            cipher.init(intConstants[2], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            // The same rule applies here: every exception gives null.
            e.printStackTrace();
            return null;
        }
    }

    // Base64-decodes the text, then XORs each char with the repeating key
    private static String decodeXor(String encoded, String keyText) {
        // Unlike the cipher methods, this one has no catch. Bad Base64 throws
        // IllegalArgumentException, and a null argument throws NullPointerException, to the
        // caller.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder out = new StringBuilder();
        char[] k = keyText.toCharArray();
        // intConstants[0] is 0x1e & ~0x1e, which is 0, so the key index starts at the first key
        // char.
        int i = intConstants[0];
        for (char c : encoded.toCharArray()) {
            // The modulo repeats the key over longer text. With a 2-char key "ab", chars 0, 1, 2
            // XOR with 'a', 'b', 'a'. An empty key makes k.length zero and throws
            // ArithmeticException here, but only once there is text to decode.
            out.append((char)(c ^ (k[i % k.length])));
            ++i;
        }
        // XOR with the same key is its own inverse, so running the output through the same XOR
        // gives back the decoded text.
        return out.toString();
    }

    /**
     * This must run before any decrypt or decode method, since each of them reads intConstants. It
     * replaces the whole array each time it is called.
     */
    private static void initConstants() {
        // populates MainController.intConstants with all integer values
        intConstants = new int[165];
        intConstants[0] = (0x48 ^ 0x56) & ~(0x75 ^ 0x6b);
        intConstants[1] = " ".length();
        intConstants[2] = "  ".length();
        intConstants[3] = "   ".length();
        intConstants[4] = 0x82 ^ 0x86;
        intConstants[5] = 0x75 ^ 0x70;
        intConstants[6] = 0x96 ^ 0x90;
        intConstants[7] = 0x72 ^ 0x75;
        intConstants[8] = 0x33 ^ 0x3b;
        intConstants[9] = 2 ^ 0xb;
        intConstants[10] = 0x7a ^ 0x70;
        intConstants[11] = 0x40 ^ 0x4b;
        intConstants[12] = 0x24 ^ 0x28;
        intConstants[13] = 0xa8 ^ 0xa5;
        intConstants[14] = 0 ^ 0xe;
        intConstants[15] = 0x13 ^ 0x1c;
        intConstants[16] = 0x8e ^ 0x9e;
        intConstants[17] = 0xa6 ^ 0xb7;
        intConstants[18] = 0xbc ^ 0xae;
        intConstants[19] = 0x96 ^ 0x85;
        intConstants[20] = 0x8b ^ 0x9f;
        intConstants[21] = 0x69 ^ 0x7c;
        intConstants[22] = 0x51 ^ 0x47;
        intConstants[23] = 0x91 ^ 0x86;
        intConstants[24] = 0x37 ^ 0x2f;
        intConstants[25] = 0x70 ^ 0x69;
        intConstants[26] = 0x46 ^ 0x5c;
        intConstants[27] = 0x69 ^ 0x72;
        intConstants[28] = 0x59 ^ 0x45;
        intConstants[29] = ~0x2601 & 0x275f;
        intConstants[30] = 191 + 36 - 94 + 67;
        intConstants[31] = ~0xc03 & 0xfff;
        intConstants[32] = ~0x104c & 0x12de;
        intConstants[33] = 182 + 203 - 176 + 23;
        intConstants[34] = 0x9e ^ 0x83;
        intConstants[35] = 0xdb ^ 0xc5;
        intConstants[36] = 0xb7 ^ 0xa8;
        intConstants[37] = ~0x7881 & 0x79ff;
        intConstants[38] = ~0x6a90 & 0x6bd7;
        intConstants[39] = ~0x158a & 0x17ea;
        intConstants[40] = 0x1e ^ 0x3e;
        intConstants[41] = 4 ^ 0x25;
        intConstants[42] = ~0x5444 & 0x55ff;
        intConstants[43] = ~0x6882 & 0x69af;
        intConstants[44] = 0x9e ^ 0xbc;
        intConstants[45] = ~0x4242 & 0x43ce;
        intConstants[46] = 163 + 150 - 251 + 152;
        intConstants[47] = 0x4c ^ 0x6f;
        intConstants[48] = ~0x38b8 & 0x3bfd;
        intConstants[49] = 96 + 145 - 163 + 77;
        intConstants[50] = 0x92 ^ 0xb6;
        intConstants[51] = 176 + 30 - -18 + 31;
        intConstants[52] = 0x7a ^ 0x5f;
        intConstants[53] = 0x6d ^ 0x42;
        intConstants[54] = 0x75 ^ 0x28;
        intConstants[55] = 29 + 1 - -76 + 29;
        intConstants[56] = 0xca ^ 0xb7;
        intConstants[57] = 139 + 110 - 196 + 192;
        intConstants[58] = ~0x4644 & 0x47ed;
        intConstants[59] = 0x7d ^ 0x5b;
        intConstants[60] = 0x4d ^ 0x6a;
        intConstants[61] = 0x3a ^ 0x12;
        intConstants[62] = 0x6e ^ 0x5c;
        intConstants[63] = 0x75 ^ 4;
        intConstants[64] = ~0x7202 & 0x73fb;
        intConstants[65] = 0x69 ^ 0x40;
        intConstants[66] = 0x9c ^ 0xb6;
        intConstants[67] = ~0x2a40 & 0x2bfd;
        intConstants[68] = 0x3c ^ 0x17;
        intConstants[69] = 0x30 ^ 0x1c;
        intConstants[70] = 0xe9 ^ 0xc4;
        intConstants[71] = ~0x1600 & 0x17e5;
        intConstants[72] = 0x30 ^ 0x1e;
        intConstants[73] = 9 + 37 - -30 + 64;
        intConstants[74] = 16 + 32 - -70 + 25;
        intConstants[75] = 0x2c ^ 0x45;
        intConstants[76] = 0xab ^ 0x9b;
        intConstants[77] = ~0x7c04 & 0x7fec;
        intConstants[78] = 0xbc ^ 0x8d;
        intConstants[79] = 0x89 ^ 0xba;
        intConstants[80] = 130 + 110 - 126 + 71;
        intConstants[81] = 0x5a ^ 0x6e;
        intConstants[82] = 0x47 ^ 0x72;
        intConstants[83] = ~0xcc2 & 0xef7;
        intConstants[84] = 0x35 ^ 0x5b;
        intConstants[85] = 0x84 ^ 0xb2;
        intConstants[86] = 3 ^ 0x34;
        intConstants[87] = 0xaf ^ 0x97;
        intConstants[88] = 0xae ^ 0x97;
        intConstants[89] = 119 + 44 - 80 + 164;
        intConstants[90] = ~0xcc8 & 0xedf;
        intConstants[91] = ~0x2209 & 0x236f;
        intConstants[92] = 0x2b ^ 0x53;
        intConstants[93] = 0x49 ^ 0x73;
        intConstants[94] = 0x99 ^ 0xa2;
        intConstants[95] = ~0x7c42 & 0x7dfa;
        intConstants[96] = ~0x5e89 & 0x5ffb;
        intConstants[97] = 0x90 ^ 0xac;
        intConstants[98] = 5 ^ 0x38;
        intConstants[99] = 0x1d ^ 0x23;
        intConstants[100] = 0x61 ^ 0x5e;
        intConstants[101] = 0x54 ^ 0x14;
        intConstants[102] = 0x23 ^ 0x62;
        intConstants[103] = 0xfa ^ 0xb8;
        intConstants[104] = 5 + 100 - 82 + 167;
        intConstants[105] = 9 ^ 0x4a;
        intConstants[106] = 0x5f ^ 0x25;
        intConstants[107] = 0x4f ^ 0xb;
        intConstants[108] = 0x7d ^ 0x38;
        intConstants[109] = 18 + 215 - 28 + 25;
        intConstants[110] = 0xc3 ^ 0x85;
        intConstants[111] = 0x51 ^ 0x16;
        intConstants[112] = ~0x2824 & 0x2937;
        intConstants[113] = 0x3b ^ 0x73;
        intConstants[114] = 0xd1 ^ 0x98;
        intConstants[115] = 101 + 30 - 123 + 209;
        intConstants[116] = 136 + 164 - 170 + 104;
        intConstants[117] = 173 + 55 - 95 + 119;
        intConstants[118] = ~0x1928 & 0x1b3a;
        intConstants[119] = 0x49 ^ 3;
        intConstants[120] = 0x3f ^ 0x74;
        intConstants[121] = ~0x4892 & 0x49f7;
        intConstants[122] = 0x22 ^ 0x6e;
        intConstants[123] = 0xe0 ^ 0xad;
        intConstants[124] = 0x58 ^ 0x16;
        intConstants[125] = 0x69 ^ 0x26;
        intConstants[126] = 0x3d ^ 0x6d;
        intConstants[127] = 0x32 ^ 0x63;
        intConstants[128] = 0x6b ^ 0x39;
        intConstants[129] = 0x90 ^ 0xc3;
        intConstants[130] = 0x23 ^ 0x77;
        intConstants[131] = 0x79 ^ 0x2c;
        intConstants[132] = 0x6c ^ 0x3a;
        intConstants[133] = 0x73 ^ 0x24;
        intConstants[134] = 0xfe ^ 0xa6;
        intConstants[135] = 0x67 ^ 0x3e;
        intConstants[136] = 0x6e ^ 0x34;
        intConstants[137] = 0x23 ^ 0x78;
        intConstants[138] = 0x5e ^ 2;
        intConstants[139] = 0x4b ^ 0x15;
        intConstants[140] = 0xf2 ^ 0xad;
        intConstants[141] = 0xf3 ^ 0x93;
        intConstants[142] = 0xd7 ^ 0xb6;
        intConstants[143] = 0xa1 ^ 0xc3;
        intConstants[144] = 0x45 ^ 0x26;
        intConstants[145] = 5 ^ 0x61;
        intConstants[146] = 0xe2 ^ 0x87;
        intConstants[147] = 0x31 ^ 0x57;
        intConstants[148] = 0xee ^ 0x89;
        intConstants[149] = 0xa ^ 0x62;
        intConstants[150] = 0xc ^ 0x66;
        intConstants[151] = 0x33 ^ 0x58;
        intConstants[152] = 0x3f ^ 0x53;
        intConstants[153] = 0x60 ^ 0xd;
        intConstants[154] = 0xe4 ^ 0x8b;
        intConstants[155] = 0xb1 ^ 0xc1;
        // This is the only negative entry: minus the length of a one-char string, which is -1.
        intConstants[156] = -" ".length();
        intConstants[157] = 0xd8 ^ 0xaa;
        intConstants[158] = 0xf5 ^ 0x86;
        intConstants[159] = 0x61 ^ 0x15;
        intConstants[160] = 0xf0 ^ 0x85;
        intConstants[161] = 0xe1 ^ 0x97;
        intConstants[162] = 0xc0 ^ 0xb7;
        intConstants[163] = 0xf7 ^ 0x8e;
        intConstants[164] = 0x7f ^ 4;
    }
}

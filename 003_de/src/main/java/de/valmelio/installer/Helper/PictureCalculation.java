/*
 * Scales one image to fit inside a fixed-size canvas, keeping its aspect ratio, and centres it
 * there. The image location is built from table strings around an entry of the given path list. At
 * class load a static block fills an int table and then a string table, using three decoding
 * helpers. Both calculate and every helper read entries of the int table.
 */
package de.valmelio.installer.Helper;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PictureCalculation {
    /**
     * Assigned last in the static block, after both tables are filled.
     */
    private static Logger log;

    /**
     * Returns a pWidth by pHeight image with the source drawn centred. It returns null if reading
     * throws IOException. An out-of-range pMappedArea throws IndexOutOfBoundsException, which is
     * not caught.
     */
    public static BufferedImage calculate(List<String> paths, Integer pMappedArea, Integer pWidth, Integer pHeight) {
        double imgWidth;
        double imgHeight;
        int x = intTable[0];
        int y = intTable[0];
        BufferedImage image = null;
        BufferedImage result = null;
        try {
            // The path entry is rewritten with replace, then wrapped between two table strings
            // before FastURL resolves the file.
            image = ImageIO.read(FastURL.getFile(stringTable[intTable[0]] + (paths
                    .get(pMappedArea)
                    .replace(stringTable[intTable[1]],
                            stringTable[intTable[2]])) + stringTable[intTable[3]]));
            imgWidth = image.getWidth();
            imgHeight = image.getHeight();

            double InvertRatio =  (imgHeight/imgWidth);
            double Ratio = (imgWidth / imgHeight);
            // Fits height first, then width, so neither exceeds the target. For example, an
            // 800x600 source into 400x400 gives height 400 and width 533.3. That is too wide, so
            // it becomes 400x300. A 200x100 source takes the else branch and becomes 400 wide and
            // 200 high, which fits.
            if (imgHeight >= pHeight) {
                imgHeight = pHeight;
                imgWidth = Ratio * pHeight;
                if (imgWidth >= pWidth) {
                    imgHeight = InvertRatio * pWidth;
                    imgWidth = pWidth;
                }
            } else {
                imgHeight = InvertRatio * pWidth;
                imgWidth = pWidth;
                if (imgHeight >= pHeight) {
                    imgHeight = pHeight;
                    imgWidth = Ratio * pHeight;
                }
            }

            // The axis that fills the canvas keeps the start offset. The other is centred, so
            // 400x300 in 400x400 gives y = 50.
            if (imgHeight == pHeight) {
                y = intTable[0];
            } else {
                y = (int) ((pHeight - imgHeight) / 2);
            }
            if (imgWidth == pWidth) {
                x = intTable[0];
            } else {
                x = (int) ((pWidth - imgWidth) / 2);
            }
            // The canvas keeps the full target size, and the image type comes from the int table.
            // Areas outside the drawn image keep the new image's initial pixels.
            result = new BufferedImage(pWidth, pHeight, intTable[3]);
            Graphics2D g2 = result.createGraphics();
            g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            log.info(stringTable[intTable[4]] + Ratio + stringTable[intTable[5]] + (int) imgHeight + stringTable[intTable[6]] + (int) imgWidth + stringTable[intTable[7]] + x + stringTable[intTable[8]] + y);
            // Double sizes are truncated to int here, so the drawn image can be up to one pixel
            // short of the computed fit.
            g2.drawImage(image, x, y, (int) imgWidth, (int) imgHeight, null);
            g2.dispose();
        } catch (IOException e) {
            log.error(stringTable[intTable[9]], e);
        }
        return result;
    }

    /**
     * The array length and every slot index come from intTable, so this must run after
     * initIntTable.
     */
    private static void initStringTable() {
        stringTable = new String[intTable[10]];
        stringTable[intTable[0]] = decryptWithKey("", "");
        stringTable[intTable[1]] = decodeXor("", "");
        stringTable[intTable[2]] = decodeXor("", "");
        stringTable[intTable[3]] = decryptDes("", "");
        stringTable[intTable[4]] = decryptWithKey("", "");
        stringTable[intTable[5]] = decryptWithKey("", "");
        stringTable[intTable[6]] = decodeXor("", "");
        stringTable[intTable[7]] = decryptWithKey("", "");
        stringTable[intTable[8]] = decodeXor("", "");
        stringTable[intTable[9]] = decodeXor("", "");
    }

    private static String[] stringTable;

    private static int[] intTable;

    static {
        // The order matters: the string decoders index intTable, so running them before it is
        // filled would throw NullPointerException.
        initIntTable();
        initStringTable();
        log = LoggerFactory.getLogger(PictureCalculation.class);
    }

    /**
     * Base64-decodes the input to text, then XORs each char with the key char at the same position
     * modulo the key length, cycling the key.
     */
    private static String decodeXor(String encoded, String keyStr) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyArray = keyStr.toCharArray();
        int i = intTable[0];
        char[] chars = encoded.toCharArray();
        for (char c : chars) {
            builder.append((char) (c ^ keyArray[i % keyArray.length]));
            i++;
        }
        return builder.toString();
    }

    /**
     * Returns null after printing the stack trace on any failure, including bad Base64, a wrong
     * key or padding errors.
     */
    private static String decryptDes(String encoded, String keyStr) {
        try {
            // First 8 bytes of Hash of password are used as the key
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(keyStr.getBytes(StandardCharsets.UTF_8)), intTable[8]), "DES");
            // Create Cipher for DES
            Cipher cipher = Cipher.getInstance("DES");
            // Initialize the Cipher for Decryption
            cipher.init(intTable[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Unlike decryptDes, it uses the whole digest as key material. Any exception also yields null.
     */
    private static String decryptWithKey(String encoded, String keyStr) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(keyStr.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intTable[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Every other member uses these entries as array indexes, an array size, a key length or a
     * cipher mode.
     */
    private static void initIntTable() {
        intTable = new int[11];
        intTable[0] = (0xF0 ^ 0xAF) & ~(0x39 ^ 0x66);
        intTable[1] = " ".length();
        intTable[2] = "  ".length();
        intTable[3] = "   ".length();
        intTable[4] = 3 ^ 7;
        intTable[5] = 0xA1 ^ 0xA4;
        intTable[6] = 0x25 ^ 0x23;
        intTable[7] = 0x9C ^ 0x9B;
        intTable[8] = 0xCD ^ 0xC5;
        intTable[9] = 0x30 ^ 0x39;
        intTable[10] = 0x6E ^ 0x64;
    }
}

/*
 * Builds a fixed-size, non-resizable, always-on-top Swing window with a read-only text pane and
 * two buttons, all placed by absolute bounds. Most sizes, positions and strings come from two
 * static tables: intTable holds numbers, and stringTable holds text produced at class load by
 * three decoder methods. initIntTable has to run before initStringTable, and both run before any
 * constructor. Some labels are looked up through Lang, the first button hands a string and the
 * click to Link.open, and the second button only hides the window.
 */
package de.valmelio.installer.Controller;

import de.valmelio.installer.Helper.Lang;
import de.valmelio.installer.Helper.Link;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

public class UpdateController extends JFrame {
    private Lang lang = new Lang();
    private static final long serialVersionUID = 1L;
    private JPanel contentPane;
    public static final String FONT;
    public static Font customFont;
    /**
     * Nine decoded strings, reached only through intTable entries as indexes; initStringTable
     * writes each of slots 0 to 8 once.
     */
    private static String[] stringTable;
    /**
     * Twenty-five numbers read by index throughout the class; the static block fills it first
     * because every stringTable index comes from it.
     */
    private static int[] intTable;

    static {
        UpdateController.initIntTable();
        UpdateController.initStringTable();
        // FONT takes slot 7, and the default customFont uses slot 8 as its family with style 0
        // (Font.PLAIN) and size 12; the constructor may replace customFont with a font loaded from
        // a resource.
        FONT = UpdateController.stringTable[UpdateController.intTable[22]];
        UpdateController.customFont = new Font(UpdateController.stringTable[UpdateController.intTable[23]],
                UpdateController.intTable[0], UpdateController.intTable[8]);
    }

    public UpdateController(final String version) {
        super();
        // intTable[0] is 0, so this is false; the same "entry != 0" pattern turns table entries
        // into booleans, and intTable[5] = 1 below makes the frame always on top.
        this.setResizable(UpdateController.intTable[0] != 0);
        this.setTitle(this.lang.get(UpdateController.stringTable[UpdateController.intTable[0]]));
        // 3 is JFrame.EXIT_ON_CLOSE, so closing from the title bar ends the process, whereas
        // closeButton only hides the frame.
        this.setDefaultCloseOperation(UpdateController.intTable[1]);
        // Position 100,100 with size 726 by 318; the position is replaced by the centering below,
        // but that centering reads this size.
        this.setBounds(UpdateController.intTable[2], UpdateController.intTable[2], UpdateController.intTable[3],
                UpdateController.intTable[4]);
        this.toFront();
        this.setAlwaysOnTop(UpdateController.intTable[5] != 0);
        this.contentPane = new JPanel();
        this.contentPane.setBackground(Color.WHITE);
        this.contentPane.setBorder(new EmptyBorder(UpdateController.intTable[6], UpdateController.intTable[6],
                UpdateController.intTable[6], UpdateController.intTable[6]));
        // With a null layout each child is placed only by its own setBounds call, so resizing the
        // frame would not move the children.
        this.contentPane.setLayout(null);
        this.setContentPane(this.contentPane);
        // Loads a TrueType font (type 0) from the class-path resource named in slot 1; a missing
        // resource becomes an exception carrying slot 2 as its message. Any failure is printed and
        // swallowed, which leaves the static default customFont in place.
        try {
            final InputStream fontStream = this.getClass()
                    .getResourceAsStream(UpdateController.stringTable[UpdateController.intTable[5]]);

            if (fontStream == null) {
                throw new Exception(UpdateController.stringTable[UpdateController.intTable[7]]);
            }
            UpdateController.customFont = Font.createFont(UpdateController.intTable[0], fontStream);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final Toolkit toolkit = Toolkit.getDefaultToolkit();
        final Dimension screenSize = toolkit.getScreenSize();
        // Centers the frame as half the screen minus half the frame; on a 1920 by 1080 screen the
        // top-left corner becomes 960 - 363 = 597 and 540 - 159 = 381.
        this.setLocation(screenSize.width / UpdateController.intTable[7] - this.getSize().width
                / UpdateController.intTable[7], screenSize.height / UpdateController.intTable[7]
                        - this.getSize().height / UpdateController.intTable[7]);
        final JButton wnwButton = new JButton(UpdateController.stringTable[UpdateController.intTable[1]]);
        wnwButton.setBorder(new LineBorder(Color.WHITE, UpdateController.intTable[1]));
        // The listener keeps its own small tables, filled when this anonymous class is first
        // initialized, which happens during the first construction of the window.
        wnwButton.addMouseListener(new MouseAdapter() {
            private static String[] lstrings;
            private static int[] lints;

            static {
                // lintscf must run first because lstringscf sizes and indexes its array from
                // lints.
                lintscf();
                lstringscf();
            }

            @Override
            public void mouseClicked(final MouseEvent event) {
                // Passes the listener's single decoded string, together with the click event, to
                // Link.open.
                Link.open(lstrings[lints[0]], event);
            }

            private static void lstringscf() {
                lstrings = new String[lints[1]];
                lstrings[lints[0]] = decode("", "");
            }

            // Takes the digest of the key string as the key and uses lints[2] = 2, which is
            // Cipher.DECRYPT_MODE; on any failure it prints the trace and returns null.
            private static String decode(final String base64data, final String keyString) {
                try {
                    final SecretKeySpec secretkey = new SecretKeySpec(MessageDigest.getInstance("")
                            .digest(keyString.getBytes(StandardCharsets.UTF_8)), "");
                    final Cipher cipher = Cipher.getInstance("");
                    cipher.init(lints[2], secretkey);
                    return new String(cipher.doFinal(Base64.getDecoder()
                            .decode(base64data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            private static void lintscf() {
                lints = new int[3];
                lints[0] = 0;
                lints[1] = 1;
                // The literal has two characters, so this stores 2.
                lints[2] = "  ".length();
            }
        });
        // Button row: this button spans x 12 to 415 at y 196 with height 66, and closeButton
        // starts at x 425, leaving a 10-pixel gap, and ends at 687 inside the 726-wide frame.
        wnwButton.setBounds(UpdateController.intTable[8], UpdateController.intTable[9], UpdateController.intTable[10],
                UpdateController.intTable[11]);
        wnwButton.setForeground(Color.WHITE);
        wnwButton.setIcon(new ImageIcon(this.getClass().getResource(UpdateController.stringTable[UpdateController.intTable[12]])));
        // Style 0 is plain, and the int 14 widens to float, so this selects deriveFont(int, float)
        // with a size of 14 points.
        wnwButton.setFont(UpdateController.customFont.deriveFont(UpdateController.intTable[0], 14));
        wnwButton.setBackground(new Color(UpdateController.intTable[0], UpdateController.intTable[13],
                UpdateController.intTable[14]));
        this.contentPane.add(wnwButton);
        final JButton closeButton = new JButton(this.lang.get(UpdateController.stringTable[UpdateController.intTable[6]]));
        // Hides the frame without disposing it, so a later setVisible(true) can show it again with
        // the same components.
        closeButton.addActionListener(e -> UpdateController.this.setVisible(UpdateController.intTable[0] != 0));
        closeButton.setBounds(UpdateController.intTable[15], UpdateController.intTable[9], UpdateController.intTable[16],
                UpdateController.intTable[11]);
        closeButton.setForeground(Color.WHITE);
        closeButton.setFont(UpdateController.customFont.deriveFont(UpdateController.intTable[0], 14));
        closeButton.setBackground(Color.LIGHT_GRAY);
        closeButton.setBorder(new LineBorder(Color.WHITE));
        this.contentPane.add(closeButton);
        final JTextPane description = new JTextPane();
        description.setBorder(new EmptyBorder(UpdateController.intTable[0], UpdateController.intTable[0],
                UpdateController.intTable[0], UpdateController.intTable[0]));
        description.setEditable(UpdateController.intTable[0] != 0);
        description.setForeground(Color.BLACK);
        description.setBackground(new Color(UpdateController.intTable[17], UpdateController.intTable[17],
                UpdateController.intTable[17]));
        description.setFont(UpdateController.customFont.deriveFont(UpdateController.intTable[0], 14));
        description.setText(this.lang.get(UpdateController.stringTable[UpdateController.intTable[18]]));
        // The text area is 675 by 180 at (12, 13); its bottom edge at 193 ends just above the
        // buttons at y 196.
        description.setBounds(UpdateController.intTable[8], UpdateController.intTable[19], UpdateController.intTable[20],
                UpdateController.intTable[21]);
        this.contentPane.add(description);
    }

    private static void initStringTable() {
        // Nine slots. The indexes below resolve in order to 0, 1, 2, 3, 4, 5, 6, 7 and 8, so each
        // slot is written exactly once. Slots 0 and 8 use decryptAesDec, slot 6 uses
        // decodeXorBase64, and the rest use decryptCipher.
        UpdateController.stringTable = new String[UpdateController.intTable[24]];
        UpdateController.stringTable[UpdateController.intTable[0]] = decryptAesDec("", "");
        UpdateController.stringTable[UpdateController.intTable[5]] = decryptCipher("", "");
        UpdateController.stringTable[UpdateController.intTable[7]] = decryptCipher("", "");
        UpdateController.stringTable[UpdateController.intTable[1]] = decryptCipher("", "");
        UpdateController.stringTable[UpdateController.intTable[12]] = decryptCipher("", "");
        UpdateController.stringTable[UpdateController.intTable[6]] = decryptCipher("", "");
        UpdateController.stringTable[UpdateController.intTable[18]] = decodeXorBase64("", "");
        UpdateController.stringTable[UpdateController.intTable[22]] = decryptCipher("", "");
        UpdateController.stringTable[UpdateController.intTable[23]] = decryptAesDec("", "");
    }

    // DES with a key cut from the digest of the key string
    private static String decryptAesDec(final String base64data, final String keyString) {
        try {
            // Arrays.copyOf to intTable[23] = 8 bytes keeps the first eight digest bytes, which is
            // the key length DES expects, or pads with zeros if the digest is shorter.
            final SecretKeySpec secretkey = new SecretKeySpec(Arrays.copyOf(
MessageDigest.getInstance("").digest(keyString.getBytes(StandardCharsets.UTF_8)),
UpdateController.intTable[23]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            // intTable[7] = 2 is Cipher.DECRYPT_MODE.
            cipher.init(UpdateController.intTable[7], secretkey);
            return new String(
                    cipher.doFinal(Base64.getDecoder().decode(base64data.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            // Returning null rather than throwing leaves the matching stringTable slot null, so a
            // failure shows only as a printed trace.
            return null;
        }
    }

    /**
     * Base64-decodes the input and reads the bytes as UTF-8. It then XORs each character with the
     * key character at its position modulo the key length, so with a 3-character key, characters 0
     * to 4 use key characters 0, 1, 2, 0, 1. Unlike the other two decoders it has no catch, so any
     * exception reaches the caller.
     */
    private static String decodeXorBase64(String indata, final String keyString) {
        indata = new String(Base64.getDecoder().decode(indata.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        final StringBuilder s = new StringBuilder();
        final char[] keys = keyString.toCharArray();
        int j = UpdateController.intTable[0];
        for (final char c : indata.toCharArray()) {
            s.append((char) (c ^ keys[j % keys.length]));
            j++;
        }
        return s.toString();
    }

    private static String decryptCipher(final String base64data, final String keyString) {
        try {
            // Unlike decryptAesDec, the whole digest of the key string becomes the key with no
            // truncation. As in decryptAesDec, the cipher runs in DECRYPT_MODE, and a failure
            // prints a trace and returns null.
            final SecretKeySpec secretkey = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(keyString.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(UpdateController.intTable[7], secretkey);
            return new String(
                    cipher.doFinal(Base64.getDecoder().decode(base64data.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void initIntTable() {
        // 25 entries, indexes 0 to 24. Besides pixel sizes and colors, entries serve as booleans
        // (0 or non-zero), as library mode constants and as stringTable indexes.
        UpdateController.intTable = new int[25];
        UpdateController.intTable[0] = 0;
        UpdateController.intTable[1] = 3;
        UpdateController.intTable[2] = 100;
        UpdateController.intTable[3] = 726;
        UpdateController.intTable[4] = 318;
        UpdateController.intTable[5] = 1;
        UpdateController.intTable[6] = 5;
        UpdateController.intTable[7] = 2;
        UpdateController.intTable[8] = 12;
        UpdateController.intTable[9] = 196;
        UpdateController.intTable[10] = 403;
        UpdateController.intTable[11] = 66;
        UpdateController.intTable[12] = 4;
        UpdateController.intTable[13] = 113;
        UpdateController.intTable[14] = 214;
        UpdateController.intTable[15] = 425;
        UpdateController.intTable[16] = 262;
        UpdateController.intTable[17] = 255;
        UpdateController.intTable[18] = 6;
        UpdateController.intTable[19] = 13;
        UpdateController.intTable[20] = 675;
        UpdateController.intTable[21] = 180;
        UpdateController.intTable[22] = 7;
        UpdateController.intTable[23] = 8;
        UpdateController.intTable[24] = 9;
    }
}

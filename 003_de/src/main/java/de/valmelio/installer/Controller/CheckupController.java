/*
 * Builds an undecorated, always-on-top checkup window that probes the machine and reports the
 * results in a text pane. The constructor builds one status message step by step: a connectivity
 * probe through FastURL.get, an administrator-rights test through isRunningAsAdministrator, and a
 * scan of a fixed list of install paths. Each path that exists adds a product name and a rewritten
 * location to two lists, and both lists are saved with Settings.upsertConfig. All literal text and
 * numbers are read from stringTable and intTable, which the static initialiser fills in a fixed
 * order. Three buttons follow: continue changes the window's visibility, help opens a link in the
 * browser on a mouse click, and custom location saves a directory the user picks.
 */
package de.valmelio.installer.Controller;

import de.valmelio.installer.Helper.FastURL;
import de.valmelio.installer.Helper.Lang;
import de.valmelio.installer.Helper.Settings;

import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.prefs.Preferences;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CheckupController extends JFrame {
    /**
     * Assigned in the static block only after both tables are filled; both the constructor and the
     * help button's click handler log through it.
     */
    private static Logger log;
    private static final long serialVersionUID = 1L;
    /**
     * Instance field initialisers run after the static block, so stringTable is already filled
     * here; the constructor then replaces this value before appending anything.
     */
    private String statusMessage = stringTable[intTable[0]];
    private JPanel contentPane;
    private JButton btnContinue;
    private JButton btnHelp;
    private JButton btnCustomLocation;
    /**
     * Per-window translator; every user-visible status fragment and button caption passes a
     * stringTable key through lang.get.
     */
    private Lang lang = new Lang();
    /**
     * Final and assigned exactly once, in the static block, from stringTable.
     */
    public static final String FONT;
    /**
     * Static and shared by all instances: the static block gives it a default, and the constructor
     * replaces it only when the font resource loads, so the deriveFont calls below always have a
     * font to work from.
     */
    public static Font customFont;
    /**
     * Lookup tables that every constant in this class is read from; both are filled once at class
     * load and never changed afterwards.
     */
    private static String[] stringTable;
    private static int[] intTable;

    static {
        // Order matters: initStringTable sizes its array from intTable[131], indexes every slot
        // through intTable, and its decoders also read intTable, so intTable must exist first.
        // FONT and customFont read both tables, so they come after.
        initIntTable();
        initStringTable();
        FONT = stringTable[intTable[129]];
        log = LoggerFactory.getLogger(CheckupController.class);
        customFont = new Font(stringTable[intTable[130]], intTable[0], intTable[15]);
    }

    public CheckupController() {
        // Starting text for the report; every later check only appends to it.
        statusMessage = lang.get(stringTable[intTable[1]]);
        // This and the next several calls run before the frame is shown. The second setResizable
        // and setDefaultCloseOperation calls below replace the values set here, so the later
        // values are the ones in effect.
        setResizable(intTable[0] != 0);
        setTitle(stringTable[intTable[2]]);
        setDefaultCloseOperation(intTable[3]);
        setBounds(intTable[4], intTable[4], intTable[5], intTable[6]);
        toFront();
        setResizable(intTable[0] != 0);
        // setUndecorated throws IllegalComponentStateException once a frame is displayable, so it
        // has to run here in the constructor before the window is shown.
        setUndecorated(intTable[1] != 0);
        setDefaultCloseOperation(intTable[0]);
        setAlwaysOnTop(intTable[1] != 0);
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres the frame: half the screen size minus half the frame size on each axis, with
        // both halvings using the divisor intTable[2]. getSize is valid here because setBounds
        // already ran.
        setLocation((screenSize.width / intTable[2] - getSize().width / intTable[2]),
                (screenSize.height / intTable[2] - getSize().height / intTable[2]));
        try {
            // Loads the font from a classpath resource. A missing resource is turned into an
            // exception, so both failure cases land in the same catch and leave the static default
            // font in place.
            InputStream fontStream = getClass().getResourceAsStream(stringTable[intTable[3]]);
            if (fontStream != null) {
                // Font.createFont returns a one-point plain font, which is why every component
                // below calls deriveFont with 14f.
                customFont = Font.createFont(intTable[0], fontStream);
            } else {
                throw new Exception(stringTable[intTable[7]]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        contentPane = new JPanel();
        contentPane.setBackground(Color.LIGHT_GRAY);
        contentPane.setBorder(new EmptyBorder(intTable[8], intTable[8], intTable[8], intTable[8]));
        // With a null layout nothing is arranged automatically, so every component added below
        // must get its own setBounds.
        contentPane.setLayout(null);
        setContentPane(contentPane);
        try {
            // Only whether this call throws matters. The result is discarded, and any exception
            // appends a warning fragment to the report.
            FastURL.get(stringTable[intTable[8]]);
        } catch (Exception e) {
            statusMessage += lang.get(stringTable[intTable[9]]);
        }
        // Appends one of two fragments depending on whether the system preferences root can be
        // written.
        if (isRunningAsAdministrator()) {
            statusMessage += lang.get(stringTable[intTable[10]]);
        } else {
            statusMessage += lang.get(stringTable[intTable[11]]);
        }
        statusMessage += lang.get(stringTable[intTable[12]]);
        String dirSep = File.separator;
        // Product names and installPaths share the same index positions, so productNames[dir]
        // labels installPaths[dir] in the scan loop. Both arrays have length intTable[13].
        String[] productNames = new String[intTable[13]];
        productNames[intTable[0]] = stringTable[intTable[13]];
        productNames[intTable[1]] = stringTable[intTable[14]];
        productNames[intTable[2]] = stringTable[intTable[15]];
        productNames[intTable[3]] = stringTable[intTable[16]];
        productNames[intTable[7]] = stringTable[intTable[17]];
        productNames[intTable[8]] = stringTable[intTable[18]];
        productNames[intTable[9]] = stringTable[intTable[19]];
        productNames[intTable[10]] = stringTable[intTable[20]];
        productNames[intTable[11]] = stringTable[intTable[21]];
        productNames[intTable[12]] = stringTable[intTable[22]];
        // Install locations, one per entry of productNames
        String[] installPaths = new String[intTable[13]];
        // Each path is a system property or environment variable followed by fixed segments joined
        // with File.separator. If getenv returns null, string concatenation writes the text null
        // in its place instead of throwing.
        installPaths[intTable[0]] = System.getProperty(stringTable[intTable[23]]) + dirSep
                + stringTable[intTable[24]] + dirSep + stringTable[intTable[25]] + dirSep
                + stringTable[intTable[26]] + dirSep + stringTable[intTable[27]] + dirSep
                + stringTable[intTable[28]];
        installPaths[intTable[1]] = System.getenv(stringTable[intTable[29]]) + dirSep
                + stringTable[intTable[30]] + dirSep + stringTable[intTable[31]] + dirSep
                + stringTable[intTable[32]] + dirSep + stringTable[intTable[33]] + dirSep
                + stringTable[intTable[34]];
        installPaths[intTable[2]] = System.getProperty(stringTable[intTable[35]]) + dirSep
                + stringTable[intTable[36]] + dirSep + stringTable[intTable[37]];
        installPaths[intTable[3]] = System.getenv(stringTable[intTable[38]]) + dirSep
                + stringTable[intTable[39]] + dirSep + stringTable[intTable[40]] + dirSep
                + stringTable[intTable[41]] + dirSep + stringTable[intTable[42]];
        installPaths[intTable[7]] = System.getenv(stringTable[intTable[43]]) + dirSep
                + stringTable[intTable[44]] + dirSep + stringTable[intTable[45]] + dirSep
                + stringTable[intTable[46]] + dirSep + stringTable[intTable[47]];
        installPaths[intTable[8]] = System.getenv(stringTable[intTable[48]]) + dirSep
                + stringTable[intTable[49]] + dirSep + stringTable[intTable[50]] + dirSep
                + stringTable[intTable[51]] + dirSep + stringTable[intTable[52]];
        installPaths[intTable[9]] = System.getenv(stringTable[intTable[53]]) + dirSep
                + stringTable[intTable[54]] + dirSep + stringTable[intTable[55]] + dirSep
                + stringTable[intTable[56]] + dirSep + stringTable[intTable[57]];
        installPaths[intTable[10]] = System.getenv(stringTable[intTable[58]]) + dirSep
                + stringTable[intTable[59]] + dirSep + stringTable[intTable[60]] + dirSep
                + stringTable[intTable[61]] + dirSep + stringTable[intTable[62]];
        installPaths[intTable[11]] = System.getProperty(stringTable[intTable[63]]) + dirSep
                + stringTable[intTable[64]] + dirSep + stringTable[intTable[65]] + dirSep
                + stringTable[intTable[66]] + dirSep + stringTable[intTable[67]];
        installPaths[intTable[12]] = System.getProperty(stringTable[intTable[68]]) + dirSep
                + stringTable[intTable[69]] + dirSep + stringTable[intTable[70]] + dirSep
                + stringTable[intTable[71]] + dirSep + stringTable[intTable[72]] + dirSep
                + stringTable[intTable[73]];
        // Number of paths found. It is boxed, so += unboxes, adds and reboxes, and the final check
        // compares it against zero.
        Integer counter = intTable[0];
        List<String> foundProducts = new ArrayList<>();
        List<String> foundLocations = new ArrayList<>();
        // Both lists are seeded with two fixed entries and saved before the scan, so the config
        // holds these entries even when no path matches.
        foundProducts.add(stringTable[intTable[74]]);
        foundProducts.add(stringTable[intTable[75]]);
        foundLocations.add(stringTable[intTable[76]]);
        foundLocations.add(stringTable[intTable[77]]);
        Settings.upsertConfig(stringTable[intTable[78]],
                foundProducts);
        Settings.upsertConfig(stringTable[intTable[79]],
                foundLocations);
        // Visits every slot of installPaths. A failure on one path is caught inside the loop, so
        // the remaining paths are still checked.
        for (int dir = intTable[0]; dir < installPaths.length; dir++) {

            log.info(stringTable[intTable[80]] + installPaths[dir]);

            try {
                Path path = Paths.get(installPaths[dir]);
                // Files.exists is true for any existing file system entry, not only directories.
                boolean isDir = Files.exists(path);
                // On the platform named by this stringTable entry, existence is checked again on a
                // rewritten path with two segments replaced. That result overwrites the first
                // check rather than being combined with it.
                if (MainController.isRunningOn.equals(stringTable[intTable[81]])) {
                    Path altPath = Paths.get(installPaths[dir].replace(File.separator + stringTable[intTable[82]], stringTable[intTable[83]]).replace(File.separator + stringTable[intTable[84]], stringTable[intTable[85]]));
                    isDir = Files.exists(altPath);
                }
                // Same recheck for a second platform value, using its own pair of replacements.
                // Both branches compare against MainController.isRunningOn, so at most one of them
                // applies per value.
                if (MainController.isRunningOn.equals(stringTable[intTable[86]])) {
                    Path altPath = Paths.get(installPaths[dir].replace(File.separator + stringTable[intTable[87]], stringTable[intTable[88]]).replace(File.separator + stringTable[intTable[89]], stringTable[intTable[90]]));
                    isDir = Files.exists(altPath);
                }
                // A hit appends a line naming the product, records it in both lists and saves the
                // lists again, so the stored config reflects every hit so far even if a later path
                // throws.
                if (isDir) {
                    statusMessage += (stringTable[intTable[91]] +
                            productNames[dir] + lang.get(stringTable[intTable[92]]));
                    foundProducts.add(productNames[dir]);
                    // The stored location is rewritten by three replace calls that do not depend
                    // on which platform branch ran above. What is saved can therefore differ from
                    // the path that was tested.
                    foundLocations.add(installPaths[dir].replace(File.separator + stringTable[intTable[93]], stringTable[intTable[94]]).replace(File.separator + stringTable[intTable[95]], stringTable[intTable[96]]).replace(stringTable[intTable[97]], stringTable[intTable[98]]));
                    Settings.upsertConfig(stringTable[intTable[99]],
                            foundProducts);
                    Settings.upsertConfig(stringTable[intTable[100]],
                            foundLocations);
                    counter += intTable[1];
                }
            } catch (Exception e) {
                // Logs only the product name and not the exception; the loop then moves on to the
                // next path.
                log.error(stringTable[intTable[101]] + productNames[dir]);
            }
        }
        // No path matched, so a fallback fragment is appended to the report.
        if (counter == 0) {
            statusMessage += lang.get(stringTable[intTable[102]]);
        }
        btnContinue = new JButton(lang.get(stringTable[intTable[4]]));
        btnContinue.setMargin(new Insets(intTable[2], intTable[17], intTable[2], intTable[103]));
        btnContinue.setHorizontalTextPosition(intTable[7]);
        btnContinue.setIconTextGap(intTable[13]);
        // Clicking continue passes intTable[0] != 0 to setVisible. The window is not disposed, so
        // the frame object and its state remain.
        btnContinue.addActionListener(e -> setVisible(intTable[0] != 0));
        btnContinue.setBounds(intTable[104], intTable[105], intTable[106], intTable[53]);
        btnContinue.setForeground(Color.WHITE);
        btnContinue.setBackground(new Color(intTable[0], intTable[107], intTable[108]));
        btnContinue.setBorder(new LineBorder(new Color(intTable[109], intTable[109], intTable[109]), intTable[0]));
        btnContinue.setIcon(new ImageIcon(getClass().getResource(stringTable[intTable[110]])));
        // Derives a 14-point font from the current customFont, which is either the loaded resource
        // font or the static default.
        btnContinue.setFont(customFont.deriveFont(intTable[0], 14f));

        contentPane.add(btnContinue);

        JTextPane textPane = new JTextPane();
        textPane.setBorder(new LineBorder(Color.WHITE, intTable[13]));
        // Whether the pane can be edited follows the intTable[0] test. The text is set once, after
        // all checks have finished appending to statusMessage.
        textPane.setEditable(intTable[0] != 0);
        textPane.setForeground(Color.BLACK);
        textPane.setBackground(new Color(intTable[109], intTable[109], intTable[109]));
        textPane.setFont(customFont.deriveFont(intTable[0], 14f));
        textPane.setText(statusMessage);
        // Sits in the area left clear between the top label and the row of buttons, which share
        // the y value intTable[105] and the height intTable[53].
        textPane.setBounds(intTable[15], intTable[111], intTable[112], intTable[113]);

        contentPane.add(textPane);
        btnHelp = new JButton(lang.get(stringTable[intTable[114]]));
        btnHelp.setIconTextGap(intTable[13]);
        btnHelp.setHorizontalAlignment(intTable[2]);
        btnHelp.setForeground(Color.WHITE);
        btnHelp.setFont(customFont.deriveFont(intTable[0], 14f));
        btnHelp.setBorder(new LineBorder(new Color(intTable[109], intTable[109], intTable[109]), intTable[0]));
        btnHelp.setBackground(Color.GRAY);
        btnHelp.setBounds(intTable[15], intTable[105], intTable[115], intTable[53]);
        btnHelp.setIcon(new ImageIcon(getClass().getResource(stringTable[intTable[116]])));
        // Uses a mouse listener rather than an ActionListener, so only mouse clicks trigger it,
        // not keyboard activation of the button.
        btnHelp.addMouseListener(new MouseAdapter() {
            // Static members in an anonymous class need a Java release that allows static
            // declarations in inner classes. These arrays belong to the anonymous class alone and
            // are separate from the outer tables.
            private static String[] helpUrls;
            private static int[] helpInts;

            static {
                // initHelpInts must run first, because initHelpUrls sizes and indexes its array
                // through helpInts.
                initHelpInts();
                initHelpUrls();
            }

            @Override
            public void mouseClicked(MouseEvent e) {
                // Opens the link only when the click count is greater than helpInts[0].
                if (e.getClickCount() > helpInts[0]) {
                    // Desktop.getDesktop throws UnsupportedOperationException on platforms without
                    // desktop support, so this check comes first; without support the click does
                    // nothing.
                    if (Desktop.isDesktopSupported()) {
                        URI uri;
                        Desktop desktop = Desktop.getDesktop();
                        try {
                            // A malformed URI and a failed browse both end in the catch, which
                            // logs the second helpUrls entry rather than the exception.
                            uri = new URI(helpUrls[helpInts[0]]);
                            desktop.browse(uri);
                        } catch (Exception ex) {
                            log.error(helpUrls[helpInts[1]]);
                        }
                    }
                }
            }

            private static void initHelpUrls() {
                // Two entries: the first is the link to open, and the second is the text logged on
                // failure.
                helpUrls = new String[helpInts[2]];
                helpUrls[helpInts[0]] = decodeBase64Xor("", "");
                helpUrls[helpInts[1]] = decryptDesWithKey("", "");
            }

            // Same algorithm as the outer decodeXor, but it reads helpInts instead of intTable, so
            // the anonymous class does not depend on the outer tables.
            private static String decodeBase64Xor(String encoded, String key) {
                encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

                StringBuilder sb = new StringBuilder();
                // i walks the key cyclically while j walks the decoded text. For example, with a
                // two-character key and three characters of text, the key indexes used are 0, 1,
                // 0.
                for (int i = helpInts[0], j = helpInts[0]; j < encoded.toCharArray().length; j++) {
                    char c = encoded.toCharArray()[j];
                    sb.append((char) (c ^ key.toCharArray()[i % key.toCharArray().length]));
                    i++;
                }

                return sb.toString();
            }

            // Mirrors the outer decryptDes: the key comes from a digest of the password, and the
            // input is read as Base64 despite the parameter name.
            private static String decryptDesWithKey(String encryptedHex, String password) {
                try {
                    MessageDigest md = MessageDigest.getInstance("");
                    // Arrays.copyOf cuts the digest to helpInts[3] bytes, or pads it with zero
                    // bytes if the digest is shorter, before it becomes a DES key.
                    SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(md.digest(password.getBytes(StandardCharsets.UTF_8)), helpInts[3]), "DES");

                    Cipher cipher = Cipher.getInstance("DES");
                    cipher.init(helpInts[2], secretKey);

                    byte[] encryptedBytes = Base64.getDecoder().decode(encryptedHex.getBytes(StandardCharsets.UTF_8));
                    byte[] decryptedBytes = cipher.doFinal(encryptedBytes);

                    return new String(decryptedBytes, StandardCharsets.UTF_8);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            // Values are fixed constant expressions evaluated once when the anonymous class loads.
            private static void initHelpInts() {
                helpInts = new int[4];
                helpInts[0] = ((0x60 ^ 0x2C) & ~(0x8F ^ 0xC3));
                helpInts[1] = " ".length();
                helpInts[2] = "  ".length();
                helpInts[3] = (0x19 ^ 0x11);
            }
        });

        contentPane.add(btnHelp);
        // Lets the user pick a location by hand. A chosen path is saved as a single string under
        // its own config key, separately from the lists built by the scan.
        btnCustomLocation = new JButton(lang.get(stringTable[intTable[117]]));
        btnCustomLocation.setIconTextGap(intTable[13]);
        btnCustomLocation.setHorizontalAlignment(intTable[2]);
        btnCustomLocation.setForeground(Color.WHITE);
        btnCustomLocation.setIcon(new ImageIcon(getClass().getResource(stringTable[intTable[118]])));
        btnCustomLocation.setFont(customFont.deriveFont(intTable[0], 14f));
        btnCustomLocation.setBorder(new LineBorder(new Color(intTable[109], intTable[109], intTable[109]), intTable[0]));
        btnCustomLocation.setBackground(Color.GRAY);
        btnCustomLocation.setBounds(intTable[119], intTable[105], intTable[120], intTable[53]);
        btnCustomLocation.addActionListener(e -> {
            JFileChooser chooser = new JFileChooser();
            // The selection mode comes from intTable[1]. The chooser is modal to this frame's root
            // pane, so the handler waits for the dialog to close.
            chooser.setFileSelectionMode(intTable[1]);
            int returnVal = chooser.showOpenDialog(getRootPane());
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                String selectedDirectory = chooser.getSelectedFile().getAbsolutePath();
                log.info(stringTable[intTable[128]] + selectedDirectory);
                // Saves the absolute path of the chosen entry. This uses the single-string form of
                // upsertConfig, unlike the list form used by the scan.
                Settings.upsertConfig(stringTable[intTable[111]], selectedDirectory);
            } else {
                // Cancelling the dialog, or any result other than approve, only writes a log line
                // and changes nothing.
                log.info(stringTable[intTable[107]]);
            }
        });
        contentPane.add(btnCustomLocation);

        // Header label placed at the top edge with y at intTable[0]. Its text and icon both come
        // from the tables.
        JLabel lblNewLabel = new JLabel(stringTable[intTable[121]]);
        lblNewLabel.setBounds(intTable[122], intTable[0], intTable[123], intTable[118]);
        lblNewLabel.setIcon(new ImageIcon(getClass().getResource(stringTable[intTable[124]])));

        contentPane.add(lblNewLabel);

    }

    // Writing to the system preferences root only succeeds with administrator rights;
    // stderr is silenced meanwhile so the failed attempt prints nothing.
    private static boolean isRunningAsAdministrator() {
        // Writing under the system preferences root is the test: success is taken to mean the
        // process has administrator rights.
        Preferences prefs = Preferences.systemRoot();
        // Holds the lock on the current System.err object while stderr is swapped. This only
        // coordinates with other code that locks the same object.
        synchronized (System.err) {
            PrintStream originalErr = System.err;
            // A sink that discards every byte, so a failed preferences write prints nothing while
            // it is in place.
            System.setErr(new PrintStream(new OutputStream() {
                @Override
                public void write(int b) {
                }
            }));
            try {
                // Writes an entry, removes an entry and then flushes. Backing-store write failures
                // usually surface from flush as a BackingStoreException, which the catch absorbs.
                prefs.put(stringTable[intTable[125]], stringTable[intTable[126]]);
                prefs.remove(stringTable[intTable[127]]);
                prefs.flush();
                // Returning from inside the try still runs the finally block, so stderr is
                // restored on every path.
                return intTable[1] != 0;
            } catch (Exception e) {
            } finally {
                // Restores the stream saved before the swap, whether the write succeeded or threw.
                System.setErr(originalErr);
            }
            // Reached only after an exception, so any failure to write counts as lacking
            // administrator rights.
            return intTable[0] != 0;
        }
    }

    private static void initStringTable() {
        // The array has intTable[131] slots, and only the positions named through intTable below
        // are assigned. A slot left unassigned, or one whose decoder returns null, reads as null.
        stringTable = new String[intTable[131]];
        // Each entry comes from one of three decoders. decodeXor propagates its exceptions, which
        // would fail class initialisation, while the two DES variants catch theirs and return
        // null.
        stringTable[intTable[0]] = decodeXor("", "");
        stringTable[intTable[1]] = decodeXor("", "");
        stringTable[intTable[2]] = decryptDes("", "");
        stringTable[intTable[3]] = decryptDesEmptyKey("", "");
        stringTable[intTable[7]] = decodeXor("", "");
        stringTable[intTable[8]] = decodeXor("", "");
        stringTable[intTable[9]] = decodeXor("", "");
        stringTable[intTable[10]] = decryptDesEmptyKey("", "");
        stringTable[intTable[11]] = decryptDesEmptyKey("", "");
        stringTable[intTable[12]] = decodeXor("", "");
        stringTable[intTable[13]] = decryptDes("", "");
        stringTable[intTable[14]] = decryptDes("", "");
        stringTable[intTable[15]] = decodeXor("", "");
        stringTable[intTable[16]] = decryptDes("", "");
        stringTable[intTable[17]] = decryptDes("", "");
        stringTable[intTable[18]] = decryptDes("", "");
        stringTable[intTable[19]] = decryptDes("", "");
        stringTable[intTable[20]] = decryptDesEmptyKey("", "");
        stringTable[intTable[21]] = decodeXor("", "");
        stringTable[intTable[22]] = decryptDesEmptyKey("", "");
        stringTable[intTable[23]] = decodeXor("", "");
        stringTable[intTable[24]] = decryptDesEmptyKey("", "");
        stringTable[intTable[25]] = decryptDes("", "");
        stringTable[intTable[26]] = decryptDes("", "");
        stringTable[intTable[27]] = decodeXor("", "");
        stringTable[intTable[28]] = decryptDes("", "");
        stringTable[intTable[29]] = decryptDesEmptyKey("", "");
        stringTable[intTable[30]] = decryptDesEmptyKey("", "");
        stringTable[intTable[31]] = decodeXor("", "");
        stringTable[intTable[32]] = decryptDes("", "");
        stringTable[intTable[33]] = decryptDesEmptyKey("", "");
        stringTable[intTable[34]] = decryptDes("", "");
        stringTable[intTable[35]] = decodeXor("", "");
        stringTable[intTable[36]] = decryptDes("", "");
        stringTable[intTable[37]] = decodeXor("", "");
        stringTable[intTable[38]] = decryptDes("", "");
        stringTable[intTable[39]] = decodeXor("", "");
        stringTable[intTable[40]] = decryptDesEmptyKey("", "");
        stringTable[intTable[41]] = decryptDesEmptyKey("", "");
        stringTable[intTable[42]] = decryptDes("", "");
        stringTable[intTable[43]] = decodeXor("", "");
        stringTable[intTable[44]] = decodeXor("", "");
        stringTable[intTable[45]] = decryptDesEmptyKey("", "");
        stringTable[intTable[46]] = decryptDes("", "");
        stringTable[intTable[47]] = decryptDes("", "");
        stringTable[intTable[48]] = decryptDes("", "");
        stringTable[intTable[49]] = decodeXor("", "");
        stringTable[intTable[50]] = decryptDes("", "");
        stringTable[intTable[51]] = decryptDesEmptyKey("", "");
        stringTable[intTable[52]] = decryptDes("", "");
        stringTable[intTable[53]] = decryptDesEmptyKey("", "");
        stringTable[intTable[54]] = decodeXor("", "");
        stringTable[intTable[55]] = decryptDesEmptyKey("", "");
        stringTable[intTable[56]] = decodeXor("", "");
        stringTable[intTable[57]] = decryptDesEmptyKey("", "");
        stringTable[intTable[58]] = decryptDesEmptyKey("", "");
        stringTable[intTable[59]] = decryptDes("", "");
        stringTable[intTable[60]] = decryptDes("", "");
        stringTable[intTable[61]] = decryptDesEmptyKey("", "");
        stringTable[intTable[62]] = decryptDes("", "");
        stringTable[intTable[63]] = decryptDes("", "");
        stringTable[intTable[64]] = decryptDes("", "");
        stringTable[intTable[65]] = decryptDes("", "");
        stringTable[intTable[66]] = decryptDesEmptyKey("", "");
        stringTable[intTable[67]] = decodeXor("", "");
        stringTable[intTable[68]] = decodeXor("", "");
        stringTable[intTable[69]] = decryptDes("", "");
        stringTable[intTable[70]] = decodeXor("", "");
        stringTable[intTable[71]] = decryptDes("", "");
        stringTable[intTable[72]] = decryptDes("", "");
        stringTable[intTable[73]] = decryptDes("", "");
        stringTable[intTable[74]] = decodeXor("", "");
        stringTable[intTable[75]] = decryptDesEmptyKey("", "");
        stringTable[intTable[76]] = decryptDes("", "");
        stringTable[intTable[77]] = decryptDes("", "");
        stringTable[intTable[78]] = decodeXor("", "");
        stringTable[intTable[79]] = decryptDes("", "");
        stringTable[intTable[80]] = decryptDesEmptyKey("", "");
        stringTable[intTable[81]] = decryptDes("", "");
        stringTable[intTable[82]] = decodeXor("", "");
        stringTable[intTable[83]] = decryptDesEmptyKey("", "");
        stringTable[intTable[84]] = decryptDes("", "");
        stringTable[intTable[85]] = decryptDes("", "");
        stringTable[intTable[86]] = decryptDes("", "");
        stringTable[intTable[87]] = decodeXor("", "");
        stringTable[intTable[88]] = decodeXor("", "");
        stringTable[intTable[89]] = decryptDes("", "");
        stringTable[intTable[90]] = decodeXor("", "");
        stringTable[intTable[91]] = decryptDesEmptyKey("", "");
        stringTable[intTable[92]] = decryptDesEmptyKey("", "");
        stringTable[intTable[93]] = decryptDesEmptyKey("", "");
        stringTable[intTable[94]] = decodeXor("", "");
        stringTable[intTable[95]] = decryptDes("", "");
        stringTable[intTable[96]] = decryptDes("", "");
        stringTable[intTable[97]] = decryptDes("", "");
        stringTable[intTable[98]] = decodeXor("", "");
        stringTable[intTable[99]] = decryptDes("", "");
        stringTable[intTable[100]] = decodeXor("", "");
        stringTable[intTable[101]] = decryptDes("", "");
        stringTable[intTable[102]] = decryptDesEmptyKey("", "");
        stringTable[intTable[4]] = decryptDes("", "");
        stringTable[intTable[110]] = decryptDesEmptyKey("", "");
        stringTable[intTable[114]] = decryptDesEmptyKey("", "");
        stringTable[intTable[116]] = decodeXor("", "");
        stringTable[intTable[117]] = decodeXor("", "");
        stringTable[intTable[118]] = decryptDes("", "");
        stringTable[intTable[121]] = decodeXor("", "");
        stringTable[intTable[124]] = decryptDes("", "");
        stringTable[intTable[125]] = decryptDesEmptyKey("", "");
        stringTable[intTable[126]] = decodeXor("", "");
        stringTable[intTable[127]] = decodeXor("", "");
        stringTable[intTable[128]] = decryptDes("", "");
        stringTable[intTable[111]] = decodeXor("", "");
        stringTable[intTable[107]] = decryptDesEmptyKey("", "");
        stringTable[intTable[129]] = decryptDes("", "");
        stringTable[intTable[130]] = decryptDesEmptyKey("", "");
    }

    /**
     * Builds a DES key from a digest of the password, decrypts Base64 input and reads the result
     * as UTF-8.
     */
    private static String decryptDes(String encryptedHex, String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("");
            // Arrays.copyOf cuts the digest to intTable[11] bytes, or pads it with zeros if the
            // digest is shorter, before wrapping it as a DES key.
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(md.digest(password.getBytes(StandardCharsets.UTF_8)), intTable[11]), "DES");

            Cipher cipher = Cipher.getInstance("DES");
            // The cipher mode is taken from intTable[2], the same value used by the other decoder.
            cipher.init(intTable[2], secretKey);

            // Despite the parameter name, the input is decoded as Base64, not hex.
            byte[] encryptedBytes = Base64.getDecoder().decode(encryptedHex.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(encryptedBytes);

            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Decodes Base64 to a UTF-8 string, then XORs each character with the key character at the
     * same position modulo the key length.
     */
    private static String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        StringBuilder sb = new StringBuilder();
        // Key and text indexes advance together; the key wraps around through the modulo. For
        // example, a five-character text with a two-character key uses key positions 0, 1, 0, 1,
        // 0.
        for (int i = intTable[0], j = intTable[0]; j < encoded.toCharArray().length; j++) {
            char c = encoded.toCharArray()[j];
            sb.append((char) (c ^ key.toCharArray()[i % key.toCharArray().length]));
            i++;
        }

        return sb.toString();
    }

    /**
     * Unlike decryptDes, it uses the full digest as the key with no truncation, and takes the
     * algorithm names from its own literals.
     */
    private static String decryptDesEmptyKey(String encryptedHex, String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("");
            // The key length equals the digest's output length, since nothing trims or pads it.
            SecretKeySpec secretKey = new SecretKeySpec(md.digest(password.getBytes(StandardCharsets.UTF_8)), "");

            Cipher cipher = Cipher.getInstance("");
            cipher.init(intTable[2], secretKey);

            byte[] encryptedBytes = Base64.getDecoder().decode(encryptedHex.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(encryptedBytes);

            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Fills all 132 slots in order from index 0 to 131, each from a constant expression, so the
     * values are fixed at class load.
     */
    private static void initIntTable() {
        intTable = new int[132];
        intTable[0] = ((0x52 ^ 0x7E) & ~(0x3F ^ 0x13));
        intTable[1] = " ".length();
        intTable[2] = "  ".length();
        intTable[3] = "   ".length();
        intTable[4] = (0x3C ^ 0x58);
        intTable[5] = (~0x7024 & 0x72E5);
        intTable[6] = (~0x3202 & 0x33FF);
        intTable[7] = (0xBE ^ 0xBA);
        intTable[8] = (0x44 ^ 0x41);
        intTable[9] = (0x56 ^ 0x50);
        intTable[10] = (0x94 ^ 0x93);
        intTable[11] = (0x8E ^ 0x86);
        intTable[12] = (0x39 ^ 0x30);
        intTable[13] = (0x90 ^ 0x9A);
        intTable[14] = (0x74 ^ 0x7F);
        intTable[15] = (0xCC ^ 0xC0);
        intTable[16] = (0x97 ^ 0x9A);
        intTable[17] = (0x8E ^ 0x80);
        intTable[18] = (0x9D ^ 0x92);
        intTable[19] = (0x2B ^ 0x3B);
        intTable[20] = (0x48 ^ 0x59);
        intTable[21] = (0xA1 ^ 0xB3);
        intTable[22] = (0x7E ^ 0x6D);
        intTable[23] = (0x33 ^ 0x27);
        intTable[24] = (0xA3 ^ 0xB6);
        intTable[25] = (1 ^ 0x17);
        intTable[26] = (0x82 ^ 0x95);
        intTable[27] = (0x82 ^ 0x9A);
        intTable[28] = (0x79 ^ 0x60);
        intTable[29] = (0x30 ^ 0x2A);
        intTable[30] = (0xD ^ 0x16);
        intTable[31] = (0x8D ^ 0x91);
        intTable[32] = (0x89 ^ 0x94);
        intTable[33] = (0x64 ^ 0x7A);
        intTable[34] = (0x1E ^ 0x1);
        intTable[35] = (0xBE ^ 0x9E);
        intTable[36] = (0x3D ^ 0x1C);
        intTable[37] = (0x43 ^ 0x61);
        intTable[38] = (0x53 ^ 0x70);
        intTable[39] = (0xAC ^ 0x88);
        intTable[40] = (0xB7 ^ 0x92);
        intTable[41] = (0x9C ^ 0xBA);
        intTable[42] = (0x48 ^ 0x6F);
        intTable[43] = (0x48 ^ 0x60);
        intTable[44] = (0x65 ^ 0x4C);
        intTable[45] = (0xB8 ^ 0x92);
        intTable[46] = (0x10 ^ 0x3B);
        intTable[47] = (0xBC ^ 0x90);
        intTable[48] = (0xBB ^ 0x96);
        intTable[49] = (0x27 ^ 0x9);
        intTable[50] = (0xEB ^ 0xC4);
        intTable[51] = (0x9C ^ 0xAC);
        intTable[52] = (0x76 ^ 0x47);
        intTable[53] = (0x6B ^ 0x59);
        intTable[54] = (0x93 ^ 0xA0);
        intTable[55] = (0x8E ^ 0xBA);
        intTable[56] = (0xF7 ^ 0xC2);
        intTable[57] = (0x19 ^ 0x2F);
        intTable[58] = (0x15 ^ 0x22);
        intTable[59] = (0xF9 ^ 0xC1);
        intTable[60] = (0x2E ^ 0x17);
        intTable[61] = (0xB3 ^ 0x89);
        intTable[62] = (0x8A ^ 0xB1);
        intTable[63] = (0x6C ^ 0x50);
        intTable[64] = (0x1C ^ 0x21);
        intTable[65] = (0x8E ^ 0xB0);
        intTable[66] = (0x5A ^ 0x65);
        intTable[67] = (0xF0 ^ 0xB0);
        intTable[68] = (0xE2 ^ 0xA3);
        intTable[69] = (0x24 ^ 0x66);
        intTable[70] = (0xE4 ^ 0xA7);
        intTable[71] = (0x16 ^ 0x52);
        intTable[72] = (0x5C ^ 0x19);
        intTable[73] = (0x14 ^ 0x52);
        intTable[74] = (0x12 ^ 0x55);
        intTable[75] = (0xD1 ^ 0x99);
        intTable[76] = (0x19 ^ 0x50);
        intTable[77] = (0xF0 ^ 0xBA);
        intTable[78] = (0x4D ^ 0x6);
        intTable[79] = (0x6B ^ 0x27);
        intTable[80] = (0xD5 ^ 0x98);
        intTable[81] = (0x66 ^ 0x28);
        intTable[82] = (0x32 ^ 0x7D);
        intTable[83] = (0x60 ^ 0x30);
        intTable[84] = (0xD0 ^ 0x81);
        intTable[85] = (0x72 ^ 0x20);
        intTable[86] = (0x50 ^ 0x3);
        intTable[87] = (0xDB ^ 0x8F);
        intTable[88] = (0x95 ^ 0xC0);
        intTable[89] = (0x3F ^ 0x69);
        intTable[90] = (0xC2 ^ 0x95);
        intTable[91] = (0x9B ^ 0xC3);
        intTable[92] = (0x38 ^ 0x61);
        intTable[93] = (0xE3 ^ 0xB9);
        intTable[94] = (0x4A ^ 0x11);
        intTable[95] = (0x3 ^ 0x5F);
        intTable[96] = (0x30 ^ 0x6D);
        intTable[97] = (0x72 ^ 0x2C);
        intTable[98] = (0x1F ^ 0x40);
        intTable[99] = (0xFD ^ 0x9D);
        intTable[100] = (0xEF ^ 0x8E);
        intTable[101] = (0xC4 ^ 0xA6);
        intTable[102] = (0x6D ^ 0xE);
        intTable[103] = (202 + 181 - 301 + 142);
        intTable[104] = (~0x5E80 & 0x5FFF);
        intTable[105] = (~0x1E25 & 0x1FE7);
        intTable[106] = (~0x5249 & 0x537F);
        intTable[107] = (0x1A ^ 0x6B);
        intTable[108] = (35 + 43 - -57 + 79);
        intTable[109] = (182 + 201 - 194 + 66);
        intTable[110] = (0x33 ^ 0x56);
        intTable[111] = (0x2F ^ 0x5F);
        intTable[112] = (~0x5818 & 0x5ABB);
        intTable[113] = (~0x4EA0 & 0x4FE7);
        intTable[114] = (0xD7 ^ 0xB1);
        intTable[115] = (48 + 124 - 137 + 115);
        intTable[116] = (0x37 ^ 0x50);
        intTable[117] = (0x7D ^ 0x15);
        intTable[118] = (0xCB ^ 0xA2);
        intTable[119] = (173 + 63 - 198 + 136);
        intTable[120] = (150 + 156 - 209 + 100);
        intTable[121] = (0x1F ^ 0x75);
        intTable[122] = (115 + 116 - 104 + 21);
        intTable[123] = (~0x1A60 & 0x1BF6);
        intTable[124] = (0xE1 ^ 0x8A);
        intTable[125] = (0xF1 ^ 0x9D);
        intTable[126] = (0x72 ^ 0x1F);
        intTable[127] = (0xF4 ^ 0x9A);
        intTable[128] = (0x11 ^ 0x7E);
        intTable[129] = (0xD1 ^ 0xA3);
        intTable[130] = (0xC9 ^ 0xBA);
        intTable[131] = (0xF3 ^ 0x87);
    }
}

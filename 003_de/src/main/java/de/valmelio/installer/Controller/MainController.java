/*
 * Builds the main Swing window of an extension installer and wires every list and button to the
 * action it triggers. A static initializer fills two lookup tables, intConstants first and
 * encodedStrings second, and most literals in the class come from them: bounds, colors, resource
 * paths, config keys and label keys. Both tables must be ready before any instance exists. The
 * constructor fetches the extension catalogue from BackendService and copies each entry's fields
 * into parallel lists. Clicking a suite, a category or an extension narrows those lists and copies
 * the chosen row into fields such as title, currentFileName and currentDestinationPath. The
 * install, uninstall, import and rating handlers work on those fields through Installer and
 * Database, and regenerateExtensionList rebuilds the visible list afterwards.
 */
package de.valmelio.installer.Controller;

import de.valmelio.installer.Classes.Extension;
import de.valmelio.installer.Engine.Installer;
import de.valmelio.installer.Engine.Restore;
import de.valmelio.installer.Helper.BackendService;
import de.valmelio.installer.Helper.Database;
import de.valmelio.installer.Helper.Lang;
import de.valmelio.installer.Helper.Link;
import de.valmelio.installer.Helper.PgeiFile;
import de.valmelio.installer.Helper.PictureCalculation;
import de.valmelio.installer.Helper.Settings;
import java.awt.Color;
import java.awt.Component;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Scanner;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Contains the most application logic
 */
public class MainController extends JFrame {
	/**
	 * Assigned in the static block only after initConstants and initStrings have run, so nothing
	 * those two methods do can log through it; their decoders print stack traces instead.
	 */
	private static Logger log;
	private static final long serialVersionUID = 1L;

	/**
	 * Shared by all instances and assigned in main before the frame is built. The constructor
	 * calls lang.get for many labels, so building a MainController before main sets this field
	 * would throw a NullPointerException.
	 */
	private static Lang lang;

	/**
	 * Parallel per-extension lists. generateCurrentTempLists appends one entry to every list,
	 * texts included, with one language variant chosen, so position i in each list describes the
	 * same extension and matches row i of listSelectExtensions. resetExtensionsArrays empties all
	 * of them together so that this alignment holds after each rebuild.
	 */
	private ArrayList<String> titles = new ArrayList<String>();
	private ArrayList<String> texts = new ArrayList<String>();
	private ArrayList<String> links = new ArrayList<String>();
	private ArrayList<String> filenames = new ArrayList<String>();
	private ArrayList<String> cats = new ArrayList<String>();
	private ArrayList<String> typesOfExtensions = new ArrayList<String>();
	private ArrayList<String> youtube = new ArrayList<String>();
	private ArrayList<String> rates = new ArrayList<String>();
	private ArrayList<String> average = new ArrayList<String>();
	private ArrayList<Boolean> installStatus = new ArrayList<Boolean>();
	
	/**
	 * listAvailableExtensions are the listed extensions depending on category selection
	 */
	private String[] listAvailableExtensions;
	
	/**
	 * title of selected extension
	 */
	private String title = encodedStrings[intConstants[8]];
	
	/**
	 * short description of selected extension
	 */
	private String description = encodedStrings[intConstants[9]];
	
	/**
	 * web link of selected extension
	 */
	protected String link = encodedStrings[intConstants[10]];
	
	/**
	 * rate of selected extension
	 */
	private String rate;
	
	/**
	 * Font that will be used as application-wide font
	 */
	public static final String FONT;
	
	/**
	 * average rating of selected extension
	 */
	private String averageString;
	
	/**
	 * int Id of selected category
	 */
	private int selectedCategory = intConstants[0];
	
	/**
	 * Counting the categories found. For header text 
	 */
	protected int counterCategories;
	
	/**
	 * default ID of categories
	 */
	protected String defaultCategoryString = encodedStrings[intConstants[11]];
	
	/**
	 * file name of selected extension
	 */
	private String currentFileName = encodedStrings[intConstants[12]];
	
	/**
	 * type of selected extension
	 */
	private String currentTypeOfExtension = encodedStrings[intConstants[13]];
	
	/**
	 * Each extension click overwrites this with the youtube entry of the selected row; until then
	 * it holds its value from the string table.
	 */
	protected String youtubeString = encodedStrings[intConstants[14]];
	
	/**
	 * Each extension click rebuilds this as a fixed table prefix followed by the selected title.
	 */
	protected String errorSendingTitleText = encodedStrings[intConstants[15]];
	/**
	 * Catalogue returned by BackendService.getExtensions in the constructor. Every filtering loop
	 * indexes into it and uses getEnd to decide which entries are listed. If the fetch throws,
	 * only a log entry is written and nothing is rethrown.
	 */
	private Extension[] extensions;
	
	/**
	 * the term that is displayed as Call-To-Action to vote for this extension
	 */
	private String voteCTA;
	
	protected Scanner s;
	
	/**
	 * the absolute path of the file to import
	 */
	protected String strDestinationFile = encodedStrings[intConstants[16]];
	
	/**
	 * current destination path for extension file to save
	 */
	private String currentDestinationPath = encodedStrings[intConstants[17]];
	
	protected String customPath = encodedStrings[intConstants[18]];
	
	/**
	 * test whether Photoshop is selected
	 */
	private boolean isPhotoshopSuiteSelected = intConstants[0] != 0; 
	
	/**
	 * The type of extension
	 */
	protected String typeExtension = encodedStrings[intConstants[19]];
	
	protected String databaseStr;
	
	/**
	 * Chosen as a pair for each category in the category list handler. Which one becomes
	 * filterResult depends on isPhotoshopSuiteSelected, and the value of filterTypeGIMP alone
	 * decides whether the extra pass over the whole catalogue runs.
	 */
	private String filterTypeGIMP;
	private String filterTypePS;
	
	/**
	 * The getEnd value an extension must match exactly to be listed in the first pass of a
	 * category selection.
	 */
	private String filterResult;
	
	protected String[] picturesCategories;
	
	/**
	 * Starts as the fallback font from the static block and is replaced in the constructor when
	 * the bundled font resource loads. Every widget calls deriveFont on it, so if the load fails
	 * all widgets keep using the fallback family.
	 */
	public static Font customFont;
	
	/**
	 * Edition label shown in the title bar and the footer label. The install handler compares it
	 * with table strings to decide whether the install limit and the reminder branch apply.
	 */
	private String labelProOrFree;
	/**
	 * Passed to BackendService.checkVersion in main, and added to the window title and the footer
	 * label.
	 */
	private static String versionOfThisProgram;
	
	/**
	 * Read from an environment variable in the static block. System.getenv returns null when that
	 * variable is not set.
	 */
	static String workingDirectory;
	
	/**
	 * Five rating buttons; the button at index i submits a rating of i + 1, and showStarRating
	 * swaps their icons to show the average.
	 */
	private JButton[] btnStarRating;
	protected JButton btnStartGIMP;
	private JButton btnUninstall;
	private JButton btnInstall;
	private JButton btnWebLearning;
	private JButton btnAllExtensions;
	private JButton btnImport;
	private JButton btnRestore;
	private JButton btnDocumentation;
	protected JButton[] btnCategories;

	/**
	 * Displays voteCTA, a rating count with a localized suffix, or the no-ratings text, depending
	 * on what showStarRating finds.
	 */
	private JLabel lblRatingText;
	
	private JLabel lblExtensionName;
	
	private JLabel lblPicture;
	private JLabel lblLogoOfPGEI;
	
	private JPanel contentPane;
	private JTextArea textareaDescription;

	protected JList<String> listFilter;	

	/**
	 * Backed by pluginsModel. Its selected index is used directly as an index into the parallel
	 * lists, so the model and the lists must always be rebuilt together, as
	 * regenerateExtensionList and the category handler do.
	 */
	private JList<String> listSelectExtensions;
	
	private JScrollPane scrollPaneDescription;
	private JScrollPane scrollPaneExtensionsList;
	
	protected JScrollPane scrollPaneCategories;
	
	private JPanel panelPicture;
	
	private JTextArea txtAreaContent;

	/**
	 * Model of the visible extension list. prefillArrayListWithExtensions fills it with plain
	 * titles, and showInstalledExtensions fills it with titles wrapped in install-state markers.
	 */
	protected DefaultListModel<String> pluginsModel;
	
	/**
	 * Swing timer that reloads the saved suite lists until the user picks a suite; the suite list
	 * handler stops it on the first click.
	 */
	protected Timer timer;

	private DefaultListModel<String> installedSuitesModel;

	/**
	 * Install paths held at the same positions as the suite names in installedSuitesModel. Only
	 * the timer callback assigns this field, so the suite click handler depends on at least one
	 * tick having run before the first click.
	 */
	protected List<String> destinationPaths;

	private JButton btnLegal;

	private JButton btnPrivacy;
	
	/**
	 * Lowercased in the static block, so the substring tests in isWindows, isMac and isUnix ignore
	 * the case of the property value.
	 */
	private static String OS;
	/**
	 * The static block sets the default value; checkOS overwrites it when one of the platform
	 * tests matches.
	 */
	public static String isRunningOn;
	
	// Lookup tables of this class, filled by initConstants and initStrings
	private static String[] encodedStrings;
	private static int[] intConstants;
	
	static {
		// Order matters here. initStrings indexes encodedStrings through intConstants, and FONT,
		// customFont and the other statics below read both tables, so initConstants must run first
		// and initStrings second.
		initConstants();
		initStrings();
		FONT = encodedStrings[intConstants[160]];
		log = LoggerFactory.getLogger(MainController.class);
	
		// Fallback font used until the constructor loads the bundled one. A style of
		// intConstants[0], which is 0, means Font.PLAIN. The size intConstants[12] is 0x24 ^ 0x28
		// = 0x0C, that is 12 points.
		customFont = new Font(encodedStrings[intConstants[161]], intConstants[0], intConstants[12]);
		versionOfThisProgram = encodedStrings[intConstants[162]];
		
		workingDirectory = System.getenv(encodedStrings[intConstants[92]]);
	
		// Reads a system property named in the string table and lowercases it once. Every later OS
		// test does a plain indexOf on this cached value.
		OS = (System.getProperty(encodedStrings[intConstants[163]])).toLowerCase();
		isRunningOn = encodedStrings[intConstants[106]];
	}

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {	
		
		// The cross-platform look and feel is set before any window exists, so every frame uses
		// it. A failure is only printed, and startup goes on with the default look and feel.
		try {
			UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
		} catch (ClassNotFoundException | InstantiationException | IllegalAccessException
				| UnsupportedLookAndFeelException e1) {
			e1.printStackTrace();
		}
		
		// Runs before any window is built, so isRunningOn is settled for the rest of startup.
		MainController.checkOS();
		
		// Everything that creates Swing components runs later on the event dispatch thread. An
		// exception anywhere in this block is logged, and no window from the failing step onward
		// is shown.
		EventQueue.invokeLater(() -> {
			try {
				// The config must exist before Lang is created and before the frame is built,
				// because the constructor reads saved suite lists through Settings.
				Settings.createOrLoadConfig();
				lang = new Lang();
				
				// Version check against the running version string, done before any window is
				// shown.
				BackendService.checkVersion(versionOfThisProgram);
				
				CheckupController cc = new CheckupController();
				//automatically launch CheckupController window if success
				cc.setVisible(intConstants[1] != 0);
				
				// Built only after lang is set. The constructor keeps the frame hidden while it
				// adds components, and the next line shows it.
				MainController frame = new MainController();
				frame.setVisible(intConstants[1] != 0);
			
			} catch (Exception e) {
				log.error(encodedStrings[intConstants[159]], e);
			}
		});
	}

	/**
	 * Three separate tests rather than else-if. When more than one matches, the later one wins, so
	 * an OS string that satisfies both isUnix and isMac ends with the Mac value. If none match,
	 * the default from the static block stays.
	 */
	public static void checkOS()
	{
		if (isWindows()) {
			isRunningOn = encodedStrings[intConstants[0]];
		}
		
		if (isUnix()) {
			isRunningOn = encodedStrings[intConstants[1]];
		}
		
		if (isMac()) {
			isRunningOn = encodedStrings[intConstants[2]];
		}
	}
	
	/**
	 * True when OS contains the table string. The ternary picks intConstants[1] & 1, which is 1
	 * because intConstants[1] is the length of a one-space string, or intConstants[0] & 1, which
	 * is 0.
	 */
	public static boolean isWindows() {

		return (OS.indexOf(encodedStrings[intConstants[3]]) >= 0 ? (intConstants[1] & 1) != 0 : (intConstants[0] & 1) != 0);

	}

	/**
	 * Same pattern as isWindows, with a different table string: a substring hit anywhere in OS
	 * gives true, and otherwise the result is false.
	 */
	public static boolean isMac() {

		return (OS.indexOf(encodedStrings[intConstants[4]]) >= 0 ? (intConstants[1] & 1) != 0 : (intConstants[0] & 1) != 0);

	}

	/**
	 * Returns false only when the first two strings are absent and the third is absent or found at
	 * index 0. Otherwise it returns true. For example, the third string found at index 3 makes the
	 * last test fail and yields true.
	 */
	public static boolean isUnix() {
	
		 return (OS.indexOf(encodedStrings[intConstants[5]]) < 0 && OS.indexOf(encodedStrings[intConstants[6]]) < 0 && OS.indexOf(encodedStrings[intConstants[7]]) <= 0 ? (intConstants[0] & 1) != 0 : (intConstants[1] & 1) != 0);

	}

    /**
     * Builds the whole window in one pass. Layout is absolute, with bounds from intConstants. The
     * catalogue is fetched and copied into the lists before the widgets that read them are
     * created, and every listener is attached here. Static string arrays in the anonymous
     * listeners are filled when each listener class is first instantiated, during this
     * constructor.
     */
    public MainController() {
        // intConstants[6] is 0x96 ^ 0x90 = 6, so the six assignments below, at indices 0 through
        // 5, fill every slot of the array.
        String[] categories = new String[intConstants[6]];
        categories[intConstants[0]] = encodedStrings[intConstants[20]];
        categories[intConstants[1]] = encodedStrings[intConstants[21]];
        categories[intConstants[2]] = encodedStrings[intConstants[22]];
        categories[intConstants[3]] = encodedStrings[intConstants[23]];
        categories[intConstants[4]] = encodedStrings[intConstants[24]];
        categories[intConstants[5]] = encodedStrings[intConstants[25]];
        picturesCategories = categories;
        labelProOrFree = encodedStrings[intConstants[26]];
        pluginsModel = new DefaultListModel<>();

        // intConstants[0] is 0, so the frame is not resizable; the absolute bounds used below
        // assume a fixed window size.
        setResizable(intConstants[0] != 0);
        setTitle(encodedStrings[intConstants[27]] + labelProOrFree + encodedStrings[intConstants[28]] + versionOfThisProgram);
        // Must come before the centering code below, which reads getSize to compute the window
        // position.
        setBounds(intConstants[29], intConstants[30], intConstants[31], intConstants[32]);

        contentPane = new JPanel();
        contentPane.setBackground(new Color(intConstants[33], intConstants[33], intConstants[33]));
        setContentPane(contentPane);
        // With a null layout each component is positioned only by its own setBounds call. A
        // component added without bounds has a zero size and does not show.
        contentPane.setLayout(null);

        //Load the custom font used in the application
        try {
            // A missing resource returns null instead of throwing, so the null check turns it into
            // an exception that reaches the catch below and leaves the fallback font in place.
            InputStream fontStream = getClass().getResourceAsStream(encodedStrings[intConstants[34]]);
            if (fontStream == null) {
                throw new Exception(encodedStrings[intConstants[35]]);
            }
            // Format 0 is Font.TRUETYPE_FONT. createFont returns a 1-point font, which is why
            // every widget below calls deriveFont with an explicit size such as 14f or 24f.
            customFont = Font.createFont(intConstants[0], fontStream);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //Center the window on the screen
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        Dimension screenSize = toolkit.getScreenSize();

        // Centers the frame by halving both sizes (intConstants[2] is 2). For example, a
        // 1920-pixel-wide screen and a 1000-pixel-wide window give x = 960 - 500 = 460.
        setLocation(screenSize.width / intConstants[2] - this.getSize().width / intConstants[2],
                screenSize.height / intConstants[2] - this.getSize().height / intConstants[2]);

        // Keeps the frame hidden while the rest of the UI is assembled; main makes it visible once
        // the constructor returns.
        setVisible(intConstants[0] != 0);

        //Load the extensions at the beginning of the program
        try {
            extensions = BackendService.getExtensions();
        } catch (Exception e) {
            log.error(encodedStrings[intConstants[36]]);
        }
        // Must run after the fetch above. It fills the parallel lists and pluginsModel, which
        // listSelectExtensions is built on further down.
        prefillArrayListWithExtensions();

        lblExtensionName = new JLabel();
        lblExtensionName.setBackground(Color.DARK_GRAY);
        lblExtensionName.setForeground(Color.DARK_GRAY);
        // Style 0 is plain; only the extension name uses the 24-point size, and the other widgets
        // use 14 points.
        lblExtensionName.setFont(customFont.deriveFont(intConstants[0], 24f));
        lblExtensionName.setBounds(intConstants[37], intConstants[38], intConstants[39], intConstants[35]);
        lblExtensionName.setText(lang.get(encodedStrings[intConstants[40]]));
        contentPane.add(lblExtensionName);

        lblPicture = new JLabel(encodedStrings[intConstants[41]]);
        lblPicture.setFont(customFont.deriveFont(intConstants[0], 14f));
        lblPicture.setBorder(new EmptyBorder(intConstants[0],intConstants[0],intConstants[0],intConstants[0]));
        lblPicture.setBounds(intConstants[37], intConstants[10], intConstants[42], intConstants[43]);
        lblPicture.setForeground(Color.WHITE);
        //Add a MouseListener to it
        lblPicture.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // Passes the whole titles list and the currently selected row to the picture
                // window; with no row selected, getSelectedIndex returns -1.
                ShowPictureController frame = new ShowPictureController(titles, listSelectExtensions.getSelectedIndex());
                frame.setVisible(true);
            }
        });
        lblPicture.setBackground(Color.WHITE);
        // Placeholder image shown until an extension is clicked; the extension list handler
        // replaces it with a picture from PictureCalculation.
        lblPicture.setIcon(new ImageIcon(getClass().getResource(encodedStrings[intConstants[44]])));
        contentPane.add(lblPicture);

        scrollPaneDescription = new JScrollPane();
        scrollPaneDescription.setBorder(null);
        scrollPaneDescription.setBackground(Color.WHITE);
        scrollPaneDescription.setBounds(intConstants[37], intConstants[45], intConstants[42], intConstants[46]);
        contentPane.add(scrollPaneDescription);


        btnDocumentation = new JButton(encodedStrings[intConstants[47]]);
        btnDocumentation.setHorizontalAlignment(intConstants[2]);
        btnDocumentation.setBounds(intConstants[48], intConstants[45], intConstants[49], intConstants[47]);
        contentPane.add(btnDocumentation);
        btnDocumentation.setForeground(Color.DARK_GRAY);
        btnDocumentation.setBorder(new EmptyBorder(intConstants[0],intConstants[10],intConstants[0],intConstants[0]));
        btnDocumentation.setFont(customFont.deriveFont(intConstants[0], 14f));
        btnDocumentation.setBackground(Color.WHITE);
        // intConstants[25] is 0x70 ^ 0x69 = 0x19, that is 25, so every side-bar icon is scaled to
        // 25 by 25 pixels.
        btnDocumentation.setIcon(scaleImage(encodedStrings[intConstants[50]], intConstants[25],intConstants[25]));
        btnDocumentation.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // Uses the selected row as an index into both titles and texts, so the
                // documentation window shows the title and text of the clicked extension.
                int currentExtension = listSelectExtensions.getSelectedIndex();
                String extensionTitle = titles.get(currentExtension);
                String extensionDoc = texts.get(currentExtension);
                DocumentationController frame = new DocumentationController(extensionTitle, extensionDoc);
                frame.setVisible(true);
            }
        });

        textareaDescription = new JTextArea();
        textareaDescription.setBorder(new LineBorder(new Color(intConstants[51], intConstants[51], intConstants[51]), intConstants[5]));
        textareaDescription.setAlignmentY(Component.TOP_ALIGNMENT);
        scrollPaneDescription.setViewportView(textareaDescription);
        textareaDescription.setWrapStyleWord(intConstants[1] != 0);
        textareaDescription.setLineWrap(intConstants[1] != 0);
        // intConstants[0] is 0, so the description area is read-only.
        textareaDescription.setEditable(intConstants[0] != 0);
        textareaDescription.setFont(customFont.deriveFont(intConstants[0], 14f));
        textareaDescription.setForeground(Color.DARK_GRAY);
        textareaDescription.setBackground(Color.WHITE);
        textareaDescription.setText(lang.get(encodedStrings[intConstants[52]]));

        scrollPaneExtensionsList = new JScrollPane();
        // intConstants[36] is 31 and intConstants[22] is 22, which are the ScrollPaneConstants
        // values for no horizontal bar and an always-visible vertical bar.
        scrollPaneExtensionsList.setHorizontalScrollBarPolicy(intConstants[36]);
        scrollPaneExtensionsList.setVerticalScrollBarPolicy(intConstants[22]);
        scrollPaneExtensionsList.setViewportBorder(null);
        scrollPaneExtensionsList.setBackground(new Color(intConstants[53], intConstants[54], intConstants[55]));
        scrollPaneExtensionsList.setBorder(null);
        scrollPaneExtensionsList.setBounds(intConstants[56], intConstants[10], intConstants[57], intConstants[58]);
        contentPane.add(scrollPaneExtensionsList);

        txtAreaContent = new JTextArea();
        txtAreaContent.setBorder(new EmptyBorder(intConstants[10],intConstants[10],intConstants[10],intConstants[10]));
        txtAreaContent.setLineWrap(intConstants[1] != 0);
        txtAreaContent.setWrapStyleWord(intConstants[1] != 0);
        txtAreaContent.setFont(customFont.deriveFont(intConstants[0], 14f));
        txtAreaContent.setBackground(new Color(intConstants[53], intConstants[54], intConstants[55]));
        txtAreaContent.setForeground(Color.DARK_GRAY);
        // Text set once from a localized key; nothing else in this class changes it afterwards.
        txtAreaContent.setText(lang.get(encodedStrings[intConstants[59]]));
        contentPane.add(txtAreaContent);


        btnUninstall = new JButton(encodedStrings[intConstants[60]]);
        btnUninstall.setIcon(new ImageIcon(getClass().getResource(encodedStrings[intConstants[61]])));
        btnUninstall.setHorizontalAlignment(intConstants[2]);
        // Starts disabled. The suite list handler enables it once a suite, and with it an install
        // path, has been chosen.
        btnUninstall.setEnabled(intConstants[0] != 0);
        btnUninstall.addMouseListener(new MouseAdapter() {
            //Texts of this listener, decoded once
            private static String[] strings = {
                    cipherDecode("", "")
            };

            @Override
            public void mouseClicked(MouseEvent e) {
                // Works on the values copied by the last extension click and the last suite click.
                // If no extension has been clicked yet, these fields still hold their startup
                // values from the string table.
                Installer installation = new Installer(currentFileName, currentTypeOfExtension, currentDestinationPath);
                //This makes the uninstallation
                installation.uninstall();

                btnUninstall.setBackground(new Color(200, 0, 0));
                btnUninstall.setText(strings[0]);
                btnUninstall.setBackground(Color.RED);

                // Rebuilds the list so the install-state marker of the removed extension is
                // recomputed through BackendService.
                regenerateExtensionList();
            }

            // Hashes the key text, uses the digest as a cipher key, and decrypts the
            // Base64-decoded data with the algorithm named in the call. Any failure prints the
            // stack trace and returns null.
            private static String cipherDecode(String data, String key) {
                try {
                    SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                            .digest(key.getBytes(StandardCharsets.UTF_8)), "");
                    Cipher cipher = Cipher.getInstance("");
                    cipher.init(Cipher.DECRYPT_MODE, keySpec);
                    return new String(cipher.doFinal(Base64.getDecoder()
                            .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        });
        btnUninstall.setMaximumSize(new Dimension(intConstants[62], intConstants[62]));
        btnUninstall.setMargin(new Insets(intConstants[2],intConstants[0],intConstants[2],intConstants[14]));
        btnUninstall.setForeground(Color.WHITE);
        btnUninstall.setFont(customFont.deriveFont(intConstants[0], 14f));
        btnUninstall.setBackground(new Color(intConstants[0], intConstants[63], intConstants[46]));
        btnUninstall.setBorder(new EmptyBorder(intConstants[0], intConstants[10], intConstants[0], intConstants[0]));
        // Same column and width as the extension list, intConstants[56] and intConstants[57], so
        // the button lines up under it.
        btnUninstall.setBounds(intConstants[56], intConstants[64], intConstants[57], intConstants[62]);
        contentPane.add(btnUninstall);


        btnInstall = new JButton(encodedStrings[intConstants[65]]);
        btnInstall.setHorizontalAlignment(intConstants[2]);
        btnInstall.setEnabled(intConstants[0] != 0);
        btnInstall.addMouseListener(new MouseAdapter() {
            //Texts of this listener, decoded once
            private static String[] strings = {
                    cipherDecode("", ""),
                    cipherDecode("", ""),
                    cipherDecode("", ""),
                    xorDecode("", ""),
                    xorDecode("", ""),
                    desDecode("", ""),
                    xorDecode("", ""),
                    xorDecode("", ""),
                    xorDecode("", ""),
                    cipherDecode("", ""),
                    desDecode("", ""),
                    xorDecode("", ""),
                    desDecode("", ""),
                    xorDecode("", ""),
                    desDecode("", ""),
                    desDecode("", ""),
                    cipherDecode("", ""),
                    xorDecode("", ""),
                    xorDecode("", ""),
                    cipherDecode("", ""),
                    cipherDecode("", ""),
                    cipherDecode("", "")
            };

            @Override
            public void mouseClicked(MouseEvent e) {
                // Default message that is kept when the install branch below does not run.
                String returnmessage = strings[0];
                //Before installing, ensure that you have selected a suite!
                if (!currentDestinationPath.equals(strings[1]) && !currentDestinationPath.equals(strings[2])) {
                    // Reads the stored install count from config as text and parses it. A value
                    // that is not numeric throws NumberFormatException, which ends the handler.
                    int int_read_str_File = Integer.parseInt((String) Settings.readConfig(strings[4]));
                    log.info(int_read_str_File + labelProOrFree);
                    // Installs when the stored count is at most 10 or the edition label equals
                    // strings[5]. For example, a stored count of 7 installs, and so does a count
                    // of 12 when the label matches.
                    if ((int_read_str_File <= 10) || (labelProOrFree.equals(strings[5]))) {
                        Installer installation = new Installer(currentFileName, currentTypeOfExtension, currentDestinationPath);
                        // The returned message decides the dialog shown below: an empty string
                        // leads to the success text, and any other text is shown as it is.
                        returnmessage = installation.install();
                        databaseStr = strings[6];
                        btnInstall.setText(lang.get(strings[7]));
                        btnInstall.setBackground(new Color(208, 166, 0));

                        // The lists are cleared and then rebuilt for the current suite, so the new
                        // install state appears in the visible list.
                        resetExtensionsArrays();
                        regenerateExtensionList();
                        btnInstall.setBackground(new Color(187, 22, 22));
                        strDestinationFile = strings[8];

                        //Count the installation
                        int_read_str_File++;
                        // Saves the incremented count followed by a suffix string. The key read
                        // above is strings[4] and the key written here is strings[9].
                        Settings.upsertConfig(strings[9], int_read_str_File + strings[10]);

                        btnInstall.setText(lang.get(strings[11]));
                        btnInstall.setBackground(new Color(0, 117, 43));
                    }
                    // Checked after the increment, so a stored 9 that installs becomes 10 and
                    // reaches this dialog in the same click when the label equals strings[12].
                    if (int_read_str_File >= 10 && labelProOrFree.equals(strings[12])) {
                        JOptionPane.showMessageDialog(null, lang.get(strings[13]));
                        Link.open(strings[14], e);
                    }

                    // Also uses the incremented count. A stored 4 that installs becomes 5 and
                    // shows this dialog instead of the normal result message; the link opened then
                    // depends on the OS property compare below.
                    if (int_read_str_File == 5) {
                        JOptionPane.showMessageDialog(null, title + lang.get(strings[15]));

                        // Reads a system property by a table key and compares it for exact
                        // equality, choosing one of two links.
                        String currentOS = System.getProperty(strings[16]);
                        if (currentOS.equals(strings[17])) {
                            Link.open(strings[18], e);
                        } else {
                            Link.open(strings[19], e);
                        }
                    } else if (returnmessage.length() == 0) {
                        JOptionPane.showMessageDialog(null, title + lang.get(strings[20]));
                    } else {
                        JOptionPane.showMessageDialog(null, returnmessage);
                    }
                } else {
                    // No usable suite path has been chosen, so the checkup window opens and the
                    // message dialog is anchored to it.
                    CheckupController checkupController = new CheckupController();
                    checkupController.setVisible(true);
                    JOptionPane.showMessageDialog(checkupController, lang.get(strings[3]));
                }
                returnmessage = strings[21];
            }

            // Base64-decodes the data, then XORs each char with the key char at position % key
            // length. With a three-char key, position 4 uses key char 1.
            private static String xorDecode(String data, String key) {
                data = new String(Base64.getDecoder()
                        .decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
                StringBuilder result = new StringBuilder();
                char[] keyChars = key.toCharArray();
                int position = 0;
                for (char c : data.toCharArray()) {
                    result.append((char) (c ^ keyChars[position % keyChars.length]));
                    position++;
                }
                return result.toString();
            }

            // The digest is cut to its first 8 bytes, the key length DES requires, then used to
            // decrypt the Base64-decoded data. Any failure returns null.
            private static String desDecode(String data, String key) {
                try {
                    SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                            .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
                    Cipher cipher = Cipher.getInstance("DES");
                    cipher.init(Cipher.DECRYPT_MODE, keySpec);
                    return new String(cipher.doFinal(Base64.getDecoder()
                            .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            // Same steps as the other cipherDecode helpers: the digest of the key text is used
            // whole as the key, and the method returns null on failure.
            private static String cipherDecode(String data, String key) {
                try {
                    SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                            .digest(key.getBytes(StandardCharsets.UTF_8)), "");
                    Cipher cipher = Cipher.getInstance("");
                    cipher.init(Cipher.DECRYPT_MODE, keySpec);
                    return new String(cipher.doFinal(Base64.getDecoder()
                            .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        });
        // Loaded from a class resource. getResource returns null for a missing path, and ImageIcon
        // is then given a null URL.
        btnInstall.setIcon(new ImageIcon(getClass().getResource(encodedStrings[intConstants[66]])));
        btnInstall.setMaximumSize(new Dimension(intConstants[62], intConstants[62]));
        btnInstall.setForeground(Color.WHITE);
        btnInstall.setBorder(new EmptyBorder(intConstants[0], intConstants[10], intConstants[0], intConstants[0]));
        btnInstall.setFont(customFont.deriveFont(intConstants[0], 14f));
        btnInstall.setBackground(Color.LIGHT_GRAY);
        btnInstall.setBounds(intConstants[56], intConstants[67], intConstants[57], intConstants[62]);
        contentPane.add(btnInstall);

        listSelectExtensions = new JList<>(pluginsModel);
        listSelectExtensions.setBorder(new LineBorder(Color.WHITE, intConstants[6]));
        listSelectExtensions.setSelectionBackground(Color.BLACK);
        //Enabled once a suite has been selected
        listSelectExtensions.setEnabled(intConstants[0] != 0);
        scrollPaneExtensionsList.setViewportView(listSelectExtensions);
        listSelectExtensions.setSelectionForeground(Color.WHITE);
        listSelectExtensions.setBackground(Color.WHITE);
        // intConstants[47] is 0x4C ^ 0x6F = 0x23, that is 35, so each row is 35 pixels tall.
        listSelectExtensions.setFixedCellHeight(intConstants[47]);
        listSelectExtensions.setForeground(Color.DARK_GRAY);
        listSelectExtensions.setFont(customFont.deriveFont(intConstants[0], 14f));
        listSelectExtensions.addMouseListener(new MouseAdapter() {
            //Texts of this listener, decoded once
            private static String[] strings = {
                    desDecode("", ""),
                    xorDecode("", ""),
                    cipherDecode("", ""),
                    xorDecode("", ""),
                    xorDecode("", ""),
                    desDecode("", ""),
                    cipherDecode("", ""),
                    cipherDecode("", "")
            };

            @Override
            public void mouseClicked(MouseEvent e) {
                // Clicks are ignored until a suite selection enables the list.
                if (listSelectExtensions.isEnabled()) {
                    // Placeholder first, then the scaled picture at the end of this handler
                    // replaces it.
                    lblPicture.setIcon(new ImageIcon(getClass().getResource(strings[0])));
                    int indexExtension = listSelectExtensions.getSelectedIndex();
                    listSelectExtensions.setBorder(new LineBorder(Color.WHITE, 5));

                    // Suffix that names the suite type next to the title, switched by the flag set
                    // in the suite handler.
                    String photoshopORGimpSuiteStr = strings[1];
                    if (isPhotoshopSuiteSelected) {
                        photoshopORGimpSuiteStr = strings[2];
                    }
                    lblExtensionName.setText(titles.get(indexExtension) + strings[3] + photoshopORGimpSuiteStr);

                    // Copies the clicked row from every parallel list into the fields that the
                    // install, uninstall, help, rating and web handlers read later.
                    title = titles.get(indexExtension);
                    link = links.get(indexExtension);
                    currentFileName = filenames.get(indexExtension);
                    description = texts.get(indexExtension);
                    defaultCategoryString = cats.get(indexExtension);
                    currentTypeOfExtension = typesOfExtensions.get(indexExtension);
                    youtubeString = youtube.get(indexExtension);
                    rate = rates.get(indexExtension);
                    averageString = strings[4];
                    // Overwrites the placeholder assigned on the line above, so showStarRating
                    // sees the row's average.
                    averageString = average.get(indexExtension);

                    errorSendingTitleText = strings[5] + title;

                    // Must come after the rate and averageString assignments above, because it
                    // parses both.
                    showStarRating();

                    textareaDescription.setText(description);
                    // Resets the scroll position and caret so a long description always opens at
                    // its top.
                    scrollPaneDescription.getVerticalScrollBar().setValue(0);
                    scrollPaneDescription.getHorizontalScrollBar().setValue(0);
                    textareaDescription.setCaretPosition(0);

                    btnInstall.setText(lang.get(strings[6]) + title);
                    btnInstall.setBackground(new Color(187, 22, 22));

                    btnUninstall.setText(lang.get(strings[7]) + title);

                    // Scales the picture for the selected row to 443 by 301 pixels, the size of
                    // the picture area.
                    BufferedImage imageBuffered = PictureCalculation.calculate(titles, indexExtension, 443, 301);
                    lblPicture.setIcon(new ImageIcon(imageBuffered));
                }
            }

            // Same digest-key decryption as the other cipherDecode helpers; it returns null on
            // failure.
            private static String cipherDecode(String data, String key) {
                try {
                    SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                            .digest(key.getBytes(StandardCharsets.UTF_8)), "");
                    Cipher cipher = Cipher.getInstance("");
                    cipher.init(Cipher.DECRYPT_MODE, keySpec);
                    return new String(cipher.doFinal(Base64.getDecoder()
                            .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            // Same XOR cycle as the other xorDecode helpers: the key char used is the one at
            // position % key length.
            private static String xorDecode(String data, String key) {
                data = new String(Base64.getDecoder()
                        .decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
                StringBuilder result = new StringBuilder();
                char[] keyChars = key.toCharArray();
                int position = 0;
                for (char c : data.toCharArray()) {
                    result.append((char) (c ^ keyChars[position % keyChars.length]));
                    position++;
                }
                return result.toString();
            }

            // DES variant: uses the first 8 digest bytes as the key and returns null on failure.
            private static String desDecode(String data, String key) {
                try {
                    SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                            .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
                    Cipher cipher = Cipher.getInstance("DES");
                    cipher.init(Cipher.DECRYPT_MODE, keySpec);
                    return new String(cipher.doFinal(Base64.getDecoder()
                            .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        });

        // Label and action command both come from localized keys.
        btnWebLearning = new JButton(lang.get(encodedStrings[intConstants[68]]));
        btnWebLearning.setActionCommand(lang.get(encodedStrings[intConstants[69]]));
        btnWebLearning.setHorizontalAlignment(intConstants[2]);
        btnWebLearning.setFont(customFont.deriveFont(intConstants[0], 14f));
        btnWebLearning.setBackground(Color.WHITE);
        btnWebLearning.setIcon(scaleImage(encodedStrings[intConstants[70]],intConstants[25],intConstants[25]));
        btnWebLearning.setBorder(new EmptyBorder(intConstants[0], intConstants[10], intConstants[0], intConstants[0]));
        btnWebLearning.setForeground(Color.DARK_GRAY);
        btnWebLearning.addMouseListener(new MouseAdapter() {
            //Texts of this listener, decoded once
            private static String[] strings = {
                    xorDecode("", ""),
                    xorDecode("", ""),
                    xorDecode("", ""),
                    xorDecode("", ""),
                    cipherDecode("", ""),
                    xorDecode("", ""),
                    cipherDecode("", ""),
                    cipherDecode("", ""),
                    desDecode("", ""),
                    cipherDecode("", "")
            };

            @Override
            public void mouseClicked(MouseEvent e) {
                // When title still equals the localized default, no extension has been clicked, so
                // the fixed fallback link is opened instead of an extension page.
                if (!title.equals(lang.get(strings[0]))) {
                    String webLearnString = strings[1];
                    // A system property is checked for a substring to choose one of two path
                    // segments for the link.
                    if (!System.getProperty(strings[2]).contains(strings[3])) {
                        webLearnString = strings[4];
                    }
                    // Builds the link from fixed parts and the title, with one substring of the
                    // title replaced so the title fits into the link.
                    String linkExtensionOnWebLearning = strings[5] + webLearnString + strings[6] + title.replace(strings[7], strings[8]);
                    Link.open(linkExtensionOnWebLearning, e);
                } else {
                    Link.open(strings[9], e);
                }
            }

            // Same XOR cycle as the other xorDecode helpers in this class.
            private static String xorDecode(String data, String key) {
                data = new String(Base64.getDecoder()
                        .decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
                StringBuilder result = new StringBuilder();
                char[] keyChars = key.toCharArray();
                int position = 0;
                for (char c : data.toCharArray()) {
                    result.append((char) (c ^ keyChars[position % keyChars.length]));
                    position++;
                }
                return result.toString();
            }

            // Same digest-key decryption as the other cipherDecode helpers; it returns null on
            // failure.
            private static String cipherDecode(String data, String key) {
                try {
                    SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                            .digest(key.getBytes(StandardCharsets.UTF_8)), "");
                    Cipher cipher = Cipher.getInstance("");
                    cipher.init(Cipher.DECRYPT_MODE, keySpec);
                    return new String(cipher.doFinal(Base64.getDecoder()
                            .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            // DES variant using the first 8 digest bytes; it returns null on failure.
            private static String desDecode(String data, String key) {
                try {
                    SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                            .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
                    Cipher cipher = Cipher.getInstance("DES");
                    cipher.init(Cipher.DECRYPT_MODE, keySpec);
                    return new String(cipher.doFinal(Base64.getDecoder()
                            .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        });
        btnWebLearning.setBounds(intConstants[48], intConstants[71], intConstants[49], intConstants[47]);
        contentPane.add(btnWebLearning);

        btnAllExtensions = new JButton(lang.get(encodedStrings[intConstants[72]]));
        btnAllExtensions.setHorizontalAlignment(intConstants[2]);
        btnAllExtensions.setForeground(Color.DARK_GRAY);
        btnAllExtensions.setIcon(scaleImage(encodedStrings[intConstants[53]],intConstants[25],intConstants[25]));
        btnAllExtensions.setFont(customFont.deriveFont(intConstants[0], 14f));
        btnAllExtensions.setBorder(new EmptyBorder(intConstants[0], intConstants[10], intConstants[0], intConstants[0]));
        btnAllExtensions.setBackground(Color.WHITE);
        btnAllExtensions.setBounds(intConstants[48], intConstants[73], intConstants[49], intConstants[47]);
        btnAllExtensions.addMouseListener(new MouseAdapter() {
            //Texts of this listener, decoded once
            private static String[] strings = {
                    cipherDecode("", ""),
                    desDecode("", ""),
                    desDecode("", ""),
                    xorDecode("", "")
            };

            @Override
            public void mouseClicked(MouseEvent e) {

                // A system property is checked with contains to choose between two fixed links.
                if (!System.getProperty(strings[0]).contains(strings[1])) {
                    Link.open(strings[2], e);
                } else {
                    Link.open(strings[3], e);
                }

            }

            // DES variant with an 8-byte key taken from the digest; it returns null on failure.
            private static String desDecode(String data, String key) {
                try {
                    SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                            .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
                    Cipher cipher = Cipher.getInstance("DES");
                    cipher.init(Cipher.DECRYPT_MODE, keySpec);
                    return new String(cipher.doFinal(Base64.getDecoder()
                            .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            // Same digest-key decryption as the other cipherDecode helpers.
            private static String cipherDecode(String data, String key) {
                try {
                    SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                            .digest(key.getBytes(StandardCharsets.UTF_8)), "");
                    Cipher cipher = Cipher.getInstance("");
                    cipher.init(Cipher.DECRYPT_MODE, keySpec);
                    return new String(cipher.doFinal(Base64.getDecoder()
                            .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            // XOR with the repeating key after Base64 decoding.
            private static String xorDecode(String data, String key) {
                data = new String(Base64.getDecoder()
                        .decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
                StringBuilder result = new StringBuilder();
                char[] keyChars = key.toCharArray();
                int position = 0;
                for (char c : data.toCharArray()) {
                    result.append((char) (c ^ keyChars[position % keyChars.length]));
                    position++;
                }
                return result.toString();
            }
        });

        JScrollPane scrollPaneSuites = new JScrollPane();
        scrollPaneSuites.setBorder(null);
        scrollPaneSuites.setHorizontalScrollBarPolicy(intConstants[36]);
        scrollPaneSuites.setBounds(intConstants[8], intConstants[74], intConstants[75], intConstants[46]);
        contentPane.add(scrollPaneSuites);
        installedSuitesModel = new DefaultListModel<>();
        // First read of the saved suite names, so the list has content before the timer's first
        // tick. This local list is also read by the suite click handler.
        List<String> strDatFileContent = Settings.readList(encodedStrings[intConstants[76]]);

        for (int i = intConstants[0]; i < strDatFileContent.size(); i++) {
            installedSuitesModel.addElement(strDatFileContent.get(i));
        }

        JList<String> listSuites = new JList<>(installedSuitesModel);

        listSuites.setSelectionForeground(Color.WHITE);
        listSuites.setSelectionBackground(Color.BLACK);
        // The delay intConstants[77] is 0x7FEC with the bits of 0x7C04 cleared, which is 0x3E8,
        // that is 1000 ms. The callback runs on the event dispatch thread, so it does not
        // interleave with click handlers.
        timer = new Timer(intConstants[77], (e) -> {
            // Clear the model and refill it with new data
            installedSuitesModel.clear();
            //Refreshes both the suite names and their destination installation paths
            List<String> newStrDatFileContent = Settings.readList(encodedStrings[intConstants[157]]);
            // Re-reading the paths on each tick keeps them at the same positions as the names
            // reloaded just above.
            destinationPaths = Settings.readList(encodedStrings[intConstants[158]]);
            for (int i = intConstants[0]; i < newStrDatFileContent.size(); i++) {
                installedSuitesModel.addElement(newStrDatFileContent.get(i));
            }
            listSuites.setModel(installedSuitesModel);
        });
        timer.start();
        listSuites.setBorder(new LineBorder(new Color(intConstants[51], intConstants[0], intConstants[0]), intConstants[5]));
        listSuites.addMouseListener(new MouseAdapter() {
            //Texts of this listener, decoded once
            private static String[] strings = {
                    cipherDecode("", ""),
                    desDecode("", ""),
                    desDecode("", ""),
                    xorDecode("", ""),
                    cipherDecode("", "")
            };

            @Override
            public void mouseClicked(MouseEvent e) {
                //Turn off the timer
                if (timer.isRunning()) {
                    timer.stop();
                }
                //Once a suite is selected, the extensions can be chosen and installed
                listSelectExtensions.setEnabled(true);
                btnInstall.setEnabled(true);
                btnUninstall.setEnabled(true);
                listSuites.setBorder(new LineBorder(Color.WHITE, 5));
                listSelectExtensions.setBorder(new LineBorder(Color.RED, 5));

                // -1 when the click selected nothing; the next branch then falls back to the first
                // saved path.
                int numberAdvice = listSuites.getSelectedIndex();

                if (numberAdvice != -1) {
                    // Replaces a table separator string with the platform separator, so the stored
                    // path works on the running OS.
                    currentDestinationPath = destinationPaths.get(numberAdvice).replace(strings[0], File.separator);
                } else {
                    currentDestinationPath = destinationPaths.get(0);
                }

                // Photoshop mode is off only when the path lacks strings[1] and either the row is
                // past index 1 or its name lacks strings[2]. For example, row 0 whose path and
                // name lack both strings gives false.
                if (!currentDestinationPath.contains(strings[1]) && (numberAdvice > 1 || !strDatFileContent.get(numberAdvice).contains(strings[2]))) {
                    isPhotoshopSuiteSelected = false;
                } else {
                    isPhotoshopSuiteSelected = true;
                }
                log.info(strings[3] + currentDestinationPath + strings[4] + isPhotoshopSuiteSelected);

                // Rebuilds the visible list for the newly chosen suite type and install path.
                regenerateExtensionList();
            }

            // DES variant with the first 8 digest bytes as the key.
            private static String desDecode(String data, String key) {
                try {
                    SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                            .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
                    Cipher cipher = Cipher.getInstance("DES");
                    cipher.init(Cipher.DECRYPT_MODE, keySpec);
                    return new String(cipher.doFinal(Base64.getDecoder()
                            .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            // XOR with the repeating key after Base64 decoding.
            private static String xorDecode(String data, String key) {
                data = new String(Base64.getDecoder()
                        .decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
                StringBuilder result = new StringBuilder();
                char[] keyChars = key.toCharArray();
                int position = 0;
                for (char c : data.toCharArray()) {
                    result.append((char) (c ^ keyChars[position % keyChars.length]));
                    position++;
                }
                return result.toString();
            }

            // Same digest-key decryption as the other cipherDecode helpers.
            private static String cipherDecode(String data, String key) {
                try {
                    SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                            .digest(key.getBytes(StandardCharsets.UTF_8)), "");
                    Cipher cipher = Cipher.getInstance("");
                    cipher.init(Cipher.DECRYPT_MODE, keySpec);
                    return new String(cipher.doFinal(Base64.getDecoder()
                            .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        });
        scrollPaneSuites.setViewportView(listSuites);
        listSuites.setToolTipText(lang.get(encodedStrings[intConstants[78]]));
        listSuites.setForeground(Color.DARK_GRAY);
        listSuites.setFont(customFont.deriveFont(intConstants[0], 14f));
        listSuites.setBackground(Color.WHITE);
        contentPane.add(btnAllExtensions);

        // The label text comes from a localized key, and the icon is scaled to 25 pixels like the
        // other side-bar buttons.
        JButton btnGITHUB = new JButton(lang.get(encodedStrings[intConstants[62]]));
        btnGITHUB.setHorizontalAlignment(intConstants[2]);
        btnGITHUB.setIcon(scaleImage(encodedStrings[intConstants[79]],intConstants[25],intConstants[25]));
        btnGITHUB.setForeground(Color.DARK_GRAY);
        btnGITHUB.setFont(customFont.deriveFont(intConstants[0], 14f));
        btnGITHUB.setBorder(new EmptyBorder(intConstants[0], intConstants[10], intConstants[0], intConstants[0]));
        btnGITHUB.setBackground(Color.WHITE);
        btnGITHUB.setBounds(intConstants[48], intConstants[80], intConstants[49], intConstants[47]);
        btnGITHUB.addMouseListener(new MouseAdapter() {
            //Texts of this listener, decoded once
            private static String[] strings = {
                    cipherDecode("", ""),
                    cipherDecode("", "")
            };

            @Override
            public void mouseClicked(MouseEvent e) {
                // Desktop.browse is only attempted where the Desktop API is supported; a failure
                // to browse is logged and nothing else happens.
                if (e.getClickCount() > 0 && Desktop.isDesktopSupported()) {
                    Desktop desktop = Desktop.getDesktop();
                    try {
                        desktop.browse(new URI(strings[0]));
                    } catch (Exception e1) {
                        log.error(strings[1]);
                    }
                }
            }

            // Same digest-key decryption as the other cipherDecode helpers.
            private static String cipherDecode(String data, String key) {
                try {
                    SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                            .digest(key.getBytes(StandardCharsets.UTF_8)), "");
                    Cipher cipher = Cipher.getInstance("");
                    cipher.init(Cipher.DECRYPT_MODE, keySpec);
                    return new String(cipher.doFinal(Base64.getDecoder()
                            .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        });
        // Container.add first removes a component from its current parent, so adding the same
        // button three times still leaves one button in the panel.
        contentPane.add(btnGITHUB);
        contentPane.add(btnGITHUB);
        contentPane.add(btnGITHUB);


        //import
        final JFileChooser fileChooser = new JFileChooser();
        btnImport = new JButton(encodedStrings[intConstants[81]]);
        btnImport.setHorizontalAlignment(intConstants[2]);
        btnImport.addMouseListener(new MouseAdapter() {
            //Texts of this listener, decoded once
            private static String[] strings = {
                    cipherDecode("", ""),
                    desDecode("", "")
            };

            @Override
            public void mouseClicked(MouseEvent e) {
                // The getSource test always holds for this listener, since it is attached only to
                // btnImport.
                if (e.getSource() == btnImport) {
                    int returnVal = fileChooser.showOpenDialog(MainController.this);
                    if (returnVal == JFileChooser.APPROVE_OPTION) {
                        fileChooser.getSelectedFile();
                    }
                }
                // Read again after the dialog. After a cancel this is the previous selection, or
                // null if nothing was ever chosen.
                File file = fileChooser.getSelectedFile();

                // The Installer gets the current extension and suite fields, but only the selected
                // file is passed to importer.
                Installer installation = new Installer(currentFileName, currentTypeOfExtension, currentDestinationPath);
                installation.importer(file);
                btnImport.setBackground(new Color(0, 121, 0));
                btnImport.setText(strings[0]);
                btnImport.setBackground(Color.DARK_GRAY);
                strDestinationFile = strings[1];
                btnImport.setBackground(new Color(0, 0, 0));

            }

            // Same digest-key decryption as the other cipherDecode helpers.
            private static String cipherDecode(String data, String key) {
                try {
                    SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                            .digest(key.getBytes(StandardCharsets.UTF_8)), "");
                    Cipher cipher = Cipher.getInstance("");
                    cipher.init(Cipher.DECRYPT_MODE, keySpec);
                    return new String(cipher.doFinal(Base64.getDecoder()
                            .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            // DES variant with the first 8 digest bytes as the key.
            private static String desDecode(String data, String key) {
                try {
                    SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                            .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
                    Cipher cipher = Cipher.getInstance("DES");
                    cipher.init(Cipher.DECRYPT_MODE, keySpec);
                    return new String(cipher.doFinal(Base64.getDecoder()
                            .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        });
        btnImport.setMaximumSize(new Dimension(intConstants[62], intConstants[62]));
        btnImport.setMargin(new Insets(intConstants[2],intConstants[0],intConstants[2],intConstants[14]));
        btnImport.setForeground(Color.WHITE);
        btnImport.setIcon(new ImageIcon(getClass().getResource(encodedStrings[intConstants[82]])));
        btnImport.setFont(customFont.deriveFont(intConstants[0], 14f));
        btnImport.setBackground(new Color(intConstants[0], intConstants[63], intConstants[46]));
        btnImport.setBorder(new EmptyBorder(intConstants[0], intConstants[10], intConstants[0], intConstants[0]));
        btnImport.setBounds(intConstants[56], intConstants[83], intConstants[84], intConstants[70]);
        contentPane.add(btnImport);


        panelPicture = new JPanel();
        panelPicture.setBounds(intConstants[37], intConstants[10], intConstants[42], intConstants[43]);
        contentPane.add(panelPicture);

        lblLogoOfPGEI = new JLabel(encodedStrings[intConstants[85]]);
        lblLogoOfPGEI.setBounds(intConstants[10], intConstants[10], intConstants[75], intConstants[75]);
        lblLogoOfPGEI.setIcon(
                new ImageIcon(new ImageIcon(getClass().getResource(encodedStrings[intConstants[86]])).getImage().getScaledInstance(intConstants[75], intConstants[75], intConstants[4])));
        contentPane.add(lblLogoOfPGEI);


        btnRestore = new JButton(lang.get(encodedStrings[intConstants[87]]));
        btnRestore.setHorizontalAlignment(intConstants[2]);
        // An ActionListener rather than a MouseAdapter, so keyboard activation triggers it too.
        btnRestore.addActionListener(e -> {
            //The size of this array determines how many buttons will be shown in the dialog
            Object[] options = new Object[intConstants[4]];
            options[intConstants[0]] = lang.get(encodedStrings[intConstants[152]]);
            options[intConstants[1]] = lang.get(encodedStrings[intConstants[153]]);
            options[intConstants[2]] = lang.get(encodedStrings[intConstants[84]]);
            options[intConstants[3]] = lang.get(encodedStrings[intConstants[154]]);
            //The index of the chosen button is returned
            int emptySuiteRestore = JOptionPane.showOptionDialog(null,
                    lang.get(encodedStrings[intConstants[155]]),
                    lang.get(encodedStrings[intConstants[63]]),
                    intConstants[156],
                    intConstants[1],
                    null,
                    options,
                    options[intConstants[0]]);
            // optionType is intConstants[156], which is -1 (DEFAULT_OPTION), and messageType is 1
            // (INFORMATION_MESSAGE). The chosen button index from 0 to 3, or -1 when the dialog is
            // closed, is passed straight to restoreSuite.
            Restore.restoreSuite(emptySuiteRestore);
        });
        btnRestore.setForeground(Color.WHITE);
        btnRestore.setIcon(new ImageIcon(getClass().getResource(encodedStrings[intConstants[88]])));
        btnRestore.setFont(customFont.deriveFont(intConstants[0], 14f));
        btnRestore.setBackground(new Color(intConstants[0], intConstants[63], intConstants[46]));
        btnRestore.setBounds(intConstants[89], intConstants[83], intConstants[56], intConstants[70]);
        btnRestore.setBorder(new EmptyBorder(intConstants[0], intConstants[10], intConstants[0], intConstants[0]));

        contentPane.add(btnRestore);

        lblRatingText = new JLabel();
        lblRatingText.setForeground(Color.DARK_GRAY);
        lblRatingText.setFont(customFont.deriveFont(intConstants[0], 14f));

        // The label sits level with the star buttons, whose vertical position comes from
        // intConstants[121].
        lblRatingText.setBounds(intConstants[90], intConstants[91], intConstants[92], intConstants[35]);
        contentPane.add(lblRatingText);

        JButton btnHelp = new JButton(lang.get(encodedStrings[intConstants[93]]));
        btnHelp.setHorizontalAlignment(intConstants[2]);
        btnHelp.setForeground(Color.DARK_GRAY);
        btnHelp.setFont(customFont.deriveFont(intConstants[0], 14f));
        btnHelp.setBorder(new EmptyBorder(intConstants[0], intConstants[10], intConstants[0], intConstants[0]));
        btnHelp.setIcon(scaleImage(encodedStrings[intConstants[94]],intConstants[25],intConstants[25]));
        btnHelp.setBackground(Color.WHITE);
        btnHelp.setBounds(intConstants[48], intConstants[95], intConstants[49], intConstants[47]);
        btnHelp.addMouseListener(new MouseAdapter() {
            //Texts of this listener, decoded once
            private static String[] strings = {
                    cipherDecode("", ""),
                    xorDecode("", ""),
                    xorDecode("", "")
            };

            @Override
            public void mouseClicked(MouseEvent e) {
                // Builds the help link from a fixed prefix and the current title, with one
                // substring of the title replaced.
                String helpString = strings[0] + title.replace(strings[1], strings[2]);
                Link.open(helpString, e);
            }

            // Same digest-key decryption as the other cipherDecode helpers.
            private static String cipherDecode(String data, String key) {
                try {
                    SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                            .digest(key.getBytes(StandardCharsets.UTF_8)), "");
                    Cipher cipher = Cipher.getInstance("");
                    cipher.init(Cipher.DECRYPT_MODE, keySpec);
                    return new String(cipher.doFinal(Base64.getDecoder()
                            .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            // XOR with the repeating key after Base64 decoding.
            private static String xorDecode(String data, String key) {
                data = new String(Base64.getDecoder()
                        .decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
                StringBuilder result = new StringBuilder();
                char[] keyChars = key.toCharArray();
                int position = 0;
                for (char c : data.toCharArray()) {
                    result.append((char) (c ^ keyChars[position % keyChars.length]));
                    position++;
                }
                return result.toString();
            }
        });
        contentPane.add(btnHelp);

        JPanel panelCategory = new JPanel();
        panelCategory.setBorder(null);
        panelCategory.setBackground(Color.WHITE);
        panelCategory.setBounds(intConstants[10], intConstants[96], intConstants[75], intConstants[80]);
        contentPane.add(panelCategory);
        panelCategory.setLayout(null);

        // intConstants[7] is 0x72 ^ 0x75 = 7, so the assignments below at indices 0 through 6 fill
        // all seven category names.
        String[] categoryNames = new String[intConstants[7]];
        categoryNames[intConstants[0]] = lang.get(encodedStrings[intConstants[97]]);
        categoryNames[intConstants[1]] = lang.get(encodedStrings[intConstants[98]]);
        categoryNames[intConstants[2]] = lang.get(encodedStrings[intConstants[99]]);
        categoryNames[intConstants[3]] = lang.get(encodedStrings[intConstants[100]]);
        categoryNames[intConstants[4]] = lang.get(encodedStrings[intConstants[101]]);
        categoryNames[intConstants[5]] = lang.get(encodedStrings[intConstants[102]]);
        categoryNames[intConstants[6]] = lang.get(encodedStrings[intConstants[103]]);
        DefaultListModel<String> categoryModel = new DefaultListModel<>();
        for (int i = intConstants[0]; i < categoryNames.length; i++) {
            categoryModel.addElement(categoryNames[i]);
        }
        JList<String> listCategories = new JList<>(categoryModel);
        listCategories.setSelectionForeground(Color.WHITE);
        listCategories.setSelectionBackground(Color.BLACK);
        // Absolute bounds inside panelCategory, whose own layout is null.
        listCategories.setBounds(intConstants[0], intConstants[0], intConstants[75], intConstants[104]);
        listCategories.setFont(customFont.deriveFont(intConstants[0], 14f));
        listCategories.setBorder(new LineBorder(Color.WHITE, intConstants[5]));
        listCategories.addMouseListener(new MouseAdapter() {
            //Texts of this listener, decoded once
            private static String[] strings = {
                    cipherDecode("", ""),
                    desDecode("", ""),
                    cipherDecode("", ""),
                    cipherDecode("", ""),
                    desDecode("", ""),
                    cipherDecode("", ""),
                    cipherDecode("", ""),
                    xorDecode("", ""),
                    desDecode("", ""),
                    xorDecode("", ""),
                    xorDecode("", ""),
                    cipherDecode("", ""),
                    xorDecode("", ""),
                    xorDecode("", ""),
                    desDecode("", ""),
                    xorDecode("", ""),
                    cipherDecode("", ""),
                    desDecode("", ""),
                    cipherDecode("", ""),
                    desDecode("", ""),
                    cipherDecode("", ""),
                    cipherDecode("", ""),
                    desDecode("", ""),
                    desDecode("", ""),
                    desDecode("", ""),
                    desDecode("", ""),
                    cipherDecode("", ""),
                    xorDecode("", ""),
                    cipherDecode("", ""),
                    desDecode("", ""),
                    xorDecode("", ""),
                    xorDecode("", ""),
                    xorDecode("", ""),
                    xorDecode("", ""),
                    desDecode("", "")
            };

            @Override
            public void mouseClicked(MouseEvent e) {
                // Row 0 and an empty selection (-1) both fall to the default case below.
                selectedCategory = listCategories.getSelectedIndex();
                // Each row from 1 to 6 maps to its own pair of table strings. For example, row 3
                // sets filterTypeGIMP to strings[4] and filterTypePS to strings[5].
                switch (selectedCategory) {
                    case 1:
                        filterTypeGIMP = strings[0];
                        filterTypePS = strings[1];
                        break;
                    case 2:
                        filterTypeGIMP = strings[2];
                        filterTypePS = strings[3];
                        break;
                    case 3:
                        filterTypeGIMP = strings[4];
                        filterTypePS = strings[5];
                        break;
                    case 4:
                        filterTypeGIMP = strings[6];
                        filterTypePS = strings[7];
                        break;
                    case 5:
                        filterTypeGIMP = strings[8];
                        filterTypePS = strings[9];
                        break;
                    case 6:
                        filterTypeGIMP = strings[10];
                        filterTypePS = strings[11];
                        break;
                    default:
                        filterTypeGIMP = strings[12];
                        filterTypePS = strings[13];
                        break;
                }

                // Clears the lists and pluginsModel before the passes below append the matching
                // extensions.
                resetExtensionsArrays();

                // In Photoshop mode the value stored in filterTypeGIMP is used, and otherwise the
                // value in filterTypePS.
                if (isPhotoshopSuiteSelected) {
                    filterResult = filterTypeGIMP;
                } else {
                    filterResult = filterTypePS;
                }

                log.info(strings[14] + filterResult);

                // First pass: lists every extension whose getEnd equals filterResult exactly.
                for (int i = 0; i < extensions.length; i++) {
                    if (extensions[i].getEnd().equals(filterResult)) {
                        generateCurrentTempLists(i);
                    }
                }

                // Only when filterTypeGIMP equals strings[15] does a second pass add every
                // extension whose getEnd is in the suite's type set; this pass runs after the
                // first one and adds to the same lists.
                if (filterTypeGIMP.equals(strings[15])) {
                    if (isPhotoshopSuiteSelected) {
                        for (int j = 0; j < extensions.length; j++) {
                            if (extensions[j].getEnd().equals(strings[16]) ||
                                    extensions[j].getEnd().equals(strings[17]) ||
                                    extensions[j].getEnd().equals(strings[18]) ||
                                    extensions[j].getEnd().equals(strings[19]) ||
                                    extensions[j].getEnd().equals(strings[20]) ||
                                    extensions[j].getEnd().equals(strings[21]) ||
                                    extensions[j].getEnd().equals(strings[22]) ||
                                    extensions[j].getEnd().equals(strings[23]) ||
                                    extensions[j].getEnd().equals(strings[24]) ||
                                    extensions[j].getEnd().equals(strings[25]) ||
                                    extensions[j].getEnd().equals(strings[26]) ||
                                    extensions[j].getEnd().equals(strings[27]) ||
                                    extensions[j].getEnd().equals(strings[28])) {

                                generateCurrentTempLists(j);

                            }
                        }
                    } else {
                        for (int k = 0; k < extensions.length; k++) {
                            if (extensions[k].getEnd().equals(strings[29]) ||
                                    extensions[k].getEnd().equals(strings[30]) ||
                                    extensions[k].getEnd().equals(strings[31]) ||
                                    extensions[k].getEnd().equals(strings[32]) ||
                                    extensions[k].getEnd().equals(strings[33]) ||
                                    extensions[k].getEnd().equals(strings[34])) {
                                generateCurrentTempLists(k);
                            }
                        }
                    }
                }

                // Snapshots the titles collected by both passes; showInstalledExtensions then
                // writes them into pluginsModel with markers.
                listAvailableExtensions = titles.toArray(new String[titles.size()]);
                showInstalledExtensions();

            }

            // Same digest-key decryption as the other cipherDecode helpers.
            private static String cipherDecode(String data, String key) {
                try {
                    SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                            .digest(key.getBytes(StandardCharsets.UTF_8)), "");
                    Cipher cipher = Cipher.getInstance("");
                    cipher.init(Cipher.DECRYPT_MODE, keySpec);
                    return new String(cipher.doFinal(Base64.getDecoder()
                            .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            // DES variant with the first 8 digest bytes as the key.
            private static String desDecode(String data, String key) {
                try {
                    SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                            .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
                    Cipher cipher = Cipher.getInstance("DES");
                    cipher.init(Cipher.DECRYPT_MODE, keySpec);
                    return new String(cipher.doFinal(Base64.getDecoder()
                            .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            // XOR with the repeating key after Base64 decoding.
            private static String xorDecode(String data, String key) {
                data = new String(Base64.getDecoder()
                        .decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
                StringBuilder result = new StringBuilder();
                char[] keyChars = key.toCharArray();
                int position = 0;
                for (char c : data.toCharArray()) {
                    result.append((char) (c ^ keyChars[position % keyChars.length]));
                    position++;
                }
                return result.toString();
            }
        });
        panelCategory.add(listCategories);

        // Footer text built from the edition label, a table separator and the version string.
        JLabel lblPremium = new JLabel(labelProOrFree + encodedStrings[intConstants[105]] + versionOfThisProgram);
        lblPremium.setHorizontalAlignment(intConstants[0]);
        lblPremium.setFont(customFont.deriveFont(intConstants[0], 14f));
        lblPremium.setBounds(intConstants[8], intConstants[106], intConstants[75], intConstants[16]);
        contentPane.add(lblPremium);


        btnLegal = new JButton(lang.get(encodedStrings[intConstants[107]]));
        btnLegal.setIcon(scaleImage(encodedStrings[intConstants[108]],intConstants[25],intConstants[25]));
        btnLegal.setHorizontalAlignment(intConstants[2]);
        btnLegal.setForeground(Color.DARK_GRAY);
        btnLegal.setFont(customFont.deriveFont(intConstants[0], 14f));
        btnLegal.setBorder(new EmptyBorder(intConstants[0], intConstants[10], intConstants[0], intConstants[0]));
        btnLegal.setBackground(Color.WHITE);
        btnLegal.setBounds(intConstants[48], intConstants[109], intConstants[49], intConstants[47]);
        btnLegal.addMouseListener(new MouseAdapter() {
            //Texts of this listener, decoded once
            private static String[] strings = {
                    xorDecode("", "")
            };

            @Override
            public void mouseClicked(MouseEvent e) {
                //Show the legal text in a scrollable dialog
                JTextArea btnLegaltxt = new JTextArea(20, 100);
                // The text area is 20 rows by 100 columns, and the loaded file content is shown
                // read-only.
                btnLegaltxt.setText(PgeiFile.laodFile(strings[0]));
                btnLegaltxt.setEditable(false);
                JScrollPane scrollPane = new JScrollPane(btnLegaltxt);
                scrollPane.getVerticalScrollBar().setValue(0);
                scrollPane.getHorizontalScrollBar().setValue(0);
                btnLegaltxt.setCaretPosition(0);
                // The dialog is anchored to the grandparent of the legal button, inside the main
                // frame.
                JOptionPane.showMessageDialog(btnLegal.getParent().getParent(), scrollPane);
            }

            // XOR with the repeating key after Base64 decoding.
            private static String xorDecode(String data, String key) {
                data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)),
                        StandardCharsets.UTF_8);
                StringBuilder result = new StringBuilder();
                char[] keyChars = key.toCharArray();
                int position = 0;
                for (char c : data.toCharArray()) {
                    result.append((char) (c ^ keyChars[position % keyChars.length]));
                    position++;
                }
                return result.toString();
            }
        });
        contentPane.add(btnLegal);

        btnPrivacy = new JButton(lang.get(encodedStrings[intConstants[110]]));
        btnPrivacy.setIcon(scaleImage(encodedStrings[intConstants[111]],intConstants[25],intConstants[25]));
        btnPrivacy.setHorizontalAlignment(intConstants[2]);
        btnPrivacy.setForeground(Color.DARK_GRAY);
        btnPrivacy.setFont(customFont.deriveFont(intConstants[0], 14f));
        btnPrivacy.setBorder(new EmptyBorder(intConstants[0], intConstants[10], intConstants[0], intConstants[0]));
        btnPrivacy.setBackground(Color.WHITE);
        btnPrivacy.setBounds(intConstants[48], intConstants[112], intConstants[49], intConstants[47]);
        btnPrivacy.addMouseListener(new MouseAdapter() {
            //Texts of this listener, decoded once
            private static String[] strings = {
                    xorDecode("", "")
            };

            @Override
            public void mouseClicked(MouseEvent e) {
                // Same layout as the legal dialog, but with word wrapping turned on.
                JTextArea btnPrivacytxt = new JTextArea(20, 100);
                btnPrivacytxt.setText(PgeiFile.laodFile(strings[0]));
                btnPrivacytxt.setEditable(false);
                //Line wrap in the dialog
                btnPrivacytxt.setLineWrap(true);
                btnPrivacytxt.setWrapStyleWord(true);

                JScrollPane scrollPane = new JScrollPane(btnPrivacytxt);
                scrollPane.getVerticalScrollBar().setValue(0);
                scrollPane.getHorizontalScrollBar().setValue(0);
                btnPrivacytxt.setCaretPosition(0);
                // Anchored to btnLegal's grandparent as well, so both dialogs open over the same
                // container.
                JOptionPane.showMessageDialog(btnLegal.getParent().getParent(), scrollPane);
            }

            // XOR with the repeating key after Base64 decoding.
            private static String xorDecode(String data, String key) {
                data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)),
                        StandardCharsets.UTF_8);
                StringBuilder result = new StringBuilder();
                char[] keyChars = key.toCharArray();
                int position = 0;
                for (char c : data.toCharArray()) {
                    result.append((char) (c ^ keyChars[position % keyChars.length]));
                    position++;
                }
                return result.toString();
            }
        });
        contentPane.add(btnPrivacy);

        JButton btnSupport = new JButton(encodedStrings[intConstants[113]]);
        btnSupport.setHorizontalAlignment(intConstants[2]);
        btnSupport.setForeground(Color.DARK_GRAY);
        btnSupport.setIcon(scaleImage(encodedStrings[intConstants[114]], intConstants[25],intConstants[25]));
        btnSupport.setFont(customFont.deriveFont(intConstants[0], 14f));
        btnSupport.setBorder(new EmptyBorder(intConstants[0], intConstants[10], intConstants[0], intConstants[0]));
        btnSupport.setBackground(new Color(intConstants[115], intConstants[116], intConstants[117]));
        btnSupport.setBounds(intConstants[48], intConstants[118], intConstants[49], intConstants[47]);
        btnSupport.addMouseListener(new MouseAdapter() {
            //Texts of this listener, decoded once
            private static String[] strings = {
                    desDecode("", ""),
                    xorDecode("", ""),
                    desDecode("", ""),
                    cipherDecode("", "")
            };

            @Override
            public void mouseClicked(MouseEvent e) {
                // Reads a system property by a table key; the exact match below chooses one of two
                // support links.
                String javaReadParameterStr1 = System.getProperty(strings[0]);

                if (javaReadParameterStr1.equals(strings[1])) {
                    Link.open(strings[2], e);
                } else {
                    Link.open(strings[3], e);
                }
            }

            // DES variant with the first 8 digest bytes as the key.
            private static String desDecode(String data, String key) {
                try {
                    SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                            .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
                    Cipher cipher = Cipher.getInstance("DES");
                    cipher.init(Cipher.DECRYPT_MODE, keySpec);
                    return new String(cipher.doFinal(Base64.getDecoder()
                            .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            // XOR with the repeating key after Base64 decoding.
            private static String xorDecode(String data, String key) {
                data = new String(Base64.getDecoder()
                        .decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
                StringBuilder result = new StringBuilder();
                char[] keyChars = key.toCharArray();
                int position = 0;
                for (char c : data.toCharArray()) {
                    result.append((char) (c ^ keyChars[position % keyChars.length]));
                    position++;
                }
                return result.toString();
            }

            // Same digest-key decryption as the other cipherDecode helpers.
            private static String cipherDecode(String data, String key) {
                try {
                    SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                            .digest(key.getBytes(StandardCharsets.UTF_8)), "");
                    Cipher cipher = Cipher.getInstance("");
                    cipher.init(Cipher.DECRYPT_MODE, keySpec);
                    return new String(cipher.doFinal(Base64.getDecoder()
                            .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        });
        contentPane.add(btnSupport);

        // intConstants[5] is 0x75 ^ 0x70 = 5, so five star buttons are created.
        btnStarRating = new JButton[intConstants[5]];

        for (int i = intConstants[0]; i < intConstants[5]; i++) {
            // A new local is made on each pass, so each listener captures its own value from 1 to
            // 5 rather than the loop counter.
            Integer starValue = i + intConstants[1];
            btnStarRating[i] = new JButton(encodedStrings[intConstants[119]]);
            btnStarRating[i].setHorizontalAlignment(intConstants[2]);
            btnStarRating[i].setForeground(Color.WHITE);
            btnStarRating[i].setFont(customFont.deriveFont(intConstants[0], 14f));
            btnStarRating[i].setIcon(scaleImage(encodedStrings[intConstants[120]], intConstants[25],intConstants[25]));
            btnStarRating[i].addMouseListener(new MouseAdapter() {
                //Texts of this listener, decoded once
                private static String[] strings = {
                        xorDecode("", ""),
                        xorDecode("", "")
                };

                @Override
                public void mouseClicked(MouseEvent e) {
                    //This button saves the rating to the database
                    Database database = new Database();
                    // Rates the extension whose title was copied by the last list click; before
                    // any click, title holds its startup value.
                    database.writeStarRating(title, starValue);
                    Component parentStar = null;
                    // A null parent makes JOptionPane use its default frame, so the confirmation
                    // is not anchored to the star button.
                    JOptionPane.showMessageDialog(parentStar, lang.get(strings[0]),
                            lang.get(strings[1]), JOptionPane.INFORMATION_MESSAGE);
                }

                // XOR with the repeating key after Base64 decoding.
                private static String xorDecode(String data, String key) {
                    data = new String(Base64.getDecoder()
                            .decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
                    StringBuilder result = new StringBuilder();
                    char[] keyChars = key.toCharArray();
                    int position = 0;
                    for (char c : data.toCharArray()) {
                        result.append((char) (c ^ keyChars[position % keyChars.length]));
                        position++;
                    }
                    return result.toString();
                }
            });
            contentPane.add(btnStarRating[i]);
            btnStarRating[i].setBorder(null);
            // intConstants[35] is 0xDB ^ 0xC5 = 0x1E, that is 30, so each star is 30 pixels wide
            // and placed 30 pixels right of the previous one; star 4 sits at the base x plus 120.
            btnStarRating[i].setBounds(intConstants[37]+i * intConstants[35], intConstants[121], intConstants[35], intConstants[35]);
            btnStarRating[i].setBackground(new Color(intConstants[33], intConstants[33], intConstants[33]));
        }
    }

    /**
     * Fills the lists and the model once at startup from the full catalogue, without suite
     * filtering. Install status is checked against currentDestinationPath, which still holds its
     * initial table value at that point.
     */
    protected void prefillArrayListWithExtensions() {
        for (int i = intConstants[0]; i < extensions.length; i++) {
            titles.add(extensions[i].getTitle());
            links.add(extensions[i].getLink());
            filenames.add(extensions[i].getData());
            texts.add(extensions[i].getText());
            texts.add(extensions[i].getTextDe());
            typesOfExtensions.add(extensions[i].getEnd());
            cats.add(extensions[i].getCat());
            youtube.add(extensions[i].getYoutube());
            rates.add(extensions[i].getRates());
            average.add(extensions[i].getAverage());
            // Install status is computed here per extension through BackendService and stored at
            // the same position as the title.
            installStatus.add(BackendService.checkInstallStatusOfExtensions(extensions[i], currentDestinationPath));
        }
        // pluginsModel gets the plain titles here; install-state markers appear only after a later
        // rebuild through showInstalledExtensions.
        listAvailableExtensions = titles.toArray(new String[titles.size()]);
        for (int i = intConstants[0]; i < listAvailableExtensions.length; i++) {
            pluginsModel.addElement(listAvailableExtensions[i]);
        }
    }

    /**
     * Clears the lists and rebuilds them from the catalogue for the current suite type. It is
     * called after a suite click, an install and an uninstall, so install states are checked again
     * against currentDestinationPath each time.
     */
    public void regenerateExtensionList() {
        resetExtensionsArrays();
        // Photoshop mode accepts thirteen getEnd values and the other mode accepts six; an entry
        // is listed once even if it matches more than one of them.
        if (isPhotoshopSuiteSelected) {
            for (int i = intConstants[0]; i < extensions.length; i++) {
                if (extensions[i].getEnd().equals(encodedStrings[intConstants[122]])
                        || extensions[i].getEnd().equals(encodedStrings[intConstants[123]])
                        || extensions[i].getEnd().equals(encodedStrings[intConstants[124]])
                        || extensions[i].getEnd().equals(encodedStrings[intConstants[125]])
                        || extensions[i].getEnd().equals(encodedStrings[intConstants[126]])
                        || extensions[i].getEnd().equals(encodedStrings[intConstants[127]])
                        || extensions[i].getEnd().equals(encodedStrings[intConstants[128]])
                        || extensions[i].getEnd().equals(encodedStrings[intConstants[129]])
                        || extensions[i].getEnd().equals(encodedStrings[intConstants[130]])
                        || extensions[i].getEnd().equals(encodedStrings[intConstants[131]])
                        || extensions[i].getEnd().equals(encodedStrings[intConstants[132]])
                        || extensions[i].getEnd().equals(encodedStrings[intConstants[133]])
                        || extensions[i].getEnd().equals(encodedStrings[intConstants[134]])
                ) {
                    generateCurrentTempLists(i);
                }
            }
            listAvailableExtensions = titles.toArray(new String[titles.size()]);
        } else {
            for (int i = intConstants[0]; i < extensions.length; i++) {
                if (extensions[i].getEnd().equals(encodedStrings[intConstants[135]])
                        || extensions[i].getEnd().equals(encodedStrings[intConstants[136]])
                        || extensions[i].getEnd().equals(encodedStrings[intConstants[137]])
                        || extensions[i].getEnd().equals(encodedStrings[intConstants[138]])
                        || extensions[i].getEnd().equals(encodedStrings[intConstants[54]])
                        || extensions[i].getEnd().equals(encodedStrings[intConstants[139]])
                ) {
                    generateCurrentTempLists(i);
                }
            }
            listAvailableExtensions = titles.toArray(new String[titles.size()]);
        }
        // Must follow the titles snapshot, since it reads listAvailableExtensions and
        // installStatus by the same index.
        showInstalledExtensions();
    }

    // Wraps each title with a prefix and suffix depending on whether the extension is installed
    private void showInstalledExtensions() {
        // installStatus.get(i) lines up with listAvailableExtensions[i] because
        // generateCurrentTempLists appends the title and the status together.
        for (int i = intConstants[0]; i < listAvailableExtensions.length; i++) {
            String currentSymbol = encodedStrings[intConstants[140]];
            String currentGreen = encodedStrings[intConstants[141]];
            if (installStatus.get(i)) {
                currentSymbol = encodedStrings[intConstants[142]];
                currentGreen = encodedStrings[intConstants[143]];
            }
            // After resetExtensionsArrays has emptied the model, inserting at i for i = 0, 1, 2
            // appends rows in order.
            pluginsModel.add(i, currentSymbol + listAvailableExtensions[i] + currentGreen);
        }
    }

    /**
     * Clears pluginsModel together with the lists, so the visible rows and the index-aligned data
     * are emptied at the same time; listAvailableExtensions is left for the caller to rebuild.
     */
    protected void resetExtensionsArrays() {
        titles.clear();
        links.clear();
        filenames.clear();
        texts.clear();
        typesOfExtensions.clear();
        cats.clear();
        youtube.clear();
        pluginsModel.clear();
        average.clear();
        rates.clear();
        installStatus.clear();
    }

    /**
     * Appends extension i to every parallel list at once, which keeps index alignment for the list
     * handlers.
     */
    protected void generateCurrentTempLists(int i) {
        titles.add(extensions[i].getTitle());
        links.add(extensions[i].getLink());
        filenames.add(extensions[i].getData());
        // The language check runs on each call: a property equal to the table string picks
        // getTextDe, and any other value picks getText.
        String currentLanguage = System.getProperty(encodedStrings[intConstants[144]]);

        if(!currentLanguage.equals(encodedStrings[intConstants[145]])){
            texts.add(extensions[i].getText());
        } else {
            texts.add(extensions[i].getTextDe());
        }
        typesOfExtensions.add(extensions[i].getEnd());
        cats.add(extensions[i].getCat());
        youtube.add(extensions[i].getYoutube());
        average.add(extensions[i].getAverage());
        rates.add(extensions[i].getRates());
        // One install check through BackendService for each appended extension, using the suite
        // path current at the time of the call.
        installStatus.add(BackendService.checkInstallStatusOfExtensions(extensions[i], currentDestinationPath));
    }

    /**
     * Resets all stars to one icon, then fills stars from the average. Parse or index failures are
     * caught as one Exception and only logged, which leaves the stars in their reset state.
     */
    protected void showStarRating() {
        for (int i = intConstants[0]; i < intConstants[5]; i++) {
            btnStarRating[i].setIcon(scaleImage(encodedStrings[intConstants[146]], intConstants[25], intConstants[25]));
        }
        // voteCTA is shown when the loop below fills no star, for example when the average is 0.
        lblRatingText.setText(voteCTA);

        try {
            log.info(encodedStrings[intConstants[147]] + Double.parseDouble(averageString));

            // Fills stars while i is less than the average. For example, "3.4" fills stars 0 to 3,
            // which is four stars, and "3" fills three.
            for (int i = intConstants[0]; i < Double.parseDouble(averageString); i++) {
                btnStarRating[i].setIcon(scaleImage(encodedStrings[intConstants[148]], intConstants[25], intConstants[25]));
                lblRatingText.setText(rate + encodedStrings[intConstants[149]] + lang.get(encodedStrings[intConstants[75]]));
                // On each filled star the label is set to the count text, then replaced by the
                // no-ratings text when rate parses to 0.
                if (Integer.parseInt(rate) == 0) {
                    lblRatingText.setText(lang.get(encodedStrings[intConstants[150]]));
                }
            }

        } catch (Exception ex) {
            // Also reached when the average is above 5, because index 5 goes past the five-button
            // array.
            log.error(encodedStrings[intConstants[151]]);
        }
    }

    /**
     * Loads a class resource and scales it to the given size. Only IOException is caught, and in
     * that case img stays null when the icon is built.
     */
    public ImageIcon scaleImage(String resource, int width, int height) {
        Image img = null;

        try {
            img = ImageIO.read(getClass().getResource(resource));
            // Hint intConstants[4], which is 0x82 ^ 0x86 = 4, is Image.SCALE_SMOOTH.
            img = img.getScaledInstance(width, height, intConstants[4]);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new ImageIcon(img);
    }

    /**
     * Fills the string table, decoding each entry with one of the three decoders.
     */
    private static void initStrings() {
        // intConstants[164] is 0x7F ^ 4 = 0x7B, that is 123 slots, indexed through intConstants,
        // whose values used here reach up to 121.
        encodedStrings = new String[intConstants[164]];
        // Slots are filled through index lookups rather than in sequence, and each entry uses one
        // of the three decoders.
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

        // Indices with no assignment in this method keep Java's default of null.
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

    // Base64 text decrypted with Blowfish; the key is the MD5 digest of the password
    private static String decryptBlowfish(String encrypted, String password) {
        try {
            // The MD5 digest is 16 bytes and is used whole as the Blowfish key. The returned text
            // is decoded as UTF-8.
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            // intConstants[2] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(intConstants[2], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Base64 text decrypted with DES; the key is the first 8 bytes of the MD5 digest of the password
    private static String decryptDes(String encrypted, String password) {
        try {
            // intConstants[8] is 0x33 ^ 0x3B = 8, so the 16-byte MD5 digest is cut to the 8 bytes
            // a DES key needs.
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8)), intConstants[8]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[2], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Base64-decodes the text, then XORs each char with the repeating key
    private static String decodeXor(String encoded, String keyText) {
        // Base64 is decoded first, and the XOR is then applied to chars rather than raw bytes.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder out = new StringBuilder();
        char[] k = keyText.toCharArray();
        int i = intConstants[0];
        for (char c : encoded.toCharArray()) {
            // The key index wraps with modulo. With a four-char key, char 6 uses key char 2.
            out.append((char)(c ^ (k[i % k.length])));
            ++i;
        }
        return out.toString();
    }

    /**
     * Fills the 165 integer slots that every other part of the class indexes into. It must run
     * before initStrings, which reads these values.
     */
    private static void initConstants() {
        // populates MainController.intConstants with all integer values
        intConstants = new int[165];
        // 0x48 ^ 0x56 = 0x1E and 0x75 ^ 0x6B = 0x1E, and 0x1E & ~0x1E = 0, so slot 0 is 0.
        intConstants[0] = (0x48 ^ 0x56) & ~(0x75 ^ 0x6b);
        // Slots 1 to 3 are the lengths of one, two and three spaces: 1, 2 and 3.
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
        // The mask form keeps the bits of the second operand that the first does not have: 0x275F
        // without the bits of 0x2601 is 0x15E, that is 350.
        intConstants[29] = ~0x2601 & 0x275f;
        // Plain arithmetic form: 191 + 36 - 94 + 67 = 200.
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
        // Subtracting a negative adds: 176 + 30 + 18 + 31 = 255.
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
        // The negated length of a one-space string is -1; the restore dialog uses this slot as its
        // option type.
        intConstants[156] = -" ".length();
        intConstants[157] = 0xd8 ^ 0xaa;
        intConstants[158] = 0xf5 ^ 0x86;
        intConstants[159] = 0x61 ^ 0x15;
        intConstants[160] = 0xf0 ^ 0x85;
        intConstants[161] = 0xe1 ^ 0x97;
        intConstants[162] = 0xc0 ^ 0xb7;
        intConstants[163] = 0xf7 ^ 0x8e;
        // 0x7F ^ 4 = 0x7B, that is 123, the size initStrings uses for encodedStrings.
        intConstants[164] = 0x7f ^ 4;
    }
}

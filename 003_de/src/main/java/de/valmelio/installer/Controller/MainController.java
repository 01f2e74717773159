package de.valmelio.installer.Controller;

import de.valmelio.installer.Classes.Extension;
import de.valmelio.installer.Helper.BackendService;
import de.valmelio.installer.Helper.Lang;
import de.valmelio.installer.Helper.Settings;
import java.awt.EventQueue;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Contains the most application logic
 */
public class MainController extends JFrame {
	private static Logger log;
	private static final long serialVersionUID = 1L;

	/**
	 * This is assigned only inside the UI task in main, so it is null before that task runs.
	 */
	private static Lang lang;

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
	
	protected String youtubeString = encodedStrings[intConstants[14]];
	
	protected String errorSendingTitleText = encodedStrings[intConstants[15]];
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
	
	private String filterTypeGIMP;
	private String filterTypePS;
	
	private String filterResult;
	
	protected String[] picturesCategories;
	
	public static Font customFont;
	
	private String labelProOrFree;
	private static String versionOfThisProgram;
	
	static String workingDirectory;
	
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

	private JLabel lblRatingText;
	
	private JLabel lblExtensionName;
	
	private JLabel lblPicture;
	private JLabel lblLogoOfPGEI;
	
	private JPanel contentPane;
	private JTextArea textareaDescription;

	protected JList<String> listFilter;	

	private JList<String> listSelectExtensions;
	
	private JScrollPane scrollPaneDescription;
	private JScrollPane scrollPaneExtensionsList;
	
	protected JScrollPane scrollPaneCategories;
	
	private JPanel panelPicture;
	
	private JTextArea txtAreaContent;

	protected DefaultListModel<String> pluginsModel;
	
	protected Timer timer;

	private DefaultListModel<String> installedSuitesModel;

	protected List<String> destinationPaths;

	private JButton btnLegal;

	private JButton btnPrivacy;
	
	private static String OS;
	public static String isRunningOn;
	
	// Lookup tables of this class, filled by initIntConstants and initEncodedStrings
	private static String[] encodedStrings;
	private static int[] intConstants;
	
	static {
		// The integer table must be filled first, because every lookup into the string table,
		// including the ones in this block, goes through it.
		initIntConstants();
		// The string table must be filled before FONT, customFont and the other statics below read
		// from it, and before any instance field initializer runs.
		initEncodedStrings();
		FONT = encodedStrings[intConstants[160]];
		// The logger is assigned only here, so nothing that logs may run earlier in this block.
		log = LoggerFactory.getLogger(MainController.class);
	
		customFont = new Font(encodedStrings[intConstants[161]], intConstants[0], intConstants[12]);
		versionOfThisProgram = encodedStrings[intConstants[162]];
		
		// System.getenv returns null when the variable is unset, so workingDirectory may be null.
		workingDirectory = System.getenv(encodedStrings[intConstants[92]]);
	
		// If this system property is missing, toLowerCase throws and class initialisation fails.
		// Lower-casing it once lets the OS checks test substrings against a single form.
		OS = (System.getProperty(encodedStrings[intConstants[163]])).toLowerCase();
		// This is the fallback value. It stays in place when checkOS matches none of the platform
		// tests.
		isRunningOn = encodedStrings[intConstants[106]];
	}

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {	
		
		// A look-and-feel failure is only printed, and startup continues with whatever look and
		// feel is already active.
		try {
			UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
		} catch (ClassNotFoundException | InstantiationException | IllegalAccessException
				| UnsupportedLookAndFeelException e1) {
			e1.printStackTrace();
		}
		
		// This runs on the launching thread before the UI task is queued, so isRunningOn is
		// already settled when the windows are built.
		MainController.checkOS();
		
		EventQueue.invokeLater(() -> {
			try {
				// These steps run in this order inside one try block. An exception in any of them
				// skips every later step, including showing both windows, and is only logged.
				Settings.createOrLoadConfig();
				lang = new Lang();
				
				BackendService.checkVersion(versionOfThisProgram);
				
				CheckupController cc = new CheckupController();
				//automatically launch CheckupController window if success
				cc.setVisible(intConstants[1] != 0);
				
				MainController frame = new MainController();
				frame.setVisible(intConstants[1] != 0);
			
			} catch (Exception e) {
				log.error(encodedStrings[intConstants[159]], e);
			}
		});
	}

	/**
	 * The three tests are not exclusive and run in this order. When more than one matches, the
	 * later assignment wins, so the isMac result overrides isUnix, which overrides isWindows.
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
	
	public static boolean isWindows() {

		// The result is the lowest bit of one of two table entries, chosen by whether the
		// substring occurs anywhere in the lower-cased OS name.
		return (OS.indexOf(encodedStrings[intConstants[3]]) >= 0 ? (intConstants[1] & 1) != 0 : (intConstants[0] & 1) != 0);

	}

	public static boolean isMac() {

		// This is the same pattern as isWindows, using a different substring from the table.
		return (OS.indexOf(encodedStrings[intConstants[4]]) >= 0 ? (intConstants[1] & 1) != 0 : (intConstants[0] & 1) != 0);

	}

	public static boolean isUnix() {
	
		 return (OS.indexOf(encodedStrings[intConstants[5]]) < 0 && OS.indexOf(encodedStrings[intConstants[6]]) < 0 && OS.indexOf(encodedStrings[intConstants[7]]) <= 0 ? (intConstants[0] & 1) != 0 : (intConstants[1] & 1) != 0);

	}

}

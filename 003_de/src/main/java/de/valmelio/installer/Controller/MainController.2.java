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
import java.awt.Font;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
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
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

import org.slf4j.Logger;

public class MainController extends JFrame {

    private static Logger log;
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

    private String[] listAvailableExtensions;
    private String title = encodedStrings[intConstants[8]];
    private String description = encodedStrings[intConstants[9]];
    protected String link = encodedStrings[intConstants[10]];
    private String rate;
    private String averageString;
    private int selectedCategory = intConstants[0];
    protected String defaultCategoryString = encodedStrings[intConstants[11]];
    private String currentFileName = encodedStrings[intConstants[12]];
    private String currentTypeOfExtension = encodedStrings[intConstants[13]];
    protected String youtubeString = encodedStrings[intConstants[14]];
    protected String errorSendingTitleText = encodedStrings[intConstants[15]];

    //Is initialized in the constructor
    private Extension[] extensions;

    protected String strDestinationFile = encodedStrings[intConstants[16]];
    private String currentDestinationPath = encodedStrings[intConstants[17]];
    private boolean isPhotoshopSuiteSelected = (intConstants[0] != 0);
    protected String databaseStr;
    private String filterTypeGIMP;
    private String filterTypePS;
    private String filterResult;
    protected String[] picturesCategories;
    public static Font customFont;
    //For licensing
    private String labelProOrFree;
    private static String versionOfThisProgram;

    private JButton[] btnStarRating;

    //Used to uninstall the extensions
    private JButton btnUninstall;
    private JButton btnInstall;
    private JButton btnWebLearning;
    private JButton btnAllExtensions;
    private JButton btnImport;
    private JButton btnRestore;
    private JButton btnDocumentation;
    private JLabel lblRatingText;
    private JLabel lblExtensionName;
    private JLabel lblPicture;
    private JLabel lblLogoOfPGEI;
    private JPanel contentPane;
    private JList<String> listSelectExtensions;
    private JScrollPane scrollPaneDescription;
    private JScrollPane scrollPaneExtensionsList;
    private JTextArea textareaDescription;
    private JPanel panelPicture;
    private JTextArea txtAreaContent;

    //Model behind the list of extensions
    protected DefaultListModel<String> pluginsModel;

    protected Timer timer;

    private DefaultListModel<String> installedSuitesModel;
    protected List<String> destinationPaths;

    private JButton btnLegal;
    private JButton btnPrivacy;

    //Encoded texts and numeric values used throughout the class
    private static String[] encodedStrings;
    private static int[] intConstants;

    public MainController() {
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

        setResizable(intConstants[0] != 0);
        setTitle(encodedStrings[intConstants[27]] + labelProOrFree + encodedStrings[intConstants[28]] + versionOfThisProgram);
        setBounds(intConstants[29], intConstants[30], intConstants[31], intConstants[32]);

        contentPane = new JPanel();
        contentPane.setBackground(new Color(intConstants[33], intConstants[33], intConstants[33]));
        setContentPane(contentPane);
        contentPane.setLayout(null);

        //Load the custom font used in the application
        try {
            InputStream fontStream = getClass().getResourceAsStream(encodedStrings[intConstants[34]]);
            if (fontStream == null) {
                throw new Exception(encodedStrings[intConstants[35]]);
            }
            customFont = Font.createFont(intConstants[0], fontStream);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //Center the window on the screen
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        Dimension screenSize = toolkit.getScreenSize();

        setLocation(screenSize.width / intConstants[2] - this.getSize().width / intConstants[2],
                screenSize.height / intConstants[2] - this.getSize().height / intConstants[2]);

        setVisible(intConstants[0] != 0);

        //Load the extensions at the beginning of the program
        try {
            extensions = BackendService.getExtensions();
        } catch (Exception e) {
            log.error(encodedStrings[intConstants[36]]);
        }
        prefillArrayListWithExtensions();

        lblExtensionName = new JLabel();
        lblExtensionName.setBackground(Color.DARK_GRAY);
        lblExtensionName.setForeground(Color.DARK_GRAY);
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
                ShowPictureController frame = new ShowPictureController(titles, listSelectExtensions.getSelectedIndex());
                frame.setVisible(true);
            }
        });
        lblPicture.setBackground(Color.WHITE);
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
        btnDocumentation.setIcon(scaleImage(encodedStrings[intConstants[50]], intConstants[25],intConstants[25]));
        btnDocumentation.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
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
        textareaDescription.setEditable(intConstants[0] != 0);
        textareaDescription.setFont(customFont.deriveFont(intConstants[0], 14f));
        textareaDescription.setForeground(Color.DARK_GRAY);
        textareaDescription.setBackground(Color.WHITE);
        textareaDescription.setText(lang.get(encodedStrings[intConstants[52]]));

        scrollPaneExtensionsList = new JScrollPane();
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
        txtAreaContent.setText(lang.get(encodedStrings[intConstants[59]]));
        contentPane.add(txtAreaContent);


        btnUninstall = new JButton(encodedStrings[intConstants[60]]);
        btnUninstall.setIcon(new ImageIcon(getClass().getResource(encodedStrings[intConstants[61]])));
        btnUninstall.setHorizontalAlignment(intConstants[2]);
        btnUninstall.setEnabled(intConstants[0] != 0);
        btnUninstall.addMouseListener(new MouseAdapter() {
            //Texts of this listener, decoded once
            private static String[] strings = {
                    cipherDecode("", "")
            };

            @Override
            public void mouseClicked(MouseEvent e) {
                Installer installation = new Installer(currentFileName, currentTypeOfExtension, currentDestinationPath);
                //This makes the uninstallation
                installation.uninstall();

                btnUninstall.setBackground(new Color(200, 0, 0));
                btnUninstall.setText(strings[0]);
                btnUninstall.setBackground(Color.RED);

                regenerateExtensionList();
            }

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
                String returnmessage = strings[0];
                //Before installing, ensure that you have selected a suite!
                if (!currentDestinationPath.equals(strings[1]) && !currentDestinationPath.equals(strings[2])) {
                    int int_read_str_File = Integer.parseInt((String) Settings.readConfig(strings[4]));
                    log.info(int_read_str_File + labelProOrFree);
                    if ((int_read_str_File <= 10) || (labelProOrFree.equals(strings[5]))) {
                        Installer installation = new Installer(currentFileName, currentTypeOfExtension, currentDestinationPath);
                        returnmessage = installation.install();
                        databaseStr = strings[6];
                        btnInstall.setText(lang.get(strings[7]));
                        btnInstall.setBackground(new Color(208, 166, 0));

                        resetExtensionsArrays();
                        regenerateExtensionList();
                        btnInstall.setBackground(new Color(187, 22, 22));
                        strDestinationFile = strings[8];

                        //Count the installation
                        int_read_str_File++;
                        Settings.upsertConfig(strings[9], int_read_str_File + strings[10]);

                        btnInstall.setText(lang.get(strings[11]));
                        btnInstall.setBackground(new Color(0, 117, 43));
                    }
                    if (int_read_str_File >= 10 && labelProOrFree.equals(strings[12])) {
                        JOptionPane.showMessageDialog(null, lang.get(strings[13]));
                        Link.open(strings[14], e);
                    }

                    if (int_read_str_File == 5) {
                        JOptionPane.showMessageDialog(null, title + lang.get(strings[15]));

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
                    CheckupController checkupController = new CheckupController();
                    checkupController.setVisible(true);
                    JOptionPane.showMessageDialog(checkupController, lang.get(strings[3]));
                }
                returnmessage = strings[21];
            }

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
                if (listSelectExtensions.isEnabled()) {
                    lblPicture.setIcon(new ImageIcon(getClass().getResource(strings[0])));
                    int indexExtension = listSelectExtensions.getSelectedIndex();
                    listSelectExtensions.setBorder(new LineBorder(Color.WHITE, 5));

                    String photoshopORGimpSuiteStr = strings[1];
                    if (isPhotoshopSuiteSelected) {
                        photoshopORGimpSuiteStr = strings[2];
                    }
                    lblExtensionName.setText(titles.get(indexExtension) + strings[3] + photoshopORGimpSuiteStr);

                    title = titles.get(indexExtension);
                    link = links.get(indexExtension);
                    currentFileName = filenames.get(indexExtension);
                    description = texts.get(indexExtension);
                    defaultCategoryString = cats.get(indexExtension);
                    currentTypeOfExtension = typesOfExtensions.get(indexExtension);
                    youtubeString = youtube.get(indexExtension);
                    rate = rates.get(indexExtension);
                    averageString = strings[4];
                    averageString = average.get(indexExtension);

                    errorSendingTitleText = strings[5] + title;

                    showStarRating();

                    textareaDescription.setText(description);
                    scrollPaneDescription.getVerticalScrollBar().setValue(0);
                    scrollPaneDescription.getHorizontalScrollBar().setValue(0);
                    textareaDescription.setCaretPosition(0);

                    btnInstall.setText(lang.get(strings[6]) + title);
                    btnInstall.setBackground(new Color(187, 22, 22));

                    btnUninstall.setText(lang.get(strings[7]) + title);

                    BufferedImage imageBuffered = PictureCalculation.calculate(titles, indexExtension, 443, 301);
                    lblPicture.setIcon(new ImageIcon(imageBuffered));
                }
            }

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
                if (!title.equals(lang.get(strings[0]))) {
                    String webLearnString = strings[1];
                    if (!System.getProperty(strings[2]).contains(strings[3])) {
                        webLearnString = strings[4];
                    }
                    String linkExtensionOnWebLearning = strings[5] + webLearnString + strings[6] + title.replace(strings[7], strings[8]);
                    Link.open(linkExtensionOnWebLearning, e);
                } else {
                    Link.open(strings[9], e);
                }
            }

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

                if (!System.getProperty(strings[0]).contains(strings[1])) {
                    Link.open(strings[2], e);
                } else {
                    Link.open(strings[3], e);
                }

            }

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
        List<String> strDatFileContent = Settings.readList(encodedStrings[intConstants[76]]);

        for (int i = intConstants[0]; i < strDatFileContent.size(); i++) {
            installedSuitesModel.addElement(strDatFileContent.get(i));
        }

        JList<String> listSuites = new JList<>(installedSuitesModel);

        listSuites.setSelectionForeground(Color.WHITE);
        listSuites.setSelectionBackground(Color.BLACK);
        timer = new Timer(intConstants[77], (e) -> {
            // Clear the model and refill it with new data
            installedSuitesModel.clear();
            //Refreshes both the suite names and their destination installation paths
            List<String> newStrDatFileContent = Settings.readList(encodedStrings[intConstants[157]]);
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

                int numberAdvice = listSuites.getSelectedIndex();

                if (numberAdvice != -1) {
                    currentDestinationPath = destinationPaths.get(numberAdvice).replace(strings[0], File.separator);
                } else {
                    currentDestinationPath = destinationPaths.get(0);
                }

                if (!currentDestinationPath.contains(strings[1]) && (numberAdvice > 1 || !strDatFileContent.get(numberAdvice).contains(strings[2]))) {
                    isPhotoshopSuiteSelected = false;
                } else {
                    isPhotoshopSuiteSelected = true;
                }
                log.info(strings[3] + currentDestinationPath + strings[4] + isPhotoshopSuiteSelected);

                regenerateExtensionList();
            }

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
                if (e.getClickCount() > 0 && Desktop.isDesktopSupported()) {
                    Desktop desktop = Desktop.getDesktop();
                    try {
                        desktop.browse(new URI(strings[0]));
                    } catch (Exception e1) {
                        log.error(strings[1]);
                    }
                }
            }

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
                if (e.getSource() == btnImport) {
                    int returnVal = fileChooser.showOpenDialog(MainController.this);
                    if (returnVal == JFileChooser.APPROVE_OPTION) {
                        fileChooser.getSelectedFile();
                    }
                }
                File file = fileChooser.getSelectedFile();

                Installer installation = new Installer(currentFileName, currentTypeOfExtension, currentDestinationPath);
                installation.importer(file);
                btnImport.setBackground(new Color(0, 121, 0));
                btnImport.setText(strings[0]);
                btnImport.setBackground(Color.DARK_GRAY);
                strDestinationFile = strings[1];
                btnImport.setBackground(new Color(0, 0, 0));

            }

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
                String helpString = strings[0] + title.replace(strings[1], strings[2]);
                Link.open(helpString, e);
            }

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
                selectedCategory = listCategories.getSelectedIndex();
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

                resetExtensionsArrays();

                if (isPhotoshopSuiteSelected) {
                    filterResult = filterTypeGIMP;
                } else {
                    filterResult = filterTypePS;
                }

                log.info(strings[14] + filterResult);

                for (int i = 0; i < extensions.length; i++) {
                    if (extensions[i].getEnd().equals(filterResult)) {
                        generateCurrentTempLists(i);
                    }
                }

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

                listAvailableExtensions = titles.toArray(new String[titles.size()]);
                showInstalledExtensions();

            }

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
                btnLegaltxt.setText(PgeiFile.laodFile(strings[0]));
                btnLegaltxt.setEditable(false);
                JScrollPane scrollPane = new JScrollPane(btnLegaltxt);
                scrollPane.getVerticalScrollBar().setValue(0);
                scrollPane.getHorizontalScrollBar().setValue(0);
                btnLegaltxt.setCaretPosition(0);
                JOptionPane.showMessageDialog(btnLegal.getParent().getParent(), scrollPane);
            }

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
                JOptionPane.showMessageDialog(btnLegal.getParent().getParent(), scrollPane);
            }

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
                String javaReadParameterStr1 = System.getProperty(strings[0]);

                if (javaReadParameterStr1.equals(strings[1])) {
                    Link.open(strings[2], e);
                } else {
                    Link.open(strings[3], e);
                }
            }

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

        btnStarRating = new JButton[intConstants[5]];

        for (int i = intConstants[0]; i < intConstants[5]; i++) {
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
                    database.writeStarRating(title, starValue);
                    Component parentStar = null;
                    JOptionPane.showMessageDialog(parentStar, lang.get(strings[0]),
                            lang.get(strings[1]), JOptionPane.INFORMATION_MESSAGE);
                }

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
            btnStarRating[i].setBounds(intConstants[37]+i * intConstants[35], intConstants[121], intConstants[35], intConstants[35]);
            btnStarRating[i].setBackground(new Color(intConstants[33], intConstants[33], intConstants[33]));
        }
    }
}

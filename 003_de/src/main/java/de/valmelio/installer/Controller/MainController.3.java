package de.valmelio.installer.Controller;

import de.valmelio.installer.Classes.Extension;
import de.valmelio.installer.Helper.BackendService;
import de.valmelio.installer.Helper.Lang;
import java.awt.Image;
import java.io.IOException;
import java.util.ArrayList;
import javax.imageio.ImageIO;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;

import org.slf4j.Logger;

public class MainController extends JFrame {

    protected DefaultListModel<String> pluginsModel;
    private JButton[] btnStarRating;
    private JLabel lblRatingText;

    private static Logger log;
    private Extension[] extensions;
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<String> texts = new ArrayList<>();
    private ArrayList<String> links = new ArrayList<>();
    private ArrayList<String> filenames = new ArrayList<>();
    private ArrayList<String> cats = new ArrayList<>();
    private ArrayList<String> typesOfExtensions = new ArrayList<>();
    private ArrayList<String> youtube = new ArrayList<>();
    private ArrayList<String> rates = new ArrayList<>();
    private ArrayList<String> average = new ArrayList<>();
    private ArrayList<Boolean> installStatus = new ArrayList<>();
    private String[] listAvailableExtensions;
    private String rate;
    private String averageString;
    private String currentDestinationPath = MainController.encodedStrings[MainController.intConstants[17]];
    private static Lang lang;
    private boolean isPhotoshopSuiteSelected = MainController.intConstants[0] != 0;
    private String voteCTA;
    private static String[] encodedStrings;
    private static int[] intConstants;

    /**
     * Fills the parallel lists from every extension with no type filter, then puts each title into
     * pluginsModel in the same order.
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
            // installStatus keeps the same index as titles, which showInstalledExtensions relies
            // on to pair a title with its status.
            installStatus.add(BackendService.checkInstallStatusOfExtensions(extensions[i], currentDestinationPath));
        }
        listAvailableExtensions = titles.toArray(new String[titles.size()]);
        for (int i = intConstants[0]; i < listAvailableExtensions.length; i++) {
            pluginsModel.addElement(listAvailableExtensions[i]);
        }
    }

    /**
     * Rebuilds the lists from the extensions whose getEnd matches one of a fixed set of types. The
     * set depends on isPhotoshopSuiteSelected, so the list shown changes when the suite changes.
     */
    public void regenerateExtensionList() {
        // Must clear first, or entries from the previous filter would stay in the lists and the
        // model.
        resetExtensionsArrays();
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
        // Runs only after listAvailableExtensions is rebuilt, because it walks that array by
        // index.
        showInstalledExtensions();
    }

    // Wraps each title with a prefix and suffix depending on whether the extension is installed
    private void showInstalledExtensions() {
        for (int i = intConstants[0]; i < listAvailableExtensions.length; i++) {
            String currentSymbol = encodedStrings[intConstants[140]];
            String currentGreen = encodedStrings[intConstants[141]];
            // Reads installStatus at the same index as the title, so the two lists must have the
            // same length and order.
            if (installStatus.get(i)) {
                currentSymbol = encodedStrings[intConstants[142]];
                currentGreen = encodedStrings[intConstants[143]];
            }
            pluginsModel.add(i, currentSymbol + listAvailableExtensions[i] + currentGreen);
        }
    }

    protected void resetExtensionsArrays() {
        titles.clear();
        links.clear();
        filenames.clear();
        texts.clear();
        typesOfExtensions.clear();
        cats.clear();
        youtube.clear();
        // Also empties the visible model, so the list stays blank until the caller refills it.
        pluginsModel.clear();
        average.clear();
        rates.clear();
        installStatus.clear();
    }

    /**
     * Appends one entry per list for extension i. This keeps every list the same length and on the
     * same index.
     */
    protected void generateCurrentTempLists(int i) {
        titles.add(extensions[i].getTitle());
        links.add(extensions[i].getLink());
        filenames.add(extensions[i].getData());
        String currentLanguage = System.getProperty(encodedStrings[intConstants[144]]);

        // Only one text is stored per entry, chosen from a system property: the German text on a
        // match, the default text otherwise.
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
        installStatus.add(BackendService.checkInstallStatusOfExtensions(extensions[i], currentDestinationPath));
    }

    /**
     * First resets every star to one icon and the label to voteCTA, then fills stars from
     * averageString.
     */
    protected void showStarRating() {
        for (int i = intConstants[0]; i < intConstants[5]; i++) {
            btnStarRating[i].setIcon(scaleImage(encodedStrings[intConstants[146]], intConstants[25], intConstants[25]));
        }
        lblRatingText.setText(voteCTA);

        try {
            // A null or non-numeric averageString throws here and jumps to the catch, leaving the
            // reset stars and text.
            log.info(encodedStrings[intConstants[147]] + Double.parseDouble(averageString));

            // The loop runs once for each whole number below the average, so it rounds up: an
            // average of 3.2 fills stars 0 to 3, four in all. An average above the button count
            // overruns btnStarRating.
            for (int i = intConstants[0]; i < Double.parseDouble(averageString); i++) {
                btnStarRating[i].setIcon(scaleImage(encodedStrings[intConstants[148]], intConstants[25], intConstants[25]));
                lblRatingText.setText(rate + encodedStrings[intConstants[149]] + lang.get(encodedStrings[intConstants[75]]));
                // When rate parses to 0, this text replaces the count label. A non-numeric rate
                // throws and is logged by the catch.
                if (Integer.parseInt(rate) == 0) {
                    lblRatingText.setText(lang.get(encodedStrings[intConstants[150]]));
                }
            }

        } catch (Exception ex) {
            log.error(encodedStrings[intConstants[151]]);
        }
    }

    public ImageIcon scaleImage(String resource, int width, int height) {
        Image img = null;

        // A missing resource or a failed read leaves img null, which is then passed to the
        // ImageIcon constructor.
        try {
            img = ImageIO.read(getClass().getResource(resource));
            img = img.getScaledInstance(width, height, intConstants[4]);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new ImageIcon(img);
    }

}

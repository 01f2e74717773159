/*
 * Holds the look-and-feel and color theme names for the user interface. Both start from fixed
 * defaults that the setters may replace with any value, null included.
 */
package fip.customers.common;

import java.io.Serializable;

/**
 * Holds user interface settings.
 */
public class UserSettings implements Serializable {

    private static final long serialVersionUID = 1782745803201764113L;

    private String lookAndFeel;
    private String colorTheme;

    /* Default values for settings */
    {
        // The instance initializer runs before any constructor body, so every new object starts
        // with these defaults.
        lookAndFeel = "Windows";
        colorTheme = "Default Forex";
    }

    public String getLookAndFeel() {
        return lookAndFeel;
    }

    public void setLookAndFeel(String lookAndFeel) {
        this.lookAndFeel = lookAndFeel;
    }

    public String getColorTheme() {
        return colorTheme;
    }

    public void setColorTheme(String colorTheme) {
        this.colorTheme = colorTheme;
    }
}

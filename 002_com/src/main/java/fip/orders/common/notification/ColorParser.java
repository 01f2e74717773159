/*
 * Turns color definitions held as resource strings into AWT colors. computeColor reads a resource
 * by key and passes it to getColor, which extracts three comma-separated integers and returns null
 * for anything it cannot parse.
 */
package fip.orders.common.notification;

import fip.utils.i18n.ResourceFactory;
import fip.utils.i18n.ResourceHolder;

import java.awt.Color;
import java.util.StringTokenizer;

/**
 * Parse color definitions.
 */
public final class ColorParser {

    /**
     * The holder is fetched once, at class initialization, and shared by all lookups.
     */
    private static ResourceHolder resourceHolder = ResourceFactory.getResourceHolder();

    private ColorParser() {
    }

    public static Color getColor(String color) {
        try {
            // Any text containing "null" means no color, and the catch below also turns a null
            // input, missing tokens, non-numeric parts or components outside 0..255 into null
            // instead of an exception.
            if (color.contains("null")) {
                return null;
            }
            // The text between the first '(' and the first ')' is used. Without '(' the index is
            // -1, so parsing starts at 0, and without ')' it runs to the end. For example,
            // "rgb(255,128,0)" becomes Color(255,128,0), while "(255, 128, 0)" fails on the spaces
            // and gives null.
            int index = color.indexOf('(');
            int index1 = color.indexOf(')');
            if (index1 < 0) {
                index1 = color.length();
            }
            color = color.substring(index + 1, index1);
            StringTokenizer stringTokenizer = new StringTokenizer(color, ",");
            String red = stringTokenizer.nextToken();
            String green = stringTokenizer.nextToken();
            String blue = stringTokenizer.nextToken();
            return new Color(Integer.parseInt(red), Integer.parseInt(green), Integer.parseInt(blue));
        }
        catch (Exception e) {
            return null;
        }
    }

    public static Color computeColor(String colorTemplate) {
        return getColor(resourceHolder.getStringResource(colorTemplate));
    }


}

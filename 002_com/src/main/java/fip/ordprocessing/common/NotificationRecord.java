/*
 * Holds one notification message with its date and display color, and formats it for display:
 * dates go through StringFormatter, and the color becomes an HTML hex string.
 */
package fip.ordprocessing.common;

import fip.utils.i18n.StringFormatter;

import java.awt.Color;
import java.util.Date;

public class NotificationRecord {

    private String message;
    private Color color;
    private Date mDate;


    public NotificationRecord(Date date, String msg, Color color) {
        this.message = msg;
        this.color = color;
        this.mDate = date;
    }

    public String getMessage() {
        return message;
    }

    public Color getColor() {
        return color;
    }

    public Date getDate() {
        return mDate;
    }

    /**
     * The date is never checked for null; this method and the string methods dereference it.
     */
    public long getTime() {
        return mDate.getTime();
    }

    /**
     * Shows only the time when the stored date has today's day, month and year, and a full
     * timestamp otherwise. The deprecated Date getters read these fields in the JVM default time
     * zone.
     */
    public String getShortDateTimeStr() {
        Date currentDate = new Date(System.currentTimeMillis());
        if ((mDate.getDate() == currentDate.getDate()) && (mDate.getMonth() == currentDate.getMonth())
                && (mDate.getYear() == currentDate.getYear()))
            return StringFormatter.formatTimeFullNewYork(mDate);
        else
            return StringFormatter.formatTimestampNewYork(mDate);
    }

    public String getDateMessageStr() {
        return  getShortDateTimeStr()  +" " + getMessage();
    }

    @Override
    public String toString() {
        return StringFormatter.formatTimestampNewYork(mDate) + " " + getMessage();
    }

    public String getHtmlColor() {
        // Builds #rrggbb. Integer.toHexString drops leading zeros, so a channel below 16 gets a
        // padding 0; for example (0,128,0) gives #008000.
        StringBuffer htmlColor = new StringBuffer("#");
        if (color.getRed() < 16) htmlColor.append("0");
        htmlColor.append(Integer.toHexString(color.getRed()));
        if (color.getGreen() < 16) htmlColor.append("0");
        htmlColor.append(Integer.toHexString(color.getGreen()));
        if (color.getBlue() < 16) htmlColor.append("0");
        htmlColor.append(Integer.toHexString(color.getBlue()));
        return htmlColor.toString();
    }
}

// Stand-in for JRESCloud's com.hundsun.jrescloud.common.util.ConfigUtils (not served by any registry):
// reads the application's settings from the system properties app.name, app.log.syserr.mode and
// app.log.bizerr.mode (a mode of "all" makes the error converters parse logged error records).
package com.hundsun.jrescloud.common.util;

public final class ConfigUtils {

    private ConfigUtils() {
    }

    public static String getAppName() {
        return System.getProperty("app.name");
    }

    public static String getSyserrMode() {
        return System.getProperty("app.log.syserr.mode");
    }

    public static String getBizerrMode() {
        return System.getProperty("app.log.bizerr.mode");
    }
}

// Stand-in for JRESCloud's com.hundsun.jrescloud.common.util.DateUtils (not served by any registry):
// only the member that 012_core calls.
package com.hundsun.jrescloud.common.util;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public final class DateUtils {

    private static final DateTimeFormatter FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS");

    private DateUtils() {
    }

    public static String getDateStringNow() {
        return LocalDateTime.now().format(FORMAT);
    }
}

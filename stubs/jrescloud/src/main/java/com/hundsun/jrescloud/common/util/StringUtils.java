// Stand-in for JRESCloud's com.hundsun.jrescloud.common.util.StringUtils (not served by any registry):
// only the members that 012_core calls.
package com.hundsun.jrescloud.common.util;

public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }
}

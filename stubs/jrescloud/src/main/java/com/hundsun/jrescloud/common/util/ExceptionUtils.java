// Stand-in for JRESCloud's com.hundsun.jrescloud.common.util.ExceptionUtils (not served by any
// registry): only the member that 012_core calls.
package com.hundsun.jrescloud.common.util;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class ExceptionUtils {

    private ExceptionUtils() {
    }

    public static String parseExceptionToString(Throwable t) {
        StringWriter out = new StringWriter();
        t.printStackTrace(new PrintWriter(out));
        return out.toString().stripTrailing();
    }
}

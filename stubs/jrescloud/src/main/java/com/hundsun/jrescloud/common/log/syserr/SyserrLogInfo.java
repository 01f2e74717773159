// Stand-in for JRESCloud's com.hundsun.jrescloud.common.log.syserr.SyserrLogInfo (not served by any
// registry): a system error record, type "4", read from JSON and written as JSON (toString) or as
// text (toNormalStack).
package com.hundsun.jrescloud.common.log.syserr;

import com.hundsun.jrescloud.common.log.LogInfo;

public class SyserrLogInfo extends LogInfo {

    private String type = "4";
    private String errorInfo;
    private String exceptionStack;

    public String getExceptionStack() {
        return exceptionStack;
    }

    public String toNormalStack() {
        return "SYSERR " + head() + " - " + errorInfo
                + (exceptionStack == null ? "" : System.lineSeparator() + exceptionStack);
    }
}

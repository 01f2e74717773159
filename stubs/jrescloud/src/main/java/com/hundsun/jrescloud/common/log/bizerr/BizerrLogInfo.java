// Stand-in for JRESCloud's com.hundsun.jrescloud.common.log.bizerr.BizerrLogInfo (not served by any
// registry): a business error record, type "5", as JSON (toString) or as text (toNormalStack).
package com.hundsun.jrescloud.common.log.bizerr;

import com.hundsun.jrescloud.common.log.LogInfo;

public class BizerrLogInfo extends LogInfo {

    private String type = "5";
    private String errorInfo;
    private String exceptionStack;

    public String getType() {
        return type;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public String getExceptionStack() {
        return exceptionStack;
    }

    public void setExceptionStack(String exceptionStack) {
        this.exceptionStack = exceptionStack;
    }

    public String toNormalStack() {
        return "BIZERR " + head() + " - " + errorInfo
                + (exceptionStack == null ? "" : System.lineSeparator() + exceptionStack);
    }
}

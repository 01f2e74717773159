// Stand-in for JRESCloud's com.hundsun.jrescloud.common.log.bizlog.BizLogInfo (not served by any
// registry): one business log record, as JSON (toString) or as a text line (toNormalStack).
package com.hundsun.jrescloud.common.log.bizlog;

import com.hundsun.jrescloud.common.log.LogInfo;
import com.hundsun.jrescloud.common.util.ExceptionUtils;

import java.util.Map;

public class BizLogInfo extends LogInfo {

    private final boolean async;
    private String timestamp;
    private String loggerName;
    private String loggerLevel;
    private String threadName;
    private String myPackage;
    private Map<String, String> properties;
    private String exceptionStack;

    public BizLogInfo(boolean async) {
        this.async = async;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setLoggerName(String loggerName) {
        this.loggerName = loggerName;
    }

    public void setLoggerLevel(String loggerLevel) {
        this.loggerLevel = loggerLevel;
    }

    public void setThreadName(String threadName) {
        this.threadName = threadName;
    }

    public void setMyPackage(String myPackage) {
        this.myPackage = myPackage;
    }

    public void setProperties(Map<String, String> properties) {
        this.properties = properties;
    }

    public void setThrowable(Throwable throwable) {
        this.exceptionStack = ExceptionUtils.parseExceptionToString(throwable);
    }

    public String toNormalStack() {
        StringBuilder sb = new StringBuilder();
        if (timestamp != null) {
            sb.append(timestamp).append(' ');
        }
        sb.append(loggerLevel).append(" [").append(threadName).append("] ").append(loggerName).append(' ')
                .append(head()).append(" - ").append(myPackage == null ? "" : myPackage);
        if (properties != null && !properties.isEmpty()) {
            sb.append(' ').append(properties);
        }
        if (exceptionStack != null) {
            sb.append(System.lineSeparator()).append(exceptionStack);
        }
        return sb.toString();
    }
}

/*
 * Log4j pattern converter for the key "hslog" that turns each event into a business log record and
 * appends its toNormalStack() text. The record is filled in order: local IP and application name,
 * a timestamp, logger, level, thread, throwable, server name, then trace ids and log index, with
 * the formatted message as payload. One shared instance serves every use of the key.
 */
package org.apache.logging.log4j.core.pattern;

import com.hundsun.jrescloud.common.log.bizlog.BizLogInfo;
import com.hundsun.jrescloud.common.util.DateUtils;

import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.config.plugins.Plugin;
import org.apache.logging.log4j.core.util.LogInfoUtil;
import org.apache.logging.log4j.message.Message;

@Plugin(name = "HslogConverter", category = "Converter")
@ConverterKeys({"hslog"})
public final class HslogConverter extends LogEventPatternConverter {

    private static final HslogConverter INSTANCE = new HslogConverter();

    private HslogConverter() {
        super("hslog", "hslog");
    }

    protected HslogConverter(final String name, final String style) {
        super(name, style);
    }

    public static HslogConverter newInstance(final String[] options) {
        return INSTANCE;
    }


    @Override
    public void format(final LogEvent event, final StringBuilder toAppendTo) {
        final boolean IS_ASYNC_LOG = true;
        BizLogInfo bizLogInfo = new BizLogInfo(IS_ASYNC_LOG);

        // The helpers return the same object they are given, but they are declared to return
        // LogInfo, so the result is cast back.
        bizLogInfo = (BizLogInfo) LogInfoUtil.appendSysPropToLog(bizLogInfo);
        // The time is taken when formatting runs, not from the event's own timestamp.
        bizLogInfo.setTimestamp(DateUtils.getDateStringNow());
        bizLogInfo.setLoggerName(event.getLoggerName());
        bizLogInfo.setLoggerLevel(event.getLevel().name());
        bizLogInfo.setThreadName(event.getThreadName());

        if (event.getThrown() != null) {
            bizLogInfo.setThrowable(event.getThrown());
        }

        // Server name is filled only after system properties and only if still empty; trace info
        // follows.
        bizLogInfo = (BizLogInfo) LogInfoUtil.appendRpcContextPropertiesToLog(event, bizLogInfo);
        bizLogInfo = (BizLogInfo) LogInfoUtil.appendTraceInfoToLog(event, bizLogInfo);
        final Message msg = event.getMessage();
        // Without a message or formatted text, the payload stays unset.
        if (null != msg && null != msg.getFormattedMessage()) {
            bizLogInfo.setMyPackage(msg.getFormattedMessage());
        }

        toAppendTo.append(bizLogInfo.toNormalStack());
    }

    // Returning true tells Log4j this converter renders the throwable itself, so the pattern
    // layout does not append it again.
    @Override
    public boolean handlesThrowable() {
        return true;
    }


}

/*
 * Log4j pattern converter for the key "hslogext" that builds the same business log record as the
 * "hslog" converter but with no timestamp. It also copies the thread's "hsinfo." properties from
 * the event's context data into the record, with the prefix removed. The record is rendered with
 * toNormalStack(), and one shared instance is returned for every use.
 */
package org.apache.logging.log4j.core.pattern;

import com.hundsun.jrescloud.common.log.bizlog.BizLogInfo;

import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.config.plugins.Plugin;
import org.apache.logging.log4j.core.util.LogInfoUtil;
import org.apache.logging.log4j.message.Message;

@Plugin(
        name = "HslogExtensionLogConverter",
        category = "Converter"
)
@ConverterKeys({"hslogext"})
public class HslogExtensionLogConverter extends LogEventPatternConverter {

    private static final HslogExtensionLogConverter INSTANCE = new HslogExtensionLogConverter();

    private HslogExtensionLogConverter() {
        super("hslogext", "hslogext");
    }

    protected HslogExtensionLogConverter(final String name, final String style) {
        super(name, style);
    }

    public static HslogExtensionLogConverter newInstance(final String[] options) {
        return INSTANCE;
    }

    @Override
    public void format(LogEvent event, StringBuilder toAppendTo) {
        boolean IS_ASYNC_BIZLOG = true;
        BizLogInfo bizLogInfo = new BizLogInfo(IS_ASYNC_BIZLOG);
        bizLogInfo = (BizLogInfo) LogInfoUtil.appendSysPropToLog(bizLogInfo);
        // Unlike the "hslog" converter, no timestamp is set on the record here.
        bizLogInfo.setLoggerName(event.getLoggerName());
        bizLogInfo.setLoggerLevel(event.getLevel().name());
        bizLogInfo.setThreadName(event.getThreadName());
        if (event.getThrown() != null) {
            bizLogInfo.setThrowable(event.getThrown());
        }

        bizLogInfo = (BizLogInfo) LogInfoUtil.appendRpcContextPropertiesToLog(event, bizLogInfo);
        bizLogInfo = (BizLogInfo) LogInfoUtil.appendTraceInfoToLog(event, bizLogInfo);
        // This helper is declared to return BizLogInfo, so no cast is needed; a context entry
        // "hsinfo.user" arrives as property "user".
        bizLogInfo = LogInfoUtil.appendLogPropertiesToLog(event, bizLogInfo);

        final Message msg = event.getMessage();
        // With no formatted message the payload is left unset while the other fields are still
        // written.
        if (null != msg && null != msg.getFormattedMessage()) {
            bizLogInfo.setMyPackage(msg.getFormattedMessage());
        }

        toAppendTo.append(bizLogInfo.toNormalStack());
    }

    // True keeps the layout from printing the throwable a second time, since the record carries
    // it.
    @Override
    public boolean handlesThrowable() {
        return true;
    }
}

/*
 * Pattern converter for hsjsonext that turns each event into a BizLogInfo record and writes its
 * string form. The record is filled in a fixed chain: system properties, logger name, level,
 * thread, any thrown exception, RPC context properties, trace info, the event's log properties,
 * then the formatted message. Each LogInfoUtil step returns the record used from then on, so the
 * reassignments must stay.
 */
package org.apache.logging.log4j.core.pattern;

import com.hundsun.jrescloud.common.log.bizlog.BizLogInfo;

import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.config.plugins.Plugin;
import org.apache.logging.log4j.core.util.LogInfoUtil;
import org.apache.logging.log4j.message.Message;

/**
 * 扩展Log4j支持日志转换json格式类
 */
@Plugin(name = "HsJsonExtensionLogConverter", category = "Converter")
@ConverterKeys({"hsjsonext"})
public class HsJsonExtensionLogConverter extends LogEventPatternConverter{
    private static final HsJsonExtensionLogConverter INSTANCE = new HsJsonExtensionLogConverter();

    private HsJsonExtensionLogConverter() {
        this("hsjsonext", "hsjsonext");
    }

    protected HsJsonExtensionLogConverter(final String name, final String style) {
        super(name, style);
    }
    public static HsJsonExtensionLogConverter newInstance(final String[] options) {
        return INSTANCE;
    }

    @Override
    public void format(LogEvent event, StringBuilder toAppendTo) {
        // A new record per event, because the single shared instance must keep no state between
        // calls.
        BizLogInfo bizLogInfo = new BizLogInfo(true);

        // append system properties
        bizLogInfo = (BizLogInfo) LogInfoUtil.appendSysPropToLog(bizLogInfo);

        bizLogInfo.setLoggerName(event.getLoggerName());
        bizLogInfo.setLoggerLevel(event.getLevel().name());
        bizLogInfo.setThreadName(event.getThreadName());
        if (null != event.getThrown()) {
            bizLogInfo.setThrowable(event.getThrown());
        }

        // append rpc context properties
        bizLogInfo = (BizLogInfo) LogInfoUtil.appendRpcContextPropertiesToLog(event, bizLogInfo);
        // append trace info
        bizLogInfo = (BizLogInfo) LogInfoUtil.appendTraceInfoToLog(event, bizLogInfo);
        
        // append log properties
        bizLogInfo = LogInfoUtil.appendLogPropertiesToLog(event, bizLogInfo);
        
        // format message
        Message msg = event.getMessage();
        // The message text is set only when both the message and its formatted form exist; the log
        // properties added just before come from the event itself.
        if (null != msg) {
            if (null != msg.getFormattedMessage()) {
            	bizLogInfo.setMyPackage(msg.getFormattedMessage());
            }
        }
        toAppendTo.append(bizLogInfo.toString());
    }
    @Override
    public boolean handlesThrowable() {
        // True stops the layout from adding its own stack trace; the exception is carried in the
        // record instead.
        return true;
    }
}

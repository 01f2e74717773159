/*
 * Pattern converter for hsjson that builds a BizLogInfo record per event and writes its string
 * form. The record gets system properties, a timestamp, the logger name, level and thread, any
 * thrown exception, RPC context properties, trace info and finally the formatted message. Each
 * LogInfoUtil step returns the record used from then on.
 */
package org.apache.logging.log4j.core.pattern;

import com.hundsun.jrescloud.common.log.bizlog.BizLogInfo;
import com.hundsun.jrescloud.common.util.DateUtils;

import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.config.plugins.Plugin;
import org.apache.logging.log4j.core.util.LogInfoUtil;
import org.apache.logging.log4j.message.Message;

/**
 * 扩展Log4j支持日志转换json格式类
 *
 */
@Plugin(name = "HsJsonLogConverter", category = "Converter")
@ConverterKeys({"hsjson"})
public class HsJsonLogConverter extends LogEventPatternConverter {
    private static final HsJsonLogConverter INSTANCE = new HsJsonLogConverter();

    private HsJsonLogConverter() {
        this("hsjson", "hsjson");
    }

    protected HsJsonLogConverter(final String name, final String style) {
        super(name, style);
    }
    public static HsJsonLogConverter newInstance(final String[] options) {
        return INSTANCE;
    }

    @Override
    public void format(LogEvent event, StringBuilder toAppendTo) {
        // A new record per event; its timestamp comes from DateUtils at formatting time, not from
        // the event's own time.
        BizLogInfo bizLogInfo = new BizLogInfo(true);

        // append system properties
        bizLogInfo = (BizLogInfo) LogInfoUtil.appendSysPropToLog(bizLogInfo);

        //设置当前时间戳
        bizLogInfo.setTimestamp(DateUtils.getDateStringNow());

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

        // format message
        Message msg = event.getMessage();
        // Without a message or formatted text, the record is written with no message.
        if (null != msg) {
            if (null != msg.getFormattedMessage()) {
                bizLogInfo.setMyPackage(msg.getFormattedMessage());
            }
        }

        toAppendTo.append(bizLogInfo.toString());
    }
    @Override
    public boolean handlesThrowable() {
        // True keeps the layout from printing the exception a second time after the record.
        return true;
    }
}

/*
 * Log4j pattern converter for the key "hserrmsg" that writes either the raw formatted message or
 * only the exception stack held in a JSON error record. When neither the system nor the business
 * error mode from configuration is "all", the message passes through unchanged. Otherwise the text
 * is parsed, its type picks the business ("5") or system ("4") record, and that record's stack is
 * written only if its own mode is "all". Any other type or a disabled mode writes nothing, and a
 * parse failure falls back to the raw message.
 */
package org.apache.logging.log4j.core.pattern;

import com.hundsun.jrescloud.common.log.bizerr.BizerrLogInfo;
import com.hundsun.jrescloud.common.log.syserr.SyserrLogInfo;
import com.hundsun.jrescloud.common.util.ConfigUtils;
import com.hundsun.jrescloud.common.util.JsonUtils;

import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.config.plugins.Plugin;

@Plugin(
        name = "HserrlogMsgConverter",
        category = "Converter"
)
@ConverterKeys({"hserrmsg"})
public class HserrlogMsgConverter extends LogEventPatternConverter {

    private static final HserrlogMsgConverter INSTANCE = new HserrlogMsgConverter();

    private HserrlogMsgConverter() {
        super("hserrmsg", "hserrmsg");
    }

    protected HserrlogMsgConverter(final String name, final String style) {
        super(name, style);
    }

    // Options are ignored, so every use of the key shares one instance with no per-event fields.
    public static HserrlogMsgConverter newInstance(final String[] options) {
        return INSTANCE;
    }

    @Override
    public void format(LogEvent event, StringBuilder toAppendTo) {
        // A missing message or null formatted text appends nothing at all.
        if (null != event.getMessage() && null != event.getMessage().getFormattedMessage()) {
            String sysErrorMode = ConfigUtils.getSyserrMode();
            String bizErrorMode = ConfigUtils.getBizerrMode();

            if (!"all".equals(sysErrorMode) && !"all".equals(bizErrorMode)) {
                toAppendTo.append(event.getMessage().getFormattedMessage());
            } else {
                try {
                    // This first parse only reads the type field; a failure jumps to the catch and
                    // the raw text is written.
                    BizerrLogInfo bizerrLogInfo = JsonUtils.getObjectMapper().readValue(event.getMessage().getFormattedMessage(), BizerrLogInfo.class);
                    // Example: system mode "all", business mode anything else, type "5": the
                    // return below leaves the output empty.
                    if ("5".equals(bizerrLogInfo.getType())) {
                        if (!"all".equals(bizErrorMode)) {
                            return;
                        }

                        toAppendTo.append(bizerrLogInfo.getExceptionStack());
                        return;
                    }

                    // Records of any type other than "4" or "5" produce no output in this branch.
                    if (!"4".equals(bizerrLogInfo.getType())) {
                        return;
                    }

                    if (!"all".equals(sysErrorMode)) {
                        return;
                    }

                    // The same text is parsed a second time, as the system error record, to read
                    // its stack.
                    SyserrLogInfo syserrLogInfo = JsonUtils.getObjectMapper().readValue(event.getMessage().getFormattedMessage(), SyserrLogInfo.class);
                    toAppendTo.append(syserrLogInfo.getExceptionStack());
                    return;
                } catch (Exception e) {
                    toAppendTo.append(event.getMessage().getFormattedMessage());
                    return;
                }
            }
        }
    }
}

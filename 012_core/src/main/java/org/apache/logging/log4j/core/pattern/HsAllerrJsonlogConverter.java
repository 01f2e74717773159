/*
 * Pattern converter for hsallerrjson that prints the formatted message, re-rendering it as a
 * parsed error record when the error mode settings ask for it. The message is parsed as a
 * BizerrLogInfo. Type "5" with the business mode "all" prints that object; type "4" with the
 * system mode "all" reparses the text as a SyserrLogInfo and prints that. Every other case,
 * including a parse failure, appends the message text unchanged.
 */
package org.apache.logging.log4j.core.pattern;

import com.hundsun.jrescloud.common.log.bizerr.BizerrLogInfo;
import com.hundsun.jrescloud.common.log.syserr.SyserrLogInfo;
import com.hundsun.jrescloud.common.util.ConfigUtils;
import com.hundsun.jrescloud.common.util.JsonUtils;

import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.config.plugins.Plugin;

/**
 * 扩展Log4j系统日志异常json解析Converter类
 */
@Plugin(name = "HsallerrlogJsonConverter", category = "Converter")
@ConverterKeys({ "hsallerrjson" })
public final class HsAllerrJsonlogConverter extends LogEventPatternConverter {

	private static final HsAllerrJsonlogConverter INSTANCE = new HsAllerrJsonlogConverter();

	private HsAllerrJsonlogConverter() {
		this("hsallerrjson", "hsallerrjson");
	}

	protected HsAllerrJsonlogConverter(final String name, final String style) {
		super(name, style);
	}

	/**
	 * Obtains an instance of pattern converter.
	 *
	 * @param options
	 *            options, may be null.
	 * @return instance of pattern converter.
	 */
	public static HsAllerrJsonlogConverter newInstance(final String[] options) {
		return INSTANCE;
	}

	@Override
	public void format(final LogEvent event, final StringBuilder toAppendTo) {

		// No message, or no formatted text, means nothing is written.
		if (null == event.getMessage() || null == event.getMessage().getFormattedMessage()) {
			return;
		}

		String sysErrorMode = ConfigUtils.getSyserrMode();
		String bizErrorMode = ConfigUtils.getBizerrMode();
		// When neither mode is "all", no parsing is attempted at all.
		if (!"all".equals(sysErrorMode) && !"all".equals(bizErrorMode)) {
			toAppendTo.append(event.getMessage().getFormattedMessage());
			return;
		}

		try {
			BizerrLogInfo bizerrLogInfo = JsonUtils.getObjectMapper().readValue(event.getMessage().getFormattedMessage(),
					BizerrLogInfo.class);
			if ("5".equals(bizerrLogInfo.getType()) && "all".equals(bizErrorMode)) {//完全匹配
				toAppendTo.append(bizerrLogInfo.toString());
				return;
			}
			if ("4".equals(bizerrLogInfo.getType()) && "all".equals(sysErrorMode)) {//完全匹配
				// The same text is parsed a second time into the system error type, so that type's
				// own fields and toString are used.
				SyserrLogInfo syserrLogInfo = JsonUtils.getObjectMapper().readValue(event.getMessage().getFormattedMessage(),
						SyserrLogInfo.class);
				toAppendTo.append(syserrLogInfo.toString());
				return;
			}
		} catch (Exception e) {
			toAppendTo.append(event.getMessage().getFormattedMessage());
			return;
		}
		toAppendTo.append(event.getMessage().getFormattedMessage());
	}

	@Override
	public boolean handlesThrowable() {
		// True tells the pattern layout that this converter handles the thrown exception, so the
		// layout does not append its own stack trace.
		return true;
	}
}

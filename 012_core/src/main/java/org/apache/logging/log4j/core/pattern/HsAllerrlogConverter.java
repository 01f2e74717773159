/*
 * Pattern converter for hsallerrlog that prints parsed error records through toNormalStack instead
 * of their toString. The formatted message is parsed as a BizerrLogInfo. Type "5" needs the
 * business mode "all"; type "4" needs the system mode "all" and is reparsed as a SyserrLogInfo. If
 * neither mode is "all", the type matches neither case, or parsing throws, the message text is
 * appended as is.
 */
package org.apache.logging.log4j.core.pattern;

import com.hundsun.jrescloud.common.log.bizerr.BizerrLogInfo;
import com.hundsun.jrescloud.common.log.syserr.SyserrLogInfo;
import com.hundsun.jrescloud.common.util.ConfigUtils;
import com.hundsun.jrescloud.common.util.JsonUtils;

import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.config.plugins.Plugin;

/**
 * 扩展Log4j系统日志异常解析Converter类
 *
 */
@Plugin(name = "HsallerrlogConverter", category = "Converter")
@ConverterKeys({ "hsallerrlog" })
public final class HsAllerrlogConverter extends LogEventPatternConverter {

	private static final HsAllerrlogConverter INSTANCE = new HsAllerrlogConverter();

	private HsAllerrlogConverter() {
		this("hsallerrlog", "hsallerrlog");
	}

	protected HsAllerrlogConverter(final String name, final String style) {
		super(name, style);
	}

	/**
	 * Obtains an instance of pattern converter.
	 *
	 * @param options
	 *            options, may be null.
	 * @return instance of pattern converter.
	 */
	public static HsAllerrlogConverter newInstance(final String[] options) {
		return INSTANCE;
	}

	@Override
	public void format(final LogEvent event, final StringBuilder toAppendTo) {

		// Without a message or formatted text, the converter writes nothing.
		if (null == event.getMessage() || null == event.getMessage().getFormattedMessage()) {
			return;
		}

		String sysErrorMode = ConfigUtils.getSyserrMode();
		String bizErrorMode = ConfigUtils.getBizerrMode();
		// Parsing is skipped entirely unless at least one mode is "all"; e.g. with both modes set
		// to anything else, the message is simply echoed.
		if (!"all".equals(sysErrorMode) && !"all".equals(bizErrorMode)) {
			toAppendTo.append(event.getMessage().getFormattedMessage());
			return;
		}
		
		try {
			BizerrLogInfo bizerrLogInfo = JsonUtils.getObjectMapper().readValue(event.getMessage().getFormattedMessage(),
					BizerrLogInfo.class);
			if ("5".equals(bizerrLogInfo.getType()) && "all".equals(bizErrorMode)) {//完全匹配
				toAppendTo.append(bizerrLogInfo.toNormalStack());
				return;
			}
			if ("4".equals(bizerrLogInfo.getType()) && "all".equals(sysErrorMode)) {//完全匹配
				SyserrLogInfo syserrLogInfo = JsonUtils.getObjectMapper().readValue(event.getMessage().getFormattedMessage(),
						SyserrLogInfo.class);
				toAppendTo.append(syserrLogInfo.toNormalStack());
				return;
			}
		} catch (Exception e) {
			// Text the parser cannot read, such as a plain sentence, lands here and is echoed
			// unchanged.
			toAppendTo.append(event.getMessage().getFormattedMessage());
			return;
		}
		toAppendTo.append(event.getMessage().getFormattedMessage());
	}

	@Override
	public boolean handlesThrowable() {
		// True keeps the layout from appending its own stack trace after this output.
		return true;
	}
}

/*
 * Pattern converter for hserrlog that writes each event as a BizerrLogInfo record. It adds system
 * properties, RPC context properties and trace info through LogInfoUtil, then sets the formatted
 * message as the error info and any thrown exception as a stack string. Finally it appends the
 * record's string form.
 */
package org.apache.logging.log4j.core.pattern;

import com.hundsun.jrescloud.common.log.bizerr.BizerrLogInfo;
import com.hundsun.jrescloud.common.util.ExceptionUtils;

import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.config.plugins.Plugin;
import org.apache.logging.log4j.core.util.LogInfoUtil;
import org.apache.logging.log4j.message.Message;

/**
 * 扩展Log4j系统异常日志解析Converter类
 */
@Plugin(name = "HserrlogConverter", category = "Converter")
@ConverterKeys({ "hserrlog" })
public final class HserrlogConverter extends LogEventPatternConverter {

	private static final HserrlogConverter INSTANCE = new HserrlogConverter();

	private HserrlogConverter() {
		this("hserrlog", "hserrlog");
	}

	protected HserrlogConverter(final String name, final String style) {
		super(name, style);
	}

	/**
	 * Obtains an instance of pattern converter.
	 *
	 * @param options
	 *            options, may be null.
	 * @return instance of pattern converter.
	 */
	public static HserrlogConverter newInstance(final String[] options) {
		return INSTANCE;
	}

	@Override
	public void format(final LogEvent event, final StringBuilder toAppendTo) {

		// A fresh record per call, since the single shared instance serves every pattern.
		BizerrLogInfo bizerrLogInfo = new BizerrLogInfo();

		// append system properties
		bizerrLogInfo = (BizerrLogInfo) LogInfoUtil.appendSysPropToLog(bizerrLogInfo);
		
		// append rpc context properties
		bizerrLogInfo = (BizerrLogInfo) LogInfoUtil.appendRpcContextPropertiesToLog(event, bizerrLogInfo);
		
		// append trace info
		bizerrLogInfo = (BizerrLogInfo) LogInfoUtil.appendTraceInfoToLog(event, bizerrLogInfo);

		// error msg
		Message msg = event.getMessage();
		if (null != msg) {
			if (null != msg.getFormattedMessage()) {
				bizerrLogInfo.setErrorInfo(msg.getFormattedMessage());
			}
		}

		// exception stack
		if (null != event.getThrown()) {
			// With no exception, the stack field is left unset.
			bizerrLogInfo.setExceptionStack(ExceptionUtils.parseExceptionToString(event.getThrown()));
		}

		toAppendTo.append(bizerrLogInfo.toString());
	}

	@Override
	public boolean handlesThrowable() {
		// True prevents the layout from adding a second stack trace after the one already stored
		// in the record.
		return true;
	}

}

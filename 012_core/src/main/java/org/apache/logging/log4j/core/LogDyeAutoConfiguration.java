/*
 * When Spring injects the environment, reads whether dyeing is enabled (default true) and which
 * level to use (default DEBUG). If enabled, it attaches a DyeLevelFilter named dyeFilter to the
 * current Log4j core LoggerContext, passing ACCEPT and DENY as its two results.
 */
package org.apache.logging.log4j.core;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.filter.DyeLevelFilter;
import org.springframework.boot.autoconfigure.AutoConfigureOrder;
import org.springframework.context.EnvironmentAware;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.Environment;

@Configuration
@AutoConfigureOrder(2147483637)
public class LogDyeAutoConfiguration implements EnvironmentAware {

	@Override
	public void setEnvironment(Environment environment) {
		boolean isDye = environment.getProperty("rpc.log.biz.dye.enable",Boolean.class,true);
		if(!isDye) {
			return;
		}
		String dynamicLevel = environment.getProperty("rpc.log.biz.dye.level",String.class,"DEBUG");
		LoggerContext context = null;
		org.apache.logging.log4j.spi.LoggerContext spiContext = LogManager.getContext(false);
		// The filter is added only when the Log4j API returns the core LoggerContext; any other
		// context type leaves logging unchanged.
		if(spiContext instanceof LoggerContext) {
			context = (LoggerContext)spiContext;
			context.addFilter(new DyeLevelFilter(dynamicLevel, "dyeFilter", Filter.Result.ACCEPT, Filter.Result.DENY));
		}
	}

}

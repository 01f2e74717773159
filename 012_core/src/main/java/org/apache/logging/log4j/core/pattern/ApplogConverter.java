/*
 * Pattern converter for the app key that writes the application name from ConfigUtils into the log
 * line, sharing one stateless instance across every pattern.
 */
package org.apache.logging.log4j.core.pattern;

import com.hundsun.jrescloud.common.util.ConfigUtils;

import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.config.plugins.Plugin;

/**
 * 子应用log入参变量转换，输出应用名
 */
@Plugin(name = "ApplogConverter", category = "Converter")
@ConverterKeys({ "app"})
public class ApplogConverter extends LogEventPatternConverter {

    private static final ApplogConverter INSTANCE = new ApplogConverter();

    protected ApplogConverter() {
        super("app", "app");
    }

    public static ApplogConverter newInstance(String[] options) {
        return INSTANCE;
    }

    @Override
    public void format(LogEvent event, StringBuilder toAppendTo) {
    	String appName = "";
    	// A failed lookup, or a null or empty name, writes nothing rather than breaking the log
    	// line.
    	try {
    		appName = ConfigUtils.getAppName();
    	}catch(Exception e) {
    		appName = "";
    	}
        if ((appName != null) && (appName.length() > 0)) {
            toAppendTo.append(appName);
        }
    }

}

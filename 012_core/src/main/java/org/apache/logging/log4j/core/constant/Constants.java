/*
 * Keys under which trace, span, log index and service name properties are attached to log events,
 * plus a key prefix.
 */
package org.apache.logging.log4j.core.constant;

public class Constants {
	//链路追踪
	public static final String HS_TRACE_KEY = "hs.trace";
	public static final String HS_SPAN_KEY = "hs.span";
	
	//日志索引
	public static final String HS_LOG_KEY = "hs.log.idx";
	
	//服务名
	public static final String HS_SERVER_NAME = "hs.server.name";
	
	//hsinfo.前缀
	public static final String HS_LOG_INFO_PREFIX = "hsinfo.";
}

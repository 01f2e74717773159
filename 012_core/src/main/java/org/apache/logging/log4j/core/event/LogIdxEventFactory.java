/*
 * Log event factory that enriches each event with extra properties before building it. Both
 * createEvent overloads run the same two steps. addTraceInfo copies the incoming property list and
 * adds trace and span ids when both are present. addHsLogInfo then appends a new log index, the
 * RPC function id and extra properties from LogInfoUtil to that same list, which is handed to
 * Log4jLogEvent as the event's properties.
 */
package org.apache.logging.log4j.core.event;

import com.alibaba.dubbo.rpc.RpcContext;
import com.hundsun.jrescloud.common.util.LogIndexGenerator;
import com.hundsun.jrescloud.common.util.StringUtils;
import com.hundsun.jrescloud.trace.context.AbstractSpan;
import com.hundsun.jrescloud.trace.context.trace.TraceContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.Marker;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.config.Property;
import org.apache.logging.log4j.core.constant.Constants;
import org.apache.logging.log4j.core.impl.DefaultLogEventFactory;
import org.apache.logging.log4j.core.impl.Log4jLogEvent;
import org.apache.logging.log4j.core.util.LogInfoUtil;
import org.apache.logging.log4j.message.Message;

public class LogIdxEventFactory extends DefaultLogEventFactory {

    public LogEvent createEvent(String loggerName, Marker marker, String fqcn, Level level, Message data,
                                List<Property> logProperties, Throwable t) {
        // Order matters: addTraceInfo makes the copy that addHsLogInfo then appends to in place.
        List<Property> properties = addTraceInfo(loggerName, logProperties);
        properties = addHsLogInfo(loggerName, properties);
        return new Log4jLogEvent(loggerName, marker, fqcn, level, data, properties, t);
    }

    public LogEvent createEvent(String loggerName, Marker marker, String fqcn, StackTraceElement location, Level level,
                                Message data, List<Property> logProperties, Throwable t) {
        List<Property> properties = addTraceInfo(loggerName, logProperties);
        properties = addHsLogInfo(loggerName, properties);
        return new Log4jLogEvent(loggerName, marker, fqcn, location, level, data, properties, t);
    }

    private List<Property> addTraceInfo(String loggerName, List<Property> props) {
        // A copy: the logger config hands in its own read-only list.
        List<Property> properties = props == null ? new ArrayList<>() : new ArrayList<>(props);
    	
        // An active span supplies both ids; otherwise the context's trace id is paired with its
        // parent span id.
        AbstractSpan span = TraceContext.get().getActiveSpan();
        String traceId, spanId;
        if (null != span) {
        	traceId = span.getTraceid();
        	spanId = span.getSpanid();
        }
        else {
    		traceId = TraceContext.get().getTraceid();
    		spanId = TraceContext.get().getParentSpanid();
        }
        
        // Both ids must be non-empty; if either is missing, neither property is added.
        if (StringUtils.isNotEmpty(traceId) && StringUtils.isNotEmpty(spanId)) {
        	Property traceIdProperty  = Property.createProperty(Constants.HS_TRACE_KEY, traceId);
        	Property spanIdProperty  = Property.createProperty(Constants.HS_SPAN_KEY, spanId);
        	properties.add(traceIdProperty);
        	properties.add(spanIdProperty);
        }
    	
    	return properties;
    }
    
    private List<Property> addHsLogInfo(String loggerName, List<Property> props) {
        // Appends to the given list in place, relying on addTraceInfo having already copied it.
        List<Property> properties = props == null ? new ArrayList<>() : props;
    	
        //获取LogIdx
    	Property idxProperty  = Property.createProperty(Constants.HS_LOG_KEY, LogIndexGenerator.get().nextIdx() + "");
    	// Each event takes the next index from the generator, stored as a string.
    	properties.add(idxProperty);
    	String serverName;
    	// Any failure reading the RPC context yields an empty service name, which is still added
    	// as a property.
    	try {
    		serverName = (String) RpcContext.getContext().get("invoke.functionId");
    	} catch (Exception e) {
    		serverName = "";
		}
    	Property serverProperty  = Property.createProperty(Constants.HS_SERVER_NAME, serverName);
    	properties.add(serverProperty);
		
		//获取日志扩展属性
		Map<String, String> jsonProperty = LogInfoUtil.getLogProperties();
		for(String key: jsonProperty.keySet()) {
	    	// Values flagged by the isEmpty check are stored as an empty string, so every key from
	    	// LogInfoUtil still appears.
	    	Property property  = Property.createProperty(key,StringUtils.isEmpty(jsonProperty.get(key))?"":jsonProperty.get(key));
	    	properties.add(property);
		}
    	
    	return properties;
    }
}

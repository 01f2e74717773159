// Stand-in for JRESCloud's com.hundsun.jrescloud.common.log.LogInfo (not served by any registry):
// the fields every log record carries, its JSON form (toString) and the head of its text form.
package com.hundsun.jrescloud.common.log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.hundsun.jrescloud.common.util.JsonUtils;

import java.util.Objects;

public abstract class LogInfo {

    private String traceId;
    private String spanId;
    private int index;
    private String serverName;
    private String ip;
    private String name;

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void setSpanId(String spanId) {
        this.spanId = spanId;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** "[ip] [name] [serverName] [traceId,spanId,index]" */
    protected String head() {
        return "[" + Objects.toString(ip, "") + "] [" + Objects.toString(name, "") + "] ["
                + Objects.toString(serverName, "") + "] [" + Objects.toString(traceId, "") + ","
                + Objects.toString(spanId, "") + "," + index + "]";
    }

    @Override
    public String toString() {
        try {
            return JsonUtils.getObjectMapper().writeValueAsString(this);
        } catch (JsonProcessingException e) {
            throw new IllegalStateException(e);
        }
    }
}

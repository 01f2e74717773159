// Plain stand-in for JRESCloud's com.hundsun.jrescloud.trace.context.trace.TraceContext (not served
// by any registry). Spans are started by the framework's RPC tracing, which is not rebuilt: this is
// the context as seen outside a traced call, with no active span and no trace id.
package com.hundsun.jrescloud.trace.context.trace;

import com.hundsun.jrescloud.trace.context.AbstractSpan;

public final class TraceContext {

    private static final TraceContext NONE = new TraceContext();

    private TraceContext() {
    }

    public static TraceContext get() {
        return NONE;
    }

    public AbstractSpan getActiveSpan() {
        return null;
    }

    public String getTraceid() {
        return null;
    }

    public String getParentSpanid() {
        return null;
    }
}

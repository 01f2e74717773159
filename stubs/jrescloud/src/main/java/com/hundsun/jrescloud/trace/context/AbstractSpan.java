// Stand-in for JRESCloud's com.hundsun.jrescloud.trace.context.AbstractSpan (not served by any
// registry): only the members that 012_core calls.
package com.hundsun.jrescloud.trace.context;

public abstract class AbstractSpan {

    public abstract String getTraceid();

    public abstract String getSpanid();
}

// Stand-in for the APM agent's com.tingyun.agent.proxy.Action (not served by any registry):
// only the members that 010_log4j calls.
package com.tingyun.agent.proxy;

public interface Action extends com.tingyun.api.agent.Action {

    String getTransactionId();

    String getGuid();
}

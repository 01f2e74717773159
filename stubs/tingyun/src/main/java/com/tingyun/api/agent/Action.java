// Stand-in for the APM agent's com.tingyun.api.agent.Action (not served by any registry):
// only the member that 010_log4j calls.
package com.tingyun.api.agent;

public interface Action {

    String getApplicationId();
}

// Stand-in for the APM agent's com.tingyun.agent.proxy.AgentProxy (not served by any registry):
// it answers as an agent that is not attached, so log tracking is off and no action is running.
package com.tingyun.agent.proxy;

public final class AgentProxy {

    public static final PrivateApi privateApi = new PrivateApi();

    private static final Agent AGENT = new Agent();

    private AgentProxy() {
    }

    public static Agent getAgent() {
        return AGENT;
    }

    public static final class PrivateApi {

        public boolean checkLogTrackEnable() {
            return false;
        }
    }

    public static final class Agent {

        public Action getAction(boolean create) {
            return null;
        }
    }
}

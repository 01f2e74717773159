// Stand-in for the APM agent's com.tingyun.api.agent.inspect.Inspecter (not served by any registry):
// the agent replaces callOriginal() with the woven method's own body; unwoven, there is no original.
package com.tingyun.api.agent.inspect;

public final class Inspecter {

    private Inspecter() {
    }

    public static Object callOriginal() {
        return null;
    }
}

// Stand-in for JRESCloud's com.hundsun.jrescloud.common.util.NetUtils (not served by any registry):
// only the member that 012_core calls.
package com.hundsun.jrescloud.common.util;

import java.net.InetAddress;
import java.net.UnknownHostException;

public final class NetUtils {

    private NetUtils() {
    }

    public static String getLocalHost() throws UnknownHostException {
        return InetAddress.getLocalHost().getHostAddress();
    }
}

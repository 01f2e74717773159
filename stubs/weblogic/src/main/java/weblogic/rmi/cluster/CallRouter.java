/*
 * Stand-in for the WebLogic client class of this name (WebLogic is proprietary and served by no
 * registry): only the members that 002_com calls.
 */
package weblogic.rmi.cluster;

import java.lang.reflect.Method;

/**
 * Chooses the servers of a cluster a remote call may go to.
 */
public interface CallRouter {

    /**
     * @return the server names in preferred order, or null to leave the choice to the cluster
     */
    String[] getServerList(Method method, Object[] params);
}

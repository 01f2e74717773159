/*
 * Tells which application and server this JVM runs as, using system properties. The
 * application.name property is matched, ignoring case, against names from IApplicationConstants.
 * The weblogic.Name property decides between server and remote client, and it also supplies the
 * server id.
 */
package fip.base.common;

public final class AppDefiner {
    /**
     * Read once at class load, so later changes to the property are never seen. A null value means
     * no server name is set, which makes the JVM a remote client.
     */
    private static final String WEBLOGIC_NAME_PROPERTY = System.getProperty("weblogic.Name");
    private static final String CLUSTER_SERVER_NAME_PREFIX = "FIPserver";

    private AppDefiner(){
        //prevent instantiation
    }

    public static boolean isDealerInterface(){
        return IApplicationConstants.DEALER_APP_NAME.equalsIgnoreCase(System.getProperty("application.name"));
    }

    public static boolean isTraderInterface(){
       return isTraderInterface(System.getProperty("application.name"));
    }

    public static boolean isConnectorAPI(){
        return IApplicationConstants.CONNECTOR_APP_NAME.equalsIgnoreCase(System.getProperty("application.name"));
    }

    /**
     * Both the full and the lite customer application names count as the trader interface. A null
     * name gives false.
     */
    public static boolean isTraderInterface(String appName){
        return IApplicationConstants.CUSTOMER_APP_NAME.equalsIgnoreCase(appName) || IApplicationConstants.CUSTOMER_LITE_APP_NAME.equalsIgnoreCase(appName);
    }

    public static String getCurrentServerId(){
        final String serverId;
        // The server-environment check runs first, so startsWith is never called on null. For
        // example, FIPserver3 gives the id "3", while any other name, or no name at all, gives an
        // empty string.
        if(isServerEnvironment() && WEBLOGIC_NAME_PROPERTY.startsWith(CLUSTER_SERVER_NAME_PREFIX)) {
            serverId = WEBLOGIC_NAME_PROPERTY.substring(CLUSTER_SERVER_NAME_PREFIX.length());
        } else {
            serverId = "";
        }
        return serverId;
    }

    public static String getCurrentServerName(){
        return WEBLOGIC_NAME_PROPERTY;
    }

    public static boolean isServerEnvironment(){
        return WEBLOGIC_NAME_PROPERTY != null;
    }

    public static boolean isRemoteClientEnvironment(){
        return WEBLOGIC_NAME_PROPERTY == null;
    }
}

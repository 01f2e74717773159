package com.calravik.connector;

/**
 * Main interface for FIP connector. Provides start and stop logic
 * and access to the connector services.
 */

public interface FipConnector {
    /**
     * Starts the connectivity to a server.
     * @param connectionUrl The server address
     * @param loginName The user's login name
     * @param password The user's password as char array
     */
    void start(String connectionUrl, String loginName, char[] password);

    /**
     * Start the connector.
     * <p>
     * Connection url, login name, and password should be configured in connector configuration.
     */
    void start();

    /**
     * Stops the connectivity to a server
     */
    void stop();

    /**
     * This method could be used for service SPI purposes only.
     * @return connector state
     */
    ConnectorState getConnectorState();

    /**
     * Retrieves a service by given context and
     * service implementation class.
     * @param context Optional parameter. Could be e.g. java classpath
     * anchor for retrieving additional service implementations.
     * @param serviceClass service implementation class for casting
     * @param <T> Type of the service's implementation class
     * @return service implementation instance
     */
    <T extends Service> T getService(String context, Class<T> serviceClass);

    /**
     * Retrieves a service by given service implementation class.
     * @param serviceClass service implementation class for casting
     * @param <T> Type of the service's implementation class
     * @return service implementation instance
     */
    <T extends Service> T getService(Class<T> serviceClass);

    /**
     * Returns current version of connector
     * @return version
     */
    String getVersion();

    /**
     * Returns remote version of backend
     * @return remote backend version
     */
    String getRemoteVersion();

    /**
     * This method could be used for service SPI purposes only.
     * @param connectionListener listener
     */
    void addConnectionEventsListener(ConnectionEventListener connectionListener);

    /**
     * This method could be used for service SPI purposes only.
     * @param connectionListener listener
     */
    void removeConnectionEventsListener(ConnectionEventListener connectionListener);
}

/*
 * Public entry point that loads the real connector implementation by reflection and forwards every
 * operation to it. Construction is serialized on the class lock. A static flag limits the JVM to
 * one instance unless the configuration allows more. The implementation class name comes from the
 * configuration first, then a system property, then a built-in default.
 */
package com.calravik.connector;

import com.google.common.base.Preconditions;

import java.lang.reflect.Constructor;

public final class Connector implements FipConnector {

    /**
     * Also serves as the key under which the configuration or a system property can name a
     * different implementation class.
     */
    private static final String IMPL_CLASS_NAME = "com.calravik.connector.core.ConnectorImpl";
    /**
     * Shared by all instances and read or written only while holding the Connector class lock.
     */
    private static boolean constructed = false;

    private final FipConnector implInstance;

    /**
     * Constructs a new instance of {@link Connector}.
     * <p>
     * Note: unless the "allowMultipleInstances" property is true, it is possible to construct only one
     * instance of connector per JVM. Further constructor calls fail with {@link IllegalStateException}
     *
     * @throws IllegalStateException on any error during constructor call, include multiple construct calls.
     */
    public Connector(Config config) {
        Preconditions.checkNotNull(config, "Config can't be null");

        synchronized (Connector.class) {
            boolean isMultipleInstancesAllowed = Boolean
                    .valueOf(config.getProperty("allowMultipleInstances", "false"));
            // With the default "false", a second construction fails here; Boolean.valueOf treats
            // only "true", in any letter case, as true.
            Preconditions.checkState(!constructed || isMultipleInstancesAllowed, "Already constructed, but only one instance allowed.");
            String implClassName = config.getProperty(IMPL_CLASS_NAME,
                    System.getProperty(IMPL_CLASS_NAME, IMPL_CLASS_NAME));
            try {
                // The class is initialized here. It must have a public constructor taking a Config
                // and must implement FipConnector; otherwise the reflection or cast exception is
                // wrapped in an IllegalStateException.
                Class<?> implClass = Class.forName(implClassName, true, Connector.class.getClassLoader());
                Constructor<?> constructor = implClass.getConstructor(Config.class);
                implInstance = (FipConnector) constructor.newInstance(config);
            } catch (Exception ex) {
                throw new IllegalStateException("Can not instantiate connector, fxco impl: " + implClassName, ex);
            }
            // Set only after instantiation succeeds, so a failed attempt leaves a later
            // construction free to try again.
            constructed = true;
        }
    }

    @Override
    public void start() {
        implInstance.start();
    }

    @Override
    public void start(String connectionUrl, String loginName, char[] password) {
        implInstance.start(connectionUrl, loginName, password);
    }

    @Override
    public void stop() {
        implInstance.stop();
    }

    @Override
    public String getVersion() {
        return implInstance.getVersion();
    }

    @Override
    public String getRemoteVersion() {
        return implInstance.getRemoteVersion();
    }

    @Override
    public ConnectorState getConnectorState() {
        return implInstance.getConnectorState();
    }

    @Override
    public <T extends Service> T getService(String context, Class<T> serviceClass) {
        return implInstance.getService(context, serviceClass);
    }

    @Override
    public <T extends Service> T getService(Class<T> serviceInterface) {
        // Passes the empty string as the context.
        return getService("", serviceInterface);
    }

    @Override
    public void addConnectionEventsListener(ConnectionEventListener connectionListener) {
        implInstance.addConnectionEventsListener(connectionListener);
    }

    @Override
    public void removeConnectionEventsListener(ConnectionEventListener connectionListener) {
        implInstance.removeConnectionEventsListener(connectionListener);
    }
}

package com.calravik.connector;

import java.net.ServerSocket;
import java.util.Properties;

/**
 * What the tests against the stand-in trading server share: its data file, free loopback ports and a connector
 * for user demo.
 */
public final class StandIn {

    public static final String DATA = "../stubs/trading-server/trading-server.data";

    private StandIn() {
    }

    public static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** A connector, not yet started, logging in as demo with the password to the stand-in on the port. */
    public static Connector connector(int port, String password) {
        Properties properties = new Properties();
        properties.setProperty("url", "t3://127.0.0.1:" + port);
        properties.setProperty("login", "demo");
        properties.setProperty("password", password);
        properties.setProperty("allowMultipleInstances", "true");
        return new Connector(new PropertiesConfig(properties));
    }
}

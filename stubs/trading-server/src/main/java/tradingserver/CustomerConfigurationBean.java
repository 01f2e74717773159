/*
 * Part of the stand-in for the trading server (stubs/trading-server): the bean behind
 * fip.customers.etier.config.CustomerConfigurationRemote, only the methods the connector calls.
 */
package tradingserver;

import java.util.HashMap;
import java.util.Map;

/**
 * The settings each user stored, from the data file and since.
 */
public final class CustomerConfigurationBean {

    private final Data data;

    CustomerConfigurationBean(TradingServer server) {
        this.data = server.data;
    }

    public synchronized Map<String, String> getUserConfig(long userId) {
        return new HashMap<>(data.userConfigs.getOrDefault(userId, Map.of()));
    }

    /**
     * Adds the settings to the user's, replacing those of the same names.
     */
    public synchronized void setUserConfig(long userId, Map<String, String> config) {
        data.userConfigs.computeIfAbsent(userId, user -> new HashMap<>()).putAll(config);
    }
}

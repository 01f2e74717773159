/*
 * Part of the stand-in for the trading server (stubs/trading-server): the bean behind
 * fip.rollovermgmt.etier.config.AccountRolloverConfigRemote, only the methods the connector calls.
 */
package tradingserver;

import fip.rollovermgmt.common.RolloverValueDateParameters;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The rollover proceeds of a dealing desk's pairs for the next value date.
 */
public final class AccountRolloverConfigBean {

    static final String TOPIC = "weblogic.fip.jms.RolloverTopic";

    private final TradingServer server;

    AccountRolloverConfigBean(TradingServer server) {
        this.server = server;
    }

    /**
     * The connector passes the dealing desk's id; a desk without rollover proceeds has none.
     */
    public Map<Long, RolloverValueDateParameters> getCurrentRolloverValueDateParameters(long dealingDeskId) {
        long valueDate = server.quotes.dayStart + TimeUnit.DAYS.toMillis(1);
        Map<Long, RolloverValueDateParameters> result = new HashMap<>();
        for (Map.Entry<Long, double[]> pair : server.data.rollovers.getOrDefault(dealingDeskId, Map.of()).entrySet()) {
            result.put(pair.getKey(), new RolloverValueDateParameters(pair.getKey(), pair.getValue()[0],
                    pair.getValue()[1], valueDate));
        }
        return result;
    }
}

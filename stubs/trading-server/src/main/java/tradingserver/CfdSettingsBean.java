/*
 * Part of the stand-in for the trading server (stubs/trading-server): the bean behind
 * fip.fxdeals.etier.cfdsettings.CfdSettingsRemote.
 */
package tradingserver;

import fip.fxdeals.common.CfdParam;

import java.util.HashMap;
import java.util.Map;

/**
 * The CFD settings of the pairs: the data file's pairs are all forex, so there are none.
 */
public final class CfdSettingsBean {

    public Map<Long, CfdParam> getCfdParams() {
        return new HashMap<>();
    }
}

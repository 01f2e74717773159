/*
 * JMX view of QuoteMonitor: last quote id, update times overall and per currency pair, and time
 * since the last quote.
 */
package com.calravik.connector.core.facades;

import java.util.Date;
import java.util.Map;

public interface QuoteMonitorMBean {
    long getLastQuoteId();

    long getLastUpdateTimeLong();

    long getLastUpdateTimeLong(long currencyPairId);

    Map<Long, Long> getLastUpdateTimeMap();

    Date getLastTimestamp();

    long getTimeWithoutQuote();
}

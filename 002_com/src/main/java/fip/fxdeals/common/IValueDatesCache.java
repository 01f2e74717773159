/*
 * Caches value dates per currency pair and deal date, exposes size and clear, and computes a value
 * date from a current date and a trading session.
 */
package fip.fxdeals.common;

import fip.calendar.common.ITradingSession;

import java.util.Date;

public interface IValueDatesCache {
	public Date getValueDate(long currencyPairId, long dealDate);
	public int size();
	public void clear();
    public long calculateValueDate(long currentDate, ITradingSession currentTradingSessionObject);
}

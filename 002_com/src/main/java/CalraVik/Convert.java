package CalraVik;

import com.calravik.connector.charts.common.CandlePeriod;
import com.calravik.connector.order.common.OrderType;
import com.calravik.connector.quote.common.CurrencyPair;
import com.google.common.base.Preconditions;

import java.util.Date;

final class Convert {
    private Convert() {
    }

    /** "EUR/USD" or "EURUSD"; anything else throws IllegalArgumentException. */
    static CurrencyPair ToCurrencyPair(String instrument) {
        if (instrument.indexOf('/') < 0) {
            Preconditions.checkArgument(instrument.length() == 6, "Unknown instrument: %s", instrument);
            instrument = instrument.substring(0, 3) + '/' + instrument.substring(3);
        }
        return CurrencyPair.getInstance(instrument.toUpperCase());
    }

    /** M1, M5, M15, M30, H1, H4, D1 (or D), W1, MN1: null for a time frame without a candle period. */
    static CandlePeriod ToTimeFrame(String timeFrame) {
        String unit = timeFrame.replaceAll("\\d", "").toUpperCase();
        String count = timeFrame.replaceAll("\\D", "");
        long ms = unit.equals("M") ? CandlePeriod.Milliseconds.MINUTE
                : unit.equals("H") ? CandlePeriod.Milliseconds.HOUR
                : unit.equals("D") ? CandlePeriod.Milliseconds.DAY
                : unit.equals("W") ? 7 * CandlePeriod.Milliseconds.DAY
                : unit.equals("MN") ? 30 * CandlePeriod.Milliseconds.DAY : 0;
        return CandlePeriod.convert(ms * (count.isEmpty() ? 1 : Long.parseLong(count)));
    }

    /** Unix time in seconds. */
    static Date ToDate(String unixTime) {
        return new Date(Long.parseLong(unixTime) * 1000);
    }

    static long ToUnixTime(Date date) {
        return date.getTime() / 1000;
    }

    /** "market", "limit", "stop", "oco"...: UNDEFINED for an unknown type. */
    static OrderType ToOrderType(String orderType) {
        try {
            return OrderType.valueOf(orderType.toUpperCase());
        } catch (IllegalArgumentException e) {
            return OrderType.UNDEFINED;
        }
    }
}

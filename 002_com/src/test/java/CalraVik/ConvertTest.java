package CalraVik;

import com.calravik.connector.charts.common.CandlePeriod;
import com.calravik.connector.order.common.OrderType;
import com.calravik.connector.quote.common.CurrencyPair;
import org.junit.Test;

import static org.junit.Assert.*;

public class ConvertTest {
    @Test
    public void instrumentWithOrWithoutSlash() {
        assertSame(CurrencyPair.getInstance("EUR/USD"), Convert.ToCurrencyPair("EURUSD"));
        assertSame(CurrencyPair.getInstance("GBP/USD"), Convert.ToCurrencyPair("GBP/USD"));
        try {
            Convert.ToCurrencyPair("EURO");
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void timeFrames() {
        assertEquals(CandlePeriod.ONE_HOUR, Convert.ToTimeFrame("H1"));
        assertEquals(CandlePeriod.ONE_DAY, Convert.ToTimeFrame("D"));
        assertEquals(CandlePeriod.ONE_MONTH, Convert.ToTimeFrame("MN1"));
        assertNull(Convert.ToTimeFrame("H3"));
        assertNull(Convert.ToTimeFrame("Q1"));
    }

    @Test
    public void unixTimeInSeconds() {
        assertEquals(1487360220000L, Convert.ToDate("1487360220").getTime());
        assertEquals(1487360220L, Convert.ToUnixTime(Convert.ToDate("1487360220")));
    }

    @Test
    public void orderTypes() {
        assertEquals(OrderType.STOP, Convert.ToOrderType("stop"));
        assertEquals(OrderType.UNDEFINED, Convert.ToOrderType("iceberg"));
    }
}

/*
 * Shared chart constants: the log name, chart style codes, price side codes BID, ASK and
 * BID_ASK_DIV_2, and REALTIME, the end date that means the current time.
 */
package fip.qcharts.common;

public interface IChartConsts {
    public static final String LOG_NAME = "charts";

    public interface Base {

        public static final int DOTTED = 0;
        public static final int LINE = 1;
        public static final int BAR = 2;
        public static final int CANDLE = 3;
        public static final int OHLC  = 4;

        public static final int BID = 0;
        public static final int ASK = 1;
        public static final int BID_ASK_DIV_2 = 2;

        static final public long REALTIME = 0;
    }
}

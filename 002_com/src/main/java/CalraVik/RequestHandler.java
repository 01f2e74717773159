/*
 * Serves one client socket connection: it reads requests that are ASCII text prefixed by a single
 * length byte, splits each on semicolons and dispatches the command to the connector's quote,
 * candle, order and account services. Replies are written by writeToSocket as ASCII text prefixed
 * by a four-byte little-endian length. Subscribe requests register listeners whose callbacks run
 * outside the read loop and push ticks, order changes, account updates and connection status
 * through the same writeToSocket, which locks the output stream so frames do not interleave. The
 * order placer, order viewer, quote provider and account viewer are static and shared by every
 * handler; the first constructed handler fills them in. However run exits, disconnect removes the
 * listeners this handler registered and closes the socket.
 */
package CalraVik;

import com.calravik.connector.ConnectionEventListener;
import com.calravik.connector.Connector;
import com.calravik.connector.account.common.AccountSnapshot;
import com.calravik.connector.account.common.AccountStatus;
import com.calravik.connector.account.common.Deal;
import com.calravik.connector.account.common.PositionSide;
import com.calravik.connector.account.common.PositionSnapshot;
import com.calravik.connector.account.common.TicketSnapshot;
import com.calravik.connector.account.common.UnknownAccountException;
import com.calravik.connector.account.view.AccountViewer;
import com.calravik.connector.account.view.DealViewer;
import com.calravik.connector.charts.CandleProviderService;
import com.calravik.connector.charts.common.CandlePeriod;
import com.calravik.connector.charts.common.CandlestickValue;
import com.calravik.connector.core.PagedList;
import com.calravik.connector.order.common.LimitOrder;
import com.calravik.connector.order.common.Order;
import com.calravik.connector.order.common.OrderErrorCode;
import com.calravik.connector.order.common.OrderRejectReason;
import com.calravik.connector.order.common.OrderState;
import com.calravik.connector.order.common.OrderStatus;
import com.calravik.connector.order.common.OrderType;
import com.calravik.connector.order.common.PendingOrder;
import com.calravik.connector.order.common.SingleOrder;
import com.calravik.connector.order.common.StopOrder;
import com.calravik.connector.order.common.UnknownOrderException;
import com.calravik.connector.order.place.AbstractOrderValue;
import com.calravik.connector.order.place.ExecutionReport;
import com.calravik.connector.order.place.ExternalOrderPlacer;
import com.calravik.connector.order.place.LimitOrderValue;
import com.calravik.connector.order.place.OcoGroupValue;
import com.calravik.connector.order.place.OrderBuilder;
import com.calravik.connector.order.place.OrderNotifier;
import com.calravik.connector.order.place.StopOrderValue;
import com.calravik.connector.order.place.TicketCloseReason;
import com.calravik.connector.order.view.OrderMapper;
import com.calravik.connector.order.view.OrderViewer;
import com.calravik.connector.quote.common.CurrencyPair;
import com.calravik.connector.quote.common.UnknownCurrencyPairException;
import com.calravik.connector.quote.view.QuoteListener;
import com.calravik.connector.quote.view.QuoteProvider;
import com.calravik.connector.trader.ProcessingMode;
import com.calravik.core.UnknownEntityException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

final class RequestHandler implements Runnable {
    /**
     * Read timeout in milliseconds (60 s), applied in run; if a client sends nothing for this long
     * the blocking read throws SocketTimeoutException and the handler disconnects, so clients must
     * send Heartbeat requests more often than this.
     */
    private static final int SocketTimeout = 60 * 1000;

    private static final Logger _log = LoggerFactory.getLogger("RequestHandler");
    /**
     * Shared by all handlers so each connection gets a distinct number; incrementAndGet makes the
     * first connection 1, and the number appears only in log prefixes.
     */
    private static final AtomicInteger _lastConnectionNumber = new AtomicInteger(0);

    private final Socket _client;
    private final Connector _connector;
    private final int _connectionNumber;
    /**
     * Account used for every order built, snapshot read and order query on this connection, taken
     * from the constructor.
     */
    private long _accountId;
    /**
     * Obtained lazily on the first write and also used as the lock that keeps concurrent writes
     * from mixing their frames.
     */
    private OutputStream _outputStream;
    private OrderMapper _orderMapper;
    /**
     * Static: shared across all handler instances and assigned together by the first constructor
     * that finds _orderPlacer null.
     */
    private static OrderViewer _orderViewer;
    private static ExternalOrderPlacer _orderPlacer;
    private static QuoteProvider _quoteProvider;
    private static AccountViewer _accountViewer;
    /**
     * Every deal reported by DealListener is appended here for the life of the connection;
     * serializeOrderChange scans it to find the commission of an executed order.
     */
    private ArrayList<Deal> _deals = new ArrayList<>();
    /**
     * Quote listeners added by Subscribe requests, kept so Unsubscribe and disconnect can remove
     * them from the shared quote provider.
     */
    private final List<QuoteListener> _quoteListeners = new ArrayList<>();
    /**
     * The listener fields stay null until the matching subscribe request; a non-null value means
     * the listener is registered, which stops a repeated request from registering a second one and
     * tells unSubscribeListeners what to remove.
     */
    private OrderListener _orderListener;
    private DealListener _dealListener;
    private ConnectionEventsListener _connectionEventsListener;
    private AccountListener _accountListener;

    RequestHandler(Socket client, Connector connector, long accountId) {
        _accountId = accountId;
        _client = client;
        _connector = connector;
        _connectionNumber = _lastConnectionNumber.incrementAndGet();

        // Only _orderPlacer is tested, but the four static services are assigned together, so it
        // stands for all of them.
        if (_orderPlacer == null) {
            _orderPlacer = _connector.getService(ExternalOrderPlacer.class);
            _orderViewer = _connector.getService(OrderViewer.class);
            _quoteProvider = _connector.getService(QuoteProvider.class);
            _accountViewer = _connector.getService(AccountViewer.class);
        }

        // Unlike the static services, the mapper is looked up again for each handler.
        _orderMapper = _connector.getService(OrderMapper.class);
    }

    @Override
    public void run() {
        try {
            // Must be set before the first read so the timeout applies to every blocking read
            // below.
            _client.setSoTimeout(SocketTimeout);
            InputStream inStream = _client.getInputStream();

            while (_client.isConnected()) {
                // read() returns a single byte 0..255 or -1 at end of stream, so a request can be
                // at most 255 bytes long; a zero length or end of stream ends the handler through
                // the finally block.
                int inReqLen = inStream.read();
                if (inReqLen <= 0)
                    return;

                // Assume that receiving request is legal;
                byte[] requestBytes = new byte[inReqLen];

                int pos = 0;
                int bytesRead;
                // A single read may return fewer bytes than asked, so it loops until the whole
                // request has arrived; for example a 20-byte request delivered as 12 and then 8
                // bytes takes two passes.
                while (pos < inReqLen) {
                    bytesRead = inStream.read(requestBytes, pos, inReqLen - pos);

                    if (bytesRead <= 0)
                        break;

                    pos += bytesRead;
                }

                // A shortfall means the stream ended in the middle of a request, so the partial
                // request is dropped and the connection closed.
                if (pos != inReqLen)
                    return;

                // Decoded as US-ASCII, matching the charset writeToSocket uses for replies.
                String request = new String(requestBytes, "US-ASCII");
                // Exact heartbeats are skipped before logging or dispatch; their only effect is
                // resetting the read timeout.
                if (isHeartbeatRequest(request))
                    continue;

                // Failures of a single request are caught here and reported as an "Error;..."
                // frame so the loop continues; if sending that report itself throws, the exception
                // reaches the outer handlers and the connection ends.
                try {
                    if (isCloseRequest(request))
                        return;

                    processRequest(request);
                } catch (Exception e) {
                    logException("Failed to process request: '" + request + "'.", e);
                    sendExceptionToSocket(e);
                }
            }
        } catch (SocketException e) {
            // SocketTimeoutException is not a SocketException subclass, so the timeout case is
            // handled by its own catch below.
            logException("Socket error in request handler", e);
        } catch (SocketTimeoutException e) {
            logException("Socket timed out in request handler.", e);
        } catch (Exception ex) {
            logException("Unexpected exception in request handler.", ex);
            // Socket.isConnected stays true once a socket has been connected, so the while loop
            // above ends only through the returns or exceptions inside it; here the error is
            // reported to the client if possible.
            sendExceptionToSocketSafe(ex);
        } finally {
            // Runs on every exit path, including the returns for a close request, zero length or
            // short read.
            disconnect();
        }
    }

    /**
     * Idempotent: the listener is created and registered once, after which every connect or
     * disconnect event of the connector sends a ConnectionStatus frame.
     */
    private void subscribeConnectionStatus() {
        if (_connectionEventsListener == null) {
            _connectionEventsListener = new ConnectionEventsListener();
            _connector.addConnectionEventsListener(_connectionEventsListener);
        }
    }

    /**
     * Callbacks run on the connector's threads, so write failures are logged here rather than
     * thrown; logout and connecting-in-progress events send nothing.
     */
    private class ConnectionEventsListener implements ConnectionEventListener {
        @Override
        public void onConnected() {
            try {
                writeToSocket("ConnectionStatus;Connected");
            } catch (Exception ex) {
                logException("Connection events listener", ex);
            }
        }

        @Override
        public void onDisconnected() {
            try {
                writeToSocket("ConnectionStatus;Disconnected");
            } catch (Exception ex) {
                logException("Connection events listener", ex);
            }
        }

        @Override
        public void onLoggedOut(LogoutReason logoutReason, long l) {

        }

        @Override
        public void onConnectingInProgress() {

        }
    }

    /**
     * Registers the order, deal and account listeners, each at most once per handler, so sending
     * SubscribeTradingEvents twice has no extra effect.
     */
    private void processSubscribeTrading() {
        if (_orderListener == null)  {
            _orderListener = new OrderListener();
            _connector.getService(OrderNotifier.class).addOrderListener(_orderListener);
        }

        if (_dealListener == null) {
            _dealListener = new DealListener();
            _connector.getService(DealViewer.class).addDealListener(_dealListener);
        }

        if (_accountListener == null) {
            _accountListener = new AccountListener();
            _accountViewer.addAccountListener(_accountListener);
        }
    }

    /**
     * Called from disconnect; quote listeners are removed first through processUnsubscribeRequest,
     * then each of the other listeners that was registered.
     */
    private void unSubscribeListeners() {
        processUnsubscribeRequest();

        if (_orderListener != null)
            _connector.getService(OrderNotifier.class).removeOrderListener(_orderListener);

        if (_dealListener != null)
            _connector.getService(DealViewer.class).removeDealListener(_dealListener);

        if (_accountListener != null)
            _accountViewer.removeAccountListener(_accountListener);

        if (_connectionEventsListener != null)
            _connector.removeConnectionEventsListener(_connectionEventsListener);
    }

    /**
     * Listener removal comes before closing so callbacks stop writing to this handler's socket.
     */
    private void disconnect() {
        logDebug("Disconnected;");
        unSubscribeListeners();

        if (_client.isConnected()) {
            try {
                _client.close();
            } catch (Exception e) { } // Ignore
        }
    }

    /**
     * Prefixes the message with the connection number so log lines from concurrent handlers can be
     * told apart.
     */
    private void logDebug(String message) {
        String s = String.format("Connection %d - %s",
                _connectionNumber, message);
        _log.debug(s);
    }

    /**
     * Logs at error level with the connection number, the exception's message and its full stack
     * trace on the following lines.
     */
    private void logException(String message, Throwable exception) {
        String s = String.format("Connection %d - %s Error: %s\r\n%s",
                _connectionNumber, message, exception.getMessage(), getStackTraceString(exception));
        _log.error(s);
    }

    /**
     * Renders printStackTrace output into a string; a null exception yields an empty string.
     */
    private static String getStackTraceString(Throwable exception) {
        if (exception == null)
            return "";

        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);

        try {
            exception.printStackTrace(pw);
            return sw.getBuffer().toString();
        } finally {
            try {
                sw.close();
                pw.close();
            } catch (IOException e) { } // Ignore
        }
    }

    private void sendExceptionToSocket(Throwable ex) throws Exception {
        sendExceptionToSocket(ex, "");
    }

    /**
     * Builds "Error;" plus the exception message, adding ", " and the context when one is given;
     * an exception with message m and context "Instrument: X" gives "Error;m, Instrument: X".
     */
    private void sendExceptionToSocket(Throwable ex, String message) throws Exception {
        String messageBody = "";
        if (!message.isEmpty()) {
            messageBody = ", " + message;
        }
        writeToSocket("Error;" + ex.getMessage() + messageBody);
    }

    /**
     * Used from the outer catch in run, where a further failure while reporting must not escape
     * before disconnect.
     */
    private void sendExceptionToSocketSafe(Throwable ex) {
        try {
            if (_client.isConnected())
                sendExceptionToSocket(ex);
        } catch (Exception e2) { }
    }

    /**
     * equalsIgnoreCase, so "close" and "CLOSE" also end the connection; "Close;x" does not match
     * and goes to processRequest.
     */
    private boolean isCloseRequest(String request){ return request.equalsIgnoreCase("Close");}

    private boolean isHeartbeatRequest(String request){ return request.equalsIgnoreCase("Heartbeat");}

    /**
     * Parses a decimal order id; non-numeric text throws NumberFormatException, which the caller
     * reports.
     */
    private long getOrderId(String orderLabel) throws Exception {
        return Long.parseLong(orderLabel);
    }

    private void processRequest(String request) throws Exception {
        // split drops trailing empty strings, so "GetOpenedOrders;" gives one part and a request
        // made only of semicolons, such as ";;", gives an empty array.
        String[] requestParts = request.split(";");
        logDebug("Request; " + String.join(", ", requestParts));

        // Reached only for requests consisting of semicolons, since any other text leaves at least
        // one part.
        if (requestParts.length <= 0) {
            writeToSocket("Empty request.");
            return;
        }

        String command = requestParts[0];

        // Catches heartbeats with extra parts, such as "Heartbeat;1", which the exact-match check
        // in run lets through.
        if (command.equalsIgnoreCase("Heartbeat")) {
            return;
        } else if (command.equalsIgnoreCase("Subscribe")) {
            processSubscribeRequest(requestParts);
        }else if (command.equalsIgnoreCase("Unsubscribe")) {
            processUnsubscribeRequest();
        } else if (command.equalsIgnoreCase("ByCount")) {
            processGetHistoryByCountRequest(requestParts);
        } else if (command.equalsIgnoreCase("ByDate")) {
            processGetHistoryByDateRequest(requestParts);
        } else if (command.equalsIgnoreCase("SubmitOrder")) {
            processSubmitOrderRequest(requestParts);
        } else if (command.equalsIgnoreCase("ReplaceOrder")) {
            processReplaceOrder(requestParts);
        } else if (command.equalsIgnoreCase("CancelOrder")) {
            processCancelOrder(requestParts);
        } else if (command.equalsIgnoreCase("GetAccount")) {
            processGetAccountRequest(requestParts);
        } else if (command.equalsIgnoreCase("GetOpenedOrders")) {
            processGetOpenedOrdersRequest();
        } else if (command.equalsIgnoreCase("GetClosedOrders")) {
            processGetClosedOrdersRequest(requestParts);
        } else if (command.equalsIgnoreCase("GetPositions")) {
            processGetPositionsRequest();
        } else if (command.equalsIgnoreCase("GetSupportedTimeFrames")) {
            processGetSupportedTimeFrames(requestParts);
        } else if (command.equalsIgnoreCase("Close")) {
            // Reached only when Close carries extra parts, because run returns on the exact word;
            // with assertions disabled nothing happens.
            assert(false); // Do nothing
        } else if (command.equalsIgnoreCase("Stop")) {
            // Terminates the whole JVM, ending every connection; finally blocks such as disconnect
            // in run do not run on System.exit.
            System.exit(0);
        } else if (command.equalsIgnoreCase("SubscribeTradingEvents")) {
            processSubscribeTrading();
        } else if(command.equalsIgnoreCase("SubscribeConnectionStatusUpdates")) {
            subscribeConnectionStatus();
        } else {
            // Unknown commands are only logged; the client receives no reply.
            logDebug("Unknown request command: '" + command + "'");
        }
    }

    /**
     * Each call adds another listener, so subscribing to the same pair twice delivers every tick
     * for it twice.
     */
    private void processSubscribeRequest(String[] requestParts) throws Exception {
        // Subscribe;EUR/USD
        try {
            // A missing instrument part throws ArrayIndexOutOfBoundsException, which is not caught
            // here and is reported by run instead.
            CurrencyPair currencyPair = Convert.ToCurrencyPair(requestParts[1]);

            // Runs on the quote provider's thread for every quote of every pair, forwarding only
            // quotes of the subscribed pair as "Tick;issueTime;pair;ask;bid;".
            QuoteListener listener = quote -> {
                if (quote.getCurrencyPair() == currencyPair) {
                    StringBuilder sb = new StringBuilder("Tick;");
                    sb.append(quote.getIssueTime());
                    sb.append(";");
                    sb.append(currencyPair.toString());
                    sb.append(";");
                    sb.append(quote.getAskPrice());
                    sb.append(";");
                    sb.append(quote.getBidPrice());
                    sb.append(";");

                    try {
                        writeToSocket(sb.toString());
                    } catch (Exception e) {
                        // Write failures are printed to standard error so the provider's callback
                        // is not interrupted.
                        e.printStackTrace();
                    }
                }
            };
            // Recorded before registration so the listener can later be found and removed.
            _quoteListeners.add(listener);
            _quoteProvider.addQuoteListener(listener);

        } catch (IllegalArgumentException ex) {
            // An IllegalArgumentException from the conversion is returned to the client together
            // with the instrument text it received.
            sendExceptionToSocket(ex, ("Instrument: " + requestParts[1]));
        }
    }

    /**
     * Removes every tick subscription of this handler at once; there is no per-pair unsubscribe.
     */
    private void processUnsubscribeRequest() {
        for (QuoteListener listener : _quoteListeners)
            _quoteProvider.removeQuoteListener(listener);
        _quoteListeners.clear();
    }

    private void processGetHistoryByCountRequest(String[] requestParts) throws Exception {
        //ByCount;EURUSD;H1;-10000;1487360220
        try {
            CurrencyPair currencyPair = Convert.ToCurrencyPair(requestParts[1]);

            CandlePeriod period = Convert.ToTimeFrame(requestParts[2]);

            // Passed unchanged to getLastCandles, including negative values like the -10000 in the
            // example above.
            int barsCount = Integer.parseInt(requestParts[3]);

            Date startTime = Convert.ToDate(requestParts[4]);

            // The null checks come after all parsing, and an unrecognised pair or period only
            // produces a log line; the client gets no reply.
            if(currencyPair == null || period == null)
            {
                logDebug("Error;Incorrect history request;" + Arrays.toString(requestParts));
                return;
            }

            // A start in the future is clamped to the current time.
            if(startTime.getTime() > System.currentTimeMillis())
            {
                startTime = new Date(System.currentTimeMillis());
            }

            // The window is widened around the requested time T: end becomes T plus one period and
            // start T minus ten periods, so for an hourly period the interval query covers eleven
            // hours.
            Date endTime = new Date(startTime.getTime() + period.toMilliseconds());

            startTime = new Date(startTime.getTime() - (10 * period.toMilliseconds()));

            String result = GetHistory(currencyPair, period, startTime, endTime, barsCount);


            writeToSocket(result);

        } catch (IllegalArgumentException ex) {
            sendExceptionToSocket(ex);
        }
    }

    private void processGetHistoryByDateRequest(String[] requestParts) throws Exception {
        //ByDate;EURUSD;D;1467360220;1487360220;
        try {
            CurrencyPair currencyPair = Convert.ToCurrencyPair(requestParts[1]);

            CandlePeriod period = Convert.ToTimeFrame(requestParts[2]);

            Date startTime =  Convert.ToDate(requestParts[3]);

            Date endTime = Convert.ToDate((requestParts[4]));

            if(currencyPair == null || period == null)
            {
                logDebug("Error;Incorrect history request;" + Arrays.toString(requestParts));
                return;
            }

            // Integer division truncates, so a one-day period over a range of 10.5 days gives 10
            // bars.
            int barsCount =(int) ((endTime.getTime() - startTime.getTime()) / period.toMilliseconds());

            // The start is rebuilt from the end time, so the requested start only affects
            // barsCount; the interval query covers the ten periods before the end plus one after
            // it.
            startTime = new Date(endTime.getTime() - (10 * period.toMilliseconds()));

            endTime = new Date(endTime.getTime()  + period.toMilliseconds());

            String result = GetHistory(currencyPair, period, startTime, endTime,barsCount);

            writeToSocket(result);

        } catch (IllegalArgumentException ex) {
            sendExceptionToSocket(ex);
        }
    }

    /**
     * Both queries share the start time and the service's maximum page size; the interval candles
     * come first in the result and the count-based ones after, appended without merging, so a
     * candle returned by both queries appears twice.
     */
    private String GetHistory(CurrencyPair currencyPair, CandlePeriod period, Date startTime, Date endTime, int barsCount){
        CandleProviderService service = _connector.getService(CandleProviderService.class);

        int maxPageSize = service.getMaxPageSize();

        PagedList<CandlestickValue> countCandles = service.getLastCandles(currencyPair, period, startTime, barsCount, maxPageSize);
        PagedList<CandlestickValue> lastCandles = service.getContinuousCandlesByTimeInterval(currencyPair, period, startTime, endTime, maxPageSize);

        String result = addBarsToResult(lastCandles);

        result += addBarsToResult(countCandles);

        return result;
    }

    /**
     * Each candle becomes "startTime|open|high|low|close|volume" followed by a newline, over all
     * pages in order; an empty list yields an empty string.
     */
    private String addBarsToResult(PagedList<CandlestickValue> candlesticks){
        StringBuilder sb = new StringBuilder("");

        for(int i = 0; i < candlesticks.pageCount(); i++) {
            for (CandlestickValue candle : candlesticks.getPage(i).getList()) {
                sb.append(Convert.ToUnixTime(candle.getStartTime()));
                sb.append("|");
                sb.append(candle.getOpen());
                sb.append("|");
                sb.append(candle.getHigh());
                sb.append("|");
                sb.append(candle.getLow());
                sb.append("|");
                sb.append(candle.getClose());
                sb.append("|");
                sb.append(candle.getVolume());
                sb.append("\n");
            }
        }
        return sb.toString();
    }

    /**
     * Builds the list of periods from the enum constant names: the number word in the lowercased
     * name gives the interval and the text after the last underscore the unit, so a name such as
     * FOUR_HOURS would give the line "4;Hours;". Constants with none of the listed words are left
     * out.
     */
    private void processGetSupportedTimeFrames(String[] requestParts) throws Exception {
        if (requestParts.length != 1)
            throw new Exception("Invalid number of parameters for supported time frames request.");

        StringBuilder sb = new StringBuilder("SupportedTimeFrames;\n");
        CandlePeriod[] listOfPeriods = CandlePeriod.values();

        for (CandlePeriod period : listOfPeriods) {
            int interval = 0;

            String name = period.name().toLowerCase();

            // The tests run in this order and the first word found wins.
            if (name.contains("one")) {
                interval = 1;
            } else if (name.contains("two")) {
                interval = 2;
            } else if (name.contains("four")) {
                interval = 4;
            } else if (name.contains("five")) {
                interval = 5;
            } else if (name.contains("ten")) {
                interval = 10;
            } else if (name.contains("fifteen")) {
                interval = 15;
            } else if (name.contains("thirty")) {
                interval = 30;
            }

            if (interval != 0) {
                sb.append(interval);
                sb.append(";");
                // lastIndexOf returns -1 when there is no underscore, making the unit the whole
                // name.
                String time = name.substring(name.lastIndexOf("_") + 1);
                sb.append(time.substring(0, 1).toUpperCase()).append(time.substring(1));
                sb.append(";\n");
            }
        }

        writeToSocket(sb.toString());
    }

    private void processSubmitOrderRequest(String[] requestParts) throws Exception {
        // SubmitOrder;clLabel;buy;stop;GBP/USD;rate;sum;
        OrderType orderType = Convert.ToOrderType(requestParts[3]);

        // Undefined order types are dropped silently; the client receives no reply.
        if (orderType == OrderType.UNDEFINED) {
            //TODO log unknown order typr
            return;
        }

        // For OCO, part 1 is parsed as the group id and also gives the external id "OCO" plus that
        // text, while parts 5 and 6 hold the ids of an existing stop order and an existing limit
        // order.
        if (orderType == OrderType.OCO) {
            // OCO order processing.
            OcoGroupValue group = new OcoGroupValue(Long.parseLong(requestParts[1]));
            group.setExternalOrderId("OCO" + requestParts[1]);

            long stopOrderId = Long.parseLong(requestParts[5]);
            long limitOrderId = Long.parseLong(requestParts[6]);

            // The casts throw ClassCastException when the referenced orders are not of the
            // expected types; that exception is reported to the client by run.
            LimitOrder oldLimitOrder =  (LimitOrder) _orderViewer.getOrder(limitOrderId);
            StopOrder oldStopOrder =  (StopOrder) _orderViewer.getOrder(stopOrderId);

            if (oldLimitOrder == null || oldStopOrder == null) {
                //TODO Log unknown order
                return;
            }

            // The group's orders reuse the existing ids, account, pair, size and rate; only the
            // grouping changes.
            group.setLimitOrder(new LimitOrderValue(limitOrderId, _accountId,
                    oldLimitOrder.getCurrencyPair(), oldLimitOrder.getSize(), oldLimitOrder.getRate()));

            group.setStopOrder(new StopOrderValue(stopOrderId, _accountId, oldStopOrder.getCurrencyPair(),
                    oldStopOrder.getSize(), oldStopOrder.getRate()));

            // Both existing orders are cancelled before the group that replaces them is placed.
            _orderPlacer.cancelOrder("C-" + System.currentTimeMillis(), limitOrderId);
            _orderPlacer.cancelOrder("C-" + System.currentTimeMillis(), stopOrderId);
            _orderPlacer.placeOrder(group);

            logDebug("OcoGroupSubmitted: Id: " + group.getId() + ", Type: " + group.getType());

        } else {

            OrderBuilder orderBuilder = new OrderBuilder(_accountId);

            orderBuilder.setExternalOrderId(requestParts[1]);

            // Case-insensitive: any side text containing "SELL" is a sell, and anything else is a
            // buy.
            boolean isSell = requestParts[2].toUpperCase().contains("SELL");

            orderBuilder.setOrderType(orderType);

            // An unknown instrument is reported with its text and the order is not placed.
            try {
                CurrencyPair currencyPair = Convert.ToCurrencyPair(requestParts[4]);
                orderBuilder.setCurrencyPair(currencyPair);
            } catch (Exception ex) {
                sendExceptionToSocket(ex, "Submit order fail: Instrument not find " + requestParts[4]);
                return;
            }

            // Part 5 is parsed only for LIMIT and STOP; for other types it is ignored, but part 6
            // must still be present.
            switch (orderType) {
                case LIMIT:
                    double price = Double.parseDouble(requestParts[5]);
                    orderBuilder.setLimitRate(price);
                    break;
                case STOP:
                    price = Double.parseDouble(requestParts[5]);
                    orderBuilder.setStopRate(price);
                    break;
            }

            int size = Integer.parseInt(requestParts[6]);

            // The side is carried by the sign of the size: selling 1000 gives a size of -1000.
            orderBuilder.setSize((isSell ? -1 : 1) * size);

            AbstractOrderValue buildOrder = orderBuilder.build();

            _orderPlacer.placeOrder(buildOrder);

            logDebug("OrderSubmitted: Id: " + buildOrder.getId() + ", Type: " + buildOrder.getType());
        }
    }

    /**
     * The cancel request id is "C-" plus the current time in milliseconds.
     */
    private void processCancelOrder(String[] requestParts) throws Exception {
        // CancelOrder;orderId;
        String cancelRequestId = "C-" + System.currentTimeMillis();

        long orderId = getOrderId(requestParts[1]);

        // An order id of 0 is ignored without a reply.
        if (orderId != 0) {
            _orderPlacer.cancelOrder(cancelRequestId, orderId);
        }
    }

    /**
     * Any failure, such as an unknown id, a failed cast or an unparseable price, is logged and
     * returned as "BrokerMessage;orderId;Error;message".
     */
    private void processReplaceOrder(String[] requestParts) throws Exception {
        // Request: ReplaceOrder;orderId;newRate;
        try
        {
            // Check order
            long orderId = getOrderId(requestParts[1]);

            SingleOrder existingOrder = (SingleOrder) _orderViewer.getOrder(orderId);


            OrderBuilder newOrderBuilder = new OrderBuilder(existingOrder.getAccountId());
            newOrderBuilder.setOrder(existingOrder);
            newOrderBuilder.setOrderId(existingOrder.getId());

            Double price = Double.parseDouble(requestParts[2]);
            // Only LIMIT and STOP orders get the new price; for other types the rebuilt order
            // keeps its old values.
            switch (existingOrder.getType())
            {
                case LIMIT:
                    newOrderBuilder.setLimitRate(price);
                    newOrderBuilder.setRate(price);
                    break;
                case STOP:
                    newOrderBuilder.setStopRate(price);
                    newOrderBuilder.setRate(price);
                    break;
            }

            // The size is copied unchanged, so only the rate is modified.
            newOrderBuilder.setSize(existingOrder.getSize());

            _orderPlacer.modifyOrder(newOrderBuilder.build());

        } catch (Exception ex)
        {
            logException("ReplaceOrder", ex);
            writeToSocket("BrokerMessage;" + requestParts[1] + ";" + "Error;" + ex.getMessage());
        }
    }

    /**
     * Produces "OrderChange;id;externalId;pair;Buy|Sell;type;amount;rate;status;groupId;time;"
     * and, for executed orders, the commission after it.
     */
    private String serializeOrderChange(ExecutionReport report) {
        try {
            Map.Entry<Order, OrderState> orderWithState = _orderViewer.getOrderWithState(report.getOrderId());

            SingleOrder order = (SingleOrder)orderWithState.getKey();
            OrderState state= orderWithState.getValue();
            OrderStatus status = state.getStatus();

            // OrderChange notification for server:
            // OrderChange;orderId;externalOrderId;instrument;Buy|Sell;type;amount;rate;status;groupId;time;[commission]

            StringBuilder sb = new StringBuilder("OrderChange;");
            sb.append(order.getId());
            sb.append(";");
            sb.append(_orderMapper.getExternalOrderId(order.getId()));
            sb.append(";");
            sb.append(order.getCurrencyPair());
            sb.append(";");
            // A positive size is a buy; zero or negative is reported as Sell.
            sb.append(order.getSize() > 0 ? "Buy" : "Sell");
            sb.append(";");
            sb.append(order.getType());
            sb.append(";");
            // The reported amount is truncated to an int, for example 1500.9 becomes 1500.
            sb.append((int)report.getAmount());
            sb.append(";");
            sb.append(report.getOrderRate());
            sb.append(";");
            sb.append(status.toString());
            sb.append(";");
            sb.append(order.getOcoGroupId());
            sb.append(";");

            //TODO parse executionRate and timestamp in order position; handle case with partial executed orders

            if(status == OrderStatus.EXECUTED) {
                sb.append(state.getCloseTime());
                sb.append(";");
                for(int i = _deals.size() - 1; i >= 0;  i--) {
                    if(_deals.get(i).getId() == report.getDealId()) {
                        sb.append(_deals.get(i).getCommision().getAmount());
                        break;
                    }
                }
            }
            else {
                sb.append(state.getModifyTime());
                sb.append(";");
            }
            return sb.toString();
        } catch (UnknownOrderException ex) {
            logException("SerilizeOrderChange", ex);
            return "BrokerMessage;" + report.getOrderId() + ";Error;" + ex.getMessage();
        }
    }

    private void processGetAccountRequest(String[] requestParts) throws Exception {
        // Because split drops trailing empties, both "GetAccount" and "GetAccount;" pass this
        // check; any other part causes an error reply.
        if (requestParts.length != 1)
            throw new Exception("Invalid number of parameters for get account request.");
        AccountViewer accountViewer = _connector.getService(AccountViewer.class);
        AccountSnapshot accountSnapshot = accountViewer.getAccountSnapshot(_accountId);
        String res = serializeAccount(accountSnapshot);
        logDebug(res);
        writeToSocket(res);
    }

    /**
     * A null snapshot gives "Account;;;;;", the same five fields as a real one but all empty.
     */
    private String serializeAccount(AccountSnapshot account) {
        // Account; account label; base currency; cash on deposit; margin; margin call level
        StringBuilder sb = new StringBuilder("Account;");

        if (account != null) {
            sb.append(account.getId());
            sb.append(";");
            sb.append(account.getDepositCurrency());
            sb.append(";");
            sb.append(account.getCod());
            sb.append(";");
            sb.append(account.getMargin());
            sb.append(";");
            sb.append(account.getMarginCallLevel());
        } else {
            sb.append(";;;;");
        }

        return sb.toString();
    }

    /**
     * Of the pending orders for this account, only those whose status reports isWorking are
     * listed.
     */
    private void processGetOpenedOrdersRequest() throws Exception {
        //Request: GetOpenedOrders;
        //Response: Orders;orderId|instrument|rate|size|type|status|updateTime|groupId|\norderId2|instrument|rate|size|type|status|updateTime|groupId|\n
        List<Long> accountsId = new ArrayList<Long>();
        accountsId.add(_accountId);
        StringBuilder sb = new StringBuilder("Orders;");
        Map<Order, OrderState> ordersWithState = _orderViewer.getPendingOrdersWithState(accountsId);

        for(Map.Entry<Order, OrderState> orderWithState : ordersWithState.entrySet())
        {
            if(orderWithState.getValue().getStatus().isWorking())
                sb.append(addOrderToResult(orderWithState));
        }
        logDebug(sb.toString());
        writeToSocket(sb.toString());

    }

    private void processGetClosedOrdersRequest(String[] requestParts) throws Exception {
        //Request: GetClosedOrders;generateStatFrom;
        //Response: ClosedOrders;orderId|instrument|rate|size|type|status|updateTime|groupId|\n... (sent in chunks of 500 orders)
        String fromDate = requestParts[1];

        // Compared with the current epoch time, so the value is in milliseconds; anything negative
        // or in the future is rejected with an error reply.
        long from = Long.parseLong(fromDate);

        if(from > new Date().getTime() || from < 0) {
            writeToSocket("Error;Incorrect Date");
            logDebug("Error;Incorrect Date");
            return;
        }

        List<Long> accountsId = new ArrayList<Long>();
        accountsId.add(_accountId);
        int counter = 0;
        int ordersInArray = 500;
        StringBuilder sb = new StringBuilder("ClosedOrders;");
        Map<Order, OrderState> ordersWithState = _orderViewer.getOrdersWithState(accountsId);
        for(Map.Entry<Order, OrderState> orderWithState : ordersWithState.entrySet())
        {
            OrderState state = orderWithState.getValue();
            // Closed orders accepted strictly after the given time are included.
            if(state.getStatus().isClosed() && state.getAcceptTime() > from) {
                sb.append(addOrderToResult(orderWithState));
                counter++;
                // Every 500 matches the chunk is sent and a new one started; with exactly 1000
                // matches the client gets two full chunks and then a bare "ClosedOrders;", while
                // no matches gives "ClosedOrders;0".
                if(counter % ordersInArray == 0)
                {
                    logDebug(sb.toString());
                    writeToSocket(sb.toString());
                    sb.setLength(0);
                    sb.append("ClosedOrders;");
                }
            }
        }
        String result = sb.toString();
        if(counter > 0) {
            writeToSocket(result);
        }
        else {
            writeToSocket("ClosedOrders;0");
        }
    }

    /**
     * Serialises one order as "id|pair|rate|size|type|status|updateTime|groupId|" plus a newline;
     * closed orders use their close time, others their modify time.
     */
    private String addOrderToResult(Map.Entry<Order, OrderState> item) throws Exception {
        try {
            StringBuilder sb = new StringBuilder();
            SingleOrder order = (SingleOrder) item.getKey();
            OrderState state = item.getValue();
            long updateTime;
            if(state.getStatus().isClosed())
            {
                updateTime = state.getCloseTime();
            }
            else {
                updateTime = state.getModifyTime();
            }
            sb.append(state.getOrderId());
            sb.append("|");
            sb.append(order.getCurrencyPair().toString());
            sb.append("|");
            double rate;
            // Pending orders report their order rate, other orders their execution rate.
            if(order instanceof PendingOrder) {
                rate = ((PendingOrder) order).getRate();
            }
            else {
                rate = state.getExecutionRate();
            }
            sb.append(rate);
            sb.append("|");
            sb.append(order.getSize());
            sb.append("|");
            sb.append(order.getType().toString().toLowerCase());
            sb.append("|");
            sb.append(state.getStatus().toString().toLowerCase());
            sb.append("|");
            sb.append(updateTime);
            sb.append("|");
            sb.append(order.getOcoGroupId());
            sb.append("|");
            sb.append("\n");
            return sb.toString();
        } catch(Exception ex) {
            logException("UnknownOrder;" + item.getKey().getId(), ex);
            return "";
        }
    }

    private void processGetPositionsRequest() throws Exception {
        // Replaces the static viewer shared by all handlers with a fresh lookup before use.
        _accountViewer = _connector.getService(AccountViewer.class);
        AccountSnapshot accountSnapshot = _accountViewer.getAccountSnapshot(_accountId);

        String result;
        // Position-based accounts report aggregated positions; all other modes report open
        // tickets.
        if(ProcessingMode.POSITION_BASED == accountSnapshot.getProcessingMode()) {
            result = serializePositions(_accountId, _accountViewer);
        }
        else {
            result = serializeTickets(_accountId, _accountViewer);
        }
        logDebug(result);
        writeToSocket(result);
    }

    /**
     * A null or empty ticket list yields just "Positions;".
     */
    private String serializeTickets(long accountId, AccountViewer accountViewer) throws UnknownAccountException, UnknownEntityException {
        List<TicketSnapshot> openTickets = accountViewer.getOpenTickets(accountId);
        if(openTickets == null || openTickets.isEmpty()) {
            return "Positions;"; //No open positions;
        }
        return addOpenTicketsToResult(openTickets);
    }

    /**
     * Each ticket becomes "pair|weight|rate|creationTime|side", where side is '1' for a positive
     * weight and '0' otherwise; entries are separated by newlines with none after the last.
     */
    private String addOpenTicketsToResult(List<TicketSnapshot> openTickets) {
        StringBuilder sb = new StringBuilder("Positions;");
        for(int i = 0; i < openTickets.size(); i++)
        {
            if(i > 0) {
                sb.append("\n");
            }
            sb.append(openTickets.get(i).getCurrencyPair());
            sb.append("|");
            sb.append(openTickets.get(i).getWeight());
            sb.append("|");
            sb.append(openTickets.get(i).getRate());
            sb.append("|");
            sb.append(openTickets.get(i).getCreationTime());
            sb.append("|");
            sb.append(openTickets.get(i).getWeight() > 0 ? '1' : '0');
        }
        return sb.toString();
    }

    private String serializePositions(long accountId, AccountViewer accountViewer) throws UnknownAccountException, UnknownCurrencyPairException {
        List<PositionSnapshot> positionSnapshots = accountViewer.getOpenPositionSnapshotList(accountId);

        if(!positionSnapshots.isEmpty()) {
            return addPositionsToResult(positionSnapshots);
        }
        return "Positions;";
    }

    /**
     * Each position becomes "pair|baseSize|averageRate|now|side|"; the time is the current epoch
     * second, not a time of the position, and side is '1' for BUY and '0' otherwise.
     */
    private String addPositionsToResult(List<PositionSnapshot> positions) {
        StringBuilder sb = new StringBuilder("Positions;");
        for(int i = 0; i < positions.size(); i++)
        {
            if(i > 0) {
                sb.append("\n");
            }
            sb.append(positions.get(i).getCurrencyPair().toString());
            sb.append("|");
            sb.append(positions.get(i).getBaseSize());
            sb.append("|");
            sb.append(positions.get(i).getAverageRate());
            sb.append("|");
            sb.append(System.currentTimeMillis() / 1000);
            sb.append("|");
            sb.append(positions.get(i).getSide() == PositionSide.BUY ? '1' : '0');
            sb.append("|");
        }
        return sb.toString();
    }

    /**
     * A missing snapshot is reported as a flat position with size 0, rate 0.0 and side 0.
     */
    private String serializePositionChange(CurrencyPair currencyPair, Date updateTimestamp) throws Exception {
        // PositionChange;instrument;signed position size;average rate;unix time;side;
        // side = 1 for buy, -1 for sell, 0 when there is no position
        PositionSnapshot positionSnapshot = _accountViewer.getPositionSnapshot(_accountId, currencyPair);
        StringBuilder sb = new StringBuilder("PositionChange;");

        if(positionSnapshot != null) {
            // The side multiplies the base size into a signed value truncated to int, so a SELL of
            // 1500.7 is sent as -1500 with side -1.
            int side = positionSnapshot.getSide() == PositionSide.BUY ? 1 : -1;

            sb.append(currencyPair);
            sb.append(";");
            sb.append((int)(side * positionSnapshot.getBaseSize()));
            sb.append(";");
            sb.append(positionSnapshot.getAverageRate());
            sb.append(";");
            sb.append(Convert.ToUnixTime(updateTimestamp));
            sb.append(";");
            sb.append(side);
            sb.append(";");
        } else {
            sb.append(currencyPair);
            sb.append(";");
            sb.append(0);
            sb.append(";");
            sb.append(0.0);
            sb.append(";");
            sb.append(Convert.ToUnixTime(updateTimestamp));
            sb.append(";");
            sb.append(0);
            sb.append(";");
        }

        return sb.toString();
    }


    /**
     * Frames the reply as a four-byte little-endian length followed by the ASCII bytes; a 300-byte
     * message (0x12C) is preceded by 0x2C, 0x01, 0x00, 0x00. Characters outside ASCII are encoded
     * as '?'.
     */
    private void writeToSocket(String message) throws Exception {
        byte[] responseBytes = message.getBytes("US-ASCII");
        if (_outputStream == null)
            _outputStream = _client.getOutputStream();

        // Ticks, order events and request replies arrive from different threads, and holding the
        // lock for length, body and flush keeps each frame whole.
        synchronized (_outputStream) {
            // write(int) keeps only the low 8 bits, so each shift selects the next byte of the
            // length.
            _outputStream.write((byte) responseBytes.length);
            _outputStream.write((byte) (responseBytes.length >> 8));
            _outputStream.write((byte) (responseBytes.length >> 16));
            _outputStream.write((byte) (responseBytes.length >> 24));

            _outputStream.write(responseBytes);
            _outputStream.flush();
        }
    }

    private class OrderListener implements com.calravik.connector.order.place.OrderListener {
        @Override
        public void onOrderStatusChange(ExecutionReport report) {
            try {
                // The order change is sent first; for executed orders a PositionChange frame for
                // the order's pair follows it.
                writeToSocket(serializeOrderChange(report));
                Map.Entry<Order, OrderState> orderWithState = _orderViewer.getOrderWithState(report.getOrderId());

                SingleOrder order = (SingleOrder)orderWithState.getKey();
                OrderState state= orderWithState.getValue();
                OrderStatus status = state.getStatus();

                if(status == OrderStatus.EXECUTED) {
                    writeToSocket(serializePositionChange(order.getCurrencyPair(), new Date()));
                }
            } catch (Exception e)
            {
                logException("Order status change error", e);
            }
        }

        @Override
        public void onCancelFail(String cancelRequestId, String extOrderId, long orderId, String reason, OrderErrorCode errorCode) {
            try {
                writeToSocket("BrokerMessage;" + orderId + ";" + "OrderCancelFail" + ";" + "Reason: " + reason + " errorCode: " + errorCode );
                // After the failure message, the order's current state is re-sent as an
                // OrderChange so the client can resynchronise.
                FireCheckOrderStatus(orderId, extOrderId);
            } catch (Exception e) {
                logException("Order Cancel Fail", e);
            }
        }

        @Override
        public void onPlaceFail(String extOrderId, long orderId, String reason, OrderErrorCode errorCode) {
            try {
                writeToSocket("BrokerMessage;" + orderId + ";" + "OrderPlaceFail" + ";" + "Reason: " + reason + " errorCode: " + errorCode );
            } catch (Exception e) {
                logException("Order Place Fail", e);
            }
        }

        @Override
        public void onModifyFail(String extOrderId, long orderId, String reason, OrderErrorCode errorCode) {
            try {
                writeToSocket("BrokerMessage;" + orderId + ";" + "OrderModifyFail" + ";" + "Reason: " + reason + " errorCode: " + errorCode );
                // As with a cancel failure, the current state is re-sent after the failure
                // message.
                FireCheckOrderStatus(orderId, extOrderId);
            } catch (Exception e) {
                logException("Order Modify Fail", e);
            }
        }

        /**
         * Wraps the order's current state in an ExecutionReport and feeds it through
         * onOrderStatusChange, which reads the state again and serialises it; the deal id is 0, so
         * executed orders sent this way carry a commission only if some recorded deal has id 0.
         */
        private void FireCheckOrderStatus(long orderId, String extOrderId) throws UnknownOrderException{
            Map.Entry<Order, OrderState> orderWithState = _orderViewer.getOrderWithState(orderId);

            final SingleOrder order = (SingleOrder)orderWithState.getKey();
            final OrderState state= orderWithState.getValue();
            onOrderStatusChange(new ExecutionReport() {
                @Override
                public String getExternalOrderId() {
                    return extOrderId;
                }

                @Override
                public long getOrderId() {
                    return order.getId();
                }

                @Override
                public long getGroupId() {
                    return order.getOcoGroupId();
                }

                @Override
                public OrderStatus getOrderStatus() {
                    return state.getStatus();
                }

                @Override
                public long getStatusChangeTime() {
                     return state.getModifyTime();
                   }

                @Nullable
                @Override
                public OrderRejectReason getRejectReason() {
                    return null;
                }

                @Override
                public double getExecutionRate() {
                    return state.getExecutionRate();
                }

                @Override
                public double getOrderRate() {
                    // Mirrors addOrderToResult: the order rate for pending orders, otherwise the
                    // execution rate.
                    if(order instanceof PendingOrder) {
                        return  ((PendingOrder) order).getRate();
                    }
                    return state.getExecutionRate();
                }

                @Override
                public double getAmount() {
                    // The order's own size, signed by side, is used as the reported amount.
                    return order.getSize();
                }

                @Override
                public long getDealId() {
                    return 0;
                }

                @Override
                public boolean isOffline() {
                    return false;
                }

                @Override
                public boolean isModify() {
                    return false;
                }

                @Override
                public boolean isDeactivate() {
                    return false;
                }

                @Override
                public OrderType getOrderType() {
                    return null;
                }

                @Override
                public long getTicketId() {
                    return 0;
                }

                @Override
                public long getTicketPairId() {
                    return 0;
                }

                @Override
                public TicketCloseReason getTicketCloseReason() {
                    return null;
                }

                @Override
                public long getPositionId() {
                    return 0;
                }
            });
        }
    }

    /**
     * Only position changes produce output; the other account events are received and ignored.
     */
    private class AccountListener implements com.calravik.connector.account.view.AccountListener {
        @Override
        public void onStatusChange(long accountId, AccountStatus accountStatus, long statusTime) {

        }

        @Override
        public void onCodChange(long accountId, double cod, double margin, long changeTime) {

        }

        @Override
        public void onPositionChange(AccountSnapshot accountSnapshot, PositionSnapshot positionSnapshot, List<Deal> list) {
            try {
                // Sends "AccountUpdate;id;depositCurrency;cod;margin" on each position change; the
                // position and deal arguments are not used.
                String sb = "AccountUpdate;" + accountSnapshot.getId() + ";" + accountSnapshot.getDepositCurrency() + ";" + accountSnapshot.getCod() + ";" + accountSnapshot.getMargin();
                writeToSocket(sb);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onLiquidationStarted(long accountId, long liquidationId, Date date, boolean isForced) {

        }

        @Override
        public void onPositionLiquidated(long accountId, Deal deal, Date date, boolean isForced) {

        }

        @Override
        public void onLiquidationCompleted(long accountId, long liquidationId, Date date, boolean isForced) {

        }
    }

    /**
     * Records every deal so serializeOrderChange can look up commissions later.
     */
    private class DealListener implements com.calravik.connector.account.view.DealListener{
        @Override
        public void onNewDeal(Deal deal, PositionSnapshot positionSnapshot) {
            _deals.add(deal);
        }
    }
}

/*
 * Tests the socket bridge end to end against a trading server started in the same JVM on free
 * ports. start brings up the server, logs the connector in and opens a loopback listening socket.
 * Each Client connects to that socket and then accepts the connection itself, handing the server
 * side to a new RequestHandler thread. Tests exchange text requests and replies, and some replies
 * arrive unasked, such as ticks, account updates and broker messages. stop tears everything down
 * in reverse order.
 */
package CalraVik;

import com.calravik.connector.Connector;
import com.calravik.connector.StandIn;
import com.calravik.connector.account.common.Deal;
import com.calravik.connector.account.view.AccountViewer;
import com.calravik.connector.account.view.DealViewer;
import com.calravik.connector.order.view.OrderMapper;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import tradingserver.TradingServer;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The bridge as Main joins it: the connector logged in as demo against the stand-in trading server, each accepted
 * socket served by a RequestHandler for the first account, 3001 (USD), whose client tier quotes EUR/USD 4 pips wide.
 */
public class RequestHandlerTest {
    private static int port;
    private static int jmsPort;
    private static TradingServer server;
    private static Connector connector;
    /**
     * The id of the first account in the connector's list, which every RequestHandler in these
     * tests trades for.
     */
    private static long account;
    private static ServerSocket bridge;

    @BeforeClass
    public static void start() throws Exception {
        port = StandIn.freePort();
        jmsPort = StandIn.freePort();
        // Both ports are kept in fields so that connectionStatusFollowsTheServer can restart the
        // server on the ports the connector already knows.
        server = TradingServer.start(Paths.get(StandIn.DATA), port, jmsPort);
        connector = StandIn.connector(port, "demo");
        connector.start();
        account = connector.getService(AccountViewer.class).getAccountsList().get(0).getId();
        // Port 0 takes any free port, the backlog is 50, and the socket is bound to loopback only.
        bridge = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    }

    @AfterClass
    public static void stop() throws Exception {
        // Closed in reverse order of start: the listening socket, then the connector, then the
        // server it was logged in to.
        bridge.close();
        connector.stop();
        server.stop();
    }

    /** A client of the bridge: 1-byte request length, 4-byte little-endian reply length. */
    private static final class Client implements AutoCloseable {
        /**
         * Field initialisers run before the constructor body, so the socket is already connected
         * and waiting in the backlog when bridge.accept() runs. That order is what lets one thread
         * both connect and accept.
         */
        private final Socket socket = new Socket(bridge.getInetAddress(), bridge.getLocalPort());
        private final OutputStream out = socket.getOutputStream();
        private final DataInputStream in = new DataInputStream(socket.getInputStream());

        Client() throws Exception {
            // Each client gets its own handler thread, which the test never joins or stops.
            new Thread(new RequestHandler(bridge.accept(), connector, account)).start();
            // Reads block for at most 15 s, so a missing reply fails with SocketTimeoutException
            // instead of hanging until the JUnit timeout.
            socket.setSoTimeout(15000);
        }

        void send(String request) throws Exception {
            // The length goes out as a single byte, because OutputStream.write keeps only the low
            // 8 bits. A request must therefore be at most 255 characters; for example, a
            // 300-character request would announce 44.
            out.write(request.length());
            out.write(request.getBytes(StandardCharsets.US_ASCII));
        }

        String reply() throws Exception {
            // readInt reads big-endian and reverseBytes turns the result into the little-endian
            // length. For example, the bytes 05 00 00 00 read as 0x05000000 and become 5.
            byte[] bytes = new byte[Integer.reverseBytes(in.readInt())];
            in.readFully(bytes);
            return new String(bytes, StandardCharsets.US_ASCII);
        }

        String ask(String request) throws Exception {
            send(request);
            return reply();
        }

        @Override
        public void close() throws Exception {
            socket.close();
        }
    }

    @Test(timeout = 30000)
    public void framingHeartbeatAndTheHandlersOwnErrors() throws Exception {
        try (Client client = new Client()) {
            // Heartbeat and an unknown command get no reply. If they did, the next ask would read
            // their replies instead of its own.
            client.send("Heartbeat");
            client.send("NoSuchCommand;1");
            assertEquals("Empty request.", client.ask(";"));
            assertEquals("Error;Invalid number of parameters for supported time frames request.",
                    client.ask("GetSupportedTimeFrames;extra"));
            assertEquals("SupportedTimeFrames;\n1;Min;\n5;Min;\n10;Min;\n15;Min;\n30;Min;\n1;Hour;\n2;Hour;\n4;Hour;\n"
                    + "1;Day;\n1;Week;\n1;Month;\n", client.ask("GetSupportedTimeFrames"));
            client.send("Close");
            // After Close the handler ends the connection, so read returns -1 at end of stream
            // instead of timing out.
            assertEquals(-1, client.in.read());
        }
    }

    @Test(timeout = 30000)
    public void ticksFollowASubscriptionUntilUnsubscribe() throws Exception {
        try (Client client = new Client()) {
            client.send("Subscribe;EURUSD");
            // Ticks arrive unasked after Subscribe. Three in a row are checked, and the difference
            // of fields 3 and 4 must be the client tier's 4-pip spread, 0.0004.
            for (int i = 0; i < 3; i++) {
                String[] tick = client.reply().split(";");
                assertEquals("Tick", tick[0]);
                assertEquals("EUR/USD", tick[2]);
                assertEquals(0.0004, Double.parseDouble(tick[3]) - Double.parseDouble(tick[4]), 1e-9);
            }
            client.send("Unsubscribe");
            client.send("GetSupportedTimeFrames");
            // Ticks already in flight may come before the reply, so replies are skipped until the
            // time-frame list.
            while (!client.reply().startsWith("SupportedTimeFrames;")) {
                // ticks sent before the listener was removed
            }
            // One second with nothing arriving counts as no more ticks, and any reply in that
            // window fails the test.
            client.socket.setSoTimeout(1000);
            try {
                fail("after Unsubscribe: " + client.reply());
            } catch (SocketTimeoutException expected) {
                // no more ticks
            }
        }
    }

    @Test(timeout = 30000)
    public void candlesByCountAndByDateComeFromTheQuotes() throws Exception {
        // Seconds since the epoch, the unit that ByCount, ByDate and the candle times use.
        long now = System.currentTimeMillis() / 1000;
        try (Client client = new Client()) {
            // The same five-minute span is asked for both ways: five M1 candles up to now, and
            // candles by date from now-300 to now. The instrument works with or without the slash.
            for (String request : new String[]{"ByCount;EURUSD;M1;5;" + now, "ByDate;EUR/USD;M1;" + (now - 300) + ";" + now}) {
                String[] candles = client.ask(request).split("\n");
                assertTrue(request, candles.length >= 1 && !candles[0].isEmpty());
                for (String line : candles) {
                    // Each candle line splits on | into time, open, high, low, close and a sixth
                    // field that must be at least 1.
                    String[] candle = line.split("\\|");
                    long time = Long.parseLong(candle[0]);
                    double open = Double.parseDouble(candle[1]);
                    double high = Double.parseDouble(candle[2]);
                    double low = Double.parseDouble(candle[3]);
                    double close = Double.parseDouble(candle[4]);
                    assertEquals(0, time % 60);
                    // Times fall on whole minutes within the last eleven minutes, with one minute
                    // of slack ahead. For example, with now=1000 a time must be above 340 and at
                    // most 1060.
                    assertTrue(line, time > now - 11 * 60 && time <= now + 60);
                    assertTrue(line, low <= Math.min(open, close) && high >= Math.max(open, close));
                    assertTrue(line, Double.parseDouble(candle[5]) >= 1);
                }
            }
            // the server sent no quotes an hour ago
            assertEquals("", client.ask("ByDate;EURUSD;M1;" + (now - 3900) + ";" + (now - 3600)));
            assertEquals("Error;Candle Number = -5; is incorrect.", client.ask("ByCount;EURUSD;M1;-5;" + now));
            assertEquals("Error;Unknown instrument: EURO", client.ask("ByCount;EURO;M1;5;" + now));
        }
    }

    @Test(timeout = 60000)
    public void marketOrdersMoveTheAccountAndItsPositions() throws Exception {
        try (Client client = new Client()) {
            client.send("SubscribeTradingEvents");
            String[] before = client.ask("GetAccount").split(";");
            // Fields 0 to 2 are the reply type, the account id and the currency; field 3 is kept
            // as the balance to check the realized profit later.
            assertEquals("Account;" + account + ";USD", before[0] + ";" + before[1] + ";" + before[2]);
            double balance = Double.parseDouble(before[3]);
            assertEquals("Positions;", client.ask("GetPositions"));
            Date from = new Date();

            // nanoTime keeps the order id unique across tests. An amount of 10000 shows up as 0.1
            // in the positions reply.
            client.send("SubmitOrder;B" + System.nanoTime() + ";buy;market;EUR/USD;0;10000");
            // The fill comes back unasked as an account update that still carries the unchanged
            // balance.
            assertEquals("AccountUpdate;" + account + ";USD;" + balance + ";0.0", client.reply());
            String[] ticket = client.ask("GetPositions").split("\\|");
            assertEquals("Positions;EUR/USD", ticket[0]);
            assertEquals("0.1", ticket[1]);
            assertEquals("1", ticket[4]);

            client.send("SubmitOrder;S" + System.nanoTime() + ";sell;market;EURUSD;0;10000");
            String[] update = client.reply().split(";");
            assertEquals("Positions;", client.ask("GetPositions"));
            // Deals since from, the first page of up to 10; the test takes index 0 as the buy and
            // index 1 as the sell.
            List<Deal> deals = connector.getService(DealViewer.class).getDeals(account, from, new Date(), 10)
                    .getPage(0).getList();
            double bought = deals.get(0).getRate();
            assertEquals(bought, Double.parseDouble(ticket[2]), 1e-9);
            // The profit of buying and selling 10000 units, rounded to cents. For example, bought
            // at 1.10000 and sold at 1.10020 gives 0.0002 * 10000 = 2.0 added to the balance.
            double realized = Math.round((deals.get(1).getRate() - bought) * 10000 * 100) / 100.0;
            assertEquals(balance + realized, Double.parseDouble(update[3]), 1e-6);
            assertEquals("Account;" + account + ";USD;" + update[3] + ";0.0;0.0", client.ask("GetAccount"));
        }
    }

    @Test(timeout = 60000)
    public void entryOrderIsPlacedRefusedTwiceAndCanceled() throws Exception {
        try (Client client = new Client()) {
            client.send("SubscribeTradingEvents");
            String id = "E" + System.nanoTime();
            client.send("SubmitOrder;" + id + ";buy;limit;EUR/USD;1.0;20000");
            // The same id is sent twice: the first order is placed and the second is refused as a
            // duplicate, and only the refusal gets a reply.
            client.send("SubmitOrder;" + id + ";buy;limit;EUR/USD;1.0;20000");
            assertEquals("BrokerMessage;0;OrderPlaceFail;Reason: duplicated id:" + id + " errorCode: DUPLICATE_ORDER_ID",
                    client.reply());
            // a buy limit order above the market is closer to it than the client tier's 5 pips
            client.send("SubmitOrder;A" + System.nanoTime() + ";buy;limit;EUR/USD;2.0;20000");
            String refusal = client.reply();
            assertTrue(refusal, refusal.startsWith("BrokerMessage;0;OrderPlaceFail;")
                    && refusal.endsWith("errorCode: TECHNICAL_ORAND_MARKET_REASON"));

            // CancelOrder takes the server's order id, so it is looked up from the client id.
            long orderId = connector.getService(OrderMapper.class).getOrderIdList(id)[0];
            client.send("CancelOrder;" + orderId);
            String orders = "";
            // Cancellation completes on its own time, so the open-order list is polled every 100
            // ms, at most 50 times, until it is empty.
            for (int i = 0; i < 50 && !orders.equals("Orders;"); i++) {
                Thread.sleep(100);
                orders = client.ask("GetOpenedOrders");
            }
            assertEquals("Orders;", orders);
            client.send("CancelOrder;1");
            assertEquals("BrokerMessage;1;OrderCancelFail;Reason: Can't cancel O#1: unknown order errorCode: "
                    + "NO_SUCH_ORDER_ID", client.reply());
        }
    }

    @Test(timeout = 30000)
    public void unknownOrdersInstrumentsAndDatesAreRefused() throws Exception {
        try (Client client = new Client()) {
            assertEquals("BrokerMessage;1;Error;Unknown order 1", client.ask("ReplaceOrder;1;1.0"));
            assertEquals("Error;Unknown instrument: EURO, Submit order fail: Instrument not find EURO",
                    client.ask("SubmitOrder;U1;buy;market;EURO;0;10000"));
            assertEquals("Error;Incorrect Date", client.ask("GetClosedOrders;" + (System.currentTimeMillis() + 60000)));
        }
    }

    @Test(timeout = 120000)
    public void connectionStatusFollowsTheServer() throws Exception {
        try (Client client = new Client()) {
            client.send("SubscribeConnectionStatusUpdates");
            // This round trip makes sure the subscription has been handled before the server
            // stops.
            client.ask("GetSupportedTimeFrames");
            // Detecting the loss and the reconnect can take a while, so reads wait up to 50 s,
            // within the 120 s test timeout.
            client.socket.setSoTimeout(50000);
            server.stop();
            assertEquals("ConnectionStatus;Disconnected", client.reply());
            // The server is restarted on the same ports so the connector can reconnect. The field
            // is reassigned so that stop in @AfterClass stops the new instance.
            server = TradingServer.start(Paths.get(StandIn.DATA), port, jmsPort);
            assertEquals("ConnectionStatus;Connected", client.reply());
        }
    }
}

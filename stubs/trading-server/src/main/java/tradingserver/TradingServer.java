/*
 * Stand-in for the trading server of 002_com's connector (its EJB beans and JMS topics on
 * WebLogic, proprietary and served by no registry): plain in-memory beans served over RMI and an
 * embedded ActiveMQ broker, on loopback, with the data of a text file read at start.
 */
package tradingserver;

import fip.customers.common.Session;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.rmi.NoSuchObjectException;
import java.rmi.Remote;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicLong;

import javax.ejb.EJBHome;

import weblogic.jndi.internal.RemoteDirectory;

/**
 * Starts with {@code TradingServer data-file port [jms-port]}: the connector's url is then
 * {@code t3://127.0.0.1:port}; JMS runs on jms-port (port + 1 by default). Then it takes the
 * {@link #command(String) commands} typed on its console.
 */
public final class TradingServer {

    static final String HOST = "127.0.0.1";

    final Data data;
    final Jms jms;
    final Quotes quotes;
    final Book book;
    /** The open sessions by id. */
    public final Map<Long, Session> sessions = new ConcurrentHashMap<>();
    /** The feedback users sent to support. */
    public final List<UserBean.Feedback> supportMailbox = new CopyOnWriteArrayList<>();
    final AtomicLong ids = new AtomicLong(System.currentTimeMillis() % 1_000_000 * 1000);
    private final int port;
    private final Directory directory = new Directory();
    private final List<Ejb> beans = new ArrayList<>();
    private final RMIServerSocketFactory socketFactory = new LoopbackSocketFactory();
    private Registry registry;

    private TradingServer(Data data, int port, int jmsPort) {
        this.data = data;
        this.port = port;
        this.jms = new Jms(HOST, jmsPort);
        this.quotes = new Quotes(this);
        this.book = new Book(this);
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.err.println("Usage: TradingServer data-file port [jms-port]");
            System.exit(2);
        }
        int port = Integer.parseInt(args[1]);
        int jmsPort = args.length > 2 ? Integer.parseInt(args[2]) : port + 1;
        TradingServer server = start(Paths.get(args[0]), port, jmsPort);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("Trading server " + server.data.serverName + " on t3://" + HOST + ":" + port
                + " (JMS tcp://" + HOST + ":" + jmsPort + ")");
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = console.readLine(); line != null; line = console.readLine()) {
            if (!line.isBlank()) {
                try {
                    server.command(line);
                    System.out.println("done: " + line.trim());
                } catch (Exception e) {
                    System.out.println("refused: " + e);
                }
            }
        }
        new CountDownLatch(1).await();
    }

    /**
     * What the server's operators do, one command a line: "rollover" with the fields of the data
     * file's record sets a pair's rollover proceeds and tells the dealing desk's clients;
     * "forexday" ends the forex day and opens the next.
     */
    public void command(String line) throws Exception {
        String text = line.trim();
        if (text.equals("forexday")) {
            quotes.newForexDay();
        } else if (text.startsWith("rollover ")) {
            data.add(text);
            long dealingDeskId = Long.parseLong(text.split("\\s+")[1]);
            jms.publish(AccountRolloverConfigBean.TOPIC, dealingDeskId,
                    Map.of("DealingDeskID", dealingDeskId, "RolloverRateChange", true));
        } else {
            throw new IllegalArgumentException("unknown command " + text);
        }
    }

    public static TradingServer start(Path dataFile, int port, int jmsPort) throws Exception {
        System.setProperty("java.rmi.server.hostname", HOST);
        TradingServer server = new TradingServer(Data.read(dataFile), port, jmsPort);
        server.start();
        return server;
    }

    private void start() throws Exception {
        jms.start();
        directory.bind("weblogic.fip.jms.TopicConnectionFactory", jms.clientConnectionFactory());
        for (String topic : data.topics) {
            directory.bind(topic, Jms.topic(topic));
        }
        // the cluster's member of the control topic tells the client which servers there are
        directory.bind("weblogic.fip.jms.MMQuoteTopic@" + data.serverName, Jms.topic("weblogic.fip.jms.MMQuoteTopic"));
        registry = LocateRegistry.createRegistry(port, null, socketFactory);
        serve(fip.customers.etier.authentification.AuthentificationHome.class, new AuthentificationBean(this));
        serve(fip.customers.etier.pinger.PingerHome.class, new PingerBean(this));
        serve(fip.mtmm.etier.MTMMFacadeHome.class, new MTMMFacadeBean(this));
        serve(fip.mmaker.etier.MarketMakerFacadeHome.class, new MarketMakerFacadeBean(this));
        serve(fip.fxdeals.etier.cfdsettings.CfdSettingsHome.class, new CfdSettingsBean());
        serve(fip.quotes.etier.quotecache.QuoteCacheHome.class, new QuoteCacheBean(this));
        serve(fip.quotes.etier.markup.MarkupManagementHome.class, new MarkupManagementBean());
        serve(com.calravik.order.ejb.OrderManagementHome.class, new OrderManagementBean(this));
        AccountManagementBean accounts = new AccountManagementBean(this);
        serve(com.calravik.account.ejb.AccountManagementHome.class, accounts);
        serve(fip.accountmgmt.etier.accountmgmt.AccountManagementHome.class, accounts);
        serve(fip.fxdeals.etier.rdeal.RDealHome.class, new RDealBean(this));
        serve(fip.message.etier.messagefacade.MessageFacadeHome.class, new MessageFacadeBean(this));
        serve(fip.reports.etier.supplier.ReportSupplierHome.class, new ReportSupplierBean(this));
        serve(fip.qcharts.etier.ChartSupplierHome.class, new ChartSupplierBean(this));
        serve(fip.calendar.etier.calendar.FXCalendarHome.class, new FXCalendarBean(this));
        serve(fip.rollovermgmt.etier.config.AccountRolloverConfigHome.class, new AccountRolloverConfigBean(this));
        serve(com.calravik.trader.ejb.TraderManagementHome.class, new TraderManagementBean(this));
        serve(fip.bparties.etier.BusinessPartiesFacadeHome.class, new BusinessPartiesFacadeBean(this));
        serve(com.calravik.trader.ejb.TraderStatisticManagementHome.class, new TraderStatisticManagementBean(this));
        serve(com.calravik.user.ejb.UserManagementHome.class, new UserManagementBean(this));
        serve(fip.customers.etier.config.CustomerConfigurationHome.class, new CustomerConfigurationBean(this));
        serve(fip.customers.etier.user.UserHome.class, new UserBean(this));
        serve(com.calravik.mam.ejb.MAMGroupManagementHome.class, new MAMGroupManagementBean(this));
        RemoteDirectory stub = (RemoteDirectory) UnicastRemoteObject.exportObject(directory, port, null, socketFactory);
        registry.rebind(RemoteDirectory.NAME, stub);
        quotes.start();
    }

    private void serve(Class<? extends EJBHome> homeClass, Object bean) throws Exception {
        Ejb ejb = new Ejb(homeClass, bean, port, socketFactory);
        beans.add(ejb);
        directory.bind(homeClass.getName(), ejb.getHome());
    }

    /**
     * Stops the quotes, the beans, the directory and the broker; the ports are free again.
     */
    public synchronized void stop() {
        quotes.stop();
        for (Ejb bean : beans) {
            bean.unexport();
        }
        beans.clear();
        for (Remote object : new Remote[]{directory, registry}) {
            try {
                if (object != null) {
                    UnicastRemoteObject.unexportObject(object, true);
                }
            } catch (NoSuchObjectException ignored) {
                // stopped already
            }
        }
        try {
            jms.stop();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot stop the broker", e);
        }
    }

    /**
     * Server sockets on loopback only; all objects share one port, so the factories are equal.
     */
    private static final class LoopbackSocketFactory implements RMIServerSocketFactory {
        @Override
        public ServerSocket createServerSocket(int port) throws IOException {
            return new ServerSocket(port, 50, InetAddress.getByName(HOST));
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof LoopbackSocketFactory;
        }

        @Override
        public int hashCode() {
            return LoopbackSocketFactory.class.hashCode();
        }
    }
}

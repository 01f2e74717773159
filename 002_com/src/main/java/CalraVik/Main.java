package CalraVik;

import com.calravik.connector.Config;
import com.calravik.connector.Connector;
import com.calravik.connector.FileConfig;
import com.calravik.connector.account.view.AccountViewer;

import java.net.InetAddress;
import java.net.ServerSocket;

/**
 * Starts the socket bridge: java CalraVik.Main connector.properties. Besides the connector's own keys the file
 * gives "port" and "host" (loopback by default); every accepted socket is served for the first account of the login.
 */
public final class Main {
    public static void main(String[] args) throws Exception {
        Config config = new FileConfig(args[0]);
        Connector connector = new Connector(config);
        connector.start();
        long accountId = connector.getService(AccountViewer.class).getAccountsList().get(0).getId();

        try (ServerSocket server = new ServerSocket(Integer.parseInt(config.getProperty("port", "0")), 50,
                InetAddress.getByName(config.getProperty("host", "127.0.0.1")))) {
            System.out.println("Listening on " + server.getLocalSocketAddress());
            while (true) {
                new Thread(new RequestHandler(server.accept(), connector, accountId)).start();
            }
        }
    }
}

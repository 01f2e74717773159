package CalraVik;

import com.calravik.connector.Config;
import com.calravik.connector.ConnectionEventListener;
import com.calravik.connector.Connector;
import com.calravik.connector.ConnectorState;
import com.calravik.connector.FipConnector;
import com.calravik.connector.PropertiesConfig;
import com.calravik.connector.Service;
import org.junit.Test;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import static org.junit.Assert.assertEquals;

/** Serves one socket with a Connector whose implementation (the connector's own impl-class setting) offers no services. */
public class RequestHandlerTest {
    public static final class NoServices implements FipConnector {
        public NoServices(Config config) {
        }

        public void start(String url, String login, char[] password) {
        }

        public void start() {
        }

        public void stop() {
        }

        public ConnectorState getConnectorState() {
            return null;
        }

        public <T extends Service> T getService(String context, Class<T> serviceClass) {
            return null;
        }

        public <T extends Service> T getService(Class<T> serviceClass) {
            return null;
        }

        public String getVersion() {
            return null;
        }

        public String getRemoteVersion() {
            return null;
        }

        public void addConnectionEventsListener(ConnectionEventListener listener) {
        }

        public void removeConnectionEventsListener(ConnectionEventListener listener) {
        }
    }

    private OutputStream out;
    private DataInputStream in;

    private void send(String request) throws Exception {
        out.write(request.length());
        out.write(request.getBytes(StandardCharsets.US_ASCII));
    }

    private String reply() throws Exception {
        int length = Integer.reverseBytes(in.readInt());
        byte[] bytes = new byte[length];
        in.readFully(bytes);
        return new String(bytes, StandardCharsets.US_ASCII);
    }

    @Test(timeout = 10000)
    public void framingAndHarmlessMistakes() throws Exception {
        Properties properties = new Properties();
        properties.setProperty("allowMultipleInstances", "true");
        properties.setProperty("com.calravik.connector.core.ConnectorImpl", NoServices.class.getName());
        Connector connector = new Connector(new PropertiesConfig(properties));

        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
             Socket client = new Socket(server.getInetAddress(), server.getLocalPort())) {
            new Thread(new RequestHandler(server.accept(), connector, 7)).start();
            out = client.getOutputStream();
            in = new DataInputStream(client.getInputStream());

            send("Heartbeat");
            send("NoSuchCommand;1");
            send("GetSupportedTimeFrames;extra");
            assertEquals("Error;Invalid number of parameters for supported time frames request.", reply());
            send("GetSupportedTimeFrames");
            assertEquals("SupportedTimeFrames;\n1;Min;\n5;Min;\n10;Min;\n15;Min;\n30;Min;\n1;Hour;\n2;Hour;\n4;Hour;\n"
                    + "1;Day;\n1;Week;\n1;Month;\n", reply());
            send("ByCount;EURO;H1;10;1487360220");
            assertEquals("Error;Unknown instrument: EURO", reply());
            send("Close");
            assertEquals(-1, in.read());
        }
    }
}

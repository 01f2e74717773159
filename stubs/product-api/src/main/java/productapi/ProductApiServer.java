// Stand-in for the HTTPS product API that 008_abt's APIHelper calls (GET and PUT
// .../abt/abtproducts/1.0/products/{id} with a bearer token): an HTTPS server on loopback that
// keeps products in memory, answers GET with the stored JSON (404 when unknown) and stores what
// PUT sends. Its certificate is made with the JDK's keytool into the given PKCS12 file, which a
// client names as its javax.net.ssl.trustStore (password changeit).
package productapi;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class ProductApiServer {

    public static final String PRODUCTS_PATH = "/abt/abtproducts/1.0/products/";
    private static final char[] PASSWORD = "changeit".toCharArray();

    /** Arguments: port (0 for a free one), keystore file, then product JSON files to preload. */
    public static void main(String[] args) throws Exception {
        Path[] products = new Path[args.length - 2];
        for (int i = 2; i < args.length; i++) {
            products[i - 2] = Path.of(args[i]);
        }
        HttpsServer server = start(Integer.parseInt(args[0]), Path.of(args[1]), products);
        System.out.println("Product API stand-in on https://localhost:" + server.getAddress().getPort()
                + PRODUCTS_PATH + "<PRODUCTID>");
    }

    /** Starts the server on loopback; each product file is stored under its top-level productId. */
    public static HttpsServer start(int port, Path keystore, Path... productFiles) throws Exception {
        Map<String, byte[]> products = new ConcurrentHashMap<>();
        for (Path file : productFiles) {
            byte[] json = Files.readAllBytes(file);
            products.put(new ObjectMapper().readTree(json).get("productId").asText(), json);
        }

        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext(keystore)));
        server.createContext(PRODUCTS_PATH, exchange -> handle(exchange, products));
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange, Map<String, byte[]> products) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String id = path.substring(PRODUCTS_PATH.length());
        byte[] body;
        int status;
        switch (exchange.getRequestMethod()) {
            case "GET" -> {
                body = products.get(id);
                status = body == null ? 404 : 200;
            }
            case "PUT" -> {
                body = exchange.getRequestBody().readAllBytes();
                products.put(id, body);
                status = 200;
            }
            default -> {
                body = null;
                status = 405;
            }
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body == null ? -1 : body.length);
        if (body != null) {
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        }
        exchange.close();
    }

    private static SSLContext sslContext(Path keystore) throws Exception {
        if (Files.notExists(keystore)) {
            Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-keystore", keystore.toString(), "-storetype", "PKCS12",
                    "-storepass", new String(PASSWORD), "-alias", "product-api", "-keyalg", "RSA",
                    "-dname", "CN=localhost", "-ext", "SAN=dns:localhost,ip:127.0.0.1", "-validity", "3650")
                    .inheritIO().start();
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool could not make " + keystore);
            }
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(KeyStore.getInstance(keystore.toFile(), PASSWORD), PASSWORD);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), null, null);
        return context;
    }
}

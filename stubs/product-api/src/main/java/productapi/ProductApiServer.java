// Stand-in for the HTTPS product API that 008_abt's APIHelper calls (GET and PUT
// .../abt/abtproducts/1.0/products/{id} with a bearer token): an HTTPS server on loopback that
// keeps products in memory in the form GET answers (404 when unknown). A PUT to a known product
// applies its values to that form, references given as ids included; a PUT to an unknown id stores
// the body as sent. Either way it answers with the product as kept. Its certificate is made with
// the JDK's keytool into the given PKCS12 file, which a client names as its
// javax.net.ssl.trustStore (password changeit).
package productapi;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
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
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class ProductApiServer {

    public static final String PRODUCTS_PATH = "/abt/abtproducts/1.0/products/";
    private static final char[] PASSWORD = "changeit".toCharArray();
    private static final ObjectMapper MAPPER = new ObjectMapper();
    /** Id lists whose entries carry an id key other than the list's singular name plus Id. */
    private static final Map<String, String> ID_KEYS = Map.of("allowedGboAgeProfileIds", "gboAgeProfileId");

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
        Map<String, JsonNode> products = new ConcurrentHashMap<>();
        for (Path file : productFiles) {
            JsonNode product = MAPPER.readTree(file.toFile());
            products.put(product.get("productId").asText(), product);
        }

        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext(keystore)));
        server.createContext(PRODUCTS_PATH, exchange -> handle(exchange, products));
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange, Map<String, JsonNode> products) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String id = path.substring(PRODUCTS_PATH.length());
        byte[] body;
        int status;
        switch (exchange.getRequestMethod()) {
            case "GET" -> {
                JsonNode product = products.get(id);
                body = product == null ? null : MAPPER.writeValueAsBytes(product);
                status = body == null ? 404 : 200;
            }
            case "PUT" -> {
                JsonNode sent = MAPPER.readTree(exchange.getRequestBody());
                body = MAPPER.writeValueAsBytes(products.merge(id, sent, (stored, put) -> apply(stored.deepCopy(), put)));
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

    /**
     * Applies a PUT body to a product in GET form. An id field stands for the object holding it
     * (productOwnerId for productOwner) and an id list for the list of objects (marketSegmentIds for
     * marketSegments); a stored object with that id is kept, another becomes {idKey: id}. Lists of
     * objects in both bodies, such as sellingPeriods, are applied entry by entry, and fields the PUT
     * leaves out, such as auditTrail or an entry's productName, stay.
     */
    private static ObjectNode apply(ObjectNode stored, JsonNode put) {
        put.fields().forEachRemaining(field -> {
            String key = field.getKey();
            JsonNode value = field.getValue();
            String one = key.substring(0, Math.max(0, key.length() - 2));
            String many = key.endsWith("Ids") ? key.substring(0, key.length() - 3) + "s" : "";
            if (key.endsWith("Id") && stored.has(one)) {
                stored.set(one, reference(List.of(stored.get(one)), key, value));
            } else if (stored.has(many)) {
                String idKey = ID_KEYS.getOrDefault(key, key.substring(0, key.length() - 1));
                ArrayNode references = stored.arrayNode();
                value.forEach(id -> references.add(reference(stored.get(many), idKey, id)));
                stored.set(many, value.isNull() ? value : references);
            } else if (value.isArray() && stored.path(key).isArray()) {
                ArrayNode entries = stored.arrayNode();
                for (int i = 0; i < value.size(); i++) {
                    JsonNode old = stored.get(key).get(i);
                    boolean both = old != null && old.isObject() && value.get(i).isObject();
                    entries.add(both ? apply((ObjectNode) old, value.get(i)) : value.get(i));
                }
                stored.set(key, entries);
            } else {
                stored.set(key, value);
            }
        });
        return stored;
    }

    /** The stored object whose idKey holds id, else null for a null id or a new {idKey: id}. */
    private static JsonNode reference(Iterable<JsonNode> stored, String idKey, JsonNode id) {
        for (JsonNode old : stored) {
            if (id.equals(old.get(idKey))) {
                return old;
            }
        }
        return id.isNull() ? id : MAPPER.createObjectNode().set(idKey, id);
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

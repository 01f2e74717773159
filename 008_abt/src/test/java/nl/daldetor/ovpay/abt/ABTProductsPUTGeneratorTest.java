/*
 * Runs ABTProductsPUTGenerator.main against a local HTTPS product API that is started once for the
 * whole class. In generate mode it turns a product file into a PUT body file. In clearAttribute
 * mode, after a typed answer on stdin, it nulls one attribute on each listed product through
 * APIHelper. System properties point the generator at the server and trust its keystore. Each test
 * seeds and reads back products under its own IDs, so the shared server state does not couple the
 * tests.
 */
package nl.daldetor.ovpay.abt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import productapi.ProductApiServer;

public class ABTProductsPUTGeneratorTest {

    /**
     * Tests compare through readTree, so whitespace and key order in files and responses do not
     * matter.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();
    /**
     * %d takes the productId, so each test formats its own product, for example 11 and 12 in
     * clearAttributeNullsAttributeOnEveryProductFound.
     */
    private static final String PRODUCT = """
            {"productId": %d, "productName": "Ticket", "auditTrail": {"createdBy": "x"},
             "productOwner": {"productOwnerId": 5, "name": "Owner"},
             "validityPeriod": {"fromInclusive": "2024-01-01"},
             "marketSegments": [{"marketSegmentId": 3}, {"marketSegmentId": 7}],
             "incompatibleProducts": [{"productId": 8, "productName": "Other"}],
             "sellingPeriods": [{"salesTouchpoint": {"salesTouchpointId": 9},
                                 "forbiddenPaymentMethods": [{"forbiddenPaymentMethodId": 4}], "sellingPrices": []}]}
            """;
    /**
     * The expected conversion of PRODUCT: productId and auditTrail are dropped, productOwner
     * becomes productOwnerId 5, the objects in marketSegments, forbiddenPaymentMethods and
     * salesTouchpoint become plain ids, incompatibleProducts keeps only productId, and the empty
     * sellingPrices becomes null.
     */
    private static final String PUT_BODY = """
            {"productName": "Ticket", "productOwnerId": 5, "validityPeriod": {"fromInclusive": "2024-01-01"},
             "marketSegmentIds": [3, 7], "incompatibleProducts": [{"productId": 8}],
             "sellingPeriods": [{"salesTouchpointId": 9, "forbiddenPaymentMethodIds": [4], "sellingPrices": null}]}
            """;

    @ClassRule
    public static final TemporaryFolder TMP = new TemporaryFolder();
    private static HttpsServer server;

    @BeforeClass
    public static void startProductApi() throws Exception {
        File keystore = new File(TMP.getRoot(), "product-api.p12");
        // Port 0 lets the system choose a free port, which the next line reads back through
        // getAddress().getPort().
        server = ProductApiServer.start(0, keystore.toPath());
        System.setProperty("abt.productDetailsUri", "https://localhost:" + server.getAddress().getPort()
                + ProductApiServer.PRODUCTS_PATH + "<PRODUCTID>");
        // These trust store settings apply JVM-wide and point at the server's keystore file. They
        // are set before any test opens a connection.
        System.setProperty("javax.net.ssl.trustStore", keystore.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
    }

    @AfterClass
    public static void stopProductApi() {
        // Stops at once, without waiting for exchanges in progress.
        server.stop(0);
    }

    /**
     * Returns the path of a new temporary file holding the given JSON.
     */
    private static String write(String json) throws IOException {
        File file = TMP.newFile();
        Files.writeString(file.toPath(), json);
        return file.getPath();
    }

    /**
     * Replaces System.in with the scripted answer for one run of main. The finally block restores
     * it even when main throws, as in the assertThrows cases.
     */
    private static void runWithAnswer(String answer, String... args) throws Exception {
        InputStream stdin = System.in;
        System.setIn(new ByteArrayInputStream(answer.getBytes(StandardCharsets.UTF_8)));
        try {
            ABTProductsPUTGenerator.main(args);
        } finally {
            System.setIn(stdin);
        }
    }

    private static JsonNode product(String id) throws Exception {
        return MAPPER.readTree(APIHelper.getProductDetails("DEV", id, "token"));
    }

    @Test
    public void generateOutputConvertsProductFileIntoPutBody() throws Exception {
        // The output file is not created beforehand; main writes it.
        String output = TMP.getRoot() + "/output.json";
        ABTProductsPUTGenerator.main(new String[] {write(PRODUCT.formatted(1)), output});
        assertEquals(MAPPER.readTree(PUT_BODY), MAPPER.readTree(new File(output)));
    }

    @Test
    public void generateOutputFallsBackToBundledInputWhenPathIsMissing() throws Exception {
        String output = TMP.getRoot() + "/bundled.json";
        // The input path does not exist. The check pins only productOwnerId and the type of
        // productCategoryId, not the bundled product's other values.
        ABTProductsPUTGenerator.main(new String[] {TMP.getRoot() + "/missing.json", output});
        JsonNode body = MAPPER.readTree(new File(output));
        assertEquals(5, body.get("productOwnerId").asInt());
        assertTrue(body.get("productCategoryId").isInt());
    }

    @Test
    public void clearAttributeNullsAttributeOnEveryProductFound() throws Exception {
        // Seeds both products through the same API the generator calls afterwards.
        APIHelper.putProductDetails("DEV", "11", PRODUCT.formatted(11), "token");
        APIHelper.putProductDetails("DEV", "12", PRODUCT.formatted(12), "token");
        // 11 comes again after 12, so it is read back in the form the API keeps after a PUT
        String input = write("[{\"productId\": 11}, {\"productId\": 12, \"incompatibleProducts\": [{\"productId\": 11}]}]");

        // Arguments are mode, input file, attribute, environment and token. The answer "yes"
        // confirms the change.
        runWithAnswer("yes\n", "clearAttribute", input, "productOwnerId", "DEV", "token");

        for (int id : new int[] {11, 12}) {
            // The expected stored product has productOwner null, because that attribute was
            // cleared, and sellingPrices null, because the API returns the PUT form of the empty
            // list.
            JsonNode expected = MAPPER.readTree(PRODUCT.formatted(id));
            ((ObjectNode) expected).putNull("productOwner");
            ((ObjectNode) expected.get("sellingPeriods").get(0)).putNull("sellingPrices");
            assertEquals(expected, product(String.valueOf(id)));
        }
    }

    @Test
    public void clearAttributeChangesNothingWithoutConfirmationOrAllArguments() throws Exception {
        APIHelper.putProductDetails("DEV", "21", PRODUCT.formatted(21), "token");
        String input = write("{\"productId\": 21}");

        // "no" stops the run, and the second call has no token argument. Product 21 must come back
        // unchanged after both.
        runWithAnswer("no\n", "clearAttribute", input, "productOwnerId", "DEV", "token");
        runWithAnswer("yes\n", "clearAttribute", input, "productOwnerId", "DEV");

        assertEquals(MAPPER.readTree(PRODUCT.formatted(21)), product("21"));
    }

    @Test
    public void clearAttributeStopsAtFirstFailingCall() throws Exception {
        APIHelper.putProductDetails("DEV", "31", PRODUCT.formatted(31), "token");
        // Product 39 is never seeded, so its call fails. Seeding 32 after writing the file is
        // fine, because the file only lists IDs.
        String input = write("[{\"productId\": 31}, {\"productId\": 39}, {\"productId\": 32}]");
        APIHelper.putProductDetails("DEV", "32", PRODUCT.formatted(32), "token");

        assertThrows(IOException.class,
                () -> runWithAnswer("yes\n", "clearAttribute", input, "productName", "DEV", "token"));
        // Product 31, handled before the failure, stays changed.
        assertTrue(product("31").get("productName").isNull());
        // Product 32 was never reached because the run stopped at 39.
        assertEquals("Ticket", product("32").get("productName").asText());
        // The lowercase environment name "dev" is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class,
                () -> runWithAnswer("yes\n", "clearAttribute", input, "productName", "dev", "token"));
    }
}

/*
 * Builds a product-details URL for one of three environments and calls it over HTTPS with a bearer
 * token, either reading the JSON body with GET or sending JSON with PUT and logging the reply.
 * Both methods resolve the environment through envToUriPart and fill the URL template. They then
 * replace the JVM-wide default HTTPS socket factory before opening the connection, so every later
 * HttpsURLConnection in the process uses that factory too. No state is kept between calls.
 */
package nl.daldetor.ovpay.abt;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class APIHelper {
    private static final Logger LOGGER = LoggerFactory.getLogger(APIHelper.class);

    /**
     * Both methods fill the two markers with String.replace, which swaps every occurrence as plain
     * text, so environment DEV with productId 123 gives a URL with dev as its host part and ending
     * in /products/123. The system property abt.productDetailsUri replaces this template, e.g. to
     * point a run at a local stand-in.
     */
    private static final String PRODUCT_DETAILS_URI = "https://services.<ENV>.api.transit.example/abt/abtproducts/1.0/products/<PRODUCTID>";

    /**
     * Matches only the exact, case-sensitive codes DEV, ACC and PRD. Any other value, including
     * lower-case dev, throws IllegalArgumentException before any network work, and a null argument
     * throws NullPointerException from the switch.
     */
    public static String envToUriPart(final String environment) {
        return switch (environment) {
            case "DEV" -> "dev";
            case "ACC" -> "acc";
            case "PRD" -> "";
            default -> throw new IllegalArgumentException("Invalid environment: " + environment);
        };
    }

    /**
     * Get the details of a product.
     *
     * @param environment The environment (DEV, ACC or PRD).
     * @param productId The product ID.
     * @param wso2BearerToken The WSO2 bearer token.
     * @return The product details JSON.
     * @throws Exception In case of any error.
     */
    public static String getProductDetails(final String environment,
                                           final String productId,
                                           final String wso2BearerToken) throws Exception {
        final String envUriPart = envToUriPart(environment);
        final String getProductDetailsUri = System.getProperty("abt.productDetailsUri", PRODUCT_DETAILS_URI)
                .replace(".<ENV>", envUriPart.isEmpty() ? "" : "." + envUriPart)
                .replace("<ENV>", envUriPart)
                .replace("<PRODUCTID>", productId);

        final SSLContext sc = SSLContext.getInstance("SSL");
        // Use the platform's default trust managers so server certificates are verified
        sc.init(null, null, new SecureRandom());
        // This sets a process-wide default, not one for this request only. It must run before
        // openConnection so that the new connection picks the factory up.
        HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());

        final URL url = new URL(getProductDetailsUri);
        final URLConnection con = url.openConnection();
        final HttpURLConnection http = (HttpURLConnection) con;
        http.setRequestMethod("GET");
        http.setDoOutput(false);

        http.setRequestProperty("Authorization", "Bearer " + wso2BearerToken);

        http.connect();
        // getInputStream throws an IOException when the server answers with status 400 or above,
        // so HTTP errors reach the caller as exceptions rather than as a returned body.
        try (final InputStream is = http.getInputStream()) {
            return new String(is.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Update the details of a product.
     *
     * @param environment The environment (DEV, ACC or PRD).
     * @param productId The product ID.
     * @param jsonBody The product details JSON.
     * @param wso2BearerToken The WSO2 bearer token.
     * @throws Exception In case of any error.
     */
    public static void putProductDetails(final String environment,
                                        final String productId,
                                        final String jsonBody,
                                        final String wso2BearerToken) throws Exception {
        final String envUriPart = envToUriPart(environment);
        final String putProductDetailsUri = System.getProperty("abt.productDetailsUri", PRODUCT_DETAILS_URI)
                .replace(".<ENV>", envUriPart.isEmpty() ? "" : "." + envUriPart)
                .replace("<ENV>", envUriPart)
                .replace("<PRODUCTID>", productId);
        LOGGER.info("PUT product details to URI: {}", putProductDetailsUri);

        final SSLContext sc = SSLContext.getInstance("SSL");
        // Use the platform's default trust managers so server certificates are verified
        sc.init(null, null, new SecureRandom());
        HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());

        final URL url = new URL(putProductDetailsUri);
        final URLConnection con = url.openConnection();
        final HttpURLConnection http = (HttpURLConnection) con;
        http.setRequestMethod("PUT");
        http.setDoOutput(true);

        http.setRequestProperty("Authorization", "Bearer " + wso2BearerToken);
        http.setRequestProperty("Content-Type", "application/json");

        // The declared length counts UTF-8 bytes, not characters: a body of {"n":"é"} is 9
        // characters but 10 bytes.
        final byte[] out = jsonBody.getBytes(StandardCharsets.UTF_8);
        final int length = out.length;

        // Must be called before connect. It sends a Content-Length header and streams the body
        // unbuffered, and writing a different number of bytes than declared makes the request fail
        // with an IOException.
        http.setFixedLengthStreamingMode(length);
        http.connect();

        try (final OutputStream os = http.getOutputStream()) {
            os.write(out);
        }

        // Reading the response completes the exchange. As in the GET, an error status throws here,
        // so a rejected PUT propagates to the caller instead of being logged.
        try (final InputStream is = http.getInputStream()) {
            LOGGER.info("Got response from PUT API: {}", new String(is.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}

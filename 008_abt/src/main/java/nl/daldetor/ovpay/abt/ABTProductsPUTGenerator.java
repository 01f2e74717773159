/*
 * Turns a product JSON into a PUT request body. It keeps scalar fields, drops productId and
 * auditTrail, and replaces nested reference objects and arrays by their ids. generateOutput reads
 * one product from a file or a bundled resource and writes the converted body to an output file,
 * ready for a manual curl PUT. clearAttribute instead collects every productId in the input and
 * asks for console confirmation. It then fetches each live product, converts it with the same
 * processJsonNode, sets one attribute to null and PUTs it back through APIHelper. All methods are
 * static and share only the logger.
 */
package nl.daldetor.ovpay.abt;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.JsonNodeType;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Helper to generate PUT requests for the ABTProducts WSO2 API. */
public class ABTProductsPUTGenerator {

    private static final Logger LOGGER = LoggerFactory.getLogger(ABTProductsPUTGenerator.class);

    /**
     * The first argument selects the mode. The literal clearAttribute, in any case, runs the bulk
     * clear; anything else, including no arguments at all, is taken as the input path for
     * generating a single PUT body.
     */
    public static void main(String[] args) throws Exception {
        // The bearer token (5th argument) must not end up in the logs
        List<String> loggedArgs = new ArrayList<>(Arrays.asList(args));
        // The masking works on a copy of the arguments, so it only changes what is logged; args
        // itself still carries the real token into clearAttribute.
        if (loggedArgs.size() > 4) {
            loggedArgs.set(4, "****");
        }
        LOGGER.info("Starting ABTProductsPUTGenerator with arguments {}", loggedArgs);

        if (args.length > 0 && args[0].equalsIgnoreCase("clearAttribute")) {
            clearAttribute(args);
        } else {
            generateOutput(args);
        }
    }

    /**
     * Any argument count is accepted. A missing input or output path falls back to input.json or
     * output.json, and arguments beyond the second are ignored; the usage line is only a hint and
     * never stops the run.
     */
    private static void generateOutput(String[] args) throws Exception {
        if (args.length != 2) {
            LOGGER.info("To modify input/output path, use: java -jar ABTProductsPUTGenerator.jar <inputPath> <outputPath>");
        }

        String inputFile = args.length > 0 ? args[0] : "input.json";
        String outputFile = args.length > 1 ? args[1] : "output.json";

        try (InputStream is = getInputStream(inputFile)) {
            ObjectMapper mapper = new ObjectMapper();
            JsonNode jsonNode = mapper.readTree(is);

            // The input needs a top-level productId, because get returns null for a missing key
            // and the asLong call then fails. The id is used only for logging and for the URL in
            // the printed command, since processJsonNode leaves it out of the body.
            Long productId = jsonNode.get("productId").asLong();
            LOGGER.info("Successfully parsed product with productId {} from JSON:\n{}\n", productId, jsonNode.toPrettyString());

            JsonNode putJsonNode = processJsonNode(jsonNode);

            writeToFile(putJsonNode, outputFile);
            LOGGER.info("DONE! Modify the output JSON as desired and send it as ABTProducts PUT request body:");
            // {baseUrl} is printed literally for the user to fill in, and the @ prefix makes curl
            // send the output file's contents as the request body.
            LOGGER.info("curl -X PUT -H 'Content-Type: application/json' {baseUrl}/abt/abtproducts/1.0/products/{} --data @{}",
                    productId, outputFile);
        }
    }

    /**
     * Exactly five arguments are required, the mode word first. Otherwise it logs the usage and
     * returns before reading any file or sending any request.
     */
    private static void clearAttribute(String[] args) throws Exception {
        if (args.length != 5) {
            LOGGER.error("Incorrect input parameters!");
            LOGGER.error("To clear attribute, use: java -jar ABTProductsPUTGenerator.jar " +
                    "clearAttribute <inputPath> <attributeToClear> <environment> <wso2BearerToken>");
            return;
        }

        String inputFile = args[1];
        String attributeToClear = args[2];
        String environment = args[3];
        String wso2BearerToken = args[4];

        try (InputStream is = getInputStream(inputFile)) {
            ObjectMapper mapper = new ObjectMapper();
            JsonNode jsonNode = mapper.readTree(is);

            // findValues collects productId at every depth, not only at the top, so an array of
            // products or nested entries that carry productId all contribute. The filter drops any
            // productId that is an object or array, and asText turns numbers into strings for the
            // URL, e.g. [{"productId":1},{"productId":2}] gives ["1","2"].
            List<String> productIds = jsonNode.findValues("productId").stream()
                    .filter(JsonNode::isValueNode).map(JsonNode::asText).toList();

            LOGGER.info("Found productIds to process: {}", productIds);
            LOGGER.warn("Are you SURE you want to set attribute \"{}\" for all these productIds on environment {} to NULL?",
                    attributeToClear, environment);
            LOGGER.warn("Type 'yes' to continue...");
            // Only the word yes, in any case, continues; any other line aborts before a single
            // request is made.
            String input = new Scanner(System.in).nextLine();

            if (!input.equalsIgnoreCase("yes")) {
                LOGGER.info("Aborting...");
                return;
            }

            for (String productId : productIds) {
                LOGGER.info("Getting product details for product {}...", productId);
                // Each product is read fresh from the chosen environment, so the input file only
                // supplies the ids and the PUT body reflects what the server currently holds.
                String productJsonString = APIHelper.getProductDetails(environment, productId, wso2BearerToken);
                JsonNode productJsonNode = mapper.readTree(productJsonString);

                JsonNode putJsonNode = processJsonNode(productJsonNode);

                // The attribute is set after conversion, so it replaces any value processJsonNode
                // produced under that name or is appended if absent. A source-side name such as
                // productOwner therefore adds an extra null key next to productOwnerId instead of
                // clearing it.
                LOGGER.info("Clearing attribute \"{}\" from product with productId {}...", attributeToClear, productId);
                ((ObjectNode) putJsonNode).putRawValue(attributeToClear, null);

                LOGGER.info("PUT product details for product with productId {} with cleared attribute \"{}\"...",
                        productId, attributeToClear);
                LOGGER.info("PUT product details with JSON body: {}", putJsonNode.toPrettyString());
                // Products are updated one at a time in the order found. If a call throws, the
                // loop stops, and the products before it have already been updated.
                APIHelper.putProductDetails(environment, productId, putJsonNode.toString(), wso2BearerToken);
            }

            LOGGER.info("DONE clearing attribute \"{}\" for productIds {}!", attributeToClear, productIds);
        }
    }

    /**
     * The bundled /input.json is used whenever the given path does not exist, whatever name was
     * asked for, so a mistyped path processes the packaged resource with only this log line
     * showing it.
     */
    private static InputStream getInputStream(String filePath) throws IOException {
        File externalResource = new File(filePath);
        if (externalResource.exists()) {
            LOGGER.info("Loading ABTProducts details JSON from external file {}...", externalResource.getAbsolutePath());
            return externalResource.toURI().toURL().openStream();
        } else {
            LOGGER.info("External file {} not found, using internal resource /input.json...", filePath);
            return ABTProductsPUTGenerator.class.getResourceAsStream("/input.json");
        }
    }

    /**
     * Any earlier output at the same path is deleted, and the whole tree is then written
     * pretty-printed in its place.
     */
    private static void writeToFile(JsonNode jsonNode, String filePath) throws IOException {
        ObjectMapper mapper = new ObjectMapper();
        File outputFile = new File(filePath);

        if (outputFile.exists()) {
            LOGGER.info("Deleting existing output file {}...", filePath);
            outputFile.delete();
        }

        mapper.writerWithDefaultPrettyPrinter().writeValue(outputFile, jsonNode);
        LOGGER.info("Successfully wrote JSON to file {}!", outputFile.getAbsolutePath(), jsonNode.toPrettyString());
    }

    // Do the following:
    //  * Keep all (non-null) primitives as-is, except productId and auditTrail
    //  * Keep validityPeriod & productTranslations as-is
    //  * Replace other arrays and objects by only their Ids
    private static JsonNode processJsonNode(JsonNode jsonNode) {
        // The body is built as a new node while the fields are visited in input order, so the
        // output keeps the source order. A renamed field such as productOwnerId takes the position
        // of the field it replaces.
        var newJsonNode = new ObjectNode(new JsonNodeFactory(true));
        jsonNode.fields().forEachRemaining(jsonField -> {
            // Scalars and nulls take this branch. Nulls are renamed by checkRewriteNullFields;
            // other scalars are copied, except productId, which the PUT carries in its URL, and
            // auditTrail.
            if (!List.of(JsonNodeType.ARRAY, JsonNodeType.OBJECT).contains(jsonField.getValue().getNodeType())) {
                if (jsonField.getValue().isNull()) {
                    checkRewriteNullFields(jsonField, newJsonNode);
                } else if (!jsonField.getKey().equals("productId") && !jsonField.getKey().equals("auditTrail")) {
                    LOGGER.info("Keeping {} as-is...", jsonField.getKey());
                    newJsonNode.put(jsonField.getKey(), jsonField.getValue());
                }
            } else if (List.of("validityPeriod", "productTranslations").contains(jsonField.getKey())) {
                LOGGER.info("Keeping {} as-is...", jsonField.getKey());
                // These two structures pass through unchanged, and the new body shares the same
                // node instances as the input tree.
                newJsonNode.set(jsonField.getKey(), jsonField.getValue());
            } else {
                // Every other object or array goes through both rewriters. Each switch ignores
                // keys it does not list, so a field is written by at most one of them. A field
                // listed in neither, such as an auditTrail object or any unknown nested field, is
                // left out of the body.
                rewriteObjectFields(jsonField, newJsonNode);
                rewriteArrayFields(jsonField, newJsonNode);
            }
        });

        LOGGER.info("Successfully rewritten into PUT JSON:\n{}\n", newJsonNode.toPrettyString());
        return newJsonNode;
    }

    private static void checkRewriteNullFields(Map.Entry<String, JsonNode> jsonField, JsonNode newJsonNode) {
        // Maps a null reference field to the null id field the PUT uses, e.g. "productOwner": null
        // becomes "productOwnerId": null and "tokenTypes": null becomes "tokenTypeIds": null.
        // putRawValue with a null value is serialized by Jackson as JSON null.
        switch (jsonField.getKey()) {
            case "productOwner" -> {
                LOGGER.info("Rewriting null productOwner to productOwnerId...");
                ((ObjectNode) newJsonNode).putRawValue("productOwnerId", null);
            }
            case "productCategory" -> {
                LOGGER.info("Rewriting null productCategory to productCategoryId...");
                ((ObjectNode) newJsonNode).putRawValue("productCategoryId", null);
            }
            case "paymentMoment" -> {
                LOGGER.info("Rewriting null paymentMoment to paymentMomentId...");
                ((ObjectNode) newJsonNode).putRawValue("paymentMomentId", null);
            }
            case "requiredCustomerLevel" -> {
                LOGGER.info("Rewriting null requiredCustomerLevel to requiredCustomerLevelId...");
                ((ObjectNode) newJsonNode).putRawValue("requiredCustomerLevelId", null);
            }
            case "layerInfo" -> {
                LOGGER.info("Rewriting null layerInfo to layerInfoId...");
                ((ObjectNode) newJsonNode).putRawValue("layerInfoId", null);
            }
            case "marketSegments" -> {
                LOGGER.info("Rewriting null marketSegments to marketSegmentIds...");
                ((ObjectNode) newJsonNode).putRawValue("marketSegmentIds", null);
            }
            case "customerSegments" -> {
                LOGGER.info("Rewriting null customerSegments to customerSegmentIds...");
                ((ObjectNode) newJsonNode).putRawValue("customerSegmentIds", null);
            }
            case "allowedGboAgeProfiles" -> {
                LOGGER.info("Rewriting null allowedGboAgeProfiles to allowedGboAgeProfileIds...");
                ((ObjectNode) newJsonNode).putRawValue("allowedGboAgeProfileIds", null);
            }
            case "mandatoryCustomerDataItems" -> {
                LOGGER.info("Rewriting null mandatoryCustomerDataItems to mandatoryCustomerDataItemIds...");
                ((ObjectNode) newJsonNode).putRawValue("mandatoryCustomerDataItemIds", null);
            }
            case "requiredGboPersonalAttributes" -> {
                LOGGER.info("Rewriting null requiredGboPersonalAttributes to requiredGboPersonalAttributeIds...");
                ((ObjectNode) newJsonNode).putRawValue("requiredGboPersonalAttributeIds", null);
            }
            case "tokenTypes" -> {
                LOGGER.info("Rewriting null tokenTypes to tokenTypeIds...");
                ((ObjectNode) newJsonNode).putRawValue("tokenTypeIds", null);
            }
            case "serviceOptions" -> {
                LOGGER.info("Rewriting null serviceOptions to serviceOptionIds...");
                ((ObjectNode) newJsonNode).putRawValue("serviceOptionIds", null);
            }
            // Nulls that need no renaming, such as sellingPeriods, purchasePrices or any plain
            // scalar, stay under their own key so the PUT still sends them as null.
            default -> {
                LOGGER.info("Keeping {} as-is...", jsonField.getKey());
                ((ObjectNode) newJsonNode).put(jsonField.getKey(), jsonField.getValue());
            }
        }
    }

    private static void rewriteObjectFields(Map.Entry<String, JsonNode> jsonField, JsonNode newJsonNode) {
        // Replaces a nested object by the id read from inside it, e.g.
        // "productOwner":{"productOwnerId":5,...} becomes "productOwnerId":5. The id key must
        // exist, because get returns null for a missing key and asLong then fails; objects under
        // any unlisted key are not written here.
        switch (jsonField.getKey()) {
            case "productOwner" -> {
                LOGGER.info("Rewriting productOwner to productOwnerId...");
                Long productOwnerId = jsonField.getValue().get("productOwnerId").asLong();
                ((ObjectNode) newJsonNode).put("productOwnerId", productOwnerId);
            }
            case "productCategory" -> {
                LOGGER.info("Rewriting productCategory to productCategoryId...");
                Long productCategoryId = jsonField.getValue().get("productCategoryId").asLong();
                ((ObjectNode) newJsonNode).put("productCategoryId", productCategoryId);
            }
            case "paymentMoment" -> {
                LOGGER.info("Rewriting paymentMoment to paymentMomentId...");
                // asLong turns a JSON null into 0, so this check sends an explicit null
                // paymentMomentId as null rather than as 0.
                if (jsonField.getValue().get("paymentMomentId").isNull()) {
                    LOGGER.info("Rewriting null paymentMomentId...");
                    ((ObjectNode) newJsonNode).putRawValue("paymentMomentId", null);
                } else {
                    Long paymentMomentId = jsonField.getValue().get("paymentMomentId").asLong();
                    ((ObjectNode) newJsonNode).put("paymentMomentId", paymentMomentId);
                }
            }
            case "requiredCustomerLevel" -> {
                LOGGER.info("Rewriting requiredCustomerLevel to requiredCustomerLevelId...");
                Long requiredCustomerLevelId = jsonField.getValue().get("requiredCustomerLevelId").asLong();
                ((ObjectNode) newJsonNode).put("requiredCustomerLevelId", requiredCustomerLevelId);
            }
            case "layerInfo" -> {
                LOGGER.info("Rewriting layerInfo to layerInfoId...");
                Long layerInfoId = jsonField.getValue().get("layerInfoId").asLong();
                ((ObjectNode) newJsonNode).put("layerInfoId", layerInfoId);
            }
        }
    }

    private static void rewriteArrayFields(Map.Entry<String, JsonNode> jsonField, JsonNode newJsonNode) {
        // Replaces each listed array of objects by an array of their ids in the same order, e.g.
        // "marketSegments":[{"marketSegmentId":3},{"marketSegmentId":7}] becomes
        // "marketSegmentIds":[3,7]. An empty source array gives an empty id array, not null. Every
        // element must hold its id key, or get returns null and asLong fails.
        switch (jsonField.getKey()) {
            case "marketSegments" -> {
                LOGGER.info("Rewriting marketSegments to marketSegmentIds...");
                if (jsonField.getValue() != null) {
                    var marketSegmentIds = new ArrayNode(new JsonNodeFactory(true));
                    ((ArrayNode) jsonField.getValue()).elements().forEachRemaining(marketSegment ->
                            marketSegmentIds.add(marketSegment.get("marketSegmentId").asLong()));
                    ((ObjectNode) newJsonNode).putArray("marketSegmentIds").addAll(marketSegmentIds);
                } else {
                    ((ObjectNode) newJsonNode).putRawValue("marketSegmentIds", null);
                }
            }
            case "customerSegments" -> {
                LOGGER.info("Rewriting customerSegments to customerSegmentIds...");
                if (jsonField.getValue() != null) {
                    var customerSegmentIds = new ArrayNode(new JsonNodeFactory(true));
                    ((ArrayNode) jsonField.getValue()).elements().forEachRemaining(customerSegment ->
                            customerSegmentIds.add(customerSegment.get("customerSegmentId").asLong()));
                    ((ObjectNode) newJsonNode).putArray("customerSegmentIds").addAll(customerSegmentIds);
                } else {
                    ((ObjectNode) newJsonNode).putRawValue("customerSegmentIds", null);
                }
            }
            case "allowedGboAgeProfiles" -> {
                LOGGER.info("Rewriting allowedGboAgeProfiles to allowedGboAgeProfileIds...");
                if (jsonField.getValue() != null) {
                    var allowedGboAgeProfileIds = new ArrayNode(new JsonNodeFactory(true));
                    ((ArrayNode) jsonField.getValue()).elements().forEachRemaining(allowedGboAgeProfile ->
                            allowedGboAgeProfileIds.add(allowedGboAgeProfile.get("gboAgeProfileId").asLong()));
                    ((ObjectNode) newJsonNode).putArray("allowedGboAgeProfileIds").addAll(allowedGboAgeProfileIds);
                } else {
                    ((ObjectNode) newJsonNode).putRawValue("allowedGboAgeProfileIds", null);
                }
            }
            case "tokenTypes" -> {
                LOGGER.info("Rewriting tokenTypes to tokenTypeIds...");
                if (jsonField.getValue() != null) {
                    var tokenTypeIds = new ArrayNode(new JsonNodeFactory(true));
                    ((ArrayNode) jsonField.getValue()).elements().forEachRemaining(tokenType ->
                            tokenTypeIds.add(tokenType.get("tokenTypeId").asLong()));
                    ((ObjectNode) newJsonNode).putArray("tokenTypeIds").addAll(tokenTypeIds);
                } else {
                    ((ObjectNode) newJsonNode).putRawValue("tokenTypeIds", null);
                }
            }
            case "mandatoryCustomerDataItems" -> {
                LOGGER.info("Rewriting mandatoryCustomerDataItems to mandatoryCustomerDataItemIds...");
                if (jsonField.getValue() != null) {
                    var mandatoryCustomerDataItemIds = new ArrayNode(new JsonNodeFactory(true));
                    ((ArrayNode) jsonField.getValue()).elements().forEachRemaining(mandatoryCustomerDataItem ->
                            mandatoryCustomerDataItemIds.add(mandatoryCustomerDataItem.get("mandatoryCustomerDataItemId").asLong()));
                    ((ObjectNode) newJsonNode).putArray("mandatoryCustomerDataItemIds").addAll(mandatoryCustomerDataItemIds);
                } else {
                    ((ObjectNode) newJsonNode).putRawValue("mandatoryCustomerDataItemIds", null);
                }
            }
            case "requiredGboPersonalAttributes" -> {
                LOGGER.info("Rewriting requiredGboPersonalAttributes to requiredGboPersonalAttributeIds...");
                if (jsonField.getValue() != null) {
                    var requiredGboPersonalAttributeIds = new ArrayNode(new JsonNodeFactory(true));
                    ((ArrayNode) jsonField.getValue()).elements().forEachRemaining(requiredGboPersonalAttribute ->
                            requiredGboPersonalAttributeIds.add(requiredGboPersonalAttribute.get("requiredGboPersonalAttributeId").asLong()));
                    ((ObjectNode) newJsonNode).putArray("requiredGboPersonalAttributeIds").addAll(requiredGboPersonalAttributeIds);
                } else {
                    ((ObjectNode) newJsonNode).putRawValue("requiredGboPersonalAttributeIds", null);
                }
            }
            case "serviceOptions" -> {
                LOGGER.info("Rewriting serviceOptions to serviceOptionIds...");
                if (jsonField.getValue() != null) {
                    var serviceOptionIds = new ArrayNode(new JsonNodeFactory(true));
                    ((ArrayNode) jsonField.getValue()).elements().forEachRemaining(serviceOption ->
                            serviceOptionIds.add(serviceOption.get("serviceOptionId").asLong()));
                    ((ObjectNode) newJsonNode).putArray("serviceOptionIds").addAll(serviceOptionIds);
                } else {
                    ((ObjectNode) newJsonNode).putRawValue("serviceOptionIds", null);
                }
            }
            case "incompatibleProducts" -> {
                LOGGER.info("Rewriting incompatibleProducts to remove product names...");
                if (jsonField.getValue() != null) {
                    // The array is deep-copied before productName is removed, so the input tree
                    // keeps its names. All other fields of each entry are kept as they are.
                    ArrayNode incompatibleProducts = ((ArrayNode) jsonField.getValue()).deepCopy();
                    incompatibleProducts.elements().forEachRemaining(incompatibleProduct ->
                            ((ObjectNode) incompatibleProduct).remove("productName"));
                    ((ObjectNode) newJsonNode).putArray("incompatibleProducts").addAll(incompatibleProducts);
                } else {
                    ((ObjectNode) newJsonNode).putRawValue("incompatibleProducts", null);
                }
            }
            case "requiredProducts" -> {
                LOGGER.info("Rewriting requiredProducts to remove product names...");
                if (jsonField.getValue() != null) {
                    // Same treatment as incompatibleProducts: each entry is copied whole except
                    // for its productName.
                    ArrayNode requiredProducts = ((ArrayNode) jsonField.getValue()).deepCopy();
                    requiredProducts.elements().forEachRemaining(requiredProduct ->
                            ((ObjectNode) requiredProduct).remove("productName"));
                    ((ObjectNode) newJsonNode).putArray("requiredProducts").addAll(requiredProducts);
                } else {
                    ((ObjectNode) newJsonNode).putRawValue("requiredProducts", null);
                }
            }
            case "sellingPeriods" -> {
                if (jsonField.getValue() != null) {
                    LOGGER.info("Rewriting salesTouchpoint in sellingPeriods to salesTouchpointId...");
                    // Each selling period is edited on a deep copy. Its salesTouchpoint object
                    // becomes a salesTouchpointId appended to the period, and its payment method
                    // and price lists are normalised below. Every period must contain a
                    // salesTouchpoint with an id, or the chained get fails.
                    var sellingPeriods = ((ArrayNode) jsonField.getValue()).deepCopy();
                    sellingPeriods.elements().forEachRemaining(sellingPeriod -> {
                        Long salesTouchpointId = sellingPeriod.get("salesTouchpoint").get("salesTouchpointId").asLong();
                        ((ObjectNode) sellingPeriod).put("salesTouchpointId", salesTouchpointId);
                        ((ObjectNode) sellingPeriod).remove("salesTouchpoint");

                        // Rewrite forbiddenPaymentMethods to forbiddenPaymentMethodIds
                        if (sellingPeriod.get("forbiddenPaymentMethods") != null) {
                            LOGGER.info("Rewriting forbiddenPaymentMethods to forbiddenPaymentMethodIds...");
                            var forbiddenPaymentMethodIds = new ArrayNode(new JsonNodeFactory(true));
                            sellingPeriod.get("forbiddenPaymentMethods").elements().forEachRemaining(forbiddenPaymentMethod ->
                                    forbiddenPaymentMethodIds.add(forbiddenPaymentMethod.get("forbiddenPaymentMethodId").asLong()));
                            ((ObjectNode) sellingPeriod).remove("forbiddenPaymentMethods");
                            // An empty result is sent as null rather than [], e.g.
                            // [{"forbiddenPaymentMethodId":4}] gives [4] and [] gives null. This
                            // also covers a JSON null value, because get then returns a null node
                            // whose elements are empty. A period without the key gets no
                            // forbiddenPaymentMethodIds at all.
                            if (!forbiddenPaymentMethodIds.isEmpty()) {
                                ((ObjectNode) sellingPeriod).putArray("forbiddenPaymentMethodIds").addAll(forbiddenPaymentMethodIds);
                            } else {
                                ((ObjectNode) sellingPeriod).putRawValue("forbiddenPaymentMethodIds", null);
                            }
                        }

                        // If possible deep-copy sellingPrices
                        if (!sellingPeriod.get("sellingPrices").isNull()) {
                            // Reached only when sellingPrices is not JSON null, so the key must be
                            // present or get returns null and isNull fails. Removing and re-adding
                            // moves the list after salesTouchpointId, and an empty list is sent as
                            // null.
                            LOGGER.info("Deep-copying sellingPrices...");
                            var sellingPrices = ((ArrayNode) sellingPeriod.get("sellingPrices")).deepCopy();
                            ((ObjectNode) sellingPeriod).remove("sellingPrices");
                            if (!sellingPrices.isEmpty()) {
                                ((ObjectNode) sellingPeriod).putArray("sellingPrices").addAll(sellingPrices);
                            } else {
                                ((ObjectNode) sellingPeriod).putRawValue("sellingPrices", null);
                            }
                        }
                    });
                    ((ObjectNode) newJsonNode).putArray("sellingPeriods").addAll(sellingPeriods);
                } else {
                    ((ObjectNode) newJsonNode).putRawValue("sellingPeriods", null);
                }
            }
            case "purchasePrices" -> {
                LOGGER.info("Deep-copying purchasePrices...");
                // purchasePrices is copied whole with no per-entry edits. A JSON null stays null,
                // and any other value must be an array for the cast to succeed.
                if (!jsonField.getValue().isNull()) {
                    var purchasePrices = ((ArrayNode) jsonField.getValue()).deepCopy();
                    ((ObjectNode) newJsonNode).putArray("purchasePrices").addAll(purchasePrices);
                } else {
                    ((ObjectNode) newJsonNode).putRawValue("purchasePrices", null);
                }
            }
        }
    }
}

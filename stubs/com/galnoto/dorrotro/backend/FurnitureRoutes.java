// Stands in for the furniture exchange on the app's server (part of StandInBackend): the furniture
// categories of furniture.json (each opens its subcategories at its own address) and the signed-in
// user's exchange requests, for a category without subcategories, kept with the user.
package com.galnoto.dorrotro.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

final class FurnitureRoutes {

    private static final ObjectMapper JSON = new ObjectMapper();
    private static final JsonNode FURNITURE = load();
    private static final AtomicInteger REQUESTS = new AtomicInteger(7000);

    private FurnitureRoutes() {
    }

    private static JsonNode load() {
        try (InputStream in = FurnitureRoutes.class.getResourceAsStream("furniture.json")) {
            return JSON.readTree(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The answer to a furniture exchange request, or null for any other request. */
    static JsonNode route(String method, String[] p, byte[] raw, Supplier<ObjectNode> user) throws IOException {
        if (p.length >= 2 && p[0].equals("furniture") && p[1].equals("categories") && method.equals("GET")) {
            JsonNode parent = p.length > 2 ? find(FURNITURE.path("categories"), p[2]) : FURNITURE;
            ArrayNode categories = JSON.createArrayNode();
            for (JsonNode category : parent == null ? JSON.createArrayNode() : parent.path("categories")) {
                categories.addObject().put("id", category.path("id").asText()).put("name", category.path("name").asText())
                        .put("hasChildren", category.has("categories"))
                        .put("url", "furniture/categories/" + category.path("id").asText());
            }
            return JSON.createObjectNode().set("categories", categories);
        }
        if (p.length == 3 && p[0].equals("users") && p[2].equals("furniture-exchanges")) {
            ArrayNode requests = user.get().withArray("furnitureExchanges");
            if (method.equals("GET")) {
                return JSON.createObjectNode().set("requests", requests);
            }
            JsonNode request = JSON.readTree(raw);
            JsonNode category = find(FURNITURE.path("categories"), request.path("categoryId").asText());
            if (category == null || category.has("categories") || request.path("description").asText("").isBlank()
                    || request.path("ageYears").asInt(-1) < 0) {
                throw new IllegalArgumentException("an exchange needs a category without subcategories, the item and its age");
            }
            return requests.addObject().put("requestId", "FX" + REQUESTS.incrementAndGet())
                    .put("categoryId", category.path("id").asText()).put("description", request.path("description").asText())
                    .put("ageYears", request.path("ageYears").asInt()).put("status", "SUBMITTED");
        }
        return null;
    }

    private static JsonNode find(JsonNode categories, String id) {
        for (JsonNode category : categories) {
            if (category.path("id").asText().equals(id)) {
                return category;
            }
            JsonNode inner = find(category.path("categories"), id);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}

// Part of the stand-in backend (see StandInBackend): click and collect. The collection stores of a
// country (from the stores of backend-data.json, with the signed-in customer's contact details),
// the store a cart is collected from (kept on the in-memory cart, and as the customer's default
// store when asked), the emirates and their areas, and the place search behind the Places
// autocomplete stand-in (places and stores whose name or address holds every typed word), from
// clickcollect-data.json.
package com.galnoto.dorrotro.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

final class ClickCollectRoutes {

    private final ObjectMapper json;
    private final JsonNode stores;
    private final JsonNode extra;

    ClickCollectRoutes(ObjectMapper json, JsonNode stores) throws IOException {
        this.json = json;
        this.stores = stores;
        try (InputStream in = ClickCollectRoutes.class.getResourceAsStream("clickcollect-data.json")) {
            extra = json.readTree(in);
        }
    }

    /** The answer for a click-and-collect request, or null when the request is not one. */
    JsonNode answer(String method, String[] p, Map<String, String> q, byte[] raw,
                    Function<String, ObjectNode> cart, Supplier<ObjectNode> user) throws IOException {
        if (method.equals("POST") && p.length == 3 && p[0].equals("carts") && p[2].equals("clickcollect")) {
            return collectFrom(cart.apply(p[1]), user.get(), json.readTree(raw));
        }
        if (!method.equals("GET") || p.length < 2 || !(p[0].equals("clickcollect") || p[0].equals("places"))) {
            return null;
        }
        String country = q.getOrDefault("country", "ae").toLowerCase(Locale.ROOT);
        if (p[1].equals("stores")) {
            return collectionStores(country, user.get());
        }
        if (p[1].equals("regions") && p.length == 2) {
            ArrayNode regions = json.createArrayNode();
            for (JsonNode region : extra.path("regions").path(country)) {
                regions.addObject().put("name", region.path("name").asText()).put("isocode", region.path("isocode").asText());
            }
            ObjectNode answer = json.createObjectNode();
            answer.set("regions", regions);
            return answer;
        }
        if (p[1].equals("regions") && p.length == 4 && p[3].equals("areas")) {
            for (JsonNode regionsOfCountry : extra.path("regions")) {
                for (JsonNode region : regionsOfCountry) {
                    if (region.path("isocode").asText().equalsIgnoreCase(p[2])) {
                        ObjectNode answer = json.createObjectNode();
                        answer.set("areas", region.path("areas"));
                        return answer;
                    }
                }
            }
            throw new IllegalArgumentException("Unknown region " + p[2]);
        }
        if (p[0].equals("places") && p[1].equals("autocomplete")) {
            return places(q.getOrDefault("input", ""), country);
        }
        return null;
    }

    private ObjectNode storeModel(JsonNode store) {
        ObjectNode model = json.createObjectNode().put("name", store.path("code").asText())
                .put("rmsStoreCode", store.path("code").asText()).put("displayName", store.path("name").asText())
                .put("workingHours", extra.path("workingHours").asText()).put("isClickCollect", true);
        model.putObject("geoPoint").put("latitude", store.path("lat").asDouble()).put("longitude", store.path("lng").asDouble());
        model.putObject("address").put("line1", store.path("name").asText()).put("town", store.path("city").asText())
                .put("formattedAddress", store.path("address").asText())
                .put("latitude", store.path("lat").asText()).put("longitude", store.path("lng").asText());
        return model;
    }

    private JsonNode collectionStores(String country, ObjectNode user) {
        ObjectNode answer = json.createObjectNode();
        ArrayNode list = answer.putArray("pointOfServicess");
        for (JsonNode store : stores) {
            if (store.path("country").asText().equalsIgnoreCase(country)) {
                list.add(storeModel(store).put("isDefault", user != null
                        && user.path("defaultPointOfService").asText().equals(store.path("code").asText())));
            }
        }
        ObjectNode contact = answer.putObject("customerContactData");
        if (user != null) {
            contact.put("customerName", (user.path("firstName").asText() + " " + user.path("lastName").asText()).trim())
                    .put("customerEmail", user.path("uid").asText()).put("customerMobile", user.path("mobile").asText(""));
        }
        return answer;
    }

    private JsonNode collectFrom(ObjectNode cart, ObjectNode user, JsonNode request) {
        JsonNode store = null;
        for (JsonNode s : stores) {
            if (s.path("code").asText().equals(request.path("storeCode").asText())) {
                store = s;
            }
        }
        if (store == null) {
            throw new IllegalArgumentException("Unknown store " + request.path("storeCode").asText());
        }
        cart.set("deliveryPointOfService", storeModel(store));
        if (request.path("defaultPOS").asBoolean() && user != null) {
            user.put("defaultPointOfService", store.path("code").asText());
        }
        ObjectNode answer = json.createObjectNode();
        answer.putObject("cart").put("code", cart.path("code").asText()).set("deliveryPointOfService", cart.path("deliveryPointOfService"));
        return answer;
    }

    private JsonNode places(String input, String country) {
        ObjectNode answer = json.createObjectNode();
        ArrayNode predictions = answer.putArray("predictions");
        String[] words = input.trim().toLowerCase(Locale.ROOT).split("\\s+");
        for (JsonNode list : new JsonNode[]{extra.path("places"), stores}) {
            for (JsonNode place : list) {
                String text = (place.path("name").asText() + " " + place.path("address").asText()).toLowerCase(Locale.ROOT);
                boolean all = !input.trim().isEmpty() && place.path("country").asText().equalsIgnoreCase(country);
                for (String word : words) {
                    all &= text.contains(word);
                }
                if (all) {
                    predictions.addObject().put("name", place.path("name").asText()).put("address", place.path("address").asText())
                            .put("lat", place.path("lat").asDouble()).put("lng", place.path("lng").asDouble());
                }
            }
        }
        return answer;
    }
}

// Stands in for the server's delivery endpoints (part of the stand-in backend, see StandInBackend),
// on delivery-data.json beside it: whether the shop delivers to a pin code (its city, days and geo
// segment), and a cart's delivery slots: for each concept of the cart's products, the next days'
// time windows that still have room (each window takes as many carts as its capacity), and the
// reservation of the picked ones, kept on the cart and refused for a window that is full.
package com.galnoto.dorrotro.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.time.LocalDate;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

final class DeliveryRoutes {

    private static final ObjectMapper JSON = new ObjectMapper();
    private static final JsonNode DATA = load();

    private DeliveryRoutes() {
    }

    private static JsonNode load() {
        try (InputStream in = DeliveryRoutes.class.getResourceAsStream("delivery-data.json")) {
            return JSON.readTree(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** GET pincodes/{pin}, GET and POST carts/{id}/deliveryslots; null for any other request. */
    static JsonNode route(String method, String[] p, Map<String, String> q, byte[] raw,
                          Function<String, ObjectNode> cart, Collection<ObjectNode> carts) throws IOException {
        if (p.length == 2 && p[0].equals("pincodes") && method.equals("GET")) {
            return pincode(p[1]);
        }
        if (p.length == 3 && p[0].equals("carts") && p[2].equals("deliveryslots")) {
            ObjectNode owner = cart.apply(p[1]);
            return method.equals("POST") ? reserve(owner, JSON.readTree(raw).path("slots"), carts) : slots(owner, q.get("postalCode"), carts);
        }
        return null;
    }

    private static ObjectNode pincode(String pin) {
        JsonNode served = DATA.path("pincodes").path(pin);
        ObjectNode answer = JSON.createObjectNode().put("pinCode", pin).put("serviceable", !served.isMissingNode());
        if (!served.isMissingNode()) {
            answer.put("city", served.path("city").asText()).put("geoSegment", served.path("geoSegment").asText())
                    .put("deliveryEstimate", "Delivered in " + served.path("days").asInt() + " days");
        }
        return answer;
    }

    // The dates start tomorrow, or after the pin code's delivery days where the address has a
    // listed one; a window is offered while fewer carts than its capacity hold it (this one aside).
    private static ObjectNode slots(ObjectNode cart, String postalCode, Collection<ObjectNode> carts) {
        int first = Math.max(1, DATA.path("pincodes").path(String.valueOf(postalCode)).path("days").asInt(1));
        Map<String, ObjectNode> concepts = new LinkedHashMap<>();
        int id = 0;
        for (JsonNode entry : cart.path("entries")) {
            JsonNode product = entry.path("product");
            String code = product.path("concept").path("code").asText();
            ObjectNode concept = concepts.computeIfAbsent(code, c -> {
                ObjectNode node = JSON.createObjectNode().put("name", c);
                node.putArray("products");
                ArrayNode dates = node.putArray("deliveryDates");
                for (int day = first; day < first + DATA.path("slotDays").asInt(); day++) {
                    String date = LocalDate.now().plusDays(day).toString();
                    ObjectNode deliveryDate = dates.addObject().put("day", date).put("type", 1).put("concept", c);
                    ArrayNode times = deliveryDate.putArray("timeSlots");
                    for (JsonNode window : DATA.path("timeSlots")) {
                        if (holders(c, date, window.path("startTime").asText(), cart, carts) < window.path("capacity").asInt()) {
                            times.addObject().put("startTime", window.path("startTime").asText())
                                    .put("endTime", window.path("endTime").asText()).put("date", date).put("concept", c);
                        }
                    }
                }
                return node;
            });
            ((ArrayNode) concept.path("products")).addObject().put("id", id++).put("title", product.path("name").asText())
                    .put("imageUrl", product.path("imageUrl").asText("")).put("concept", code);
        }
        ObjectNode answer = JSON.createObjectNode();
        answer.putArray("concepts").addAll(concepts.values());
        return answer;
    }

    private static ObjectNode reserve(ObjectNode cart, JsonNode slots, Collection<ObjectNode> carts) {
        for (JsonNode slot : slots) {
            String start = slot.path("startTime").asText();
            JsonNode window = null;
            for (JsonNode candidate : DATA.path("timeSlots")) {
                window = candidate.path("startTime").asText().equals(start) ? candidate : window;
            }
            if (window == null || holders(slot.path("concept").asText(), slot.path("date").asText(), start, cart, carts)
                    >= window.path("capacity").asInt()) {
                throw new StandInBackend.Answer(409, JSON.createObjectNode().put("status", "error")
                        .put("message", "The slot on " + slot.path("date").asText() + " at " + start + " is no longer free"));
            }
        }
        cart.set("deliverySlots", slots.deepCopy());
        return JSON.createObjectNode().put("status", "success").set("reservedSlots", slots);
    }

    // The carts other than this one that hold the window (each cart is kept under two keys).
    private static int holders(String concept, String date, String start, ObjectNode cart, Collection<ObjectNode> carts) {
        return (int) carts.stream().distinct().filter(other -> other != cart).filter(other -> {
            for (JsonNode held : other.path("deliverySlots")) {
                if (held.path("concept").asText().equals(concept) && held.path("date").asText().equals(date)
                        && held.path("startTime").asText().equals(start)) {
                    return true;
                }
            }
            return false;
        }).count();
    }
}

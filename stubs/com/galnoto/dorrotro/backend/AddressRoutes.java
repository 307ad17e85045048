// Stands in for the app's server's address book (part of StandInBackend): the signed-in user's saved
// addresses (users[].addresses of backend-data.json), listed and added to, answered in the app's
// Address shape (town, postal code, country as an object, the formatted address).
package com.galnoto.dorrotro.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

final class AddressRoutes {

    private static final AtomicInteger NEXT_ID = new AtomicInteger(100);

    private AddressRoutes() {
    }

    /**
     * GET users/current/addresses lists the user's addresses; POST adds one (a street and a town are
     * needed) and answers the list with it. A refused address throws, which the backend answers 400.
     */
    static JsonNode route(String method, ObjectNode user, JsonNode form) {
        ArrayNode addresses = user.withArray("addresses");
        if (method.equals("POST")) {
            String line1 = form.path("line1").asText("").trim();
            String town = form.path("town").asText("").trim();
            if (line1.isEmpty() || town.isEmpty()) {
                throw new IllegalArgumentException("A street address and a town are needed");
            }
            addresses.addObject().put("id", "A" + NEXT_ID.incrementAndGet())
                    .put("firstName", form.path("firstName").asText("")).put("lastName", form.path("lastName").asText(""))
                    .put("line1", line1).put("line2", form.path("line2").asText("")).put("city", town)
                    .put("postalCode", form.path("postalCode").asText("")).put("country", form.path("country").asText("ae"));
        } else if (!method.equals("GET")) {
            throw new IllegalArgumentException("Unsupported " + method);
        }
        ObjectNode answer = JsonNodeFactory.instance.objectNode();
        ArrayNode list = answer.putArray("addresses");
        for (JsonNode address : addresses) {
            ObjectNode shown = ((ObjectNode) address.deepCopy()).put("town", address.path("city").asText());
            List<String> parts = new ArrayList<>();
            for (String field : new String[]{"line1", "line2", "city", "postalCode"}) {
                if (!address.path(field).asText("").isEmpty()) {
                    parts.add(address.path(field).asText());
                }
            }
            shown.put("formattedAddress", String.join(", ", parts));
            shown.remove("city");
            shown.putObject("country").put("isocode", address.path("country").asText());
            list.add(shown);
        }
        return answer;
    }
}

// Part of the stand-in backend (see StandInBackend): the checkout's endpoints, on the data of
// checkout-data.json beside it (the markets' instalment plans by bank).
package com.galnoto.dorrotro.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Map;

final class CheckoutRoutes {

    private final ObjectMapper json;
    private final JsonNode data;

    CheckoutRoutes(ObjectMapper json) {
        this.json = json;
        try (InputStream in = CheckoutRoutes.class.getResourceAsStream("checkout-data.json")) {
            data = json.readTree(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The answer of a checkout endpoint, or null where the request is none of them. */
    JsonNode route(String method, String[] p, Map<String, String> q) {
        if (method.equals("GET") && p.length == 2 && p[0].equals("emi") && p[1].equals("plans")) {
            return plans(String.valueOf(q.get("country")).toLowerCase());
        }
        return null;
    }

    // Each plan's amount is the monthly instalment on the bank's least amount at the plan's yearly
    // interest: P r (1+r)^n / ((1+r)^n - 1) with r the monthly rate, or P / n without interest.
    private JsonNode plans(String country) {
        ObjectNode answer = json.createObjectNode();
        ArrayNode plans = answer.putArray("plans");
        for (JsonNode bank : data.path("instalmentPlans").path(country)) {
            ObjectNode plan = bank.deepCopy();
            double principal = bank.path("minimumAmount").asDouble();
            for (JsonNode item : plan.path("planDetails").path("items")) {
                int months = item.path("tenure").asInt();
                double rate = item.path("interestRate").asDouble() / 1200;
                double monthly = rate == 0 ? principal / months
                        : principal * rate * Math.pow(1 + rate, months) / (Math.pow(1 + rate, months) - 1);
                ((ObjectNode) item).put("amount", Math.round(monthly * 100) / 100.0);
            }
            plans.add(plan);
        }
        return answer;
    }
}

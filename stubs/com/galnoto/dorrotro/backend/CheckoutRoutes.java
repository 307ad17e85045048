// Part of the stand-in backend (see StandInBackend): the checkout's endpoints, on the data of
// checkout-data.json beside it (the markets' instalment plans by bank; the cards and amounts the
// payment gateway declines).
package com.galnoto.dorrotro.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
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
    JsonNode route(String method, String[] p, Map<String, String> q, byte[] raw) throws IOException {
        if (method.equals("POST") && (p.length == 2 && p[0].equals("payments") && p[1].equals("gateway")
                || p.length > 0 && p[p.length - 1].equals("showPaymentPage"))) {
            return gateway(raw);
        }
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

    // The payment gateway: pays the amount of a payment (PayU's form post data, or Paytm's order as
    // JSON to Paytm's show-payment-page path) by card, UPI or Paytm. A card number or an amount that the data marks as declined is
    // refused. The answer says so and, for the web flows, gives the return URL (the post data's surl
    // or furl) with status and txnid added, and a decline's message; for Paytm it carries Paytm's
    // response fields.
    private JsonNode gateway(byte[] raw) throws IOException {
        String body = new String(raw, StandardCharsets.UTF_8).trim();
        Map<String, String> params = new HashMap<>();
        if (body.startsWith("{")) {
            json.readTree(body).fields().forEachRemaining(f -> params.put(f.getKey(), f.getValue().asText()));
        } else {
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        String amount = params.getOrDefault("amount", "");
        String card = params.getOrDefault("ccnum", "").replace(" ", "");
        boolean approved = !amount.isEmpty();
        for (JsonNode declined : data.path("payments").path("declinedCards")) {
            approved &= !declined.asText().equals(card);
        }
        for (JsonNode declined : data.path("payments").path("declinedAmounts")) {
            approved &= amount.isEmpty() || new BigDecimal(declined.asText()).compareTo(new BigDecimal(amount)) != 0;
        }
        String txnid = params.getOrDefault("txnid", params.getOrDefault("orderId", ""));
        ObjectNode answer = json.createObjectNode().put("approved", approved).put("txnid", txnid).put("amount", amount);
        String message = approved ? "Txn Success" : "Declined by the bank";
        String back = params.getOrDefault(approved ? "surl" : "furl", params.getOrDefault("surl", ""));
        if (!back.isEmpty()) {
            answer.put("redirect", back + (back.contains("?") ? "&" : "?") + "status=" + (approved ? "success" : "failure")
                    + "&txnid=" + URLEncoder.encode(txnid, "UTF-8")
                    + (approved ? "" : "&message=" + URLEncoder.encode(message, "UTF-8")));
        }
        answer.put("STATUS", approved ? "TXN_SUCCESS" : "TXN_FAILURE").put("ORDERID", txnid).put("TXNAMOUNT", amount)
                .put("RESPCODE", approved ? "01" : "227").put("RESPMSG", message);
        return answer;
    }
}

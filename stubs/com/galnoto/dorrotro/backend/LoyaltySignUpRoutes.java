// Stands in for the loyalty programme's sign-up on the app's server (part of StandInBackend): the
// countries and cities a member may live in and the pin codes the programme serves
// (loyalty-signup.json), and a new loyalty account for the signed-in user, from its details or from
// a phone number, kept in loyaltyAccounts and linked to the user; a mobile number or e-mail that
// already holds an account is refused.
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

final class LoyaltySignUpRoutes {

    private static final ObjectMapper JSON = new ObjectMapper();
    private static final JsonNode SIGN_UP = load();
    private static final AtomicInteger CARDS = new AtomicInteger(5000);

    private LoyaltySignUpRoutes() {
    }

    private static JsonNode load() {
        try (InputStream in = LoyaltySignUpRoutes.class.getResourceAsStream("loyalty-signup.json")) {
            return JSON.readTree(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The answer to a sign-up request, or null for any other request. */
    static JsonNode route(String method, String[] p, byte[] raw, ObjectNode data, Supplier<ObjectNode> user) throws IOException {
        if (p.length >= 2 && p[0].equals("loyalty") && method.equals("GET")) {
            if (p[1].equals("countries") && p.length == 2) {
                return JSON.createObjectNode().set("countries", SIGN_UP.path("countries"));
            }
            if (p[1].equals("countries") && p.length == 4 && p[3].equals("regions")) {
                ArrayNode regions = JSON.createArrayNode();
                for (JsonNode region : SIGN_UP.path("regions")) {
                    if (region.path("countryIso").asText().equalsIgnoreCase(p[2])) {
                        regions.add(region);
                    }
                }
                return JSON.createObjectNode().set("regions", regions);
            }
            if (p[1].equals("pincodes") && p.length == 3) {
                boolean served = false;
                for (JsonNode prefix : SIGN_UP.path("pincodePrefixes")) {
                    served |= p[2].matches("[0-9]{6}") && p[2].startsWith(prefix.asText());
                }
                return JSON.createObjectNode().put("pincode", p[2]).put("serviceable", served);
            }
        }
        if (p.length >= 4 && p[0].equals("users") && p[2].equals("loyalty") && p[3].equals("account") && method.equals("POST")) {
            JsonNode request = raw.length == 0 ? JSON.createObjectNode() : JSON.readTree(raw);
            boolean byMobile = p.length > 4 && p[4].equals("mobile");
            return create(data, user.get(), request, byMobile);
        }
        return null;
    }

    private static JsonNode create(ObjectNode data, ObjectNode user, JsonNode request, boolean byMobile) {
        String mobile = (byMobile ? request.path("countryCodeMobile").asText("") : "")
                + request.path("mobile").asText("").replaceAll("[^0-9]", "");
        String email = byMobile ? user.path("uid").asText() : request.path("email").asText(user.path("uid").asText());
        if (user.path("loyalty").isObject()) {
            return refusal("loyalty.already.linked", "You already have a loyalty account");
        }
        if (mobile.isEmpty()) {
            return refusal("loyalty.mobile.required", "Please enter a valid mobile number");
        }
        for (JsonNode account : data.withArray("loyaltyAccounts")) {
            if (account.path("mobileNumber").asText().endsWith(mobile) || account.path("emailID").asText().equalsIgnoreCase(email)) {
                return refusal("loyalty.account.exists", "An account already exists for this mobile number or e-mail");
            }
        }
        String name = request.path("nameoncard").asText("").isEmpty()
                ? (user.path("firstName").asText() + " " + user.path("lastName").asText()).trim()
                : request.path("nameoncard").asText();
        String card = String.format("6000%012d", CARDS.incrementAndGet());
        ObjectNode account = data.withArray("loyaltyAccounts").addObject().put("cardNumber", card).put("mobileNumber", mobile)
                .put("emailID", email).put("displayName", name).put("tierStatus", "BRONZE").put("pointsAvailable", 0)
                .put("status", "ACTIVE").put("linkedTo", user.path("uid").asText());
        if (request.has("dob")) {
            account.put("dob", request.path("dob").asText());
        }
        user.putObject("loyalty").put("cardNumber", card).put("tierStatus", "BRONZE").put("pointsAvailable", 0d);
        ObjectNode answer = JSON.createObjectNode().put("success", true).put("message", "Your account is created");
        answer.putObject("data").put("name", name).put("cardno", card).put("email", email);
        return answer;
    }

    private static JsonNode refusal(String code, String message) {
        return JSON.createObjectNode().put("success", false).put("error_code", code).put("message", message);
    }
}

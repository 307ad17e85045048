// Part of the stand-in backend (see StandInBackend): the account sections. The signed-in user's
// product reviews (with the catalogue's product names), the user's referral code (the account's
// own, or one made from the first name on first ask and kept) with the text to share it, and the
// referral transactions: each user who signed up with the code, rewarded once that user has an
// order. Reviews and the reward come from account-sections-data.json.
package com.galnoto.dorrotro.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.function.Supplier;

final class AccountSectionRoutes {

    private final ObjectMapper json;
    private final ObjectNode data;
    private final JsonNode extra;

    AccountSectionRoutes(ObjectMapper json, ObjectNode data) throws IOException {
        this.json = json;
        this.data = data;
        try (InputStream in = AccountSectionRoutes.class.getResourceAsStream("account-sections-data.json")) {
            extra = json.readTree(in);
        }
    }

    /** The answer for GET users/current/(reviews|referrals|referrals/transactions), or null. */
    JsonNode answer(String method, String[] p, Supplier<ObjectNode> user) {
        if (!method.equals("GET") || p.length < 3 || !p[0].equals("users") || !p[1].equals("current")) {
            return null;
        }
        if (p.length == 3 && p[2].equals("reviews")) {
            return reviews(user.get());
        }
        if (p.length == 3 && p[2].equals("referrals")) {
            String code = code(user.get());
            return json.createObjectNode().put("referralCode", code)
                    .put("shareText", String.format(Locale.US, extra.path("referralShareText").asText(), code));
        }
        if (p.length == 4 && p[2].equals("referrals") && p[3].equals("transactions")) {
            return transactions(code(user.get()));
        }
        return null;
    }

    private JsonNode reviews(ObjectNode user) {
        ObjectNode answer = json.createObjectNode();
        ArrayNode list = answer.putArray("reviews");
        for (JsonNode review : extra.path("reviews").path(user.path("uid").asText())) {
            ObjectNode shown = list.addObject().put("id", review.path("id").asText()).put("rating", review.path("rating").asInt())
                    .put("headline", review.path("headline").asText()).put("comment", review.path("comment").asText())
                    .put("date", review.path("date").asText()).put("approvalStatus", review.path("approvalStatus").asText());
            for (JsonNode product : data.path("products")) {
                if (product.path("code").asText().equals(review.path("product").asText())) {
                    shown.putObject("productData").put("code", product.path("code").asText()).put("name", product.path("name").asText());
                }
            }
        }
        answer.put("total_count", String.valueOf(list.size()));
        return answer;
    }

    private String code(ObjectNode user) {
        if (!user.hasNonNull("referralCode")) {
            user.put("referralCode", user.path("firstName").asText("USER").toUpperCase(Locale.ROOT) + (10 + data.path("users").size()));
        }
        return user.path("referralCode").asText();
    }

    private JsonNode transactions(String code) {
        ObjectNode answer = json.createObjectNode().put("referralCode", code);
        ArrayNode list = answer.putArray("transactions");
        double total = 0;
        for (JsonNode other : data.path("users")) {
            if (code.equals(other.path("referredBy").asText())) {
                boolean ordered = other.path("orders").size() > 0;
                double reward = ordered ? extra.path("referralReward").asDouble() : 0;
                total += reward;
                list.addObject().put("name", other.path("firstName").asText() + " " + other.path("lastName").asText().charAt(0) + ".")
                        .put("status", ordered ? "REWARDED" : "SIGNED_UP").put("reward", reward);
            }
        }
        answer.put("totalReward", total);
        return answer;
    }
}

// Part of the stand-in backend (see StandInBackend): the billing page's endpoints. The billing
// summary of a cart (totals, the delivery address the user picked, else the first saved, points),
// gift cards paying part of it (the users' cards of backend-data.json, up to their balance) and
// placing its order, which answers the order to pay on the payment gateway.
package com.galnoto.dorrotro.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.util.Locale;
import java.util.function.Function;
import java.util.function.Supplier;

final class BillingRoutes {

    private final ObjectMapper json;

    BillingRoutes(ObjectMapper json) {
        this.json = json;
    }

    /**
     * GET carts/{id}/billing, POST carts/{id}/giftcards, DELETE carts/{id}/giftcards/{number},
     * PUT carts/{id}/addresses/delivery (a saved address's id), POST carts/{id}/placeorder; null for
     * any other request. cart gives the cart with its totals.
     */
    JsonNode answer(String method, String[] p, byte[] raw, Function<String, ObjectNode> cart, Supplier<ObjectNode> user,
                    JsonNode data, String baseUrl) throws IOException {
        if (p.length < 3 || !p[0].equals("carts")) {
            return null;
        }
        if (method.equals("GET") && p[2].equals("billing")) {
            return billing(cart.apply(p[1]), user.get(), data);
        }
        if (method.equals("POST") && p[2].equals("giftcards")) {
            return applyGiftCard(cart.apply(p[1]), json.readTree(raw), data);
        }
        if (method.equals("DELETE") && p.length > 3 && p[2].equals("giftcards")) {
            ObjectNode found = cart.apply(p[1]);
            ArrayNode cards = found.withArray("giftCards");
            for (int i = cards.size() - 1; i >= 0; i--) {
                if (cards.get(i).path("id").asText().equals(p[3])) {
                    cards.remove(i);
                }
            }
            return billing(found, user.get(), data);
        }
        if (method.equals("PUT") && p[2].equals("addresses")) {
            ObjectNode found = cart.apply(p[1]);
            ObjectNode owner = user.get();
            String id = json.readTree(raw).path("addressId").asText();
            for (JsonNode address : owner == null ? json.createArrayNode() : owner.path("addresses")) {
                if (address.path("id").asText().equals(id)) {
                    found.put("deliveryAddress", id);
                    return billing(found, owner, data);
                }
            }
            throw new StandInBackend.Answer(400, error("No saved address " + id));
        }
        if (method.equals("POST") && p[2].equals("placeorder")) {
            return placeOrder(cart.apply(p[1]), user.get(), baseUrl);
        }
        return null;
    }

    // What is left to pay: the cart's total less its gift cards, each taking up to its balance.
    private double payable(ObjectNode cart) {
        double left = cart.path("totalPrice").asDouble();
        for (JsonNode card : cart.withArray("giftCards")) {
            double used = Math.min(left, card.path("balance").asDouble());
            ((ObjectNode) card).put("amount", used);
            left -= used;
        }
        return left;
    }

    private JsonNode billing(ObjectNode cart, ObjectNode user, JsonNode data) {
        ObjectNode answer = json.createObjectNode();
        ObjectNode summary = answer.putObject("cart");
        summary.put("code", cart.path("code").asText());
        double payable = payable(cart);
        summary.putObject("subTotal").put("value", cart.path("subTotal").asDouble());
        summary.putObject("totalDiscounts").put("value", cart.path("totalDiscounts").asDouble());
        summary.putObject("totalPrice").put("value", payable);
        summary.put("totalUnitCount", cart.path("totalUnitCount").asInt());
        summary.set("appliedVouchers", cart.withArray("appliedVouchers"));
        summary.set("giftCards", cart.withArray("giftCards"));
        summary.put("loyaltyPoints", cart.path("loyaltyPoints").asDouble());
        summary.set("entries", cart.path("entries"));
        if (user != null) {
            answer.putObject("loyaltyInfo").put("points", user.path("loyalty").path("pointsAvailable").asDouble())
                    .put("valuePerPoint", data.path("loyaltyValuePerPoint").asDouble(1));
            JsonNode address = deliveryAddress(cart, user);
            if (address != null) {
                answer.set("deliveryAddress", address);
            }
        }
        return answer;
    }

    /** The address a cart is delivered to: the one the user picked, else the first saved; null where none is saved. */
    static JsonNode deliveryAddress(JsonNode cart, JsonNode user) {
        JsonNode address = user.path("addresses").path(0);
        for (JsonNode saved : user.path("addresses")) {
            address = saved.path("id").asText().equals(cart.path("deliveryAddress").asText()) ? saved : address;
        }
        if (address.isMissingNode()) {
            return null;
        }
        return JsonNodeFactory.instance.objectNode().put("id", address.path("id").asText())
                .put("displayName", user.path("firstName").asText() + " " + user.path("lastName").asText())
                .put("formattedAddress", address.path("line1").asText() + ", " + address.path("city").asText())
                .put("defaultAddress", true);
    }

    private JsonNode applyGiftCard(ObjectNode cart, JsonNode request, JsonNode data) {
        String number = request.path("cardNumber").asText();
        for (JsonNode user : data.path("users")) {
            for (JsonNode card : user.path("giftCards")) {
                if (card.path("number").asText().equals(number) && card.path("pin").asText().equals(request.path("pin").asText())) {
                    ArrayNode cards = cart.withArray("giftCards");
                    for (JsonNode applied : cards) {
                        if (applied.path("id").asText().equals(number)) {
                            throw new StandInBackend.Answer(400, error("This gift card is already applied."));
                        }
                    }
                    cards.addObject().put("id", number).put("number", number).put("balance", card.path("balance").asDouble());
                    return billing(cart, null, data);
                }
            }
        }
        throw new StandInBackend.Answer(400, error("No gift card with this number and PIN"));
    }

    // The order to pay: its code, the amount left after gift cards and the gateway that takes it, with
    // PayU's card form (hidden fields posted to the gateway, which returns to the payment response URL).
    private JsonNode placeOrder(ObjectNode cart, ObjectNode user, String baseUrl) {
        if (cart.path("entries").isEmpty()) {
            throw new StandInBackend.Answer(400, error("Your basket is empty."));
        }
        double payable = payable(cart);
        ObjectNode order = json.createObjectNode().put("orderId", cart.path("code").asText())
                .put("code", cart.path("code").asText()).put("totalPriceValue", String.valueOf(payable))
                .put("totalPrice", payable).put("paymentUrl", baseUrl + "payments/gateway")
                .put("otpRequired", false).put("paymentProvider", "PayU");
        if (user != null) {
            order.put("email", user.path("uid").asText()).put("firstName", user.path("firstName").asText())
                    .put("lastName", user.path("lastName").asText()).put("phoneNumber", user.path("mobile").asText(null));
        }
        String back = baseUrl + "en/payments/processPaymentResponse?cart=" + cart.path("code").asText();
        StringBuilder form = new StringBuilder("<form name=\"redirect\" action=\"" + baseUrl + "payments/gateway\" method=\"post\">");
        String[] fields = {"key", "stand-in", "txnid", cart.path("code").asText(), "amount",
                String.format(Locale.ROOT, "%.2f", payable), "pg", "CC", "firstname", order.path("firstName").asText(),
                "email", order.path("email").asText(), "surl", back, "furl", back};
        for (int i = 0; i < fields.length; i += 2) {
            form.append("<input type=\"hidden\" name=\"").append(fields[i]).append("\" value=\"").append(fields[i + 1]).append("\">");
        }
        return order.put("htmlData", form.append("</form>").toString());
    }

    private ObjectNode error(String message) {
        ObjectNode error = json.createObjectNode().put("status", "error").put("message", message);
        error.putArray("errors").addObject().put("message", message).put("type", "BillingError");
        return error;
    }
}

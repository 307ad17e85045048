// Part of the stand-in backend (see StandInBackend): an order's details, and cancelling, returning
// and exchanging its items. The details are computed from the stored order (its entries with the
// catalogue's names and prices, the user's address and card, one consignment whose progress follows
// the order's status, what may still be cancelled or returned, the reason codes). A cancel or return
// marks the entries' quantities on the stored order; a refund goes back the way the order was paid:
// the share paid with loyalty points to the points, the rest to the card (to My Credit for cash on
// delivery). An exchange reserves a unit of the new size. Reasons and an extra account with orders
// for these flows come from orderdetail-data.json.
package com.galnoto.dorrotro.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.function.Supplier;

final class OrderDetailRoutes {

    private static final Map<String, String> PROGRESS = Map.of("CREATED", "Placed", "SHIPPED", "Shipped",
            "DELIVERED", "Delivered", "ON_VALIDATION", "Delivered", "REFUNDED", "Delivered");
    private static final Map<String, String> DISPLAY = Map.of("CREATED", "Order placed", "SHIPPED", "Shipped",
            "DELIVERED", "Delivered", "CANCELLED", "Cancelled", "ON_VALIDATION", "Pending Confirmation", "REFUNDED", "Refunded");

    private final ObjectMapper json;
    private final ObjectNode data;
    private final JsonNode extra;
    /** The product pages of product-details.json, for each item's size guide. */
    private final JsonNode productPages;

    /** Loads the reasons and adds the extra account to the backend's users. */
    OrderDetailRoutes(ObjectMapper json, ObjectNode data) throws IOException {
        this.json = json;
        this.data = data;
        try (InputStream in = OrderDetailRoutes.class.getResourceAsStream("orderdetail-data.json")) {
            extra = json.readTree(in);
        }
        try (InputStream in = OrderDetailRoutes.class.getResourceAsStream("product-details.json")) {
            productPages = json.readTree(in).path("details");
        }
        for (JsonNode user : extra.path("users")) {
            ((ArrayNode) data.path("users")).add(user.deepCopy());
        }
    }

    /** The answer for users/current/orders/{code}/(details|refund|cancel|return|exchange), or null. */
    JsonNode answer(String method, String[] p, byte[] raw, Supplier<ObjectNode> user) throws IOException {
        if (p.length != 5 || !p[0].equals("users") || !p[2].equals("orders")) {
            return null;
        }
        String action = method + " " + p[4];
        switch (action) {
            case "GET details":
                return details(user.get(), order(user.get(), p[3]));
            case "POST refund":
                return refund(user.get(), order(user.get(), p[3]), json.readTree(raw), true, false);
            case "POST cancel":
                return change(user.get(), order(user.get(), p[3]), json.readTree(raw), false);
            case "POST return":
                return change(user.get(), order(user.get(), p[3]), json.readTree(raw), true);
            case "POST exchange":
                return exchange(user.get(), order(user.get(), p[3]), json.readTree(raw));
            default:
                return null;
        }
    }

    private ObjectNode order(ObjectNode user, String code) {
        for (JsonNode order : user.path("orders")) {
            if (order.path("code").asText().equals(code)) {
                return (ObjectNode) order;
            }
        }
        throw new IllegalArgumentException("Unknown order " + code);
    }

    private JsonNode product(String code) {
        for (JsonNode product : data.path("products")) {
            if (product.path("code").asText().equals(code)) {
                return product;
            }
        }
        throw new IllegalArgumentException("Unknown product " + code);
    }

    private ObjectNode price(double value) {
        String currency = "AED";
        return json.createObjectNode().put("value", value).put("currencyIso", currency)
                .put("formattedValue", String.format(Locale.US, "%.2f", value));
    }

    private static int left(JsonNode entry) {
        return entry.path("quantity").asInt() - entry.path("cancelled").asInt() - entry.path("returned").asInt();
    }

    private static boolean cancellable(JsonNode order) {
        return order.path("status").asText().equals("CREATED");
    }

    private static boolean returnable(JsonNode order, JsonNode entry) {
        return order.path("status").asText().equals("DELIVERED") && order.path("returnWindowOpen").asBoolean(true)
                && left(entry) > 0;
    }

    private ObjectNode entry(JsonNode order, JsonNode stored, int number) {
        JsonNode product = product(stored.path("product").asText());
        int quantity = left(stored);
        ObjectNode entry = json.createObjectNode().put("entryNumber", number).put("quantity", stored.path("quantity").asInt())
                .put("returnEligible", returnable(order, stored)).put("isReturnWindowOpen", order.path("returnWindowOpen").asBoolean(true));
        ObjectNode p = entry.putObject("product").put("code", product.path("code").asText())
                .put("name", product.path("name").asText() + " (" + stored.path("size").asText() + ")");
        p.set("concept", product.path("concept"));
        entry.put("sizeGuideCode", productPages.path(product.path("code").asText()).path("sizeGuideId").asText(""));
        // the ordered size, with the sizes in stock it may be exchanged for
        ObjectNode ordered = p.putArray("variants").addObject().put("size", stored.path("size").asText());
        ArrayNode others = ordered.putArray("variants");
        product.path("sizes").fields().forEachRemaining(size -> {
            if (size.getValue().asInt() > 0 && !size.getKey().equals(stored.path("size").asText())) {
                others.addObject().put("size", size.getKey());
            }
        });
        p.put("unavailable", quantity == 0);
        entry.set("totalPrice", price(product.path("price").asDouble() * stored.path("quantity").asInt()));
        String status = stored.path("cancelled").asInt() > 0 && quantity == 0 ? "CANCELLED"
                : stored.path("returned").asInt() > 0 ? "RETURN_REQUESTED"
                : stored.has("exchangedTo") ? "EXCHANGE_REQUESTED" : order.path("status").asText();
        entry.putObject("status").put("code", status);
        return entry;
    }

    private ObjectNode reasons(String kind) {
        ObjectNode codes = json.createObjectNode();
        ArrayNode list = codes.putArray("reasonCodes");
        Iterator<Map.Entry<String, JsonNode>> fields = extra.path(kind).fields();
        while (fields.hasNext()) {
            Map.Entry<String, JsonNode> reason = fields.next();
            list.addObject().put("code", reason.getKey()).put("value", reason.getValue().asText());
        }
        return codes;
    }

    private JsonNode details(ObjectNode user, ObjectNode order) {
        String status = order.path("status").asText();
        ObjectNode answer = json.createObjectNode().put("code", order.path("code").asText())
                .put("guid", order.path("code").asText()).put("status", status)
                .put("statusDisplay", DISPLAY.getOrDefault(status, status))
                .put("progressStatus", PROGRESS.getOrDefault(status, status))
                .put("created", order.path("created").asText(""));
        ArrayNode entries = answer.putArray("entries");
        double subTotal = 0;
        boolean anyCancellable = false;
        boolean anyReturnable = false;
        for (int i = 0; i < order.path("entries").size(); i++) {
            JsonNode stored = order.path("entries").get(i);
            ObjectNode entry = entry(order, stored, i);
            entries.add(entry);
            subTotal += entry.path("totalPrice").path("value").asDouble();
            anyCancellable |= cancellable(order) && left(stored) > 0;
            anyReturnable |= returnable(order, stored);
        }
        answer.set("subTotal", price(subTotal));
        answer.set("deliveryCost", price(Math.max(0, order.path("total").asDouble() - subTotal)));
        answer.set("totalPrice", price(order.path("total").asDouble()));
        answer.put("cancelEligible", anyCancellable).put("returnsEligible", anyReturnable);
        ObjectNode consignment = answer.putArray("consignments").addObject().put("code", order.path("code").asText() + "-1")
                .put("status", status).put("statusDisplay", DISPLAY.getOrDefault(status, status))
                .put("progressStatus", PROGRESS.getOrDefault(status, status));
        if (order.has("trackingID")) {
            consignment.put("trackingID", order.path("trackingID").asText()).put("trackingURL", order.path("trackingURL").asText());
        }
        ArrayNode consigned = consignment.putArray("entries");
        for (JsonNode entry : entries) {
            consigned.addObject().put("quantity", entry.path("quantity").asInt())
                    .put("shippedQuantity", status.equals("CREATED") ? 0 : entry.path("quantity").asInt()).set("orderEntry", entry);
        }
        JsonNode address = user.path("addresses").path(0);
        if (!address.isMissingNode()) {
            answer.putObject("deliveryAddress").put("firstName", user.path("firstName").asText())
                    .put("lastName", user.path("lastName").asText()).put("addressType", "Home")
                    .put("formattedAddress", address.path("line1").asText() + ", " + address.path("city").asText())
                    .put("phone", address.path("phone").asText(""));
        }
        JsonNode payment = order.path("payment");
        boolean cod = payment.path("mode").asText("card").equals("cod");
        answer.put("isCod", cod).put("paymentType", cod ? "COD" : "CARD");
        answer.putObject("paymentMode").put("code", cod ? "cod" : "card").put("name", cod ? "Cash on delivery" : "Card");
        for (JsonNode card : user.path("cards")) {
            if (card.path("id").asText().equals(payment.path("card").asText())) {
                ObjectNode info = answer.putObject("paymentInfo").put("cardNumber", "************" + card.path("last4").asText())
                        .put("accountHolderName", user.path("firstName").asText() + " " + user.path("lastName").asText());
                info.putObject("cardType").put("code", card.path("brand").asText()).put("name", card.path("brand").asText());
            }
        }
        int redeemed = payment.path("loyaltyPoints").asInt();
        answer.put("loyaltyRedeemedPoints", redeemed)
                .put("totalLoyaltyPoints", (int) Math.floor(order.path("total").asDouble()))
                .put("loyaltyCardNumber", user.path("loyalty").path("cardNumber").asText(""));
        answer.set("cancelReasonCodes", reasons("cancelReasons"));
        answer.set("reasonCodes", reasons("returnReasons"));
        answer.set("exchangeReasonCodes", reasons("exchangeReasons"));
        answer.put("regionDeliveryEstimate", extra.path("exchangeDeliveryDays").asText());
        return answer;
    }

    /**
     * The refund of the listed entries (returnCancelDataList: entryNumber, qty, reason): each unit at
     * its price; the order's share paid with loyalty points goes back to the points.
     */
    private ObjectNode refund(ObjectNode user, ObjectNode order, JsonNode request, boolean returns, boolean apply) {
        JsonNode list = request.path("returnCancelDataList");
        if (!list.isArray() || list.isEmpty()) {
            throw new IllegalArgumentException("No item selected");
        }
        String reasonKind = returns ? "returnReasons" : "cancelReasons";
        double amount = 0;
        for (JsonNode item : list) {
            JsonNode stored = order.path("entries").path(item.path("entryNumber").asInt(-1));
            int quantity = item.path("qty").asInt(1);
            if (stored.isMissingNode() || quantity < 1 || quantity > left(stored)) {
                throw new IllegalArgumentException("Item " + item.path("entryNumber").asText() + " cannot be changed");
            }
            if (returns ? !returnable(order, stored) : !cancellable(order)) {
                throw new IllegalArgumentException("Order " + order.path("code").asText() + " cannot be "
                        + (returns ? "returned" : "cancelled"));
            }
            if (apply && !extra.path(reasonKind).has(item.path("reason").asText())) {
                throw new IllegalArgumentException("Unknown reason " + item.path("reason").asText());
            }
            amount += product(stored.path("product").asText()).path("price").asDouble() * quantity;
        }
        double total = order.path("total").asDouble();
        double paidWithPoints = order.path("payment").path("loyaltyPoints").asDouble() * data.path("loyaltyValuePerPoint").asDouble();
        double toPoints = total > 0 ? Math.round(amount * paidWithPoints / total * 100) / 100.0 : 0;
        double rest = amount - toPoints;
        boolean cod = order.path("payment").path("mode").asText("card").equals("cod");
        ObjectNode answer = json.createObjectNode().put("orderNumber", order.path("code").asText())
                .put("returns", returns).put("success", true);
        answer.set("totalAmount", price(amount));
        ObjectNode refundData = answer.putObject("refundData");
        refundData.set("totalRefundAmount", price(amount));
        if (toPoints > 0) {
            refundData.set("totalLoyaltyReversalAmount", price(toPoints));
        }
        if (cod) {
            refundData.set("myCreditAmount", price(rest));
        } else if (rest > 0) {
            refundData.set("pgRefundAmount", price(rest));
            refundData.put("pgRefundMode", "card");
        }
        if (apply) {
            ArrayNode changed = answer.putArray("entryList");
            for (JsonNode item : list) {
                ObjectNode stored = (ObjectNode) order.path("entries").path(item.path("entryNumber").asInt());
                String field = returns ? "returned" : "cancelled";
                stored.put(field, stored.path(field).asInt() + item.path("qty").asInt(1));
                stored.put(returns ? "returnReason" : "cancelReason", item.path("reason").asText());
                changed.add(entry(order, stored, item.path("entryNumber").asInt()));
            }
            boolean allCancelled = true;
            for (JsonNode stored : order.path("entries")) {
                allCancelled &= stored.path("cancelled").asInt() == stored.path("quantity").asInt();
            }
            if (allCancelled) {
                order.put("status", "CANCELLED");
            }
            if (returns) {
                order.put("refund", order.path("refund").asDouble() + amount);
            }
            if (toPoints > 0) {
                ObjectNode loyalty = (ObjectNode) user.path("loyalty");
                loyalty.put("pointsAvailable", loyalty.path("pointsAvailable").asInt()
                        + (int) Math.round(toPoints / data.path("loyaltyValuePerPoint").asDouble()));
            }
        }
        return answer;
    }

    private JsonNode change(ObjectNode user, ObjectNode order, JsonNode request, boolean returns) {
        return refund(user, order, request, returns, true);
    }

    /** Exchanges one unit of an entry (entryNumber) for another size (size) with a reason; the new size must be in stock. */
    private JsonNode exchange(ObjectNode user, ObjectNode order, JsonNode request) {
        ObjectNode stored = (ObjectNode) order.path("entries").path(request.path("entryNumber").asInt(-1));
        if (stored.isMissingNode() || !returnable(order, stored)) {
            throw new IllegalArgumentException("This item cannot be exchanged");
        }
        if (!extra.path("exchangeReasons").has(request.path("reason").asText())) {
            throw new IllegalArgumentException("Unknown reason " + request.path("reason").asText());
        }
        String size = request.path("size").asText();
        ObjectNode sizes = (ObjectNode) product(stored.path("product").asText()).path("sizes");
        if (size.equals(stored.path("size").asText()) || sizes.path(size).asInt() < 1) {
            throw new IllegalArgumentException("Size " + size + " is not available");
        }
        sizes.put(size, sizes.path(size).asInt() - 1);
        stored.put("exchangedTo", size);
        ObjectNode answer = (ObjectNode) details(user, order);
        ObjectNode entry = entry(order, stored, request.path("entryNumber").asInt());
        ((ObjectNode) entry.path("product")).putArray("variants").addObject().put("size", size);
        answer.putArray("entryList").add(entry);
        return answer;
    }
}

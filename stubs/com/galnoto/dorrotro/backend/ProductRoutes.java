// Stands in for the server's product page endpoints (part of the stand-in backend, see StandInBackend):
// a product's details (from the catalogue of backend-data.json with its page data from
// product-details.json: colour, images, badges, offers, specification, reviews; the cart promotion
// of its category), delivery to a pin code or a city, its size guide's page, reviews, and the
// recommendations shown beside a product. A size's code is the product's code and the size
// ("P100_S"), as the cart takes them apart.
package com.galnoto.dorrotro.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.Iterator;
import java.util.Map;

final class ProductRoutes {

    private final ObjectMapper json = new ObjectMapper();
    private final JsonNode catalogue;
    private final JsonNode promotions;
    private final ObjectNode pages;

    ProductRoutes(JsonNode catalogue, JsonNode promotions) throws IOException {
        this.catalogue = catalogue;
        this.promotions = promotions;
        try (InputStream in = ProductRoutes.class.getResourceAsStream("product-details.json")) {
            pages = (ObjectNode) json.readTree(in);
        }
    }

    /** Answers GET products/{code}, products/{code}/delivery, .../sizeguide, .../recommendations and POST products/{code}/reviews. */
    JsonNode route(String method, String[] p, Map<String, String> q, byte[] raw, ObjectNode user) throws IOException {
        JsonNode product = product(p.length > 1 ? p[1] : "");
        String what = method + " " + (p.length > 2 ? p[2] : "");
        switch (what) {
            case "GET ":
                return details(product);
            case "GET delivery":
                return delivery(product, q.get("pincode"), q.get("city"));
            case "GET sizeguide": {
                JsonNode url = pages.path("sizeGuides").path(String.valueOf(q.get("id")));
                if (url.isMissingNode() || !String.valueOf(q.get("id")).equals(pages.path("details").path(product.path("code").asText()).path("sizeGuideId").asText())) {
                    throw new StandInBackend.Answer(404, error("No size guide " + q.get("id") + " for " + product.path("code").asText()));
                }
                return json.createObjectNode().put("url", url.asText());
            }
            case "GET recommendations":
                return recommendations(product, String.valueOf(q.get("type")));
            case "POST reviews":
                return review(product, json.readTree(raw), user);
            default:
                throw new StandInBackend.Answer(404, error("No endpoint " + method + " /" + String.join("/", p)));
        }
    }

    private JsonNode product(String code) {
        String base = code.contains("_") ? code.substring(0, code.indexOf('_')) : code;
        for (JsonNode product : catalogue) {
            if (product.path("code").asText().equals(base)) {
                return product;
            }
        }
        throw new StandInBackend.Answer(404, error("Unknown product " + code));
    }

    private ObjectNode details(JsonNode product) {
        String code = product.path("code").asText();
        ObjectNode answer = product.deepCopy();
        answer.remove("sizes");
        answer.setAll((ObjectNode) pages.path("details").path(code).deepCopy());
        JsonNode sameDay = answer.remove("sameDay");
        if (sameDay != null) {
            answer.set("sameDayDelivery", sameDayDelivery(sameDay));
        }
        ArrayNode sizes = answer.putArray("variants");
        int stock = 0;
        Iterator<Map.Entry<String, JsonNode>> it = product.path("sizes").fields();
        while (it.hasNext()) {
            Map.Entry<String, JsonNode> size = it.next();
            sizes.addObject().put("code", code + "_" + size.getKey()).put("name", size.getKey())
                    .put("stock", size.getValue().asInt());
            stock += size.getValue().asInt();
        }
        answer.put("stock", stock).put("inStock", stock > 0);
        for (JsonNode promotion : promotions) {
            if (promotion.path("category").equals(product.path("category"))) {
                answer.putObject("potentialPromotion").put("code", promotion.path("code").asText())
                        .put("title", promotion.path("code").asText()).put("description", promotion.path("description").asText())
                        .put("percentageDiscount", promotion.path("percent").asInt());
            }
        }
        JsonNode reviews = pages.path("reviews").path(code);
        double sum = 0;
        for (JsonNode review : reviews) {
            sum += review.path("rating").asDouble();
        }
        answer.putObject("reviewSummary").put("count", reviews.size())
                .put("averageRating", reviews.size() == 0 ? 0 : sum / reviews.size());
        return answer;
    }

    // Same-day delivery while today's cut-off is ahead, else next-day delivery up to tomorrow's
    // cut-off, with the seconds left to order for it.
    private ObjectNode sameDayDelivery(JsonNode sameDay) {
        LocalDateTime now = LocalDateTime.now();
        LocalDateTime cutOff = LocalDate.now().atTime(LocalTime.parse(sameDay.path("cutOff").asText()));
        boolean today = now.isBefore(cutOff);
        if (!today) {
            cutOff = cutOff.plusDays(1);
        }
        return json.createObjectNode().put("isSddToday", today)
                .put("message", sameDay.path(today ? "todayMessage" : "tomorrowMessage").asText())
                .put("remainingSeconds", Duration.between(now, cutOff).getSeconds())
                .put("infoHtml", sameDay.path("infoHtml").asText());
    }

    // A pin code is served where the data names it (with its days); a city where the product's own
    // cities name it, else where the shop delivers.
    private ObjectNode delivery(JsonNode product, String pincode, String city) {
        ObjectNode answer = json.createObjectNode().put("product", product.path("code").asText());
        if (pincode != null) {
            JsonNode days = pages.path("pincodes").path(pincode);
            answer.put("pincode", pincode).put("serviceable", !days.isMissingNode());
            if (!days.isMissingNode()) {
                answer.put("deliveryDays", days.asInt());
            }
            return answer;
        }
        if (city == null) {
            throw new StandInBackend.Answer(400, error("A pincode or a city is needed"));
        }
        JsonNode cities = product.has("cities") ? product.path("cities") : pages.path("deliveryCities");
        boolean served = false;
        for (JsonNode name : cities) {
            served |= name.asText().equalsIgnoreCase(city);
        }
        return answer.put("city", city).put("serviceable", served);
    }

    // "ctc" (complete the collection): the other products of its concept; "youMayLike": of its category;
    // any other type ("customerAlsoViewed", "recentlyViewed"): the rest of the catalogue.
    private ObjectNode recommendations(JsonNode product, String type) {
        ObjectNode answer = json.createObjectNode().put("type", type);
        ArrayNode products = answer.putArray("products");
        for (JsonNode other : catalogue) {
            if (other.path("code").equals(product.path("code"))) {
                continue;
            }
            boolean fits = type.equals("ctc") ? other.path("concept").path("code").equals(product.path("concept").path("code"))
                    : !type.equals("youMayLike") || other.path("category").equals(product.path("category"));
            if (fits) {
                products.add(details(other));
            }
        }
        return answer;
    }

    private ObjectNode review(JsonNode product, JsonNode request, ObjectNode user) {
        if (user == null) {
            throw new StandInBackend.Answer(401, error("Sign in to write a review"));
        }
        int rating = request.path("rating").asInt();
        if (rating < 1 || rating > 5 || request.path("text").asText().trim().isEmpty()
                || request.path("title").asText().trim().isEmpty()) {
            throw new StandInBackend.Answer(400, error("A review needs 1 to 5 stars, a title and a text"));
        }
        ObjectNode review = ((ArrayNode) pages.with("reviews").withArray(product.path("code").asText())).addObject()
                .put("rating", rating).put("title", request.path("title").asText())
                .put("text", request.path("text").asText()).put("author", user.path("firstName").asText());
        return review;
    }

    private ObjectNode error(String message) {
        ObjectNode answer = json.createObjectNode().put("status", "error").put("message", message);
        answer.putArray("errors").addObject().put("message", message);
        return answer;
    }
}

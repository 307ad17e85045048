// Stands in for the app's server: a small HTTP backend on this machine (JDK com.sun.net.httpserver)
// that answers the endpoints GeocodeApi and the network thread call, on the data of backend-data.json
// (catalogue, stores, users with their orders, app config and version), keeping carts, orders and
// tokens in memory. Tests and the start run it in-process on 127.0.0.1.
package com.galnoto.dorrotro.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class StandInBackend {

    private static StandInBackend shared;

    private final ObjectMapper json = new ObjectMapper();
    private final ObjectNode data;
    private final Map<String, ObjectNode> carts = new ConcurrentHashMap<>();        // by guid or code
    private final Map<String, String> accessTokens = new ConcurrentHashMap<>();     // token -> uid
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();    // token -> uid
    private final Map<String, Integer> pageViews = new ConcurrentHashMap<>();       // product -> views
    private final AtomicInteger counter = new AtomicInteger(2000);
    private final java.util.List<JsonNode> feedbacks = new java.util.concurrent.CopyOnWriteArrayList<>();
    private HttpServer server;
    private final ClickCollectRoutes clickCollect;
    private final OrderDetailRoutes orderDetail;
    private final AccountSectionRoutes accountSections;
    private ProductRoutes products;
    private final CheckoutRoutes checkout = new CheckoutRoutes(json);

    private StandInBackend() throws IOException {
        try (InputStream in = StandInBackend.class.getResourceAsStream("backend-data.json")) {
            data = (ObjectNode) json.readTree(in);
        }
        clickCollect = new ClickCollectRoutes(json, data.path("stores"));
        orderDetail = new OrderDetailRoutes(json, data);
        accountSections = new AccountSectionRoutes(json, data);
    }

    /** Starts a backend on a free port of 127.0.0.1. */
    public static StandInBackend start() throws IOException {
        StandInBackend backend = new StandInBackend();
        backend.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        backend.server.createContext("/", backend::handle);
        backend.server.start();
        return backend;
    }

    /** The one backend of this JVM, started on first use. */
    public static synchronized StandInBackend shared() throws IOException {
        if (shared == null) {
            shared = start();
        }
        return shared;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Sets the app version that the version check offers (the store's newest release). */
    public void releaseVersion(String version) {
        ((ObjectNode) data.path("app")).put("version", version);
    }

    static final class Answer extends RuntimeException {
        final int code;
        final JsonNode body;

        Answer(int code, JsonNode body) {
            super(null, null, false, false);
            this.code = code;
            this.body = body;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        int code;
        JsonNode body;
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            if (CmsRoutes.serve(exchange, path)) {
                return;
            }
            if (path.equals("country")) {
                // plain text: the country of the network the request comes from
                byte[] out = country(exchange.getRemoteAddress().getAddress().getHostAddress()).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "text/plain");
                exchange.sendResponseHeaders(200, out.length);
                try (OutputStream stream = exchange.getResponseBody()) {
                    stream.write(out);
                }
                return;
            }
            Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
            byte[] raw = exchange.getRequestBody().readAllBytes();
            body = route(exchange.getRequestMethod(), path.split("/"), query, raw,
                    exchange.getRequestHeaders().getFirst("Authorization"));
            code = "POST".equals(exchange.getRequestMethod()) && path.equals("carts") ? 201 : 200;
        } catch (Answer answer) {
            code = answer.code;
            body = answer.body;
        } catch (RuntimeException e) {
            code = 400;
            body = error("Bad request: " + e.getMessage());
        }
        byte[] out = json.writeValueAsBytes(body);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.getResponseHeaders().set("X-Trace-Id", UUID.randomUUID().toString());
        exchange.sendResponseHeaders(code, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private JsonNode route(String method, String[] p, Map<String, String> q, byte[] raw, String auth) throws IOException {
        JsonNode delivery = DeliveryRoutes.route(method, p, q, raw, id -> cart(id, auth), carts.values());
        if (delivery != null) {
            return delivery;
        }
        JsonNode billing = new BillingRoutes(json).answer(method, p, raw, id -> totals(cart(id, auth)), () -> optionalUser(auth), data, baseUrl());
        if (billing != null) {
            return billing;
        }
        if (p.length == 3 && p[0].equals("users") && p[2].equals("addresses")) {
            return AddressRoutes.route(method, user(auth), json.readTree(raw));
        }
        JsonNode collect = clickCollect.answer(method, p, q, raw, id -> cart(id, auth), () -> optionalUser(auth));
        if (collect != null) {
            return collect;
        }
        JsonNode detail = orderDetail.answer(method, p, raw, () -> user(auth));
        detail = detail != null ? detail : accountSections.answer(method, p, () -> user(auth));
        if (detail != null) {
            return detail;
        }
        JsonNode catalogue = CatalogueRoutes.route(data, method, p, q);
        if (catalogue != null) {
            return catalogue;
        }
        if (p[0].equals("products")) {
            products = products == null ? new ProductRoutes(data.path("products"), data.path("promotions")) : products;
            return products.route(method, p, q, raw, optionalUser(auth));
        }
        if (p.length == 1 && p[0].equals("offers") && method.equals("GET")) {
            return OffersRoutes.offers(q.get("country"));
        }
        JsonNode signUp = LoyaltySignUpRoutes.route(method, p, raw, data, () -> user(auth));
        if (signUp != null) {
            return signUp;
        }
        JsonNode furniture = FurnitureRoutes.route(method, p, raw, () -> user(auth));
        if (furniture != null) {
            return furniture;
        }
        JsonNode checkoutAnswer = checkout.route(method, p, q, raw);
        if (checkoutAnswer != null) {
            return checkoutAnswer;
        }
        if (p.length > 2 && p[0].equals("users") && p[2].equals("loyalty")) {
            return loyalty(method, p, raw, user(auth));
        }
        if (p.length > 3 && p[0].equals("users") && p[2].equals("mobile") && method.equals("POST")) {
            return mobileVerification(p[3], raw, user(auth));
        }
        if (p.length == 2 && p[0].equals("users") && p[1].equals("current") && method.equals("PATCH")) {
            return updateAccount(user(auth), json.readTree(raw));
        }
        if (p.length == 3 && p[0].equals("users") && p[2].equals("password") && method.equals("POST")) {
            return changePassword(user(auth), json.readTree(raw));
        }
        String route = method + " " + p[0] + (p.length > 1 && !p[0].equals("carts") && !p[0].equals("orders") && !p[0].equals("pages") ? "/" + p[1] : "");
        switch (route) {
            case "GET appinfo/version":
                if (!"android".equals(q.get("platform"))) {
                    throw new Answer(400, error("Unknown platform"));
                }
                return wrap(data.get("app"), null);
            case "GET config": {
                JsonNode config = data.path("config").get(String.valueOf(q.get("country")));
                if (config == null) {
                    throw new Answer(404, error("No config for country " + q.get("country")));
                }
                config = CmsRoutes.addTo(((ObjectNode) config.deepCopy()).put("backendCountryUrl", baseUrl() + "country"), baseUrl());
                ObjectNode extra = json.createObjectNode().put("country", q.get("country"))
                        .put("lang", q.getOrDefault("lang", "en")).put("appVersion", data.path("app").path("version").asText());
                return wrap(config, extra);
            }
            case "POST auth/token":
                return token(form(new String(raw, StandardCharsets.UTF_8)));
            case "POST carts":
                if (p.length > 2 && p[2].equals("vouchers")) {
                    return applyVoucher(cart(p[1], auth), json.readTree(raw).path("code").asText());
                }
                if (p.length > 2 && p[2].equals("loyalty")) {
                    return redeemPoints(cart(p[1], auth), user(auth), json.readTree(raw).path("points").asDouble());
                }
                return p.length == 1 ? createCart(optionalUser(auth)) : addEntry(cart(p[1], auth), json.readTree(raw));
            case "GET carts":
                return p.length > 2 && p[2].equals("promotions") ? promotions(cart(p[1], auth)) : cart(p[1], auth);
            case "PATCH carts":
                return setQuantity(cart(p[1], auth), entry(cart(p[1], auth), p), json.readTree(raw).path("quantity").asInt());
            case "DELETE carts": {
                if (p.length > 3 && p[2].equals("entries")) {
                    return setQuantity(cart(p[1], auth), entry(cart(p[1], auth), p), 0);
                }
                if (p.length > 3 && p[2].equals("vouchers")) {
                    ObjectNode cart = cart(p[1], auth);
                    ArrayNode vouchers = cart.withArray("appliedVouchers");
                    for (int i = vouchers.size() - 1; i >= 0; i--) {
                        if (vouchers.get(i).asText().equalsIgnoreCase(p[3])) {
                            vouchers.remove(i);
                        }
                    }
                    return totals(cart);
                }
                ObjectNode cart = cart(p[1], auth);
                carts.remove(cart.path("guid").asText());
                carts.remove(cart.path("code").asText());
                return json.createObjectNode().put("deleted", cart.path("code").asText());
            }
            case "GET users/current":
                if (p.length > 2 && p[2].equals("referral")) {
                    return referral(user(auth), String.valueOf(q.get("code")));
                }
                if (p.length > 2 && p[2].equals("communication")) {
                    return communication(user(auth), q);
                }
                if (p.length > 2 && p[2].equals("cards")) {
                    return savedCards(user(auth));
                }
                if (p.length == 3 && p[2].equals("orders")) {
                    return orderHistory((ArrayNode) user(auth).path("orders"), q);
                }
                if (p.length == 2) {
                    return account(user(auth));
                }
                return p.length == 3 && p[2].equals("favourites") ? favourites(user(auth), q) : currentUser(p, user(auth));
            case "POST users/current": {
                if (p.length > 2 && p[2].equals("cards")) {
                    return p.length > 4 && p[4].equals("default") ? setDefaultCard(user(auth), p[3])
                            : addCard(user(auth), json.readTree(raw));
                }
                if (p.length > 3 && p[2].equals("communication")) {
                    return changeCommunication(user(auth), p[3], raw);
                }
                ObjectNode user = user(auth);
                if (p.length > 4 && p[2].equals("orders") && p[4].equals("claim")) {
                    return claimCredit(user, p[3]);
                }
                String code = product(json.readTree(raw).path("product").asText()).path("code").asText();
                ArrayNode favourites = user.withArray("favourites");
                boolean known = false;
                for (JsonNode f : favourites) {
                    known |= f.asText().equals(code);
                }
                if (!known) {
                    favourites.add(code);
                }
                return currentUser(new String[]{"users", "current", "favourites"}, user);
            }
            case "POST payments/response":
                return payment(json.readTree(raw).path("url").asText(), auth);
            case "POST orders":
                return orderData(p, raw, auth);
            case "POST tracking/purchase":
                return trackPurchase(json.readTree(raw));
            case "POST tracking/pageview":
                return pageView(json.readTree(raw));
            case "GET pages":
                return page(p.length > 1 ? p[1] : "home", Integer.parseInt(q.getOrDefault("index", "0")));
            case "GET geocode/reverse":
                return reverseGeocode(q);
            case "POST users":
                return createUser(json.readTree(raw));
            case "DELETE users/current":
                if (p.length > 2 && p[2].equals("favourites")) {
                    return removeFavourites(user(auth), p.length > 3 ? p[3] : null);
                }
                if (p.length > 3 && p[2].equals("cards")) {
                    return deleteCard(user(auth), p[3]);
                }
                throw new Answer(404, error("No endpoint " + method + " /" + String.join("/", p)));
            case "POST giftcards/balance":
                return giftCardBalance(json.readTree(raw));
            case "GET notifications":
                return notifications(String.valueOf(q.get("country")));
            case "GET stores":
                return stores(q.get("country"));
            case "POST feedback":
                return feedback(json.readTree(raw));
            case "GET search/suggestions":
                return searchSuggestions(q.getOrDefault("q", ""), q.getOrDefault("lang", "en"));
            case "GET search/popular":
                return popularSearches();
            case "GET referrals/discounts":
                return referralDiscounts();
            case "POST users/forgottenpasswordtokens":
                return passwordResetToken(json.readTree(raw).path("userId").asText(""));
            default:
                throw new Answer(404, error("No endpoint " + method + " /" + String.join("/", p)));
        }
    }

    // ---- tokens and users

    private JsonNode token(Map<String, String> form) {
        String uid;
        if ("password".equals(form.get("grant_type"))) {
            JsonNode user = findUser(form.get("username"));
            if (user == null || !user.path("password").asText().equals(form.get("password"))) {
                throw new Answer(401, error("Bad credentials"));
            }
            uid = user.path("uid").asText();
        } else if ("refresh_token".equals(form.get("grant_type"))) {
            uid = refreshTokens.remove(String.valueOf(form.get("refresh_token")));
            if (uid == null) {
                throw new Answer(401, error("Invalid refresh token"));
            }
        } else {
            throw new Answer(400, error("Unsupported grant_type"));
        }
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(access, uid);
        refreshTokens.put(refresh, uid);
        return json.createObjectNode().put("access_token", access).put("refresh_token", refresh)
                .put("token_type", "bearer").put("expires_in", 3600);
    }

    private JsonNode findUser(String uid) {
        for (JsonNode user : data.path("users")) {
            if (user.path("uid").asText().equalsIgnoreCase(String.valueOf(uid))) {
                return user;
            }
        }
        return null;
    }

    private ObjectNode optionalUser(String auth) {
        return auth == null ? null : user(auth);
    }

    private ObjectNode user(String auth) {
        String uid = auth == null ? null : accessTokens.get(auth.replaceFirst("^Bearer ", ""));
        if (uid == null) {
            throw new Answer(401, error("invalid_token"));
        }
        return (ObjectNode) findUser(uid);
    }

    private JsonNode currentUser(String[] p, ObjectNode user) {
        String what = p.length > 2 ? p[2] : "";
        ArrayNode orders = (ArrayNode) user.path("orders");
        if (what.equals("favourites")) {
            ObjectNode answer = json.createObjectNode();
            ArrayNode products = answer.putArray("products");
            for (JsonNode code : user.path("favourites")) {
                products.add(product(code.asText()));
            }
            return answer;
        }
        if (what.equals("segments")) {
            ArrayNode banners = json.createArrayNode();
            for (JsonNode segment : user.path("segments")) {
                ObjectNode banner = banners.addObject().put("componentId", "segment-" + segment.asText())
                        .put("urlLink", "/c/" + segment.asText().toLowerCase());
                banner.putArray("medias").addObject().put("url", "/media/" + segment.asText().toLowerCase() + ".jpg");
            }
            ObjectNode model = json.createObjectNode().put("componentId", "segmentBanner").put("type", "SegmentBannerAPI")
                    .put("layoutType", "carousel").put("title", "For you, " + user.path("firstName").asText());
            model.putArray("trendingBannerList").addObject().put("type", "segment").set("trendingBanners", banners);
            return model;
        }
        if (what.equals("orders") && p.length > 3 && p[3].equals("live")) {
            for (int i = orders.size() - 1; i >= 0; i--) {
                if (!orders.get(i).path("status").asText().equals("DELIVERED")) {
                    return orders.get(i);
                }
            }
            throw new Answer(404, error("No live order"));
        }
        if (what.equals("orders") && p.length > 4 && p[3].equals("store") && p[4].equals("exists")) {
            boolean exists = false;
            for (JsonNode order : orders) {
                exists |= order.path("channel").asText().equals("STORE");
            }
            return json.createObjectNode().put("success", exists);
        }
        if (what.equals("orders") && p.length > 3) {
            return order(user, p[3]);
        }
        throw new Answer(404, error("Unknown resource"));
    }

    // ---- home pages: "home" has a tab per category and the components of backend-data's homePage;
    // a category's page adds a row per product of it. Pages hold pageSize components each.

    private JsonNode page(String code, int index) {
        ArrayNode components = json.createArrayNode();
        data.path("homePage").forEach(components::add);
        boolean found = code.equals("home");
        for (JsonNode category : data.path("categories")) {
            found |= category.path("code").asText().equals(code);
            for (JsonNode product : data.path("products")) {
                if (product.path("category").equals(category.path("code")) && category.path("code").asText().equals(code)) {
                    components.addObject().put("key", product.path("code").asText()).put("title_en", product.path("name").asText())
                            .put("link", "/p/" + product.path("code").asText());
                }
            }
        }
        if (!found) {
            throw new Answer(404, error("No page " + code));
        }
        int size = data.path("pageSize").asInt(4);
        ObjectNode page = json.createObjectNode().put("page", code).put("index", index)
                .put("hasMore", (index + 1) * size < components.size());
        ArrayNode list = page.putArray("components");
        for (int i = index * size; i < Math.min(components.size(), (index + 1) * size); i++) {
            list.add(components.get(i));
        }
        ArrayNode tabs = page.putArray("departments");
        for (JsonNode category : data.path("categories")) {
            tabs.addObject().put("code", category.path("code").asText()).put("title_en", category.path("name").asText())
                    .put("title_ar", category.path("name_ar").asText());
        }
        return page;
    }

    // ---- carts and orders

    private JsonNode createCart(ObjectNode user) {
        ObjectNode cart = json.createObjectNode().put("code", "C" + counter.incrementAndGet())
                .put("guid", UUID.randomUUID().toString()).put("type", user == null ? "ANONYMOUS" : "USER");
        cart.putArray("entries");
        if (user != null) {
            cart.put("user", user.path("uid").asText());
            carts.values().removeIf(c -> c.path("user").asText().equals(user.path("uid").asText()));
        }
        carts.put(cart.path("guid").asText(), cart);
        carts.put(cart.path("code").asText(), cart);
        return totals(cart);
    }

    private ObjectNode cart(String id, String auth) {
        if (id.equals("current")) {
            String uid = user(auth).path("uid").asText();
            for (ObjectNode cart : carts.values()) {
                if (cart.path("user").asText().equals(uid)) {
                    return cart;
                }
            }
        } else if (carts.containsKey(id)) {
            return carts.get(id);
        }
        throw new Answer(404, error("Cart not found."));
    }

    private JsonNode addEntry(ObjectNode cart, JsonNode request) {
        JsonNode product = product(request.path("product").asText());
        String size = request.path("size").asText();
        if (size.isEmpty() && product.path("sizes").size() == 1) {
            size = product.path("sizes").fieldNames().next();
        }
        int quantity = Math.max(1, request.path("quantity").asInt(1));
        int inCart = 0;
        ObjectNode entry = null;
        for (JsonNode e : cart.path("entries")) {
            if (e.path("product").path("code").equals(product.path("code")) && e.path("size").asText().equals(size)) {
                entry = (ObjectNode) e;
                inCart = e.path("quantity").asInt();
            }
        }
        if (!product.path("sizes").has(size)) {
            throw new Answer(400, error("Unknown size " + size));
        }
        if (product.path("sizes").path(size).asInt() < inCart + quantity) {
            throw new Answer(400, error("Only " + product.path("sizes").path(size).asInt() + " left in size " + size));
        }
        if (entry == null) {
            entry = ((ArrayNode) cart.path("entries")).addObject().put("size", size);
            entry.set("product", product);
        }
        entry.put("quantity", inCart + quantity);
        return totals(cart);
    }

    private JsonNode product(String code) {
        for (JsonNode product : data.path("products")) {
            if (product.path("code").asText().equals(code)) {
                return product;
            }
        }
        throw new Answer(404, error("Unknown product " + code));
    }

    // An entry's product carries its stock: the units of its size left beyond those in the cart
    // (below 0 where the cart holds more than there are). Applied vouchers take their promotion's
    // percent off the items of its category while the cart still qualifies. A member's cart carries
    // the member's points balance (loyaltyInfo).
    private ObjectNode totals(ObjectNode cart) {
        int units = 0;
        double total = 0;
        int number = 0;
        for (JsonNode e : cart.path("entries")) {
            ObjectNode entry = (ObjectNode) e;
            int quantity = e.path("quantity").asInt();
            ObjectNode product = e.path("product").deepCopy();
            int left = product.path("sizes").path(e.path("size").asText()).asInt() - quantity;
            product.putObject("stock").put("stockLevel", left)
                    .put("stockMessage", left < 0 ? "Out of stock" : left == 0 ? "Last ones in your basket" : "In stock");
            entry.set("product", product);
            entry.put("entryNumber", number++);
            entry.putObject("totalPrice").put("value", quantity * product.path("price").asDouble());
            units += quantity;
            total += quantity * product.path("price").asDouble();
        }
        double discount = 0;
        for (JsonNode code : cart.withArray("appliedVouchers")) {
            JsonNode promotion = promotion(code.asText());
            if (qualifies(cart, promotion)) {
                for (JsonNode e : cart.path("entries")) {
                    if (e.path("product").path("category").equals(promotion.path("category"))) {
                        discount += e.path("totalPrice").path("value").asDouble() * promotion.path("percent").asDouble() / 100;
                    }
                }
            }
        }
        double points = Math.min(cart.path("loyaltyPoints").asDouble(), (total - discount) / data.path("loyaltyValuePerPoint").asDouble(1));
        cart.put("loyaltyPoints", points);
        discount += points * data.path("loyaltyValuePerPoint").asDouble(1);
        JsonNode member = findUser(cart.path("user").asText(null));
        if (member != null && member.has("loyalty")) {
            cart.putObject("loyaltyInfo").put("totalAvailablePoints", member.path("loyalty").path("pointsAvailable").asDouble())
                    .put("valuePerPoint", data.path("loyaltyValuePerPoint").asDouble(1));
        }
        return cart.put("totalUnitCount", units).put("subTotal", total).put("totalDiscounts", discount)
                .put("totalPrice", total - discount).put("freeShippingThreshold", data.path("freeShippingThreshold").asDouble());
    }

    private ObjectNode entry(ObjectNode cart, String[] p) {
        if (p.length < 4 || !p[2].equals("entries")) {
            throw new Answer(404, error("No endpoint /" + String.join("/", p)));
        }
        int number = Integer.parseInt(p[3]);
        if (number < 0 || number >= cart.path("entries").size()) {
            throw new Answer(404, error("No entry " + number + " in the cart."));
        }
        return (ObjectNode) cart.path("entries").get(number);
    }

    private JsonNode setQuantity(ObjectNode cart, ObjectNode entry, int quantity) {
        if (quantity <= 0) {
            ArrayNode entries = (ArrayNode) cart.path("entries");
            entries.remove(entry.path("entryNumber").asInt());
            return totals(cart);
        }
        int stock = entry.path("product").path("sizes").path(entry.path("size").asText()).asInt();
        if (quantity > stock) {
            throw new Answer(400, error("Only " + stock + " left in size " + entry.path("size").asText()));
        }
        entry.put("quantity", quantity);
        return totals(cart);
    }

    private JsonNode promotion(String code) {
        for (JsonNode promotion : data.path("promotions")) {
            if (promotion.path("code").asText().equalsIgnoreCase(code)) {
                return promotion;
            }
        }
        return null;
    }

    private boolean qualifies(ObjectNode cart, JsonNode promotion) {
        if (promotion == null) {
            return false;
        }
        int quantity = 0;
        for (JsonNode e : cart.path("entries")) {
            if (e.path("product").path("category").equals(promotion.path("category"))) {
                quantity += e.path("quantity").asInt();
            }
        }
        return quantity >= promotion.path("minQuantity").asInt();
    }

    // Loyalty points pay for part of the cart at loyaltyValuePerPoint each, up to the points the
    // user has and the cart's value after its vouchers.
    private JsonNode redeemPoints(ObjectNode cart, ObjectNode user, double points) {
        double available = user.path("loyalty").path("pointsAvailable").asDouble();
        if (points < 0 || points > available) {
            throw new Answer(400, error("You have " + (int) available + " points to use."));
        }
        cart.put("loyaltyPoints", points);
        return totals(cart);
    }

    private JsonNode applyVoucher(ObjectNode cart, String code) {
        JsonNode promotion = promotion(code);
        if (promotion == null) {
            throw new Answer(400, error("The code " + code + " is not valid."));
        }
        if (!qualifies(cart, promotion)) {
            throw new Answer(400, error("Your basket does not qualify for " + promotion.path("code").asText() + "."));
        }
        ArrayNode vouchers = cart.withArray("appliedVouchers");
        for (JsonNode v : vouchers) {
            if (v.asText().equals(promotion.path("code").asText())) {
                return totals(cart);
            }
        }
        vouchers.add(promotion.path("code").asText());
        return totals(cart);
    }

    private JsonNode promotions(ObjectNode cart) {
        ObjectNode answer = json.createObjectNode();
        ArrayNode list = answer.putArray("promotions");
        for (JsonNode promotion : data.path("promotions")) {
            ArrayNode items = json.createArrayNode();
            int quantity = 0;
            for (JsonNode e : cart.path("entries")) {
                if (e.path("product").path("category").equals(promotion.path("category"))) {
                    items.add(e.path("product").path("code").asText());
                    quantity += e.path("quantity").asInt();
                }
            }
            if (quantity >= promotion.path("minQuantity").asInt()) {
                ObjectNode found = list.addObject().put("code", promotion.path("code").asText())
                        .put("description", promotion.path("description").asText());
                found.putObject("details").set("items", items);
            }
        }
        return answer;
    }

    private JsonNode payment(String url, String auth) {
        Map<String, String> params = form(url.contains("?") ? url.substring(url.indexOf('?') + 1) : "");
        ObjectNode cart = cart(params.getOrDefault("cart", "current"), auth);
        ObjectNode answer = json.createObjectNode();
        ObjectNode validation = answer.putObject("cartValidationResponse");
        if (!"success".equalsIgnoreCase(params.get("status")) || cart.path("entries").isEmpty()) {
            validation.putObject("authorizationResult").put("paymentStatus", "FAILED");
            validation.putArray("globalErrors").addObject().put("statusCode",
                    cart.path("entries").isEmpty() ? "cart_empty" : "payment_declined").put("message", params.get("message"));
            return answer;
        }
        for (JsonNode e : cart.path("entries")) {
            ObjectNode sizes = (ObjectNode) e.path("product").path("sizes");
            sizes.put(e.path("size").asText(), sizes.path(e.path("size").asText()).asInt() - e.path("quantity").asInt());
        }
        ObjectNode order = json.createObjectNode().put("code", "O" + counter.incrementAndGet())
                .put("status", "CREATED").put("channel", "ONLINE").put("total", cart.path("totalPrice").asDouble());
        ArrayNode entries = order.putArray("entries");
        for (JsonNode e : cart.path("entries")) {
            entries.addObject().put("product", e.path("product").path("code").asText())
                    .put("size", e.path("size").asText()).put("quantity", e.path("quantity").asInt())
                    .set("totalPrice", e.path("totalPrice"));
        }
        if (cart.has("user")) {
            JsonNode owner = findUser(cart.path("user").asText());
            order.set("deliveryAddress", BillingRoutes.deliveryAddress(cart, owner));
            ((ArrayNode) owner.path("orders")).add(order);
        }
        carts.remove(cart.path("guid").asText());
        carts.remove(cart.path("code").asText());
        validation.putObject("authorizationResult").put("paymentStatus", "SUCCESS");
        answer.set("order", order);
        answer.set("cart", cart);
        return answer;
    }

    private JsonNode orderData(String[] p, byte[] raw, String auth) throws IOException {
        for (JsonNode order : user(auth).path("orders")) {
            if (p.length > 2 && order.path("code").asText().equals(p[1])) {
                ((ObjectNode) order).set(p[2], json.readTree(raw));
                return order;
            }
        }
        throw new Answer(404, error("Unknown order"));
    }

    // ---- tracking and geocoding

    private JsonNode trackPurchase(JsonNode request) {
        int units = 0;
        for (JsonNode e : request.path("entries")) {
            units += e.path("quantity").asInt(1);
        }
        return json.createObjectNode().put("orderCode", request.path("orderCode").asText()).put("trackedUnits", units);
    }

    private JsonNode pageView(JsonNode request) {
        for (JsonNode id : request.path("productIds")) {
            pageViews.merge(id.asText(), 1, Integer::sum);
        }
        ObjectNode answer = json.createObjectNode();
        ObjectNode response = answer.putObject("data").putArray("responses").addObject()
                .put("requestId", request.path("pageType").asText() + "-" + counter.incrementAndGet());
        response.putArray("actions").addObject().put("actionId", request.path("productIds").size());
        answer.putObject("meta").put("code", 200);
        return answer;
    }

    private JsonNode reverseGeocode(Map<String, String> q) {
        ObjectNode answer = json.createObjectNode();
        if (q.getOrDefault("key", "").isEmpty()) {
            return answer.put("status", "REQUEST_DENIED").put("error_message", "No API key");
        }
        double lat = Double.parseDouble(q.get("lat"));
        double lng = Double.parseDouble(q.get("lng"));
        JsonNode nearest = null;
        double best = Double.MAX_VALUE;
        for (JsonNode store : data.path("stores")) {
            double d = Math.hypot(store.path("lat").asDouble() - lat, store.path("lng").asDouble() - lng);
            if (d < best) {
                best = d;
                nearest = store;
            }
        }
        answer.put("status", "OK").putArray("results").addObject()
                .put("formatted_address", nearest.path("address").asText()).put("place_id", nearest.path("code").asText());
        return answer;
    }

    // ---- helpers

    /** The country code of the first network in the data whose address prefix the address starts with. */
    private String country(String address) {
        for (JsonNode network : data.path("networks")) {
            if (address.startsWith(network.path("prefix").asText())) {
                return network.path("country").asText();
            }
        }
        throw new Answer(404, error("No country for " + address));
    }

    private ObjectNode wrap(JsonNode payload, JsonNode extra) {
        ObjectNode answer = json.createObjectNode().put("status", "success");
        answer.set("data", payload);
        answer.set("extraData", extra == null ? json.createObjectNode() : extra);
        return answer;
    }

    private ObjectNode error(String message) {
        ObjectNode answer = json.createObjectNode().put("status", "error").put("message", message);
        answer.putArray("errors").addObject().put("message", message);
        return answer;
    }

    private static Map<String, String> form(String text) {
        Map<String, String> values = new LinkedHashMap<>();
        if (text != null) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    values.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return values;
    }

    // ---- sign-up: a new account (e-mail as its uid) with no orders, favourites or segments yet;
    // the app then asks for its token with the password grant.

    private synchronized JsonNode createUser(JsonNode body) {
        String email = body.path("email").asText("").trim();
        String password = body.path("password").asText("");
        String firstName = body.path("firstName").asText("").trim();
        String lastName = body.path("lastName").asText("").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Answer(400, error("Invalid email"));
        }
        if (password.length() < 6) {
            throw new Answer(400, error("Password must be at least 6 characters"));
        }
        if (firstName.isEmpty() || lastName.isEmpty()) {
            throw new Answer(400, error("First and last name are required"));
        }
        if (findUser(email) != null) {
            throw new Answer(409, error("An account already exists for " + email));
        }
        ObjectNode user = ((ArrayNode) data.path("users")).addObject().put("uid", email.toLowerCase())
                .put("password", password).put("firstName", firstName).put("lastName", lastName);
        user.putArray("segments");
        user.putArray("addresses");
        user.putArray("cards");
        user.putArray("favourites");
        user.putArray("orders");
        user.putArray("giftCards");
        return json.createObjectNode().put("uid", user.path("uid").asText())
                .put("firstName", firstName).put("lastName", lastName);
    }

    /** One of the user's orders by its code, each entry with its product's name. */
    private JsonNode order(JsonNode user, String code) {
        for (JsonNode order : user.path("orders")) {
            if (order.path("code").asText().equals(code)) {
                ObjectNode copy = order.deepCopy();
                for (JsonNode entry : copy.path("entries")) {
                    ((ObjectNode) entry).put("name", product(entry.path("product").asText()).path("name").asText());
                }
                return copy;
            }
        }
        throw new Answer(404, error("Unknown order"));
    }

    // ---- order history: the user's orders of a channel (ONLINE or STORE), newest first, in pages of
    // orderPageSize, optionally of one status group. A returned order's refund waits ON_VALIDATION
    // ("Pending Confirmation") until the user claims it; the claim adds it to the user's My Credit.

    private static final Map<String, String> STATUS_MESSAGES = Map.of("CREATED", "Order placed", "SHIPPED", "Shipped",
            "DELIVERED", "Delivered", "CANCELLED", "Cancelled", "ON_VALIDATION", "Pending Confirmation", "REFUNDED", "Refunded");
    private static final Map<String, java.util.List<String>> STATUS_GROUPS = Map.of(
            "open", java.util.List.of("CREATED", "SHIPPED", "ON_VALIDATION"),
            "completed", java.util.List.of("DELIVERED", "REFUNDED"),
            "cancelled", java.util.List.of("CANCELLED"));

    private JsonNode orderHistory(ArrayNode orders, Map<String, String> q) {
        String channel = q.getOrDefault("channel", "ONLINE");
        String group = q.getOrDefault("status", "");
        if (!group.isEmpty() && !STATUS_GROUPS.containsKey(group)) {
            throw new Answer(400, error("Unknown status filter " + group));
        }
        java.util.List<JsonNode> found = new java.util.ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonNode order = orders.get(i);
            if (order.path("channel").asText().equals(channel)
                    && (group.isEmpty() || STATUS_GROUPS.get(group).contains(order.path("status").asText()))) {
                found.add(order);
            }
        }
        int size = data.path("orderPageSize").asInt(3);
        int pages = Math.max(1, (found.size() + size - 1) / size);
        int page = Integer.parseInt(q.getOrDefault("page", "1"));
        if (page < 1 || page > pages) {
            throw new Answer(400, error("No page " + page + " of " + pages));
        }
        ObjectNode answer = json.createObjectNode().put("channel", channel).put("status", group);
        ArrayNode list = answer.putArray("orders");
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            list.add(orderSummary(found.get(i)));
        }
        answer.putObject("pagination").put("currentPage", page).put("pageSize", size)
                .put("totalPages", pages).put("totalResults", found.size());
        return answer;
    }

    private ObjectNode orderSummary(JsonNode order) {
        int items = 0;
        for (JsonNode e : order.path("entries")) {
            items += e.path("quantity").asInt();
        }
        String status = order.path("status").asText();
        ObjectNode summary = json.createObjectNode().put("code", order.path("code").asText()).put("status", status)
                .put("statusMessage", STATUS_MESSAGES.getOrDefault(status, status))
                .put("channel", order.path("channel").asText()).put("total", order.path("total").asDouble())
                .put("totalItems", items);
        if (order.has("refund")) {
            summary.putObject("myCreditDetails").put("amount", String.format(java.util.Locale.US, "%.2f", order.path("refund").asDouble()))
                    .put("eligibleToClaim", status.equals("ON_VALIDATION") && !order.path("creditClaimed").asBoolean())
                    .put("isClaimOnHold", false);
        }
        return summary;
    }

    private JsonNode claimCredit(ObjectNode user, String code) {
        for (JsonNode o : user.path("orders")) {
            if (o.path("code").asText().equals(code)) {
                ObjectNode order = (ObjectNode) o;
                if (!order.has("refund") || order.path("creditClaimed").asBoolean() || !order.path("status").asText().equals("ON_VALIDATION")) {
                    throw new Answer(400, error("Order " + code + " has no credit to claim."));
                }
                order.put("creditClaimed", true).put("status", "REFUNDED");
                user.put("credit", user.path("credit").asDouble() + order.path("refund").asDouble());
                ObjectNode answer = json.createObjectNode().put("credit", user.path("credit").asDouble());
                answer.set("order", orderSummary(order));
                return answer;
            }
        }
        throw new Answer(404, error("Unknown order"));
    }

    // ---- favourites: a page (currentPage from 0, pageSize) of the user's favourite products, in the
    // order they were added, with the pagination; without pageSize all of them. Removing takes one product
    // (by code) or, without a code, all of them; the answer is the first page left.

    private JsonNode favourites(ObjectNode user, Map<String, String> q) {
        ArrayNode codes = user.withArray("favourites");
        int pageSize = Integer.parseInt(q.getOrDefault("pageSize", String.valueOf(Math.max(1, codes.size()))));
        int currentPage = Integer.parseInt(q.getOrDefault("currentPage", "0"));
        if (pageSize < 1 || currentPage < 0) {
            throw new Answer(400, error("Invalid page"));
        }
        ObjectNode answer = json.createObjectNode();
        ArrayNode products = answer.putArray("products");
        for (int i = currentPage * pageSize; i < Math.min(codes.size(), (currentPage + 1) * pageSize); i++) {
            products.add(product(codes.get(i).asText()));
        }
        answer.putObject("pagination").put("currentPage", currentPage).put("pageSize", pageSize)
                .put("totalResults", codes.size()).put("totalPages", (codes.size() + pageSize - 1) / pageSize);
        return answer;
    }

    private JsonNode removeFavourites(ObjectNode user, String code) {
        ArrayNode codes = user.withArray("favourites");
        if (code == null) {
            codes.removeAll();
        } else {
            int found = -1;
            for (int i = 0; i < codes.size(); i++) {
                if (codes.get(i).asText().equals(code)) {
                    found = i;
                }
            }
            if (found < 0) {
                throw new Answer(404, error("Product " + code + " is not in your favourites."));
            }
            codes.remove(found);
        }
        return favourites(user, new LinkedHashMap<>());
    }

    // ---- saved payment cards: the user's "cards"; the default one is the user's "defaultCard",
    // else the first card.

    private ObjectNode savedCards(ObjectNode user) {
        ObjectNode answer = json.createObjectNode();
        ArrayNode list = answer.putArray("cards");
        for (JsonNode card : user.withArray("cards")) {
            list.add(((ObjectNode) card.deepCopy()).put("defaultCard", card.path("id").asText().equals(defaultCardId(user))));
        }
        return answer;
    }

    /**
     * The balance of the gift card with this number and PIN, among the cards the users hold; an
     * unknown number or a wrong PIN is refused with the reason lmg.giftcard.invalid.input.
     */
    private JsonNode giftCardBalance(JsonNode request) {
        String number = request.path("cardNumber").asText();
        String pin = request.path("pin").asText();
        for (JsonNode user : data.path("users")) {
            for (JsonNode card : user.path("giftCards")) {
                if (card.path("number").asText().equals(number) && card.path("pin").asText().equals(pin)) {
                    return json.createObjectNode().put("cardNumber", number)
                            .put("balance", card.path("balance").asDouble())
                            .put("currency", card.path("currency").asText());
                }
            }
        }
        ObjectNode refused = error("No gift card with this number and PIN");
        ((ObjectNode) refused.path("errors").get(0)).put("reason", "lmg.giftcard.invalid.input");
        throw new Answer(400, refused);
    }

    /** The pushes sent to a country's shoppers, newest first; a country without a notification centre is refused. */
    private JsonNode notifications(String country) {
        JsonNode sent = data.path("notifications").get(country.toLowerCase());
        if (sent == null) {
            throw new Answer(404, error("No notification centre for country " + country));
        }
        java.util.List<JsonNode> list = new java.util.ArrayList<>();
        sent.forEach(list::add);
        list.sort((a, b) -> b.path("sentAt").asText().compareTo(a.path("sentAt").asText()));
        ObjectNode answer = json.createObjectNode();
        answer.putArray("notifications").addAll(list);
        return answer;
    }

    /** The stores, those of one country where a country is asked for. */
    private JsonNode stores(String country) {
        ObjectNode answer = json.createObjectNode();
        ArrayNode list = answer.putArray("stores");
        for (JsonNode store : data.path("stores")) {
            if (country == null || store.path("country").asText().equalsIgnoreCase(country)) {
                list.add(store);
            }
        }
        return answer;
    }

    // ---- search page: suggestions as the shopper types, and the popular searches and products

    private final Map<String, Integer> searchCounts = new ConcurrentHashMap<>();    // query -> searches that found products

    /**
     * The catalogue's products whose name or category name holds every word of the query (case
     * ignored), the categories of those products with their counts, and the suggestions: the matching
     * categories' names first (as category suggestions), then the products' names. A query that finds
     * products counts towards the popular searches.
     */
    private JsonNode searchSuggestions(String query, String lang) {
        String[] words = query.trim().toLowerCase(java.util.Locale.ROOT).split("\\s+");
        ObjectNode answer = json.createObjectNode().put("query", query);
        ArrayNode suggestions = answer.putArray("suggestions");
        ArrayNode categories = answer.putArray("categories");
        ArrayNode products = answer.putArray("products");
        Map<String, Integer> categoryCounts = new LinkedHashMap<>();
        for (JsonNode product : data.path("products")) {
            JsonNode category = categoryOf(product.path("category").asText());
            String text = (product.path("name").asText() + " " + category.path("name").asText() + " "
                    + category.path("name_ar").asText()).toLowerCase(java.util.Locale.ROOT);
            boolean all = !query.trim().isEmpty();
            for (String word : words) {
                all &= text.contains(word);
            }
            if (all) {
                products.addObject().put("code", product.path("code").asText()).put("name", product.path("name").asText())
                        .put("price", product.path("price").asDouble()).put("url", "/p/" + product.path("code").asText());
                categoryCounts.merge(product.path("category").asText(), 1, Integer::sum);
            }
        }
        for (Map.Entry<String, Integer> entry : categoryCounts.entrySet()) {
            JsonNode category = categoryOf(entry.getKey());
            String name = "ar".equals(lang) ? category.path("name_ar").asText() : category.path("name").asText();
            categories.addObject().put("code", entry.getKey()).put("name", name).put("count", entry.getValue());
            suggestions.addObject().put("text", name).put("category", true).put("categoryCode", entry.getKey());
        }
        for (JsonNode product : products) {
            suggestions.addObject().put("text", product.path("name").asText()).put("category", false);
        }
        if (products.size() > 0) {
            searchCounts.merge(query.trim().toLowerCase(java.util.Locale.ROOT), 1, Integer::sum);
        }
        return answer;
    }

    private String defaultCardId(ObjectNode user) {
        ArrayNode cards = user.withArray("cards");
        for (JsonNode card : cards) {
            if (card.path("id").asText().equals(user.path("defaultCard").asText())) {
                return card.path("id").asText();
            }
        }
        return cards.isEmpty() ? "" : cards.get(0).path("id").asText();
    }

    private int cardIndex(ObjectNode user, String id) {
        ArrayNode cards = user.withArray("cards");
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).path("id").asText().equals(id)) {
                return i;
            }
        }
        throw new Answer(404, error("No saved card " + id));
    }

    private JsonNode setDefaultCard(ObjectNode user, String id) {
        cardIndex(user, id);
        user.put("defaultCard", id);
        return savedCards(user);
    }

    private JsonNode deleteCard(ObjectNode user, String id) {
        user.withArray("cards").remove(cardIndex(user, id));
        if (user.path("defaultCard").asText().equals(id)) {
            user.remove("defaultCard");
        }
        return savedCards(user);
    }

    // A new card: a number that passes the Luhn check, an expiry month not yet past; the scheme
    // comes from the number's first digits. The answer is the saved card.
    private JsonNode addCard(ObjectNode user, JsonNode request) {
        String number = request.path("number").asText().replaceAll("[ -]", "");
        if (!number.matches("\\d{12,19}") || !luhn(number)) {
            throw new Answer(400, error("The card number is not valid."));
        }
        int month = request.path("expiryMonth").asInt();
        int year = request.path("expiryYear").asInt();
        java.time.YearMonth now = java.time.YearMonth.now();
        if (month < 1 || month > 12 || java.time.YearMonth.of(year, month).isBefore(now)) {
            throw new Answer(400, error("The card has expired."));
        }
        String brand = number.startsWith("4") ? "VISA"
                : number.matches("(5[1-5]|2[2-7]).*") ? "MASTERCARD"
                : number.matches("3[47].*") ? "AMEX" : "CARD";
        ObjectNode card = user.withArray("cards").addObject().put("id", "K" + counter.incrementAndGet())
                .put("brand", brand).put("last4", number.substring(number.length() - 4));
        return card.deepCopy().put("defaultCard", card.path("id").asText().equals(defaultCardId(user)));
    }

    private static boolean luhn(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    // ---- communication: the brands (concepts) a user hears from (communication.subscriptions, by
    // the concept's subscriptionColumnName) and the products the user waits for back in stock
    // (communication.inStockNotifications: id, product, size), each with whether its size is in
    // stock now. The catalogue's products belong to catalogueConcept.

    private JsonNode communication(ObjectNode user, Map<String, String> q) {
        ObjectNode communication = user.with("communication");
        ObjectNode answer = json.createObjectNode();
        ObjectNode subscriptionData = answer.putObject("subscriptionData")
                .put("language", q.getOrDefault("lang", "en"));
        ArrayNode concepts = subscriptionData.putArray("lmgConceptSubscriptionData");
        for (JsonNode concept : data.path("concepts")) {
            boolean selected = false;
            for (JsonNode column : communication.path("subscriptions")) {
                selected |= column.asText().equals(concept.path("subscriptionColumnName").asText());
            }
            concepts.addObject().put("isSelected", selected).set("lmgConceptData", concept);
        }
        JsonNode catalogueConcept = concept(data.path("catalogueConcept").asText());
        ArrayNode products = answer.putArray("inStockProducts");
        for (JsonNode notification : communication.path("inStockNotifications")) {
            JsonNode product = product(notification.path("product").asText());
            String size = notification.path("size").asText();
            ObjectNode productData = json.createObjectNode().put("code", product.path("code").asText())
                    .put("name", product.path("name").asText());
            productData.putArray("images").addObject().put("url", "/media/" + product.path("code").asText().toLowerCase() + ".jpg");
            productData.putArray("variants").addObject().put("size", size);
            productData.set("concept", catalogueConcept);
            products.addObject().put("inStockNotificationId", notification.path("id").asText())
                    .put("status", product.path("sizes").path(size).asInt() > 0).set("productData", productData);
        }
        return answer;
    }

    private JsonNode changeCommunication(ObjectNode user, String action, byte[] raw) throws IOException {
        ObjectNode communication = user.with("communication");
        if (action.equals("unsubscribeInStockNotification")) {
            String id = form(new String(raw, StandardCharsets.UTF_8)).get("inStockNotificationId");
            ArrayNode notifications = communication.withArray("inStockNotifications");
            for (int i = 0; i < notifications.size(); i++) {
                if (notifications.get(i).path("id").asText().equals(id)) {
                    notifications.remove(i);
                    return json.createObjectNode().put("status", true);
                }
            }
            throw new Answer(404, error("No back in stock notification " + id));
        }
        if (action.equals("updateSubscriptions")) {
            JsonNode changes = json.readTree(raw).path("communications");
            for (JsonNode change : changes) {
                String column = change.path("subscriptionColumnName").asText();
                boolean known = false;
                for (JsonNode concept : data.path("concepts")) {
                    known |= concept.path("subscriptionColumnName").asText().equals(column);
                }
                if (!known) {
                    throw new Answer(400, error("Unknown subscription " + column));
                }
            }
            ArrayNode subscriptions = communication.withArray("subscriptions");
            for (JsonNode change : changes) {
                String column = change.path("subscriptionColumnName").asText();
                for (int i = subscriptions.size() - 1; i >= 0; i--) {
                    if (subscriptions.get(i).asText().equals(column)) {
                        subscriptions.remove(i);
                    }
                }
                if (change.path("isSelected").asBoolean()) {
                    subscriptions.add(column);
                }
            }
            return json.createObjectNode().put("communications", !changes.isEmpty());
        }
        throw new Answer(404, error("No endpoint communication/" + action));
    }

    private JsonNode concept(String code) {
        for (JsonNode concept : data.path("concepts")) {
            if (concept.path("code").asText().equals(code)) {
                return concept;
            }
        }
        throw new Answer(404, error("Unknown concept " + code));
    }

    // ---- loyalty (Shukran / Landmark Rewards): a user is LINKED while it has a loyalty card; an
    // unlinked user links an account of loyaltyAccounts found by mobile or card number, proving it
    // with a code sent to the account's mobile (SMS) or e-mail (EMAIL), or creates one (CREATE).
    // The pending link of each user is kept here until it is claimed, created or reset.

    private final Map<String, ObjectNode> loyaltyLinks = new ConcurrentHashMap<>();   // uid -> pending link

    /** The code last sent to the user for its pending link (what the SMS or e-mail would carry). */
    public String loyaltyCode(String uid) {
        ObjectNode link = loyaltyLinks.get(uid);
        return link == null ? null : link.path("otp").asText(null);
    }

    private JsonNode loyalty(String method, String[] p, byte[] raw, ObjectNode user) throws IOException {
        String uid = user.path("uid").asText();
        String route = method + " " + (p.length > 3 ? p[3] : "") + (p.length > 4 ? "/" + p[4] : "");
        JsonNode request = raw.length == 0 ? json.createObjectNode() : json.readTree(raw);
        ObjectNode link = loyaltyLinks.get(uid);
        switch (route) {
            case "GET ":
                return loyaltyDetails(user, link);
            case "POST link": {
                notLinked(user);
                boolean byMobile = request.path("mode").asText().equals("MOBILE");
                ObjectNode account = loyaltyAccount(byMobile ? "mobileNumber" : "cardNumber", request.path("value").asText());
                if (account == null) {
                    throw new Answer(400, error("loyalty.data.not.found"));
                }
                if (account.hasNonNull("linkedTo") && !account.path("linkedTo").asText().equals(uid)) {
                    throw new Answer(400, error("loyalty.mobile.number.already.used"));
                }
                ObjectNode answer = json.createObjectNode().put("active", account.path("status").asText().equals("ACTIVE"))
                        .put("mobileNumber", account.path("mobileNumber").asText()).put("emailID", account.path("emailID").asText())
                        .put("verifiedUser", user.hasNonNull("mobile")).put("message", "");
                if (!account.path("status").asText().equals("ACTIVE")) {
                    return answer.put("memberLinkingStatus", account.path("status").asText()).put("loyaltyVerificationMode", "");
                }
                link = pendingLink(uid, account.path("cardNumber").asText(), account.path("mobileNumber").asText(), byMobile ? "SMS" : "EMAIL");
                return answer.put("memberLinkingStatus", link.path("status").asText()).put("loyaltyVerificationMode", link.path("mode").asText());
            }
            case "POST mobile": {
                notLinked(user);
                String mobile = request.path("mobileNumber").asText();
                ObjectNode account = loyaltyAccount("mobileNumber", mobile);
                if (account != null && account.hasNonNull("linkedTo") && !account.path("linkedTo").asText().equals(uid)) {
                    throw new Answer(400, error("loyalty.link.mobile.number.present.with.ecom"));
                }
                link = pendingLink(uid, account == null ? "" : account.path("cardNumber").asText(), mobile, account == null ? "CREATE" : "SMS");
                return json.createObjectNode().put("mobileNumber", mobile).put("loyaltyVerificationMode", link.path("mode").asText())
                        .put("memberLinkingStatus", link.path("status").asText()).put("pointsAvailable", 0).put("message", "");
            }
            case "POST otp": {
                ObjectNode pending = pending(link);
                if (pending.path("sent").asInt() >= 3) {
                    throw new Answer(403, error("loyalty.otp.request.limit.exceeded"));
                }
                pending.put("sent", pending.path("sent").asInt() + 1)
                        .put("otp", String.format("%06d", new java.util.Random().nextInt(1_000_000)));
                ObjectNode account = loyaltyAccount("cardNumber", pending.path("cardNumber").asText());
                return json.createObjectNode().put("loyaltyVerificationMode", pending.path("mode").asText())
                        .put("memberLinkingStatus", pending.path("status").asText()).put("mobileNumber", pending.path("mobileNumber").asText())
                        .put("emailID", account == null ? user.path("uid").asText() : account.path("emailID").asText());
            }
            case "POST otp/verify": {
                ObjectNode pending = pending(link);
                if (!pending.hasNonNull("otp") || !pending.path("otp").asText().equals(request.path("otp").asText())) {
                    pending.put("attempts", pending.path("attempts").asInt() + 1);
                    if (pending.path("attempts").asInt() >= 3) {
                        pending.put("status", "LOCKED_CARD_VERIFICATION");
                        throw new Answer(403, error("loyalty.otp.request.limit.exceeded"));
                    }
                    throw new Answer(400, error("The code you entered is not valid."));
                }
                pending.remove("otp");
                pending.put("status", "VERIFICATION_COMPLETED");
                ObjectNode account = loyaltyAccount("cardNumber", pending.path("cardNumber").asText());
                return json.createObjectNode().put("accountEnquiryStatus", account == null ? "NO_ACCOUNT" : "UNLINKED_ACCOUNT")
                        .put("cardNumber", pending.path("cardNumber").asText())
                        .put("displayName", account == null ? "" : account.path("displayName").asText())
                        .put("memberLinkingStatus", "VERIFICATION_COMPLETED").put("mobileNumber", pending.path("mobileNumber").asText())
                        .put("tierStatus", account == null ? "" : account.path("tierStatus").asText())
                        .put("loyaltyLinkingMode", pending.path("mode").asText()).put("message", "");
            }
            case "POST claim": {
                notLinked(user);
                ObjectNode account = link != null && link.path("status").asText().equals("VERIFICATION_COMPLETED")
                        ? loyaltyAccount("cardNumber", link.path("cardNumber").asText()) : ownAccount(user);
                if (account == null || account.hasNonNull("linkedTo")) {
                    throw new Answer(400, error("loyalty.operation.not.permitted"));
                }
                linkCard(user, account);
                return json.createObjectNode().put("active", true).put("loyaltyVerificationMode", "")
                        .put("memberLinkingStatus", "LINKED").put("verifiedUser", true).put("message", "loyalty.sso.link.success.mobile.update.ecomm");
            }
            case "POST create": {
                notLinked(user);
                String mobile = link != null ? link.path("mobileNumber").asText() : user.path("mobile").asText("");
                if (mobile.isEmpty() || (link != null && !link.path("status").asText().equals("VERIFICATION_COMPLETED"))) {
                    throw new Answer(400, error("loyalty.operation.not.permitted"));
                }
                ObjectNode account = ((ArrayNode) data.withArray("loyaltyAccounts")).addObject()
                        .put("cardNumber", String.format("6000%012d", counter.incrementAndGet())).put("mobileNumber", mobile)
                        .put("emailID", user.path("uid").asText())
                        .put("displayName", user.path("firstName").asText() + " " + user.path("lastName").asText())
                        .put("tierStatus", "BRONZE").put("pointsAvailable", 0).put("status", "ACTIVE");
                linkCard(user, account);
                return json.createObjectNode().put("mobileNumber", mobile).put("loyaltyVerificationMode", "CREATE")
                        .put("memberLinkingStatus", "LINKED").put("cardNumber", account.path("cardNumber").asText())
                        .put("displayName", account.path("displayName").asText()).put("pointsAvailable", 0)
                        .put("tierStatus", "BRONZE").put("message", "loyalty.sso.create.success.mobile.update.ecomm");
            }
            case "DELETE link":
                notLinked(user);
                loyaltyLinks.remove(uid);
                return json.createObjectNode().put("memberLinkingStatus", "UNLINKED").put("code", "RESET").put("codeRest", "");
            default:
                throw new Answer(404, error("No endpoint " + method + " /" + String.join("/", p)));
        }
    }

    private JsonNode loyaltyDetails(ObjectNode user, ObjectNode link) {
        ObjectNode details = json.createObjectNode().put("emailID", user.path("uid").asText())
                .put("firstName", user.path("firstName").asText()).put("mobileNumber", user.path("mobile").asText(""))
                .put("verifiedUser", user.hasNonNull("mobile")).put("result", true);
        JsonNode card = user.path("loyalty");
        if (card.isObject()) {
            return details.put("memberLinkingStatus", "LINKED").put("active", true).put("okToAccrue", true).put("okToRedeem", true)
                    .put("cardNumber", card.path("cardNumber").asText()).put("tierStatus", card.path("tierStatus").asText())
                    .put("pointsAvailable", card.path("pointsAvailable").asDouble())
                    .put("pointsPending", card.path("pointsPending").asDouble()).put("pointsExpiring", card.path("pointsExpiring").asDouble())
                    .put("displayName", card.path("displayName").asText(user.path("firstName").asText() + " " + user.path("lastName").asText()));
        }
        ObjectNode account = link != null ? loyaltyAccount("cardNumber", link.path("cardNumber").asText()) : ownAccount(user);
        String enquiry = account == null ? "NO_ACCOUNT" : account.hasNonNull("linkedTo") ? "LINKED_ACCOUNT" : "UNLINKED_ACCOUNT";
        details.put("accountEnquiryStatus", enquiry);
        if (account != null) {
            details.put("cardNumber", account.path("cardNumber").asText()).put("displayName", account.path("displayName").asText())
                    .put("tierStatus", account.path("tierStatus").asText());
        }
        if (link != null) {
            return details.put("memberLinkingStatus", link.path("status").asText()).put("mobileNumber", link.path("mobileNumber").asText())
                    .put("loyaltyVerificationMode", link.path("mode").asText()).put("loyaltyLinkingMode", link.path("mode").asText());
        }
        return details.put("memberLinkingStatus", "UNLINKED");
    }

    private void notLinked(ObjectNode user) {
        if (user.path("loyalty").isObject()) {
            throw new Answer(400, error("loyalty.operation.not.permitted"));
        }
    }

    private ObjectNode pending(ObjectNode link) {
        if (link == null || link.path("status").asText().startsWith("LOCKED")) {
            throw new Answer(403, error(link == null ? "loyalty.operation.not.permitted" : "loyalty.otp.request.limit.exceeded"));
        }
        return link;
    }

    private ObjectNode pendingLink(String uid, String cardNumber, String mobile, String mode) {
        ObjectNode link = json.createObjectNode().put("cardNumber", cardNumber).put("mobileNumber", mobile)
                .put("mode", mode).put("status", "VERIFICATION_PENDING");
        loyaltyLinks.put(uid, link);
        return link;
    }

    private ObjectNode loyaltyAccount(String field, String value) {
        for (JsonNode account : data.withArray("loyaltyAccounts")) {
            if (!value.isEmpty() && account.path(field).asText().replace(" ", "").equals(value.replace(" ", ""))) {
                return (ObjectNode) account;
            }
        }
        return null;
    }

    /** The account held under the user's e-mail or mobile, if any. */
    private ObjectNode ownAccount(ObjectNode user) {
        ObjectNode account = loyaltyAccount("emailID", user.path("uid").asText());
        return account != null ? account : loyaltyAccount("mobileNumber", user.path("mobile").asText(""));
    }

    private void linkCard(ObjectNode user, ObjectNode account) {
        account.put("linkedTo", user.path("uid").asText());
        user.putObject("loyalty").put("cardNumber", account.path("cardNumber").asText())
                .put("tierStatus", account.path("tierStatus").asText()).put("pointsAvailable", account.path("pointsAvailable").asDouble())
                .put("displayName", account.path("displayName").asText());
        loyaltyLinks.remove(user.path("uid").asText());
    }

    // ---- the signed-in user's account: name, e-mail, referral code and segments, never the password

    private JsonNode account(ObjectNode user) {
        ObjectNode account = json.createObjectNode().put("uid", user.path("uid").asText())
                .put("firstName", user.path("firstName").asText()).put("lastName", user.path("lastName").asText())
                .put("email", user.path("uid").asText()).put("referralCode", user.path("referralCode").asText(""));
        account.set("segments", user.path("segments").deepCopy());
        return account;
    }

    // ---- referrals: a code is another user's referralCode; it applies to a user with no orders yet

    private JsonNode referral(JsonNode user, String code) {
        boolean known = false;
        for (JsonNode other : data.path("users")) {
            known |= code.equals(other.path("referralCode").asText()) && !other.path("uid").equals(user.path("uid"));
        }
        if (!known) {
            throw new Answer(404, error("Unknown referral code " + code));
        }
        return json.createObjectNode().put("code", code).put("applicable", user.path("orders").size() == 0);
    }

    /**
     * Takes a shopper's feedback and answers its ticket: name, e-mail, message and channel are
     * required, and in-store feedback must name one of the stores.
     */
    private JsonNode feedback(JsonNode form) {
        for (String field : new String[]{"name", "email", "message", "channel"}) {
            if (form.path(field).asText("").trim().isEmpty()) {
                throw new Answer(400, error("Missing " + field));
            }
        }
        if ("In-Store".equals(form.path("channel").asText())) {
            boolean known = false;
            for (JsonNode store : data.path("stores")) {
                known |= store.path("name").asText().equals(form.path("store").asText());
            }
            if (!known) {
                throw new Answer(400, error("Unknown store " + form.path("store").asText()));
            }
        }
        String ticket = "F" + counter.incrementAndGet();
        feedbacks.add(((ObjectNode) form.deepCopy()).put("ticket", ticket));
        return json.createObjectNode().put("status", "success").put("ticket", ticket);
    }

    private JsonNode categoryOf(String code) {
        for (JsonNode category : data.path("categories")) {
            if (category.path("code").asText().equals(code)) {
                return category;
            }
        }
        return json.createObjectNode();
    }

    /** The five queries searched most often (that found products), and the products viewed most (tracking/pageview). */
    private JsonNode popularSearches() {
        ObjectNode answer = json.createObjectNode();
        ArrayNode queries = answer.putArray("queries");
        searchCounts.entrySet().stream()
                .sorted(Map.Entry.<String, Integer>comparingByValue().reversed().thenComparing(Map.Entry.comparingByKey()))
                .limit(5).forEach(entry -> queries.add(entry.getKey()));
        ArrayNode products = answer.putArray("products");
        pageViews.entrySet().stream()
                .sorted(Map.Entry.<String, Integer>comparingByValue().reversed().thenComparing(Map.Entry.comparingByKey()))
                .limit(5).forEach(entry -> {
                    for (JsonNode product : data.path("products")) {
                        if (product.path("code").asText().equals(entry.getKey())) {
                            products.addObject().put("code", entry.getKey()).put("name", product.path("name").asText())
                                    .put("price", product.path("price").asDouble()).put("url", "/p/" + entry.getKey());
                        }
                    }
                });
        return answer;
    }

    /**
     * The referral programme's discount per brand: each brand (concept) that has products in the
     * catalogue and a rate in referralDiscounts, by name, its discount as a whole percentage.
     */
    private JsonNode referralDiscounts() {
        ObjectNode answer = json.createObjectNode();
        ArrayNode brands = answer.putArray("brands");
        Map<String, String> names = new java.util.TreeMap<>();
        Map<String, Integer> rates = new LinkedHashMap<>();
        for (JsonNode product : data.path("products")) {
            JsonNode concept = product.path("concept");
            JsonNode rate = data.path("referralDiscounts").get(concept.path("code").asText());
            if (rate != null) {
                names.put(concept.path("name").asText(), concept.path("code").asText());
                rates.put(concept.path("code").asText(), rate.asInt());
            }
        }
        names.forEach((name, code) -> brands.addObject().put("name", name).put("discount", rates.get(code) + "%"));
        return answer;
    }

    // ---- mobile verification: a 5-digit code is sent to the number the user gives (otp, at most
    // MOBILE_CODE_SENDS times for one number); the right code (verify) makes it the user's mobile,
    // unless another account holds that number: then the user must confirm taking it over (confirm).
    // With loyalUpdate, the user's linked loyalty account takes the number too.

    private static final int MOBILE_CODE_SENDS = 3;
    private final Map<String, ObjectNode> mobileChecks = new ConcurrentHashMap<>();   // uid -> pending number

    /** The code last sent to the user's pending number (what the SMS would carry). */
    public String mobileCode(String uid) {
        ObjectNode check = mobileChecks.get(uid);
        return check == null ? null : check.path("otp").asText(null);
    }

    private JsonNode mobileVerification(String action, byte[] raw, ObjectNode user) throws IOException {
        String uid = user.path("uid").asText();
        JsonNode request = raw.length == 0 ? json.createObjectNode() : json.readTree(raw);
        String mobile = request.path("mobileNumber").asText().replaceAll("[^0-9]", "");
        ObjectNode check = mobileChecks.get(uid);
        boolean samePending = check != null && check.path("mobileNumber").asText().equals(mobile);
        switch (action) {
            case "otp": {
                if (mobile.isEmpty()) {
                    throw new Answer(400, mobileStatus("MOBILE_NUMBER_INVALID"));
                }
                int sends = samePending ? check.path("sends").asInt() : 0;
                if (sends >= MOBILE_CODE_SENDS) {
                    throw new Answer(403, mobileStatus("MOBILE_NUMBER_OTP_LIMIT_EXCEEDED"));
                }
                mobileChecks.put(uid, json.createObjectNode().put("mobileNumber", mobile).put("sends", sends + 1)
                        .put("otp", String.format("%05d", new java.util.Random().nextInt(100_000))));
                return mobileStatus("MOBILE_NUMBER_VERIFY_OTP_SENT").put("resendTimer", "60");
            }
            case "verify": {
                if (!samePending || !check.hasNonNull("otp") || !check.path("otp").asText().equals(request.path("otp").asText())) {
                    throw new Answer(400, mobileStatus("MOBILE_NUMBER_VERIFICATION_FAILED"));
                }
                check.remove("otp");
                check.put("loyalUpdate", request.path("loyalUpdate").asBoolean());
                if (mobileHolder(mobile, uid) != null) {
                    check.put("status", "CONFIRMATION_REQUIRED");
                    return mobileStatus("MOBILE_NUMBER_CONFIRMATION_REQUIRED");
                }
                takeMobile(user, check);
                return mobileStatus("MOBILE_NUMBER_VERIFIED");
            }
            case "confirm": {
                if (!samePending || !check.path("status").asText().equals("CONFIRMATION_REQUIRED")) {
                    throw new Answer(400, mobileStatus("MOBILE_NUMBER_VERIFICATION_FAILED"));
                }
                ObjectNode holder = mobileHolder(mobile, uid);
                if (holder != null) {
                    holder.remove("mobile");
                }
                boolean loyaltyUpdated = takeMobile(user, check);
                return mobileStatus("MOBILE_NUMBER_VERIFIED").put("duplicateMobileUpdate", String.valueOf(loyaltyUpdated));
            }
            default:
                throw new Answer(404, error("No endpoint POST /users/current/mobile/" + action));
        }
    }

    private ObjectNode mobileStatus(String status) {
        return json.createObjectNode().put("status", status).put("message", status);
    }

    /** Another user whose mobile is the number, if any. */
    private ObjectNode mobileHolder(String mobile, String uid) {
        for (JsonNode other : data.withArray("users")) {
            if (!other.path("uid").asText().equals(uid) && other.path("mobile").asText("").replaceAll("[^0-9]", "").equals(mobile)) {
                return (ObjectNode) other;
            }
        }
        return null;
    }

    /** Makes the checked number the user's mobile; true where the user's loyalty account took it too. */
    private boolean takeMobile(ObjectNode user, ObjectNode check) {
        String mobile = check.path("mobileNumber").asText();
        user.put("mobile", mobile);
        mobileChecks.remove(user.path("uid").asText());
        ObjectNode account = user.path("loyalty").isObject()
                ? loyaltyAccount("cardNumber", user.path("loyalty").path("cardNumber").asText()) : null;
        if (!check.path("loyalUpdate").asBoolean() || account == null) {
            return false;
        }
        account.put("mobileNumber", mobile);
        return true;
    }

    // ---- account changes: the name (both parts required) and the password (the current one, and a
    // new one of at least 6 characters, as at sign-up)

    private JsonNode updateAccount(ObjectNode user, JsonNode request) {
        String firstName = request.path("firstName").asText("").trim();
        String lastName = request.path("lastName").asText("").trim();
        if (firstName.isEmpty() || lastName.isEmpty()) {
            throw new Answer(400, error("First and last name are required"));
        }
        user.put("firstName", firstName).put("lastName", lastName);
        return account(user);
    }

    private JsonNode changePassword(ObjectNode user, JsonNode request) {
        if (!user.path("password").asText().equals(request.path("oldPassword").asText())) {
            throw new Answer(400, error("The current password is not correct"));
        }
        String newPassword = request.path("newPassword").asText("");
        if (newPassword.length() < 6) {
            throw new Answer(400, error("Password must be at least 6 characters"));
        }
        user.put("password", newPassword);
        return account(user);
    }

    // ---- password reset: a token (which the reset mail would carry) for a known account's e-mail

    private final Map<String, String> passwordResetTokens = new ConcurrentHashMap<>();  // uid -> reset token

    private JsonNode passwordResetToken(String email) {
        JsonNode user = findUser(email.trim());
        if (user == null) {
            throw new Answer(404, error("No account for " + email));
        }
        String uid = user.path("uid").asText();
        passwordResetTokens.put(uid, UUID.randomUUID().toString());
        return json.createObjectNode().put("userId", uid);
    }
}

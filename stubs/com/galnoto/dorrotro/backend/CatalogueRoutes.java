// Stands in for the server's product listing and shop-in-shop pages. GET pages/<concept> answers a
// store's page of its products; GET products/search answers a category's or a
// search's products from the catalogue of backend-data.json, narrowed by the query's facet values
// and a price range, sorted, one page at a time (page size from catalogue.json), with the facets
// (category, brand, size, price) counted over the products the free text and category find. The
// free text also finds a product by the number under its barcode; a category's answer names its
// page (pageName) and lists its sub-categories, each of which is a category of its own products.
package com.galnoto.dorrotro.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class CatalogueRoutes {

    private static final String[] SORTS = {"relevance", "price-asc", "price-desc", "name-asc"};
    private static final ObjectMapper JSON = new ObjectMapper();
    private static JsonNode settings;

    private CatalogueRoutes() {
    }

    /** The answer of a listing route, or null when the request is none of them. */
    static JsonNode route(ObjectNode data, String method, String[] p, Map<String, String> q) throws IOException {
        if (method.equals("GET") && p.length == 2 && p[0].equals("pages")) {
            for (JsonNode concept : data.path("concepts")) {
                if (concept.path("code").asText().equals(p[1])) {
                    return storePage(data, concept, Integer.parseInt(q.getOrDefault("index", "0")));
                }
            }
        }
        if (!method.equals("GET") || p.length != 2 || !p[0].equals("products") || !p[1].equals("search")) {
            return null;
        }
        return search(data, q);
    }

    /** A shop-in-shop page (index from 0): the concept's products as components, a page of pageSize at a time. */
    private static JsonNode storePage(ObjectNode data, JsonNode concept, int index) {
        List<JsonNode> products = new ArrayList<>();
        for (JsonNode product : data.path("products")) {
            if (product.path("concept").path("code").equals(concept.path("code"))) {
                products.add(product);
            }
        }
        int size = data.path("pageSize").asInt(4);
        ObjectNode page = JSON.createObjectNode().put("page", concept.path("code").asText()).put("index", index)
                .put("title", concept.path("name").asText()).put("logo", "").put("hasMore", (index + 1) * size < products.size());
        ArrayNode components = page.putArray("components");
        for (int i = index * size; i < Math.min(products.size(), (index + 1) * size); i++) {
            JsonNode product = products.get(i);
            components.addObject().put("key", product.path("code").asText()).put("title_en", product.path("name").asText())
                    .put("link", "/p/" + product.path("code").asText());
        }
        return page;
    }

    /**
     * q is "text:facet:value:facet:value..." (text may be empty; facets allCategories, concept,
     * size); category names a category as its page does; minPrice/maxPrice bound the price;
     * page counts from 0.
     */
    private static JsonNode search(ObjectNode data, Map<String, String> q) throws IOException {
        String[] parts = q.getOrDefault("q", "").split(":", -1);
        String text = parts[0].trim().toLowerCase(Locale.ROOT);
        Map<String, List<String>> filters = new LinkedHashMap<>();
        for (int i = 1; i + 1 < parts.length; i += 2) {
            filters.computeIfAbsent(parts[i], k -> new ArrayList<>()).add(parts[i + 1]);
        }
        String category = q.getOrDefault("category", "");
        boolean arabic = "ar".equals(q.get("lang"));
        List<JsonNode> found = new ArrayList<>();
        for (JsonNode product : data.path("products")) {
            String haystack = (product.path("name").asText() + " " + product.path("category").asText() + " "
                    + product.path("concept").path("name").asText() + " " + product.path("barcode").asText()).toLowerCase(Locale.ROOT);
            boolean matches = category.isEmpty() || category.equals(product.path("category").asText())
                    || category.equals(product.path("subCategory").asText());
            for (String word : text.split("\\s+")) {
                matches &= haystack.contains(word);
            }
            if (matches) {
                found.add(product);
            }
        }
        double min = found.stream().mapToDouble(pr -> pr.path("price").asDouble()).min().orElse(0);
        double max = found.stream().mapToDouble(pr -> pr.path("price").asDouble()).max().orElse(0);
        double from = q.containsKey("minPrice") ? Double.parseDouble(q.get("minPrice")) : min;
        double to = q.containsKey("maxPrice") ? Double.parseDouble(q.get("maxPrice")) : max;
        List<JsonNode> narrowed = new ArrayList<>();
        for (JsonNode product : found) {
            double price = product.path("price").asDouble();
            if (price >= from && price <= to && holds(product, filters)) {
                narrowed.add(product);
            }
        }
        String sort = q.getOrDefault("sort", "relevance");
        if (sort.equals("price-asc")) {
            narrowed.sort(Comparator.comparingDouble(pr -> pr.path("price").asDouble()));
        } else if (sort.equals("price-desc")) {
            narrowed.sort(Comparator.comparingDouble((JsonNode pr) -> pr.path("price").asDouble()).reversed());
        } else if (sort.equals("name-asc")) {
            narrowed.sort(Comparator.comparing(pr -> pr.path("name").asText()));
        }
        int pageSize = Integer.parseInt(q.getOrDefault("pageSize", String.valueOf(settings().path("listingPageSize").asInt())));
        int page = Integer.parseInt(q.getOrDefault("page", "0"));

        ObjectNode answer = JSON.createObjectNode();
        answer.put("freeTextSearch", parts[0].trim());
        answer.put("categoryCode", category);
        for (JsonNode c : data.path("categories")) {
            if (c.path("code").asText().equals(category)) {
                answer.put("categoryName", c.path(arabic ? "name_ar" : "name").asText()).put("pageName", c.path("name").asText());
                if (c.has("subCategories")) {
                    answer.set("subCategories", c.path("subCategories").deepCopy());
                }
            }
            for (JsonNode sub : c.path("subCategories")) {
                if (sub.path("code").asText().equals(category)) {
                    answer.put("categoryName", sub.path("name").asText()).put("pageName", sub.path("name").asText());
                }
            }
        }
        ArrayNode products = answer.putArray("products");
        for (int i = page * pageSize; i < Math.min(narrowed.size(), (page + 1) * pageSize); i++) {
            JsonNode product = narrowed.get(i);
            ObjectNode row = products.addObject();
            row.put("code", product.path("code").asText()).put("sku", product.path("code").asText())
                    .put("name", product.path("name").asText()).put("price", product.path("price").asDouble())
                    .put("categoryId", product.path("category").asText())
                    .put("conceptCode", product.path("concept").path("code").asText())
                    .put("url", "/p/" + product.path("code").asText());
        }
        answer.putObject("pagination").put("currentPage", page).put("pageSize", pageSize)
                .put("totalResults", narrowed.size()).put("totalPages", (narrowed.size() + pageSize - 1) / pageSize);
        ArrayNode sorts = answer.putArray("sorts");
        for (String code : SORTS) {
            sorts.addObject().put("code", code).put("selected", code.equals(sort));
        }
        ArrayNode facets = answer.putArray("facets");
        Map<String, String> categoryNames = new LinkedHashMap<>();
        for (JsonNode c : data.path("categories")) {
            categoryNames.put(c.path("code").asText(), c.path(arabic ? "name_ar" : "name").asText());
        }
        facet(facets, "allCategories", found, filters, pr -> List.of(pr.path("category").asText()), categoryNames);
        facet(facets, "concept", found, filters, pr -> List.of(pr.path("concept").path("code").asText()), null);
        facet(facets, "size", found, filters, pr -> {
            List<String> sizes = new ArrayList<>();
            pr.path("sizes").fieldNames().forEachRemaining(sizes::add);
            return sizes;
        }, null);
        ObjectNode price = facets.addObject().put("code", "price");
        price.put("min", min).put("max", max).put("selectedMin", from).put("selectedMax", to);
        return answer;
    }

    /** Whether the product has one of the values of each facet the query names. */
    private static boolean holds(JsonNode product, Map<String, List<String>> filters) {
        for (Map.Entry<String, List<String>> filter : filters.entrySet()) {
            List<String> values = valuesOf(product, filter.getKey());
            if (values != null && values.stream().noneMatch(filter.getValue()::contains)) {
                return false;
            }
        }
        return true;
    }

    private static List<String> valuesOf(JsonNode product, String facet) {
        switch (facet) {
            case "allCategories":
                return List.of(product.path("category").asText());
            case "concept":
                return List.of(product.path("concept").path("code").asText());
            case "size": {
                List<String> sizes = new ArrayList<>();
                product.path("sizes").fieldNames().forEachRemaining(sizes::add);
                return sizes;
            }
            default:
                return null;
        }
    }

    /** A facet's values with the count of the products (narrowed by the other facets) that have each. */
    private static void facet(ArrayNode facets, String code, List<JsonNode> found, Map<String, List<String>> filters,
                              java.util.function.Function<JsonNode, List<String>> values, Map<String, String> names) {
        Map<String, List<String>> others = new LinkedHashMap<>(filters);
        others.remove(code);
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonNode product : found) {
            if (holds(product, others)) {
                for (String value : values.apply(product)) {
                    counts.merge(value, 1, Integer::sum);
                }
            }
        }
        ObjectNode facet = facets.addObject().put("code", code);
        ArrayNode array = facet.putArray("values");
        List<String> selected = filters.getOrDefault(code, List.of());
        counts.forEach((value, count) -> array.addObject().put("code", value)
                .put("name", names == null ? value : names.getOrDefault(value, value))
                .put("count", count).put("selected", selected.contains(value)));
    }

    private static synchronized JsonNode settings() throws IOException {
        if (settings == null) {
            try (InputStream in = CatalogueRoutes.class.getResourceAsStream("catalogue.json")) {
                settings = JSON.readTree(in);
            }
        }
        return settings;
    }
}

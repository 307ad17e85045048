// Stands in for the offers page's content on the app's server (part of StandInBackend): the offer
// cards of offers.json, each for the countries it lists, answered for the shopper's country.
package com.galnoto.dorrotro.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

final class OffersRoutes {

    private static final ObjectMapper JSON = new ObjectMapper();
    private static final JsonNode OFFERS = load();

    private OffersRoutes() {
    }

    private static JsonNode load() {
        try (InputStream in = OffersRoutes.class.getResourceAsStream("offers.json")) {
            return JSON.readTree(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** GET offers?country=: the offers that run in the country, without their country lists. */
    static JsonNode offers(String country) {
        ArrayNode offers = JSON.createArrayNode();
        for (JsonNode offer : OFFERS.path("offers")) {
            for (JsonNode runsIn : offer.path("countries")) {
                if (runsIn.asText().equalsIgnoreCase(country)) {
                    offers.add(((ObjectNode) offer.deepCopy()).without("countries"));
                    break;
                }
            }
        }
        return JSON.createObjectNode().set("offers", offers);
    }
}

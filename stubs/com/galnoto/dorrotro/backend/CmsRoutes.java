// Stands in for the shop's content pages on the app's server (part of StandInBackend): the account
// sections' pages (cms-pages.json "pages", served as HTML at cms/<section>) and the screens' texts
// ("strings"), both handed to the app in its config as cmsPages and cmsStrings; and the shop's site pages
// that the web views open (a plain page named after the path's last part), named in the config as domainName.
package com.galnoto.dorrotro.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

final class CmsRoutes {

    private static final JsonNode CMS = load();

    private CmsRoutes() {
    }

    private static JsonNode load() {
        try (InputStream in = CmsRoutes.class.getResourceAsStream("cms-pages.json")) {
            return new ObjectMapper().readTree(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The config with the address of each section's page on this server and the screens' texts. */
    static ObjectNode addTo(ObjectNode config, String baseUrl) {
        ObjectNode pages = config.putObject("cmsPages");
        for (Iterator<String> names = CMS.path("pages").fieldNames(); names.hasNext(); ) {
            String name = names.next();
            pages.put(name, baseUrl + "cms/" + name);
        }
        config.set("cmsStrings", CMS.path("strings"));
        // this server is the shop's site too: the web views' pages (<country>/<lang>/<page>) and the contact page
        config.put("domainName", baseUrl.replaceAll("^http://|/$", ""));
        config.put("shukranContactUrl", baseUrl + "contact-us");
        return config;
    }

    /** Answers GET cms/<section> with the section's page, and a site page with a plain page of its name; false for any other request. */
    static boolean serve(HttpExchange exchange, String path) throws IOException {
        boolean site = path.matches("[a-z]{2}/[a-z]{2}/.+|contact-us");
        if (!path.startsWith("cms/") && !site || !"GET".equals(exchange.getRequestMethod())) {
            return false;
        }
        JsonNode page = site ? new ObjectMapper().createObjectNode().put("title", path.substring(path.lastIndexOf('/') + 1)).put("body", "")
                : CMS.path("pages").path(path.substring(4));
        byte[] out = (page.isMissingNode() ? "<html><body><h1>Page not found</h1></body></html>"
                : "<html><head><title>" + page.path("title").asText() + "</title></head><body><h1>"
                + page.path("title").asText() + "</h1><p>" + page.path("body").asText() + "</p></body></html>")
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(page.isMissingNode() ? 404 : 200, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
        return true;
    }
}

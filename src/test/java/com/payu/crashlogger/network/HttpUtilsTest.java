package com.payu.crashlogger.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/** Crash logs posted to a log server on this machine (HTTPS, its own certificate). */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {

    private static HttpsServer server;
    private static javax.net.ssl.SSLSocketFactory defaultFactory;
    private static final List<String> received = new ArrayList<>();
    private static final List<String> auth = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = HttpUtilsTest.class.getResourceAsStream("/com/payu/crashlogger/local-server.p12")) {
            store.load(in, "localtest".toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, "localtest".toCharArray());
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(store);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
        defaultFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());

        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/api/1/store/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            received.add(body);
            auth.add(exchange.getRequestHeaders().getFirst("X-Sentry-Auth"));
            byte[] reply = ("{\"id\":\"event-" + received.size() + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.createContext("/refused", exchange -> {
            exchange.sendResponseHeaders(429, -1);
            exchange.close();
        });
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
        HttpsURLConnection.setDefaultSSLSocketFactory(defaultFactory);
    }

    private static String url(String path) {
        return "https://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @Test
    public void postsACrashLogAndReadsTheServersReply() throws Exception {
        JSONObject log = new JSONObject().put("message", "payment screen crashed").put("level", "error");

        JSONObject reply = HttpUtils.INSTANCE.sendPost(url("/api/1/store/"), log, "public-key-1");

        assertEquals("event-1", reply.getString("id"));
        assertEquals(log.toString(), received.get(0));
        assertEquals("Sentry sentry_version=7,sentry_client=com.payu.crashlogger/1.1.13,sentry_key=public-key-1", auth.get(0));
    }

    @Test
    public void aRefusedPostGivesBackTheLogAndAnUnreachableServerNothing() throws Exception {
        JSONObject log = new JSONObject().put("message", "kept");

        assertSame(log, HttpUtils.INSTANCE.sendPost(url("/refused"), log, "k"));
        assertNull(HttpUtils.INSTANCE.sendPost("https://127.0.0.1:1/api", log, "k"));
    }
}

// Stand-in for Paytm's payment SDK (not served by any registry), under the shortened names the app
// calls: m is the payment service of one order. o sets the show-payment-page URL; t starts the
// transaction: the order goes to that URL, where the gateway pays or declines it, and the gateway's
// response fields come back through the callback's f; a gateway that can't be reached is a().
package com.paytm.pgsdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

public class m {

    private final e order;
    private final h callback;
    private String paymentPageUrl;

    public m(e order, h callback) {
        this.order = order;
        this.callback = callback;
    }

    public void o(String url) {
        this.paymentPageUrl = url;
    }

    public void t(Activity activity, String clientId, int requestCode) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                JSONObject request = new JSONObject().put("orderId", order.orderId).put("mid", order.mid)
                        .put("txnToken", order.txnToken).put("amount", order.amount).put("surl", order.callbackUrl);
                JSONObject answer = new JSONObject(post(paymentPageUrl, request.toString()));
                Bundle response = new Bundle();
                for (Iterator<String> keys = answer.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    if (key.equals(key.toUpperCase())) {
                        response.putString(key, answer.optString(key));
                    }
                }
                main.post(() -> callback.f(response));
            } catch (Exception e) {
                main.post(callback::a);
            }
        }).start();
    }

    private static String post(String url, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            in.transferTo(answer);
            return answer.toString("UTF-8");
        }
    }
}

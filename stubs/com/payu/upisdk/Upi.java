// Stand-in for PayU's UPI SDK (not served by any registry). makePayment posts the payment's post data
// to the post URL, where the gateway pays or declines it, and answers through the app's callback:
// onPaymentSuccess or onPaymentFailure with the gateway's answer, then onPaymentTerminate; a gateway
// that can't be reached is onUpiErrorReceived.
package com.payu.upisdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.payu.upisdk.bean.UpiConfig;
import com.payu.upisdk.callbacks.PayUUPICallback;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class Upi {

    private static final Upi INSTANCE = new Upi();

    public static Upi getInstance() {
        return INSTANCE;
    }

    public void makePayment(PayUUPICallback callback, Activity activity, UpiConfig config) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                String answer = post(config.getPostUrl(), config.getPayuPostData());
                boolean approved = new JSONObject(answer).optBoolean("approved");
                main.post(() -> {
                    if (approved) {
                        callback.onPaymentSuccess(answer, "success");
                    } else {
                        callback.onPaymentFailure(answer, "failure");
                    }
                    callback.onPaymentTerminate();
                });
            } catch (Exception e) {
                main.post(() -> callback.onUpiErrorReceived(1, String.valueOf(e.getMessage())));
            }
        }).start();
    }

    private static String post(String url, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(String.valueOf(body).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            in.transferTo(answer);
            return answer.toString("UTF-8");
        }
    }

    /** The custom browser's version, which the payment-app wrappers hand on to their plugins. */
    public static String cbVersion;
}

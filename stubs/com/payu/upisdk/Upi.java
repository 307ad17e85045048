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

    /**
     * Posts a payment-app plugin's payment to the app's gateway on a worker thread and hands the main
     * thread whether the gateway approved it and its answer (an unreachable gateway approves nothing).
     */
    public static void pay(String postData, java.util.function.BiConsumer<Boolean, String> answered) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String answer;
            boolean approved;
            try {
                answer = post(com.galnoto.dorrotro.api.service.ApiConfig.baseUrl + "payments/gateway", postData);
                approved = new JSONObject(answer).optBoolean("approved");
            } catch (Exception e) {
                answer = "{\"status\":\"failure\",\"error\":" + JSONObject.quote(String.valueOf(e.getMessage())) + "}";
                approved = false;
            }
            String result = answer;
            boolean paid = approved;
            main.post(() -> answered.accept(paid, result));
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

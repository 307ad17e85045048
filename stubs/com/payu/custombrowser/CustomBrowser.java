// Stand-in for PayU's custom browser (not served by any registry). addCustomBrowser puts a WebView
// for the payment page on the activity, lets the app set it up (setCBProperties), then posts the
// payment's post data to the post URL as the browser would and hands the gateway's return URL (the
// surl or furl, with the payment's status) to the WebViewClient the app set, as the page's redirect.
package com.payu.custombrowser;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.payu.custombrowser.bean.CustomBrowserConfig;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class CustomBrowser {

    public void addCustomBrowser(Activity activity, CustomBrowserConfig config, PayUCustomBrowserCallback callback) {
        WebView webView = new WebView(activity);
        activity.addContentView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        callback.setCBProperties(webView, new Bank());
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String redirect;
            try {
                redirect = new JSONObject(post(config.getPostURL(), config.getPayuPostData())).optString("redirect");
            } catch (Exception e) {
                redirect = param(config.getPayuPostData(), "furl");
            }
            String url = redirect;
            main.post(() -> open(webView, url));
        }).start();
    }

    private static void open(WebView webView, String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        WebViewClient client = webView.getWebViewClient();
        if (client == null || !client.shouldOverrideUrlLoading(webView, url)) {
            webView.loadUrl(url);
        }
    }

    private static String param(String postData, String name) {
        for (String pair : String.valueOf(postData).split("&")) {
            if (pair.startsWith(name + "=")) {
                try {
                    return URLDecoder.decode(pair.substring(name.length() + 1), "UTF-8");
                } catch (Exception e) {
                    return null;
                }
            }
        }
        return null;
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
}

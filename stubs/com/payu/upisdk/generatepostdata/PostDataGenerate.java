// Stand-in for PayU's UPI SDK (not served by any registry): builds the form-encoded post data of a
// UPI payment from its parameters and payment mode (toString gives it).
package com.payu.upisdk.generatepostdata;

import android.content.Context;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class PostDataGenerate {

    private final String postData;

    private PostDataGenerate(String postData) {
        this.postData = postData;
    }

    @Override
    public String toString() {
        return postData;
    }

    public static class PostDataBuilder {

        private String paymentMode;
        private PaymentParamsUpiSdk params = new PaymentParamsUpiSdk();

        public PostDataBuilder(Context context) {
        }

        public PostDataBuilder setPaymentMode(String paymentMode) {
            this.paymentMode = paymentMode;
            return this;
        }

        public PostDataBuilder setPaymentParamUpiSdk(PaymentParamsUpiSdk params) {
            this.params = params;
            return this;
        }

        public PostDataGenerate build() {
            StringBuilder data = new StringBuilder();
            for (Map.Entry<String, String> param : params.params.entrySet()) {
                data.append(URLEncoder.encode(param.getKey(), StandardCharsets.UTF_8)).append('=')
                        .append(URLEncoder.encode(param.getValue(), StandardCharsets.UTF_8)).append('&');
            }
            data.append("pg=UPI&bankcode=").append(URLEncoder.encode(String.valueOf(paymentMode), StandardCharsets.UTF_8));
            return new PostDataGenerate(data.toString());
        }
    }
}

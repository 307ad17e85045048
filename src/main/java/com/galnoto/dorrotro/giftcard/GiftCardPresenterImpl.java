package com.galnoto.dorrotro.giftcard;

import android.os.Handler;
import android.os.Looper;

import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.dorrotro.api.service.ApiConfig;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.giftcard.model.GiftCardBalanceRequest;
import com.galnoto.dorrotro.parser.JsonParser;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Checks a gift card's balance: a number or PIN of the wrong length is refused here (errors 111,
 * 112), else the backend's giftcards/balance answers with the balance, or with the reason it
 * refused; no answer at all is error 113. Answers come on the main thread.
 */
public class GiftCardPresenterImpl implements GiftCardPresenter {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final GiftCardView view;
    private final Handler main = new Handler(Looper.getMainLooper());

    public GiftCardPresenterImpl(GiftCardView view) {
        this.view = view;
    }

    @Override
    public void checkBalance(GiftCardBalanceRequest request) {
        if (request.cardNumber == null || request.cardNumber.length() != AppConfig.cardNumberLength) {
            view.showErrorToast(111);
            return;
        }
        if (request.pin == null || request.pin.length() != AppConfig.pinLength) {
            view.showErrorToast(112);
            return;
        }
        view.showProgressDialog();
        byte[] body;
        try {
            body = JsonParser.getMapper().writeValueAsBytes(request);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Request post = new Request.Builder().url(ApiConfig.baseUrl + "giftcards/balance")
                .post(RequestBody.create(body, JSON)).build();
        AppController.getInstance().getRetrofit().callFactory().newCall(post).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> {
                    view.hideProgressDialog();
                    view.showErrorToast(113);
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text;
                try (Response answer = response) {
                    text = answer.body() != null ? answer.body().string() : "";
                }
                JsonNode json = JsonParser.fromJson(text, JsonNode.class);
                boolean ok = response.isSuccessful() && json != null && json.has("balance");
                main.post(() -> {
                    view.hideProgressDialog();
                    if (ok) {
                        view.onSuccess(String.format(Locale.ENGLISH, "%s %.2f",
                                json.path("currency").asText(), json.path("balance").asDouble()));
                    } else {
                        view.onFailure(json == null ? "" : json.path("errors").path(0).path("reason").asText());
                    }
                });
            }
        });
    }
}

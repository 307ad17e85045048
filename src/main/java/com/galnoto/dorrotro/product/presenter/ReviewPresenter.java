package com.galnoto.dorrotro.product.presenter;

import android.os.Handler;
import android.os.Looper;

import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.bx2.product.data.ProductDataService;
import com.galnoto.dorrotro.parser.JsonParser;
import com.galnoto.dorrotro.product.contract.ReviewContract;
import com.galnoto.dorrotro.product.contract.ReviewView;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Posts the signed-in user's review of a product to the backend (products/{code}/reviews). */
public class ReviewPresenter implements ReviewContract {

    private final ReviewView view;
    /** Retrofit answers on its own thread; the view is told on the main one. */
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ProductDataService service;

    public ReviewPresenter(ReviewView view) {
        this.view = view;
        this.service = AppController.getInstance().getRetrofit().create(ProductDataService.class);
    }

    @Override
    public void postReview(String rating, String review, String title, String productCode) {
        send(rating, review, title, productCode, false);
    }

    @Override
    public void submit(String rating, String review, String title, String productCode) {
        send(rating, review, title, productCode, true);
    }

    private void send(String rating, String review, String title, String productCode, boolean olderScreen) {
        JsonNode body = JsonParser.getMapper().createObjectNode()
                .put("rating", Math.round(Float.parseFloat(rating))).put("title", title).put("text", review);
        service.postReview(productCode, body).enqueue(new Callback<JsonNode>() {
            @Override
            public void onResponse(Call<JsonNode> call, Response<JsonNode> response) {
                main.post(() -> answered(response));
            }

            private void answered(Response<JsonNode> response) {
                if (response.isSuccessful()) {
                    view.onReviewSubmitted();
                    return;
                }
                String message = reason(response);
                if (olderScreen) {
                    view.showError(message);
                } else {
                    view.showContent();
                    view.showMessage(message);
                }
            }

            @Override
            public void onFailure(Call<JsonNode> call, Throwable t) {
                main.post(() -> lost(t));
            }

            private void lost(Throwable t) {
                if (olderScreen) {
                    view.showNoInternet();
                } else {
                    view.showError(t.getMessage());
                }
            }
        });
    }

    private static String reason(Response<JsonNode> response) {
        try {
            if (response.errorBody() != null) {
                return JsonParser.getMapper().readTree(response.errorBody().string()).path("message").asText(response.message());
            }
        } catch (IOException ignored) {
            // no readable reason
        }
        return response.message();
    }
}

package com.galnoto.dorrotro.product.presenter;

import android.os.Handler;
import android.os.Looper;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.galnoto.dorrotro.api.service.client.CommonService;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.parser.JsonParser;
import com.galnoto.dorrotro.product.contract.BasketContract;
import com.galnoto.dorrotro.product.contract.BasketView;
import com.galnoto.dorrotro.utils.AppUtils;

import java.io.IOException;
import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adds the size picked on the product page to the basket: the signed-in user's cart ("current",
 * made first where the user has none) or the guest's cart (made and kept first where there is none).
 * A size's code is the product's code and the size ("P100_S").
 */
public class BasketPresenter implements BasketContract {

    private final BasketView view;
    /** Retrofit answers on its own thread; the view is told on the main one. */
    private final Handler main = new Handler(Looper.getMainLooper());
    private final CommonService service;
    private ObjectNode entry;

    public BasketPresenter(BasketView view) {
        this.view = view;
        this.service = AppController.getInstance().getRetrofit().create(CommonService.class);
    }

    @Override
    public void addItem(String productCode, String quantity, String cityIso) {
        int split = productCode.indexOf('_');
        entry = JsonParser.getMapper().createObjectNode()
                .put("product", split < 0 ? productCode : productCode.substring(0, split))
                .put("quantity", Integer.parseInt(quantity));
        if (split >= 0) {
            entry.put("size", productCode.substring(split + 1));
        }
        if (cityIso != null && !cityIso.isEmpty()) {
            entry.put("city", cityIso);
        }
        view.sendAddToBasket();
    }

    @Override
    public void addItemWithLogin(String email, String accessToken) {
        add("current", true);
    }

    @Override
    public void addItemAsGuest() {
        String guestCart = AppUtils.getGuestCartId();
        if (guestCart == null || guestCart.isEmpty()) {
            createCartAndAdd();
        } else {
            add(guestCart, true);
        }
    }

    private void add(String cartId, boolean mayCreateCart) {
        service.addToCart(cartId, entry).enqueue(new Callback<JsonNode>() {
            @Override
            public void onResponse(Call<JsonNode> call, Response<JsonNode> response) {
                main.post(() -> answered(response));
            }

            private void answered(Response<JsonNode> response) {
                JsonNode cart = response.body();
                if (response.isSuccessful() && cart != null) {
                    view.onTrackingFinished(String.valueOf(cart.path("entries").size() - 1), cart.path("totalDiscounts").asText());
                    view.onBasketAdded();
                } else if (response.code() == HttpURLConnection.HTTP_NOT_FOUND && mayCreateCart) {
                    createCartAndAdd();
                } else {
                    refused(response);
                }
            }

            @Override
            public void onFailure(Call<JsonNode> call, Throwable t) {
                main.post(() -> lost(t));
            }

            private void lost(Throwable t) {
                view.hideLoader();
                view.showToast(t.getMessage());
            }
        });
    }

    private void createCartAndAdd() {
        service.createCart(JsonParser.getMapper().createObjectNode()).enqueue(new Callback<JsonNode>() {
            @Override
            public void onResponse(Call<JsonNode> call, Response<JsonNode> response) {
                main.post(() -> answered(response));
            }

            private void answered(Response<JsonNode> response) {
                JsonNode cart = response.body();
                if (response.isSuccessful() && cart != null) {
                    if (AppUtils.isLoggedIn()) {
                        add("current", false);
                    } else {
                        AppUtils.saveGuestCode(cart.path("guid").asText(), cart.path("code").asText());
                        add(cart.path("guid").asText(), false);
                    }
                } else {
                    refused(response);
                }
            }

            @Override
            public void onFailure(Call<JsonNode> call, Throwable t) {
                main.post(() -> lost(t));
            }

            private void lost(Throwable t) {
                view.hideLoader();
                view.showToast(t.getMessage());
            }
        });
    }

    /** The backend's reason ("Only 3 left in size S") is shown. */
    private void refused(Response<JsonNode> response) {
        view.hideLoader();
        String message = null;
        try {
            if (response.errorBody() != null) {
                message = JsonParser.getMapper().readTree(response.errorBody().string()).path("message").asText(null);
            }
        } catch (IOException ignored) {
            // no readable reason
        }
        view.showToast(message != null ? message : response.message());
    }
}

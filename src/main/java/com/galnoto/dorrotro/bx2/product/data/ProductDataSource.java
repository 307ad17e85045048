package com.galnoto.dorrotro.bx2.product.data;

import android.os.Handler;
import android.os.Looper;

import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.dorrotro.api.service.model.SameDayDelivery;
import com.galnoto.dorrotro.parser.JsonParser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Asks the backend for a product's same-day delivery as it is now; answers on the main thread. */
public class ProductDataSource {

    /** The product's same-day delivery, or null where it has none or the backend could not be asked. */
    public interface SameDayDeliveryCallback {
        void onSameDayDelivery(SameDayDelivery sameDayDelivery);
    }

    private final ProductDataService service;
    private final Handler main = new Handler(Looper.getMainLooper());

    public ProductDataSource(ProductDataService service) {
        this.service = service;
    }

    public void getSameDayDelivery(String productCode, SameDayDeliveryCallback callback) {
        service.getProduct(productCode).enqueue(new Callback<JsonNode>() {
            @Override
            public void onResponse(Call<JsonNode> call, Response<JsonNode> response) {
                JsonNode node = response.isSuccessful() && response.body() != null ? response.body().get("sameDayDelivery") : null;
                SameDayDelivery sdd = node == null || node.isNull() ? null : JsonParser.getMapper().convertValue(node, SameDayDelivery.class);
                main.post(() -> callback.onSameDayDelivery(sdd));
            }

            @Override
            public void onFailure(Call<JsonNode> call, Throwable t) {
                main.post(() -> callback.onSameDayDelivery(null));
            }
        });
    }
}

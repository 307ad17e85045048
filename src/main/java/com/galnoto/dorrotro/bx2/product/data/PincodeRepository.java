package com.galnoto.dorrotro.bx2.product.data;

import android.os.Handler;
import android.os.Looper;

import com.fasterxml.jackson.databind.JsonNode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Asks the backend whether a product is delivered to a pin code or a city; answers on the main thread. */
public class PincodeRepository {

    /** The backend's answer: serviceable, and for a pin code its deliveryDays; null when it could not be asked. */
    public interface DeliveryCallback {
        void onDelivery(JsonNode answer);
    }

    private final ProductDataService service;
    private final Handler main = new Handler(Looper.getMainLooper());

    public PincodeRepository(ProductDataService service) {
        this.service = service;
    }

    public void checkPincode(String productCode, String pincode, DeliveryCallback callback) {
        enqueue(service.checkPincode(productCode, pincode), callback);
    }

    public void checkCity(String productCode, String city, DeliveryCallback callback) {
        enqueue(service.checkCity(productCode, city), callback);
    }

    /** Whether the shop delivers to the pin code at all (the basket's check). */
    public void validatePincode(String pincode, DeliveryCallback callback) {
        enqueue(service.validatePincode(pincode), callback);
    }

    private void enqueue(Call<JsonNode> call, DeliveryCallback callback) {
        call.enqueue(new Callback<JsonNode>() {
            @Override
            public void onResponse(Call<JsonNode> call, Response<JsonNode> response) {
                JsonNode body = response.isSuccessful() ? response.body() : null;
                main.post(() -> callback.onDelivery(body));
            }

            @Override
            public void onFailure(Call<JsonNode> call, Throwable t) {
                main.post(() -> callback.onDelivery(null));
            }
        });
    }
}

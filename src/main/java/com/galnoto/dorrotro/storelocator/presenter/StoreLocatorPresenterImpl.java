package com.galnoto.dorrotro.storelocator.presenter;

import android.os.Handler;
import android.os.Looper;

import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.dorrotro.api.service.ApiConfig;
import com.galnoto.dorrotro.api.service.model.StoreItem;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.parser.JsonParser;
import com.galnoto.dorrotro.storelocator.contract.StoreLocatorPresenter;
import com.galnoto.dorrotro.storelocator.contract.StoreLocatorView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The store locator: loads the country's stores from the backend (GET stores; only the iconic
 * ones when asked for), and narrows them by region (the stores' region where the country has
 * regions, else their city) and then by city. Each choice shows its stores.
 */
public class StoreLocatorPresenterImpl implements StoreLocatorPresenter {

    private final StoreLocatorView view;
    private final boolean iconic;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<JsonNode> stores = new ArrayList<>();
    private final List<String> regions = new ArrayList<>();
    private List<JsonNode> regionStores = new ArrayList<>();
    private final List<String> cities = new ArrayList<>();

    public StoreLocatorPresenterImpl(StoreLocatorView view, boolean iconic) {
        this.view = view;
        this.iconic = iconic;
    }

    @Override
    public void loadStores() {
        Request request = new Request.Builder().url(ApiConfig.baseUrl + "stores?country=" + AppConfig.country).build();
        AppController.getInstance().getRetrofit().callFactory().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> loaded(null));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text;
                try (Response answer = response) {
                    text = answer.body() != null ? answer.body().string() : null;
                }
                JsonNode json = response.isSuccessful() ? JsonParser.fromJson(text, JsonNode.class) : null;
                main.post(() -> loaded(json));
            }
        });
    }

    private static String region(JsonNode store) {
        return AppConfig.hasRegions() ? store.path("region").asText() : store.path("city").asText();
    }

    private void loaded(JsonNode json) {
        stores.clear();
        regions.clear();
        if (json != null) {
            for (JsonNode store : json.path("stores")) {
                if (!iconic || store.path("iconic").asBoolean()) {
                    stores.add(store);
                    if (!regions.contains(region(store))) {
                        regions.add(region(store));
                    }
                }
            }
        }
        ArrayList<String> shown = new ArrayList<>();
        shown.add(view.getRegionHint());
        shown.addAll(regions);
        view.showRegions(shown);
        selectRegion(0);
    }

    @Override
    public void selectRegion(int position) {
        regionStores = new ArrayList<>();
        for (JsonNode store : stores) {
            if (position == 0 || region(store).equals(regions.get(position - 1))) {
                regionStores.add(store);
            }
        }
        cities.clear();
        for (JsonNode store : regionStores) {
            if (!cities.contains(store.path("city").asText())) {
                cities.add(store.path("city").asText());
            }
        }
        ArrayList<String> shown = new ArrayList<>();
        shown.add(view.getCityHint());
        shown.addAll(cities);
        view.showCities(shown);
        view.showStores(items(regionStores, null));
    }

    @Override
    public void selectCity(int position) {
        view.showStores(items(regionStores, position == 0 ? null : cities.get(position - 1)));
    }

    private static ArrayList<StoreItem> items(List<JsonNode> stores, String city) {
        ArrayList<StoreItem> items = new ArrayList<>();
        for (JsonNode store : stores) {
            if (city == null || city.equals(store.path("city").asText())) {
                StoreItem item = new StoreItem();
                item.name = store.path("name").asText();
                item.address = store.path("address").asText();
                item.latitude = store.path("lat").asText();
                item.longitude = store.path("lng").asText();
                items.add(item);
            }
        }
        return items;
    }
}

package com.galnoto.dorrotro.nottification.presenter;

import android.os.Handler;
import android.os.Looper;

import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.dorrotro.api.service.ApiConfig;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.home.interfaces.HomeItem;
import com.galnoto.dorrotro.nottification.communication.NotificationNavigator;
import com.galnoto.dorrotro.nottification.contract.NotificationPresenter;
import com.galnoto.dorrotro.nottification.contract.NotificationView;
import com.galnoto.dorrotro.nottification.model.PushNotificationModel;
import com.galnoto.dorrotro.parser.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads the notification centre from the backend (notifications?country=..): a country the
 * backend has no centre for (404) is an invalid region, no notifications (or no answer) the empty
 * state. A tapped notification opens its link. Once the view is destroyed, answers are dropped.
 * The list is fetched again when the screen comes back after it had been loaded.
 */
public class NotificationPresenterImpl implements NotificationPresenter {

    private final NotificationView view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean viewAlive = true;
    private boolean loaded;
    private boolean resumedBefore;
    private Call call;

    public NotificationPresenterImpl(NotificationView view) {
        this.view = view;
    }

    @Override
    public void loadNotifications() {
        view.showProgressDialog();
        Request request = new Request.Builder()
                .url(ApiConfig.baseUrl + "notifications?country=" + AppConfig.country).build();
        call = AppController.getInstance().getRetrofit().callFactory().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call failed, IOException e) {
                main.post(() -> answer(0, null));
            }

            @Override
            public void onResponse(Call done, Response response) throws IOException {
                String text;
                try (Response answer = response) {
                    text = answer.body() != null ? answer.body().string() : null;
                }
                JsonNode json = JsonParser.fromJson(text, JsonNode.class);
                main.post(() -> answer(response.code(), json));
            }
        });
    }

    private void answer(int code, JsonNode json) {
        if (!viewAlive) {
            return;
        }
        view.hideProgressDialog();
        loaded = true;
        if (code == 404) {
            view.showInvalidRegionError();
            return;
        }
        List<HomeItem> items = new ArrayList<>();
        if (code == 200 && json != null) {
            for (JsonNode notification : json.path("notifications")) {
                items.add(new PushNotificationModel(notification));
            }
        }
        if (items.isEmpty()) {
            view.showNoNotificationsMessage();
        } else {
            view.showNotifications(items);
        }
    }

    @Override
    public void onNotificationSelected(JsonNode payload) {
        String link = payload.path("link").asText("");
        if (!link.isEmpty() && view instanceof NotificationNavigator) {
            ((NotificationNavigator) view).openLink(link);
        }
    }

    @Override
    public void onErrorAction() {
        view.showEmptyNotifications();
    }

    @Override
    public void onResume() {
        if (resumedBefore && loaded) {
            loadNotifications();
        }
        resumedBefore = true;
    }

    @Override
    public void onDestroyView() {
        viewAlive = false;
        if (call != null) {
            call.cancel();
        }
        view.hideProgressDialog();
    }
}

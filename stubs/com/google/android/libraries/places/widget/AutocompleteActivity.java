// Stand-in for the Google Places SDK's AutocompleteActivity (not served from Maven Central): a
// search field over a list; as the user types, it asks the stand-in backend's place search
// (GET places/autocomplete at the base URL the system property api.baseUrl or the app's string
// api_base_url names) and lists the places found; a tap answers RESULT_OK with that place, a failed
// search RESULT_ERROR with its status.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AutocompleteActivity extends Activity {

    public static final int RESULT_ERROR = 2;

    private final Handler main = new Handler(Looper.getMainLooper());
    private LinearLayout results;
    private int searches;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText input = new EditText(this);
        input.setHint("Search");
        results = new LinearLayout(this);
        results.setOrientation(LinearLayout.VERTICAL);
        root.addView(input);
        root.addView(results);
        setContentView(root);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString());
            }
        });
    }

    private String baseUrl() {
        String url = System.getProperty("api.baseUrl");
        if (url == null || url.isEmpty()) {
            int id = getResources().getIdentifier("api_base_url", "string", getPackageName());
            url = id != 0 ? getString(id) : "";
        }
        return url.endsWith("/") ? url : url + "/";
    }

    private void search(String text) {
        int search = ++searches;
        String country = getIntent().getStringExtra(Autocomplete.EXTRA_COUNTRY);
        String url = baseUrl() + "places/autocomplete?input=" + Uri.encode(text) + "&country=" + Uri.encode(country != null ? country : "");
        new Thread(() -> {
            JsonNode answer = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                if (connection.getResponseCode() == 200) {
                    try (InputStream in = connection.getInputStream()) {
                        answer = new ObjectMapper().readTree(in);
                    }
                }
                connection.disconnect();
            } catch (Exception e) {
                answer = null;
            }
            JsonNode found = answer;
            main.post(() -> {
                if (search == searches) {
                    show(found);
                }
            });
        }).start();
    }

    private void show(JsonNode answer) {
        if (answer == null) {
            setResult(RESULT_ERROR, new Intent().putExtra(Autocomplete.EXTRA_STATUS, new Status(7, "Place search failed")));
            finish();
            return;
        }
        results.removeAllViews();
        for (JsonNode prediction : answer.path("predictions")) {
            Place place = new Place(prediction.path("name").asText(), prediction.path("address").asText(),
                    new LatLng(prediction.path("lat").asDouble(), prediction.path("lng").asDouble()));
            TextView row = new TextView(this);
            row.setText(place.getName() + "\n" + place.getAddress());
            row.setPadding(24, 24, 24, 24);
            row.setOnClickListener(v -> {
                setResult(RESULT_OK, new Intent().putExtra(Autocomplete.EXTRA_PLACE, place));
                finish();
            });
            results.addView(row);
        }
    }
}

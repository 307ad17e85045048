/*
 * Background worker that reads a page name and a list of product ids from its start intent and,
 * when both are present, sends a page-view tracking call keyed by a page key derived from the
 * name. As an IntentService it handles the intents on a worker thread, one at a time.
 */
package com.galnoto.dorrotro.services;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.galnoto.dorrotro.api.service.interfaces.ApiResponseListener;
import com.galnoto.dorrotro.api.service.network.ApiResponse;
import com.galnoto.dorrotro.api.service.network.GeocodeApi;
import com.galnoto.dorrotro.utils.ListUtils;
import com.galnoto.dorrotro.utils.StringUtils;

import java.util.ArrayList;

public class MonetateThumbnailTrackService extends IntentService implements ApiResponseListener {

    public MonetateThumbnailTrackService() {
        super("MonetateThumbnailTrackService");
    }

    public MonetateThumbnailTrackService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Empty defaults stay in place when the intent or its extras are missing, so nothing is
        // sent in that case.
        ArrayList<String> prodKeys = new ArrayList<>();
        String pageName = "";
        if (intent != null && intent.getExtras() != null) {
            if (intent.getExtras().containsKey("pageName"))
                pageName = intent.getExtras().getString("pageName", "");
            // getStringArrayList can yield null here, for example when the key holds no string
            // list; the null-or-empty check below covers that.
            if (intent.getExtras().containsKey("productIds"))
                prodKeys = intent.getExtras().getStringArrayList("productIds");
        }
        // Both inputs must be non-empty; a page name with no product ids, or ids with no page
        // name, sends nothing.
        if (!TextUtils.isEmpty(pageName) && !ListUtils.isNullOrEmpty(prodKeys)) {
            GeocodeApi.trackPageView(this, prodKeys, StringUtils.getPageKey(pageName));

        }

    }

    @Override
    public void onTrackResponse(ApiResponse response) {
    }
}

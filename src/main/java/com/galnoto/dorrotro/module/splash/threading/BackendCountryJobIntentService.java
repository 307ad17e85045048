/*
 * Background job that fetches a country from AppConfig.backendCountryUrl and hands it back through
 * a ResultReceiver. The caller's Intent carries the receiver under "resultReceiver"; onHandleWork
 * reads the whole response on the worker thread and replies with result code 0.
 */
package com.galnoto.dorrotro.module.splash.threading;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import androidx.core.app.JobIntentService;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.galnoto.dorrotro.application.AppConfig;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

public class BackendCountryJobIntentService extends JobIntentService {
    /**
     * Held as a field, so a response with no lines sends the value left by an earlier call on this
     * instance, or null.
     */
    String countryName;

    public static void enqueueWork(Context context, Intent work) {
        JobIntentService.enqueueWork(context, BackendCountryJobIntentService.class, 1000, work);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        ResultReceiver rec = intent.getParcelableExtra("resultReceiver");
        Bundle bundle = new Bundle();
        try {
            URL url = new URL(AppConfig.backendCountryUrl);
            try (BufferedReader br = new BufferedReader(new InputStreamReader(FirebasePerfUrlConnection.openStream(url)))) {
                // The last line of the response holds the country
                String line;
                while ((line = br.readLine()) != null) {
                    countryName = line;
                }
            }
            bundle.putString("Country", countryName);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Sent in finally so the receiver gets a reply on success and on failure.
            rec.send(0, bundle);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

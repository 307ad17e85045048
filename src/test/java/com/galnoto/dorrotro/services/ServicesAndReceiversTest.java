package com.galnoto.dorrotro.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.api.service.ApiConfig;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.conifguration.AppPreferences;
import com.galnoto.dorrotro.module.splash.threading.BackendCountryJobIntentService;
import com.galnoto.dorrotro.utils.LmsAccountAuthenticator;
import com.google.android.gms.analytics.GoogleAnalytics;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.util.concurrent.atomic.AtomicReference;

/** The manifest's services and receivers, each started the way Android starts it. */
@RunWith(RobolectricTestRunner.class)
public class ServicesAndReceiversTest {

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    @Test
    public void backendCountryServiceAnswersTheCountryOfThisNetwork() throws InterruptedException {
        AtomicReference<String> config = new AtomicReference<>();
        AppController.getInstance().fetchData(response -> config.set(String.valueOf(response)));
        LocalBackend.await(config::get);

        AtomicReference<Bundle> answer = new AtomicReference<>();
        Intent work = new Intent().putExtra("resultReceiver", new ResultReceiver(new Handler(Looper.getMainLooper())) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                answer.set(resultData);
            }
        });
        ServiceController<CountryService> service = Robolectric.buildService(CountryService.class).create();
        service.get().handle(work);

        assertEquals("AE", LocalBackend.await(answer::get).getString("Country"));
    }

    /** Runs onHandleWork as JobIntentService's worker thread would. */
    public static class CountryService extends BackendCountryJobIntentService {
        void handle(Intent intent) {
            onHandleWork(intent);
        }
    }

    @Test
    public void thumbnailTrackServiceReportsTheProductsShownOnAPage() throws InterruptedException {
        TrackService service = Robolectric.buildService(TrackService.class).create().get();
        java.util.ArrayList<String> shown = new java.util.ArrayList<>(java.util.Arrays.asList("P100", "P101"));

        service.onHandleIntent(new Intent().putExtra("pageName", "Women").putStringArrayListExtra("productIds", shown));

        com.galnoto.dorrotro.api.service.network.ApiResponse answer = LocalBackend.await(service.answer::get);
        assertEquals(2, answer.body.path("data").path("responses").get(0).path("actions").get(0).path("actionId").asInt());
    }

    /** Keeps the backend's answer to the page view that the service reports. */
    public static class TrackService extends MonetateThumbnailTrackService {
        final AtomicReference<com.galnoto.dorrotro.api.service.network.ApiResponse> answer = new AtomicReference<>();

        @Override
        public void onHandleIntent(Intent intent) {
            super.onHandleIntent(intent);
        }

        @Override
        public void onTrackResponse(com.galnoto.dorrotro.api.service.network.ApiResponse response) {
            answer.set(response);
        }
    }

    @Test
    public void timeChangeDropsTheQueueTimeStamp() {
        AppPreferences preferences = new AppPreferences(AppController.getInstance());
        preferences.putString("queue_it_time_stamp", "1700000000");

        AppController.getInstance().sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertFalse(preferences.contains("queue_it_time_stamp"));
    }

    @Test
    public void installReferrerReachesTheAnalyticsCampaign() {
        AppController.getInstance().sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .putExtra("referrer", "utm_source=newsletter"));
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals("utm_source=newsletter",
                GoogleAnalytics.getInstance(AppController.getInstance()).newTracker("UA-1").get("&referrer"));
    }

    @Test
    public void authenticatorServiceHandsOutTheSignedInUsersTokenOnly() {
        assertNotNull(Robolectric.buildService(LmsAuthenticatorService.class).create().get()
                .onBind(new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT)));
        LmsAccountAuthenticator authenticator = new LmsAccountAuthenticator(AppController.getInstance());
        Account account = new Account("ana@example.com", "com.applications.lifestyle.account");

        ApiConfig.accessToken = null;
        assertEquals(AccountManager.ERROR_CODE_BAD_AUTHENTICATION,
                authenticator.getAuthToken(null, account, "full", null).getInt(AccountManager.KEY_ERROR_CODE));
        ApiConfig.accessToken = "token-1";
        assertEquals("token-1", authenticator.getAuthToken(null, account, "full", null).getString(AccountManager.KEY_AUTHTOKEN));
    }
}

package com.galnoto.dorrotro.myaccount.v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.api.service.ApiConfig;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.myaccount.view.PaymentDetailsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class MyAccountPaymentSectionTest {

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    @Test
    public void thePaymentSectionOpensTheSavedCardsOverTheBackendsPaymentPage() throws Exception {
        // the splash's config
        AtomicReference<String> config = new AtomicReference<>();
        AppController.getInstance().fetchData(response -> config.set(String.valueOf(response)));
        LocalBackend.await(config::get);

        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class,
                MyAccountActivity.IntentBuilder.createIntent("Payment", AppController.getInstance())).setup().get();

        assertEquals(PaymentDetailsActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
        WebView page = account.findViewById(R.id.globalWebView);
        String url = shadowOf(page).getLastLoadedUrl();
        assertEquals(ApiConfig.baseUrl + "cms/Payment", url);
        assertEquals(View.GONE, account.findViewById(R.id.progressErrorLayout).getVisibility());
        try (Response served = AppController.getInstance().getRetrofit().callFactory()
                .newCall(new Request.Builder().url(url).build()).execute()) {
            assertTrue(served.body().string().contains("Payment options"));
        }
    }
}

package com.galnoto.dorrotro.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.conifguration.AppPreferences;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class AppControllerTest {

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    @Test
    public void theFirstForegroundChecksVersionAndShowsTheBackendsUpdatePromptAReturnDoesNot() throws Exception {
        LocalBackend.freshProcess();
        LocalBackend.offerRelease("13.2");
        try {
            ActivityController<AppCompatActivity> first = Robolectric.buildActivity(AppCompatActivity.class).setup();

            Dialog dialog = LocalBackend.await(ShadowDialog::getLatestDialog);
            TextView message = dialog.findViewById(android.R.id.message);
            assertEquals("Version 13.2 brings faster checkout.", message.getText().toString());
            assertTrue("no forced update: it can be put off", shadowOf(dialog).isCancelable());

            dialog.dismiss();
            first.pause().stop();
            ShadowDialog.reset();
            Robolectric.buildActivity(AppCompatActivity.class).setup();
            for (int i = 0; i < 100; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNull("the fonts are loaded: no second version check", ShadowDialog.getLatestDialog());
        } finally {
            LocalBackend.offerRelease(null);
        }
    }

    @Test
    public void configOfAnUnknownCountryFallsBackToTheBundledConfig() throws InterruptedException {
        AppConfig.country = "zz";
        AtomicReference<String> answered = new AtomicReference<>();
        AppController.getInstance().fetchData(response -> answered.set(response == null ? "no answer" : response));

        assertEquals("no answer", LocalBackend.await(answered::get));
        String kept = new AppPreferences(AppController.getInstance()).getString(AppConfig.PREF_CONFIG);
        assertTrue(kept, kept.contains("UA-000000-1"));
    }
}

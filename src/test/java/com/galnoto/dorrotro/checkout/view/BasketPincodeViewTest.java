package com.galnoto.dorrotro.checkout.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.basketaddpaynav.BasketAddressPaymentActivity;
import com.galnoto.dorrotro.bx2.home.PincodeBottomSheet;
import com.galnoto.dorrotro.conifguration.AppPreferences;
import com.galnoto.dorrotro.module.splash.activity.SplashActivityV2;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The basket's pin code row, in a market that delivers by pin code: a pin code checked with the backend. */
@RunWith(RobolectricTestRunner.class)
public class BasketPincodeViewTest {

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    @After
    public void backToTheDefaultMarket() {
        new AppPreferences(RuntimeEnvironment.getApplication()).removeKey(AppConfig.PREF_COUNTRY);
        AppConfig.country = "ae";
    }

    /** Types the pin code into the sheet and answers the sheet's error, once there is one. */
    private static String check(PincodeBottomSheet sheet, String pincode) throws InterruptedException {
        TextView error = sheet.getView().findViewById(R.id.tvPincodeError);
        error.setText("");
        ((EditText) sheet.getView().findViewById(R.id.etPincode)).setText(pincode);
        sheet.getView().findViewById(R.id.btnPincodeApply).performClick();
        return LocalBackend.await(() -> error.getText().length() > 0 ? error.getText().toString() : null);
    }

    @Test
    public void aPinCodeCheckedInTheBasketIsKeptWhereServedAndRefusedWhereNot() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        new AppPreferences(context).putString(AppConfig.PREF_COUNTRY, "in");
        AppConfig.country = "in";
        SplashActivityV2 splash = Robolectric.buildActivity(SplashActivityV2.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup().get();
        assertNotNull(LocalBackend.await(() -> shadowOf(splash).getNextStartedActivity()));
        BasketAddressPaymentActivity basket = Robolectric.buildActivity(BasketAddressPaymentActivity.class, new Intent()).setup().get();
        View row = LocalBackend.await(() -> basket.findViewById(R.id.basketPincodeView).getVisibility() == View.VISIBLE ? basket.findViewById(R.id.PincodeVH) : null);

        row.performClick();
        PincodeBottomSheet sheet = LocalBackend.await(() -> (PincodeBottomSheet) basket.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PincodeBottomSheet && f.getView() != null).findFirst().orElse(null));
        assertEquals("Please enter a valid pin code", check(sheet, "4000"));
        assertEquals("We don't deliver to this pin code yet", check(sheet, "999999"));

        ((EditText) sheet.getView().findViewById(R.id.etPincode)).setText("400001");
        sheet.getView().findViewById(R.id.btnPincodeApply).performClick();
        TextView deliverTo = basket.findViewById(R.id.tv_deliverText);
        assertNotNull(LocalBackend.await(() -> "Deliver to Mumbai 400001".equals(deliverTo.getText().toString()) ? true : null));
        assertEquals("400001", new AppPreferences(context).getString("basketPincodeChecked"));
    }
}

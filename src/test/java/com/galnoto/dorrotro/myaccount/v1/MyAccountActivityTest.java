package com.galnoto.dorrotro.myaccount.v1;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.checkout.model.CCStoreModel;
import com.galnoto.dorrotro.myaccount.cncsettings.BaseFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The account host with the section screens that name it through Contract. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountActivityTest {

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    private static MyAccountActivity open(String section) {
        MyAccountActivity activity = Robolectric.buildActivity(MyAccountActivity.class,
                MyAccountActivity.IntentBuilder.createIntent(section, AppController.getInstance())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void clickAndCollectSettingsRowPicksTheStoreItShows() {
        MyAccountActivity activity = open("/cncsettings");
        assertEquals(activity.getString(R.string.account_cnc), activity.getSupportActionBar().getTitle().toString());

        activity.findViewById(R.id.cnc_settings_row).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.galnoto.dorrotro.clickcollect.storeselection.view.ClickCollectStoreMapActivity",
                picker.getComponent().getClassName());
        assertEquals(BaseFragment.class.getCanonicalName(), picker.getStringExtra("from"));

        CCStoreModel store = new CCStoreModel();
        store.displayName = "Dubai Mall";
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("store_details", store));
        assertEquals("Dubai Mall", ((TextView) activity.findViewById(R.id.cnc_settings_value)).getText().toString());
    }
}

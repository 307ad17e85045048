package com.galnoto.dorrotro.bx2.launcherhelper;

import static com.galnoto.dorrotro.bx2.launcherhelper.LauncherHelperRoutesTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.application.AppController;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/** The write-to-us form that LauncherHelperActivity opens for "/feedback" (a UAE shopper, a guest). */
@RunWith(RobolectricTestRunner.class)
public class LauncherHelperFeedbackRouteTest {

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    private static LauncherHelperActivity openForm() throws InterruptedException {
        LauncherHelperActivity activity = open("/feedback", null);
        Spinner stores = activity.findViewById(R.id.storeSpinner);
        assertNotNull(LocalBackend.await(() -> stores.getAdapter() != null ? true : null));
        return activity;
    }

    private static void type(LauncherHelperActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void inStoreFeedbackAboutABackendStoreIsSent() throws Exception {
        // the splash's config, with the screens' texts
        AtomicReference<String> config = new AtomicReference<>();
        AppController.getInstance().fetchData(response -> config.set(String.valueOf(response)));
        LocalBackend.await(config::get);
        LauncherHelperActivity activity = openForm();
        Spinner stores = activity.findViewById(R.id.storeSpinner);
        assertEquals(3, stores.getAdapter().getCount());
        assertEquals("Mall of the Emirates", stores.getAdapter().getItem(1));

        type(activity, R.id.nameInput, "Amira Haddad");
        type(activity, R.id.emailInput, "amira@example.com");
        type(activity, R.id.mobileInput, "501234567");
        type(activity, R.id.messageInput, "Great service at the fitting rooms");
        activity.findViewById(R.id.instoreButton).performClick();
        stores.setSelection(1);
        activity.findViewById(R.id.sendButton).performClick();

        View banner = activity.findViewById(R.id.successBanner);
        assertNotNull(LocalBackend.await(() -> banner.getVisibility() == View.VISIBLE ? true : null));
        assertEquals("", ((EditText) activity.findViewById(R.id.messageInput)).getText().toString());
        assertEquals("Thank you! Your feedback has been sent.",
                ((TextView) activity.findViewById(R.id.successTitle)).getText().toString());
    }

    @Test
    public void formWithABadEmailAndNoMessageIsNotSent() throws Exception {
        LauncherHelperActivity activity = openForm();
        type(activity, R.id.nameInput, "Amira Haddad");
        type(activity, R.id.emailInput, "amira.example.com");
        type(activity, R.id.mobileInput, "501234567");
        activity.findViewById(R.id.sendButton).performClick();

        assertNotNull(((TextInputLayout) activity.findViewById(R.id.emailLayout)).getError());
        assertNotNull(((TextInputLayout) activity.findViewById(R.id.messageLayout)).getError());
        assertNull(((TextInputLayout) activity.findViewById(R.id.nameLayout)).getError());
        assertEquals(View.GONE, activity.findViewById(R.id.successBanner).getVisibility());
    }
}

package com.galnoto.dorrotro.bx2.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.api.service.ApiConfig;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.bx2.authentication.linkaccount.LinkAccountFragment;
import com.galnoto.dorrotro.conifguration.AppPreferences;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class AuthenticationActivityTest {

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    @After
    public void signOut() {
        ApiConfig.accessToken = null;
        ApiConfig.refreshToken = null;
    }

    private static AuthenticationActivity open(Intent intent) {
        AuthenticationActivity activity = Robolectric.buildActivity(AuthenticationActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String shownError(Activity activity) throws InterruptedException {
        TextView error = activity.findViewById(R.id.tvAuthError);
        return LocalBackend.await(() -> error.getVisibility() == View.VISIBLE ? error.getText().toString() : null);
    }

    @Test
    public void signInWithTheRightPasswordSignsInAndHandsTheCallersFavouriteBack() throws Exception {
        Intent intent = AuthenticationActivity.Companion.createIntent(AppController.getInstance())
                .putExtra("favoriteProductCode", "P101").putExtra("info", 3);
        AuthenticationActivity activity = open(intent);
        type(activity, R.id.etAuthEmail, "amira@example.com");
        type(activity, R.id.etAuthPassword, "secret1");
        activity.findViewById(R.id.btnAuthSignIn).performClick();

        assertNotNull(LocalBackend.await(() -> activity.isFinishing() ? true : null));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("P101", shadowOf(activity).getResultIntent().getStringExtra("favoriteProductCode"));
        assertEquals(3, shadowOf(activity).getResultIntent().getIntExtra("info", -1));
        AppPreferences preferences = new AppPreferences(activity);
        assertTrue(preferences.getBoolean("LOGIN"));
        assertEquals("amira@example.com", preferences.getString("EMAIL"));
        assertEquals(ApiConfig.accessToken, preferences.getString(ApiConfig.PREF_ACCESS_TOKEN));
    }

    @Test
    public void wrongPasswordIsRefusedAndLeavesTheShopperSignedOut() throws Exception {
        AuthenticationActivity activity = open(AuthenticationActivity.Companion.createIntent(AppController.getInstance()));
        type(activity, R.id.etAuthEmail, "amira@example.com");
        type(activity, R.id.etAuthPassword, "secret2");
        activity.findViewById(R.id.btnAuthSignIn).performClick();

        assertEquals(activity.getString(R.string.auth_wrong_credentials), shownError(activity));
        assertFalse(activity.isFinishing());
        assertFalse(new AppPreferences(activity).getBoolean("LOGIN"));
        assertEquals(null, ApiConfig.accessToken);
    }

    @Test
    public void signUpOpensTheAccountAndSignsItIn() throws Exception {
        String email = "new-" + UUID.randomUUID() + "@example.com";
        AuthenticationActivity activity = open(AuthenticationActivity.Companion.createIntent(AppController.getInstance())
                .putExtra("fragmentToShow", "signUp"));
        type(activity, R.id.etAuthFirstName, "Lina");
        type(activity, R.id.etAuthLastName, "Nasser");
        type(activity, R.id.etAuthEmail, email);
        type(activity, R.id.etAuthPassword, "short");
        activity.findViewById(R.id.btnAuthSignUp).performClick();
        assertEquals(activity.getString(R.string.error_password_length), shownError(activity));

        type(activity, R.id.etAuthPassword, "linapass");
        activity.findViewById(R.id.btnAuthSignUp).performClick();

        assertNotNull(LocalBackend.await(() -> activity.isFinishing() ? true : null));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(email, new AppPreferences(activity).getString("EMAIL"));
    }

    @Test
    public void signUpWithATakenEmailGoesOnToLinkThatAccount() throws Exception {
        AuthenticationActivity activity = open(AuthenticationActivity.Companion.createIntent(AppController.getInstance()));
        activity.findViewById(R.id.btnAuthCreateAccount).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        type(activity, R.id.etAuthFirstName, "Amira");
        type(activity, R.id.etAuthLastName, "Haddad");
        type(activity, R.id.etAuthEmail, "amira@example.com");
        type(activity, R.id.etAuthPassword, "another1");
        activity.findViewById(R.id.btnAuthSignUp).performClick();

        LinkAccountFragment link = LocalBackend.await(() -> (LinkAccountFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(LinkAccountFragment.class.getName()));
        shadowOf(Looper.getMainLooper()).idle();
        EditText email = link.requireView().findViewById(R.id.etAuthEmail);
        assertEquals("amira@example.com", email.getText().toString());
        assertFalse(email.isEnabled());

        type(activity, R.id.etAuthPassword, "secret1");
        link.requireView().findViewById(R.id.btnAuthLinkAccount).performClick();
        assertNotNull(LocalBackend.await(() -> activity.isFinishing() ? true : null));
        assertTrue(new AppPreferences(activity).getBoolean("LOGIN"));
    }
}

package com.galnoto.dorrotro.authorization.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.api.service.ApiConfig;
import com.galnoto.dorrotro.conifguration.AppPreferences;
import com.galnoto.dorrotro.myaccount.loyalty.view.CreateShukranActivity;
import com.galnoto.dorrotro.myaccount.v1.MyAccountActivity;
import com.galnoto.dorrotro.utils.AppUtils;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LoginSignupActivityTest {

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    @After
    public void signOut() {
        ApiConfig.accessToken = null;
        ApiConfig.refreshToken = null;
    }

    private static LoginSignupActivity open(Intent intent) {
        // The app's account carries the restart flag (as the splash keeps it) before the screen resumes.
        ActivityController<LoginSignupActivity> controller = Robolectric.buildActivity(LoginSignupActivity.class, intent).create();
        new AppUtils(controller.get()).saveFlag(controller.get(), "false");
        LoginSignupActivity activity = controller.start().resume().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), LoginSignupActivity.class);
    }

    private static View page(LoginSignupActivity activity, Class<?> type) {
        return activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst()
                .map(fragment -> ((androidx.fragment.app.Fragment) fragment).requireView()).orElseThrow();
    }

    @Test
    public void signInOnTheFirstPageHandsTheFavouriteBack() throws Exception {
        LoginSignupActivity activity = open(intent().putExtra("name", "favourite").putExtra("favoriteProductCode", "P101"));
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
        View signIn = page(activity, SignInFragment.class);
        ((EditText) signIn.findViewById(R.id.etAuthEmail)).setText("amira@example.com");
        ((EditText) signIn.findViewById(R.id.etAuthPassword)).setText("secret1");
        signIn.findViewById(R.id.btnAuthSignIn).performClick();

        assertNotNull(LocalBackend.await(() -> activity.isFinishing() ? true : null));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("P101", shadowOf(activity).getResultIntent().getStringExtra("favoriteProductCode"));
        assertEquals("favourite", shadowOf(activity).getResultIntent().getStringExtra("name"));
        assertTrue(new AppPreferences(activity).getBoolean("LOGIN"));
    }

    @Test
    public void theSignedInUsersNameFillsTheLoyaltySignUpForm() throws Exception {
        LoginSignupActivity activity = open(intent());
        View signIn = page(activity, SignInFragment.class);
        ((EditText) signIn.findViewById(R.id.etAuthEmail)).setText("amira@example.com");
        ((EditText) signIn.findViewById(R.id.etAuthPassword)).setText("secret1");
        signIn.findViewById(R.id.btnAuthSignIn).performClick();
        assertNotNull(LocalBackend.await(() -> activity.isFinishing() ? true : null));

        Intent section = MyAccountActivity.IntentBuilder.createIntent("createLoyaltyAccount", activity);
        Intent form = shadowOf(Robolectric.buildActivity(MyAccountActivity.class, section).setup().get()).getNextStartedActivity();
        CreateShukranActivity shown = Robolectric.buildActivity(CreateShukranActivity.class, form).setup().get();
        assertEquals("Amira Haddad", ((EditText) shown.findViewById(R.id.etName)).getText().toString());
    }

    @Test
    public void aReferralAskingToSignUpOpensOnTheSignUpPage() {
        LoginSignupActivity activity = open(intent().putExtra("name", "referral").putExtra("option", "SignUp"));
        ViewPager pager = activity.findViewById(R.id.viewPager);

        assertEquals(1, pager.getCurrentItem());
        assertEquals(activity.getString(R.string.sign_up), pager.getAdapter().getPageTitle(1).toString());
    }
}

package com.galnoto.dorrotro.myaccount.loyalty.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.backend.StandInBackend;
import com.galnoto.dorrotro.bx2.launcher.LauncherActivity;
import com.galnoto.dorrotro.helpers.ShukranOtpView;
import com.galnoto.dorrotro.moblienumberverification.MobileSession;
import com.galnoto.dorrotro.module.splash.activity.SplashActivityV2;
import com.galnoto.dorrotro.myaccount.loyalty.LoyaltySession;
import com.galnoto.dorrotro.myaccount.v1.MyAccountActivity;
import com.galnoto.dorrotro.tutorial.view.TutorialActivity;
import com.galnoto.dorrotro.utils.StringUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Shukran card flow (the UAE config's new loyalty flow), from the Account tab's Shukran row. */
@RunWith(RobolectricTestRunner.class)
public class ShukranCardFlowTest {

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    @After
    public void signOut() {
        LoyaltySession.signOut();
    }

    /** Opens the app as Android would (through the tutorial of a first start), then the Account tab's Shukran row. */
    private static LoyaltyCardActivity openShukranRow() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        SplashActivityV2 splash = Robolectric.buildActivity(SplashActivityV2.class, launch).setup().get();
        Intent next = LocalBackend.await(() -> shadowOf(splash).getNextStartedActivity());
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class, next).setup().get();
        tutorial.findViewById(R.id.tutorial_start).performClick();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, shadowOf(tutorial).getNextStartedActivity()).setup().get();
        ((BottomNavigationView) launcher.findViewById(R.id.bnvLauncher)).setSelectedItemId(R.id.navigation_account_dest);
        View row = LocalBackend.await(() -> {
            RecyclerView rows = launcher.findViewById(R.id.rvMyAccount);
            if (rows == null) {
                return null;
            }
            // a tall screen, so that the list lays out its lower rows too
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1080, 4000);
            for (int i = 0; i < rows.getChildCount(); i++) {
                TextView title = rows.getChildAt(i).findViewById(R.id.loggedin_item_title);
                if (title != null && title.getText().toString().equals(launcher.getString(R.string.shukran))) {
                    return title;
                }
            }
            return null;
        });
        row.performClick();
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        return Robolectric.buildActivity(LoyaltyCardActivity.class, shadowOf(account).getNextStartedActivity()).setup().get();
    }

    /** The view of the flow's screen once it is shown. */
    private static <T extends View> T shown(Activity screen, int id) throws InterruptedException {
        return LocalBackend.await(() -> {
            T view = screen.findViewById(id);
            return view != null && view.isShown() ? view : null;
        });
    }

    /** The texts a view shows. */
    private static String text(View view) {
        if (!view.isShown()) {
            return "";
        }
        StringBuilder text = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    @Test
    public void aLinkedMembersCardShowsTheirNameNumberTierAndPoints() throws Exception {
        LoyaltySession.signIn("amira@example.com", "secret1");
        LoyaltyCardActivity screen = openShukranRow();
        assertNotNull(screen.getSupportActionBar());
        ShukranCardView card = shown(screen, R.id.shukran_card_view);
        assertEquals(screen.getString(R.string.shukran_account_linked_success_msg), ((TextView) screen.findViewById(R.id.congrats_desc_txt)).getText().toString());
        assertEquals("Amira Haddad\n" + StringUtils.formatCardNumber("SH-88001") + "\nSILVER\n1200 points\n", text(card));
    }

    @Test
    public void aNewUsersNumberIsVerifiedAndTryAnotherNumberGoesBackToTheLanding() throws Exception {
        String uid = MobileSession.newUser("card");
        LoyaltyCardActivity screen = openShukranRow();
        shown(screen, R.id.btn_create_account).performClick();
        View page = (View) shown(screen, R.id.create_loyalty_account).getParent();
        page.findViewById(R.id.create_loyalty_account).performClick();
        TextView error = page.findViewById(R.id.txtShowError);
        assertTrue("the empty field's message is not shown", error.isShown());
        assertFalse(error.getText().toString().isEmpty());

        String number = MobileSession.freshNumber().substring(4);
        ((EditText) page.findViewById(R.id.mobile_shukran_card_edittext)).setText(number);
        page.findViewById(R.id.create_loyalty_account).performClick();
        // the code screen's line names where the code went (a new account's: the user's e-mail)
        TextView setup = shown(screen, R.id.tvVerifySetup);
        assertNotNull(LocalBackend.await(() -> setup.getText().toString().contains(uid) ? setup : null));
        assertEquals("Verify your mobile number", ((TextView) screen.findViewById(R.id.tvEnterMobileNo)).getText().toString());

        // the code verified, the screen names the number no account holds; "Try another number" goes back to the landing
        String otp = StandInBackend.shared().loyaltyCode(uid);
        ((ShukranOtpView) screen.findViewById(R.id.otp_layout)).setOTP(otp);
        screen.findViewById(R.id.button_verify_otp_code).performClick();
        TextView verified = shown(screen, R.id.shukran_verified_message);
        assertTrue(verified.getText().toString(), verified.getText().toString().endsWith(number));
        shown(screen, R.id.buttonTryAnotherNumber).performClick();
        assertNotNull(shown(screen, R.id.btn_link_shukran_account));
    }
}

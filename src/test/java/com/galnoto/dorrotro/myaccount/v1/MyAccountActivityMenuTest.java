package com.galnoto.dorrotro.myaccount.v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.backend.StandInBackend;
import com.galnoto.dorrotro.moblienumberverification.MobileSession;
import com.galnoto.dorrotro.module.splash.activity.SplashActivityV2;
import com.galnoto.dorrotro.myaccount.communication.UserSubscriptionFragment;
import com.galnoto.dorrotro.myaccount.favourite.FavouriteFragment;
import com.galnoto.dorrotro.myaccount.loyalty.LoyaltySession;
import com.galnoto.dorrotro.myaccount.loyalty.view.LoyaltyCardActivity;
import com.galnoto.dorrotro.myaccount.loyalty.view.OTPVerficationCompletedScreenFragment;
import com.galnoto.dorrotro.helpers.ShukranOtpView;
import com.galnoto.dorrotro.myaccount.loyalty.view.ShukranLandingScreenFragment;
import com.galnoto.dorrotro.myaccount.loyalty.view.ShukranLinkStateErrorHandleFragment;
import com.galnoto.dorrotro.myaccount.loyalty.view.ShukranSuccessScreenFragment;
import com.galnoto.dorrotro.myaccount.loyalty.view.ShukranVerifyOTPFragment;
import com.galnoto.dorrotro.myaccount.v1.orderhistory.OrderHistoryV1Fragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** MyAccountActivity's sections as the Account tab opens them, for a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountActivityMenuTest {

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    @After
    public void signOut() {
        LoyaltySession.signOut();
    }

    /** The app's start: the splash loads the config with the endpoints, before the user signs in. */
    private static void startApp() throws InterruptedException {
        Intent launch = AppController.getInstance().getPackageManager().getLaunchIntentForPackage(AppController.getInstance().getPackageName());
        SplashActivityV2 splash = Robolectric.buildActivity(SplashActivityV2.class, launch).setup().get();
        LocalBackend.await(() -> shadowOf(splash).getNextStartedActivity());
    }

    private static MyAccountActivity section(String section) {
        Intent intent = MyAccountActivity.IntentBuilder.createIntent(section, AppController.getInstance());
        MyAccountActivity activity = Robolectric.buildActivity(MyAccountActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    private static MyAccountActivity open(String section) throws Exception {
        startApp();
        LoyaltySession.signIn("omar@example.com", "secret2");
        return section(section);
    }

    /** The card screen that the Shukran row opens for the user signed in. */
    private static LoyaltyCardActivity card() {
        Intent card = shadowOf(section("Shukran")).getNextStartedActivity();
        assertEquals(LoyaltyCardActivity.class.getName(), card.getComponent().getClassName());
        return Robolectric.buildActivity(LoyaltyCardActivity.class, card).setup().get();
    }

    /** The screen of the type once the card screen's flow shows it. */
    private static <T extends Fragment> T shown(LoyaltyCardActivity card, Class<T> type) throws InterruptedException {
        NavHostFragment host = (NavHostFragment) card.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment);
        return LocalBackend.await(() -> {
            Fragment screen = host.getChildFragmentManager().getPrimaryNavigationFragment();
            return type.isInstance(screen) && screen.getView() != null ? type.cast(screen) : null;
        });
    }

    private static void assertShown(Fragment screen, boolean shown, int... ids) {
        for (int id : ids) {
            assertEquals(screen.getResources().getResourceEntryName(id), shown ? View.VISIBLE : View.GONE,
                    screen.requireView().findViewById(id).getVisibility());
        }
    }

    private static void link(ShukranLandingScreenFragment landing, int by, String number) {
        landing.requireView().findViewById(by).performClick();
        ((EditText) landing.requireView().findViewById(R.id.mobile_shukran_card_edittext)).setText(number);
        landing.requireView().findViewById(R.id.btn_link_shukran_account).performClick();
    }

    @Test
    public void ordersFavouritesAndCommunicationOpenUnderTheToolbarMenuTheyHide() throws Exception {
        String[] sections = {"Order History", "favourite", "Communication"};
        Class<?>[] screens = {OrderHistoryV1Fragment.class, FavouriteFragment.class, UserSubscriptionFragment.class};
        // Favourites put their own toolbar in the activity's place
        int[] toolbars = {R.id.toolbar, R.id.collapsing_toolbar, R.id.toolbar};
        for (int i = 0; i < sections.length; i++) {
            MyAccountActivity activity = open(sections[i]);
            Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fl_container_view);
            assertTrue(sections[i], screens[i].isInstance(shown));
            Menu menu = ((Toolbar) activity.findViewById(toolbars[i])).getMenu();
            assertEquals(sections[i], 6, menu.size());
            assertFalse(sections[i], menu.findItem(R.id.search_black).isVisible());
            assertFalse(sections[i], menu.findItem(R.id.mswitch).isVisible());
        }
    }

    @Test
    public void theShukranScreensShowWhatTheirStateCallsFor() throws Exception {
        startApp();
        String uid = MobileSession.newUser("landing");
        LoyaltyCardActivity card = card();
        ShukranLandingScreenFragment landing = shown(card, ShukranLandingScreenFragment.class);
        // no account holds the new user's details: link one or create one
        assertShown(landing, true, R.id.btn_link_shukran_account, R.id.btn_create_account);
        assertShown(landing, false, R.id.btn_claim_shukran_account, R.id.btn_create_account_for_unlinked, R.id.btn_contact_us);

        // Layla's card is blocked
        link(landing, R.id.shukran_number_radiobutton, "6000000000088003");
        ShukranLinkStateErrorHandleFragment blocked = shown(card, ShukranLinkStateErrorHandleFragment.class);
        assertShown(blocked, true, R.id.btn_try_another_shukran_card, R.id.buttonContactUs);
        assertShown(blocked, false, R.id.buttonTryAnotherCard, R.id.link_another_shukran_account, R.id.buttonCreateShukran, R.id.btn_contact_us);

        // Noor's card, proved by the code e-mailed to her, is found for the user to confirm
        blocked.requireView().findViewById(R.id.btn_try_another_shukran_card).performClick();
        link(shown(card, ShukranLandingScreenFragment.class), R.id.shukran_number_radiobutton, "6000000000088005");
        ShukranVerifyOTPFragment code = shown(card, ShukranVerifyOTPFragment.class);
        StandInBackend backend = StandInBackend.shared();
        TextView sentTo = code.requireView().findViewById(R.id.tvVerifySetup);
        String otp = LocalBackend.await(() -> sentTo.getText().toString().contains("noor@example.net") ? backend.loyaltyCode(uid) : null);
        ((ShukranOtpView) code.requireView().findViewById(R.id.otp_layout)).setOTP(otp);
        code.requireView().findViewById(R.id.button_verify_otp_code).performClick();
        OTPVerficationCompletedScreenFragment found = shown(card, OTPVerficationCompletedScreenFragment.class);
        assertEquals("Noor Hamdan", ((TextView) found.requireView().findViewById(R.id.shukran_member_name)).getText().toString());
        assertShown(found, true, R.id.button_confirm_shukran_account, R.id.btn_create_shukran);
        assertShown(found, false, R.id.button_this_confirm_shukran_account, R.id.btn_create_with_this_no, R.id.buttonTryAnotherNumber);

        // claimed, the card names Noor, not the user who linked it
        found.requireView().findViewById(R.id.button_confirm_shukran_account).performClick();
        ShukranSuccessScreenFragment linked = shown(card, ShukranSuccessScreenFragment.class);
        assertEquals("Noor Hamdan", ((TextView) linked.requireView().findViewById(R.id.card_holder_name_txt)).getText().toString());
    }

    @Test
    public void linkingByMobileFindsTheAccountOfTheNumberWithItsCountryCode() throws Exception {
        startApp();
        MobileSession.newUser("mobile");
        LoyaltyCardActivity card = card();
        // Noor's account holds 971 507770000
        link(shown(card, ShukranLandingScreenFragment.class), R.id.mobile_number_radiobutton, "507770000");
        assertNotNull(shown(card, ShukranVerifyOTPFragment.class));
    }

    @Test
    public void aVerifiedUsersNewAccountShowsOnTheSuccessScreen() throws Exception {
        startApp();
        String uid = MobileSession.newUser("create");
        MobileSession.verify(uid, MobileSession.freshNumber());
        LoyaltyCardActivity card = card();
        shown(card, ShukranLandingScreenFragment.class).requireView().findViewById(R.id.btn_create_account).performClick();
        ShukranSuccessScreenFragment success = shown(card, ShukranSuccessScreenFragment.class);
        assertNotNull(success);
        assertEquals(card.getString(R.string.congrats_desc_text), ((TextView) success.requireView().findViewById(R.id.congrats_desc_txt)).getText().toString());
    }
}

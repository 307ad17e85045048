package com.galnoto.dorrotro.myaccount.loyalty.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.utils.AppUtils;
import com.galnoto.dorrotro.conifguration.AppPreferences;
import com.galnoto.dorrotro.moblienumberverification.MobileSession;
import com.galnoto.dorrotro.myaccount.loyalty.LoyaltySession;
import com.galnoto.dorrotro.myaccount.v1.MyAccountActivity;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoyaltySignUpTest {

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    @After
    public void signOut() {
        LoyaltySession.signOut();
        AppConfig.country = "ae";
    }

    /** Opens a screen on a device that keeps the app's session on its account, as the splash leaves it. */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).create();
        new AppUtils(controller.get()).saveFlag(controller.get(), "false");
        return controller.start().resume().visible().get();
    }

    /** A local mobile number (9 digits from 50) that no loyalty account holds. */
    private static String freshLocalNumber() {
        return MobileSession.freshNumber().substring(4);
    }

    private static void choose(Spinner spinner, int position) {
        spinner.setSelection(position);
        if (spinner.getOnItemSelectedListener() != null) {
            spinner.getOnItemSelectedListener().onItemSelected(spinner, null, position, position);
        }
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Waits for the server's answer: the progress dialog shown for the request goes. */
    private static void awaitAnswer() throws InterruptedException {
        android.app.Dialog progress = ShadowDialog.getLatestDialog();
        assertNotNull(progress);
        LocalBackend.await(() -> progress.isShowing() ? null : progress);
    }

    /** Fills the details form (first country, region and nationality, postbox 12345) and taps create. */
    private static void fillAndSubmitTheDetailsForm(CreateShukranActivity form, String name, String mobile, String address,
            int day, int month, int year) throws InterruptedException {
        Spinner country = form.findViewById(R.id.spinnerCountry);
        LocalBackend.await(() -> country.getCount() > 1 ? country : null);
        choose(country, 1);
        Spinner region = form.findViewById(R.id.spinnerRegion);
        LocalBackend.await(() -> region.getCount() > 1 ? region : null);
        choose(region, 1);
        choose(form.findViewById(R.id.spinnerNationality), 1);
        choose(form.findViewById(R.id.spinnerDay), day);
        choose(form.findViewById(R.id.spinnerMonth), month);
        choose(form.findViewById(R.id.spinnerYear), year);
        ((EditText) form.findViewById(R.id.etName)).setText(name);
        ((EditText) form.findViewById(R.id.etMobile)).setText(mobile);
        ((EditText) form.findViewById(R.id.etAddressLine1)).setText(address);
        ((EditText) form.findViewById(R.id.etPostbox)).setText("12345");
        form.findViewById(R.id.btnCreateAccount).performClick();
    }

    @Test
    public void theAccountTabsCreationLinkOpensTheSignUpFormWhichCreatesAndLinksTheAccount() throws Exception {
        MobileSession.newUser("shukran");
        Intent section = MyAccountActivity.IntentBuilder.createIntent("createLoyaltyAccount", RuntimeEnvironment.getApplication());
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class, section).setup().get();
        Intent opened = shadowOf(account).getNextStartedActivity();
        assertEquals(CreateShukranActivity.class.getName(), opened.getComponent().getClassName());

        CreateShukranActivity form = open(CreateShukranActivity.class, opened);
        fillAndSubmitTheDetailsForm(form, "Shukran Test", freshLocalNumber(), "Villa 4, Street 9", 12, 5, 10);

        LocalBackend.await(() -> form.isFinishing() ? form : null);
        Intent result = shadowOf(form).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertTrue(result.getStringExtra("cardno").startsWith("6000"));
        assertTrue(new AppPreferences(form).getBoolean("isLoyal"));
        assertEquals("LINKED", MobileSession.get("users/current/loyalty").path("memberLinkingStatus").asText());
    }

    @Test
    public void theServerRefusesADetailsAccountForANumberThatHoldsOne() throws Exception {
        MobileSession.newUser("young");
        CreateShukranActivity form = open(CreateShukranActivity.class, null);
        // 509876543 is the number of Omar's loyalty account
        fillAndSubmitTheDetailsForm(form, "Young Test", "509876543", "Villa 4", 1, 1, 1);
        awaitAnswer();
        assertFalse(form.isFinishing());
        assertFalse(new AppPreferences(form).getBoolean("isLoyal"));
        assertEquals("UNLINKED", MobileSession.get("users/current/loyalty").path("memberLinkingStatus").asText());
    }

    @Test
    public void aPhoneNumberCreatesAnAccountAndAnInvalidOneIsRefused() throws Exception {
        MobileSession.newUser("phone");
        CreateShukranByPhoneNumberActivity screen = open(CreateShukranByPhoneNumberActivity.class, null);
        EditText mobile = screen.findViewById(R.id.txt_mobile_number);
        TextView error = screen.findViewById(R.id.txt_show_error);

        mobile.setText("12");
        screen.findViewById(R.id.btn_create_shukran).performClick();
        settle();
        assertFalse(screen.isFinishing());
        assertFalse(String.valueOf(error.getText()).isEmpty());

        mobile.setText(freshLocalNumber());
        screen.findViewById(R.id.btn_create_shukran).performClick();
        LocalBackend.await(() -> screen.isFinishing() ? screen : null);
        assertTrue(shadowOf(screen).getResultIntent().getStringExtra("cardno").startsWith("6000"));
        assertEquals("LINKED", MobileSession.get("users/current/loyalty").path("memberLinkingStatus").asText());
    }

    @Test
    public void aNumberThatHoldsAnAccountIsRefused() throws Exception {
        MobileSession.newUser("taken");
        CreateShukranByPhoneNumberActivity screen = open(CreateShukranByPhoneNumberActivity.class, null);
        ((EditText) screen.findViewById(R.id.txt_mobile_number)).setText("509876543");
        screen.findViewById(R.id.btn_create_shukran).performClick();
        awaitAnswer();
        assertFalse(screen.isFinishing());
        assertEquals("UNLINKED", MobileSession.get("users/current/loyalty").path("memberLinkingStatus").asText());
    }

    @Test
    public void theRewardsFormCreatesAnAccountAndChecksItsPinCode() throws Exception {
        MobileSession.newUser("rewards");
        CreateLMRAccount form = open(CreateLMRAccount.class, null);
        TextInputLayout pincode = form.findViewById(R.id.lmr_create_inputlayout_pincode);
        pincode.getEditText().setText("999999");
        LocalBackend.await(() -> pincode.getError());
        assertEquals(form.getString(R.string.error_valid_pincode), String.valueOf(pincode.getError()));

        ((TextInputLayout) form.findViewById(R.id.lmr_create_inputlayout_name)).getEditText().setText("Rewards Test");
        ((TextInputLayout) form.findViewById(R.id.lmr_create_inputlayout_email)).getEditText().setText("rewards" + System.nanoTime() + "@example.org");
        ((TextInputLayout) form.findViewById(R.id.lmr_create_inputlayout_mobile)).getEditText().setText(freshLocalNumber());
        pincode.getEditText().setText("560001");
        ((Spinner) form.findViewById(R.id.lmr_create_spinner_day)).setSelection(3);
        ((Spinner) form.findViewById(R.id.lmr_create_spinner_month)).setSelection(4);
        ((Spinner) form.findViewById(R.id.lmr_create_spinner_year)).setSelection(20);
        form.onOptionsItemSelected(new RoboMenuItem(R.id.lmr_create_save));
        LocalBackend.await(() -> form.isFinishing() ? form : null);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertEquals("Rewards Test", shadowOf(form).getResultIntent().getStringExtra("name"));
    }
}

package com.galnoto.dorrotro.bx2.launcherhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.application.AppSettings;
import com.galnoto.dorrotro.bx2.product.view.ProductVideoFragment;
import com.galnoto.dorrotro.cms.view.BrandExpWebPage;
import com.galnoto.dorrotro.giftcard.GiftCardFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Links that LauncherPresenter hands to LauncherHelperActivity open their destination screens. */
@RunWith(RobolectricTestRunner.class)
public class LauncherHelperRoutesTest {

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    /** The brand page's content and the shop's domain are app-wide settings: they go back to their defaults. */
    @After
    public void resetSettings() {
        AppSettings.Companion.setPwContent("");
        AppConfig.domainName = "";
    }

    /** Starts the helper the way LauncherPresenter does: the link in the "navigationIdentifier" extra. */
    static LauncherHelperActivity open(String link, Intent extras) {
        Intent intent = new Intent(AppController.getInstance(), LauncherHelperActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra("navigationIdentifier", link);
        LauncherHelperActivity activity = Robolectric.buildActivity(LauncherHelperActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static Fragment shown(LauncherHelperActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.bx2_launcher_helper_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void brandExperienceLinkShowsThePagesHtmlUnderItsTitle() {
        AppSettings.Companion.setPwContent("<p>Spring edit</p>");
        LauncherHelperActivity activity = open("/brandExpWebview", new Intent().putExtra("webviewTitle", "Spring"));

        assertTrue(shown(activity) instanceof BrandExpWebPage);
        assertEquals("Spring", ((TextView) activity.findViewById(R.id.webviewTitle)).getText().toString());
        WebView page = activity.findViewById(R.id.webViewBrandExp);
        assertEquals("<p>Spring edit</p>", shadowOf(page).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void outsideVideoLinkPlaysTheVideoMuted() {
        AppConfig.domainName = "shop.example";
        String video = "https://videodelivery.net/v1/manifest/video.m3u8";
        LauncherHelperActivity activity = open(video, null);

        ProductVideoFragment fragment = (ProductVideoFragment) shown(activity);
        assertEquals(video, fragment.getPlayer().getCurrentMediaItem().localConfiguration.uri.toString());
        assertEquals(0f, fragment.getPlayer().getVolume(), 0f);
        assertTrue(fragment.getPlayerView().getPlayer() == fragment.getPlayer());
    }

    private static LauncherHelperActivity checkGiftCard(String number, String pin) {
        LauncherHelperActivity activity = open("/gift-card", null);
        assertTrue(shown(activity) instanceof GiftCardFragment);
        ((EditText) activity.findViewById(R.id.cardNumber)).setText(number);
        ((EditText) activity.findViewById(R.id.cardPin)).setText(pin);
        activity.findViewById(R.id.btn_check_balance).performClick();
        return activity;
    }

    @Test
    public void giftCardLinkChecksTheBalanceTheBackendKeeps() throws Exception {
        LauncherHelperActivity activity = checkGiftCard("6001220000001001", "123456");
        TextView balance = activity.findViewById(R.id.tvBalance);
        String shown = LocalBackend.await(() -> balance.getVisibility() == View.VISIBLE ? balance.getText().toString() : null);
        assertTrue(shown, shown.contains("AED 150.00"));
        assertEquals(View.GONE, activity.findViewById(R.id.giftCardBottomLayout).getVisibility());
    }

    @Test
    public void unknownGiftCardShowsTheInvalidCardError() throws Exception {
        LauncherHelperActivity activity = checkGiftCard("6001220000009999", "123456");
        View error = activity.findViewById(R.id.errorTv);
        assertTrue(LocalBackend.await(() -> error.getVisibility() == View.VISIBLE ? true : null));
        assertEquals(View.GONE, activity.findViewById(R.id.tvBalance).getVisibility());
    }

    @Test
    public void giftCardNumberOfTheWrongLengthIsRefusedBeforeAsking() {
        checkGiftCard("60012200", "123456");
        assertEquals("Please enter a valid 16 digit card number", ShadowToast.getTextOfLatestToast());
    }
}

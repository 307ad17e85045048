package com.galnoto.dorrotro.checkout.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.application.AppConstants;
import com.galnoto.dorrotro.authorization.view.WebPageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The deliverable-areas popup and the separate-basket message. */
@RunWith(RobolectricTestRunner.class)
public class AreasAndDecoupleScreensTest {

    @After
    public void restore() {
        AppConfig.country = "ae";
        AppConfig.helpCentreUrl = "";
        AppConfig.helpCentreUrlValue = "";
    }

    private static String areasShownIn(String country) {
        AppConfig.country = country;
        AreasPopupActivity popup = Robolectric.buildActivity(AreasPopupActivity.class).setup().get();
        return ((TextView) popup.findViewById(R.id.text_delivery_areas)).getText().toString();
    }

    @Test
    public void theAreasPopupListsTheMarketsAreasAndCloses() {
        assertTrue(areasShownIn("bh").startsWith("Manama"));
        assertTrue(areasShownIn("qa").startsWith("Doha"));
        assertTrue(areasShownIn("sa").startsWith("Riyadh"));
        assertTrue(areasShownIn("kw").startsWith("Abu Dhabi"));
        assertEquals("", areasShownIn("in"));

        AreasPopupActivity popup = Robolectric.buildActivity(AreasPopupActivity.class).setup().get();
        popup.findViewById(R.id.cancelButton).performClick();
        assertTrue(popup.isFinishing());
    }

    private static DecoupleBasketMessageActivity message() {
        ActivityController<DecoupleBasketMessageActivity> controller = Robolectric.buildActivity(DecoupleBasketMessageActivity.class).create();
        return controller.start().resume().visible().get();
    }

    private static Intent tapHelpCentre(DecoupleBasketMessageActivity screen) {
        TextView bottom = screen.findViewById(R.id.decouple_cart_info_bottom);
        ClickableSpan[] links = ((Spanned) bottom.getText()).getSpans(0, bottom.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(bottom);
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void theHelpCentrePhraseOpensTheHelpPage() {
        AppConfig.helpCentreUrl = "on";
        AppConfig.helpCentreUrlValue = "https://shop.example/ae/en/help";
        DecoupleBasketMessageActivity screen = message();

        Intent help = tapHelpCentre(screen);
        assertEquals(WebPageActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("Help Centre", help.getStringExtra(AppConstants.TITLE));
        assertEquals("https://shop.example/ae/en/help", help.getStringExtra("URL"));
        assertEquals("StaticPage", help.getStringExtra("FragTag"));

        screen.findViewById(R.id.gotItBtn).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withoutTheHelpCentreSettingThePageOpensWithoutAnAddress() {
        AppConfig.helpCentreUrlValue = "https://shop.example/ae/en/help";
        Intent help = tapHelpCentre(message());
        assertNull(help.getStringExtra("URL"));
        assertFalse(help.hasExtra("URL"));
    }

    @Test
    public void bahrainGetsItsOwnMessage() {
        AppConfig.country = "bh";
        TextView bottom = message().findViewById(R.id.decouple_cart_info_bottom);
        assertTrue(bottom.getText().toString().contains("within Bahrain"));
    }
}

package com.galnoto.dorrotro.gdms.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.applications.lifestyle.R;
import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.base.view.AddressFragment;
import com.galnoto.dorrotro.base.view.DeliveryFragment;
import com.galnoto.dorrotro.basketaddpaynav.BasketAddressPaymentActivity;
import com.galnoto.dorrotro.checkout.view.CartDetailsFragment;
import com.galnoto.dorrotro.conifguration.AppPreferences;
import com.galnoto.dorrotro.gdms.model.TimeSlot;
import com.galnoto.dorrotro.moblienumberverification.MobileSession;
import com.galnoto.dorrotro.module.splash.activity.SplashActivityV2;
import com.galnoto.dorrotro.myaccount.loyalty.LoyaltySession;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

/** The checkout's delivery step: a delivery slot picked and reserved for the cart, or refused once taken. */
@RunWith(RobolectricTestRunner.class)
public class GdmsViewTest {

    private static String baseUrl;

    @BeforeClass
    public static void startBackend() {
        baseUrl = LocalBackend.start();
    }

    @After
    public void signOut() {
        LoyaltySession.signOut();
    }

    /** From the app's start, a signed-in shopper with a shirt in the basket proceeds from the basket to the delivery step. */
    private static BasketAddressPaymentActivity deliveryStep() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SplashActivityV2 splash = Robolectric.buildActivity(SplashActivityV2.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup().get();
        assertNotNull(LocalBackend.await(() -> shadowOf(splash).getNextStartedActivity()));
        MobileSession.newUser("slots");
        new AppPreferences(RuntimeEnvironment.getApplication()).putBoolean("LOGIN", true);
        MobileSession.post("carts", "{}");
        MobileSession.post("carts/current", "{\"product\":\"P102\",\"size\":\"M\",\"quantity\":1}");
        BasketAddressPaymentActivity screen = Robolectric.buildActivity(BasketAddressPaymentActivity.class).setup().get();
        assertNotNull(LocalBackend.await(() -> screen.findViewById(R.id.cart_product_name)));
        // the basket ignores a tap while a request of its own is still out: tap again, as a user would
        assertNotNull(LocalBackend.await(() -> {
            if (step(screen) instanceof CartDetailsFragment) {
                screen.findViewById(R.id.checkoutNowButton).performClick();
            }
            return screen.findViewById(R.id.rv_gdms_delivery_date);
        }));
        return screen;
    }

    /** Picks the first date the concept delivers on (the card after today's) and answers its first free slot. */
    private static TextView firstFreeSlot(BasketAddressPaymentActivity screen) throws InterruptedException {
        RecyclerView dates = LocalBackend.await(() -> screen.findViewById(R.id.rv_gdms_delivery_date));
        dates.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        dates.layout(0, 0, 1080, 400);
        dates.getChildAt(1).performClick();
        return LocalBackend.await(() -> screen.findViewById(R.id.tv_time_slot_1));
    }

    private static Fragment step(BasketAddressPaymentActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.bas_add_payment_fragment_frame_layout);
    }

    @Test
    public void aPickedSlotIsReservedForTheCartAndTheCheckoutMovesOnToTheAddress() throws Exception {
        BasketAddressPaymentActivity screen = deliveryStep();
        TextView slot = firstFreeSlot(screen);
        TimeSlot picked = (TimeSlot) slot.getTag();
        slot.performClick();
        screen.findViewById(R.id.deliveryContinue).performClick();

        assertNotNull(LocalBackend.await(() -> step(screen) instanceof AddressFragment ? true : null));
        JsonNode held = MobileSession.get("carts/current").path("deliverySlots").path(0);
        assertEquals("lifestyle " + picked.getDate() + " " + picked.getStartTime(),
                held.path("concept").asText() + " " + held.path("date").asText() + " " + held.path("startTime").asText());
    }

    @Test
    public void aSlotAnotherCartTookMeanwhileIsRefusedAndNoLongerOffered() throws Exception {
        BasketAddressPaymentActivity screen = deliveryStep();
        TextView slot = firstFreeSlot(screen);
        TimeSlot picked = (TimeSlot) slot.getTag();
        slot.performClick();

        HttpClient http = HttpClient.newHttpClient();
        String cart = http.send(HttpRequest.newBuilder(URI.create(baseUrl + "carts")).POST(HttpRequest.BodyPublishers.ofString("{}")).build(),
                HttpResponse.BodyHandlers.ofString()).body();
        String guid = cart.replaceAll("(?s).*\"guid\"\\s*:\\s*\"([^\"]+)\".*", "$1");
        http.send(HttpRequest.newBuilder(URI.create(baseUrl + "carts/" + guid + "/deliveryslots")).POST(HttpRequest.BodyPublishers.ofString(
                "{\"slots\":[{\"concept\":\"lifestyle\",\"date\":\"" + picked.getDate() + "\",\"startTime\":\"" + picked.getStartTime() + "\"}]}")).build(),
                HttpResponse.BodyHandlers.ofString());
        View shown = screen.findViewById(R.id.rv_gdms_delivery_date);
        screen.findViewById(R.id.deliveryContinue).performClick();

        String refusal = "The slot on " + picked.getDate() + " at " + picked.getStartTime() + " is no longer free";
        assertNotNull(LocalBackend.await(() -> refusal.equals(ShadowToast.getTextOfLatestToast()) ? true : null));
        assertTrue(step(screen) instanceof DeliveryFragment);
        assertNotNull(LocalBackend.await(() -> screen.findViewById(R.id.rv_gdms_delivery_date) != shown ? true : null));
        TimeSlot offered = (TimeSlot) firstFreeSlot(screen).getTag();
        assertNotEquals(picked.getDate() + " " + picked.getStartTime(), offered.getDate() + " " + offered.getStartTime());
    }
}

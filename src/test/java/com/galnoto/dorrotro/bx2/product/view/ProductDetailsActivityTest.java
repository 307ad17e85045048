package com.galnoto.dorrotro.bx2.product.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.applications.lifestyle.R;
import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.api.service.ApiConfig;
import com.galnoto.dorrotro.api.service.network.GeocodeApi;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.application.AppSettings;
import com.galnoto.dorrotro.bx2.product.view.custom.VariantsView;
import com.galnoto.dorrotro.bx2.launcher.LauncherActivity;
import com.galnoto.dorrotro.conifguration.AppPreferences;
import com.galnoto.dorrotro.databinding.AddReviewV2Binding;
import com.galnoto.dorrotro.module.splash.activity.SplashActivityV2;
import com.galnoto.dorrotro.myaccount.loyalty.LoyaltySession;
import com.galnoto.dorrotro.parser.JsonParser;
import com.galnoto.dorrotro.product.view.BasketPopupActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;

import okhttp3.Request;
import okhttp3.Response;

/** The product page and its size pop-up and review screen, each job run from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailsActivityTest {

    @BeforeClass
    public static void startBackend() {
        // a test class run before may have read the base URL setting without the backend
        ApiConfig.baseUrl = LocalBackend.start();
    }

    @After
    public void signOut() {
        LoyaltySession.signOut();
        new AppPreferences(RuntimeEnvironment.getApplication()).putBoolean("LOGIN", false);
        new AppPreferences(RuntimeEnvironment.getApplication()).remove(GeocodeApi.PREF_GUEST_CART);
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(15);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Opens the app as Android would, follows the splash to the launcher and a product link ("/p/<code>") from there. */
    private static ProductDetailsActivity openProduct(String code) throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        SplashActivityV2 splash = Robolectric.buildActivity(SplashActivityV2.class, launch).setup().get();
        Intent next = LocalBackend.await(() -> shadowOf(splash).getNextStartedActivity());
        next.putExtra("navigationIdentifier", "/p/" + code);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, next).setup().get();
        Intent page = LocalBackend.await(() -> shadowOf(launcher).getNextStartedActivity());
        assertEquals(ProductDetailsActivity.class.getName(), page.getComponent().getClassName());
        ProductDetailsActivity activity = Robolectric.buildActivity(ProductDetailsActivity.class, page).setup().get();
        LocalBackend.await(() -> text(activity).contains(code.equals("P100") ? "Linen shirt" : "AED") ? true : null);
        settle();
        return activity;
    }

    private static String text(Activity activity) {
        StringBuilder text = new StringBuilder();
        collect(activity.getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** What the page started last, for its result. */
    private static ShadowActivity.IntentForResult started;

    /** Taps the page's button and opens the screen it starts. */
    private static <T extends Activity> T tap(Activity page, int button, Class<T> screen) {
        while (shadowOf(page).getNextStartedActivityForResult() != null || shadowOf(page).getNextStartedActivity() != null) {
            // the screens started before
        }
        page.findViewById(button).performClick();
        started = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        shadowOf(page).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<T> controller = Robolectric.buildActivity(screen, started.intent).create();
        T opened = controller.start().resume().visible().get();
        assertFalse(screen.getSimpleName() + " stays open", opened.isFinishing());
        return opened;
    }

    /** Hands the screen's result back to the page that started it. */
    private static void returnResult(Activity page, Activity screen) throws InterruptedException {
        ShadowActivity shadowScreen = shadowOf(screen);
        shadowOf(page).receiveResult(started.intent, shadowScreen.getResultCode(), shadowScreen.getResultIntent());
        settle();
    }

    private static void pickSize(BasketPopupActivity popup, int index) {
        RadioGroup sizes = popup.findViewById(R.id.radioGroupSize);
        sizes.getChildAt(index).performClick();
    }

    private static JsonNode get(String path) throws Exception {
        Request request = new Request.Builder().url(ApiConfig.baseUrl + path).build();
        try (Response response = AppController.getInstance().getRetrofit().callFactory().newCall(request).execute()) {
            return JsonParser.getMapper().readTree(response.body().string());
        }
    }

    private static JsonNode guestCart() throws Exception {
        String guid = new AppPreferences(RuntimeEnvironment.getApplication()).getString(GeocodeApi.PREF_GUEST_CART);
        assertFalse("the guest's cart is kept", guid.isEmpty());
        return get("carts/" + guid);
    }

    @Test
    public void aProductLinkOpensThePageWithTheBackendsDetails() throws Exception {
        ProductDetailsActivity page = openProduct("P100");

        String shown = text(page);
        assertTrue(shown, shown.contains("Linen shirt\nAED 79.00\nBlue\n"));
        assertTrue(shown, shown.contains("NEW ARRIVAL"));
        assertTrue(shown, shown.contains("10% off\n10% off with the Shukran card"));
        assertTrue(shown, shown.contains("Material\nFit\n"));
        // the backend's summary (a review written by another test may have joined it)
        JsonNode reviews = get("products/P100").path("reviewSummary");
        assertTrue(shown, shown.contains(page.getString(R.string.product_reviews_summary,
                reviews.path("averageRating").asDouble(), reviews.path("count").asInt())));

        ViewGroup specification = page.findViewById(R.id.specifications_view);
        specification.getChildAt(0).performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("100% linen", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    /** The texts of the dialog shown last. */
    private static String dialogText() throws InterruptedException {
        settle();
        StringBuilder text = new StringBuilder();
        collect(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        return text.toString();
    }

    @Test
    public void theOffersScrollRoundAndOpenTheirDialogs() throws Exception {
        ProductDetailsActivity page = openProduct("P100");
        assertEquals("2", ((TextView) page.findViewById(R.id.textOfferCount)).getText().toString());

        androidx.recyclerview.widget.RecyclerView offers = page.findViewById(R.id.recOfferDisc);
        offers.getChildAt(0).findViewById(R.id.imageExpandOffer).performClick();
        String one = dialogText();
        assertTrue(one, one.contains("10% off with the Shukran card\nOn orders over AED 200."));
        assertFalse(one, one.contains("While stocks last."));

        page.findViewById(R.id.textOfferDiscViewAll).performClick();
        String all = dialogText();
        assertTrue(all, all.contains("On orders over AED 200.") && all.contains("Free gift\nA tote bag with two shirts\nWhile stocks last."));

        // the carousel moves on by itself and comes back to the first offer after the last
        com.galnoto.dorrotro.bx2.product.view.custom.OfferDiscountView carousel = page.findViewById(R.id.layout_offers);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(AppConfig.AUTO_SCROLL_DELAY));
        assertEquals(1, carousel.getScrollPos());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(AppConfig.AUTO_SCROLL_DELAY));
        assertEquals(0, carousel.getScrollPos());
    }

    @Test
    public void sameDayDeliveryCountsDownToItsCutOffAndShowsItsInfo() throws Exception {
        ProductDetailsActivity page = openProduct("P100");
        String header = ((TextView) page.findViewById(R.id.textDeliveryHeader)).getText().toString();
        assertTrue(header, header.matches("(?s)Get it (today|tomorrow)\\s*Order within \\d+ hrs \\d+ mins"));

        page.findViewById(R.id.imageDeliveryInfo).performClick();
        assertTrue(dialogText().contains("Order before 2 pm for delivery the same day in Dubai."));

        assertEquals(View.GONE, openProduct("P101").findViewById(R.id.same_day_delivery_view).getVisibility());
    }

    @Test
    public void aGuestsPickedSizeGoesToANewGuestCartAndRaisesTheBadge() throws Exception {
        ProductDetailsActivity page = openProduct("P100");
        BasketPopupActivity popup = tap(page, R.id.button_add_to_basket, BasketPopupActivity.class);
        pickSize(popup, 2);
        popup.findViewById(R.id.addBasket).performClick();
        LocalBackend.await(() -> popup.isFinishing() ? true : null);

        returnResult(page, popup);

        JsonNode entry = guestCart().path("entries").get(0);
        assertEquals("P100", entry.path("product").path("code").asText());
        assertEquals("L", entry.path("size").asText());
        assertEquals("1", ((TextView) page.findViewById(R.id.text_basket_count)).getText().toString());
    }

    @Test
    public void buyNowAddsThePickAndOpensTheBasket() throws Exception {
        ProductDetailsActivity page = openProduct("P102");
        BasketPopupActivity popup = tap(page, R.id.button_buy_now, BasketPopupActivity.class);
        pickSize(popup, 0);
        popup.findViewById(R.id.addBasket).performClick();
        assertTrue(popup.isFinishing());
        assertEquals("P102_M", shadowOf(popup).getResultIntent().getStringExtra("productCode"));

        returnResult(page, popup);
        Intent basket = LocalBackend.await(() -> shadowOf(page).getNextStartedActivity());

        assertEquals("/cart", basket.getStringExtra("navigationIdentifier"));
        JsonNode entry = guestCart().path("entries").get(0);
        assertEquals("P102", entry.path("product").path("code").asText());
        assertEquals("M", entry.path("size").asText());
    }

    @Test
    public void aSignedInUsersReviewIsPostedAndCounted() throws Exception {
        ProductDetailsActivity page = openProduct("P101");
        LoyaltySession.signIn("amira@example.com", "secret1");
        new AppPreferences(RuntimeEnvironment.getApplication()).putBoolean("LOGIN", true);
        assertTrue(text(page).contains("No reviews yet"));
        AddReviewActivityV2 review = tap(page, R.id.textWriteReview, AddReviewActivityV2.class);
        AddReviewV2Binding binding = binding(review);
        assertEquals("Pleated skirt", binding.productNameText.getText().toString());
        binding.ratingBar.setRating(5);
        binding.reviewTitleInput.setText("Lovely");
        binding.reviewInput.setText("Falls well.");
        binding.submitButton.performClick();
        LocalBackend.await(() -> review.isFinishing() ? true : null);

        returnResult(page, review);
        LocalBackend.await(() -> text(page).contains("5.0 of 5 from 1 reviews") ? true : null);
        assertTrue(text(page), text(page).contains("5.0 of 5 from 1 reviews"));
    }

    private static AddReviewV2Binding binding(AddReviewActivityV2 screen) throws Exception {
        Field field = AddReviewActivityV2.class.getDeclaredField("binding");
        field.setAccessible(true);
        return (AddReviewV2Binding) field.get(screen);
    }

    @Test
    public void anEmptyReviewIsRefusedAndAGuestSignsInFirst() throws Exception {
        ProductDetailsActivity page = openProduct("P101");
        AddReviewActivityV2 review = tap(page, R.id.textWriteReview, AddReviewActivityV2.class);
        AddReviewV2Binding binding = binding(review);
        binding.ratingBar.setRating(3);
        binding.reviewTitleInput.setText("Fine");
        binding.submitButton.performClick();

        assertEquals(review.getString(R.string.review_cannot_be_empty), binding.reviewInputLayout.getError().toString());
        assertNull(binding.reviewTitleInputLayout.getError());
        assertNull(shadowOf(review).getNextStartedActivity());

        binding.reviewInput.setText("Does the job.");
        binding.submitButton.performClick();
        ShadowActivity.IntentForResult login = shadowOf(review).getNextStartedActivityForResult();
        assertEquals(1212, login.requestCode);
        assertFalse(review.isFinishing());
    }

    @Test
    public void anOutOfStockSizeCannotBeAddedAndNoPickAddsNothing() throws Exception {
        ProductDetailsActivity page = openProduct("P100");
        BasketPopupActivity popup = tap(page, R.id.button_add_to_basket, BasketPopupActivity.class);

        popup.findViewById(R.id.addBasket).performClick();
        settle();
        assertFalse("no size picked: nothing is added", popup.isFinishing());

        pickSize(popup, 1);
        TextView outOfStock = popup.findViewById(R.id.textSizeOutOfStock);
        assertEquals(View.VISIBLE, outOfStock.getVisibility());
        assertEquals("M is out of stock", outOfStock.getText().toString());
        assertFalse(popup.findViewById(R.id.addBasket).isEnabled());
        assertTrue(new AppPreferences(RuntimeEnvironment.getApplication()).getString(GeocodeApi.PREF_GUEST_CART).isEmpty());
    }

    @Test
    public void aProductSoldByCityWantsACity() throws Exception {
        ProductDetailsActivity page = openProduct("P103");
        BasketPopupActivity popup = tap(page, R.id.button_add_to_basket, BasketPopupActivity.class);
        Spinner cities = popup.findViewById(R.id.spinnerCity);
        assertEquals(3, cities.getCount());
        pickSize(popup, 0);

        popup.findViewById(R.id.addBasket).performClick();
        settle();
        assertFalse("no city picked: nothing is added", popup.isFinishing());

        cities.setSelection(2);
        settle();
        popup.findViewById(R.id.addBasket).performClick();
        LocalBackend.await(() -> popup.isFinishing() ? true : null);
        assertEquals("P103", guestCart().path("entries").get(0).path("product").path("code").asText());
    }

    @Test
    public void aSizePickedOnThePageIsTheOneTheBasketGets() throws Exception {
        ProductDetailsActivity page = openProduct("P100");
        VariantsView sizes = page.findViewById(R.id.variants_view);
        // a tap on the size row "S" reports its position
        sizes.onViewClick(R.id.textSubVariantItem, 0);
        assertEquals(0, sizes.getVariantPosition());

        BasketPopupActivity popup = tap(page, R.id.button_add_to_basket, BasketPopupActivity.class);
        popup.findViewById(R.id.addBasket).performClick();
        LocalBackend.await(() -> popup.isFinishing() ? true : null);

        JsonNode entry = guestCart().path("entries").get(0);
        assertEquals("S", entry.path("size").asText());
    }

    @Test
    public void theSizeGuideOpensItsPage() throws Exception {
        ProductDetailsActivity page = openProduct("P100");
        while (shadowOf(page).getNextStartedActivity() != null) {
            // the screens started before
        }
        View sizeGuide = page.findViewById(R.id.sizeGuide);
        assertEquals(View.VISIBLE, sizeGuide.getVisibility());

        sizeGuide.performClick();
        Intent guide = LocalBackend.await(() -> shadowOf(page).getNextStartedActivity());

        assertEquals("/brandExpWebview", guide.getStringExtra("navigationIdentifier"));
        assertTrue(AppSettings.Companion.getWoosh().contains("https://shop.example/size-guide/shirts"));
    }

    @Test
    public void thePromotionOfTheProductsCategoryShowsAndOpensItsSearch() throws Exception {
        ProductDetailsActivity page = openProduct("P100");
        assertTrue(text(page).contains("10% off two or more men's items\nBrowse promotion"));
        while (shadowOf(page).getNextStartedActivity() != null) {
            // the screens started before
        }

        page.findViewById(R.id.textLabelBrowsePromotion).performClick();

        Intent search = shadowOf(page).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("/search?q=:allPromotions.en:MEN2", search.getStringExtra("navigationIdentifier"));
    }

    /** Types a pin code into the page's pin code row and checks it. */
    private static String checkPincode(ProductDetailsActivity page, String pincode) throws InterruptedException {
        ((TextView) page.findViewById(R.id.pincode_edittext)).setText(pincode);
        page.findViewById(R.id.pincode_check_button).performClick();
        TextView response = page.findViewById(R.id.response_view);
        return LocalBackend.await(() -> response.getVisibility() == View.VISIBLE ? response.getText().toString() : null);
    }

    @Test
    public void deliveryToAPinCodeIsCheckedWithTheBackend() throws Exception {
        new AppPreferences(RuntimeEnvironment.getApplication()).putString(AppConfig.PREF_COUNTRY, "in");
        AppConfig.country = "in";
        try {
            ProductDetailsActivity page = openProduct("P100");
            assertEquals("Delivery available to 400001 in 2 days", checkPincode(page, "400001"));
            assertEquals("Delivery not available to 999999", checkPincode(page, "999999"));
        } finally {
            new AppPreferences(RuntimeEnvironment.getApplication()).removeKey(AppConfig.PREF_COUNTRY);
            AppConfig.country = "ae";
        }
    }

    /** Picks the city at the index from the page's city list. */
    private static String checkCity(ProductDetailsActivity page, int index) throws InterruptedException {
        org.robolectric.shadows.ShadowDialog.reset();
        page.findViewById(R.id.action_link_txt).performClick();
        android.widget.ListView cities = LocalBackend.await(() ->
                org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog
                        ? ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView() : null);
        TextView header = page.findViewById(R.id.city_selection_view).findViewById(R.id.textOfferHeader);
        String before = header.getText().toString();
        cities.performItemClick(null, index, index);
        return LocalBackend.await(() -> header.getText().toString().equals(before) ? null : header.getText().toString());
    }

    @Test
    public void deliveryToACityIsCheckedWithTheBackendAndTheInstalmentLinkOpensThePlans() throws Exception {
        ProductDetailsActivity page = openProduct("P100");
        assertEquals("Delivery available to Dubai", checkCity(page, 0));
        assertEquals("Delivery not available to Fujairah", checkCity(page, 2));

        TextView instalments = null;
        for (View row : page.findViewById(R.id.delivery_payment_view).getTouchables()) {
            if (row instanceof TextView && ((TextView) row).getText().toString().contains("Learn more")) {
                instalments = (TextView) row;
            }
        }
        assertNotNull(instalments);
        android.text.Spanned text = (android.text.Spanned) instalments.getText();
        text.getSpans(0, text.length(), android.text.style.ClickableSpan.class)[0].onClick(instalments);
        assertEquals(com.galnoto.dorrotro.instalmentplans.view.InstalmentPlanGccActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}

package com.galnoto.dorrotro.bx2.max.algolia.categories.View;

import static com.galnoto.dorrotro.bx2.max.algolia.categories.View.MaxAndLifestyleCategoryFragmentTest.await;
import static com.galnoto.dorrotro.bx2.max.algolia.categories.View.MaxAndLifestyleCategoryFragmentTest.openApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.applications.lifestyle.R;
import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.api.service.ApiConfig;
import com.galnoto.dorrotro.api.service.client.FavouritesService;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.base.recyclerviewutils.ComponentAdapter;
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem;
import com.galnoto.dorrotro.bx2.algolia.categories.data.ProductItem;
import com.galnoto.dorrotro.bx2.launcher.LauncherActivity;
import com.galnoto.dorrotro.conifguration.AppPreferences;
import com.galnoto.dorrotro.data.model.AccessTokenModel;
import com.galnoto.dorrotro.parser.JsonParser;
import com.galnoto.dorrotro.unbxd.RefineFilters;
import com.galnoto.dorrotro.unbxd.refine.view.BrandRefineActivityNew;
import com.galnoto.dorrotro.utils.AppUtils;
import com.galnoto.dorrotro.utils.LocaleUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/** The Unbxd product list, which the India storefront's config turns on, each job run from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class MaxAndLifestyleCategoryFragmentNewTest {

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    /** The shopper has picked India in App settings. */
    @Before
    public void india() {
        LocaleUtils.setLanguage(RuntimeEnvironment.getApplication(), "en", false);
        new AppPreferences(RuntimeEnvironment.getApplication()).putString(AppConfig.PREF_COUNTRY, "in");
        AppConfig.country = "in";
    }

    @After
    public void reset() {
        new AppPreferences(RuntimeEnvironment.getApplication()).removeKey(AppConfig.PREF_COUNTRY);
        AppConfig.country = "ae";
        AppConfig.isBxdSearchEnabled = false;
        ApiConfig.accessToken = null;
        ApiConfig.refreshToken = null;
        new AppPreferences(AppController.getInstance()).putBoolean("LOGIN", false);
    }

    private static MaxAndLifestyleCategoryFragmentNew open(String link) throws InterruptedException {
        LauncherActivity launcher = openApp();
        launcher.navigateTo(launcher, link, new Bundle());
        return shown(launcher, null);
    }

    /** The list the launcher shows once it is another than the one given. */
    private static MaxAndLifestyleCategoryFragmentNew shown(LauncherActivity launcher, Fragment other) throws InterruptedException {
        return await(() -> {
            NavHostFragment host = (NavHostFragment) launcher.getSupportFragmentManager().findFragmentById(R.id.bx2_nav_host_fragment);
            Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
            return shown instanceof MaxAndLifestyleCategoryFragmentNew && shown != other && shown.getView() != null
                    ? (MaxAndLifestyleCategoryFragmentNew) shown : null;
        });
    }

    private static RecyclerView recycler(Fragment fragment) {
        RecyclerView recycler = fragment.requireView().findViewById(R.id.rvProductItems);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        return recycler;
    }

    /** The list's product names once they are the expected ones. */
    private static List<String> products(Fragment fragment, List<String> expected) throws InterruptedException {
        List<String> found = await(() -> {
            List<String> names = new ArrayList<>();
            for (RecyclerItem item : ((ComponentAdapter) recycler(fragment).getAdapter()).getItems()) {
                if (item instanceof ProductItem) {
                    names.add(((ProductItem) item).getProduct().name);
                }
            }
            return names.equals(expected) ? names : null;
        });
        recycler(fragment);
        return found == null ? List.of() : found;
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aSearchShowsTheBackendsProductsPagesOnAndSortsByPrice() throws Exception {
        // three hits: the second page holds the last one alone
        MaxAndLifestyleCategoryFragmentNew fragment = open("/search?q=lifestyle");
        assertEquals(List.of("Linen shirt", "Pleated skirt"), products(fragment, List.of("Linen shirt", "Pleated skirt")));
        recycler(fragment).smoothScrollBy(0, 200);
        List<String> all = List.of("Linen shirt", "Pleated skirt", "Cotton tee");
        assertEquals(all, products(fragment, all));

        fragment.requireView().findViewById(R.id.textSort).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        dialog.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        dialog.layout(0, 0, 1080, 1920);
        ((CheckedTextView) findText(dialog, "Price: low to high")).performClick();
        assertEquals(List.of("Cotton tee", "Linen shirt"), products(fragment, List.of("Cotton tee", "Linen shirt")));
    }

    @Test
    public void theFiltersNarrowTheListAndItsChipTakesTheFilterOff() throws Exception {
        MaxAndLifestyleCategoryFragmentNew fragment = open("/search?q=e");
        products(fragment, List.of("Linen shirt", "Pleated skirt"));
        LauncherActivity launcher = (LauncherActivity) fragment.requireActivity();

        fragment.requireView().findViewById(R.id.ivRefine).performClick();
        Intent refine = shadowOf(launcher).getNextStartedActivity();
        assertEquals(BrandRefineActivityNew.class.getName(), refine.getComponent().getClassName());
        // the filter screen narrows the list's filters to men's, as its facet page does
        RefineFilters filters = refine.getParcelableExtra("data");
        filters.getAppliedFacets().put("allCategories", new ArrayList<>(List.of("men")));
        shadowOf(launcher).receiveResult(refine, Activity.RESULT_OK, new Intent().putExtra("data", filters));
        assertEquals(List.of("Linen shirt", "Cotton tee"), products(fragment, List.of("Linen shirt", "Cotton tee")));

        await(() -> findText(recycler(fragment), "Men")).performClick();
        assertEquals(List.of("Linen shirt", "Pleated skirt"), products(fragment, List.of("Linen shirt", "Pleated skirt")));
    }

    @Test
    public void aGuestIsSentToSignInAndTheFavouriteIsAddedOnceSignedIn() throws Exception {
        MaxAndLifestyleCategoryFragmentNew fragment = open("/c/men");
        products(fragment, List.of("Linen shirt", "Cotton tee"));
        LauncherActivity launcher = (LauncherActivity) fragment.requireActivity();

        recycler(fragment).getChildAt(2).findViewById(R.id.imageFavourite).performClick();
        Intent signIn = shadowOf(launcher).getNextStartedActivity();
        assertTrue(signIn.getComponent().getClassName(), signIn.getComponent().getClassName().contains("Authentication"));

        AppController app = AppController.getInstance();
        Request token = new Request.Builder().url(ApiConfig.baseUrl + "auth/token").post(new FormBody.Builder()
                .add("grant_type", "password").add("username", "omar@example.com").add("password", "secret2").build()).build();
        try (Response response = app.getRetrofit().callFactory().newCall(token).execute()) {
            AccessTokenModel answer = JsonParser.parse(response.body().bytes(), AccessTokenModel.class);
            new AppUtils(app).saveToken(answer.getRefresh_token(), answer.getAccess_token(), answer.getExpires_in(), "false", app);
        }
        new AppPreferences(app).putBoolean("LOGIN", true);
        FavouritesService service = app.getRetrofit().create(FavouritesService.class);
        service.removeAllFavourites().execute();
        shadowOf(launcher).receiveResult(signIn, Activity.RESULT_OK, new Intent());

        JsonNode favourites = await(() -> {
            try {
                JsonNode body = service.getFavourites().execute().body();
                return body != null && body.path("products").size() == 1 ? body : null;
            } catch (java.io.IOException e) {
                return null;
            }
        });
        assertEquals("P102", favourites.path("products").get(0).path("code").asText());
    }

    @Test
    public void backToAListShowsItsProductsInRupeesAndATapOpensAProductsPage() throws Exception {
        MaxAndLifestyleCategoryFragmentNew fragment = open("/c/men");
        products(fragment, List.of("Linen shirt", "Cotton tee"));
        LauncherActivity launcher = (LauncherActivity) fragment.requireActivity();
        launcher.navigateTo(launcher, "/c/women", new Bundle());
        MaxAndLifestyleCategoryFragmentNew women = shown(launcher, fragment);
        assertEquals(List.of("Pleated skirt"), products(women, List.of("Pleated skirt")));
        launcher.onBackPressed();
        assertEquals(fragment, shown(launcher, women));
        assertEquals(List.of("Linen shirt", "Cotton tee"), products(fragment, List.of("Linen shirt", "Cotton tee")));
        assertEquals("INR 79.00", ((TextView) recycler(fragment).getChildAt(1).findViewById(R.id.tvProductPrice)).getText().toString());

        recycler(fragment).getChildAt(1).performClick();

        Intent product = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals("com.galnoto.dorrotro.bx2.product.view.ProductDetailsActivity", product.getComponent().getClassName());
        assertEquals("P100", product.getStringExtra("argument_product_id"));
        assertEquals("the page the backend names", "Men", product.getStringExtra("fromPage"));
    }
}

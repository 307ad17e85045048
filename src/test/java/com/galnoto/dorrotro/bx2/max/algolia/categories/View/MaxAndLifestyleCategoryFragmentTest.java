package com.galnoto.dorrotro.bx2.max.algolia.categories.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.api.service.ApiConfig;
import com.galnoto.dorrotro.api.service.client.FavouritesService;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.base.recyclerviewutils.ComponentAdapter;
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem;
import com.galnoto.dorrotro.bx2.algolia.categories.data.ProductItem;
import com.galnoto.dorrotro.bx2.launcher.LauncherActivity;
import com.galnoto.dorrotro.conifguration.AppPreferences;
import com.galnoto.dorrotro.data.model.AccessTokenModel;
import com.galnoto.dorrotro.module.splash.activity.SplashActivityV2;
import com.galnoto.dorrotro.parser.JsonParser;
import com.galnoto.dorrotro.utils.AppUtils;
import com.galnoto.dorrotro.utils.LocaleUtils;
import com.fasterxml.jackson.databind.JsonNode;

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

/** The product list of a category or a search, each job run from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class MaxAndLifestyleCategoryFragmentTest {

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    /** As LocalBackend.await, for up to 30 s: a loaded machine answers slowly. */
    public static <T> T await(java.util.function.Supplier<T> value) throws InterruptedException {
        T result = null;
        for (int i = 0; i < 3 && result == null; i++) {
            result = LocalBackend.await(value);
        }
        return result;
    }

    @Before
    public void english() {
        LocaleUtils.setLanguage(RuntimeEnvironment.getApplication(), "en", false);
    }

    @After
    public void signOut() {
        ApiConfig.accessToken = null;
        ApiConfig.refreshToken = null;
        new AppPreferences(AppController.getInstance()).putBoolean("LOGIN", false);
    }

    /** Opens the app as Android would, follows the splash to the launcher, and follows the link there. */
    public static LauncherActivity openApp() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        SplashActivityV2 splash = Robolectric.buildActivity(SplashActivityV2.class, launch).setup().get();
        Intent next = await(() -> shadowOf(splash).getNextStartedActivity());
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, next).setup().get();
        settle();
        return launcher;
    }

    public static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(15);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The launcher's current screen once it is the product list. */
    public static MaxAndLifestyleCategoryFragment list(LauncherActivity launcher) throws InterruptedException {
        return await(() -> {
            NavHostFragment host = (NavHostFragment) launcher.getSupportFragmentManager().findFragmentById(R.id.bx2_nav_host_fragment);
            Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
            return shown instanceof MaxAndLifestyleCategoryFragment && shown.getView() != null
                    ? (MaxAndLifestyleCategoryFragment) shown : null;
        });
    }

    /** The names of the products the list holds once it holds the count; lays the list out. */
    public static List<String> products(MaxAndLifestyleCategoryFragment fragment, int count) throws InterruptedException {
        RecyclerView recycler = fragment.requireView().findViewById(R.id.rvProductItems);
        List<String> names = await(() -> {
            List<String> found = new ArrayList<>();
            for (RecyclerItem item : ((ComponentAdapter) recycler.getAdapter()).getItems()) {
                if (item instanceof ProductItem) {
                    found.add(((ProductItem) item).getProduct().name);
                }
            }
            return found.size() == count ? found : null;
        });
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        return names;
    }

    static RecyclerView recycler(MaxAndLifestyleCategoryFragment fragment) {
        return fragment.requireView().findViewById(R.id.rvProductItems);
    }

    private static void signIn() throws Exception {
        AppController app = AppController.getInstance();
        Request signIn = new Request.Builder().url(ApiConfig.baseUrl + "auth/token").post(new FormBody.Builder()
                .add("grant_type", "password").add("username", "omar@example.com").add("password", "secret2").build()).build();
        try (Response response = app.getRetrofit().callFactory().newCall(signIn).execute()) {
            AccessTokenModel token = JsonParser.parse(response.body().bytes(), AccessTokenModel.class);
            new AppUtils(app).saveToken(token.getRefresh_token(), token.getAccess_token(), token.getExpires_in(), "false", app);
        }
        new AppPreferences(app).putBoolean("LOGIN", true);
        app.getRetrofit().create(FavouritesService.class).removeAllFavourites().execute();
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aHomeTileOpensItsCategoryWithTheBackendsProducts() throws Exception {
        LauncherActivity launcher = openApp();
        View tile = findText(launcher.getWindow().getDecorView(), "New season");
        while (!tile.hasOnClickListeners()) {
            tile = (View) tile.getParent();
        }
        tile.performClick();

        MaxAndLifestyleCategoryFragment fragment = list(launcher);
        assertEquals(List.of("Pleated skirt"), products(fragment, 1));
        assertEquals("Women", ((TextView) fragment.requireView().findViewById(R.id.textCategoryTitle)).getText().toString());
        assertEquals("1 products", ((TextView) recycler(fragment).getChildAt(0).findViewById(R.id.tvTotalCount)).getText().toString());
    }

    @Test
    public void aNarrowedSearchShowsItsResultsAndPagesOnWhenScrolled() throws Exception {
        LauncherActivity launcher = openApp();
        // three hits in size M, below the count and the chip row: the second page holds the last one alone
        launcher.navigateTo(launcher, "/search?q=e:size:M", new Bundle());

        MaxAndLifestyleCategoryFragment fragment = list(launcher);
        assertEquals(List.of("Linen shirt", "Pleated skirt"), products(fragment, 2));
        recycler(fragment).smoothScrollBy(0, 200);
        assertEquals(List.of("Linen shirt", "Pleated skirt", "Cotton tee"), products(fragment, 3));
    }

    @Test
    public void backToAListShowsItsProductsAgain() throws Exception {
        LauncherActivity launcher = openApp();
        launcher.navigateTo(launcher, "/c/women", new Bundle());
        products(list(launcher), 1);
        launcher.navigateTo(launcher, "/c/men", new Bundle());
        settle();
        products(list(launcher), 2);

        launcher.onBackPressed();
        settle();
        assertEquals(List.of("Pleated skirt"), products(list(launcher), 1));
    }

    @Test
    public void aCategorysSubCategoryRowNarrowsTheListToTheTappedOne() throws Exception {
        LauncherActivity launcher = openApp();
        launcher.navigateTo(launcher, "/c/men", new Bundle());
        MaxAndLifestyleCategoryFragment fragment = list(launcher);
        products(fragment, 2);
        RecyclerView row = fragment.requireView().findViewById(R.id.rvCategoryImageItems);
        View shirts = await(() -> {
            row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
            row.layout(0, 0, 1080, 200);
            return findText(row, "Shirts");
        });
        assertEquals(View.VISIBLE, row.getVisibility());
        while (!shirts.hasOnClickListeners()) {
            shirts = (View) shirts.getParent();
        }
        shirts.performClick();

        assertEquals(List.of("Linen shirt"), products(fragment, 1));
    }

    @Test
    public void aSearchWithNoResultShowsAnEmptyList() throws Exception {
        LauncherActivity launcher = openApp();
        launcher.navigateTo(launcher, "/search?q=velvet", new Bundle());

        MaxAndLifestyleCategoryFragment fragment = list(launcher);
        assertEquals("0 products", await(() -> {
            RecyclerView list = recycler(fragment);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            TextView total = list.getChildCount() == 0 ? null : list.getChildAt(0).findViewById(R.id.tvTotalCount);
            return total == null ? null : total.getText().toString();
        }));
        assertEquals(List.of(), products(fragment));
    }

    @Test
    public void withoutTheBackendTheListShowsTheErrorViewAndLoadsAgainFromIt() throws Exception {
        LauncherActivity launcher = openApp();
        String baseUrl = ApiConfig.baseUrl;
        MaxAndLifestyleCategoryFragment fragment;
        View tryAgain;
        try {
            ApiConfig.baseUrl = "http://127.0.0.1:1/";
            launcher.navigateTo(launcher, "/c/men", new Bundle());
            fragment = list(launcher);
            MaxAndLifestyleCategoryFragment shown = fragment;
            tryAgain = await(() -> shown.requireView().findViewById(R.id.apiErrorTakeMeHome));
        } finally {
            ApiConfig.baseUrl = baseUrl;
        }
        tryAgain.performClick();
        assertEquals(List.of("Linen shirt", "Cotton tee"), products(fragment, 2));
    }

    @Test
    public void theColumnToggleSwitchesBetweenOneAndTwoColumns() throws Exception {
        LauncherActivity launcher = openApp();
        launcher.navigateTo(launcher, "/c/men", new Bundle());
        MaxAndLifestyleCategoryFragment fragment = list(launcher);
        products(fragment, 2);
        GridLayoutManager grid = (GridLayoutManager) recycler(fragment).getLayoutManager();
        assertEquals(2, grid.getSpanCount());

        recycler(fragment).getChildAt(0).findViewById(R.id.gridToggle).performClick();
        assertEquals(1, grid.getSpanCount());
        recycler(fragment).getChildAt(0).findViewById(R.id.gridToggle).performClick();
        assertEquals(2, grid.getSpanCount());
    }

    @Test
    public void sortingByPriceReordersTheList() throws Exception {
        LauncherActivity launcher = openApp();
        launcher.navigateTo(launcher, "/c/men", new Bundle());
        MaxAndLifestyleCategoryFragment fragment = list(launcher);
        assertEquals(List.of("Linen shirt", "Cotton tee"), products(fragment, 2));

        fragment.requireView().findViewById(R.id.textSort).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View content = dialog.getWindow().getDecorView();
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, 1080, 1920);
        findText(content, "Price: low to high").performClick();

        assertEquals(false, dialog.isShowing());
        await(() -> products(fragment).get(0).equals("Cotton tee") ? true : null);
        assertEquals(List.of("Cotton tee", "Linen shirt"), products(fragment));
    }

    private static List<String> products(MaxAndLifestyleCategoryFragment fragment) {
        List<String> found = new ArrayList<>();
        for (RecyclerItem item : ((ComponentAdapter) recycler(fragment).getAdapter()).getItems()) {
            if (item instanceof ProductItem) {
                found.add(((ProductItem) item).getProduct().name);
            }
        }
        return found;
    }

    @Test
    public void aSearchLinkWithACategoryIsNarrowedAndItsChipTakesTheFilterOff() throws Exception {
        LauncherActivity launcher = openApp();
        launcher.navigateTo(launcher, "/search?q=e:allCategories:men", new Bundle());
        MaxAndLifestyleCategoryFragment fragment = list(launcher);
        assertEquals(List.of("Linen shirt", "Cotton tee"), products(fragment, 2));

        View chip = findText(recycler(fragment), "Men");
        chip.performClick();
        assertEquals("4 products", await(() -> {
            recycler(fragment).measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            recycler(fragment).layout(0, 0, 1080, 1920);
            TextView total = recycler(fragment).getChildAt(0).findViewById(R.id.tvTotalCount);
            return total != null && total.getText().toString().equals("4 products") ? "4 products" : null;
        }));
        assertEquals(null, findText(recycler(fragment), "Men"));
    }

    @Test
    public void aGuestWhoAddsAFavouriteIsSentToSignIn() throws Exception {
        LauncherActivity launcher = openApp();
        launcher.navigateTo(launcher, "/c/men", new Bundle());
        MaxAndLifestyleCategoryFragment fragment = list(launcher);
        products(fragment, 2);

        recycler(fragment).getChildAt(1).findViewById(R.id.imageFavourite).performClick();

        Intent signIn = shadowOf(launcher).getNextStartedActivity();
        assertTrue(signIn.getComponent().getClassName(), signIn.getComponent().getClassName().contains("Authentication")
                || signIn.getComponent().getClassName().contains("Login"));
        assertEquals(false, ((ProductItem) ((ComponentAdapter) recycler(fragment).getAdapter()).getItems().get(1)).isFavourite());
    }

    @Test
    public void aSignedInShopperAddsAFavouriteFromTheList() throws Exception {
        signIn();
        LauncherActivity launcher = openApp();
        launcher.navigateTo(launcher, "/c/men", new Bundle());
        MaxAndLifestyleCategoryFragment fragment = list(launcher);
        products(fragment, 2);

        recycler(fragment).getChildAt(2).findViewById(R.id.imageFavourite).performClick();

        FavouritesService service = AppController.getInstance().getRetrofit().create(FavouritesService.class);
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
    public void tappingAProductOpensItsPage() throws Exception {
        LauncherActivity launcher = openApp();
        launcher.navigateTo(launcher, "/c/men", new Bundle());
        MaxAndLifestyleCategoryFragment fragment = list(launcher);
        products(fragment, 2);

        recycler(fragment).getChildAt(1).performClick();

        Intent product = shadowOf(launcher).getNextStartedActivity();
        assertEquals("com.galnoto.dorrotro.bx2.product.view.ProductDetailsActivity", product.getComponent().getClassName());
        assertEquals("P100", product.getStringExtra("argument_product_id"));
    }
}

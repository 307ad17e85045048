package com.galnoto.dorrotro.unbxd.refine.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;
import com.applications.lifestyle.R;
import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.bx2.max.algolia.categories.View.MaxAndLifestyleCategoryFragmentTest;
import com.galnoto.dorrotro.unbxd.RefineFilters;
import com.galnoto.dorrotro.utils.LocaleUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The Unbxd filter screens: the count their filters leave, a facet's page narrowing it, clearing them. */
@RunWith(RobolectricTestRunner.class)
public class RefineFragmentsNewTest {

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    private static BrandRefineActivityNew open(RefineFilters filters) {
        LocaleUtils.setLanguage(RuntimeEnvironment.getApplication(), "en", false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrandRefineActivityNew.class).putExtra("data", filters);
        return Robolectric.buildActivity(BrandRefineActivityNew.class, intent).setup().get();
    }

    private static RefineFilters search(String text) {
        RefineFilters filters = new RefineFilters();
        filters.setPageType("Search");
        filters.setSearchText(text);
        return filters;
    }

    private static String viewAll(Activity screen, String expected) throws InterruptedException {
        return MaxAndLifestyleCategoryFragmentTest.await(() -> {
            String text = ((TextView) screen.findViewById(R.id.viewAllBtn)).getText().toString();
            return text.equals(expected) ? text : null;
        });
    }

    /** The row of the list whose first text is the text, once laid out. */
    private static View row(Activity screen, int listId, String text) throws InterruptedException {
        return MaxAndLifestyleCategoryFragmentTest.await(() -> {
            RecyclerView recycler = screen.findViewById(listId);
            if (recycler == null) {
                return null;
            }
            recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            recycler.layout(0, 0, 1080, 1920);
            for (int i = 0; i < recycler.getChildCount(); i++) {
                if (text.equals(firstText(recycler.getChildAt(i)))) {
                    return recycler.getChildAt(i);
                }
            }
            return null;
        });
    }

    private static String firstText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = firstText(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    /** A value picked on a facet's page narrows the count, and "view" hands the list its filter. */
    @Test
    public void theFacetsShowAgainWhenTheScreenIsRecreated() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrandRefineActivityNew.class).putExtra("data", search("e"));
        ActivityController<BrandRefineActivityNew> again = Robolectric.buildActivity(BrandRefineActivityNew.class, intent).setup();
        viewAll(again.get(), "View 4 products");
        again.recreate();
        assertEquals("View 4 products", viewAll(again.get(), "View 4 products"));
    }

    @Test
    public void pickingAFacetValueNarrowsTheCount() throws Exception {
        BrandRefineActivityNew screen = open(search("e"));
        viewAll(screen, "View 4 products");
        row(screen, R.id.rvRefineParentItems, "Category").performClick();
        row(screen, R.id.rvRefineChildItems, "Men (2)").performClick();
        viewAll(screen, "View 2 products");

        screen.findViewById(R.id.viewAllBtn).performClick();
        assertTrue(screen.isFinishing());
        RefineFilters picked = shadowOf(screen).getResultIntent().getParcelableExtra("data");
        assertEquals(List.of("men"), picked.getAppliedFacets().get("allCategories"));
    }

    @Test
    public void filtersNarrowTheCountAndClearAllReturnsThemCleared() throws Exception {
        RefineFilters filters = search("e");
        filters.getAppliedFacets().put("allCategories", List.of("men"));
        BrandRefineActivityNew screen = open(filters);
        viewAll(screen, "View 2 products");

        screen.findViewById(R.id.clearAllTitle).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        if (confirm != null && confirm.isShowing()) {
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertTrue(result.getBooleanExtra("status", false));
        RefineFilters cleared = result.getParcelableExtra("data");
        assertTrue(cleared.getAppliedFacets().isEmpty());
        assertEquals("e", cleared.getSearchText());
    }
}

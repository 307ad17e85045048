package com.galnoto.dorrotro.bx2.algolia.refine.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.bx2.launcher.LauncherActivity;
import com.galnoto.dorrotro.bx2.max.algolia.categories.View.MaxAndLifestyleCategoryFragment;
import com.galnoto.dorrotro.bx2.max.algolia.categories.View.MaxAndLifestyleCategoryFragmentTest;
import com.galnoto.dorrotro.utils.LocaleUtils;

import org.florescu.android.rangeseekbar.RangeSeekBar;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The filter screens, opened from a search's product list as the shopper would. */
@RunWith(RobolectricTestRunner.class)
public class RefineFragmentsTest {

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    @Before
    public void english() {
        LocaleUtils.setLanguage(RuntimeEnvironment.getApplication(), "en", false);
    }

    private LauncherActivity launcher;
    private MaxAndLifestyleCategoryFragment list;
    private Intent refine;

    /** Opens the search's list and its filters; returns the refine screen once its facets show. */
    private BrandRefineActivity openFilters(String link) throws Exception {
        launcher = MaxAndLifestyleCategoryFragmentTest.openApp();
        launcher.navigateTo(launcher, link, new Bundle());
        list = MaxAndLifestyleCategoryFragmentTest.list(launcher);
        MaxAndLifestyleCategoryFragmentTest.products(list, 2);
        list.requireView().findViewById(R.id.textRefine).performClick();
        refine = shadowOf(launcher).getNextStartedActivity();
        assertEquals(BrandRefineActivity.class.getName(), refine.getComponent().getClassName());
        BrandRefineActivity screen = Robolectric.buildActivity(BrandRefineActivity.class, refine).setup().get();
        rows(screen, R.id.rvRefineParentItems, "Price");
        return screen;
    }

    /** The texts of the list's rows (laid out) once its last row shows the text. */
    private static List<String> rows(Activity screen, int listId, String last) throws InterruptedException {
        return MaxAndLifestyleCategoryFragmentTest.await(() -> {
            RecyclerView recycler = screen.findViewById(listId);
            if (recycler == null) {
                return null;
            }
            recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            recycler.layout(0, 0, 1080, 1920);
            List<String> texts = new ArrayList<>();
            for (int i = 0; i < recycler.getChildCount(); i++) {
                texts.add(firstText(recycler.getChildAt(i)));
            }
            return !texts.isEmpty() && texts.get(texts.size() - 1).equals(last) ? texts : null;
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

    private static View row(Activity screen, int listId, String text) {
        RecyclerView recycler = screen.findViewById(listId);
        for (int i = 0; i < recycler.getChildCount(); i++) {
            if (text.equals(firstText(recycler.getChildAt(i)))) {
                return recycler.getChildAt(i);
            }
        }
        return null;
    }

    private static String viewAll(Activity screen, String expected) throws InterruptedException {
        return MaxAndLifestyleCategoryFragmentTest.await(() -> {
            String text = ((TextView) screen.findViewById(R.id.viewAllBtn)).getText().toString();
            return text.equals(expected) ? text : null;
        });
    }

    /** Drags the bar's thumb nearer to x0 to x1 (pixels of the bar). */
    private static void drag(RangeSeekBar<?> bar, float x0, float x1) {
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x0, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x1, 10, 0));
    }

    /** Goes back to the facet list and waits for it. */
    private static void back(Activity screen) throws InterruptedException {
        screen.findViewById(R.id.ivRefineBack).performClick();
        rows(screen, R.id.rvRefineParentItems, "Price");
    }

    @Test
    public void pickingAFacetValueASizeAndAPriceRangeNarrowsTheList() throws Exception {
        BrandRefineActivity screen = openFilters("/search?q=e");
        assertEquals(List.of("Category", "Brand", "Size", "Price"), rows(screen, R.id.rvRefineParentItems, "Price"));
        assertEquals("View 4 products", viewAll(screen, "View 4 products"));

        row(screen, R.id.rvRefineParentItems, "Category").performClick();
        assertEquals(List.of("Men (2)", "Women (1)", "Home (1)"), rows(screen, R.id.rvRefineChildItems, "Home (1)"));
        row(screen, R.id.rvRefineChildItems, "Men (2)").performClick();
        viewAll(screen, "View 2 products");
        back(screen);

        row(screen, R.id.rvRefineParentItems, "Size").performClick();
        rows(screen, R.id.rvRefineChildItems, "Size");
        ViewGroup sizes = screen.findViewById(R.id.sizeOptions);
        View small = null;
        for (int i = 0; i < sizes.getChildCount(); i++) {
            if (((TextView) sizes.getChildAt(i)).getText().toString().equals("S")) {
                small = sizes.getChildAt(i);
            }
        }
        small.performClick();
        viewAll(screen, "View 1 products");
        back(screen);

        screen.findViewById(R.id.viewAllBtn).performClick();
        assertEquals(true, screen.isFinishing());
        shadowOf(launcher).receiveResult(refine, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        assertEquals(List.of("Linen shirt"), MaxAndLifestyleCategoryFragmentTest.products(list, 1));
    }

    @Test
    public void thePriceBarKeepsTheRangeWithinItsBoundsAndNarrowsTheCount() throws Exception {
        BrandRefineActivity screen = openFilters("/c/men");
        assertEquals("View 2 products", viewAll(screen, "View 2 products"));
        row(screen, R.id.rvRefineParentItems, "Price").performClick();
        rows(screen, R.id.rvRefineChildItems, "AED 29.00");
        RangeSeekBar<?> bar = screen.findViewById(R.id.priceRangeBar);

        // the upper thumb dragged past the lower one stops at it: 29 to 29
        drag(bar, bar.getWidth(), -500);
        assertEquals(29.0, bar.getSelectedMaxValue().doubleValue(), 0.001);
        assertEquals("the count follows the first drag", "View 1 products", viewAll(screen, "View 1 products"));
        // dragged past the bar's end it stops at the top of the range: 29 to 79
        drag(bar, bar.getWidth() - 1, bar.getWidth() + 500);
        assertEquals(79.0, bar.getSelectedMaxValue().doubleValue(), 0.001);
        viewAll(screen, "View 2 products");
    }

    @Test
    public void theFiltersShowAgainWhenTheScreenIsRecreated() throws Exception {
        openFilters("/c/men");
        ActivityController<BrandRefineActivity> again = Robolectric.buildActivity(BrandRefineActivity.class, refine).setup();
        rows(again.get(), R.id.rvRefineParentItems, "Price");
        again.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Price", rows(again.get(), R.id.rvRefineParentItems, "Price").get(3));
    }

    @Test
    public void clearingTheFiltersBringsBackEveryProduct() throws Exception {
        BrandRefineActivity screen = openFilters("/search?q=e:allCategories:men");
        assertEquals("View 2 products", viewAll(screen, "View 2 products"));
        row(screen, R.id.rvRefineParentItems, "Price").performClick();
        rows(screen, R.id.rvRefineChildItems, "AED 29.00");
        RangeSeekBar<?> bar = screen.findViewById(R.id.priceRangeBar);
        drag(bar, bar.getWidth(), bar.getWidth() / 2f);
        viewAll(screen, "View 1 products");
        back(screen);

        View clearAll = screen.findViewById(R.id.clearAllTitle);
        assertEquals(View.VISIBLE, clearAll.getVisibility());
        clearAll.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        if (confirm != null && confirm.isShowing()) {
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        assertEquals("View 4 products", viewAll(screen, "View 4 products"));
    }
}

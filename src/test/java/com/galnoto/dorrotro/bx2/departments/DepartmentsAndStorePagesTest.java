package com.galnoto.dorrotro.bx2.departments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.bx2.launcher.LauncherActivity;
import com.galnoto.dorrotro.bx2.max.algolia.categories.View.MaxAndLifestyleCategoryFragment;
import com.galnoto.dorrotro.bx2.max.algolia.categories.View.MaxAndLifestyleCategoryFragmentTest;
import com.galnoto.dorrotro.bx2.max.sisglobal.fragment.SISGlobalFragment;
import com.galnoto.dorrotro.utils.LocaleUtils;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The department page and the shop-in-shop page, opened by their links from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class DepartmentsAndStorePagesTest {

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    @After
    public void english() {
        LocaleUtils.setLanguage(RuntimeEnvironment.getApplication(), "en", false);
        DepartmentManager.INSTANCE.setDepartments(new ArrayList<>());
        DepartmentsDataStore.INSTANCE.clear();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T shown(LauncherActivity launcher, Class<T> type) throws InterruptedException {
        return MaxAndLifestyleCategoryFragmentTest.await(() -> {
            NavHostFragment host = (NavHostFragment) launcher.getSupportFragmentManager().findFragmentById(R.id.bx2_nav_host_fragment);
            Fragment fragment = host.getChildFragmentManager().getPrimaryNavigationFragment();
            return type.isInstance(fragment) && fragment.getView() != null ? (T) fragment : null;
        });
    }

    /** The texts of the list's rows once the last one shows the text. */
    private static List<String> rows(RecyclerView list, String last) throws InterruptedException {
        return MaxAndLifestyleCategoryFragmentTest.await(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            List<String> texts = new ArrayList<>();
            for (int i = 0; i < list.getChildCount(); i++) {
                collect(list.getChildAt(i), texts);
            }
            return texts.contains(last) ? texts : null;
        });
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void aDepartmentLinkOpensTheDepartmentsPageWithItsSections() throws Exception {
        LauncherActivity launcher = MaxAndLifestyleCategoryFragmentTest.openApp();
        launcher.navigateTo(launcher, "/department/men", new Bundle());

        DepartmentsBXFragment page = shown(launcher, DepartmentsBXFragment.class);
        List<String> texts = rows(page.requireView().findViewById(R.id.rv_departments), "Cotton tee");
        assertTrue(texts.toString(), texts.containsAll(List.of("New season", "Linen shirt", "Cotton tee")));
        assertEquals("Men", ((CollapsingToolbarLayout) page.requireView().findViewById(R.id.collapsing_toolbar_layout)).getTitle().toString());
        assertEquals(List.of("Women", "Men", "Home"), labels());

        // shown again, from the sections kept while the page is open
        launcher.navigateTo(launcher, "/department/men", new Bundle());
        MaxAndLifestyleCategoryFragmentTest.settle();
        DepartmentsBXFragment again = shown(launcher, DepartmentsBXFragment.class);
        assertTrue(again != page);
        assertEquals("Men", ((CollapsingToolbarLayout) again.requireView().findViewById(R.id.collapsing_toolbar_layout)).getTitle().toString());
    }

    private static List<String> labels() {
        List<String> labels = new ArrayList<>();
        for (DepartmentItem item : DepartmentManager.INSTANCE.getDepartments()) {
            labels.add(item.getLabel());
        }
        return labels;
    }

    @Test
    public void aStoreLinkOpensTheShopInShopPageWithTheStoresProducts() throws Exception {
        LauncherActivity launcher = MaxAndLifestyleCategoryFragmentTest.openApp();
        launcher.navigateTo(launcher, "/sis/lifestyle", new Bundle());

        SISGlobalFragment page = shown(launcher, SISGlobalFragment.class);
        assertEquals(List.of("Linen shirt", "Pleated skirt", "Cotton tee"),
                rows(page.requireView().findViewById(R.id.recyclerViewSisGlobal), "Cotton tee"));
        assertEquals(View.GONE, launcher.findViewById(R.id.bnvLauncher).getVisibility());
    }

    /** The list's department drop-down puts its chevron after the name, which Arabic reads on the left. */
    @Test
    public void theListsDepartmentDropDownFollowsTheReadingDirection() throws Exception {
        LocaleUtils.setLanguage(RuntimeEnvironment.getApplication(), "ar", false);
        LauncherActivity launcher = MaxAndLifestyleCategoryFragmentTest.openApp();
        launcher.navigateTo(launcher, "/department/men", new Bundle());
        rows(shown(launcher, DepartmentsBXFragment.class).requireView().findViewById(R.id.rv_departments), "Cotton tee");
        assertEquals(List.of("نساء", "رجال", "المنزل"), labels());

        launcher.navigateTo(launcher, "/c/men", new Bundle());
        MaxAndLifestyleCategoryFragment list = MaxAndLifestyleCategoryFragmentTest.list(launcher);
        MaxAndLifestyleCategoryFragmentTest.products(list, 2);
        TextView spinner = MaxAndLifestyleCategoryFragmentTest.await(() -> {
            TextView view = list.requireView().findViewById(R.id.spinnerTextView);
            return view.getVisibility() == View.VISIBLE ? view : null;
        });
        assertEquals("رجال", spinner.getText().toString());

        spinner.performClick();
        assertNotNull("the chevron stands on the left", spinner.getCompoundDrawables()[0]);
        assertNull(spinner.getCompoundDrawables()[2]);
        assertEquals(View.VISIBLE, list.requireView().findViewById(R.id.spinnerItems).getVisibility());
    }
}

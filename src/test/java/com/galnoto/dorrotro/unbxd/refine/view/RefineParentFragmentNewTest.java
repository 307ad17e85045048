package com.galnoto.dorrotro.unbxd.refine.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The Unbxd facet list: the count its filters leave, and clearing them back to the list. */
@RunWith(RobolectricTestRunner.class)
public class RefineParentFragmentNewTest {

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    @Test
    public void filtersNarrowTheCountAndClearAllReturnsThemCleared() throws Exception {
        LocaleUtils.setLanguage(RuntimeEnvironment.getApplication(), "en", false);
        RefineFilters filters = new RefineFilters();
        filters.setPageType("Search");
        filters.setSearchText("e");
        filters.getAppliedFacets().put("allCategories", List.of("men"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrandRefineActivityNew.class).putExtra("data", filters);
        BrandRefineActivityNew screen = Robolectric.buildActivity(BrandRefineActivityNew.class, intent).setup().get();

        MaxAndLifestyleCategoryFragmentTest.await(() -> {
            String text = ((TextView) screen.findViewById(R.id.viewAllBtn)).getText().toString();
            return text.equals("View 2 products") ? text : null;
        });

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

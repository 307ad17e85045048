package com.galnoto.dorrotro.bx2.algolia.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.application.AppSettings;
import com.galnoto.dorrotro.base.recyclerviewutils.ComponentAdapter;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BrandSearchFragmentTest {

    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme_NoActionBar);
            super.onCreate(savedInstanceState);
        }
    }

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    @After
    public void forgetSearches() {
        AppSettings.Session.setLastSearch("");
        AppController.getInstance().getSharedPreferences("SearchAutoComplete", Context.MODE_PRIVATE).edit().clear().commit();
    }

    private RecyclerView open() {
        return open(new BrandSearchFragment());
    }

    private RecyclerView open(Fragment fragment) {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        return host.findViewById(R.id.brand_search_list);
    }

    /** Types the query and waits for the results block at the top of the list; returns the texts it shows. */
    private List<String> typeAndRead(RecyclerView list, String query) throws InterruptedException {
        if (query != null) {
            ((EditText) list.getRootView().findViewById(R.id.editSearch)).setText(query);
        }
        LocalBackend.await(() -> {
            ComponentAdapter adapter = (ComponentAdapter) list.getAdapter();
            return adapter != null && !adapter.getItems().isEmpty()
                    && adapter.getItems().get(0).getLayoutId() == R.layout.brand_search_items ? true : null;
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View block = list.getChildAt(0);
        List<String> texts = new ArrayList<>();
        TextView noResults = block.findViewById(R.id.search_no_results);
        if (noResults.getVisibility() == View.VISIBLE) {
            texts.add(noResults.getText().toString());
        }
        collect(block.findViewById(R.id.search_results_container), texts);
        return texts;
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
    public void typingAQueryShowsTheMatchingSuggestionsCategoriesAndProducts() throws Exception {
        RecyclerView list = open();
        List<String> texts = typeAndRead(list, "men");
        // "men" matches the men's category (Linen shirt, Cotton tee) and the women's (Pleated skirt)
        assertEquals(List.of("Men", "Women", "Linen shirt", "Pleated skirt", "Cotton tee",
                "Men (2)", "Women (1)",
                "Linen shirt\n79.00", "Pleated skirt\n99.00", "Cotton tee\n29.00",
                "View all results for \"men\""), texts);
    }

    @Test
    public void aQueryThatMatchesNothingSaysSo() throws Exception {
        RecyclerView list = open();
        List<String> texts = typeAndRead(list, "velvet");
        assertEquals(List.of("No results for \"velvet\""), texts);
        assertTrue(((ComponentAdapter) list.getAdapter()).getItems().size() >= 1);
    }

    @Test
    public void theUnbxdVersionShowsTheSameSuggestionsThroughItsPresenter() throws Exception {
        RecyclerView list = open(new BrandSearchFragmentNew());
        assertEquals(List.of("Home", "Cushion cover", "Home (1)", "Cushion cover\n35.00",
                "View all results for \"cushion\""), typeAndRead(list, "cushion"));
    }

    @Test
    public void aQueryPassedToThePageIsSearchedAtOnce() throws Exception {
        AppSettings.Session.setLastSearch("tee");
        RecyclerView list = open();
        assertEquals(List.of("Men", "Cotton tee", "Men (1)", "Cotton tee\n29.00", "View all results for \"tee\""),
                typeAndRead(list, null));
    }

    @Test
    public void recentSearchesShowWithoutAQueryAndOneIsRemovedByItsCross() throws Exception {
        SharedPreferences prefs = AppController.getInstance().getSharedPreferences("SearchAutoComplete", Context.MODE_PRIVATE);
        prefs.edit().putString("RecentSearchesWithOrder", "linen|blue,tee").commit();
        RecyclerView list = open();
        layout(list);
        View recent = list.getChildAt(0);
        ViewGroup rows = recent.findViewById(R.id.recent_search_container);
        assertEquals(2, rows.getChildCount());
        assertEquals("linen,blue", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_recent_search_title)).getText().toString());

        rows.getChildAt(0).findViewById(R.id.removeRecent).performClick();
        layout(list);
        rows = list.getChildAt(0).findViewById(R.id.recent_search_container);
        assertEquals(1, rows.getChildCount());
        assertEquals("tee", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_recent_search_title)).getText().toString());
        assertEquals("tee", prefs.getString("RecentSearchesWithOrder", null));
    }

    private static void layout(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }
}

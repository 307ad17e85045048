package com.galnoto.dorrotro.bx2.max.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.api.service.ApiConfig;
import com.galnoto.dorrotro.base.view.LMSActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShopFragmentTest {

    /** Hosts the tab as the launcher does: a bx2 screen without an action bar of its own. */
    public static class Host extends LMSActivity {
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

    private static Host open() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ShopFragment()).commitNow();
        return host;
    }

    /** The texts of the list's rows once it holds the given titles' count and its last is there. */
    private static List<String> texts(RecyclerView list, int textId, String last) throws InterruptedException {
        LocalBackend.await(() -> {
            if (list.getAdapter() == null) {
                return null;
            }
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            View lastRow = list.getChildAt(list.getChildCount() - 1);
            return lastRow != null && ((TextView) lastRow.findViewById(textId)).getText().toString().equals(last) ? true : null;
        });
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    @Test
    public void showsTheDepartmentsAndTheirSectionsAndOpensAPickedOne() throws Exception {
        Host host = open();
        RecyclerView tabs = host.findViewById(R.id.rvTabDeptSelector);
        RecyclerView sections = host.findViewById(R.id.rv_departments);
        assertEquals(List.of("Women", "Men", "Home"), texts(tabs, R.id.tvDepartmentTabTitle, "Home"));
        assertEquals(List.of("New season", "Your basket", "Find a store", "Cushion cover"),
                texts(sections, R.id.tvComponentTitle, "Cushion cover"));

        tabs.getChildAt(0).performClick();
        assertEquals(List.of("New season", "Your basket", "Find a store", "Pleated skirt"),
                texts(sections, R.id.tvComponentTitle, "Pleated skirt"));
        assertEquals(true, tabs.getChildAt(0).findViewById(R.id.tvDepartmentTabTitle).isSelected());

        sections.getChildAt(0).performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals("/c/women", opened.getStringExtra("navigationIdentifier"));
    }

    @Test
    public void withoutANetworkItShowsNoInternetAndLoadsOnTryAgain() throws Exception {
        String baseUrl = ApiConfig.baseUrl;
        ApiConfig.baseUrl = "http://127.0.0.1:1/";
        Host host;
        try {
            host = open();
            assertNotNull(LocalBackend.await(() -> host.findViewById(R.id.noInternetTryAgain)));
        } finally {
            ApiConfig.baseUrl = baseUrl;
        }
        host.findViewById(R.id.noInternetTryAgain).performClick();
        assertEquals("Cushion cover", texts(host.findViewById(R.id.rv_departments), R.id.tvComponentTitle, "Cushion cover").get(3));
    }
}

package com.galnoto.dorrotro.clickcollect.selectshippingmethod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.clickcollect.selectshippingmethod.model.SelectedEmirateAndAreaModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The emirate and area picker over the backend's emirates and areas. */
@RunWith(RobolectricTestRunner.class)
public class SelectEmirateAndAreaActivityTest {

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    /** The list once it shows rows (or nothing after the wait), laid out so that its rows can be tapped. */
    private static RecyclerView rows(SelectEmirateAndAreaActivity screen, int atLeast) throws InterruptedException {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        LocalBackend.await(() -> list.getAdapter().getItemCount() >= atLeast ? list : null);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    /** Taps the row of that name once the list shows it. */
    private static void tap(SelectEmirateAndAreaActivity screen, String name) throws InterruptedException {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        View row = LocalBackend.await(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1000, 3000);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (((TextView) list.getChildAt(i).findViewById(android.R.id.text1)).getText().toString().equals(name)) {
                    return list.getChildAt(i);
                }
            }
            return null;
        });
        if (row == null) {
            throw new AssertionError("no row " + name);
        }
        row.performClick();
    }

    /** Opened as an address screen opens it: with the emirate picked so far, Abu Dhabi. */
    private static SelectEmirateAndAreaActivity openAtAbuDhabi() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectEmirateAndAreaActivity.class)
                .putExtra("regionName", "Abu Dhabi").putExtra("regionISOCode", "AE-AZ");
        return Robolectric.buildActivity(SelectEmirateAndAreaActivity.class, intent).setup().get();
    }

    @Test
    public void picksAnEmirateThenAnArea() throws InterruptedException {
        SelectEmirateAndAreaActivity screen = openAtAbuDhabi();
        RecyclerView abuDhabi = rows(screen, 2);
        assertEquals("Yas Island", ((TextView) abuDhabi.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());

        screen.findViewById(R.id.selectEmirateBtn).performClick();
        tap(screen, "Dubai");
        assertEquals("Dubai", ((Button) screen.findViewById(R.id.selectEmirateBtn)).getText().toString());
        tap(screen, "Deira");

        assertEquals(899, shadowOf(screen).getResultCode());
        SelectedEmirateAndAreaModel picked = shadowOf(screen).getResultIntent().getParcelableExtra("selectedEmirateAreaCustomeObject");
        assertEquals("Dubai", picked.selectedEmirate);
        assertEquals("AE-DU", picked.selectedEmirateIsoCode);
        assertEquals("Deira", picked.selectedArea);
        assertEquals("AE-DU-DEI", picked.selectedAreaIsoCode);
        assertEquals("25.2711", picked.selectedAreaLatitude);
        assertEquals("the area button names the area", "Deira", ((Button) screen.findViewById(R.id.selectAreaBtn)).getText().toString());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anEmirateWithoutAreasSaysSoAndStaysOpen() throws InterruptedException {
        SelectEmirateAndAreaActivity screen = openAtAbuDhabi();
        rows(screen, 2);

        screen.findViewById(R.id.selectEmirateBtn).performClick();
        tap(screen, "Fujairah");
        LocalBackend.await(() -> ShadowToast.getTextOfLatestToast());

        assertEquals(screen.getString(R.string.cc_no_areas), ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertTrue(screen.findViewById(R.id.selectAreaBtn).isEnabled());
        assertTrue(!screen.isFinishing());
    }
}

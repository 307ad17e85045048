package com.galnoto.dorrotro.clickcollect.fodel.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.applications.lifestyle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The location-denied screen hands back which way the user went on. */
@RunWith(RobolectricTestRunner.class)
public class FodelDenyActivityTest {

    private static int resultOfTapping(int id) {
        FodelDenyActivity screen = Robolectric.buildActivity(FodelDenyActivity.class).setup().get();
        screen.findViewById(id).performClick();
        assertTrue(screen.isFinishing());
        return shadowOf(screen).getResultCode();
    }

    @Test
    public void eachChoiceClosesTheScreenWithItsOwnResult() {
        assertEquals(13, resultOfTapping(R.id.btnFodelAllowServices));
        assertEquals(14, resultOfTapping(R.id.iv_fodel_location_search_back));
        assertEquals(15, resultOfTapping(R.id.tv_fodel_location_search));
        assertEquals(16, resultOfTapping(R.id.iv_fodel_locate_me));
    }
}

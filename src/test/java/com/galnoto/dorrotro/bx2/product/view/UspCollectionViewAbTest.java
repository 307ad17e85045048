package com.galnoto.dorrotro.bx2.product.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.ViewIds;
import com.galnoto.dorrotro.bx2.product.domain.model.UspItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The product page's selling points: one row each, the info icon only where asked, its click telling the type. */
@RunWith(RobolectricTestRunner.class)
public class UspCollectionViewAbTest {

    @Test
    public void showsARowPerPointAndTheInfoClickTellsItsType() {
        UspCollectionViewAb view = new UspCollectionViewAb(RuntimeEnvironment.getApplication());
        String[] clicked = new String[1];
        view.setData(Arrays.asList(
                new UspItem("returns", "Free returns", " within 14 days", R.drawable.loading_150, true, R.drawable.loading_150),
                new UspItem("cod", "Cash on delivery", " available", R.drawable.loading_150, false, 0)),
                v -> clicked[0] = (String) v.getTag(R.id.usp_type));

        assertEquals(2, view.getChildCount());
        assertEquals("Free returns within 14 days",
                ((TextView) view.getChildAt(0).findViewById(ViewIds.usp_title_tv)).getText().toString());
        assertEquals(View.GONE, view.getChildAt(1).findViewById(ViewIds.usp_more_info_icon_iv).getVisibility());
        view.getChildAt(0).findViewById(ViewIds.usp_more_info_icon_iv).performClick();
        assertEquals("returns", clicked[0]);
    }
}

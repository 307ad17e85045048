package com.galnoto.dorrotro.bx2.product.view.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** A product tile's colour swatches: three shown, the rest counted as "+N". */
@RunWith(RobolectricTestRunner.class)
public class CarouselVariantViewTest {

    @Test
    public void showsThreeSwatchesAndCountsTheRest() {
        CarouselVariantView view = new CarouselVariantView(RuntimeEnvironment.getApplication());
        view.setColorVariantsData(Arrays.asList("http://127.0.0.1/a.png", "http://127.0.0.1/b.png",
                "http://127.0.0.1/c.png", "http://127.0.0.1/d.png", "http://127.0.0.1/e.png"));

        assertEquals(4, view.getChildCount());
        for (int i = 0; i < 3; i++) {
            assertTrue(view.getChildAt(i) instanceof ImageView);
        }
        assertEquals("+2 colours", ((TextView) view.getChildAt(3)).getText().toString());
    }
}

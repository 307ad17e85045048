package com.galnoto.dorrotro.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExtendedViewPagerTest {

    @Test
    public void dragsMoveAZoomedImageUntilItsEdge() {
        Context context = RuntimeEnvironment.getApplication();
        TouchImageView image = new TouchImageView(context);
        image.setImageDrawable(new BitmapDrawable(context.getResources(), Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        image.layout(0, 0, 100, 100);
        Matrix zoom = new Matrix();
        zoom.setScale(2f, 2f);
        image.setImageMatrix(zoom);

        ExtendedViewPager pager = new ExtendedViewPager(context);
        assertTrue("a drag to the left shows the image's right part", pager.canScroll(image, false, -10, 50, 50));
        assertFalse("the image's left edge is shown already", pager.canScroll(image, false, 10, 50, 50));
    }
}

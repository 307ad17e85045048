package com.galnoto.dorrotro.checkout.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.checkout.utils.QuantityOption;
import com.galnoto.dorrotro.checkout.utils.QuantityValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CartViewsTest {

    @Test
    public void freeShippingBarShowsWhatIsLeftThenUnlocks() {
        Context context = RuntimeEnvironment.getApplication();
        FreeShippingBarView bar = new FreeShippingBarView(context);
        TextView text = bar.findViewById(R.id.freeShippingText);
        ProgressBar progress = bar.findViewById(R.id.freeShippingProgress);

        bar.showProgress(200f, 50f);
        assertEquals("Add 150.00 more for free shipping", text.getText().toString());
        assertEquals(25, progress.getProgress());

        bar.showRemaining(30f, true);
        assertEquals(View.GONE, progress.getVisibility());

        bar.showProgress(200f, 250f);
        assertEquals(context.getString(R.string.free_shipping_unlocked), text.getText().toString());
        assertEquals(100, progress.getProgress());
    }

    @Test
    public void quantityPickReportsPreviousAndPicked() {
        List<QuantityOption> options = Arrays.asList(
                new QuantityOption(new QuantityValue("1", false, "", "")),
                new QuantityOption(new QuantityValue("2", true, "", "")),
                new QuantityOption(new QuantityValue("3", false, "", "")));
        assertEquals("2,3", QuantitySheet.factory.quantityChange(options, 0, 2));
        assertEquals("2,1", QuantitySheet.factory.quantityChange(options.subList(0, 2), 1, 0));
    }
}

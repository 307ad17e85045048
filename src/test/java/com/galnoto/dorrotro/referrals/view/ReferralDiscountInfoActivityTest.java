package com.galnoto.dorrotro.referrals.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.LocalBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReferralDiscountInfoActivityTest {

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    /** The header row, then each brand of the catalogue with a referral rate (Max has no products, so no row). */
    @Test
    public void listsTheCatalogueBrandsDiscountsUnderAHeader() throws Exception {
        ReferralDiscountInfoActivity screen = Robolectric.buildActivity(ReferralDiscountInfoActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rcv_referralInfo);

        LocalBackend.await(() -> list.getAdapter().getItemCount() > 0 ? true : null);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.txt_referral_brand)).getText() + " "
                    + ((TextView) row.findViewById(R.id.txt_referral_discount)).getText());
        }
        assertEquals(List.of("Brand Discount", "Home Centre 10%", "Lifestyle 15%"), rows);

        screen.findViewById(R.id.gotItBtn).performClick();
        assertTrue(screen.isFinishing());
    }
}

package com.galnoto.dorrotro.instalmentplans.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.LocalBackend;
import com.galnoto.dorrotro.application.AppConfig;
import com.google.android.material.snackbar.Snackbar;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InstalmentPlanActivitiesTest {

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    @After
    public void resetCountry() {
        AppConfig.country = "ae";
    }

    @Test
    public void indiaPicksABankAndSeesItsPlans() throws Exception {
        AppConfig.country = "in";
        InstalmentplanActivity activity = Robolectric.buildActivity(InstalmentplanActivity.class).setup().get();
        Spinner banks = activity.findViewById(R.id.bank_spinner);
        assertNotNull(LocalBackend.await(() -> banks.getAdapter() != null ? banks.getAdapter() : null));
        assertEquals("Axis Bank", banks.getAdapter().getItem(1));

        banks.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView plans = activity.findViewById(R.id.rv_emi);
        assertEquals(4, plans.getAdapter().getItemCount());
        plans.measure(0, 0);
        plans.layout(0, 0, 1000, 2000);
        TextView firstPlan = plans.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_tenure);
        assertEquals("3 months", firstPlan.getText().toString());
    }

    @Test
    public void gulfMarketShowsItsBanksAndTheLeastAmount() throws Exception {
        AppConfig.country = "ae";
        InstalmentPlanGccActivity activity = Robolectric.buildActivity(InstalmentPlanGccActivity.class).setup().get();
        RecyclerView banks = activity.findViewById(R.id.rv_emi);
        assertNotNull(LocalBackend.await(() -> banks.getAdapter()));
        assertEquals(2, banks.getAdapter().getItemCount());
        String message = ((TextView) activity.findViewById(R.id.tv_emi_message)).getText().toString();
        assertTrue(message, message.contains("500.00"));
    }

    @Test
    public void marketWithoutPlansSaysSoInsteadOfAnEmptyGrid() throws Exception {
        AppConfig.country = "kw";
        InstalmentPlanGccActivity activity = Robolectric.buildActivity(InstalmentPlanGccActivity.class).setup().get();
        TextView text = LocalBackend.await(() -> (TextView) activity.getWindow().getDecorView()
                .findViewById(com.google.android.material.R.id.snackbar_text));
        assertNotNull(text);
        assertEquals(activity.getString(R.string.no_instalment_plans), text.getText().toString());
        assertEquals(null, ((RecyclerView) activity.findViewById(R.id.rv_emi)).getAdapter());
    }
}

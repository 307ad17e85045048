/*
 * Hosts the brand refine screen by inflating its layout and fetching the RefineViewModel from this
 * activity's provider. Any fragment that asks the same activity for that class gets the same
 * instance, which is how the refine fragments share search state. Each resume reports a "Refine"
 * screen view to analytics, so returning from another screen counts again.
 */
package com.galnoto.dorrotro.bx2.algolia.refine.view;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.base.view.LMSActivity;
import com.galnoto.dorrotro.bx2.algolia.refine.model.RefineViewModel;
import com.galnoto.dorrotro.bx2.product.view.AnalyticsTracker;

public class BrandRefineActivity  extends LMSActivity {
    private RefineViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_refine);

        viewModel = ViewModelProviders.of(this).get(RefineViewModel.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (viewModel != null) {
            viewModel = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.trackScreen("Refine");
    }

}

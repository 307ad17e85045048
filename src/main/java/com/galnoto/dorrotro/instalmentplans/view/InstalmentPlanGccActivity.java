/*
 * Shows the banks eligible for instalment plans in a three-column grid, with a minimum-amount
 * message above it. onCreate inflates the layout, creates the presenter with this activity as its
 * view, sets up the toolbar and views, and then starts the presenter. The presenter answers
 * through showPlans with the rows and plan data, or through showMessage with text shown in a
 * snackbar. Depending on the device style, the toolbar either draws its own title and close icon
 * or uses the action bar title and up arrow.
 */
package com.galnoto.dorrotro.instalmentplans.view;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applications.lifestyle.R;
import com.google.android.material.snackbar.Snackbar;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.base.recyclerviewutils.ComponentAdapter;
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem;
import com.galnoto.dorrotro.base.view.LMSActivity;
import com.galnoto.dorrotro.bx2.commons.utils.DeviceUtils;
import com.galnoto.dorrotro.instalmentplans.contract.InstalmentPlanGccPresenter;
import com.galnoto.dorrotro.instalmentplans.contract.InstalmentPlanGccView;
import com.galnoto.dorrotro.instalmentplans.model.InstalmentPlan;
import com.galnoto.dorrotro.instalmentplans.presenter.InstalmentPlanGccPresenterImpl;
import com.galnoto.dorrotro.module.utils.NavigationArgs;

import java.util.List;

public class InstalmentPlanGccActivity extends LMSActivity implements InstalmentPlanGccView {
    private RecyclerView recyclerView;
    private TextView emiMessageView;
    private NestedScrollView scrollView;
    private InstalmentPlanGccPresenter presenter;

    private void initViews() {
        emiMessageView = findViewById(R.id.tv_emi_message);
        // For these three styles, the message text is forced to black.
        if (DeviceUtils.isDarkTextStyle() || DeviceUtils.isMinimalStyle() || DeviceUtils.isPlainStyle()){
            emiMessageView.setTextColor(getResources().getColor(R.color.black));
        }
        scrollView = findViewById(R.id.root);
        recyclerView = findViewById(R.id.rv_emi);
        recyclerView.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
    }

    private void onCloseClicked(View view) {
        finish();
    }

    private void showThresholdMessage(Double threshold) {
        // The Double goes through toString before formatting; for example, 500.0 becomes "500.0"
        // for formatPrice. The result fills the resource template.
        String thresholdAmountFormatted = AppConfig.formatPrice(threshold.toString());
        String thresholdMessage = String.format(getString(R.string.emi_gcc_threshholdmessage), thresholdAmountFormatted);
        emiMessageView.setText(thresholdMessage);
    }

    private void setupToolbar() {

        Toolbar toolbar = findViewById(R.id.toolbar);
        // A layout without a toolbar skips all of the toolbar setup.
        if (toolbar == null) return;
        setSupportActionBar(toolbar);
        if (DeviceUtils.isWhiteToolbarStyle()) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.white));
            // A custom title view replaces the action bar title, and the close icon finishes the
            // activity.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            TextView textView = (TextView) findViewById(R.id.toolbarTitle);
            textView.setVisibility(View.VISIBLE);
            textView.setText(R.string.eligible_banks);
            ImageView imageView = (ImageView) findViewById(R.id.closeToolbarIcon);
            imageView.setVisibility(View.VISIBLE);
            imageView.setOnClickListener(v -> onCloseClicked(v));

        } else {
            getSupportActionBar().setTitle(R.string.eligible_banks);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            // The up arrow is drawn as a clear icon. Pressing it reaches onOptionsItemSelected
            // with android.R.id.home.
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_clear_white);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_instalment_plans_gcc);
        // The presenter is created before any call uses it, and the views are found only after
        // setContentView. initViews runs before presenter.start, so the fields are set when the
        // presenter calls back.
        presenter = new InstalmentPlanGccPresenterImpl(this);
        setupToolbar();
        initViews();
        presenter.start(new NavigationArgs());

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // After finishing, the item still goes on to super.
            finish();
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    public void showPlans(List<RecyclerItem> plans, List<InstalmentPlan> data) {
        // The threshold comes from the first plan only, so data must not be empty.
        showThresholdMessage(data.get(0).getMinimumAmount());
        ComponentAdapter adapter = new ComponentAdapter(plans, null, new InstalmentPlanViewFactory());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showMessage(String message) {
        // Anchored to the scroll view, which is the layout's root.
        Snackbar.make(scrollView, message, Snackbar.LENGTH_LONG).show();
    }

}

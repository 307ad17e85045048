/*
 * Lists instalment plans for a bank chosen from a spinner. onCreate builds the views, places a
 * large progress bar over the root layout and asks the presenter to fetch plans. The presenter
 * answers through showBanks with the bank names and the matching plan data. The spinner gets a
 * "Bank name" placeholder at position 0, and choosing any later entry loads that bank's plan items
 * into the list. Those items are led by one item whose tenure and amount are -1.
 */
package com.galnoto.dorrotro.instalmentplans.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.base.view.MasterActivity;
import com.galnoto.dorrotro.bx2.commons.utils.DeviceUtils;
import com.galnoto.dorrotro.commonadapter.CustomSpinnerAdapter;
import com.galnoto.dorrotro.instalmentplans.adapter.InstalmentPlanAdapter;
import com.galnoto.dorrotro.instalmentplans.contract.InstalmentplanPresenter;
import com.galnoto.dorrotro.instalmentplans.contract.InstalmentplanView;
import com.galnoto.dorrotro.instalmentplans.model.InstalmentPlan;
import com.galnoto.dorrotro.instalmentplans.model.InstalmentPlanItem;
import com.galnoto.dorrotro.instalmentplans.presenter.InstalmentPlanPresenterImpl;

import java.util.ArrayList;
import java.util.List;

public class InstalmentplanActivity extends MasterActivity implements InstalmentplanView {
    private RecyclerView recyclerView;
    private TextView emiMessageView;
    private Spinner bankSpinner;
    private RelativeLayout rootLayout;
    private InstalmentPlanAdapter adapter;
    private InstalmentplanPresenter presenter;
    private ProgressBar progressBar;
    /**
     * Plan i belongs to spinner position i+1, because position 0 is the placeholder. The field
     * stays null until showBanks runs.
     */
    List<InstalmentPlan> plans;


    private void showLoader() {
        // Creates a new bar on each call. Only the last one is kept in the field and hidden later.
        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleLarge);
        // 100 by 100 pixels, centred in the root layout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(100,100);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        rootLayout.addView(progressBar, params);
    }

    private void initPresenter() {
        presenter = new InstalmentPlanPresenterImpl(this);
    }

    private void initViews() {
        emiMessageView = findViewById(R.id.tv_emi_message);
        bankSpinner = findViewById(R.id.bank_spinner);
        recyclerView = findViewById(R.id.rv_emi);
        adapter = new InstalmentPlanAdapter(this);
        rootLayout = findViewById(R.id.root);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts empty, and rows arrive through loadPlans.
        recyclerView.setAdapter(adapter);
        showEmiMessage();
    }


    private void onCloseClicked(View view) {
        finish();
    }

    /**
     * Setting the selection listener for bank spinner
     */
    private void setupBankSpinner() {
        bankSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0, the placeholder, is ignored, including the selection the spinner
                // makes when its adapter is set. Example: position 2 loads plans.get(1).
                if (position > 0) {
                    adapter.clear();
                    List newList = new ArrayList<>();
                    // This item, with tenure and amount set to -1, is placed ahead of the chosen
                    // bank's own items.
                    InstalmentPlanItem instalmentPlanItem = new InstalmentPlanItem();
                    instalmentPlanItem.setTenure(-1);
                    instalmentPlanItem.setAmount(-1.0d);
                    newList.add(instalmentPlanItem);
                    newList.addAll(plans.get(position - 1).getPlanDetails().getItems());
                    loadPlans(newList);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Setting the emi message
     */

    private void showEmiMessage(){

        // The text is read from AppConfig.configMessages under the key "emi_plans_message", once
        // during view setup.
        String emiplanMessage = AppConfig.configMessages.get("emi_plans_message");
        emiMessageView.setText(emiplanMessage);
    }

    private void setupToolbar() {

        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar == null) return;
        setSupportActionBar(toolbar);
        if (DeviceUtils.isWhiteToolbarStyle()) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.white));
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            TextView textView = (TextView) findViewById(R.id.toolbarTitle);
            textView.setVisibility(View.VISIBLE);
            textView.setText(R.string.installment_plans);
            ImageView imageView = (ImageView) findViewById(R.id.closeToolbarIcon);
            imageView.setVisibility(View.VISIBLE);
            imageView.setOnClickListener(v -> onCloseClicked(v));

        } else {
            getSupportActionBar().setTitle(R.string.installment_plans);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_clear_white);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * This is a callback function from Presenter
     */

    @Override
    public void showBanks(ArrayList banks, List<InstalmentPlan> data) {
        // progressBar exists here because showLoader runs in onCreate before fetchPlans.
        progressBar.setVisibility(View.GONE);
        plans = data;
        // Inserts the placeholder into the caller's own list and then copies it into a typed list.
        // The shift of one place matches the position - 1 lookup in the spinner listener.
        banks.add(0, "Bank name");
        ArrayList<String> arrayBanks = new ArrayList<>(banks);
        CustomSpinnerAdapter bankAdapter = new CustomSpinnerAdapter
                (this, R.layout.layout_bank_spinner, R.id.tv_spinner, arrayBanks);
        bankSpinner.setAdapter(bankAdapter);
        // The listener is installed after the adapter has been set.
        setupBankSpinner();
    }

    /**
     * Shows the given plans in the list
     */

    public void loadPlans(List plans) {
        // Also hides the loader, and the click handler given to the adapter does nothing.
        progressBar.setVisibility(View.GONE);
        adapter.setPlans(plans, (v, planItem) -> {
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_instalment_plans);
        // initViews must run before showLoader, which adds the bar to rootLayout. The loader is in
        // place before fetchPlans, whose callbacks hide it.
        initViews();
        showLoader();
        initPresenter();
        setupToolbar();
        presenter.fetchPlans();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returns false after finishing the activity.
        finish();
        return false;
    }
}

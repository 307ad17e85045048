/*
 * Screen listing the referral program's brand discounts. onCreate builds the toolbar, the list and
 * a centred spinner, then starts a ReferralDiscountPresenterImpl that reports back through
 * showBrandDiscounts. That call hides the spinner, puts a header row in front of the data and
 * hands the list to the adapter. The got-it button and the toolbar close icon both finish the
 * activity.
 */
package com.galnoto.dorrotro.referrals.view;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.base.view.MasterActivity;
import com.galnoto.dorrotro.referrals.adapter.ReferralDiscountAdapter;
import com.galnoto.dorrotro.referrals.contract.ReferralDiscountPresenter;
import com.galnoto.dorrotro.referrals.contract.ReferralDiscountView;
import com.galnoto.dorrotro.referrals.model.ReferralBrandDiscount;
import com.galnoto.dorrotro.referrals.presenter.ReferralDiscountPresenterImpl;

import java.util.List;

public class ReferralDiscountInfoActivity extends MasterActivity implements View.OnClickListener, ReferralDiscountView {

    /**
     * Created in initPresenter with this activity as its view. It is null until onCreate reaches
     * that step.
     */
    ReferralDiscountPresenter presenter;
    ReferralDiscountAdapter adapter;
    /**
     * Set in setupViews. addLoadingIndicator depends on it, so setupViews must run first.
     */
    ConstraintLayout rootLayout;
    private ProgressBar loadingIndicator;


    private void addLoadingIndicator() {
        loadingIndicator = new ProgressBar(this, null, android.R.attr.progressBarStyleLarge);
        // A fixed 100 by 100 pixel spinner. It is constrained to all four parent edges, so it sits
        // centred in the root layout.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(100, 100);
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        rootLayout.addView(loadingIndicator, params);
    }

    private void initPresenter() {
        // start() runs last in onCreate because its result may reach showBrandDiscounts, which
        // needs both the adapter and the spinner to exist already.
        presenter = new ReferralDiscountPresenterImpl(this);
        presenter.start();
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_clear_white);
        upArrow.setColorFilter(ResourcesCompat.getColor(getResources(), R.color.white, getTheme()), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
    }

    private void setupViews() {
        findViewById(R.id.gotItBtn).setOnClickListener(this);
        rootLayout = findViewById(R.id.root);
        RecyclerView recyclerView = findViewById(R.id.rcv_referralInfo);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Tells RecyclerView that changes to its contents do not change its own size, so it can
        // skip re-measuring itself.
        recyclerView.setHasFixedSize(true);
        adapter = new ReferralDiscountAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showBrandDiscounts(List<ReferralBrandDiscount> brandDiscounts) {
        loadingIndicator.setVisibility(View.GONE);
        // A header row that reuses the ReferralBrandDiscount type, with the txt_brand and
        // txt_discount strings as its name and discount.
        ReferralBrandDiscount referralBrandDiscount = new ReferralBrandDiscount();
        referralBrandDiscount.name = AppController.getInstance().getString(R.string.txt_brand);
        referralBrandDiscount.discount = AppController.getInstance().getString(R.string.txt_discount);
        // Inserts into the caller's list, so that list must be non-null and mutable. A list of n
        // discounts reaches the adapter as n + 1 rows, with the header first.
        brandDiscounts.add(0,referralBrandDiscount );
        adapter.setItems(brandDiscounts);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gotItBtn:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.referral_discount_info_layout);
        setupToolbar();
        setupViews();
        addLoadingIndicator();
        initPresenter();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}

/*
 * Lists the user's saved payment cards as the view half of a presenter pairing. PaymentPresenter
 * is created with this activity and drives the screen through the PaymentContractView methods:
 * loaders, the progress, error and retry layout, the empty state, and the card list. Add-card
 * buttons launch AddCardActivity, and a RESULT_OK comes back through onActivityResult to the
 * presenter. Card-row actions arrive in onViewClicked with a CardTag taken from the tapped view.
 * Country flags from AppConfig choose the empty-state text and image when the screen is created.
 */
package com.galnoto.dorrotro.myaccount.view;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.api.service.model.SavedCard;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.base.view.MasterActivity;
import com.galnoto.dorrotro.bx2.commons.utils.IntentHelper;
import com.galnoto.dorrotro.conifguration.AppPreferences;
import com.galnoto.dorrotro.databinding.PaymentDetailBinding;
import com.galnoto.dorrotro.myaccount.AccountLogos;
import com.galnoto.dorrotro.myaccount.adapter.CardsAdapter;
import com.galnoto.dorrotro.myaccount.contract.PaymentContractView;
import com.galnoto.dorrotro.myaccount.contract.PaymentPresenterContract;
import com.galnoto.dorrotro.myaccount.presenter.PaymentPresenter;
import com.galnoto.dorrotro.utils.CardTag;
import com.galnoto.dorrotro.home.max.uber_home.ItemSpacingDecoration;
import com.galnoto.dorrotro.utils.PageTracker;
import com.galnoto.dorrotro.utils.ProgressDialogUtils;
import com.galnoto.dorrotro.utils.ProgressErrorHelper;
import com.galnoto.dorrotro.view.utils.AnalyticsUtils;
import com.galnoto.dorrotro.viewinterfaces.LinkActionView;

import java.util.ArrayList;

public class PaymentDetailsActivity extends MasterActivity implements LinkActionView,
        PaymentContractView, View.OnClickListener {
    private Menu optionsMenu;
    /**
     * Built on the first showCards call and reused afterwards, so the RecyclerView setup happens
     * only once.
     */
    private CardsAdapter adapter;
    private PaymentPresenterContract presenter;
    private AppPreferences config;
    private LinearLayoutManager layoutManager;
    private PageTracker pageTracker;
    private View progressErrorLayout;
    /**
     * Created only in showProgressError. hideProgressError, showErrorDialog and showRetryDialog
     * dereference it, so showProgressError must run before any of them.
     */
    private ProgressErrorHelper loadingView;
    private PaymentDetailBinding binding;

    private void setupBackArrow() {
        Drawable drawable = getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
        // SRC_ATOP keeps the arrow's shape and paints it black.
        drawable.setColorFilter(getResources().getColor(R.color.Black), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
    }

    private void openAddCard() {
        Intent intent = new Intent(PaymentDetailsActivity.this, AddCardActivity.class);
        intent.putExtra("pageValue", "MyAccountPage");
        intent.putExtra("isCardPromotionFetchingRequired", false);
        // The result returns to onActivityResult with AppConfig.REQUEST_ADD_CARD as its request
        // code.
        startActivityForResult(intent, AppConfig.REQUEST_ADD_CARD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //add card action result
        if (resultCode == RESULT_OK) {
            SavedCard card = null;
            if (data != null) {
                if (data.hasExtra("add_card_extra")) {
                    card = data.getParcelableExtra("add_card_extra");
                }
            }

            // card is null when the extra is absent. One case is AddCardActivity's address path,
            // which returns RESULT_OK carrying only address extras.
            presenter.handleActivityResult(requestCode, card);
        }
    }

    @Override
    public void reloadCards() {
        presenter.loadCards();
    }

    @Override
    public void setupActionBar() {
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        binding.toolbar.setTitle(getString(R.string.payment));
        setupBackArrow();
    }

    @Override
    public void showContent() {
        binding.footer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgressError() {
        // Each call wraps the same layout in a new helper, replacing the previous one.
        progressErrorLayout = findViewById(R.id.progressErrorLayout);
        loadingView = new ProgressErrorHelper(progressErrorLayout);
        loadingView.showProgress();
    }

    @Override
    public void hideProgressError() {
        loadingView.hide();
    }

    @Override
    public void disableFixedSize() {
        binding.cardsList.setHasFixedSize(false);
    }

    @Override
    public String getCountKey() {
        // config is assigned only in initConfig, so this needs initConfig to have run first.
        return config.getString("countPayment");
    }

    @Override
    public void showCardsSection() {
        binding.cardsSection.setVisibility(View.VISIBLE);
        binding.addCardButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAddAddressMenu() {
        if (optionsMenu != null) {
            optionsMenu.findItem(R.id.add_address).setVisible(true);
        }
    }

    @Override
    public void showErrorDialog(final String message) {
        // pageTracker is stopped on every outcome: cards shown, error, retry and destroy. So stop
        // may be called more than once.
        pageTracker.stop();
        loadingView.showError(message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The error action goes to the home screen with CLEAR_TOP and fragment "/", then
                // closes this screen.
                Intent intent = IntentHelper.getHomeIntent(PaymentDetailsActivity.this);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("fragment", "/");
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void showRetryDialog() {
        pageTracker.stop();
        loadingView.showRetry(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.retry();
            }
        });
    }

    @Override
    public void hideLoader() {
        ProgressDialogUtils.hide();
    }

    @Override
    public void showLoader() {
        ProgressDialogUtils.show(PaymentDetailsActivity.this);
    }

    @Override
    public void hideAddAddressMenu() {
        if (optionsMenu != null) {
            optionsMenu.findItem(R.id.add_address).setVisible(false);
        }
    }

    @Override
    public void onClick(View view) {
        // Both ids run the same add-card flow and the same page-view tracking; other ids are
        // ignored.
        switch (view.getId()) {
            case R.id.addCardButton:
                openAddCard();
                AnalyticsUtils.trackPageView("MyAccount > Payment > AddNewCard");
                break;
            case R.id.emptyAddCardButton:
                openAddCard();
                AnalyticsUtils.trackPageView("MyAccount > Payment > AddNewCard");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.payment_detail_layout);

        // Created before the presenter so that view callbacks triggered by presenter.onCreate can
        // call pageTracker.stop() safely.
        pageTracker = new PageTracker("payment_page");
        presenter = new PaymentPresenter(this);
        presenter.onCreate();

        // These are independent checks, not else-ifs. If more than one country flag were true, the
        // last applied empty state would win. Egypt applies its state without any extra flag.
        if (AppConfig.isKsa()) {
            applyKsaEmptyState();
        }
        if (AppConfig.isKuwait()) {
            applyKwEmptyState();
        }
        if (AppConfig.isEgypt() || AppConfig.isEgyptSit() || AppConfig.isEgyptStage()) {
            applyEgEmptyState();
        }
        if (AppConfig.hideAccountFooter) {
            binding.footer.setVisibility(View.GONE);
        } else {
            binding.footer.setVisibility(View.VISIBLE);
            showFooterLogos();
        }

        AnalyticsUtils.trackPageView("Payment");
        AnalyticsUtils.trackSection("My Account", "Payments");
    }


    private void applyKsaEmptyState() {
        if (AppConfig.showKsaEmptyPaymentState) {
            binding.emptyMessage.setText(R.string.empty_payment_ksa_message_cards);
            binding.emptyImage.setImageResource(R.drawable.payment_empty_ksa);
        }
    }

    private void applyKwEmptyState() {
        if (AppConfig.showKwEmptyPaymentState) {
            binding.emptyMessage.setText(R.string.empty_payment_kw_message_cards);
            binding.emptyImage.setImageResource(R.drawable.payment_empty_kw);
        }
    }

    private void applyEgEmptyState() {
        binding.emptyMessage.setText(R.string.empty_payment_eg_message_cards);
        binding.emptyImage.setImageResource(R.drawable.payment_empty_eg);
    }

    /**
     * The logo resource comes from AccountLogos and is set on the footer's account_footer_logos
     * image.
     */
    private void showFooterLogos(){
        ImageView logosImageView = (ImageView) binding.footer.findViewById(R.id.account_footer_logos);
        int logoResourceId = AccountLogos.getFooterLogo();
        logosImageView.setImageResource(logoResourceId);
    }

    @Override
    protected void onDestroy() {
        pageTracker.stop();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onViewClicked(View view) {
        // These are separate ifs and not an else chain. Each expects the adapter to have stored a
        // CardTag as the view's tag, and both the delete view and the confirm button call
        // deleteCard.
        if (view.getId() == R.id.set_as_default_view) {
            CardTag tag = (CardTag) view.getTag();
            presenter.setDefaultCard(tag);
        }
        if (view.getId() == R.id.delete_card_view) {
            CardTag tag = (CardTag) view.getTag();
            presenter.deleteCard(tag);
        }


        if (view.getId() == R.id.yes_delete_btn) {
            CardTag tag = (CardTag) view.getTag();
            presenter.deleteCard(tag);
        }

        if (view.getId() == R.id.secure_card_now) {
            CardTag tag = (CardTag) view.getTag();
        }

    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Assumes the menu contains add_address; if it does not, item is null and the next call
        // throws. The listener is reattached every time the menu is prepared.
        optionsMenu = menu;
        MenuItem item = menu.findItem(R.id.add_address);
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                openAddCard();
                AnalyticsUtils.trackPageView("MyAccount > PaymentAddCard");
                return true;
            }
        });

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void hideCardsSection() {
        binding.cardsSection.setVisibility(View.GONE);
    }


    @Override
    public void initConfig() {
        config = new AppPreferences(this);
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void bindListeners() {
        binding.emptyAddCardButton.setOnClickListener(this);
        binding.addCardButton.setOnClickListener(this);
    }

    @Override
    public void showNoCards() {
        // showNoCards and hideNoCards toggle the empty view and the list's add button in opposite
        // directions, so only one add entry point is visible at a time.
        binding.emptyView.setVisibility(View.VISIBLE);
        binding.addCardButton.setVisibility(View.GONE);
    }

    @Override
    public void showCards(ArrayList<SavedCard> cards) {
        // The first call sets up the layout manager, adapter and decoration. Later calls only pass
        // the new list to the adapter.
        if (adapter == null) {
            layoutManager = new LinearLayoutManager(this);
            binding.cardsList.setLayoutManager(layoutManager);
            adapter = new CardsAdapter(PaymentDetailsActivity.this, cards);
            adapter.setOnViewClickListener(PaymentDetailsActivity.this);
            binding.cardsList.setAdapter(adapter);
            // This runs only in the first-call branch, so the ItemSpacingDecoration is handed over
            // once and is not stacked on repeated showCards calls.
            binding.cardsList.addItemDecoration(new ItemSpacingDecoration());
        } else {
            adapter.updateCards(cards);
        }

        pageTracker.stop();
    }

    @Override
    public void hideNoCards() {
        binding.emptyView.setVisibility(View.GONE);
        binding.addCardButton.setVisibility(View.VISIBLE);
    }
}

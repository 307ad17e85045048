/*
 * Runs the gift card screen, where the user checks a card's balance from its number and PIN. The
 * constructor creates the presenter, onCreateView inflates the binding and creates the progress
 * helper, and onViewCreated then sets up the inputs, clickable links and terms list, so the
 * binding exists before any presenter callback uses it. A balance check goes from onClick to
 * presenter.checkBalance. The result comes back through onSuccess, onFailure, showErrorToast and
 * the progress methods, which show or hide parts of the binding. Clickable spans call
 * onLinkClicked, which picks an action by matching the link text against string resources, and the
 * layout also varies by tablet, by AppConfig.isLifestyle() and by country.
 */
package com.galnoto.dorrotro.giftcard;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.bx2.commons.utils.DeviceUtils;
import com.galnoto.dorrotro.bx2.commons.views.BaseFragment;
import com.galnoto.dorrotro.bx2.product.view.AnalyticsTracker;
import com.galnoto.dorrotro.components.LatoRegularTextView;
import com.galnoto.dorrotro.components.MessageDialog;
import com.galnoto.dorrotro.databinding.GiftCardLandingPageBinding;
import com.galnoto.dorrotro.giftcard.model.GiftCardBalanceRequest;
import com.galnoto.dorrotro.utils.ClickableLinkSpan;
import com.galnoto.dorrotro.utils.DigitLimitTextWatcher;
import com.galnoto.dorrotro.utils.ProgressDialogHelper;
import com.galnoto.dorrotro.viewinterfaces.LinkActionView;

/**
 * This class represent a gift card fragment
 * and on this screen user will be able to check there gift card balance.
 */

public class GiftCardFragment extends BaseFragment implements LinkActionView, GiftCardView
        , ClickableLinkSpan.LinkClickListener, View.OnClickListener {
    /**
     * Created in the constructor with this fragment as its view; it receives the balance requests
     * and answers through the GiftCardView methods below.
     */
    private GiftCardPresenter presenter;
    private GiftCardLandingPageBinding binding;
    /**
     * Groups card number digits as they are typed, and its block size is chosen in onViewCreated.
     */
    private DigitLimitTextWatcher cardNumberWatcher;
    /**
     * Created in onCreateView. showProgressDialog and hideProgressDialog use it without a null
     * check, so they rely on the view having been created.
     */
    ProgressDialogHelper progressHelper;
    /**
     * Set only by populateTermsConditions. It stays null when no branch there matches, and then no
     * terms rows are added.
     */
    private String[] termsConditions;

    public GiftCardFragment() {
        // The presenter is built before any view exists and keeps a reference to this fragment for
        // its callbacks.
        presenter = new GiftCardPresenterImpl(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Tablets show the in-layout toolbar with its own back icon, while phones hide it and use
        // the activity options menu that onCreateView enables. getView() is non-null here because
        // onCreateView has already returned the binding root.
        if (DeviceUtils.isTablet()) {
            (getView().findViewById(R.id.tbGiftCard)).setVisibility(View.VISIBLE);
            (getView().findViewById(R.id.ivBackGiftCard)).setOnClickListener(this);
        } else {
            (getView().findViewById(R.id.tbGiftCard)).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        Bundle b = new Bundle();
        switch (view.getId()) {
            // Both buy buttons share one case, so they open the same configured URL.
            case R.id.top_gift_card_buy:
            case R.id.bottom_gift_card_buy:
                openWebPage(AppConfig.giftCardBuyUrl, "lifestyle", "Gift Card", 0);
                break;
            case R.id.ivBackGiftCard:
                goBack();
                break;
            case R.id.btn_check_balance:
                // The field contents are copied as plain strings without checking them here, and
                // the presenter gets the request unchanged.
                GiftCardBalanceRequest giftCardBalanceRequest = new GiftCardBalanceRequest();
                giftCardBalanceRequest.cardNumber = binding.cardNumber.getText().toString();
                giftCardBalanceRequest.pin = binding.cardPin.getText().toString();
                AppConfig.hideKeyboard(getActivity(), view);
                presenter.checkBalance(giftCardBalanceRequest);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Enabled only off tablets, so onCreateOptionsMenu and hideToolbarActions run only on
        // phones.
        setHasOptionsMenu(!DeviceUtils.isTablet());
        // attachToRoot is false because the fragment returns the root and the framework attaches
        // it to the container.
        binding = DataBindingUtil.inflate(inflater, R.layout.gift_card_landing_page_layout, container, false);
        setToolbarTitle(getString(R.string.gift_card_title));
        progressHelper = new ProgressDialogHelper(getActivity());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        // Converts 14 dp to pixels, and the cast truncates; for example, density 2.0 gives 28 px
        // and density 1.5 gives 21 px.
        int padding = (int) (14 * getResources().getDisplayMetrics().density );

        binding.cardNumber.setPadding(padding,padding,padding,padding);
        // The maximum length and the hint both take AppConfig.cardNumberLength, so the hint states
        // the same digit count the field enforces.
        binding.cardNumber.setMaxLength(AppConfig.cardNumberLength);
        binding.cardNumber.setHint(getString(R.string.gift_card_number_hint, String.valueOf(AppConfig.cardNumberLength)));

        binding.cardPin.setPadding(padding,padding,padding,padding);
        binding.cardPin.setMaxLength(AppConfig.pinLength);
        binding.cardPin.setHint(AppController.getInstance().getString(R.string.gift_card_pin_hint));

        String shopText = getResources().getString(R.string.gift_card_shop_text_two,
                String.valueOf(AppConfig.cardNumberLength),String.valueOf(AppConfig.pinLength));

        binding.shopText.setText(shopText);

        // India card numbers are grouped in blocks of 4 digits, other countries in blocks of 5
        if (AppConfig.country != null && AppConfig.country.equalsIgnoreCase("in")) {
            cardNumberWatcher = new DigitLimitTextWatcher(binding.cardNumber, 4);
        } else {
            // A null or non-"in" country falls to this branch, giving blocks of 5.
            cardNumberWatcher = new DigitLimitTextWatcher(binding.cardNumber, 5);
        }
        binding.cardNumber.addTextChangedListener(cardNumberWatcher);

        binding.btnCheckBalance.setOnClickListener(this);

        // The top buy button is hidden for this configuration but still gets its listener below,
        // so only the bottom one can be tapped.
        if (AppConfig.isLifestyle()) {
            binding.topGiftCardBuy.setVisibility(View.GONE);
            binding.termsCondsContainer.setVisibility(View.GONE);
        }

        binding.topGiftCardBuy.setOnClickListener(this);
        binding.bottomGiftCardBuy.setOnClickListener(this);

        String rightHereText = AppController.getInstance().getString(R.string.gift_card_right_here);
        String existBalanceText = binding.existBalanceText.getText().toString();
        // The span is built from the exact link text, and onLinkClicked compares the text it gets
        // back against the same string resource. Changing one without the other stops that link
        // from doing anything.
        binding.existBalanceText.setText(ClickableLinkSpan.addClickableLink(existBalanceText, rightHereText, getActivity(), this));
        // Without LinkMovementMethod, taps on the clickable span are not delivered.
        binding.existBalanceText.setMovementMethod(LinkMovementMethod.getInstance());


        String learnMoreTxt = AppController.getInstance().getString(R.string.gift_card_learn_more);
        // This local String hides the termsConditions field; the field is set only in
        // populateTermsConditions.
        String termsConditions = binding.termsCondsText.getText().toString();
        binding.termsCondsText.setText(ClickableLinkSpan.addClickableLink(termsConditions, learnMoreTxt, getActivity(), this));
        binding.termsCondsText.setMovementMethod(LinkMovementMethod.getInstance());


        // A configured rightHereUrl swaps the plain existing-balance layout for the expandable
        // view. Otherwise the reverse is shown.
        if (!TextUtils.isEmpty(AppConfig.rightHereUrl)) {
            binding.existBalanceLayout.setVisibility(View.GONE);
            binding.tvExistExpandable.setVisibility(View.VISIBLE);
        } else {
            binding.existBalanceLayout.setVisibility(View.VISIBLE);
            binding.tvExistExpandable.setVisibility(View.GONE);
        }

        binding.giftCardInfoLayout.setVisibility(View.VISIBLE);
        binding.text.setTextColor(getActivity().getResources().getColor(R.color.white));
        binding.topShopText.setTextColor(getActivity().getResources().getColor(R.color.white));

        // This configuration replaces the heading texts, centres the virtual card title and hides
        // every physical-card element.
        if (AppConfig.isLifestyle()) {
            binding.text.setText(getString(R.string.a_gift_you_can_never_go_wrong_with));
            binding.topShopText.setText(getString(R.string.now_use_your_gift_card_across));
            binding.virtualGiftCardTitle.setText(getString(R.string.lifestyle_gift_card));
            binding.virtualGiftCardTitle.setGravity(Gravity.CENTER);
            binding.virtualGiftCardTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            binding.giftYourAssociateText.setText(getString(R.string.gift_your_family_friends_and_associate_the_gift));
            binding.physicalGiftCardImage.setVisibility(View.GONE);
            binding.physicalGiftCardTitle.setVisibility(View.GONE);
            binding.physicalGiftCardDescription.setVisibility(View.GONE);
            binding.virtualGiftCardImage.setVisibility(View.GONE);
            binding.physicalGiftCardSection.setVisibility(View.GONE);
        }
        // Adds rows to giftCardTCLayout, so it must run after the binding is inflated. Each new
        // view gets a freshly inflated binding, so rows do not pile up across view recreations.
        populateTermsConditions();

    }

    /**
     * Intentionally empty; clicks are handled by onClick and onLinkClicked.
     */
    @Override
    public void onViewClicked(View view) {

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        hideToolbarActions();
    }

    private void hideToolbarActions() {
        // The null check skips hiding when there is no base activity, such as when the fragment is
        // not attached.
        if (getBaseActivity() != null) {
            getBaseActivity().setMenuItemVisible("searchBlack", false);
            getBaseActivity().setMenuItemVisible("searchWhite", false);
            getBaseActivity().setMenuItemVisible("share", false);
            getBaseActivity().setMenuItemVisible("basket", false);
            getBaseActivity().setMenuItemVisible("addaddress", false);
            getBaseActivity().setMenuItemVisible("switch", false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The progress helper is hidden only when a binding exists, so the dialog does not stay up
        // after its view is gone.
        if (binding != null) {
            AppConfig.releaseView(binding.getRoot());
            if (progressHelper != null)
                progressHelper.hide();
        }
    }



    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to the screen logs it again.
        AnalyticsTracker.trackScreen("Gift Card");
    }

    @Override
    public void onSuccess(String balance) {
        // Presenter callbacks can arrive after the fragment has left its activity, and then
        // nothing is touched.
        if (getActivity() != null && isAdded()) {
            binding.errorTv.setVisibility(View.GONE);
            // Hides the input section. Tapping the "here" link in the balance text brings it back
            // through onLinkClicked.
            binding.giftCardBottomLayout.setVisibility(View.GONE);
            showBalance(balance);
            binding.tvBalance.setVisibility(View.VISIBLE);
        }
    }

    private void showBalance(String balance) {
        String gift_card_here = AppController.getInstance().getString(R.string.gift_card_here);
        // The balance and the success text are formatted into one string. Only the last occurrence
        // of the "here" text becomes a link. For example, if infoText had "here" starting at index
        // 30, the span would cover 30 to 34.
        String infoText = getString(R.string.gift_card_balance_text, balance + AppController.getInstance().getString(R.string.gift_card_balance_success_text));
        // If the formatted text lacks the "here" word, tvBalance keeps whatever text it already
        // had.
        if (infoText.contains(gift_card_here)) {
            int startIndex = infoText.lastIndexOf(gift_card_here);
            int endIndex = startIndex + gift_card_here.length();
            SpannableString sp = new SpannableString(infoText);
            sp.setSpan(new ClickableLinkSpan(gift_card_here, getActivity(), this), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan foregroundJobTitleColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.green));
            // Colours the first place where the balance string appears in infoText, from indexOf
            // to indexOf plus its length.
            sp.setSpan(foregroundJobTitleColorSpan, infoText.indexOf(balance), infoText.indexOf(balance) + balance.length(), 0);
            binding.tvBalance.setText(sp);
            binding.tvBalance.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    public void onFailure(String errorCode) {
        if (getActivity() != null && isAdded()) {
            String errorMessage;
            if (!TextUtils.isEmpty(errorCode)) {
                // An invalid-input code only shows the inline error text, with no dialog.
                if (errorCode.equalsIgnoreCase("lmg.giftcard.invalid.input")) {
                    binding.errorTv.setVisibility(View.VISIBLE);
                } else {
                    binding.errorTv.setVisibility(View.GONE);
                    // Other codes are looked up in AppConfig.errorMessages. A missing or empty
                    // entry falls back to the generic message.
                    errorMessage = AppConfig.errorMessages.get(errorCode);
                    if (TextUtils.isEmpty(errorMessage)) {
                        errorMessage = getString(R.string.oops_something_went_wrong);
                    }
                    MessageDialog messageDialog = new MessageDialog(getActivity());
                    messageDialog.show(errorMessage);
                }
            } else {
                // A null or empty code also clears the inline error and shows the generic dialog.
                binding.errorTv.setVisibility(View.GONE);
                MessageDialog messageDialog = new MessageDialog(getActivity());
                messageDialog.show(getString(R.string.oops_something_went_wrong));
            }
        }
    }

    @Override
    public void showProgressDialog() {
        progressHelper.show();
    }

    @Override
    public void hideProgressDialog() {
        progressHelper.hide();
    }

    @Override
    public void showErrorToast(int error) {
        // Returns early only when detached; in every other state the binding is used directly.
        if (isDetached()) {
            return;
        }
        String errorMsg;
        switch (error) {
            // Code 111 focuses the card field and shows a toast with the required digit count.
            case 111:
                binding.cardNumber.requestFocus();
                String cardNumbError = AppController.getInstance().getString(R.string.gift_card_in_correct_card_number, String.valueOf(AppConfig.cardNumberLength));
                Toast.makeText(getContext(), cardNumbError, Toast.LENGTH_SHORT).show();
                break;
            // Code 112 focuses the PIN field with a short toast. Code 113 shows a long generic
            // toast, and any other code shows nothing.
            case 112:
                binding.cardPin.requestFocus();
                errorMsg = getString(R.string.gift_card_incorrect_pin_number);
                Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                break;
            case 113:
                Toast.makeText(getContext(), R.string.oops_something_went_wrong, Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onLinkClicked(String source) {
        // Links are told apart by a case-insensitive match of their text against string resources,
        // checked in this order. If two of those strings were equal, the first branch would always
        // win.
        if (!TextUtils.isEmpty(source) && source.equalsIgnoreCase(getString(R.string.gift_card_right_here))) {
            navigateTo(getContext(), AppConfig.rightHereUrl);
        } else if (!TextUtils.isEmpty(source) && source.equalsIgnoreCase(getString(R.string.gift_card_learn_more))) {
            navigateTo(getContext(), AppConfig.learnMoreUrl);

        } else if (!TextUtils.isEmpty(source) && source.equalsIgnoreCase(getString(R.string.gift_card_here))) {
            // Undoes onSuccess: clears both fields, hides the balance and error, and shows the
            // input section again.
            binding.errorTv.setVisibility(View.GONE);
            binding.tvBalance.setVisibility(View.GONE);
            binding.cardNumber.setText("");
            binding.cardPin.setText("");
            binding.giftCardBottomLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Chooses a terms array, then inflates one row per entry. In this configuration the
     * in_lifestyle array is used whatever the country is; otherwise the country decides, with
     * India checked first.
     */
    private void populateTermsConditions() {
        if (AppConfig.isLifestyle()) {
            termsConditions = getContext().getResources().getStringArray(R.array.in_lifestyle_gift_card_terms_conditions);
        }else {
            if (AppConfig.country != null && AppConfig.country.equalsIgnoreCase("in")) {
                termsConditions = getContext().getResources().getStringArray(R.array.in_gift_card_terms_conditions);
            } else if (AppConfig.country != null && AppConfig.isUae()) {
                termsConditions = getContext().getResources().getStringArray(R.array.uae_gift_card_terms_conditions);
            } else if (AppConfig.country != null && AppConfig.isKsa()) {
                termsConditions = getContext().getResources().getStringArray(R.array.ksa_gift_card_terms_conditions);
            }
        }


        // Both branches add one row per entry, but only this one turns the "Gift Card" and "E-Gift
        // Card" entries into bold headings without a bullet.
        if(AppConfig.isLifestyle()) {
            if (termsConditions != null && termsConditions.length > 0) {
                for (int i = 0; i < termsConditions.length; i++) {
                    // Rows are inflated with a null parent and get MATCH_PARENT/WRAP_CONTENT
                    // params when added.
                    LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View rowView;
                    rowView = li.inflate(R.layout.gift_card_terms_conds_row, null, false);
                    // This local TextView hides the field, so the array is reached through
                    // this.termsConditions.
                    LatoRegularTextView termsConditions = rowView.findViewById(R.id.gift_card_tc_text);
                    ImageView pointImg= rowView.findViewById(R.id.gift_card_tc_number);
                    termsConditions.setText(this.termsConditions[i]);
                    // Section headings are shown bold and without a bullet
                    if(this.termsConditions[i].equals("Gift Card")||this.termsConditions[i].equals("E-Gift Card")){
                        pointImg.setVisibility(View.GONE);
                        termsConditions.setTypeface(termsConditions.getTypeface(), Typeface.BOLD);
                    }
                    // Inserting at index i keeps the array order and places the rows before any
                    // children already in giftCardTCLayout.
                    binding.giftCardTCLayout.addView(rowView, i, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                }
            }
        }else{
            if (termsConditions != null && termsConditions.length > 0) {
                for (int i = 0; i < termsConditions.length; i++) {
                    LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View rowView;
                    rowView = li.inflate(R.layout.gift_card_terms_conds_row, null, false);
                    // Every row keeps its bullet image here, and no entry is styled as a heading.
                    LatoRegularTextView termsConditions = rowView.findViewById(R.id.gift_card_tc_text);
                    termsConditions.setText(this.termsConditions[i]);
                    binding.giftCardTCLayout.addView(rowView, i, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                }
            }
        }

    }

}

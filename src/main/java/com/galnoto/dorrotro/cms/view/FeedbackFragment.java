/*
 * Builds a feedback form whose fields, hints, length limits and store pickers vary by region and
 * login state, gathers the entered values into a FeedbackData on send, and passes it to a
 * presenter that validates and submits it. onCreateView reads the arguments and inflates the
 * binding, then onActivityCreated creates the presenter, configures the fields, requests the
 * option lists and wires the listeners. The presenter answers through the FeedbackView methods:
 * per-field show and clear error calls, spinner fillers, and success, failure or network outcomes.
 * The send handler, the spinner listeners and the success reset all share the same binding and
 * FeedbackData instance.
 */
package com.galnoto.dorrotro.cms.view;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.api.service.network.ApiResponse;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.bx2.commons.utils.DeviceUtils;
import com.galnoto.dorrotro.bx2.commons.views.BaseFragment;
import com.galnoto.dorrotro.bx2.product.view.AnalyticsTracker;
import com.galnoto.dorrotro.cms.contract.FeedbackView;
import com.galnoto.dorrotro.cms.contract.FeedbackPresenter;
import com.galnoto.dorrotro.cms.presenter.FeedbackData;
import com.galnoto.dorrotro.cms.presenter.FeedbackPresenterImpl;
import com.galnoto.dorrotro.components.LmsEditText;
import com.galnoto.dorrotro.databinding.FeedbackFragmentBinding;
import com.galnoto.dorrotro.utils.MobileNumberUtils;
import com.galnoto.dorrotro.utils.MobileFormatWatcher;
import com.galnoto.dorrotro.utils.FieldTextWatcher;
import com.galnoto.dorrotro.utils.MobileNumberWatcher;
import com.galnoto.dorrotro.conifguration.AppPreferences;
import com.galnoto.dorrotro.view.utils.AnalyticsUtils;
import com.galnoto.dorrotro.viewinterfaces.ActivityHost;

import java.util.ArrayList;
import java.util.List;

public class FeedbackFragment extends BaseFragment implements FeedbackView , CompoundButton.OnCheckedChangeListener,View.OnClickListener{

    /**
     * Created in onActivityCreated with this fragment as its view, so every validation and submit
     * result comes back through the FeedbackView methods below.
     */
    private FeedbackPresenter presenter;
    /**
     * One instance for the life of the view: the spinner listeners write store and selectedCity
     * into it as the user picks, and the send handler overwrites each field before each submit.
     */
    private FeedbackData feedbackData;
    /**
     * Preferences holding the logged-in user's profile, read for name and email both when the form
     * is set up and again on each send.
     */
    private AppPreferences configuration;
    /**
     * Only assigned in the region branch where the country-code block is shown; showMobileError,
     * clearMobileError and the send handler touch it only under that same condition.
     */
    private LmsEditText mobileNumberInput;
    private View countryCodeContainer;
    private TextView countryCodeText;
    private TextView mobileErrorText;
    private View dividerView;
    /**
     * Set from the fragment arguments in onCreateView, which runs before onActivityCreated reads
     * them.
     */
    private boolean showToolbar;
    private boolean isFromBasket;
    /**
     * Inflated in onCreateView; onActivityCreated and every callback rely on it already being set.
     */
    private FeedbackFragmentBinding binding;

    /**
     * Builds a fresh AppPreferences on each call, so each check reads the current "LOGIN" flag
     * rather than a cached value.
     */
    public boolean isLoggedIn()
    {
        AppPreferences appConfig = new AppPreferences(getContext());
        return appConfig.getBoolean("LOGIN");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setToolbarTitle(getString(R.string.nav_writetous));
        AnalyticsUtils.trackEvent("Write to us", "Email", "write_to_us");

        // Created before any branch below runs, because loadFeedbackOptions and the checked-change
        // listeners call into it during this method.
        presenter = new FeedbackPresenterImpl(this);
        configuration = new AppPreferences(getActivity());

        // Logged-in users get name ("FIRSTNAME LASTNAME") and email filled from preferences and
        // both fields hidden; the send handler rereads preferences instead of these fields.
        if(isLoggedIn())
        {
            binding.nameInput.setText(configuration.getString("FIRSTNAME") + " " + configuration.getString("LASTNAME"));
            binding.emailInput.setText(configuration.getString("EMAIL"));
            binding.nameInput.setEnabled(false);
            binding.nameInput.setVisibility(View.GONE);
            binding.emailInput.setVisibility(View.GONE);
        }
        else if(AppConfig.isUae())
        {
            // Guests in the UAE build get their own hint strings; other guests fall through to the
            // generic hints.
            binding.emailInput.setHint(R.string.your_email);
            binding.nameInput.setHint(R.string.full_name);
        }
        else
        {
            binding.emailInput.setHint(R.string.hint_email);
            binding.nameInput.setHint(R.string.hint_name);
        }

        // Combined country-code and local-number block, shown only in the UAE build when
        // showCountryCodeField is set; every other path hides it and uses the plain mobile field.
        countryCodeContainer = binding.countryCodeMobileLayout;
        // Outside the UAE: plain mobile field, an 8000-character message cap, the online or
        // in-store choice visible, and storeSpinner hidden.
        if (!AppConfig.isUae())
        {
            countryCodeContainer.setVisibility(View.GONE);
            binding.mobileLayout.setHint(getString(R.string.hint_enter_mobile));
            binding.messageInput.setMaxLength(8000);
            binding.messageLayout.setHint(getString(R.string.hint_feedback_new));
            binding.sendButton.setText(R.string.send_feedback_new);
            binding.channelLayout.setVisibility(View.VISIBLE);
            binding.storeSpinner.setVisibility(View.GONE);

        }
        else
        {
            // With the country code shown, the plain mobile layout is hidden and the local number
            // gets its own length cap, hint and a watcher that writes errors into mobileErrorText
            // and the divider.
            if (AppConfig.showCountryCodeField)
            {
                binding.mobileLayout.setVisibility(View.GONE);
                countryCodeText = countryCodeContainer.findViewById(R.id.txt_country_code);
                countryCodeText.setText("+" + MobileNumberUtils.getCountryCode());

                mobileNumberInput = countryCodeContainer.findViewById(R.id.txt_mobile_number);
                mobileNumberInput.setMaxLength(MobileNumberUtils.getLocalNumberMaxLength(getActivity()));
                mobileNumberInput.setHint(MobileNumberUtils.getMobileHint());

                mobileErrorText = countryCodeContainer.findViewById(R.id.txt_show_error);

                dividerView = countryCodeContainer.findViewById(R.id.divider_mobile_number);

                mobileNumberInput.addTextChangedListener(new MobileNumberWatcher(null, mobileNumberInput, mobileErrorText, dividerView));
            }
            else
            {
                countryCodeContainer.setVisibility(View.GONE);
                binding.mobileLayout.setHint(getString(R.string.mobile));
            }
            // The counter maximum and the input cap are both 450, so the counter can never show
            // more than the field accepts.
            binding.messageLayout.setCounterEnabled(true);
            binding.messageLayout.setCounterMaxLength(450);
            binding.messageInput.setMaxLength(450);
            binding.messageLayout.setHint(getString(R.string.hint_feedback_uae));
            binding.sendButton.setText(R.string.send_feedback);
            binding.instoreLayout.setVisibility(View.GONE);

            binding.storeSpinner.setVisibility(View.VISIBLE);

        }

        // Applied in every region, including when the plain mobile field is hidden behind the
        // country-code block.
        binding.mobileInput.setMaxLength(MobileNumberUtils.getMaxLength(getContext()));

        // Results arrive later through this view's callbacks, such as showStores, showStoreList
        // and showCityList.
        presenter.loadFeedbackOptions();
        if (getActivity() != null)
        {
            if (getActivity() instanceof ActivityHost) {
                // A non-empty "FragTag" argument overrides the default title for ActivityHost
                // hosts; without one the write-to-us title is used.
                if (getArguments() != null && getArguments().getString("FragTag") != null && !TextUtils.isEmpty(getArguments().getString("FragTag"))) {
                    ((ActivityHost) getActivity()).getToolbarManager().setTitle(getArguments().getString("FragTag"));
                } else {
                    ((ActivityHost) getActivity()).getToolbarManager().setTitle(getString(R.string.nav_writetous));
                }
            }

            // In the UAE build the progress view stays up until a callback hides it: showStores,
            // an error or a submit outcome.
            if(AppConfig.isUae()) showProgressView();
        }

        feedbackData = new FeedbackData();

        binding.mobileInput.addTextChangedListener(new MobileFormatWatcher(binding.mobileInput, binding.mobileLayout));
        binding.messageInput.addTextChangedListener(new FieldTextWatcher(binding.messageInput));

        // Name and email watchers are attached only for guests, since those fields are hidden for
        // logged-in users.
        if (!isLoggedIn())
        {
            binding.nameInput.addTextChangedListener(new FieldTextWatcher(binding.nameInput));
            binding.emailInput.addTextChangedListener(new FieldTextWatcher(binding.emailInput));
        }

        // Reads every input at tap time. Spinner position 0 counts as no choice and becomes null,
        // so picking the third entry stores the item at index 2, while leaving the first entry
        // gives null.
        binding.sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // AppConfig decides which spinner supplies the store; the other spinner's
                // selection is ignored.
                if(AppConfig.useStoreListSpinner())
                    feedbackData.store=binding.storeListSpinner.getSelectedItemPosition() != 0 ? (String) binding.storeListSpinner.getSelectedItem() : null;
                else
                    feedbackData.store=binding.storeSpinner.getSelectedItemPosition() != 0 ? (String) binding.storeSpinner.getSelectedItem() : null;

                feedbackData.selectedCity=binding.citySpinner.getSelectedItemPosition() != 0 ? (String) binding.citySpinner.getSelectedItem() : null;

                String mobileNumber;
                // Mirrors the setup branch, so the number comes from whichever mobile field is
                // visible.
                if (AppConfig.isUae() && AppConfig.showCountryCodeField)
                {
                    mobileNumber = mobileNumberInput.getText().toString();
                }
                else
                {
                    mobileNumber = binding.mobileInput.getText().toString();
                }

                feedbackData.mobileNumber=mobileNumber;
                feedbackData.city=binding.cityInput.getText().toString().trim();

                feedbackData.message=binding.messageInput.getText().toString().trim();
                feedbackData.lmrNumber=binding.lmrInput.getText().toString().trim();

                if (!isLoggedIn())
                {
                    feedbackData.name=binding.nameInput.getText().toString().trim();
                    feedbackData.email=binding.emailInput.getText().toString().trim();
                }
                else
                {
                    feedbackData.name=configuration.getString("FIRSTNAME") + " " + configuration.getString("LASTNAME");
                    feedbackData.email=configuration.getString("EMAIL");
                }

                // The presenter validates the data and reports each problem through a show error
                // method, or reports the outcome through showFeedbackSuccess or showSubmitFailure.
                presenter.submitFeedback(feedbackData);
            }
        });

        // Both buttons share onCheckedChanged. Checking online here fires that listener if it
        // changes the state, which sets the presenter's channel to "Online" as the starting
        // choice.
        binding.instoreButton.setOnCheckedChangeListener(this);
        binding.onlineButton.setOnCheckedChangeListener(this);
        binding.onlineButton.setChecked(true);

        // The in-layout toolbar appears on tablets, or when the caller passed showToolbar as true;
        // only then are its back and basket icons wired.
        if(!DeviceUtils.isTablet() && !showToolbar) {
            getView().findViewById(R.id.tbFeedback).setVisibility(View.GONE);
        }
        else {
            getView().findViewById(R.id.tbFeedback).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.ivBackFeedback).setOnClickListener(this);
            getView().findViewById(R.id.ivFeedbackBasket).setOnClickListener(this);
        }
    }

    /**
     * Keeps the two buttons mutually exclusive by unchecking the other one. Uncheck events (b
     * false) do nothing, so unchecking the other button does not reset the channel.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if(compoundButton.getId() == R.id.onlineButton && b)
        {
            presenter.setFeedbackChannel("");
            presenter.setFeedbackChannel("Online");
            binding.instoreButton.setChecked(false);
            // Outside the UAE the in-store details block follows the choice: hidden for online,
            // shown for in-store.
            if (!AppConfig.isUae())
            {
                binding.instoreLayout.setVisibility(View.GONE);
            }
        }
        if(compoundButton.getId() == R.id.instoreButton && b)
        {
            presenter.setFeedbackChannel("In-Store");
            binding.onlineButton.setChecked(false);
            if (!AppConfig.isUae())
            {
                binding.instoreLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Handles the tablet toolbar icons. When this screen was opened from the basket, the basket
     * icon pops back instead of opening another basket.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.ivBackFeedback:
                goBack();
                break;
            case R.id.ivFeedbackBasket:
                if(isFromBasket)
                    getActivity().onBackPressed();
                else
                    openBasket();
                break;
        }
    }

    /**
     * Reads the "showToolbar" and "isFromBsket" arguments, both false when absent; only phones get
     * an options menu.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Bundle bundle = getArguments();
        if(bundle != null) {
            showToolbar = bundle.getBoolean("showToolbar", false);
            isFromBasket = bundle.getBoolean("isFromBsket", false);
        }
        setHasOptionsMenu(!DeviceUtils.isTablet());
        binding =  DataBindingUtil.inflate(inflater, R.layout.feedback_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.trackScreen("Feedback");
    }

    /**
     * Hides progress, shows the error and leaves the screen; showNetworkError follows the same
     * order.
     */
    @Override
    public void showServerError() {
        hideProgressView();
        Toast.makeText(getActivity(), R.string.query_server_error, Toast.LENGTH_LONG).show();
        goBack();
    }

    @Override
    public void showNameError() {
        binding.nameLayout.setError(getString(R.string.name_error));
        binding.nameLayout.requestFocus();
    }

    @Override
    public void clearNameError() {
        binding.nameLayout.setError(null);
    }

    @Override
    public void showStoreError() {
        Toast.makeText(getActivity(), R.string.error_feedback_store, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showCityError() {
        binding.cityLayout.setError(getString(R.string.error_city));
        binding.cityLayout.requestFocus();
    }

    @Override
    public void clearCityError() {
        binding.cityLayout.setError(null);
    }

    /**
     * The numeric code is turned into text by MobileNumberUtils and shown on whichever mobile
     * field is in use: the inline error text for the country-code block, or the layout error
     * otherwise.
     */
    @Override
    public void showMobileError(int mobileError) {
        if (AppConfig.isUae() && AppConfig.showCountryCodeField)
        {
            mobileErrorText.setText(MobileNumberUtils.getErrorMessage(mobileError, getContext()));
            mobileNumberInput.requestFocus();
        }
        else
        {
            binding.mobileLayout.setError(MobileNumberUtils.getErrorMessage(mobileError, getContext()));
            binding.mobileLayout.requestFocus();
        }
    }

    @Override
    public void clearMobileError() {

        if (AppConfig.isUae() && AppConfig.showCountryCodeField)
        {
            mobileErrorText.setText(null);
        }
        else
        {
            binding.mobileLayout.setError(null);
        }
    }

    @Override
    public void showFeedbackTypeError() {
        Toast.makeText(getActivity(), getString(R.string.error_feedback_type), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessageError() {
        binding.messageLayout.setError(getString(R.string.feedback_message_required));
    }

    @Override
    public void clearMessageError() {
        binding.messageLayout.setError(null);
    }

    @Override
    public void showLmrError() {
        binding.lmrLayout.setError(getString(R.string.error_LMR));
        binding.lmrLayout.requestFocus();
    }

    @Override
    public void clearLmrError() {
        binding.lmrLayout.setError(null);
    }

    @Override
    public void showEmailError() {
        binding.emailLayout.setError(getString(R.string.error_email));
        binding.emailLayout.requestFocus();
    }

    @Override
    public void showEmailRequiredError() {
        binding.emailLayout.setError(getString(R.string.email_required));
        binding.emailLayout.requestFocus();
    }

    @Override
    public void showNetworkError() {
        hideProgressView();
        Toast.makeText(getActivity(), getString(R.string.check_internet_connection), Toast.LENGTH_SHORT).show();
        goBack();
    }

    @Override
    public void clearEmailError() {
        binding.emailLayout.setError(null);
    }

    /**
     * Clears name and email only for guests, because logged-in users keep their profile values.
     * Picks KSA or default titles from cmsStrings, resets the inputs and spinners, hides the
     * keyboard and scrolls to the top.
     */
    @Override
    public void showFeedbackSuccess(ApiResponse apiResponse) {
        hideProgressView();

        if(!isLoggedIn()) {
            binding.emailInput.setText(null);
            binding.nameInput.setText(null);
        }
        binding.successBanner.setVisibility(View.VISIBLE);

        if(AppConfig.isKsa())
        {
            binding.feedbackTitle.setText(AppConfig.cmsStrings.get("feedbacktitle_ksa"));
            binding.successTitle.setText(AppConfig.cmsStrings.get("feedbacksuccesstitle_ksa"));
        }
        else
        {
            binding.feedbackTitle.setText(AppConfig.cmsStrings.get("feedbacktitle"));
            binding.successTitle.setText(AppConfig.cmsStrings.get("feedbacksuccesstitle"));
        }

        binding.messageInput.setText(null);
        binding.mobileInput.setText(null);
        binding.cityInput.setText(null);
        binding.lmrInput.setText(null);
        // Position 0 is the no-choice entry, so the next send yields a null store and city unless
        // the user picks again.
        binding.storeListSpinner.setSelection(0);
        binding.citySpinner.setSelection(0);
        binding.storeSpinner.setSelection(0);
        // The city spinner stays hidden until a store that needs a city is picked again in
        // showStoreList.
        binding.citySpinner.setVisibility(View.GONE);
        AppConfig.hideKeyboard(getActivity(), binding.nameInput);

        binding.scrollView.smoothScrollTo(0, -100);
        // Hide the success banner again after two seconds.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.successBanner.setVisibility(View.GONE);
            }
        },2000);
    }

    /**
     * Position 0 of the city list maps to a null selectedCity, and any other position maps to that
     * list entry.
     */
    @Override
    public void showCityList(final ArrayList<String> cityList) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                getActivity(), R.layout.spinner_text_multiline, cityList);
        adapter.setDropDownViewResource(R.layout.spinner_text_dropdown_multiline);
        binding.citySpinner.setAdapter(adapter);
        binding.citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 0) {
                    feedbackData.selectedCity=null;
                } else {
                    feedbackData.selectedCity=cityList.get(i);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public void showProgressDialog() {
        // Skipped when the fragment is detached, since showing the progress view then has no
        // screen to use.
        if (!isAdded()) {
            return;
        }
        showProgressView();
    }

    @Override
    public void showStores(List<String> stores) {

        // Progress is hidden before the isAdded check, so a detached fragment still clears the
        // spinner started in onActivityCreated.
        hideProgressView();
        if (!isAdded()) {
            return;
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                getActivity(), R.layout.spinner_text_multiline, stores);
        adapter.setDropDownViewResource(R.layout.lms_simple_spinner_dropdown_item);
        binding.storeSpinner.setAdapter(adapter);
    }

    /**
     * Position 0 clears the store. Any other store asks the presenter whether a city is required:
     * if so the city spinner is shown, otherwise it is hidden and any earlier city is dropped.
     */
    @Override
    public void showStoreList(final ArrayList<String> result) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                getActivity(), R.layout.spinner_text_multiline, result);
        adapter.setDropDownViewResource(R.layout.lms_simple_spinner_dropdown_item);
        binding.storeListSpinner.setAdapter(adapter);
        binding.storeListSpinner.setSelection(0, true);
        binding.storeListSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> adapterView, View view, final int position, long id) {

                if (position == 0) {
                    feedbackData.store=null;
                } else {
                    feedbackData.store=result.get(position);
                    if (presenter.isCitySelectionRequired(result.get(position)))
                        binding.citySpinner.setVisibility(View.VISIBLE);
                    else {
                        binding.citySpinner.setVisibility(View.GONE);
                        feedbackData.selectedCity=null;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Hides the success banner in case the previous send's banner is still showing.
     */
    @Override
    public void showSubmitFailure() {
        hideProgressView();
        binding.successBanner.setVisibility(View.GONE);
        Toast.makeText(getActivity(), getContext().getString(R.string.error_feedback_not_success), Toast.LENGTH_SHORT).show();
    }

    /**
     * Forces the online channel and disables the in-store button so the user cannot switch back,
     * then shows the server error toast.
     */
    @Override
    public void fallbackToOnline() {
        binding.onlineButton.setChecked(true);
        binding.instoreButton.setChecked(false);
        presenter.setFeedbackChannel("Online");
        binding.instoreButton.setEnabled(false);
        Toast.makeText(getActivity(), R.string.query_server_error, Toast.LENGTH_LONG).show();
    }
}

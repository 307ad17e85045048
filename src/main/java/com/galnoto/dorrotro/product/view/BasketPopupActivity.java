/*
 * Popup that lets the user pick a product size or a gift-card value and, optionally, a city, then
 * either adds the item to the basket through a presenter or, in "buyNow" mode, returns the chosen
 * product code to the caller. onCreate inflates the layout at full window size and creates the
 * presenter, preferences and message dialog; readIntentExtras then loads sizes, cities and mode,
 * and setupLayoutState decides which sections appear. The size radio buttons and the city spinner
 * write shared fields (sizeSelected, productCode, cityRequired, cityIso, sizeOutOfStock) that
 * onClick checks before submitSelection. Presenter callbacks hide the loader, track the add and
 * finish with RESULT_OK and result extras.
 */
package com.galnoto.dorrotro.product.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.applications.lifestyle.R;
import com.google.android.material.snackbar.Snackbar;
import com.galnoto.dorrotro.api.service.model.ProductSize;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.base.view.MasterActivity;
import com.galnoto.dorrotro.bx2.product.view.AnalyticsTracker;
import com.galnoto.dorrotro.components.MessageDialog;
import com.galnoto.dorrotro.conifguration.AppPreferences;
import com.galnoto.dorrotro.databinding.AddToBasketBinding;
import com.galnoto.dorrotro.product.contract.BasketContract;
import com.galnoto.dorrotro.product.contract.BasketView;
import com.galnoto.dorrotro.product.presenter.BasketPresenter;
import com.galnoto.dorrotro.utils.AppUtils;
import com.galnoto.dorrotro.utils.CityRegistry;
import com.galnoto.dorrotro.utils.EventTracker;
import com.galnoto.dorrotro.utils.ProgressDialogUtils;

import java.util.ArrayList;

public class BasketPopupActivity extends MasterActivity implements View.OnClickListener,
        BasketView {

    private AddToBasketBinding binding;
    private AppPreferences configuration;
    private BasketContract presenter;
    /**
     * option holds the mode from the intent ("buyNow" or "basket"); cityIso and selectedCity start
     * empty, so a basket add made without choosing a city sends an empty city ISO.
     */
    private String quantity, productCode, option, cityIso = "", selectedCity = "";
    /**
     * sizeOutOfStock is set only by updateCityStock from the selected city's stock, not by the
     * size buttons. cityRequired starts from the "countryFlag" extra and is later overwritten by
     * the spinner listener.
     */
    private boolean sizeSelected, cityRequired, citySpinnerShown, giftCardPage, sizeOutOfStock;
    private ArrayList<ProductSize> sizeList;
    private ArrayList<String> cities;
    private MessageDialog messenger;

    /**
     * Update the stock message and the add button based on the selected city.
     */
    private void updateCityStock(String city) {
        // Two lookups go from city name to city code and then from code to stock. A missing entry
        // at either step yields null, which TextUtils.isEmpty treats as out of stock, just like
        // the string "0". In either case the button is disabled and grayed, and the message ends
        // with the spinner's current item.
        String cityCode = CityRegistry.getCityCodeMap().get(city);
        String stock = CityRegistry.getStockMap().get(cityCode);

        if (TextUtils.isEmpty(stock) || "0".equalsIgnoreCase(stock)) {
            sizeOutOfStock = true;
            binding.textCityOutOfStock.setVisibility(View.VISIBLE);
            binding.textCityOutOfStock.setText(getResources().getText(
                    R.string.oos_product_specific_city) + " " +
                    binding.spinnerCity.getSelectedItem().toString());

            //disable the add button
            binding.addBasket.setEnabled(false);
            binding.addBasket.setBackgroundColor(AppConfig.getColorCompat(this, R.color.gray));

        } else {
            sizeOutOfStock = false;
            binding.textCityOutOfStock.setVisibility(View.GONE);
            binding.addBasket.setEnabled(true);
            // In this method "buyNow" gets the calendar_today_color background and every other
            // mode gets the basket colour.
            if (option.equals("buyNow"))
                binding.addBasket.setBackgroundColor(AppConfig.getColorCompat(this, R.color.calendar_today_color));
            else
                binding.addBasket.setBackgroundColor(AppConfig.getColorCompat(this, R.color.basket_option_color));
        }
    }

    private String getOutOfStockMessage() {
        // The default size message is swapped for the gift-card wording on gift-card pages;
        // showSizeList appends it after the upper-cased size name.
        String message = getString(R.string.size_is_out_of_stock);

        if (giftCardPage) {
            message = getString(R.string.gift_card_is_out_of_stock);
        }

        return message;
    }

    /**
     * Update the state of the add/buynow button, based on the existence of products of the selected size
     */
    private void updateAddButton(boolean isSizeOutOfStock) {
        // City stock only counts while the spinner is shown and a real city is chosen. Example:
        // the size is in stock (false), but the chosen city has stock "0" (sizeOutOfStock true),
        // so disable becomes true and the button goes gray.
        boolean disable = isSizeOutOfStock;

        if (citySpinnerShown && cityRequired) {
            //with a city selected, the button is also disabled when the city is out of stock
            disable = isSizeOutOfStock || sizeOutOfStock;
        }

        if (disable) {
            binding.addBasket.setEnabled(false);
            binding.addBasket.setBackgroundColor(AppConfig.getColorCompat(this, R.color.gray));
        } else {
            // Enabling also forces the button visible. Here the colour test is the reverse of
            // updateCityStock: "basket" gets the basket colour and any other mode the
            // calendar_today_color.
            binding.addBasket.setVisibility(View.VISIBLE);
            binding.addBasket.setEnabled(true);
            if (option.equals("basket")) {
                binding.addBasket.setBackgroundColor(AppConfig.getColorCompat(this, R.color.basket_option_color));
            } else {
                binding.addBasket.setBackgroundColor(AppConfig.getColorCompat(this, R.color.calendar_today_color));
            }
        }
    }

    /**
     * Toggle visibility of the City selection dropdown.
     */
    private void setCityVisibility(int state) {
        // The label and the spinner are toggled together so the label never shows without its
        // dropdown.
        binding.spinnerCity.setVisibility(state);
        binding.cityLabel.setVisibility(state);
    }

    /**
     * Toggle visibility of the size options
     */
    private void setSizeVisibility(int visibility) {
        binding.textSizeTitle.setVisibility(visibility);
        binding.viewSizeDivider.setVisibility(visibility);
        binding.radioGroupSize.setVisibility(visibility);
        binding.textSizeOutOfStock.setVisibility(visibility);
    }

    /**
     * Add listener for the City dropdown.
     */
    private void setCitySelectionListener() {
        // Position 0 is treated as the placeholder entry: cityRequired goes false and the button
        // is re-enabled without checking the chosen size. Any other position marks a city as
        // chosen, stores its ISO code for addToBasket and checks that city's stock. The local
        // selectedCity shadows the field, so the field keeps the value from the intent. An empty
        // city list skips all of this.
        binding.spinnerCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                if (!cities.isEmpty()) {
                    if (0 == position) {
                        cityRequired = false;
                        binding.textCityOutOfStock.setVisibility(View.GONE);
                        binding.addBasket.setEnabled(true);
                        if (option.equals("buyNow")) {
                            binding.addBasket.setBackgroundColor(AppConfig.getColorCompat(BasketPopupActivity.this,
                                    R.color.calendar_today_color));
                        } else {
                            binding.addBasket.setBackgroundColor(AppConfig.getColorCompat(BasketPopupActivity.this,
                                    R.color.basket_option_color));
                        }
                    } else {
                        cityRequired = true;
                        String selectedCity = binding.spinnerCity.getSelectedItem().toString();
                        cityIso = CityRegistry.getCityIsoMap().get(selectedCity);
                        updateCityStock(selectedCity);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Do nothing
            }
        });
    }

    /**
     * Show the city dropdown. Select the value if it is already selected.
     *
     */
    private void setupCitySpinner() {
        setCityVisibility(View.VISIBLE);
        // citySpinnerShown lets onClick and updateAddButton take the city into account from now
        // on.
        citySpinnerShown = true;

        //Setup the drop down to show cities
        ArrayAdapter<String> adapter =
                new ArrayAdapter<>(this, R.layout.spinner_city, cities);
        adapter.setNotifyOnChange(true);
        adapter.setDropDownViewResource(R.layout.lms_simple_spinner_dropdown_item);
        binding.spinnerCity.setAdapter(adapter);

        // The preselection picks the first entry that matches the incoming selectedCity, ignoring
        // case. If no entry matches, reaching the last index selects 0, the placeholder. With an
        // empty list the loop never runs and no selection is made here.
        for (int i = 0; i < cities.size(); i++) {
            if (selectedCity != null && !TextUtils.isEmpty(selectedCity) &&
                    (selectedCity.equalsIgnoreCase(cities.get(i)))) {
                binding.spinnerCity.setSelection(i);
                break;
            } else if (i == cities.size() - 1) {
                binding.spinnerCity.setSelection(0);
            }
        }
        // The selection listener is attached only after the adapter and the initial selection are
        // set.
        setCitySelectionListener();
    }

    private void bindClickListeners() {
        binding.addBasket.setOnClickListener(this);
        binding.layoutParent.setOnClickListener(this);
    }

    /**
     * Builds one radio row per size. Each button's id and tag equal its list index, which the
     * click handler uses to find its sizeList entry and to check it in the group. Sizes with stock
     * "0" are grayed but stay clickable, and clicking one shows the out-of-stock text.
     */
    private void showSizeList() {
        if (giftCardPage)
            binding.textSizeTitle.setText(getString(R.string.choose_value));
        else
            binding.textSizeTitle.setText(getString(R.string.addtobasket_size));

        LayoutInflater inflater = (LayoutInflater) BasketPopupActivity.this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding.radioGroupSize.removeAllViews();

        if (sizeList != null && sizeList.size() > 0) {
            for (int i = 0; i < sizeList.size(); i++) {
                View row = inflater.inflate(R.layout.show_size_row, null, false);

                RadioButton radioButton = row
                        .findViewById(R.id.np_size_card_sizeentry_rbtn);
                radioButton.setText(sizeList.get(i).name);
                radioButton.setTextColor(AppConfig.getColorCompat(BasketPopupActivity.this, R.color.black));

                if (sizeList.get(i).stock.equals("0")) {
                    radioButton.setTextColor(AppConfig.getColorCompat(BasketPopupActivity.this, R.color.gray));
                } else {
                    radioButton.setTextColor(AppConfig.getColorCompat(BasketPopupActivity.this, R.color.black));
                }

                radioButton.setId(i);
                radioButton.setTag(i);
                radioButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        // Clicking a size with stock "0" clears sizeSelected and disables the add
                        // button through updateAddButton(true). Clicking a size that is in stock
                        // sets productCode to that size's code. Example: a size named "m" with
                        // stock "0" shows "M" followed by the out-of-stock message.
                        int position = (int) view.getTag();
                        binding.radioGroupSize.check(position);

                        if (sizeList.get(position).stock.equals("0")) {
                            sizeSelected = false;
                            binding.textSizeOutOfStock.setVisibility(View.VISIBLE);
                            binding.textSizeOutOfStock.setText(sizeList.get(position).name.toUpperCase() + getOutOfStockMessage());
                            updateAddButton(true);
                        } else {
                            binding.textSizeOutOfStock.setVisibility(View.GONE);
                            updateAddButton(false);
                            sizeSelected = true;
                            productCode = sizeList.get(position).code;
                        }
                    }
                });

                binding.radioGroupSize.addView(row);
            }
        }
    }

    /**
     * An absent or empty size list means there is nothing to choose, so sizeSelected is forced
     * true. The "product" extra replaces productCode only when present. Buy-now styling is applied
     * before setupLayoutState builds the sections.
     */
    private void readIntentExtras() {
        binding.textSizeOutOfStock.setVisibility(View.GONE);
        if (getIntent().getExtras() != null) {
            sizeList = (ArrayList<ProductSize>) getIntent().getSerializableExtra("sizeList");
            quantity = getIntent().getStringExtra("quantity");
            option = getIntent().getStringExtra("option");
            sizeSelected = getIntent().getBooleanExtra("selected", false);
            if (sizeList == null || sizeList.isEmpty()) {
                sizeSelected = true;
            }
            getIntent().getStringExtra("threshold");
            cityRequired = getIntent().getBooleanExtra("countryFlag", false);
            cities = getIntent().getStringArrayListExtra("city");
            selectedCity = getIntent().getStringExtra("selected_city");
            giftCardPage = getIntent().getBooleanExtra("isGiftCardProductPage", false);

            if (getIntent().getStringExtra("product") != null) {
                productCode = getIntent().getStringExtra("product");
            }

            if (option.equals("buyNow")) setupBuyNow();

            setupLayoutState();
        }
    }

    @Override
    public void showInfo(String msg) {
        messenger.showInfo(msg);
    }

    @Override
    public void sendAddToBasket() {
        // The loader is shown before either call. A logged-in add passes the stored email and
        // access token, while a guest add passes no credentials.
        ProgressDialogUtils.show(BasketPopupActivity.this);
        if (configuration.isSet("LOGIN"))
            presenter.addItemWithLogin(configuration.getValue(getString(R.string.email)),
                    configuration.getValue("USERACCESSTOKEN"));
        else
            presenter.addItemAsGuest();
    }

    @Override
    public void onTrackingFinished(String entryId, String discount) {
        // The loader is hidden before the add is reported to the tracker.
        ProgressDialogUtils.hide();
        trackAddToBasket(entryId, discount);
    }

    @Override
    public void trackAddToBasket(String entryId, String discount) {
        // The add is reported as logged-in or guest, based on the same "LOGIN" preference used for
        // sending.
        if (configuration.isSet("LOGIN")) {
            AppUtils.trackLoggedInAdd(entryId, discount);
        } else {
            AppUtils.trackGuestAdd(entryId, discount);
        }
    }

    @Override
    public void onBasketAdded() {
        // Every result carries "trackAddEvent". When AppConfig.returnProductOnAdd is set, the
        // result also carries "addedProduct" and, if city selection is enabled, the city flag and
        // ISO code. Otherwise a success message is shown and the result carries only the tracking
        // flag.
        AppUtils.setAddedFlag(this, "true");
        Intent data = new Intent();
        data.putExtra("trackAddEvent", true);
        if (AppConfig.returnProductOnAdd) {
            data.putExtra("addedProduct", productCode);
            if (AppConfig.isCitySelectionEnabled()) {
                data.putExtra("isCitySelected", cityRequired);
                data.putExtra("selectedCityIso", cityIso);
            }
            setResult(RESULT_OK, data);
        } else {
            showMessage(AppController.getInstance().getString(R.string.added_to_basket));
            setResult(RESULT_OK, data);
        }
        finish();
    }

    void finishWithProductCode() {
        // The buy-now result uses the key "productCode", unlike "addedProduct" in onBasketAdded,
        // and adds the same city extras when city selection is enabled.
        Intent data = new Intent();
        data.putExtra("productCode", productCode);
        if (AppConfig.isCitySelectionEnabled()) {
            data.putExtra("isCitySelected", cityRequired);
            data.putExtra("selectedCityIso", cityIso);
        }

        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void hideLoader() {
        ProgressDialogUtils.hide();
    }

    void addToBasket() {
        ProgressDialogUtils.show(BasketPopupActivity.this);
        // Sends the productCode chosen by the size buttons or taken from the intent, together with
        // cityIso, which stays empty if no city was ever chosen.
        presenter.addItem(productCode, "" + quantity, cityIso);
    }

    void submitSelection() {
        // A mode other than "buyNow" or "basket" does nothing on submit.
        if (option.equals("buyNow")) {
            finishWithProductCode();
        } else if (option.equals("basket")) {
            addToBasket();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result for the login request code from resources finishes with the product
        // code, as buy-now does.
        if (resultCode == RESULT_OK && requestCode == getResources().getInteger(R.integer.loginRequest)) {
            finishWithProductCode();
        }
    }

    @Override
    public void onClick(View v) {
        // Adding needs a size first. When the spinner is shown, an item whose text equals the
        // select_city string, ignoring case, blocks submission with a snackbar. A tap on
        // layout_parent, the popup's background, closes it.
        if (v.getId() == R.id.addBasket) {
            if (sizeSelected) {
                if (citySpinnerShown) {
                    if (getString(R.string.select_city).equalsIgnoreCase(binding.spinnerCity.getSelectedItem().toString())) {
                        Snackbar.make(v.getRootView(), getString(R.string.city_select_error), Snackbar.LENGTH_SHORT).show();
                    } else
                        submitSelection();
                } else
                    submitSelection();
            } else {
                String message = getString(R.string.please_select_size);
                if (giftCardPage)
                    message = getString(R.string.please_choose_value);

                Snackbar.make(v.getRootView(), message, Snackbar.LENGTH_SHORT).show();
            }
        } else if (v.getId() == R.id.layout_parent) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window is stretched to MATCH_PARENT in both directions so the popup covers the
        // screen. readIntentExtras runs last because it needs the binding and sets the fields that
        // the layout setup reads.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.addtobasket_popup, null, false);
        setContentView(binding.getRoot());

        presenter = new BasketPresenter(this);

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        configuration = new AppPreferences(this);
        messenger = new MessageDialog(this);
        bindClickListeners();
        readIntentExtras();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.trackScreen("Product - Size");
    }

    void setupBuyNow() {
        // Relabels and recolours the add button and logs a "Buy Now" event once, when the popup
        // opens in that mode.
        binding.addBasket.setText(getString(R.string.buy_now));
        binding.addBasket.setBackgroundColor(AppConfig.getColorCompat(this,
                R.color.calendar_today_color));
        EventTracker.trackEvent("Buy Now");
    }

    void setupLayoutState() {
        // There are three layouts. With countryFlag set, the city views are hidden and only sizes
        // show. With a size already chosen or no sizes at all, only the city spinner shows.
        // Otherwise both show.
        if (cityRequired) {
            setCityVisibility(View.GONE);
            showSizeList();
        } else if (sizeSelected) {
            setupCitySpinner();
            setSizeVisibility(View.GONE);
        } else {
            showSizeList();
            setupCitySpinner();
        }
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    public void showMessage(String msg) {
        messenger.showSuccess(msg);
    }
}

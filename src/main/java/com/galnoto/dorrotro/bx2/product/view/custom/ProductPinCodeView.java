/*
 * Provides a pincode entry row for delivery checks: the check button passes its id and the typed
 * pincode to an EventHandler, and the host reports back through the show methods, which write a
 * coloured message under the field. initViews builds a Retrofit ProductDataService, wraps it in a
 * PincodeRepository for a PinCodePresenterImpl, and prefills the last checked pincode stored under
 * the preferences key "basketPincodeChecked". setData hands a DeliveryInfo to that presenter. Any
 * text change, whether typed or set by code, clears the previous message.
 */
package com.galnoto.dorrotro.bx2.product.view.custom;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.bx2.commons.utils.DeviceUtils;
import com.galnoto.dorrotro.bx2.commons.views.LmsTextInputEditText;
import com.galnoto.dorrotro.bx2.commons.views.LmsTextView;
import com.galnoto.dorrotro.bx2.product.data.PincodeRepository;
import com.galnoto.dorrotro.bx2.product.data.ProductDataService;
import com.galnoto.dorrotro.base.eventhandler.EventHandler;
import com.galnoto.dorrotro.utils.FieldTextWatcher;
import com.galnoto.dorrotro.view.utils.AnalyticsUtils;

public class ProductPinCodeView extends ConstraintLayout implements PinCodeContract, View.OnClickListener, TextWatcher {

    private LmsTextInputEditText pincodeInput;
    private TextView responseView;
    private TextView checkButton;
    private EventHandler listener;
    private PinCodePresenter presenter;
    private LmsTextView headingView;


    public ProductPinCodeView(Context context) {
        super(context);
        initViews();
    }

    public ProductPinCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ProductPinCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        ViewGroup.inflate(getContext(), R.layout.product_pincode_check_bx2_max, this);
        headingView = findViewById(R.id.textHeading);
        responseView = findViewById(R.id.response_view);
        pincodeInput = findViewById(R.id.pincode_edittext);
        checkButton = findViewById(R.id.pincode_check_button);
        ProductDataService productDataService = AppController.getInstance().getRetrofit().create(ProductDataService.class);
        pincodeInput.addTextChangedListener(new FieldTextWatcher(pincodeInput));
        // This view is itself a TextWatcher, so afterTextChanged clears the response on every
        // edit.
        pincodeInput.addTextChangedListener(this);
        checkButton.setOnClickListener(this);
        headingView.setText(getResources().getString(R.string.shipping_heading_max));

        presenter = new PinCodePresenterImpl(this, new PincodeRepository(productDataService));
        String pincode = DeviceUtils.getAppPreferences().getString("basketPincodeChecked");
            // Only a non-empty stored pincode is prefilled. Setting it fires the watcher
            // registered above, which clears the response while it is still empty.
            if (!pincode.isEmpty()) {
                pincodeInput.setText(pincode);
            }
    }

    @Override
    public void onPincodeResult(DeliveryInfo deliveryInfo) {
        // Clearing the field also fires the watcher, so any shown response is cleared before the
        // delivery info is handled.
        pincodeInput.setText("");
        onDeliveryInfo(deliveryInfo);
    }

    @Override
    public void onDeliveryInfo(DeliveryInfo deliveryInfo) {

    }

    public void showSuccessMessage(String message, String deliveryTime) {
        // The field is refilled before the message is written because setText triggers reset,
        // which would otherwise wipe the new message.
        String pincode = DeviceUtils.getAppPreferences().getString("basketPincodeChecked");
        if (!pincode.isEmpty()) {
            pincodeInput.setText(pincode);
        }
        responseView.setVisibility(View.VISIBLE);
        responseView.setTextColor(AppConfig.getColor(getContext(), R.color._46b275));
        responseView.setText(message);
    }

    public void showServiceableResult(String message, String deliveryTime) {
        String pincode = DeviceUtils.getAppPreferences().getString("basketPincodeChecked");
        if (!pincode.isEmpty()) {
            pincodeInput.setText(pincode);
        }
        responseView.setVisibility(View.VISIBLE);
        responseView.setTextColor(AppConfig.getColor(getContext(), R.color._46b275));
        // The message and the delivery time are joined with a single space.
        responseView.setText(message + " " + deliveryTime);
    }

    public void showNonServiceable() {
        responseView.setVisibility(View.VISIBLE);
        responseView.setTextColor(AppConfig.getColor(getContext(), R.color.dusty_red));
        // Reads the field text at call time for both the shown message and the analytics event.
        responseView.setText(getContext().getString(R.string.delivery_not_available) + " "
                + pincodeInput.getText().toString());
        AnalyticsUtils.trackServiceability("Pincode Servicability", "nonservicable", pincodeInput.getText().toString(), "PincodeServicability");
        // A non-serviceable result also removes the "savedAddressesID" preference.
        DeviceUtils.getAppPreferences().remove("savedAddressesID");
    }

    public void reset() {
        clearResponse();
    }

    private void clearResponse() {
        responseView.setText("");
        responseView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        // The check button sends its own id and the raw field text to the listener and does
        // nothing when no listener is set. The action link case goes to the presenter instead.
        switch (view.getId()) {
            case R.id.action_link_txt:
                presenter.onActionLinkClick();
                break;
            case R.id.pincode_check_button:
                if (listener != null) {
                    listener.onViewClick(view.getId(), pincodeInput.getText().toString());
                }
                break;
        }
    }

    public void setData(DeliveryInfo info) {
        presenter.loadDeliveryInfo(info);
    }

    public void setListener(EventHandler listener) {
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Runs after programmatic setText as well as after typing, which is why the show methods
     * refill the field before writing their message.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        //clear previous response
        reset();

    }

}

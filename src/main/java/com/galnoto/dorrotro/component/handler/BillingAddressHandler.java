package com.galnoto.dorrotro.component.handler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.component.listener.ComponentListener;
import com.galnoto.dorrotro.databinding.ComponentAddCardAddressBinding;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * The billing-address form of the add-card screen: address line and city. submit() reports empty
 * fields as invalid, otherwise hands the address to the listener as one line of text and as an
 * object ({"line1", "city"}).
 */
public class BillingAddressHandler extends ComponentHandler {

    public static final String ACTION = "BILLING_ADDRESS";

    private final Context context;
    private final ComponentListener listener;
    private final ComponentAddCardAddressBinding binding;

    public BillingAddressHandler(Context context, ComponentListener listener) {
        this.context = context;
        this.listener = listener;
        this.binding = ComponentAddCardAddressBinding.inflate(LayoutInflater.from(context));
    }

    @Override
    public View getView() {
        return binding.getRoot();
    }

    @Override
    public void submit() {
        HashMap<String, String> invalid = new HashMap<>();
        for (EditText field : new EditText[]{binding.addressLine, binding.addressCity}) {
            if (field.getText().toString().trim().isEmpty()) {
                field.setError(context.getString(R.string.required_field));
                invalid.put(context.getResources().getResourceEntryName(field.getId()), context.getString(R.string.required_field));
            }
        }
        if (!invalid.isEmpty()) {
            listener.onCardFieldsInvalid(invalid, ACTION, true);
            return;
        }
        String line = binding.addressLine.getText().toString().trim();
        String city = binding.addressCity.getText().toString().trim();
        JSONObject address = new JSONObject();
        try {
            address.put("line1", line).put("city", city);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        listener.onAddressResult(line + ", " + city, address);
    }
}

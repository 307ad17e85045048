package com.galnoto.dorrotro.component.handler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.api.service.interfaces.ApiResponseListener;
import com.galnoto.dorrotro.api.service.model.SavedCard;
import com.galnoto.dorrotro.api.service.network.ApiResponse;
import com.galnoto.dorrotro.api.service.network.GeocodeApi;
import com.galnoto.dorrotro.component.listener.ComponentListener;
import com.galnoto.dorrotro.databinding.ComponentAddCardBinding;
import com.galnoto.dorrotro.parser.JsonParser;

import java.util.HashMap;

/**
 * The add-card form: number, expiry month and year, name on the card. submit() reports empty
 * fields as invalid; otherwise it saves the card with the signed-in user's account and hands the
 * saved card to the listener. A refused card (the backend checks the number and the expiry) shows
 * the backend's message under the form and goes to onCardApiError.
 */
public class AddCardHandler extends ComponentHandler implements ApiResponseListener {

    public static final String ACTION = "ADD_CARD";

    private final Context context;
    private final ComponentListener listener;
    private final ComponentAddCardBinding binding;

    public AddCardHandler(Context context, ComponentListener listener) {
        this.context = context;
        this.listener = listener;
        this.binding = ComponentAddCardBinding.inflate(LayoutInflater.from(context));
    }

    @Override
    public View getView() {
        return binding.getRoot();
    }

    @Override
    public void submit() {
        binding.cardError.setVisibility(View.GONE);
        HashMap<String, String> invalid = new HashMap<>();
        for (EditText field : new EditText[]{binding.cardNumber, binding.expiryMonth, binding.expiryYear, binding.cardHolderName}) {
            if (field.getText().toString().trim().isEmpty()) {
                field.setError(context.getString(R.string.required_field));
                invalid.put(context.getResources().getResourceEntryName(field.getId()), context.getString(R.string.required_field));
            }
        }
        if (!invalid.isEmpty()) {
            listener.onCardFieldsInvalid(invalid, ACTION, true);
            return;
        }
        listener.showProgressDialog();
        listener.onCardLoading();
        GeocodeApi.addSavedCard(this, binding.cardNumber.getText().toString().trim(),
                Integer.parseInt(binding.expiryMonth.getText().toString().trim()),
                Integer.parseInt(binding.expiryYear.getText().toString().trim()),
                binding.cardHolderName.getText().toString().trim());
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        if ("success".equals(response.status)) {
            listener.onCardSaved(JsonParser.getMapper().convertValue(response.body, SavedCard.class), false);
        } else {
            listener.hideProgressDialog();
            binding.cardError.setText(response.ErrorMessage);
            binding.cardError.setVisibility(View.VISIBLE);
            listener.onCardApiError(response);
        }
    }
}

package com.galnoto.dorrotro.furnitureexchange.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.api.service.interfaces.ApiResponseListener;
import com.galnoto.dorrotro.api.service.network.ApiResponse;
import com.galnoto.dorrotro.api.service.network.GeocodeApi;
import com.galnoto.dorrotro.utils.ProgressDialogUtils;

/**
 * The item to exchange: its category (picked from the categories' list), what it is and how many
 * years old; sending it hands the request to the server, which keeps it and answers its number.
 */
public class FurnitureEditFragment extends Fragment implements ApiResponseListener {

    /** What the form asks of its host: the categories' list to pick from. */
    public interface FurnitureEditListener {

        void showCategoryFragment(String categoryUrl, String categoryName);
    }

    static final String CATEGORIES_URL = "furniture/categories";

    private TextView category;
    private EditText description;
    private EditText age;
    private TextView status;

    public static FurnitureEditFragment newInstance() {
        return new FurnitureEditFragment();
    }

    private FurnitureDraft draft() {
        return new ViewModelProvider(requireActivity()).get(FurnitureDraft.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_furniture_exchange, container, false);
        category = view.findViewById(R.id.furniture_category);
        description = view.findViewById(R.id.furniture_description);
        age = view.findViewById(R.id.furniture_age);
        status = view.findViewById(R.id.furniture_status);
        category.setOnClickListener(v -> ((FurnitureEditListener) requireActivity())
                .showCategoryFragment(CATEGORIES_URL, getString(R.string.furniture_categories)));
        view.findViewById(R.id.furniture_send).setOnClickListener(v -> save());
        view.findViewById(R.id.furniture_cancel).setOnClickListener(v -> cancel());
        refresh();
        return view;
    }

    /** Shows the category chosen, if any. */
    public void refresh() {
        String name = draft().categoryName;
        category.setText(TextUtils.isEmpty(name) ? getString(R.string.furniture_choose_category) : name);
        category.setError(null);
    }

    /** Checks the form and sends the request. */
    public void save() {
        FurnitureDraft draft = draft();
        if (TextUtils.isEmpty(draft.categoryId)) {
            category.setError(getString(R.string.furniture_choose_category));
            return;
        }
        if (TextUtils.isEmpty(description.getText().toString().trim())) {
            description.setError(getString(R.string.furniture_describe_item));
            return;
        }
        int years;
        try {
            years = Integer.parseInt(age.getText().toString().trim());
        } catch (NumberFormatException e) {
            age.setError(getString(R.string.furniture_item_age));
            return;
        }
        ProgressDialogUtils.show(requireActivity());
        GeocodeApi.sendFurnitureExchange(this, draft.categoryId, description.getText().toString().trim(), years);
    }

    /** Clears the form and the category chosen. */
    public void cancel() {
        FurnitureDraft draft = draft();
        draft.categoryId = null;
        draft.categoryName = null;
        description.setText("");
        age.setText("");
        status.setText("");
        refresh();
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        ProgressDialogUtils.dismiss();
        if (!isAdded()) {
            return;
        }
        if ("success".equals(response.status)) {
            status.setText(getString(R.string.furniture_request_sent, response.body.path("requestId").asText()));
        } else {
            status.setText(response.ErrorMessage == null ? getString(R.string.oops_something_went_wrong) : response.ErrorMessage);
        }
    }
}

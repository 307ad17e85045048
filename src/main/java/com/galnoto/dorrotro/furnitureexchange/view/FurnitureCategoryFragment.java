package com.galnoto.dorrotro.furnitureexchange.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.applications.lifestyle.R;
import com.fasterxml.jackson.databind.JsonNode;
import com.galnoto.dorrotro.api.service.interfaces.ApiResponseListener;
import com.galnoto.dorrotro.api.service.network.ApiResponse;
import com.galnoto.dorrotro.api.service.network.GeocodeApi;

import java.util.ArrayList;
import java.util.List;

/**
 * The furniture categories under one (from its address on the server): a category with
 * subcategories opens them, one without is chosen for the exchange, and the form shows it.
 */
public class FurnitureCategoryFragment extends Fragment implements ApiResponseListener {

    /** What the category list asks of its host. */
    public interface FurnitureCategoryListener {

        void showCategoryFragment(String categoryUrl, String categoryName);

        void refreshEditFragment();
    }

    private final List<JsonNode> categories = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView message;

    public static FurnitureCategoryFragment newInstance(String categoryUrl, String categoryName) {
        FurnitureCategoryFragment fragment = new FurnitureCategoryFragment();
        Bundle args = new Bundle();
        args.putString("categoryUrl", categoryUrl);
        args.putString("categoryName", categoryName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_furniture_category, container, false);
        view.setClickable(true);
        ((TextView) view.findViewById(R.id.furniture_category_title)).setText(requireArguments().getString("categoryName"));
        message = view.findViewById(R.id.furniture_category_message);
        ListView list = view.findViewById(R.id.furniture_category_list);
        adapter = new ArrayAdapter<>(requireContext(), R.layout.lms_simple_spinner_selected_item, new ArrayList<>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, row, position, id) -> choose(categories.get(position)));
        GeocodeApi.fetchFurnitureCategories(this, requireArguments().getString("categoryUrl"));
        return view;
    }

    private void choose(JsonNode category) {
        FurnitureCategoryListener listener = (FurnitureCategoryListener) requireActivity();
        if (category.path("hasChildren").asBoolean()) {
            listener.showCategoryFragment(category.path("url").asText(), category.path("name").asText());
            return;
        }
        FurnitureDraft draft = new ViewModelProvider(requireActivity()).get(FurnitureDraft.class);
        draft.categoryId = category.path("id").asText();
        draft.categoryName = category.path("name").asText();
        for (androidx.fragment.app.Fragment shown : getParentFragmentManager().getFragments()) {
            if (shown instanceof FurnitureCategoryFragment) {
                getParentFragmentManager().beginTransaction().remove(shown).commit();
            }
        }
        listener.refreshEditFragment();
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        if (!isAdded()) {
            return;
        }
        if (!"success".equals(response.status)) {
            message.setText(response.ErrorMessage == null ? getString(R.string.oops_something_went_wrong) : response.ErrorMessage);
            message.setVisibility(View.VISIBLE);
            return;
        }
        categories.clear();
        adapter.clear();
        for (JsonNode category : response.body.path("categories")) {
            categories.add(category);
            adapter.add(category.path("name").asText());
        }
    }
}

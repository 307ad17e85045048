/*
 * Shows the top-level filter screen: a list of facets, each with a summary of its selected values,
 * plus close, Clear All and View All controls. onCreate builds the presenter and fetches the view
 * model scoped to the host activity. onActivityCreated then wires the views, loads the search
 * result into that view model if it is empty, and has the presenter initialize from it. The
 * presenter calls back through showFacets and updateProductCount to fill the list and the count
 * label. Tapping a row opens the child refine destination, and View All hands the presenter's
 * search result back to the calling activity.
 */
package com.galnoto.dorrotro.bx2.algolia.refine.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.algolia.helper.SearchResult;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.base.eventhandler.EventHandler;
import com.galnoto.dorrotro.base.recyclerviewutils.ComponentAdapter;
import com.galnoto.dorrotro.bx2.algolia.refine.contract.RefinePresenter;
import com.galnoto.dorrotro.bx2.algolia.refine.contract.RefineView;
import com.galnoto.dorrotro.bx2.algolia.refine.model.PriceRangeItem;
import com.galnoto.dorrotro.bx2.algolia.refine.model.RefineItem;
import com.galnoto.dorrotro.bx2.algolia.refine.model.RefineViewModel;
import com.galnoto.dorrotro.bx2.algolia.refine.viewholder.RefineParentViewHolderFactory;
import com.galnoto.dorrotro.bx2.commons.utils.DeviceUtils;
import com.galnoto.dorrotro.bx2.commons.utils.FontUtils;
import com.galnoto.dorrotro.bx2.commons.views.BaseFragment;
import com.galnoto.dorrotro.bx2.commons.views.LmsTextView;
import com.galnoto.dorrotro.model.FacetItem;
import com.galnoto.dorrotro.utils.LocaleUtils;
import com.galnoto.dorrotro.utils.ListUtils;
import com.galnoto.dorrotro.view.utils.AnalyticsUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.florescu.android.rangeseekbar.RangeSeekBar;

/**
 * Acts as the presenter's view, as the click listener for the header buttons, and as the
 * EventHandler the adapter calls when a facet row is tapped.
 */
public class RefineParentFragment extends BaseFragment implements RefineView, RangeSeekBar.OnRangeSeekBarChangeListener<Double>,
        View.OnClickListener, EventHandler {
    /**
     * Latest result count reported by the presenter; it is passed to the child screen as
     * "products_count".
     */
    private int productCount;
    /**
     * Search result read from the intent or the view model; showFacets checks its price-filter
     * flag.
     */
    private SearchResult searchData = null;
    private RefinePresenter presenter = null;
    private RefineViewModel viewModel;
    /**
     * Backing list handed to the adapter; showFacets replaces the adapter's items on each call.
     */
    private ArrayList<RefineItem> refineItems = new ArrayList();
    private ComponentAdapter adapter;
    private LmsTextView viewAllButton;
    private LmsTextView clearAllButton;

    public RefineParentFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.bx_fragment_refine_parent, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are looked up only when the inflated view exists; the adapter receives this
        // fragment as handler, so row taps come back through onViewClick.
        if (getView() != null) {
            AppCompatImageView ivClose = getView().findViewById(R.id.refineParentClose);
            ivClose.setOnClickListener(this);
            clearAllButton = getView().findViewById(R.id.clearAllTitle);
            clearAllButton.setOnClickListener(this);
            viewAllButton = getView().findViewById(R.id.viewAllBtn);
            viewAllButton.setOnClickListener(this);
            RecyclerView rvRatings = getView().findViewById(R.id.rvRefineParentItems);
            rvRatings.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            adapter = new ComponentAdapter(refineItems, this, new RefineParentViewHolderFactory(this));
            rvRatings.setAdapter(adapter);
        }

        // An empty view model means a first start, so the result comes from the activity's "data"
        // extra; if there are no extras, searchData stays null and that is what gets stored and
        // passed on. Otherwise the screen is being rebuilt, and the result already held by the
        // activity-scoped view model is reused.
        if (viewModel.getSearchResultData().getValue() == null) {
            Bundle args = requireActivity().getIntent().getExtras();
            if (args != null) {
                searchData = args.getParcelable("data");
            }
            viewModel.setSearchResult(searchData);
            presenter.initialize(viewModel.getSearchResultData().getValue());
        } else if (getActivity() != null && presenter != null) {
            // Fetching with the same activity returns the same view model instance that onCreate
            // obtained.
            viewModel = ViewModelProviders.of(getActivity()).get(RefineViewModel.class);
            searchData = viewModel.getSearchResultData().getValue();
            presenter.initialize(viewModel.getSearchResultData().getValue());
        }
        // Run after initialize so the button reflects whatever result the view model now holds.
        updateClearAllVisibility();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created here because onCreate runs before onActivityCreated, which
        // calls presenter.initialize.
        presenter = new RefinePresenterImpl(this);
        if (getActivity() != null) {
            // Scoping to the activity keeps the search result and facets alive across this
            // fragment and its navigation destinations.
            viewModel = ViewModelProviders.of(getActivity()).get(RefineViewModel.class);
        }
    }

    @Override
    public void updateProductCount(int resultsCount) {
        // Locale.ENGLISH keeps the formatted count in ASCII digits whatever the device language.
        viewAllButton.setText(String.format(Locale.ENGLISH, AppController.getInstance().getString(R.string.view_all_placeholder), resultsCount));
        productCount = resultsCount;
    }

    @Override
    public void showFacets(ArrayList<FacetItem> facets, int resultsCount) {
        // A null facet list leaves the current rows and label unchanged.
        if (facets == null) return;
        ArrayList<RefineItem> refine = new ArrayList<>();
        viewModel.setFacets(facets);
        productCount = resultsCount;
        for (FacetItem item : facets) {
            List<String> selectedValues = new ArrayList();

            if (ListUtils.isNotEmpty(item.children)) {

                // Size values sit two levels deep (group, then value), so selected values are
                // collected from every group's children.
                if (item.code.equalsIgnoreCase("sizeFacet")) {
                    for (FacetItem subfacet : item.children) {
                        for (FacetItem nested : subfacet.children) {
                            if (nested.selected) {
                                selectedValues.add(nested.value);
                            }
                        }
                    }
                } else if (item.code.equalsIgnoreCase("price")) {
                    // A price summary appears only when the search is flagged price-filtered and
                    // only for the three listed concepts. It shows the first child's min and max,
                    // each prefixed by the currency; every other case leaves the summary empty.
                    if (searchData.isPriceFiltered()) {
                        FacetItem child = item.children.get(0);
                        if (DeviceUtils.isPrimaryConcept() || DeviceUtils.isSecondaryConcept() || DeviceUtils.isTertiaryConcept()) {
                            selectedValues.add(AppController.getInstance().getString(R.string.refine_price_range_formatter, AppConfig.currency +
                                    " " + AppConfig.formatPrice(child.minValue.toString()), AppConfig.currency +
                                    " " + AppConfig.formatPrice(child.maxValue.toString())));
                        }
                    }
                } else {
                    // Other facets list the values of their directly selected children.
                    for (FacetItem child : item.children) {
                        if (child.selected) {
                            selectedValues.add(child.value);
                        }
                    }
                }
            }

            // For example, selected values "Red" and "Blue" become "Red, Blue"; with none selected
            // the summary is an empty string.
            String selected = TextUtils.join(", ", selectedValues);
            refine.add(new RefineItem(item, selected));
        }

        // Old rows are removed before the new ones are added, so the list never shows stale facets
        // alongside fresh ones.
        if (adapter != null && adapter.getItems().size() > 0) {
            adapter.getItems().clear();
        }

        if (adapter != null) {
            adapter.getItems().addAll(refine);
            adapter.notifyDataSetChanged();
        }

        // Sets the same label as updateProductCount; productCount was already stored above.
        viewAllButton.setText(String.format(Locale.ENGLISH, AppController.getInstance().getString(R.string.view_all_placeholder), resultsCount));

    }

    @Override
    public void closeWithResult(boolean forceReload) {
        finishWithResult(forceReload);
    }

    /**
     * Returns the presenter's search result under "data" and forceReload under "status" with
     * RESULT_OK. When the result is price-filtered, it first logs a filter event whose value is
     * the min and max price joined by " to ".
     */
    public void finishWithResult(boolean forceReload) {
        if (getActivity() != null) {
            Intent i = new Intent();

            SearchResult data = presenter.getSearchResult();

            i.putExtra("data", data);

            if (data != null && data.isPriceFiltered()) {
                AnalyticsUtils.logFilterEvent(
                        "Product Filter",
                        "price",
                        "price: ",
                        "price",
                        data.getMinPrice() +
                                " to " +
                                data.getMaxPrice(),
                        "");
            }

            i.putExtra("status", forceReload);
            getActivity().setResult(Activity.RESULT_OK, i);
            getActivity().finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.refineParentClose:
                // Closing finishes without setting a result, so the caller receives the activity's
                // default result and no "data".
                if (getActivity() != null) getActivity().finish();
                break;
            case R.id.viewAllBtn:
                finishWithResult(false);
                break;
            case R.id.clearAllTitle:
                // These four concepts ask for confirmation before clearing; every other concept
                // clears immediately.
                if (DeviceUtils.isPrimaryConcept() || DeviceUtils.isSecondaryConcept() || DeviceUtils.isQuaternaryConcept() || DeviceUtils.isTertiaryConcept()) {
                    showClearAllDialog();
                } else {
                    clearAllFilters();
                }

                break;
        }
    }

    @Override
    public void onViewClick(int layoutId, Object object) {
        switch (layoutId) {
            case R.id.refine_parent_item:
                String selectedIndex = null;

                // Finds the row whose facet code matches the tapped item's code, ignoring case,
                // and keeps that code; if no row matches, selectedIndex stays null.
                for (int i = 0; i < adapter.getItems().size(); i++) {
                    FacetItem item = ((RefineItem) adapter.getItems().get(i)).getFacet();
                    if (item.code.equalsIgnoreCase(((RefineItem) object).getFacet().code)) {
                        selectedIndex = item.code;
                        break;
                    }
                }
                Bundle bundle = new Bundle();
                bundle.putString("selected_facet", selectedIndex);
                bundle.putInt("products_count", productCount);
                // The child destination receives the facet code as "selected_facet" and the
                // current count as "products_count".
                androidx.navigation.fragment.NavHostFragment.findNavController(this).navigate(R.id.navigation_refine_child,
                        bundle);
                break;
        }
    }

    @Override
    public void onRangeSeekBarValuesChanged(RangeSeekBar<Double> bar, Double minValue, Double maxValue) {
        // After forwarding the new bounds, the result is flagged price-filtered so Clear All can
        // appear and finishWithResult logs the price event.
        presenter.onPriceRangeChanged(minValue, maxValue, bar.i());
        presenter.getSearchResult().setPriceFiltered(true);
        updateClearAllVisibility();
    }

    /**
     * Returns true when the first "badge.title.en" value is anything other than "-Clearance"; a
     * missing or empty list returns false.
     */
    private Boolean hasNonClearanceBadge(Map<String, List<String>> categories) {
        if (categories.get("badge.title.en") != null && !categories.get("badge.title.en").isEmpty()) {
            if (categories.get("badge.title.en").get(0).equalsIgnoreCase("-Clearance")) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    private Boolean hasValue(String value) {
        if (value != null && !value.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * Null filters hide the button, and a null search result leaves it as it is. On Search pages,
     * it shows when price-filtered, or when a category code is set and there are more than 3
     * filter entries, or when a preset filter with no category code has more than 2 entries, or
     * when a filter query is present. On other pages, it shows when price-filtered, on a Category
     * page with more than 3 entries, with a non-clearance badge, or with a filter query. For
     * example, a Search page with a category code, 3 entries, no price filter and no query hides
     * the button.
     */
    private void updateClearAllVisibility() {
        if (viewModel.getSearchResultData().getValue() != null) {
            SearchResult result = viewModel.getSearchResultData().getValue();
            if (result.getFilters() != null) {
                if (result.getPageType().equalsIgnoreCase("Search")) {
                    if (result.isPriceFiltered() || (!TextUtils.isEmpty(result.getCategoryCode()) && result.getFilters().size() > 3)) {
                        clearAllButton.setVisibility(View.VISIBLE);
                    } else if (result.isPriceFiltered() || (result.hasPresetFilter() && TextUtils.isEmpty(result.getCategoryCode()) && result.getFilters().size() > 2) || hasValue(result.getFilterQuery())) {
                        clearAllButton.setVisibility(View.VISIBLE);
                    } else {
                        clearAllButton.setVisibility(View.GONE);
                    }
                } else {
                    if (result.isPriceFiltered() || (result.getPageType().equalsIgnoreCase("Category") && result.getFilters().size() > 3) || hasNonClearanceBadge(result.getFilters()) || hasValue(result.getFilterQuery())) {
                        clearAllButton.setVisibility(View.VISIBLE);
                    } else {
                        clearAllButton.setVisibility(View.GONE);
                    }
                }
            } else {
                clearAllButton.setVisibility(View.GONE);
            }
        }
    }

    private void clearAllFilters() {
        ArrayList<FacetItem> clearAll = new ArrayList<>();
        // Collects the facet from every row of either item type; rows of any other type are
        // skipped.
        for (int i = 0; i < adapter.getItems().size(); i++) {
            if (adapter.getItems().get(i) instanceof RefineItem) {
                clearAll.add(((RefineItem) adapter.getItems().get(i)).getFacet());
            } else if (adapter.getItems().get(i) instanceof PriceRangeItem) {
                clearAll.add(((PriceRangeItem) adapter.getItems().get(i)).getFacet());
            }
        }
        presenter.clearFilters(clearAll, true);

        AnalyticsUtils.logEvent("Product Filter", "Clear All Clicked");
    }

    private void showClearAllDialog() {
        if (getActivity() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(AppController.getInstance().getString(R.string.filter_clear_dialog_title));
            builder.setMessage(AppController.getInstance().getString(R.string.filter_clear_dialog_desc));
            builder.setPositiveButton(AppController.getInstance().getString(R.string.filter_clear_dialog_positive), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    clearAllFilters();
                    dialog.dismiss();
                }
            });

            builder.setNegativeButton(AppController.getInstance().getString(R.string.filter_clear_dialog_negative), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });

            // Calling create() installs the dialog's content, so the title view can be found and
            // restyled before showing.
            AlertDialog dialog = builder.create();
            dialog.create();
            TextView textView = dialog.findViewById(R.id.alertTitle);

            if (textView != null) {
                textView.setTypeface(FontUtils.getTypeface(getActivity(), 0, LocaleUtils.getLanguage(AppController.getInstance())));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            }

            // Button styling waits for onShow because the dialog's buttons are available only once
            // it is shown.
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dia) {
                    Button yesBt = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    yesBt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    yesBt.setTypeface(FontUtils.getTypeface(AppController.getInstance(), 0,
                            LocaleUtils.getLanguage(AppController.getInstance())));

                    Button noBt = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                    noBt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    noBt.setTypeface(FontUtils.getTypeface(AppController.getInstance(), 0,
                            LocaleUtils.getLanguage(AppController.getInstance())));
                }
            });

            // The negative button only dismisses the dialog, so filters stay unchanged unless the
            // positive button is tapped.
            dialog.show();
        }
    }
}

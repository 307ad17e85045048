/*
 * Shows the top-level list of filter facets and returns the chosen filters to the calling
 * activity. onCreate builds the presenter and takes the activity-scoped view model.
 * onActivityCreated wires the views, seeds the filter state from the intent extra "data" when the
 * view model holds none, and asks the presenter to load filters. The presenter answers through
 * onFacetsLoaded: selections are marked from the state, the facets are stored in the view model,
 * and each facet becomes a row showing its chosen values. Tapping a row opens the child refine
 * destination. "View all" and onFilterApplied finish the activity with the state as its result,
 * and "clear all" asks the presenter to clear every listed facet.
 */
package com.galnoto.dorrotro.unbxd.refine.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.base.eventhandler.EventHandler;
import com.galnoto.dorrotro.base.recyclerviewutils.ComponentAdapter;
import com.galnoto.dorrotro.bx2.algolia.refine.model.PriceRangeItem;
import com.galnoto.dorrotro.bx2.algolia.refine.model.RefineItem;
import com.galnoto.dorrotro.bx2.algolia.refine.viewholder.RefineParentViewHolderFactory;
import com.galnoto.dorrotro.bx2.commons.utils.DeviceUtils;
import com.galnoto.dorrotro.bx2.commons.utils.FontUtils;
import com.galnoto.dorrotro.bx2.commons.views.BaseFragment;
import com.galnoto.dorrotro.bx2.commons.views.LmsTextView;
import com.galnoto.dorrotro.model.FacetItem;
import com.galnoto.dorrotro.unbxd.RefineFilters;
import com.galnoto.dorrotro.unbxd.refine.contract.RefineFacetListPresenter;
import com.galnoto.dorrotro.unbxd.refine.contract.RefineView;
import com.galnoto.dorrotro.unbxd.refine.model.RefineViewModel;
import com.galnoto.dorrotro.utils.ListUtils;
import com.galnoto.dorrotro.utils.LocaleUtils;
import com.galnoto.dorrotro.view.utils.AnalyticsUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.florescu.android.rangeseekbar.RangeSeekBar;

public class RefineParentFragmentNew extends BaseFragment implements RefineView, RangeSeekBar.OnRangeSeekBarChangeListener<Double>, View.OnClickListener, EventHandler {
    /**
     * Built in onActivityCreated around refineItems; its items are read back as RefineItem or
     * PriceRangeItem.
     */
    private ComponentAdapter adapter;
    private LmsTextView clearAllButton;
    private LmsTextView viewAllButton;
    /**
     * Last product count from the presenter, passed on to the child screen.
     */
    private int productsCount;
    /**
     * Filled from the intent or view model in onActivityCreated; onFacetsLoaded reads its price
     * flag, so it must be non-null by then.
     */
    private RefineFilters filterState = null;
    private RefineViewModel viewModel;

    private RefineFacetListPresenter presenter = null;
    /**
     * The list handed to the adapter at creation; onFacetsLoaded builds its own local list and
     * copies it into adapter.getItems().
     */
    private ArrayList<RefineItem> refineItems = new ArrayList<>();

    /**
     * Passes the facet code as "selected_facet" and the current count as "products_count" to the
     * child destination.
     */
    private void openChildRefine(String selectedFacet) {
        Bundle bundle = new Bundle();
        bundle.putString("selected_facet", selectedFacet);
        bundle.putInt("products_count", productsCount);
        androidx.navigation.fragment.NavHostFragment.findNavController(this).navigate(R.id.navigation_refine_child_new, bundle);
    }

    /**
     * Expects a non-null map. Only the first badge value is checked: ["New"] gives true, while
     * ["-Clearance", "New"] or a missing or empty entry gives false.
     */
    private Boolean hasVisibleBadge(Map<String, List<String>> appliedFacets) {
        if (appliedFacets.get("Badge (Visible)") == null || appliedFacets.get("Badge (Visible)").isEmpty() ||  appliedFacets.get("Badge (Visible)").get(0).equalsIgnoreCase("-Clearance")) {
            return false;
        }
        return true;
    }

    /**
     * True when either string has text; null counts as empty.
     */
    private Boolean hasText(String extraFilter, String discount) {
        if((extraFilter!=null && !extraFilter.isEmpty()) || (discount!=null && !discount.isEmpty()))
            return true;
        return false;
    }

    /**
     * filterState must be non-null; true only when the selected-values map has at least one entry.
     */
    private Boolean hasSelectedFilters(RefineFilters filterState) {
        if(filterState.getSelectedValues()!=null && !filterState.getSelectedValues().isEmpty() && filterState.getSelectedValues().size()>0)
            return true;
        return false;
    }

    /**
     * Gathers the facet of every row of either known type, skipping other item types, and passes
     * them to the presenter.
     */
    private void clearAllFilters() {
        ArrayList<FacetItem> selectedItems = new ArrayList<>();
        for (int i = 0; i < adapter.getItems().size(); i++) {
            if(adapter.getItems().get(i) instanceof RefineItem)
                selectedItems.add(((RefineItem) adapter.getItems().get(i)).getFacet());
            else if(adapter.getItems().get(i) instanceof PriceRangeItem)
                selectedItems.add(((PriceRangeItem) adapter.getItems().get(i)).getFacet());
        }
        presenter.clearFilters(selectedItems, true);
        AnalyticsUtils.trackEvent("Product Filter", "Clear All Clicked");
    }
    private void updateClearAllVisibility() {
        // With no state in the view model the button keeps whatever visibility it had; with no
        // applied facets it is hidden.
        if (viewModel.getFilterState().getValue() != null) {
            RefineFilters filters = ((RefineFilters) viewModel.getFilterState().getValue());
            if (filters.getAppliedFacets() != null) {
                if (filters.getPageType().equalsIgnoreCase("Search")) {
                    // Search: this branch is taken only when the price is unchanged, there are no
                    // selected values, and either no search text or at most 3 applied facets.
                    // Example: text "shirt" with 4 facets skips it and shows the button.
                    if (!filters.isPriceChanged() && (TextUtils.isEmpty(filters.getSearchText()) || filters.getAppliedFacets().size() <= 3) && !hasSelectedFilters(filters)) {
                        // Inside that branch the button shows if filtered with no search text and
                        // more than 2 facets, or if discount or extra-filter text exists. Example:
                        // no text, isFiltered, 3 facets gives visible; 2 facets and no extras
                        // gives gone.
                        if (filters.isPriceChanged() || (filters.isFiltered() && TextUtils.isEmpty(filters.getSearchText()) && filters.getAppliedFacets().size() > 2) || hasText(filters.getExtraFilter(), filters.getDiscount()) || hasSelectedFilters(filters)) {
                            clearAllButton.setVisibility(View.VISIBLE);
                        }
                        else {
                            clearAllButton.setVisibility(View.GONE);
                        }
                    }
                    else {
                        clearAllButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Other pages hide the button only when price, badge, text and selections are
                    // all unset and the page is not a Category with 2 or fewer facets. A Category
                    // page with 2 applied facets therefore always shows it.
                    if (!filters.isPriceChanged() && (!filters.getPageType().equalsIgnoreCase("Category") || filters.getAppliedFacets().size() > 2) && !hasVisibleBadge(filters.getAppliedFacets()) && !hasText(filters.getExtraFilter(), filters.getDiscount()) && !hasSelectedFilters(filters)) {
                        clearAllButton.setVisibility(View.GONE);
                    } else {
                        clearAllButton.setVisibility(View.VISIBLE);
                    }
                }

            } else {
                clearAllButton.setVisibility(View.GONE);
            }
        }
    }

    private void showClearFilterDialog() {
        // Needs the activity as the dialog's context; without it nothing is shown.
        if (null == getActivity()) {
            return;
        }
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle(AppController.getInstance().getString(R.string.filter_clear_dialog_title));
        alertDialog.setMessage(AppController.getInstance().getString(R.string.filter_clear_dialog_desc));

        alertDialog.setPositiveButton(AppController.getInstance().getString(R.string.filter_clear_dialog_positive), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                RefineParentFragmentNew.this.clearAllFilters();
                dialog.dismiss();
            }
        });
        alertDialog.setNegativeButton(AppController.getInstance().getString(R.string.filter_clear_dialog_negative), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog alert = alertDialog.create();
        // The buttons exist only once the dialog is shown, so they are restyled in this listener
        // rather than before show().
        alert.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                Button positive = alert.getButton(DialogInterface.BUTTON_POSITIVE);
                positive.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                positive.setTypeface(FontUtils.getTypeface(AppController.getInstance(), Typeface.NORMAL, LocaleUtils.getLanguage(AppController.getInstance())));

                Button negative = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
                negative.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                negative.setTypeface(FontUtils.getTypeface(AppController.getInstance(), Typeface.NORMAL, LocaleUtils.getLanguage(AppController.getInstance())));
            }
        });

        alert.show();
        // Looked up after show(), when the dialog's content is in place; the null check covers
        // layouts without this title view.
        TextView  alertTitle = alert.findViewById(R.id.alertTitle);
        if (alertTitle != null) {
            alertTitle.setTypeface(FontUtils.getTypeface(getActivity(), Typeface.NORMAL, LocaleUtils.getLanguage(AppController.getInstance())));
            alertTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }

    }

    public void applyFilters(boolean fromClearAll) {
        if (getActivity() == null) {
            return;
        }
        Intent resultIntent = new Intent();
        // Works on the object the presenter returns: its selected values and filter query are
        // cleared before it is put into the result as "data".
        RefineFilters filterState = presenter.getFilterState();
        if(filterState.getSelectedValues() != null)
            filterState.getSelectedValues().clear();
        filterState.setFilterQuery("");
        resultIntent.putExtra("data", filterState);
        if (filterState != null && filterState.isPriceChanged()) {
            // Logged only when the price was changed, as "min to max".
            AnalyticsUtils.trackFilterEvent("Product Filter", "price",
                    "price: ", "price", filterState.getMinPrice() + " to " + filterState.getMaxPrice(), "");
        }
        // "status" carries whether the result came from clearing filters.
        resultIntent.putExtra("status", fromClearAll);
        getActivity().setResult(Activity.RESULT_OK, resultIntent);
        getActivity().finish();
    }

    @Override
    public void onRangeSeekBarValuesChanged(RangeSeekBar<Double> bar, Double minValue, Double maxValue) {
        // The price-changed flag is set after the presenter updates the range, and visibility is
        // recomputed from the view model's state.
        presenter.updatePriceRange(minValue, maxValue,bar.i());
        presenter.getFilterState().setPriceChanged(true);
        updateClearAllVisibility();
    }

    /**
     * Sets selected flags in place on the facet tree and never clears them. Facets without
     * children are skipped entirely.
     */
    public void markSelectedOptions(ArrayList<FacetItem> refineFacets, RefineFilters value) {
        for (FacetItem facet : refineFacets) {
            if (!ListUtils.isNotEmpty(facet.children))
                continue;
            // The discount match runs before the selected-values check, so it applies even when no
            // values are selected; a null discount matches nothing.
            if (facet.code.equalsIgnoreCase("percentageDiscount")) {
                for (FacetItem childFacet : facet.children) {
                    if (childFacet.value.equalsIgnoreCase(value.getDiscount())) {
                        childFacet.selected = true;
                    }
                }
            }
            if (value.getSelectedValues()!=null && value.getSelectedValues().size()>0) {
                // Selections are keyed by facet code and matched by child name, case-sensitively
                // through contains.
                List<String> childrenTags = value.getSelectedValues().get(facet.code);
                if (childrenTags == null || childrenTags.size() <= 0) {
                    continue;
                }
                if (facet.code.equalsIgnoreCase("sizeAll_uFilter")) {
                    // This code nests one level deeper: each child is a group whose own children
                    // are the selectable tags.
                    for (FacetItem fruit : facet.children) {
                        for (FacetItem tag : fruit.children) {
                            if (childrenTags.contains(tag.name)) {
                                tag.selected = true;
                            }
                        }
                    }
                } else {
                    for (FacetItem tag : facet.children) {
                        if (childrenTags.contains(tag.name)) {
                            tag.selected = true;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onFilterApplied(boolean isApplied) {
        applyFilters(isApplied);
    }


    @Override
    public void onFacetsLoaded(ArrayList<FacetItem> refineFacets, int productsCount) {
        // A null list leaves the rows and counts as they were.
        if(refineFacets == null)
            return;
        ArrayList<RefineItem> refineItems = new ArrayList<>();
        // Marking needs the view model's state; without it only the flags already on the facets
        // count.
        if(viewModel.getFilterState().getValue()!=null){
            markSelectedOptions(refineFacets, (RefineFilters) viewModel.getFilterState().getValue());
        }
        // The marked facets are stored in the view model before the rows are built.
        viewModel.setFacets(refineFacets);
        this.productsCount = productsCount;
        for (FacetItem facet : refineFacets) {
            List<String> values = new ArrayList<>();
            if (ListUtils.isNotEmpty(facet.children)) {
                if (facet.code.equalsIgnoreCase("sizeAll_uFilter")) {
                    for (FacetItem fruit : facet.children) {
                        for (FacetItem tag : fruit.children) {
                            if (tag.selected) {
                                values.add(tag.name);
                            }
                        }
                    }
                } else if (!facet.code.equalsIgnoreCase("price")) {
                    for (FacetItem tag : facet.children) {
                        if (tag.selected) {
                            values.add(tag.name);
                        }
                    }
                } else {
                    // Price rows show a range only when the price was changed and the device is
                    // large-screen, tablet or foldable, formatted from the first child's min and
                    // max. Other devices get an empty summary.
                    if(filterState.isPriceChanged()){
                        FacetItem item = facet.children.get(0);
                        if(DeviceUtils.isLargeScreen() || DeviceUtils.isTablet() || DeviceUtils.isFoldable())
                             values.add(AppController.getInstance().getString(R.string.refine_price_range_formatter, AppConfig.currencySymbol + " " + AppConfig.formatPrice(item.minPrice.toString()), AppConfig.currencySymbol + " " + AppConfig.formatPrice(item.maxPrice.toString())));
                    }
                }
            }

            // Example: ["Red", "Blue"] becomes "Red, Blue"; no selections give "".
            String selectedTags = TextUtils.join(", ", values);
            RefineItem refineItem = new RefineItem(facet, selectedTags);
            refineItems.add(refineItem);
        }

        // Clearing, then adding, replaces the rows rather than appending to the previous load.
        if (adapter != null && adapter.getItems().size() > 0) {
            adapter.getItems().clear();
        }
        if (adapter != null) {
            adapter.getItems().addAll(refineItems);
            adapter.notifyDataSetChanged();
        }

        // Locale.ENGLISH keeps the count in Western digits whatever the app language.
        viewAllButton.setText(String.format(Locale.ENGLISH, AppController.getInstance().getString(R.string.view_all_placeholder), productsCount));
        Bundle data = requireActivity().getIntent().getExtras();
        // A non-empty "selected_facet" in the activity's extras opens that facet's child screen
        // directly.
        if(data != null && data.getString("selected_facet")!=null && !data.getString("selected_facet").equals("")){
            openChildRefine(data.getString("selected_facet"));
            // The activity's intent is replaced with an empty "selected_facet", so later loads do
            // not open the child again; "data" keeps the current state.
            Intent intent = new Intent();
            intent.putExtra("data", filterState);
            intent.putExtra("selected_facet", "");
            requireActivity().setIntent(intent);
        }
    }

    @Override
    public void onProductCountChanged(int productCount) {
        // The stored count is what openChildRefine passes on next.
        viewAllButton.setText(String.format(Locale.ENGLISH, AppController.getInstance().getString(R.string.view_all_placeholder), productCount));
        productsCount = productCount;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The views, listeners and adapter are only wired when the fragment has a view.
        if (getView() != null) {
            AppCompatImageView btnClose = getView().findViewById(R.id.refineParentClose);
            btnClose.setOnClickListener(this);

            clearAllButton = getView().findViewById(R.id.clearAllTitle);
            clearAllButton.setOnClickListener(this);


            viewAllButton = getView().findViewById(R.id.viewAllBtn);
            viewAllButton.setOnClickListener(this);

            RecyclerView rvItems = getView().findViewById(R.id.rvRefineParentItems);
            rvItems.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

            adapter = new ComponentAdapter(refineItems, this, new RefineParentViewHolderFactory(this));
            rvItems.setAdapter(adapter);
        }
        // First entry: the state comes from the intent's "data" extra, or stays null without
        // extras, and is stored in the view model before loading.
        if(viewModel.getFilterState().getValue() == null) {
            if(requireActivity().getIntent().getExtras()!=null) {
                filterState = requireActivity().getIntent().getExtras().getParcelable("data");
            }
            viewModel.setFilterState(filterState);
            presenter.loadFilters((RefineFilters) viewModel.getFilterState().getValue());
        } else if(getActivity() != null && presenter != null){
            viewModel = ViewModelProviders.of(getActivity()).get(RefineViewModel.class);
            filterState = (RefineFilters) viewModel.getFilterState().getValue();
            presenter.loadFilters((RefineFilters) viewModel.getFilterState().getValue());
        }
        // Computed from the view model's state as it is now.
        updateClearAllVisibility();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.refineParentClose:
                // Closing finishes without setting a result.
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            case R.id.clearAllTitle:
                // Large-screen, tablet, compact and foldable devices confirm through a dialog;
                // other devices clear at once.
                if(DeviceUtils.isLargeScreen() || DeviceUtils.isTablet() || DeviceUtils.isCompactScreen() || DeviceUtils.isFoldable())
                    showClearFilterDialog();
                else
                    clearAllFilters();

                break;
            case R.id.viewAllBtn:
                // Returns the current state with "status" false.
                applyFilters(false);
                break;
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so it exists before onActivityCreated calls loadFilters.
        presenter = new RefineParentPresenter(this);
        if (getActivity() != null) {
            // Activity-scoped, so it is the same instance BrandRefineActivityNew created.
            viewModel = ViewModelProviders.of(getActivity()).get(RefineViewModel.class);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bx_fragment_refine_parent, container, false);
    }

    @Override
    public void onViewClick(int viewId, Object someObject) {
        switch(viewId){
            case R.id.refine_parent_item:

                String facetTitle = null;
                // Casts every row to RefineItem and finds the one whose facet code matches the
                // clicked row's, ignoring case. If none matches, null is passed on as the selected
                // facet.
                for (int i = 0; i < adapter.getItems().size(); i++) {
                    FacetItem item = ((RefineItem)adapter.getItems().get(i)).getFacet();
                    if (item.code.equalsIgnoreCase(((RefineItem)someObject).getFacet().code)) {
                        facetTitle = item.code;
                        break;
                    }
                }
                openChildRefine(facetTitle);
                break;
        }
    }
}

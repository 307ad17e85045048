/*
 * Shows the options of one selected facet on a refine screen and lets the user search within them,
 * toggle options, clear the facet, set a price range, and return the edited filter model to the
 * host activity. onCreate creates the presenter and takes the view model from the activity.
 * onActivityCreated binds the views, passes the view model's filter model to the presenter, reads
 * the facet key and product count from the arguments, and builds the first rows with
 * filterFacetItems. Clicks change the selected flags inside the shared facets list and hand the
 * whole list to the presenter. The presenter calls back onFacetsLoaded and onProductCountChanged
 * to rebuild rows and the count, and finishWithResult ends the activity with the model as the
 * "data" extra.
 */
package com.galnoto.dorrotro.unbxd.refine.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.api.service.ApiCache;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.application.AppState;
import com.galnoto.dorrotro.base.eventhandler.EventHandler;
import com.galnoto.dorrotro.base.recyclerviewutils.ComponentAdapter;
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem;
import com.galnoto.dorrotro.bx2.algolia.refine.model.ColorOptionItem;
import com.galnoto.dorrotro.bx2.algolia.refine.model.FacetOptionItem;
import com.galnoto.dorrotro.bx2.algolia.refine.model.PriceRangeItem;
import com.galnoto.dorrotro.bx2.algolia.refine.model.RefineSizeItem;
import com.galnoto.dorrotro.bx2.algolia.refine.model.RefineSubItem;
import com.galnoto.dorrotro.bx2.algolia.refine.viewholder.RefineViewHolderFactory;
import com.galnoto.dorrotro.bx2.commons.utils.FeatureUtils;
import com.galnoto.dorrotro.bx2.commons.views.BaseFragment;
import com.galnoto.dorrotro.bx2.commons.views.LmsTextView;
import com.galnoto.dorrotro.model.FacetItem;
import com.galnoto.dorrotro.unbxd.FilterModel;
import com.galnoto.dorrotro.unbxd.refine.contract.RefineChildView;
import com.galnoto.dorrotro.unbxd.refine.contract.RefinePresenter;
import com.galnoto.dorrotro.unbxd.refine.model.RefineViewModel;
import com.galnoto.dorrotro.utils.RefineUtils;
import com.galnoto.dorrotro.view.utils.AnalyticsUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.florescu.android.rangeseekbar.RangeSeekBar;

public class RefineChildFragmentNew extends BaseFragment implements RefineChildView, View.OnClickListener, EventHandler, RangeSeekBar.OnRangeSeekBarChangeListener<Double> {

    /**
     * Key of the facet this screen shows, taken from the "selected_facet" argument. It is always
     * compared case-insensitively, and the keys "color_uFilter", "sizeAll_uFilter", "price",
     * "percentageDiscount" and "categories" select different row types and click handling.
     */
    private String selectedFacet;
    private LmsTextView clearButton, titleView, viewAllButton;
    /**
     * Facet tree read from the view model. Clicks and clears flip the selected flags of its
     * children in place, so these changes are seen by every holder of the same list.
     */
    private ArrayList<FacetItem> facets = null;
    private EditText searchEditText;
    private LinearLayout searchLayout;
    private LinearLayout bottomSpaceLayout;
    private View bottomDivider;
    private ComponentAdapter adapter;
    /**
     * Scratch row list that both builders reassign. Each builder returns this same object, so the
     * field always holds the most recently built rows.
     */
    private ArrayList<RecyclerItem> items = new ArrayList<>();
    private RefinePresenter presenter = null;
    /**
     * Rebuilt on each click or clear with every facet of facets, in order, as the same object
     * references rather than copies, before being passed to the presenter.
     */
    private ArrayList<FacetItem> updatedFacets = new ArrayList<>();
    private RefineViewModel refineViewModel;
    /**
     * Current text of the search box, reapplied when the presenter delivers new facets so a typed
     * filter survives reloads.
     */
    private String searchQuery = "";
    /**
     * Count from the arguments at creation. It is never updated afterwards, so later counts are
     * always compared against this first value.
     */
    private int productsCount = 0;
    private ImageView searchIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter exists before any view, because onActivityCreated immediately hands it the
        // filter model.
        presenter = new RefineChildPresenter(this);
        if (getActivity() != null) {
            // Scoping the view model to the activity lets other fragments of that activity share
            // the same filter and facet data. It is fetched only while the fragment is attached.
            refineViewModel = ViewModelProviders.of(getActivity()).get(RefineViewModel.class);
        }


    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bx_fragment_refine_child, container, false);
    }

    /**
     * Returns TRUE only when the applied "Badge (Visible)" list is non-empty and its first value
     * is not "-Clearance", ignoring case. For example, ["New"] gives TRUE, ["-clearance"] gives
     * FALSE, and a missing or empty list gives FALSE. Only the first value is checked.
     */
    private Boolean isBadgeVisible(Map<String, List<String>> facetOptions) {
        if (facetOptions.get("Badge (Visible)") != null && !facetOptions.get("Badge (Visible)").isEmpty()) {
            return facetOptions.get("Badge (Visible)").get(0).equalsIgnoreCase("-Clearance") ? Boolean.FALSE : Boolean.TRUE;
        } else
            return Boolean.FALSE;
    }

    /**
     * TRUE for any non-null, non-empty string; a single space counts as text.
     */
    private Boolean hasText(String targetValue) {
        if (targetValue != null && !targetValue.isEmpty())
            return Boolean.TRUE;
        else
            return Boolean.FALSE;
    }

    /**
     * Sets the clear button's visibility from the view model's current filter model and does
     * nothing while that value is null. Search pages and other page types use different
     * conditions, and a null applied-filter map always hides the button.
     */
    private void updateClearVisibility() {
        if (refineViewModel.getFilterLiveData().getValue() != null) {
            FilterModel modelOfFilters = refineViewModel.getFilterLiveData().getValue();
            if (modelOfFilters.getAppliedFilters() != null) {
                if (modelOfFilters.getPageType().equalsIgnoreCase("Search")) {
                    // On a Search page with search text "shirt" and 4 applied filter keys, the
                    // first test passes. With 3 keys and no price, it falls to the second test,
                    // which needs empty search text, so the button shows only if a discount is
                    // set.
                    if (modelOfFilters.isPriceApplied() || (!TextUtils.isEmpty(modelOfFilters.getSearchText()) && modelOfFilters.getAppliedFilters().size() > 3)) {
                        clearButton.setVisibility(View.VISIBLE);
                    } else if (modelOfFilters.isPriceApplied() || (modelOfFilters.hasCategoryFilter() && TextUtils.isEmpty(modelOfFilters.getSearchText()) && modelOfFilters.getAppliedFilters().size() > 2) || hasText(modelOfFilters.getDiscount())) {
                        clearButton.setVisibility(View.VISIBLE);
                    } else
                        clearButton.setVisibility(View.GONE);
                } else {
                    // Outside Search pages the button shows for an applied price, a Category page
                    // with more than 3 applied keys, a badge other than clearance, or a discount.
                    if (modelOfFilters.isPriceApplied() ||
                            (modelOfFilters.getPageType().equalsIgnoreCase("Category") && modelOfFilters.getAppliedFilters().size() > 3) ||
                            isBadgeVisible(modelOfFilters.getAppliedFilters()) || hasText(modelOfFilters.getDiscount()))
                        clearButton.setVisibility(View.VISIBLE);
                    else
                        clearButton.setVisibility(View.GONE);
                }
            } else {
                clearButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Finds the facet whose key matches selectedFacet and has children, sets the title and search
     * hint from its name, and turns the children into rows of the type that key needs. It also
     * reveals the search box once there are enough options. It never hides the box, so once shown
     * it stays visible while the keyword narrows the list.
     */
    private ArrayList<RecyclerItem> filterFacetItems(ArrayList<FacetItem> facetItem, String searchedKeyword) {
        // A new list on every call, so the adapter always copies rows out of a fresh object.
        items = new ArrayList<>();
        if (facetItem != null) {
            for (FacetItem itemFacet : facetItem) {
                if (itemFacet.key.equalsIgnoreCase(selectedFacet) && itemFacet.children != null) {
                    titleView.setText(itemFacet.name);
                    searchEditText.setHint("Search " + itemFacet.name);
                    // Color uses swatch rows only in grid, sheet or swatch style. In any other
                    // style, color options fall through to plain option rows below.
                    if ((FeatureUtils.isGridRefineStyle() || FeatureUtils.isSheetRefineStyle() ||
                            FeatureUtils.isSwatchRefineStyle()) && itemFacet.key.equalsIgnoreCase("color_uFilter")) {
                        for (FacetItem item : itemFacet.children) {
                            // Copies the cached color code onto the shared child by its value, so
                            // it persists across rebuilds. Values missing from the cache keep
                            // their existing code.
                            if (ApiCache.colorCodes.containsKey(item.value)) {
                                item.colorCode = ApiCache.colorCodes.get(item.value);
                            }
                            // The keyword must be non-null, and an empty keyword keeps every
                            // option. Matching is a case-insensitive substring test on the value,
                            // so "bl" keeps "Navy Blue" and "Black".
                            if (searchedKeyword.isEmpty() ||
                                    item.value.toLowerCase().contains(searchedKeyword.toLowerCase())) {
                                ColorOptionItem colorOptionItem = new ColorOptionItem(item);
                                items.add(colorOptionItem);
                            }
                        }
                    } else if (itemFacet.key.equalsIgnoreCase("sizeAll_uFilter")) {
                        // Every size group becomes one row regardless of the keyword, which is
                        // passed into the row itself.
                        for (FacetItem sizeOption : itemFacet.children) {
                            RefineSubItem refineSubItem = new RefineSubItem(sizeOption, searchedKeyword);
                            items.add(refineSubItem);
                        }
                    } else if (itemFacet.key.equalsIgnoreCase("price")) {
                        // Price ranges are never filtered by the keyword.
                        for (FacetItem priceRange : itemFacet.children) {
                            PriceRangeItem priceRangeItem = new PriceRangeItem(priceRange);
                            items.add(priceRangeItem);
                        }
                    } else {
                        for (FacetItem item : itemFacet.children) {
                            if (searchedKeyword.isEmpty() ||
                                    item.value.toLowerCase().contains(searchedKeyword.toLowerCase())) {
                                FacetOptionItem facetOptionItem = new FacetOptionItem(item);
                                items.add(facetOptionItem);
                            }
                        }
                    }
                }
            }
        }
        // For sizes, the threshold counts the options inside the first group, not the rows. One
        // group of 12 sizes therefore shows the search box even though the list has a single row.
        // The cast holds because the size branch adds only RefineSubItem rows.
        if (selectedFacet.equalsIgnoreCase("sizeAll_uFilter") && !items.isEmpty()) {
            RefineSubItem refine_sub_item = (RefineSubItem) items.get(0);
            if (refine_sub_item.getFacet().children != null && refine_sub_item.getFacet().children.size() > 10) {
                searchLayout.setVisibility(View.VISIBLE);
                bottomSpaceLayout.setVisibility(View.VISIBLE);
                bottomDivider.setVisibility(View.VISIBLE);
            }
        } else if (items != null && items.size() > 10) {
            searchLayout.setVisibility(View.VISIBLE);
            bottomSpaceLayout.setVisibility(View.VISIBLE);
            bottomDivider.setVisibility(View.VISIBLE);
        }

        return items;
    }

    /**
     * Builds discount rows from the global discount facets, resolved against the presenter's
     * filter model, with the same keyword test. When the global list is null or empty, the
     * previous contents of items are returned unchanged.
     */
    private ArrayList<RecyclerItem> buildDiscountItems(String searchedKeyword) {
        if (AppState.discountFacets != null && AppState.discountFacets.size() > 0) {
            items = new ArrayList<>();
            ArrayList<FacetItem> discounts = RefineUtils.getDiscountFacets(AppState.discountFacets, presenter.getFilterModel());
            for (FacetItem facetItem : discounts) {
                if (searchedKeyword.isEmpty() || facetItem.value.toLowerCase().contains(searchedKeyword.toLowerCase())) {
                    FacetOptionItem facetOptionItem = new FacetOptionItem(facetItem);
                    items.add(facetOptionItem);
                }
            }
        }
        return items;
    }

    /**
     * Does nothing until onActivityCreated has created the adapter. An empty result simply empties
     * the list here, unlike onFacetsLoaded, which leaves the screen.
     */
    private void applySearch(String searchedKeyword) {
        if (adapter == null) {
            return;
        }

        if (selectedFacet.equalsIgnoreCase("percentageDiscount")) {
            items = buildDiscountItems(searchedKeyword);

        } else {
            items = filterFacetItems(facets, searchedKeyword);
        }
        // Clearing and refilling keeps the adapter's own list instance instead of replacing it,
        // then a full refresh redraws every row.
        if (adapter != null && adapter.getItems().size() > 0) {
            adapter.getItems().clear();
        }
        if (adapter != null) {
            adapter.getItems().addAll(items);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // All view lookups depend on the inflated layout, so the whole setup is skipped when there
        // is no view.
        if (getView() != null) {
            AppCompatImageView close = getView().findViewById(R.id.refineChildClose);
            // Grid and sheet styles hide the close icon and never register it for clicks.
            if (FeatureUtils.isGridRefineStyle() || FeatureUtils.isSheetRefineStyle()) {
                close.setVisibility(View.GONE);
            } else {
                close.setOnClickListener(this);
                close.setVisibility(View.VISIBLE);
            }
            // The search box, title and search layouts must be bound before filterFacetItems runs
            // further down, because it writes the title and hint and toggles those layouts.
            searchEditText = getView().findViewById(R.id.searchFilterValue);
            searchIcon = getView().findViewById(R.id.ivSearchFilter);
            clearButton = getView().findViewById(R.id.clearTitle);
            clearButton.setOnClickListener(this);
            titleView = (LmsTextView) getView().findViewById(R.id.facetChildTitle);
            FilterModel modelOfFilters = refineViewModel.getFilterLiveData().getValue();
            facets = refineViewModel.getFacetsLiveData().getValue();

            // From here on, every click reads and changes the filter model through the presenter
            // rather than the view model.
            presenter.setFilterModel(modelOfFilters);
            viewAllButton = getView().findViewById(R.id.viewAllBtn);
            viewAllButton.setOnClickListener(this);

            searchLayout = getView().findViewById(R.id.ll_search);
            bottomSpaceLayout = getView().findViewById(R.id.ll_search_bottomSpace);
            bottomDivider = getView().findViewById(R.id.bottom_divider);

            AppCompatImageView ivRefineBack = getView().findViewById(R.id.ivRefineBack);
            ivRefineBack.setOnClickListener(this);

            // selectedFacet must be set before the layout manager choice and the first row build,
            // both of which compare it.
            if (getArguments() != null) {
                selectedFacet = getArguments().getString("selected_facet");
                int productsCount = getArguments().getInt("products_count");
                // Runs while the field still holds 0, so any non-zero starting count clears the
                // search box focus. For example, 42 differs from 0, so focus is cleared; the field
                // is then set to 42.
                updateProductCount(productsCount);
                this.productsCount = productsCount;
            }

            RecyclerView refineRV = getView().findViewById(R.id.rvRefineChildItems);
            // Color options in grid, sheet or swatch style use a three-column grid that matches
            // the swatch rows. Every other facet uses a vertical list.
            if ((FeatureUtils.isGridRefineStyle() || FeatureUtils.isSheetRefineStyle()
                    || FeatureUtils.isSwatchRefineStyle())
                    && selectedFacet.equalsIgnoreCase("color_uFilter")) {
                refineRV.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            } else {
                refineRV.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            }
            // The first rows use the current searchQuery, which is empty on a fresh fragment. This
            // row builder also decides whether the search box is shown.
            adapter = new ComponentAdapter(filterFacetItems(facets, searchQuery), this, new RefineViewHolderFactory(this));
            refineRV.setAdapter(adapter);

            searchEditText.clearFocus();


            // While focused, the search icon hides. After focus is lost, the icon returns only if
            // the box is empty.
            searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        searchIcon.setVisibility(View.GONE);
                        searchLayout.setBackgroundResource(R.drawable.bg_child_filter_serachbox);
                    } else {
                        if (searchEditText.getText().toString().length() > 0) {
                            searchIcon.setVisibility(View.GONE);
                            searchLayout.setBackgroundResource(R.drawable.bg_child_filter_serachbox_nonfocusable);
                        } else {
                            searchIcon.setVisibility(View.VISIBLE);
                            searchLayout.setBackgroundResource(R.drawable.bg_child_filter_serachbox_nonfocusable);
                        }
                    }
                }
            });

            searchEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Fires on every keystroke and rebuilds the whole row list for each character.
                    // A null sequence keeps the previous query.
                    if (s != null) {
                        searchQuery = s.toString();
                    }
                    applySearch(searchQuery);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

    }

    /**
     * Logs a selected or deselected analytics event according to the clicked row's current
     * selected flag. Option and color rows log the facet's value and name plus the option value.
     * For size rows, the passed item is the matched size option itself, so its value is logged
     * twice with its groupName. Any other row type logs nothing.
     */
    private void trackFilterSelection(Object type, FacetItem selectedFacet) {
        if (type instanceof FacetOptionItem) {
            if (((FacetOptionItem) type).getFacet().selected) {
                AnalyticsUtils.logFilterSelected("Product Filter", selectedFacet.value, "", selectedFacet.name, ((FacetOptionItem) type).getFacet().value, "");
            } else {
                AnalyticsUtils.logFilterDeselected("Product Filter", selectedFacet.value, "", selectedFacet.name, ((FacetOptionItem) type).getFacet().value);
            }
        } else if (type instanceof ColorOptionItem) {
            if (((ColorOptionItem) type).getFacet().selected) {
                AnalyticsUtils.logFilterSelected("Product Filter", selectedFacet.value, "", selectedFacet.name, ((ColorOptionItem) type).getFacet().value, "");
            } else {
                AnalyticsUtils.logFilterDeselected("Product Filter", selectedFacet.value, "", selectedFacet.name, ((ColorOptionItem) type).getFacet().value);
            }
        } else if (type instanceof RefineSizeItem) {
            if (((RefineSizeItem) type).getFacet().selected) {
                AnalyticsUtils.logFilterSelected("Product Filter", selectedFacet.value, "", selectedFacet.groupName, selectedFacet.value, "");
            } else {
                AnalyticsUtils.logFilterDeselected("Product Filter", selectedFacet.value, "", selectedFacet.groupName, selectedFacet.value);
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            // The close icon ends the activity without setting a result.
            case R.id.refineChildClose:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;

            case R.id.viewAllBtn:
                // View all returns the edited filter model with status false.
                finishWithResult(false);
                break;

            case R.id.clearTitle:
                // The discount facet stores its choice as a single string on the model, so
                // clearing it is a separate step.
                if (selectedFacet.equalsIgnoreCase("percentageDiscount")) {
                    presenter.getFilterModel().setDiscount("");
                }
                updatedFacets = new ArrayList<>();
                for (FacetItem facet : facets) {
                    if (facet.children != null)
                        for (int i = 0; i < facet.children.size(); i++) {
                            if (facet.key.equalsIgnoreCase(selectedFacet)) {
                                if (selectedFacet.equalsIgnoreCase("sizeAll_uFilter")) {
                                    // Removes the size key from both the applied-filter map and
                                    // the key list, then unselects every option in every size
                                    // group. Each group is expected to have non-null children.
                                    if (presenter.getFilterModel().getAppliedFilters().containsKey(selectedFacet)) {
                                        presenter.getFilterModel().getAppliedFilters().remove(selectedFacet);
                                    }
                                    if (presenter.getFilterModel().getFilterKeys().contains(selectedFacet)) {
                                        presenter.getFilterModel().getFilterKeys().remove(selectedFacet);
                                    }
                                    for (FacetItem item : facet.children) {


                                        for (FacetItem subItem : item.children
                                        ) {
                                            subItem.selected = false;
                                        }

                                    }

                                } else if (facet.key.equalsIgnoreCase("price")) {
                                    // Price clearing is left entirely to the presenter.
                                    presenter.clearPriceFilter();
                                } else {
                                    if (presenter.getFilterModel().getAppliedFilters().containsKey(selectedFacet)) {
                                        presenter.getFilterModel().getAppliedFilters().remove(selectedFacet);
                                    }
                                    if (presenter.getFilterModel().getFilterKeys().contains(selectedFacet)) {
                                        presenter.getFilterModel().getFilterKeys().remove(selectedFacet);
                                    }
                                    for (FacetItem item : facet.children
                                    ) {
                                        item.selected = false;
                                    }
                                }
                            }
                        }
                    // Every facet, matching or not, goes into updatedFacets so the presenter
                    // receives the full tree.
                    updatedFacets.add(facet);
                }

                // Size clears go through the size callback with no item; everything else goes
                // through the general callback, both with false as the new selected state.
                if (selectedFacet.equalsIgnoreCase("sizeAll_uFilter")) {
                    presenter.onSizeFilterChanged(null, updatedFacets, false);
                } else {
                    presenter.onFacetsChanged(updatedFacets, false);
                }

                break;

            case R.id.ivRefineBack:
                if (getActivity() != null) {
                    // The back arrow delegates to the activity's back handling instead of
                    // finishing with a result.
                    getActivity().onBackPressed();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewClick(int position, Object item) {
        // The position argument is compared against view ids, so it carries the id of the clicked
        // element.
        int viewId = position;
        switch (viewId) {
            case R.id.refine_child_item:
                for (FacetItem facet : facets) {
                    if (facet.key.equalsIgnoreCase(selectedFacet)) {
                        // A category pick is applied by code, marked on the model, logged, and
                        // immediately ends the activity with status true, skipping the flag sync
                        // below.
                        if (facet.key.equalsIgnoreCase("categories")) {
                            presenter.onCategorySelected(((FacetOptionItem) item).getFacet().code);
                            presenter.getFilterModel().setCategoryFilterApplied(true);
                            trackFilterSelection(item, facet);
                            finishWithResult(true);
                            return;
                        } else if (facet.key.equalsIgnoreCase("percentageDiscount")) {
                            // Tapping the discount already stored clears it, and any other tap
                            // replaces it. For example, with "20" stored, tapping "20" gives ""
                            // and tapping "30" gives "30".
                            if (presenter.getFilterModel().getDiscount() != null && !presenter.getFilterModel().getDiscount().isEmpty() &&
                                    presenter.getFilterModel().getDiscount().equalsIgnoreCase(((FacetOptionItem) item).getFacet().code)) {
                                presenter.getFilterModel().setDiscount("");
                            } else {
                                presenter.getFilterModel().setDiscount(((FacetOptionItem) item).getFacet().code);
                            }
                        }
                        trackFilterSelection(item, facet);
                    }
                }
                // Copies the clicked row's selected flag onto the child with the same value,
                // ignoring case, in the facet matching selectedFacet. Size and price facets are
                // never touched here, but every facet is still added to updatedFacets.
                updatedFacets = new ArrayList<>();
                for (FacetItem facet : facets) {
                    if (!facet.key.equalsIgnoreCase("sizeAll_uFilter") && !facet.key.equalsIgnoreCase("price")) {
                        if (facet.children != null) {
                            for (FacetItem f : facet.children) {

                                if (item instanceof FacetOptionItem) {

                                    if (facet.key.equalsIgnoreCase(selectedFacet) && f.value.equalsIgnoreCase(((FacetOptionItem) item).getFacet().value)) {
                                        f.selected = ((FacetOptionItem) item).getFacet().selected;
                                    }
                                } else if (item instanceof ColorOptionItem) {
                                    if (facet.key.equalsIgnoreCase(selectedFacet) && f.value.equalsIgnoreCase(((ColorOptionItem) item).getFacet().value)) {
                                        f.selected = ((ColorOptionItem) item).getFacet().selected;
                                    }
                                }
                            }
                        }
                    }
                    updatedFacets.add(facet);
                }
                // Row types other than option and color rows change no flags and trigger no
                // presenter call.
                if (item instanceof FacetOptionItem) {
                    presenter.onFacetsChanged(updatedFacets, ((FacetOptionItem) item).getFacet().selected);
                } else if (item instanceof ColorOptionItem) {
                    presenter.onFacetsChanged(updatedFacets, ((ColorOptionItem) item).getFacet().selected);
                }

                break;

            case R.id.refine_child_size_item:

                // Every item clicked with this id must be a RefineSizeItem for these casts. The
                // first pass logs against the option matched by group key and value, and every
                // size group must have non-null children.
                for (FacetItem facet : facets) {
                    if (facet.key.equalsIgnoreCase(selectedFacet)) {
                        for (FacetItem subSizeFacet : facet.children) {
                            if (subSizeFacet.key.equalsIgnoreCase(((RefineSizeItem) item).getFacet().key)) {
                                for (FacetItem f : subSizeFacet.children) {
                                    if (f.value.equalsIgnoreCase(((RefineSizeItem) item).getFacet().value)) {
                                        trackFilterSelection(item, f);
                                    }
                                }
                            }
                        }
                    }
                }
                // The second pass copies the row's selected flag onto the same matched option,
                // then adds every facet to updatedFacets.
                updatedFacets = new ArrayList<>();
                for (FacetItem facet : facets) {
                    if (facet.key.equalsIgnoreCase("sizeAll_uFilter")) {
                        for (FacetItem subSizeFacet : facet.children) {
                            if (subSizeFacet.key.equalsIgnoreCase(((RefineSizeItem) item).getFacet().key)) {
                                for (FacetItem f : subSizeFacet.children) {
                                    if (f.value.equalsIgnoreCase(((RefineSizeItem) item).getFacet().value)) {
                                        f.selected = ((RefineSizeItem) item).getFacet().selected;
                                    }
                                }
                            }
                        }
                        updatedFacets.add(facet);
                    } else {
                        updatedFacets.add(facet);
                    }
                }
                if (item instanceof RefineSizeItem) {
                    presenter.onSizeFilterChanged(((RefineSizeItem) item).getFacet(), updatedFacets, ((RefineSizeItem) item).getFacet().selected);
                }
                break;
        }

    }


    /**
     * Presenter callback after a reload. Rows are built from the passed list, but the facets field
     * is not replaced, so later clicks still walk the view model's list.
     */
    @Override
    public void onFacetsLoaded(ArrayList<FacetItem> facets, int productCountString) {
        if (selectedFacet.equalsIgnoreCase("percentageDiscount")) {
            items = buildDiscountItems(searchQuery);

        } else {
            items = filterFacetItems(facets, searchQuery);
        }
        // When no rows remain, for example after the last option of a facet disappears, the screen
        // leaves through back handling instead of showing an empty list.
        if (items != null && items.size() > 0) {
            if (adapter != null && adapter.getItems().size() > 0) {
                adapter.getItems().clear();
            }
            if (adapter != null) {
                adapter.getItems().addAll(items);
                adapter.notifyDataSetChanged();
            }


            updateProductCount(productCountString);
        } else {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        }
    }

    @Override
    public void onProductCountChanged(int productsCount) {

        // Locale.ENGLISH keeps the formatted count in ASCII digits whatever the device locale.
        viewAllButton.setText(String.format(Locale.ENGLISH, AppController.getInstance().getString(R.string.view_all_placeholder), productsCount));
        // Because productsCount only holds the starting count, focus is cleared whenever a new
        // count differs from that first value, even if it matches the previous update.
        if (this.productsCount != productsCount) {
            searchEditText.clearFocus();
        }
    }

    /**
     * Unlike onProductCountChanged, this guards against an unbound button. The search box must
     * already be bound.
     */
    private void updateProductCount(int productsCount) {
        if (viewAllButton != null) {
            viewAllButton.setText(String.format(Locale.ENGLISH, AppController.getInstance().getString(R.string.view_all_placeholder), productsCount));
        }
        if (this.productsCount != productsCount) {
            searchEditText.clearFocus();
        }
    }


    /**
     * Empties the model's facet selections and label before sending it back as "data", along with
     * "status" telling the caller whether a category was picked. Price is logged as "min to max"
     * at this point only when a price is applied, before RESULT_OK is set and the activity
     * finishes.
     */
    public void finishWithResult(boolean isCategorySelected) {
        if (getActivity() != null) {
            Intent intent = new Intent();
            FilterModel returnableModel = presenter.getFilterModel();
            if (returnableModel.getFacetSelections() != null) {
                returnableModel.getFacetSelections().clear();
            }
            returnableModel.setFacetLabel("");
            intent.putExtra("data", returnableModel);
            if (returnableModel != null && returnableModel.isPriceApplied()) {
                AnalyticsUtils.logFilterSelected("Product Filter", "price", "price: ", "price", returnableModel.getMinPrice() + " to " + returnableModel.getMaxPrice(), "");
            }
            intent.putExtra("status", isCategorySelected);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }

    }


    /**
     * A close requested by the presenter always returns the model with status false.
     */
    @Override
    public void onClose(boolean isChanged) {
        finishWithResult(false);
    }

    /**
     * Forwards the new bounds to the presenter, marks price as applied on the model, and then
     * recomputes the clear button so it reflects the applied price.
     */
    @Override
    public void onRangeSeekBarValuesChanged(RangeSeekBar<Double> bar, Double minValue, Double maxValue) {
        presenter.onPriceRangeChanged(minValue, maxValue, bar.i());
        presenter.getFilterModel().setPriceApplied(true);
        updateClearVisibility();
    }
}

/*
 * Shows the options of one refine facet and writes each choice back into the search state shared
 * through the activity-scoped RefineViewModel. When the activity is created it reads the search
 * result and facet tree from that model and the facet code and product count from its arguments,
 * then builds recycler rows whose type depends on the facet and the screen size. Row clicks and
 * Clear change selected flags on the FacetItem objects of that shared tree and hand the rebuilt
 * list to the presenter, which calls back through onFacetsLoaded and onViewAllCountChanged.
 * Leaving through finishWithResult returns the search result and a status flag to the host
 * activity.
 */
package com.galnoto.dorrotro.bx2.algolia.refine.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.algolia.helper.SearchResult;
import com.galnoto.dorrotro.api.service.ApiConfig;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.base.eventhandler.EventHandler;
import com.galnoto.dorrotro.base.recyclerviewutils.ComponentAdapter;
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem;
import com.galnoto.dorrotro.bx2.algolia.refine.contract.RefinePresenter;
import com.galnoto.dorrotro.bx2.algolia.refine.contract.RefineView;
import com.galnoto.dorrotro.bx2.algolia.refine.model.ColorOptionItem;
import com.galnoto.dorrotro.bx2.algolia.refine.model.FacetOptionItem;
import com.galnoto.dorrotro.bx2.algolia.refine.model.PriceRangeItem;
import com.galnoto.dorrotro.bx2.algolia.refine.model.RefineSizeItem;
import com.galnoto.dorrotro.bx2.algolia.refine.model.RefineSubItem;
import com.galnoto.dorrotro.bx2.algolia.refine.model.RefineViewModel;
import com.galnoto.dorrotro.bx2.algolia.refine.viewholder.RefineViewHolderFactory;
import com.galnoto.dorrotro.bx2.commons.utils.DeviceUtils;
import com.galnoto.dorrotro.bx2.commons.views.BaseFragment;
import com.galnoto.dorrotro.bx2.commons.views.LmsTextView;
import com.galnoto.dorrotro.model.FacetItem;
import com.galnoto.dorrotro.utils.FacetUtils;
import com.galnoto.dorrotro.view.utils.AnalyticsUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.florescu.android.rangeseekbar.RangeSeekBar;

public class RefineChildFragment extends BaseFragment implements RefineView, View.OnClickListener, EventHandler, RangeSeekBar.OnRangeSeekBarChangeListener<Double> {

    /**
     * Created in onCreate; every click, range and load handler calls it without a null check.
     */
    private RefinePresenter presenter = null;
    /**
     * Assigned in onCreate only when an activity is attached; onActivityCreated and
     * updateClearVisibility read it unguarded.
     */
    private RefineViewModel refineViewModel;

    private ComponentAdapter adapter;
    /**
     * Facet tree taken from the view model in onActivityCreated; click handlers iterate it
     * directly, so they need it to be set and non-null.
     */
    private ArrayList<FacetItem> facetItems = null;
    /**
     * Rebuilt from scratch on every click or Clear; it holds the same FacetItem objects as
     * facetItems, so flag changes made while building it also change the shared tree.
     */
    private ArrayList<FacetItem> updatedItems = new ArrayList<>();

    /**
     * Replaced with a new list, never appended to, by buildDisplayItems and by the discount branch
     * of onFacetsLoaded.
     */
    private ArrayList<RecyclerItem> displayItems = new ArrayList<>();
    private LmsTextView facetTitle;
    private LmsTextView viewAllButton;
    private LmsTextView clearButton;
    /**
     * Facet code from the "selected_facet" argument; it is compared with FacetItem.code ignoring
     * case throughout, and must be non-null once onActivityCreated reaches the layout choice.
     */
    private String selectedFacet;

    /**
     * True only when the "badge.title.en" list exists, is non-empty and its first entry is not
     * "-Clearance" ignoring case; a missing or empty list gives false. For example ["Sale"] gives
     * true and ["-clearance", "Sale"] gives false, since only the first entry is checked.
     */
    private Boolean isNotClearanceBadge(Map<String, List<String>> map)
    {
        Boolean result = false;

        if (map.get("badge.title.en") != null && !map.get("badge.title.en").isEmpty())
            result = (!map.get("badge.title.en").get(0).equalsIgnoreCase("-Clearance"));
        return result;
    }

    /**
     * True for any non-null, non-empty string, so a string of spaces counts as text.
     */
    private Boolean hasText(String s)
    {
        Boolean result = false;

        if (s != null && !s.isEmpty())
            result = true;
        return result;
    }

    /**
     * Does nothing while the view model holds no search result, and hides Clear when there are no
     * facet filters. On a "Search" page Clear shows when the result is price-filtered, when a
     * query is set and there are more than three filter keys, when a preset filter with no query
     * has more than two keys, or when a discount is set. On other pages it shows when
     * price-filtered, on a "Category" page with more than three keys, when the badge filter is not
     * clearance, or when a discount is set. For example, a search with a query and four keys shows
     * Clear, while three keys shows it only if another condition holds.
     */
    private void updateClearVisibility()
    {
        if (refineViewModel.getSearchResultData().getValue() != null)
        {
            SearchResult result = (SearchResult) refineViewModel.getSearchResultData().getValue();
            if (result.getFacetFilters() != null)
            {
                // getPageType is dereferenced unguarded here, so it must be non-null whenever
                // facet filters exist.
                if (result.getPageType().equalsIgnoreCase("Search")) {
                    if (result.isPriceFiltered() || (!TextUtils.isEmpty(result.getQuery())  &&  result.getFacetFilters().size() >3)){
                        clearButton.setVisibility(View.VISIBLE);
                    } else if (result.isPriceFiltered() || (result.hasPresetFilter()  &&  TextUtils.isEmpty(result.getQuery())  &&  result.getFacetFilters().size() > 2)){
                        clearButton.setVisibility(View.VISIBLE);
                    } else if (hasText(result.getDiscount())) {
                        clearButton.setVisibility(View.VISIBLE);
                    } else {
                        clearButton.setVisibility(View.GONE);
                    }
                }
                else if ((result.isPriceFiltered() || (result.getPageType().equalsIgnoreCase("Category") && result.getFacetFilters().size() > 3)) || (isNotClearanceBadge(result.getFacetFilters())) || hasText(result.getDiscount())) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                }
            }
            else
            {
                clearButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Starts a fresh displayItems and, for each facet whose code matches selectedFacet and has
     * children, sets the title and turns every child into a row. A null input returns an empty
     * list. If several facets matched, the title would come from the last one and all their rows
     * would be combined in one list.
     */
    private ArrayList<RecyclerItem> buildDisplayItems(ArrayList<FacetItem> facetItems) {
        displayItems = new ArrayList<>();
        if (facetItems != null) {
            for(FacetItem facetItem: facetItems)
            {
                if(facetItem.code.equalsIgnoreCase(selectedFacet)){

                    if(facetItem.children != null) {
                        facetTitle.setText(facetItem.name);
                        // Colour swatches are used only on tablet, large or wide screens and only
                        // for the code "color." plus the app_language string resource, so a
                        // resource value of "en" gives "color.en"; phones fall through to the
                        // plain option rows.
                        if ((DeviceUtils.isTablet() || DeviceUtils.isLargeScreen() || DeviceUtils.isWideScreen()) &&
                                facetItem.code.equalsIgnoreCase("color."+ AppController.getInstance().getString(R.string.app_language))) {
                            for (FacetItem item : facetItem.children) {
                                // colorValue is overwritten only when the value is a key of the
                                // colour map; otherwise the item keeps whatever value it already
                                // had.
                                if(ApiConfig.colorValues.containsKey(item.value))
                                {
                                    item.colorValue = ApiConfig.colorValues.get(item.value);
                                }
                                ColorOptionItem colorOptionItem = new ColorOptionItem(item);
                                displayItems.add(colorOptionItem);
                            }
                        } else {
                            // The three size codes all get RefineSubItem rows built with an empty
                            // second argument; clicks on those rows arrive as
                            // refine_child_size_item.
                            if (facetItem.code.equalsIgnoreCase("sizeFacet") || facetItem.code.equalsIgnoreCase("sizeAll") || facetItem.code.equalsIgnoreCase("size")){
                                for (FacetItem item : facetItem.children) {
                                    RefineSubItem refineSubItem = new RefineSubItem(item, "");
                                    displayItems.add(refineSubItem);
                                }
                            } else if (facetItem.code.equalsIgnoreCase("price")) {
                                for (FacetItem item : facetItem.children) {
                                    PriceRangeItem priceRangeItem = new PriceRangeItem(item);
                                    displayItems.add(priceRangeItem);
                                }
                            } else {
                                for (FacetItem item : facetItem.children) {
                                    FacetOptionItem facetOptionItem = new FacetOptionItem(item);
                                    displayItems.add(facetOptionItem);
                                }
                            }
                        }
                    }
                }
            }
        }
        return displayItems;
    }

    /**
     * Sends a filter-applied or filter-removed event depending on the row's current selected flag,
     * using facetItem as the group. For option and colour rows the value sent is the row's own
     * value. For size rows both label and value come from facetItem, which the caller passes as
     * the matched size value. Rows of any other type send nothing.
     */
    private void trackFilterSelection(Object item, FacetItem facetItem) {
        if (item instanceof FacetOptionItem) {
            if (((FacetOptionItem) item).getFacetItem().selected) {
                AnalyticsUtils.trackFilterApplied("Product Filter", facetItem.value, "", facetItem.name, ((FacetOptionItem) item).getFacetItem().value, "");
            } else {
                AnalyticsUtils.trackFilterRemoved("Product Filter", facetItem.value, "", facetItem.name, ((FacetOptionItem) item).getFacetItem().value);
            }
        } else if (item instanceof ColorOptionItem) {
            if (((ColorOptionItem) item).getFacetItem().selected) {
                AnalyticsUtils.trackFilterApplied("Product Filter", facetItem.value, "", facetItem.name, ((ColorOptionItem) item).getFacetItem().value, "");
            } else {
                AnalyticsUtils.trackFilterRemoved("Product Filter", facetItem.value, "", facetItem.name, ((ColorOptionItem) item).getFacetItem().value);
            }
        } else if (item instanceof RefineSizeItem) {
            if (((RefineSizeItem) item).getFacetItem().selected) {
                AnalyticsUtils.trackFilterApplied("Product Filter", facetItem.value, "", facetItem.label, facetItem.value, "");
            } else {
                AnalyticsUtils.trackFilterRemoved("Product Filter", facetItem.value, "", facetItem.label, facetItem.value);
            }
        }
    }

    /**
     * Closing through cancel still returns RESULT_OK with the search result, but with status
     * false.
     */
    @Override
    public void onCancel(boolean b) {
        finishWithResult(false);
    }

    /**
     * For the "discounts" facet the incoming list is ignored and rows come from
     * AppConfig.discountFacets merged with the presenter's search result. If no discount facets
     * are configured, displayItems keeps its previous rows. Any other facet rebuilds from the
     * incoming list. A non-empty result replaces the adapter contents and updates the count, while
     * an empty one presses back, leaving the screen once the facet has no options left.
     */
    @Override
    public void onFacetsLoaded(ArrayList<FacetItem> facetItems, int count) {
        if (selectedFacet.equalsIgnoreCase("discounts")) {
            if (AppConfig.discountFacets != null && AppConfig.discountFacets.size() > 0) {
                displayItems = new ArrayList<>();
                // This local list shadows the updatedItems field, so the field is left unchanged.
                List<FacetItem> updatedItems = FacetUtils.mergeDiscountFacets(AppConfig.discountFacets, presenter.getSearchResult());
                for(FacetItem item: updatedItems) {
                    FacetOptionItem facetOptionItem = new FacetOptionItem(item);
                    displayItems.add(facetOptionItem);
                }
            }
        } else {
            displayItems = buildDisplayItems(facetItems);
        }
        if(displayItems != null && displayItems.size() > 0) {
            if (adapter != null && adapter.getItems().size() >0){
                adapter.getItems().clear();
            }
            if(adapter != null) {
                adapter.getItems().addAll(displayItems);
                adapter.notifyDataSetChanged();
            }
            setViewAllCount(count);
        }
        else{
            if(getActivity() != null) {
                getActivity().onBackPressed();
            }
        }
    }

    /**
     * Handles taps coming from the row view holders. Option and colour taps either finish at once
     * (categories) or copy the row's selected flag into the shared tree and ask the presenter to
     * reload facets. Size taps walk the nested sizeFacet tree instead.
     */
    @Override
    public void onViewClick(int viewId, Object object) {
        switch (viewId) {
            case R.id.refine_child_item:

                // Category special change
                for (FacetItem item : this.facetItems) {
                    if (item.code.equalsIgnoreCase(selectedFacet)) {
                        // A category choice goes straight to the presenter and closes the screen
                        // with status true, the only path that does so, and it skips the facet
                        // update below.
                        if (item.code.equalsIgnoreCase("categories")) {
                            presenter.selectCategory(((FacetOptionItem) object).getFacetItem().filterValue);
                            presenter.getSearchResult().setCategorySelected(true);
                            trackFilterSelection(object, item);
                            finishWithResult(true);
                            return;
                        } else if (item.code.equalsIgnoreCase("discounts")) {
                            // Toggles the discount: if the stored discount equals the tapped
                            // filterValue, for example both "20", it is cleared to ""; otherwise
                            // the tapped value replaces it.
                            if (presenter.getSearchResult().getDiscount() != null && !presenter.getSearchResult().getDiscount().isEmpty() && presenter.getSearchResult().getDiscount().equalsIgnoreCase(((FacetOptionItem) object).getFacetItem().filterValue)) {
                                presenter.getSearchResult().setDiscount("");
                            } else {
                                presenter.getSearchResult().setDiscount(((FacetOptionItem) object).getFacetItem().filterValue);
                            }
                        }
                        trackFilterSelection(object, item);
                    }
                }
                updatedItems = new ArrayList<>();
                for (FacetItem item : this.facetItems) {
                    // Size and price facets are copied through untouched because their changes
                    // arrive through the size-row case and the range bar.
                    if (item.code.equalsIgnoreCase("sizeFacet") || item.code.equalsIgnoreCase("price")) {
                        updatedItems.add(item);
                        continue;
                    }

                    if (item.children != null) {
                        for (FacetItem i : item.children) {
                            // Only option and colour rows change flags here; a tap on any other
                            // row type still rebuilds the list but reaches no presenter call
                            // below.
                            if (object instanceof FacetOptionItem) {
                                if (item.code.equalsIgnoreCase(selectedFacet) &&
                                        i.value.equalsIgnoreCase(((FacetOptionItem) object).getFacetItem().value)) {
                                    i.selected = (((FacetOptionItem) object).getFacetItem().selected);
                                }
                            } else if (object instanceof ColorOptionItem) {
                                if (item.code.equalsIgnoreCase(selectedFacet) &&
                                        i.value.equalsIgnoreCase(((ColorOptionItem) object).getFacetItem().value)) {
                                    i.selected = (((ColorOptionItem) object).getFacetItem().selected);
                                }
                            }
                        }
                    }
                    updatedItems.add(item);
                }
                if (object instanceof FacetOptionItem) {
                    presenter.updateFacets(updatedItems, ((FacetOptionItem) object).getFacetItem().selected);
                } else if (object instanceof ColorOptionItem) {
                    presenter.updateFacets(updatedItems, ((ColorOptionItem) object).getFacetItem().selected);
                }
                break;
            // Size facets nest as facet, then group by code, then values. The tracking pass
            // matches the facet by selectedFacet, while the update pass below matches the literal
            // "sizeFacet". The tapped object is cast to RefineSizeItem unchecked.
            case R.id.refine_child_size_item:
                for (FacetItem item : this.facetItems) {
                    if (item.code.equalsIgnoreCase(selectedFacet)) {
                        for (FacetItem catItem : item.children) {
                            if (catItem.code.equalsIgnoreCase(((RefineSizeItem) object).getFacetItem().code)) {
                                for (FacetItem i : catItem.children) {
                                    if (i.value.equalsIgnoreCase(((RefineSizeItem) object).getFacetItem().value)) {
                                        trackFilterSelection(object, i);
                                    }
                                }
                            }
                        }
                    }
                }
                // Size special case
                updatedItems = new ArrayList<>();
                // Copies the tapped row's selected flag onto the value with the same group code
                // and value in the sizeFacet tree, keeping every facet in its original order.
                for (FacetItem item : this.facetItems) {
                    if (item.code.equalsIgnoreCase("sizeFacet")) {
                        for (FacetItem i : item.children) {
                            if (i.code.equalsIgnoreCase(((RefineSizeItem) object).getFacetItem().code)) {
                                for (FacetItem il : i.children) {
                                    if (il.value.equalsIgnoreCase(((RefineSizeItem) object).getFacetItem().value)) {
                                        il.selected = (((RefineSizeItem) object).getFacetItem().selected);
                                    }
                                }
                            }
                        }
                        updatedItems.add(item);
                        continue;
                    }
                    updatedItems.add(item);
                }
                if (object instanceof RefineSizeItem) {
                    // Unlike updateFacets, the presenter also receives the tapped size item
                    // itself.
                    presenter.updateSizeFacets(((RefineSizeItem) object).getFacetItem(), updatedItems, ((RefineSizeItem) object).getFacetItem().selected);
                }
                break;
        }
    }

    /**
     * The presenter exists before any view callback. The view model is fetched from the activity
     * rather than the fragment so it is the instance the host activity and its other fragments
     * share.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new RefinePresenterImpl(this);
        if(getActivity() != null) {
            refineViewModel = ViewModelProviders.of(getActivity()).get(RefineViewModel.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bx_fragment_refine_child, container, false);
    }

    /**
     * Order matters here: facetTitle and viewAllButton are found before buildDisplayItems and
     * setViewAllCount use them, and selectedFacet is read from the arguments before the layout
     * choice and row building compare it. The close button is shown and wired only on phone-sized
     * screens.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(getView() != null) {
            ImageView closeButton = getView().findViewById(R.id.refineChildClose);
            if (!DeviceUtils.isTablet() && !DeviceUtils.isLargeScreen() && !DeviceUtils.isWideScreen()) {
                closeButton.setOnClickListener(this);
                closeButton.setVisibility(View.VISIBLE);
            } else {
                closeButton.setVisibility(View.GONE);
            }
            clearButton = getView().findViewById(R.id.clearTitle);
            clearButton.setOnClickListener(this);
            facetTitle = getView().findViewById(R.id.facetChildTitle);
            SearchResult result = (SearchResult) refineViewModel.getSearchResultData().getValue();
            facetItems = (ArrayList<FacetItem>) refineViewModel.getFacetItemsData().getValue();
            presenter.setSearchResult(result);

            viewAllButton = getView().findViewById(R.id.viewAllBtn);
            viewAllButton.setOnClickListener(this);

            ImageView backArrow = getView().findViewById(R.id.ivRefineBack);
            backArrow.setOnClickListener(this);

            if (getArguments() != null) {
                selectedFacet = getArguments().getString("selected_facet");
                setViewAllCount(getArguments().getInt("products_count"));
            }

            RecyclerView recyclerView = getView().findViewById(R.id.rvRefineChildItems);
            // The three-column grid is chosen under the same screen and colour-code condition that
            // makes buildDisplayItems produce colour swatch rows.
            if ((DeviceUtils.isTablet() || DeviceUtils.isLargeScreen() || DeviceUtils.isWideScreen()) &&
                    selectedFacet.equalsIgnoreCase("color."+ AppController.getInstance().getString(R.string.app_language))) {
                recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            } else {
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            }
            adapter = new ComponentAdapter(buildDisplayItems(facetItems), this, new RefineViewHolderFactory(this));
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Every move of the range bar forwards the new bounds and bar.i() to the presenter and marks
     * the result price-filtered, even when the bar is moved back, then recomputes whether Clear is
     * shown.
     */
    @Override
    public void onRangeSeekBarValuesChanged(RangeSeekBar<Double> bar, Double minValue, Double maxValue) {
        presenter.onPriceRangeChanged(minValue, maxValue, bar.i());
        presenter.getSearchResult().setPriceFiltered(true);
        updateClearVisibility();
    }

    /**
     * Returns RESULT_OK with the search result under "data" and the flag under "status" whatever
     * the flag's value. A price-filtered result also logs one filter event whose value joins the
     * minimum and maximum with " to ". Nothing happens once the fragment is detached.
     */
    public void finishWithResult(boolean updateTitle) {
        if (getActivity() != null) {
            Intent intent = new Intent();
            SearchResult result = presenter.getSearchResult();
            intent.putExtra("data", result);
            if (result != null && result.isPriceFiltered()) {
                AnalyticsUtils.trackFilterApplied("Product Filter", "price", "price: ", "price", result.getMinPrice() + " to " + result.getMaxPrice(), "");
            }
            intent.putExtra("status", updateTitle);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    /**
     * Close finishes without setting a result, so the host gets Android's default RESULT_CANCELED;
     * view-all returns RESULT_OK with status false.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.refineChildClose:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            case R.id.clearTitle:
                // A discount is cleared before the facet walk; the walk still runs for the
                // discounts facet if it is present in facetItems.
                if (selectedFacet.equalsIgnoreCase("discounts")) {
                    presenter.getSearchResult().setDiscount("");
                }
                updatedItems = new ArrayList<>();
                for (FacetItem item : this.facetItems) {
                    if (item.children != null) {
                        // The clearing below repeats once per child of the matching facet; for the
                        // removals and flag resets the later passes change nothing. Facets that do
                        // not match, or have no children, are added to updatedItems unchanged.
                        for (int i = 0; i < item.children.size(); i++) {
                            if (item.code.equalsIgnoreCase(selectedFacet)) {
                                // Clearing sizes resets every value in every size group and
                                // removes the facet from the refined set, but leaves the facet
                                // filter map alone.
                                if (selectedFacet.equalsIgnoreCase("sizeFacet")) {
                                    if (presenter.getSearchResult().getRefinedFacets().contains(selectedFacet)) {
                                        presenter.getSearchResult().getRefinedFacets().remove(selectedFacet);
                                    }
                                    if (presenter.getSearchResult().getRefinedFacets().contains(selectedFacet)) {
                                            presenter.getSearchResult().getRefinedFacets().remove(selectedFacet);
                                    }

                                    for (FacetItem ii : item.children) {
                                        for (FacetItem il : ii.children) {
                                            il.selected = false;
                                        }
                                    }
                                } else if (item.code.equalsIgnoreCase("price")) {
                                    presenter.clearPriceRange();
                                } else {
                                    // Other facets lose both their filter-map entry and their
                                    // refined-set entry, and every child is unselected.
                                    if (presenter.getSearchResult().getFacetFilters().containsKey(selectedFacet)) {
                                        presenter.getSearchResult().getFacetFilters().remove(selectedFacet);
                                    }
                                    if (presenter.getSearchResult().getRefinedFacets().contains(selectedFacet)) {
                                        presenter.getSearchResult().getRefinedFacets().remove(selectedFacet);
                                    }
                                    for (FacetItem fii : item.children) {
                                        fii.selected = false;
                                    }
                                }
                            }
                        }
                    }
                    updatedItems.add(item);
                }
                // Size facets go back through updateSizeFacets with a null item, other facets
                // through updateFacets, both with selected false.
                if (selectedFacet.equalsIgnoreCase("sizeFacet")) {
                    presenter.updateSizeFacets(null, updatedItems, false);
                } else {
                    presenter.updateFacets(updatedItems, false);
                }
                break;

            case R.id.viewAllBtn:
                finishWithResult(false);
                break;

            case R.id.ivRefineBack:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
        }
    }

    /**
     * Guarded so it does nothing before the button is found. The placeholder is formatted with the
     * English locale so the count uses the same digits whatever the device locale is.
     */
    private void setViewAllCount(int count) {
        if (viewAllButton != null) {
            String viewAll = AppController.getInstance().getString(R.string.view_all_placeholder);
            viewAllButton.setText(String.format(Locale.ENGLISH, viewAll, count));
        }
    }

    /**
     * Same text as setViewAllCount but unguarded, so the presenter must call it only after
     * onActivityCreated has found the button.
     */
    @Override
    public void onViewAllCountChanged(int count) {
        String viewAll = AppController.getInstance().getString(R.string.view_all_placeholder);
        viewAllButton.setText(String.format(Locale.ENGLISH, viewAll, count));
    }

}

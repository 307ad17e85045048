/*
 * Shows a paged, filterable product grid for a category page or a search result. The fragment
 * reads its URL, tag and filter arguments, then asks a CategoryPresenterImpl for products. The
 * presenter answers through onDataLoaded, which rebuilds the product and category adapters and
 * calls renderResults to set the header, title, filter chips and grid decoration. A shared scroll
 * listener requests further pages and caches visible items for impression tracking. Taps from
 * adapter rows arrive in onViewClick, taps on toolbar views arrive in onViewClicked, and results
 * from the refine, login and product screens come back through onActivityResult by request code.
 */
package com.galnoto.dorrotro.bx2.max.algolia.categories.View;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applications.lifestyle.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.galnoto.dorrotro.algolia.data.SearchResponseData;
import com.galnoto.dorrotro.algolia.helper.AlgoliaEventHelper;
import com.galnoto.dorrotro.api.service.model.Product2;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.application.AppConstants;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.application.AppSettings;
import com.galnoto.dorrotro.application.AppDynamicAnalyticsTracker;
import com.galnoto.dorrotro.base.recyclerviewutils.ComponentAdapter;
import com.galnoto.dorrotro.basketaddpaynav.BasketAddressPaymentActivity;
import com.galnoto.dorrotro.bx2.algolia.categories.adapter.CategoryViewFactory;
import com.galnoto.dorrotro.bx2.algolia.categories.adapter.ProductItemAnimator;
import com.galnoto.dorrotro.bx2.algolia.categories.adapter.ProductViewFactory;
import com.galnoto.dorrotro.bx2.algolia.categories.adapter.SortViewFactory;
import com.galnoto.dorrotro.bx2.algolia.categories.contract.CategoryPresenter;
import com.galnoto.dorrotro.bx2.algolia.categories.contract.CategoryContractView;
import com.galnoto.dorrotro.bx2.algolia.categories.data.BrandItem;
import com.galnoto.dorrotro.bx2.algolia.categories.data.CategoryItem;
import com.galnoto.dorrotro.bx2.algolia.categories.data.FavouriteRequest;
import com.galnoto.dorrotro.bx2.algolia.categories.data.FilterItem;
import com.galnoto.dorrotro.bx2.algolia.categories.data.FilterGroupItem;
import com.galnoto.dorrotro.bx2.algolia.categories.data.ProductItem;
import com.galnoto.dorrotro.bx2.algolia.categories.data.ResultCountItem;
import com.galnoto.dorrotro.bx2.algolia.categories.data.SortItem;
import com.galnoto.dorrotro.bx2.algolia.categories.view.CategoryPresenterImpl;
import com.galnoto.dorrotro.bx2.algolia.categories.viewholders.SpinnerItem;
import com.galnoto.dorrotro.bx2.algolia.categories.viewholders.SpinnerViewFactory;
import com.galnoto.dorrotro.bx2.commons.itemdecoration.GridSpacingItemDecoration;
import com.galnoto.dorrotro.bx2.commons.itemdecoration.SpacingItemDecoration;
import com.galnoto.dorrotro.bx2.commons.utils.DeviceUtils;
import com.galnoto.dorrotro.bx2.commons.utils.IntentHelper;
import com.galnoto.dorrotro.bx2.commons.views.BaseFragment;
import com.galnoto.dorrotro.bx2.commons.views.LmsTextView;
import com.galnoto.dorrotro.bx2.commons.views.SelectionItem;
import com.galnoto.dorrotro.bx2.departments.DepartmentItem;
import com.galnoto.dorrotro.bx2.departments.DepartmentManager;
import com.galnoto.dorrotro.bx2.product.view.ProductDetailsActivity;
import com.galnoto.dorrotro.components.LatoBoldTextView;
import com.galnoto.dorrotro.conifguration.AppPreferences;
import com.galnoto.dorrotro.deeplink.DeepLinkTracker;
import com.galnoto.dorrotro.model.FacetItem;
import com.galnoto.dorrotro.services.MonetateThumbnailTrackService;
import com.galnoto.dorrotro.unbxd.RefineFilters;
import com.galnoto.dorrotro.unbxd.UnbxdTracker;
import com.galnoto.dorrotro.unbxd.refine.view.BrandRefineActivityNew;
import com.galnoto.dorrotro.utils.AppUtils;
import com.galnoto.dorrotro.utils.EventTracker;
import com.galnoto.dorrotro.utils.ListUtils;
import com.galnoto.dorrotro.utils.LocaleUtils;
import com.galnoto.dorrotro.utils.StringUtils;
import com.galnoto.dorrotro.view.utils.AnalyticsUtils;
import com.galnoto.dorrotro.view.utils.ProductTrackingUtils;
import com.galnoto.dorrotro.view.utils.RecentSearchStore;
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem;
import com.galnoto.dorrotro.base.eventhandler.EventHandler;
import com.galnoto.dorrotro.viewinterfaces.LinkActionView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaxAndLifestyleCategoryFragmentNew extends BaseFragment implements LinkActionView, CategoryContractView, EventHandler, View.OnKeyListener,  AppBarLayout.OnOffsetChangedListener {
    /**
     * Static, so its value is shared by every instance of this fragment. It holds the last visible
     * adapter position whose items were cached for impression tracking, and onScrolled compares
     * the first visible position against it.
     */
    private static int lastLoadedPosition = -1;
    private static String screenName = "MaxAndLifestyleCategoryFragment";
    private String fromPage;
    /**
     * True from the moment a next page is requested until onDataLoaded clears it. It keeps the
     * scroll listener from sending a second request while one is still pending.
     */
    private boolean isLoading;
    private GridLayoutManager gridLayoutManager;
    private CategoryPresenter presenter;
    private RecyclerView productRecycler;
    private RecyclerView spinnerRecycler;
    private RecyclerView categoryImageRecycler;
    private RecyclerView categoryRecycler;
    private View categoryItemsLine;

    private ComponentAdapter productAdapter;
    private ComponentAdapter categoryAdapter;
    private ComponentAdapter sortAdapter;
    private LmsTextView categoryTitle;
    private LmsTextView spinnerTitle;
    private LmsTextView spinnerTextView;
    private LmsTextView sortText;
    private boolean spinnerExpanded;
    private boolean hasSpinnerItems;

    private String url;
    private String productsLabel;
    private String fragTag;

    /**
     * Number of header rows placed before the first product: 1 for the result count row, or 2 when
     * addFilterHeader also inserts a chip group. The scroll listener subtracts it, and the grid
     * decoration receives it.
     */
    private Integer headerSpan = 1;
    /**
     * Number of grid columns, either 2 or 1. The grid toggle flips it and a LANDSCAPE orientation
     * forces 1. GridSpanSizeLookup gives full-width rows this many spans, so the layout manager,
     * the decoration and the count row must all be updated together.
     */
    private Integer spanCount = 2;

    private AppCompatImageView closeButton;
    private AppCompatImageView searchButton;
    private AppCompatImageView favouriteButton;
    private AppCompatImageView basketButton;
    private LatoBoldTextView basketBadge;
    private GridSpacingItemDecoration itemDecoration;

    /**
     * Product a guest tapped to favourite before signing in. It is added when request 555 returns
     * with any result other than cancel.
     */
    private ProductItem pendingFavouriteItem;
    /**
     * Filters of the latest render, set in addFilterHeader. Sort, chip removal and category
     * selection change this object in place and send it back to the presenter, so these actions do
     * nothing useful before a first render.
     */
    private RefineFilters currentFilterData;
    /**
     * Filters passed in the "data" argument. They are used for the first load and as a fallback
     * source for the title.
     */
    private RefineFilters initialFilterData;
    /**
     * Set when a product is opened. loadCategories passes it to the presenter once and then resets
     * it.
     */
    private boolean itemClicked;
    private LmsTextView countText;
    private LinearLayout countLayout;
    private Handler handler;
    private RelativeLayout sortFilterLayout;
    private SortDialog sortDialog;
    /**
     * Adapter position of the last favourite toggle. addToFavourites reuses it, including on the
     * login return path.
     */
    private int selectedPosition;
    /**
     * Total number of results reported by the presenter on a fresh load. Paging stops once the
     * number of loaded products reaches it.
     */
    private int totalCount;
    private View progressLayout;
    private int lastVisibleItem;
    /**
     * Performance trace started in onCreateView with the page type as its name. It is stopped
     * once, by the first onDataLoaded or by onSearchError, and set to null so it cannot be stopped
     * twice.
     */
    private Trace pageTrace;
    private AppCompatImageView scrollUpButton;
    private AppBarLayout appBarLayout;
    /**
     * Kept current by onOffsetChanged. The close button reads it to decide whether to collapse or
     * expand the app bar.
     */
    private boolean appBarExpanded = true;
    private ArrayList<RecyclerItem> productItems = new ArrayList<>();
    private ArrayList<RecyclerItem> categoryItems = new ArrayList<>();
    /**
     * List of products reused on every scroll. It is created in onCreateView and must exist before
     * collectCategories runs, because that method clears it first.
     */
    private ArrayList<Product2> visibleCategories = null;
    private ConstraintLayout aiBottomLayout;
    private AppCompatButton aiSearchButton;
    /**
     * Held as one instance so renderResults can remove it and add it again without attaching it
     * twice.
     */
    private final CategoryScrollListener scrollListener = new CategoryScrollListener();

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Acts only on the key-down event, so one back press is handled once rather than on both
        // down and up.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first closes an open department list. Only when the list is already closed does
            // it leave the screen. Both cases consume the key; any other key returns false so
            // normal handling runs.
            if (!spinnerExpanded) {
                goBack();

                return true;
            } else {

                spinnerExpanded = false;
                setSpinnerDrawable(R.drawable.ic_down_chevron);
                spinnerRecycler.setVisibility(View.GONE);
                return true;
            }
        }
        return false;
    }

    /**
     * Drives paging, visible-product tracking and the floating "n/total" counter for the product
     * grid.
     */
    class CategoryScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Child count is the number of rows currently laid out on screen, and it is used as
            // the size of one screenful.
            int visibleItemCount = gridLayoutManager.getChildCount();
            int totalItemCount = gridLayoutManager.getItemCount();
            // the products loaded, as totalCount counts them: the "N products" row and the chip row are none
            totalItemCount -= headerSpan;
            int pastVisibleItems = gridLayoutManager.findFirstVisibleItemPosition();
            int lastChild = gridLayoutManager.findLastVisibleItemPosition();

            // request the next page once the end of the loaded items comes near
            if (totalItemCount < totalCount) {
                // Loads the next page when fewer than two screenfuls of items remain. For example,
                // with 6 visible rows, the first visible at position 10 and 20 products loaded,
                // 6*2+10 = 22 > 20, so a request is made as long as totalCount is above 20.
                if ((visibleItemCount * 2 + pastVisibleItems) > totalItemCount) {
                    // isLoading is cleared in onDataLoaded, so at most one next-page request is
                    // pending at a time.
                    if (!isLoading) {
                        isLoading = true;
                        progressLayout.setVisibility(View.VISIBLE);
                        presenter.loadNextPage(fragTag);
                    }
                }
            }
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Position -1 means nothing is laid out, so visible products are reported to the
                // presenter only when a real range exists.
                if (pastVisibleItems != -1 && lastChild != -1 ) {

                    presenter.trackVisibleProducts(pastVisibleItems, lastChild, productAdapter.getItems());

                }

                ensureHandler();
                // Records the last visible position whenever scrolling comes to rest.
                lastVisibleItem = lastChild;

                handler.postDelayed(new Runnable() {
                    @Override public void run() {
                    }
                }, 3000);
                // When scrolling stops, the counter animates to full opacity over one second and
                // then hides, and the sort and filter bar takes its place again.
                countLayout.animate()
                        .alpha(1f)
                        .setDuration(1000)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                countLayout.setVisibility(View.GONE);
                                sortFilterLayout.setVisibility(View.VISIBLE);
                            }
                        });
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The counter text has the form "first/total label". For example, with the first
            // visible position 4 and 120 results, the text reads "4/120" followed by the products
            // label.
            int firstVisibleItemPosition = gridLayoutManager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = gridLayoutManager.findLastVisibleItemPosition();


            String count = firstVisibleItemPosition + "/" + totalCount + " " + productsLabel;
            countText.setText(count);

            // Rebuilt on every scroll from the adapter's current items. Header rows are skipped,
            // so indices in this list follow product order, not adapter positions.
            visibleCategories = collectCategories(productAdapter.getItems());
            // A zero dy arrives without any user scroll, for instance after a layout pass. The
            // current range is cached and the marker is moved so later downward scrolls compare
            // against it.
            if (dy == 0) {

                if (visibleCategories != null)
                    ProductTrackingUtils.cacheVisibleItems(firstVisibleItemPosition, lastVisibleItemPosition, visibleCategories, fromPage);
                lastLoadedPosition = lastVisibleItemPosition;

            }
            if (dy > 0) {
                // Downward scrolls cache a range only after the first visible row has passed the
                // last cached position, and only when impression tracking is enabled. The marker
                // moves forward either way.
                if (firstVisibleItemPosition > lastLoadedPosition) {
                    if (AppConfig.impressionTrackingEnabled) {

                        if (lastVisibleItemPosition != lastLoadedPosition) {
                            if (visibleCategories != null)
                                ProductTrackingUtils.cacheVisibleItems(firstVisibleItemPosition, lastVisibleItemPosition, visibleCategories, fromPage);

                        }
                        lastLoadedPosition = lastVisibleItemPosition;

                    }
                }
            }

            // Past position 8 the counter is shown. The loop leaves the text from its last pass,
            // first + (last - first), which equals the last visible position. For example, first
            // 9, last 14 and total 120 gives "14/120". A last position above totalCount, which the
            // header rows can cause, is shown as "total/total".
            if (lastVisibleItemPosition > 8) {
                countLayout.setVisibility(View.VISIBLE);
                // In category mode with results, category items and no department list, the close
                // icon is swapped for the scroll icon.
                if (fragTag.equalsIgnoreCase("CATEGORY") && totalCount > 0 && ListUtils.isNotEmpty(categoryAdapter.getItems()) && !hasSpinnerItems) {
                    closeButton.setImageResource(R.drawable.ic_scroll_cat);
                }
                for (int i = 1; i <= lastVisibleItemPosition - firstVisibleItemPosition; i++) {
                    count = firstVisibleItemPosition + i + "/" + totalCount + " " + productsLabel;
                    if (lastVisibleItemPosition > totalCount) {
                        countText.setText(totalCount + "/" + totalCount + " " + productsLabel);
                    } else {
                        countText.setText(count);
                    }

                }

            } else if (lastVisibleItemPosition - 1 < 8) {
                // Near the top the counter hides and the sort and filter bar shows again.
                countLayout.setVisibility(View.GONE);
                sortFilterLayout.setVisibility(View.VISIBLE);
            } else {
                if (fragTag.equalsIgnoreCase("CATEGORY") && totalCount > 0 && ListUtils.isNotEmpty(categoryAdapter.getItems()) && !hasSpinnerItems) {
                    closeButton.setVisibility(View.GONE);
                }
            }
        }
    }

    public MaxAndLifestyleCategoryFragmentNew() {
    }

    /**
     * Product cards take one span each. The count and span-chooser row, the inline filter row and
     * the chip row span every column, so each of them sits on its own line. View types here are
     * the layout ids supplied by the view factories.
     */
    class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        @Override
        public int getSpanSize(int position) {
            switch (productAdapter.getItemViewType(position)) {
                case R.layout.item_category_product_grid:
                    return 1;
                case R.layout.item_product_total_and_span_chooser_bx2:
                case R.layout.item_inline_filters_list:
                case R.layout.item_selected_filter_chips_list:
                    return spanCount;
                default:
                    return -1;
            }
        }
    }

    /**
     * The first argument becomes the visible category strip, backed by categoryItems through a new
     * categoryAdapter, and the second strip is hidden. Search pages use the text list, and other
     * pages use the image list.
     */
    private void showRecycler(RecyclerView imageItems, RecyclerView items) {
        imageItems.addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen._8dp), 0, 0, 0));
        categoryAdapter = new ComponentAdapter(categoryItems, this, new CategoryViewFactory());
        imageItems.setAdapter(categoryAdapter);
        imageItems.setVisibility(View.VISIBLE);
        items.setVisibility(View.GONE);
    }

    /**
     * Collects the Product2 of every ProductItem in adapter order and returns the same list it
     * refills.
     */
    private ArrayList<Product2> collectCategories(List<RecyclerItem> items) {
        visibleCategories.clear();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof ProductItem) {
                ProductItem item = (ProductItem) items.get(i);
                visibleCategories.add(item.getProduct());
            }
        }
        return visibleCategories;
    }

    private void loadCategories() {
        // The CategoryCode argument defaults to an empty string when it is absent.
        String code = "";
        if (getArguments() != null && getArguments().getString("CategoryCode") != null)
            code = getArguments().getString("CategoryCode");
        // Clears any pending paging state and the bottom spinner, then shows the full-page
        // progress view before asking for the first page. This runs at start and again when the
        // error view's retry is tapped.
        isLoading = false;
        progressLayout.setVisibility(View.GONE);
        showProgressView();

        if (initialFilterData != null) {
            presenter.loadProducts(url, fragTag, code, initialFilterData, itemClicked);
        } else {
            presenter.loadProducts(url, fragTag, code, null, itemClicked);
        }
        // The flag is consumed by this single request, so a later reload is not treated as
        // following a product click.
        itemClicked = false;
    }

    private void readArguments(Bundle extras) {
        // When extras are present, a URL is required, because the clearance check calls a method
        // on it directly.
        if (extras != null) {
            initialFilterData = extras.getParcelable("data");
            url = extras.getString("URL");
            fragTag = extras.getString("FragTag");
            if (url.equalsIgnoreCase("/search?q=badge.title.en:Clearance") || url.contains("/search?q=badge.title.en%3AClearance")) {
                // The clearance flag lives in a static filter state on ProductItem, so it also
                // affects other product lists that read that state.
                ProductItem.filterState.setClearance(true);
            }
            if (!TextUtils.isEmpty(fragTag)) {
                if (fragTag.equalsIgnoreCase("Search")) {
                    fromPage = "Search";
                } else if (fragTag.equalsIgnoreCase("Category")) {
                    fromPage = "Category";
                    if (url != null) {
                        String temp = url;
                        String[] temp2 = temp.split("/");
                        // Takes the last path segment and drops its query. For example,
                        // "/c/dresses?page=1" splits on "/" to give "dresses?page=1", and
                        // splitting on "?" then leaves "dresses", which is decoded and tracked.
                        String category = temp2[temp2.length - 1].split("\\?")[0];
                        UnbxdTracker.trackCategory(StringUtils.decode(category));
                    }

                }
            }
        }
    }

    private void showCategoryResult(SearchResponseData data) {

        // Without a category name the title, department list and icon are left unchanged.
        if (data.getCategoryName() != null) {
            setTextOrEmpty(categoryTitle, data.getCategoryName());
            setupSpinner(data);
            closeButton.setImageResource(R.drawable.ic_scroll_cat);
        }
    }

    private void addFilterHeader(RefineFilters refineFilters) {
        if (refineFilters != null && refineFilters.getFilters() != null) {
            // The shown filters become the base for later sort, chip and category changes.
            currentFilterData = refineFilters;
            List<FilterItem> filterItems = presenter.getAppliedFilterItems(refineFilters);
            if (filterItems.size() > 0) {
                // The chip group goes in at position 0, ahead of the count row, so headerSpan
                // becomes 2. It must be set before applyItemDecoration, which renderResults calls
                // next. When refineFilters is null, headerSpan keeps its previous value.
                headerSpan = 2;
                productAdapter.getItems().add(0, new FilterGroupItem(filterItems));
                productAdapter.notifyItemInserted(0);
            } else {
                headerSpan = 1;
            }
        }
    }

    private void applyItemDecoration(RecyclerView recycler) {
        final int horizontalSpace = AppController.getInstance().getResources().getDimensionPixelSize(R.dimen._2dp);
        // Built from the current spanCount and headerSpan. Every caller first removes the previous
        // decoration so the spacing does not stack.
        recycler.addItemDecoration(itemDecoration = new GridSpacingItemDecoration(spanCount, horizontalSpace, false, headerSpan));
    }

    private void updateTitle(SearchResponseData data) {

        String title = null;
        // The title is chosen in this order: the query, when it is not "*" and not blank, then the
        // title, then the category name, then values from the filter data. For example, the query
        // "red%20shoes" becomes "red shoes".
        if (data.getQuery() != null && !"*".equals(data.getQuery()) && data.getQuery().trim().length() > 0) {
            title = data.getQuery().replace("%20", " ");
        } else if (!TextUtils.isEmpty(data.getTitle())) {
            title = data.getTitle();
        } else if (data.getCategoryName() != null && !data.getCategoryName().isEmpty()) {
            title = data.getCategoryName();
        } else if (data.getPageName() != null && !data.getPageName().isEmpty()) {

            // Used only when a page name exists. More than one allCategories value gives an empty
            // title, and one value gives the category code. Filters without that key leave the
            // title null, which is then shown as empty.
            if (initialFilterData != null && initialFilterData.getFilters() != null) {

                if (initialFilterData.getFilters().containsKey("allCategories")) {

                    if (initialFilterData.getFilters().get("allCategories").size() > 1) {

                        title = "";

                    } else {
                        title = initialFilterData.getCategoryCode();
                    }

                }

            } else if (initialFilterData != null)
                title = initialFilterData.getCategoryCode();
        }
        if (title != null && !title.isEmpty()) {

        } else
            title = "";
        setTextOrEmpty(categoryTitle, title);
    }

    private void setupSpinner(SearchResponseData data) {
        // Departments come from the shared DepartmentManager. An empty list hides both spinner
        // views and marks the page as having no spinner items.
        List<DepartmentItem> subItems = DepartmentManager.INSTANCE.getDepartments();
        if (ListUtils.isNullOrEmpty(subItems)) {
            spinnerTextView.setVisibility(View.GONE);
            spinnerTitle.setVisibility(View.GONE);
            categoryTitle.setVisibility(View.VISIBLE);
            hasSpinnerItems = false;
            return;
        }
        if (DepartmentManager.INSTANCE.getSelectedDepartment() != null) {
            if (!TextUtils.isEmpty(DepartmentManager.INSTANCE.getSelectedDepartment().getName())) {
                setTextOrEmpty(spinnerTitle, DepartmentManager.INSTANCE.getSelectedDepartment().getName());
            }
        }
        List<RecyclerItem> spinnerItems = new ArrayList<>();
        int selected = -1;
        for (int i = 0; i < subItems.size(); i++) {
            String link = subItems.get(i).getLink();
            // A link with no query and no "concept" is given the current concept so it can match a
            // concept-scoped URL. For example, "/c/shoes" with concept "x" becomes
            // "/c/shoes?q=concept:x" before it is compared with url.
            if (!TextUtils.isEmpty(data.getConcept()) && link != null && !link.contains("?") && !link.contains("concept")) {
                link += "?q=concept:" + data.getConcept();
            }
            // Only the first link that matches url, ignoring case, is marked selected and shown as
            // the spinner text. Later matches are added unselected.
            if(selected == -1 ) {
                if (link != null && link.equalsIgnoreCase(url)) {
                    spinnerItems.add(new SpinnerItem(subItems.get(i).getName(), link, true));
                    spinnerTextView.setText(subItems.get(i).getName());
                    selected = i;
                } else {
                    spinnerItems.add(new SpinnerItem(subItems.get(i).getName(), link, false));
                }
            } else {
                spinnerItems.add(new SpinnerItem(subItems.get(i).getName(), link, false));
            }
        }
        // With a match, the spinner replaces the title and close button. Without one, the category
        // name is shown as the title and the spinner is hidden.
        if (selected >= 0) {
            categoryTitle.setVisibility(View.GONE);
            closeButton.setVisibility(View.GONE);
            spinnerTextView.setVisibility(View.VISIBLE);
            spinnerTitle.setVisibility(View.VISIBLE);
        } else {
            categoryTitle.setVisibility(View.VISIBLE);
            setTextOrEmpty(categoryTitle, data.getCategoryName());
            spinnerTextView.setVisibility(View.GONE);
            spinnerTitle.setVisibility(View.GONE);
        }
        // This local adapter belongs to the department list only and does not replace the
        // categoryAdapter field.
        ComponentAdapter categoryAdapter = new ComponentAdapter(spinnerItems, this, new SpinnerViewFactory());
        spinnerRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        spinnerRecycler.setAdapter(categoryAdapter);
        // Set to true whenever departments exist, even if none matched the current URL.
        hasSpinnerItems = true;
    }

    private void setSpinnerDrawable(int drawable) {
        // The chevron goes on the leading side: left in right-to-left locales and right otherwise.
        if (LocaleUtils.isRtl()) {
            spinnerTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);
        } else {
            spinnerTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0);
        }
    }

    private void setTextOrEmpty(TextView textView, String data) {
        // Null and empty text both clear the view, so an old title is never left showing.
        if (!TextUtils.isEmpty(data))
            textView.setText(data);
        else
            textView.setText("");

    }

    private void onSortClicked() {
        // The sort dialog opens only after a render has set currentFilterData.
        if (currentFilterData != null)
            showSortDialog(currentFilterData.getSortUrl());
    }

    private void showSortDialog(String url) {
        List<RecyclerItem> sortFilters = new ArrayList<RecyclerItem>();

        FacetItem facetItem = new FacetItem();
        // The presenter supplies the sort options for the given sort URL. Each option becomes a
        // SortItem carrying its name, code and selected state.
        facetItem.values = presenter.getSortOptions(url);

        ArrayList<FacetItem> list2 = facetItem.values;
        if (list2 != null && list2.size() != 0) {
            for (int i = 0; i < facetItem.values.size(); i++) {
                sortFilters.add(
                        new SortItem(
                                facetItem.values.get(i).name,
                                facetItem.values.get(i).code,
                                facetItem.values.get(i).selected));
            }
            // The adapter is kept in a field because the sort_item click looks up the chosen
            // SortItem by its index in this adapter.
            sortAdapter = new ComponentAdapter(sortFilters, this, new SortViewFactory());
            sortDialog = new SortDialog(getActivity(), sortAdapter);
            sortDialog.show();
        }
    }

    private void addToFavourites(ProductItem item) {
        // Marks the item and redraws its row at selectedPosition, so that field must already hold
        // the item's position; toggleFavourite sets it. The request, analytics and deep link
        // tracking follow, and the item's product must not be null.
        if (null != item) {
            item.setFavourite(true);
            updateFavouriteItem(true, selectedPosition);
            presenter.addToFavourites(new FavouriteRequest(item, selectedPosition));
            Map<String, Object> map = new HashMap<>();
            Product2 product = null;
            product = item.getProduct();
            map.put("sku", product.sku);
            map.put("value", "added to favorites");
            EventTracker.trackWishlistEvent(getActivity(), fromPage, map);

            ProductTrackingUtils.save(product, fromPage);
            if (product.trackingInfo != null) {
                AppDynamicAnalyticsTracker.trackFavourite(product.sku, "", product.trackingInfo);
            }
            DeepLinkTracker.getInstance(DeepLinkTracker.DEFAULT).trackWishlistAdd(item.getProduct());
        }
    }

    private void checkLogin() {
        // For signed-in users only, favourites are reloaded and the grid is redrawn so the hearts
        // match.
        if (!AppUtils.isGuestUser()) {
            presenter.loadFavourites();
            refreshAdapter();
        }
    }

    private void selectCategoryItem(String id, String readableId) {
        // Requires currentFilterData from a previous render. The categoryChanged flag is set after
        // applyFilters has already been called with this object.
        if (!TextUtils.isEmpty(id)) {
            currentFilterData.setSelectedCategory(id);
            presenter.applyFilters(currentFilterData, url, fragTag, true);
            currentFilterData.setCategoryChanged(true);
            if (currentFilterData.getCategoryCode() != null) {
                // The category code is saved upper-cased as a recent search.
                RecentSearchStore.saveSearch(currentFilterData.getCategoryCode().toUpperCase(), false);
            }
        }
    }

    private String getPageType(String urlAdapter) {
        // Checks are made in order, so "/c/" wins over the later patterns. For example,
        // "/search?q=x" gives "search_page". A URL matching none of them gives null, and the
        // result is used as the trace name.
        if (urlAdapter.contains("/c/")) {
            return "category_page";
        } else if (urlAdapter.contains("/search") || urlAdapter.contains("/s?") || urlAdapter.contains("/s/")) {
            return "search_page";
        } else if (urlAdapter.contains("/d/") || urlAdapter.contains("/department")) {
            return "departmen_page";
        }
        return null;
    }

    private void toggleFavourite(Integer position, ProductItem item) {
        // Signed-in users toggle at once: add when the item is not a favourite, otherwise mark it
        // removed, redraw and notify the presenter. Guests are sent to login with request 555, and
        // the item is kept for when they return.
        selectedPosition = position;
        Product2 product = item.getProduct();
        Map<String, Object> map;
        if (!AppUtils.isGuestUser()) {
            if (!item.isFavourite()) {
                addToFavourites(item);
            } else {
                item.setFavourite(false);
                updateFavouriteItem(false, selectedPosition);
                DeepLinkTracker.getInstance(DeepLinkTracker.DEFAULT).trackWishlistRemove(item.getProduct());
                presenter.removeFromFavourites(new FavouriteRequest(item, selectedPosition));
                map = new HashMap<>();
                map.put("sku", product.sku);
                map.put("value", "removed_from_wishlist");
                EventTracker.trackWishlistEvent(getActivity(), fromPage, map);
            }
        } else {
            Intent intent = IntentHelper.getLoginIntent(getContext());
            intent.putExtra("name", "favourite");
            startActivityForResult(intent, 555);
            pendingFavouriteItem = item;
        }
    }

    private void applyOrientation(String orientation) {
        if (!TextUtils.isEmpty(orientation)) {
            // Only "LANDSCAPE" changes the layout, setting a single column and rebuilding the
            // decoration. Any other value keeps the current column count.
            if (orientation.equalsIgnoreCase("LANDSCAPE")) {
                spanCount = 1;
                gridLayoutManager.setSpanCount(spanCount);
                if (itemDecoration != null) {
                    productRecycler.removeItemDecoration(itemDecoration);
                }
                applyItemDecoration(productRecycler);
            }
        }
    }

    private void showEmptyState() {
        // The AI search panel is used only when the feature is on and the layout was found.
        if (AppConfig.aiSearchEnabled && aiBottomLayout != null) {
            if (productRecycler.getAdapter() != null) {
                // A count above 1 means at least one product follows the count row, so the AI
                // panel is hidden. A count of exactly 1 means only the count row is present, so
                // the AI panel is shown and the counter and sort bar are hidden.
                if (productRecycler.getAdapter().getItemCount() > 1) {
                    aiBottomLayout.setVisibility(View.GONE);
                    countLayout.setVisibility(View.GONE);
                    sortFilterLayout.setVisibility(View.VISIBLE);
                } else {
                    aiBottomLayout.setVisibility(View.VISIBLE);

                    countLayout.setVisibility(View.GONE);

                    sortFilterLayout.setVisibility(View.GONE);
                }
            }

            // The button opens the home screen on the smart search route and records the tap as
            // coming from the zero-result page.
            aiSearchButton.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    Intent intent = IntentHelper.getHomeIntent(AppController.getInstance());
                    intent.setFlags(67108864);
                    intent.putExtra("navigationIdentifier", "/smartSearch");
                    startActivity(intent);
                    AnalyticsUtils.trackAiSearchEvent("AI search", "Zero result page", "", "smart_search");
                }
            });
        } else {
            aiBottomLayout.setVisibility(View.GONE);
            sortFilterLayout.setVisibility(View.VISIBLE);
        }
    }

    private void renderResults(RefineFilters refineFilters, SearchResponseData data) {
        // Removing the listener before adding it keeps exactly one listener attached across
        // repeated renders.
        productRecycler.removeOnScrollListener(scrollListener);
        productRecycler.addOnScrollListener(scrollListener);
        // Category pages with results use the category header. Otherwise the category name is
        // cleared so updateTitle falls through to the query, title or filter values.
        if (fragTag.equalsIgnoreCase("CATEGORY") && totalCount > 0) {
            showCategoryResult(data);
        } else {
            data.setCategoryName(null);
            updateTitle(data);
            categoryTitle.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(categoryTitle.getText().toString()))
                closeButton.setVisibility(View.GONE);
            spinnerTitle.setVisibility(View.GONE);
            spinnerTextView.setVisibility(View.GONE);
        }
        // Sets a global flag that marks whether the current listing is a search page.
        if(fragTag.equalsIgnoreCase("search")) {
            AppConstants.isSearchPage = true;
        }else {
            AppConstants.isSearchPage = false;
        }
        // The chip header must come before the decoration rebuild, because it may change
        // headerSpan. Orientation is applied last so that LANDSCAPE can override the column count.
        addFilterHeader(refineFilters);
        if (itemDecoration != null) {
            productRecycler.removeItemDecoration(itemDecoration);
        }
        applyItemDecoration(productRecycler);
        applyOrientation(data.getOrientation());
        hideProgressView();
    }

    private void bindViews(View view) {
        // Called from onCreateView after readArguments, because choosing the category strip below
        // needs fragTag.
        productRecycler = (RecyclerView) view.findViewById(R.id.rvProductItems);
        spinnerRecycler = (RecyclerView) view.findViewById(R.id.spinnerItems);
        categoryTitle = (LmsTextView) view.findViewById(R.id.textCategoryTitle);
        spinnerTitle = (LmsTextView) view.findViewById(R.id.spinnerTitle);
        spinnerTextView = (LmsTextView) view.findViewById(R.id.spinnerTextView);
        spinnerTextView.setOnClickListener(this::onViewClicked);
        sortText = (LmsTextView) view.findViewById(R.id.textSort);
        sortText.setOnClickListener(this::onViewClicked);
        ((AppCompatImageView) view.findViewById(R.id.ivSort)).setOnClickListener(this::onViewClicked);
        ((AppCompatImageView) view.findViewById(R.id.ivRefine)).setOnClickListener(this::onViewClicked);
        ((TextView) view.findViewById(R.id.textRefine)).setOnClickListener(this::onViewClicked);
        productRecycler.setItemAnimator(new ProductItemAnimator());
        // The grid starts with spanCount columns, and the span lookup makes header rows full
        // width.
        gridLayoutManager = new GridLayoutManager(AppController.getInstance(), spanCount, RecyclerView.VERTICAL, false);
        gridLayoutManager.setSpanSizeLookup(new GridSpanSizeLookup());
        productRecycler.setLayoutManager(gridLayoutManager);

        // The adapter wraps productItems, so getItems changes made in onDataLoaded act on that
        // list.
        productAdapter = new ComponentAdapter(productItems, this, new ProductViewFactory());
        productRecycler.setAdapter(productAdapter);
        ((AppCompatImageView) view.findViewById(R.id.ivCategoryBack)).setOnClickListener(this::onViewClicked);
        closeButton = (AppCompatImageView) view.findViewById(R.id.ivCategoryClose);
        searchButton = (AppCompatImageView) view.findViewById(R.id.ivSearch);
        favouriteButton = (AppCompatImageView) view.findViewById(R.id.ivFavourite);
        basketButton = (AppCompatImageView) view.findViewById(R.id.ivBasket);
        basketBadge = view.findViewById(R.id.basket_badge_icon);
        closeButton.setOnClickListener(this::onViewClicked);
        searchButton.setOnClickListener(this::onViewClicked);
        favouriteButton.setOnClickListener(this::onViewClicked);
        basketButton.setOnClickListener(this::onViewClicked);
        spinnerExpanded = false;
        // Focus in touch mode lets the root view receive the back key through onKey.
        view.setFocusableInTouchMode(true);
        view.setOnKeyListener(this);
        countText = (LmsTextView) view.findViewById(R.id.tvCount);
        countLayout = (LinearLayout) view.findViewById(R.id.countLayout);
        sortFilterLayout = (RelativeLayout) view.findViewById(R.id.sort_filter);
        progressLayout = view.findViewById(R.id.progressLayout);
        appBarLayout = (AppBarLayout) view.findViewById(R.id.app_bar_container);
        appBarLayout.addOnOffsetChangedListener(this);
        scrollUpButton = view.findViewById(R.id.ivScrollUp);
        scrollUpButton.setOnClickListener(this::onViewClicked);
        categoryRecycler = view.findViewById(R.id.rvCategoryItems);
        categoryRecycler.setBackgroundColor(Color.WHITE);
        categoryImageRecycler = view.findViewById(R.id.rvCategoryImageItems);
        categoryItemsLine = view.findViewById(R.id.rvCategoryItemsLine);
        productsLabel = getString(R.string.products);
        if (fragTag.equalsIgnoreCase("Search")) {
            showRecycler(categoryRecycler, categoryImageRecycler);
        } else {
            showRecycler(categoryImageRecycler, categoryRecycler);
        }
    }

    private void ensureHandler() {
        // Created lazily. onDestroyView sets it to null, and the next onCreateView creates a new
        // one.
        if (handler == null) {
            handler = new Handler();
        }
    }

    @Override
    public void trackProductThumbnails(String categoryId, ArrayList<String> skuIds) {
        // Starts a service with the page name and the list of SKUs. It needs an attached activity.
        Intent monetateTrackIntent = new Intent(getActivity(), MonetateThumbnailTrackService.class);
        monetateTrackIntent.putExtra("pageName", categoryId);
        monetateTrackIntent.putStringArrayListExtra("productIds", skuIds);
        getActivity().startService(monetateTrackIntent);
    }

    @Override
    public void onSearchError() {
        // Shows an error message and stops the page trace if it is still running.
        Toast.makeText(getContext(), AppController.getInstance().getString(R.string.error_getting_search_results), Toast.LENGTH_SHORT).show();
        if (pageTrace != null) {
            pageTrace.stop();
            pageTrace = null;
        }
    }

    @Override
    public void refreshAdapter() {
        // Redraws every row, for example after favourites change.
        if (productAdapter != null)
            productAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateFavouriteItem(boolean added, int position) {
        // Passes a FavouriteChange payload, so the row receives a partial update for the heart
        // instead of a full rebind.
        productAdapter.notifyItemChanged(
                position, new ProductItemAnimator.FavouriteChange(added)
        );
    }

    @Override
    public void openCategory(String url, RefineFilters refineFilters) {
        // The category code and filters are passed under the keys that readArguments and
        // loadCategories read.
        Bundle extras = new Bundle();
        extras.putString("CategoryCode", refineFilters.getCategoryCode());
        extras.putParcelable("data", refineFilters);
        navigateTo(getActivity(),url, extras);
    }

    @Override
    public void showErrorView(String errStr) {
        showView(3);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // An offset of 0 means the app bar is fully expanded. Any other offset counts as
        // collapsed.
        appBarExpanded = i == 0;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The first load runs here, after onCreateView has bound the views.
        super.onActivityCreated(savedInstanceState);
        loadCategories();
        AlgoliaEventHelper.trackEvent("Category Page Viewed", new ArrayList<>());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 100 comes from the refine screen opened by openRefine and by the filter rows.
        // Its filters are applied, and the optional "status" boolean is passed on, with false used
        // when it is absent.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {

                // Writes initialFilterData back into the arguments.
                if (getArguments() != null)
                    getArguments().putParcelable("data", initialFilterData);
                if (data != null) {
                    Bundle b = data.getExtras();
                    RefineFilters refineFilters = b.getParcelable("data");
                    if (b.get("status") != null) {
                        presenter.applyFilters(refineFilters, url, fragTag, b.getBoolean("status"));
                    } else {
                        presenter.applyFilters(refineFilters, url, fragTag, false);
                    }
                }
            }
        } else if (requestCode == 555) {     //added for favourite from plp
            if (resultCode != Activity.RESULT_CANCELED) {
                presenter.setLoggedIn(true);
                addToFavourites(pendingFavouriteItem);
                if (DeviceUtils.shouldReloadFavourites()) {
                    presenter.loadFavourites();
                }

            }
        } else if (requestCode == 556) {
            if (resultCode != Activity.RESULT_CANCELED) {
                if (resultCode == 101) {
                    Bundle bundle = new Bundle();
                    bundle.putString("showSearchpage", "yes");
                    navigateTo(getContext(),"/textSearch", bundle);
                }
                checkLogin();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A presenter is created here and again in onCreateView for each new view.
        presenter = new CategoryPresenterImpl(this);
        // Resets the global list of recent products whenever this fragment is created.
        AppConfig.recentProducts = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.bx_max_and_ls_category, container, false);
        // a view that comes back (Back to the list) gets a presenter that answers it: onDestroyView let the last one go
        presenter = new CategoryPresenterImpl(this);
        // Arguments must be read first: the trace name depends on url, and bindViews depends on
        // fragTag.
        readArguments(getArguments());
        pageTrace = FirebasePerformance.getInstance().newTrace(getPageType(url));
        pageTrace.start();
        // Created before any scroll callback can call collectCategories on it.
        visibleCategories = new ArrayList<>();
        checkLogin();
        bindViews(rootView);
        ensureHandler();

        aiBottomLayout = (ConstraintLayout) rootView.findViewById(R.id.viewStub_Ai_Bottom_Layout);
        aiSearchButton = (AppCompatButton) rootView.findViewById(R.id.ai_search_try_now_btn);
        // The AI panel stays hidden until onDataLoaded decides whether results are empty.
        aiBottomLayout.setVisibility(View.GONE);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached before the views go. The handler is dropped and recreated with
        // the next view.
        presenter.detach();
        if (pageTrace != null) {
            pageTrace = null;
        }
        handler = null;
        super.onDestroyView();
    }

    @Override
    public void onDynamicViewCreated(View view, int viewStubType) {
        super.onDynamicViewCreated(view, viewStubType);
        // The retry control on the error layout reloads the first page.
        View errorLayout = view.findViewById(R.id.apiErrorTakeMeHome);
        if (errorLayout != null) {
            errorLayout.setOnClickListener(v -> onTakeMeHomeClicked(v));
        }
    }



    private void onTakeMeHomeClicked(View view) {
        // Retrying repeats the full first-page load, including the progress view.
        loadCategories();
    }

       @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The badge is shown for users with a user token who are not guests, or for anyone with a
        // guest token. It is hidden when the basket count is "0".
        if (!AppUtils.isGuestUser() && !TextUtils.isEmpty(AppUtils.getUserToken()) || !TextUtils.isEmpty(AppUtils.getGuestToken())) {
            if (AppConstants.basketCount.equals("0")) {
                basketBadge.setVisibility(View.GONE);
            } else {
                basketBadge.setVisibility(View.VISIBLE);
                basketBadge.setText(AppConstants.basketCount);
            }
        } else {
            basketBadge.setVisibility(View.GONE);
        }
        // Records this screen as the current one in the global app config.
        AppConfig.currentScreen = screenName;
    }

    private void openRefine(View view) {
        // Opens refine with the presenter's current filters. Its result is handled under request
        // 100.
        Intent intent = new Intent(view.getContext(), BrandRefineActivityNew.class);
        intent.putExtra("data", presenter.getRefineFilters());
        startActivityForResult(intent, 100);
    }

    @Override
    public void onViewClick(int viewId, Object data) {
        switch (viewId) {
            // The product id is tracked by its base code, and details open under request 556 so
            // that favourites can be refreshed when the user returns.
            case R.id.nav_product_item_click:
                itemClicked = true;
                String id = (String) data;
                UnbxdTracker.trackProduct(DeviceUtils.getBaseProductCode(DeviceUtils.extractProductCode(id)));
                Intent intent = new Intent(getActivity(), ProductDetailsActivity.class);
                intent.putExtra("fromPage", fromPage);
                intent.putExtra("argument_product_id", id);
                startActivityForResult(intent, 556);
                break;
            case R.id.nav_favourite_signin:
                // Login started from this path does not set pendingFavouriteItem.
                startActivityForResult(IntentHelper.getLoginIntent(getActivity()), 555);
                break;
            /*
             * data is the adapter position
             */
            case R.id.imageFavourite:
                Integer position = (Integer) data;
                ProductItem item =
                        (ProductItem) productAdapter.getItems().get(position);
                toggleFavourite(position, item);
                break;
            // Here data is the chip's index within the first FilterGroupItem. The chip's value is
            // removed from its facet list, or the discount is cleared for a "discount" chip that
            // is not a facet key, and then the filters are applied again.
            case R.id.chipFilter:
                if (productAdapter == null
                        || currentFilterData == null
                        || currentFilterData.getFilters() == null) {
                    return;
                }
                for (RecyclerItem recyclerItem : productAdapter.getItems()) {
                    if (recyclerItem instanceof FilterGroupItem) {
                        FilterItem filterItem = ((FilterGroupItem) recyclerItem).getFilterItems().get((Integer) data);
                        if (currentFilterData.getFilters().containsKey(filterItem.getFacetKey())) {
                            List<String> remove = currentFilterData.getFilters().get(filterItem.getFacetKey());
                            if (remove != null && remove.contains(filterItem.getFacetValue())) {
                                currentFilterData.getFilters().get(filterItem.getFacetKey()).remove(filterItem.getFacetValue());
                            }
                        } else if (filterItem.getFacetKey().equalsIgnoreCase("discount")) {
                            currentFilterData.setDiscount("");
                        }
                        presenter.applyFilters(currentFilterData, url, fragTag, false);
                        break;
                    }
                }
                break;
            case R.id.view_selected_filters:
                // Opens refine focused on the facet named in the pair, with the pair's filters.
                Pair<String, RefineFilters> pair = (Pair<String, RefineFilters>) data;
                String facetCode = pair.first.toString();
                RefineFilters refineFilters = pair.second;
                Intent selectedFilterIntent = new Intent(getContext(), BrandRefineActivityNew.class);
                selectedFilterIntent.putExtra("data", refineFilters);
                selectedFilterIntent.putExtra("selected_facet", facetCode);
                startActivityForResult(selectedFilterIntent, 100);
                break;
            case R.id.view_all_filters:
                RefineFilters selectedFilters = (RefineFilters) data;
                Intent viewAllFilters = new Intent(getContext(), BrandRefineActivityNew.class);
                viewAllFilters.putExtra("data", selectedFilters);
                startActivityForResult(viewAllFilters, 100);
                break;
            // Switches between 2 and 1 columns. The count row is told the new span and the row at
            // the position given in data is redrawn. The grid and decoration are then rebuilt so
            // that the spacing matches the new column count.
            case R.id.gridToggle:
                if (spanCount == 2) {
                    spanCount = 1;
                } else {
                    spanCount = 2;
                }
                for (int i = 0; i < productAdapter.getItems().size(); i++) {
                    if (productAdapter.getItems().get(i) instanceof ResultCountItem) {
                        ((ResultCountItem) productAdapter.getItems().get(i)).setSpanCount(spanCount);
                        productAdapter.notifyItemChanged((Integer) data);
                        break;
                    }
                }
                gridLayoutManager.setSpanCount(spanCount);
                if (itemDecoration != null) {
                    productRecycler.removeItemDecoration(itemDecoration);
                }
                applyItemDecoration(productRecycler);
                break;
            case R.id.sort_item:
                // Here data is the index in sortAdapter. The chosen code replaces the sort, and
                // the dialog is closed after the request is sent.
                SortItem sortItem = (SortItem) sortAdapter.getItems().get((Integer) data);
                currentFilterData.setSortCode(sortItem.getSortCode());
                presenter.applyFilters(currentFilterData, url, fragTag, false);
                sortDialog.dismiss();
                AnalyticsUtils.trackSortEvent("Product Sort", sortItem.getSortName(), fromPage);
                break;
            // Both category rows read from categoryAdapter by the index in data. The item type to
            // cast depends on which strip produced the click.
            case R.id.categoryItemView:
                selectCategoryItem(((BrandItem) categoryAdapter.getItems().get((Integer) data)).getCategoryCode(), ((BrandItem) categoryAdapter.getItems().get((Integer) data)).getCategoryName());
                break;
            case R.id.tvCategoryTitle:
                selectCategoryItem(((CategoryItem) categoryAdapter.getItems().get((Integer) data)).getCategoryCode(), ((CategoryItem) categoryAdapter.getItems().get((Integer) data)).getCategoryName());
                break;
            case R.id.inlineFilterApplied:
                RefineFilters inlineFilterData = (RefineFilters) data;
                if (inlineFilterData != null) {
                    // Stores the filters as the argument so a reload keeps them. Only facet keys
                    // containing "uFilter" are tracked.
                    if (getArguments() != null)
                        getArguments().putParcelable("data", inlineFilterData);
                    presenter.applyFilters(inlineFilterData, url, fragTag, false);
                    if (null != inlineFilterData.getFilters()) {
                        for (Map.Entry<String, List<String>> entry : inlineFilterData.getFilters().entrySet()) {
                            String filterKey = entry.getKey();
                            List<String> brandList = entry.getValue();
                            if (filterKey.contains("uFilter")) {
                                AnalyticsUtils.trackFilterEvent("Inline filter",  "filter applied - " + filterKey, brandList.toString(),  filterKey, brandList.toString(), "");
                            }
                        }
                    }
                }
                break;
            case R.id.spinnerItemLayout:
                SpinnerItem item1 = (SpinnerItem) data;
                if (!TextUtils.isEmpty(item1.getLink())) {
                    String deeplinkUrl = item1.getLink();

                    // A bare link with no "/c/" and no scheme is given the "/c/" prefix. For
                    // example, "shoes" becomes "/c/shoes", and a link containing "://" is left
                    // unchanged.
                    if (deeplinkUrl != null && !deeplinkUrl.contains("/c/") && !deeplinkUrl.contains("://")) {
                        deeplinkUrl = "/c/" + item1.getLink();
                    }

                    Bundle extras = new Bundle();
                    extras.putString("fromPage", fromPage);
                    if (!TextUtils.isEmpty(deeplinkUrl)) {
                        navigateTo(getActivity(), deeplinkUrl, extras);
                    }
                }
                break;
        }
    }

    @Override
    public void onViewClicked(View view) {
        // Ignores taps once the fragment is detached from its activity.
        if (getActivity() != null && isAdded()) {
            switch (view.getId()) {
                case R.id.ivScrollUp:
                    // Expands the app bar, stops any fling so the jump is not overridden, and
                    // moves to the first row.
                    appBarLayout.setExpanded(true, true);
                    productRecycler.stopScroll();
                    gridLayoutManager.scrollToPositionWithOffset(0, 0);
                    countLayout.setVisibility(View.GONE);
                    sortFilterLayout.setVisibility(View.VISIBLE);
                    AnalyticsUtils.trackOtherEvent("PLP Other Events", "Clicked up arrow");
                    break;
                case R.id.ivCategoryBack:
                    if (spinnerExpanded) {
                        spinnerExpanded = false;
                        setSpinnerDrawable(R.drawable.ic_down_chevron);
                        spinnerRecycler.setVisibility(View.GONE);
                    } else {
                        goBack();
                    }
                    break;
                case R.id.ivCategoryClose:
                    // On category pages with results, this button collapses or expands the app
                    // bar. Otherwise it closes an open department list or leaves the screen.
                    if (fragTag.equalsIgnoreCase("CATEGORY") && totalCount > 0) {
                        if (appBarExpanded) {
                            appBarLayout.setExpanded(false, true);
                        } else {
                            appBarLayout.setExpanded(true, true);
                        }
                    } else {
                        if (spinnerExpanded) {
                            spinnerExpanded = false;
                            setSpinnerDrawable(R.drawable.ic_down_chevron);
                            spinnerRecycler.setVisibility(View.GONE);
                        } else {
                            goBack();
                            AppSettings.AnalyticsTracker.trackCloseClick("");
                        }
                    }
                    break;
                case R.id.ivSearch:
                    Bundle bundle = new Bundle();
                    bundle.putString("showSearchpage", "yes");
                    AppSettings.AnalyticsTracker.trackSearchClick("ProductListPage");
                    navigateTo(getContext(),"/textSearch", bundle);
                    break;
                case R.id.ivFavourite:
                    // Signed-in users go to favourites on the home screen. Guests are sent to
                    // login with request 111.
                    if (!AppUtils.isGuestUser()) {
                        Intent intent = IntentHelper.getHomeIntent(getActivity());
                        intent.setFlags(67108864);
                        intent.putExtra("navigationIdentifier", "/favorite");
                        startActivity(intent);
                    } else {
                        if (getContext() != null) {
                            startActivityForResult(IntentHelper.getLoginIntent(getActivity()), 111);
                        }
                    }
                    break;
                case R.id.ivBasket:
                    startActivity(new Intent(getActivity(), BasketAddressPaymentActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    break;
                case R.id.spinnerTextView:
                    // Toggles the department list and flips the chevron to match.
                    if (!spinnerExpanded) {
                        spinnerExpanded = true;
                        setSpinnerDrawable(R.drawable.ic_chevron_up);
                        spinnerRecycler.setVisibility(View.VISIBLE);
                    } else {
                        spinnerExpanded = false;
                        setSpinnerDrawable(R.drawable.ic_down_chevron);
                        spinnerRecycler.setVisibility(View.GONE);
                    }
                    break;
                case R.id.textSort:
                    onSortClicked();
                    break;
                case R.id.ivSort:
                    onSortClicked();
                    break;
                case R.id.textRefine:
                case R.id.ivRefine:
                    openRefine(view);
                    break;
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Hides the launcher's bottom navigation if it is visible, and makes sure the sort and
        // filter bar is shown.
        if (getActivity().findViewById(R.id.bnvLauncher) != null
                && getActivity().findViewById(R.id.bnvLauncher).getVisibility() == View.VISIBLE) {
            getActivity().findViewById(R.id.bnvLauncher).setVisibility(View.GONE);
        }
        if (sortFilterLayout != null && sortFilterLayout.getVisibility() == View.GONE) {
            sortFilterLayout.setVisibility(View.VISIBLE);
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDataLoaded(RefineFilters refineFilters,
                             SearchResponseData data,
                             int action,
                             List<RecyclerItem> resultItems,
                             ArrayList<FacetItem> sortFilters) {
        if (isAdded()) {
            // Any response ends the pending-page state.
            isLoading = false;
            progressLayout.setVisibility(View.GONE);
            // A non-zero action appends the next page's items. Zero is a fresh load that rebuilds
            // the list, with the count row at position 0 followed by the products.
            if (action != 0) {
                productAdapter.getItems().addAll(resultItems);
                productAdapter.notifyDataSetChanged();
            } else {
                AppPreferences appPreferences = new AppPreferences(getContext());
                boolean isEmployeeUser = appPreferences.getBoolean("ISEMPLOYEE");
                ProductItem.filterState.setEmployee(isEmployeeUser);
                // totalCount is refreshed only on a fresh load. The scroll listener compares the
                // number of loaded products against it.
                totalCount = presenter.getTotalCount();
                if (productAdapter.getItems().size() > 0) {
                    productAdapter.getItems().clear();
                    productAdapter.notifyDataSetChanged();
                }
                productAdapter.getItems().add(0, new ResultCountItem(totalCount, spanCount, false));
                productAdapter.notifyItemInserted(0);
                productAdapter.getItems().addAll(data.getProducts());
                productAdapter.notifyDataSetChanged();
                // A size of 1 or less means only the count row is present, so the empty state is
                // shown.
                if (productAdapter.getItems().size() <= 1) {
                    showEmptyState();
                } else {
                    aiBottomLayout.setVisibility(View.GONE);
                }

                // The category strip is cleared and refilled by page type: search categories for a
                // Search page, and categories otherwise. A strip with nothing to show is hidden.
                if(categoryAdapter.getItems().size() >0 ) {
                    categoryAdapter.getItems().clear();
                    categoryAdapter.notifyDataSetChanged();
                }
                if (refineFilters.getPageType().equalsIgnoreCase("Search")) {
                    if (ListUtils.isNotEmpty(presenter.getSearchCategories())) {
                        categoryAdapter.getItems().addAll(presenter.getSearchCategories());
                        categoryAdapter.notifyDataSetChanged();
                        categoryItemsLine.setVisibility(View.VISIBLE);
                    } else {
                        categoryRecycler.setVisibility(View.GONE);
                    }
                } else {
                    if (ListUtils.isNotEmpty(presenter.getCategories())) {
                        categoryAdapter.getItems().addAll(presenter.getCategories());
                        categoryAdapter.notifyDataSetChanged();
                    } else {
                        categoryImageRecycler.setVisibility(View.GONE);
                    }
                }
                if(categoryAdapter.getItems().size() == 0) {
                    showEmptyState();
                }else {
                    aiBottomLayout.setVisibility(View.GONE);
                }

                // Runs after both adapters are filled, because its header and decoration depend on
                // the new rows and on headerSpan.
                renderResults(refineFilters, data);

                // The page name, or for searches the query, becomes fromPage for later tracking.
                if (fragTag.equalsIgnoreCase("Search")) {
                    if (data.getPageName() != null) {
                        fromPage = data.getPageName();
                    } else if (data.getQuery() != null) {
                        fromPage = data.getQuery();
                    }
                } else if (fragTag.equalsIgnoreCase("Category")) {
                    if (data.getPageName() != null) {
                        fromPage = data.getPageName();
                    }
                }
            }

            // A first page always scrolls back to the top.
            if (refineFilters.getPage() == 1) {
                productRecycler.scrollToPosition(0);
            }
        }
        // The product count is reported even when the fragment is no longer added.
        EventTracker.setProductCount(String.valueOf(totalCount));

        if (pageTrace != null) {
            pageTrace.stop();
            pageTrace = null;
        }
    }


}

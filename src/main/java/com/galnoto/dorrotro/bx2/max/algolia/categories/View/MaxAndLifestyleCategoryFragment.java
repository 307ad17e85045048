/*
 * Shows a grid of products for a category or a search and keeps it in step with the user's
 * refinements. It reads the page url, tag and criteria from the fragment arguments, then asks a
 * CategoryPresenterImpl to load the first page. The presenter answers through the
 * CategoryContractView callbacks: showSearchResults rebuilds the list for page 0 and appends for
 * later pages. ProductScrollListener asks for the next page near the end of the list, records
 * which products were on screen, and swaps the sort/filter bar for an "x/total" counter. Sort,
 * filter chips, brand refine, favourites and login results all end in a new presenter.search call
 * or an item refresh.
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applications.lifestyle.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.galnoto.dorrotro.algolia.data.SearchResponseData;
import com.galnoto.dorrotro.algolia.helper.AlgoliaEventHelper;
import com.galnoto.dorrotro.algolia.helper.SearchResult;
import com.galnoto.dorrotro.api.service.model.Product2;
import com.galnoto.dorrotro.api.service.network.BaseResponse;
import com.galnoto.dorrotro.api.service.parsers.ApiResponse;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.application.AppConstants;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.application.AppDynamicAnalyticsTracker;
import com.galnoto.dorrotro.application.AppSettings;
import com.galnoto.dorrotro.base.eventhandler.EventHandler;
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem;
import com.galnoto.dorrotro.base.recyclerviewutils.ComponentAdapter;
import com.galnoto.dorrotro.basketaddpaynav.BasketAddressPaymentActivity;
import com.galnoto.dorrotro.bx2.algolia.categories.adapter.ProductItemAnimator;
import com.galnoto.dorrotro.bx2.algolia.categories.adapter.ProductViewFactory;
import com.galnoto.dorrotro.bx2.algolia.categories.adapter.CategoryViewFactory;
import com.galnoto.dorrotro.bx2.algolia.categories.adapter.SortViewFactory;
import com.galnoto.dorrotro.bx2.algolia.categories.contract.CategoryContractView;
import com.galnoto.dorrotro.bx2.algolia.categories.contract.CategoryPresenter;
import com.galnoto.dorrotro.bx2.algolia.categories.data.BrandItem;
import com.galnoto.dorrotro.bx2.algolia.categories.data.CategoryItem;
import com.galnoto.dorrotro.bx2.algolia.categories.data.FavouriteRequest;
import com.galnoto.dorrotro.bx2.algolia.categories.data.FilterGroupItem;
import com.galnoto.dorrotro.bx2.algolia.categories.data.FilterItem;
import com.galnoto.dorrotro.bx2.algolia.categories.data.ProductItem;
import com.galnoto.dorrotro.bx2.algolia.categories.data.ResultCountItem;
import com.galnoto.dorrotro.bx2.algolia.categories.data.SortItem;
import com.galnoto.dorrotro.bx2.algolia.categories.view.CategoryPresenterImpl;
import com.galnoto.dorrotro.bx2.algolia.categories.viewholders.SpinnerItem;
import com.galnoto.dorrotro.bx2.algolia.categories.viewholders.SpinnerViewFactory;
import com.galnoto.dorrotro.bx2.algolia.refine.view.BrandRefineActivity;
import com.galnoto.dorrotro.bx2.commons.itemdecoration.GridSpacingItemDecoration;
import com.galnoto.dorrotro.bx2.commons.itemdecoration.SpacingItemDecoration;
import com.galnoto.dorrotro.bx2.commons.utils.DeviceUtils;
import com.galnoto.dorrotro.bx2.commons.utils.IntentHelper;
import com.galnoto.dorrotro.bx2.commons.views.BaseFragment;
import com.galnoto.dorrotro.bx2.commons.views.LmsTextView;
import com.galnoto.dorrotro.bx2.departments.DepartmentItem;
import com.galnoto.dorrotro.bx2.departments.DepartmentManager;
import com.galnoto.dorrotro.bx2.product.view.ProductDetailsActivity;
import com.galnoto.dorrotro.components.LatoBoldTextView;
import com.galnoto.dorrotro.conifguration.AppPreferences;
import com.galnoto.dorrotro.data.service.BasketService;
import com.galnoto.dorrotro.deeplink.DeepLinkTracker;
import com.galnoto.dorrotro.domain.callback.ResponseCallback;
import com.galnoto.dorrotro.domain.callback.ErrorCallbacks;
import com.galnoto.dorrotro.domain.interactor.main.BasketCountInteractor;
import com.galnoto.dorrotro.model.FacetItem;
import com.galnoto.dorrotro.services.MonetateThumbnailTrackService;
import com.galnoto.dorrotro.utils.AppUtils;
import com.galnoto.dorrotro.utils.LocaleUtils;
import com.galnoto.dorrotro.utils.ListUtils;
import com.galnoto.dorrotro.utils.EventTracker;
import com.galnoto.dorrotro.view.utils.AnalyticsUtils;
import com.galnoto.dorrotro.view.utils.ProductTrackingUtils;
import com.galnoto.dorrotro.view.utils.RecentSearchStore;
import com.galnoto.dorrotro.viewinterfaces.LinkActionView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter's view, the click handler the list adapters report to (onViewClick), the
 * root view's key listener, and the app bar's offset listener.
 */
public class MaxAndLifestyleCategoryFragment extends BaseFragment implements LinkActionView, CategoryContractView, EventHandler, View.OnKeyListener, AppBarLayout.OnOffsetChangedListener {

    /**
     * Replaced in both onCreate and onCreateView, so each view works with its own presenter.
     * onDestroyView calls onDestroy on the current one.
     */
    private CategoryPresenter presenter = null;

    /**
     * Page url taken from the "URL" argument. It picks the trace name, is passed to every load and
     * search, and marks which department in the spinner is selected.
     */
    private String url;
    /**
     * Label passed to tracking calls and to product details. It starts as "Search" or "Category"
     * from fragTag, and showSearchResults may replace it with the facet label or query.
     */
    private String fromPage;
    /**
     * "Search" or "Category", from the "FragTag" argument. bindViews and showSearchResults call
     * equalsIgnoreCase on it, so it must not be null once the view is built.
     */
    private String fragTag;
    /**
     * Set when a product is opened. The next loadProducts passes it to loadPage and then clears
     * it.
     */
    private boolean refreshOnLoad;
    private GridLayoutManager gridLayoutManager;

    /**
     * Criteria from the arguments. setTitleFromSearch falls back on them, and the brand refine
     * result puts them back into the arguments.
     */
    private SearchResult initialSearchResult;
    /**
     * Criteria of the results now shown. Sort, chip removal and category taps change this object
     * in place and search with it again.
     */
    private SearchResult currentSearchResult;

    private boolean isSpinnerOpen;
    private LmsTextView spinnerTextView;

    /**
     * Columns in the product grid: 2 by default, 1 after the grid toggle or a LANDSCAPE layout.
     */
    private Integer spanCount = 2;
    /**
     * Rows above the products: 1 for the result count row, 2 when setupFilterChips also adds a
     * chip row. The scroll listener and the grid spacing both use it.
     */
    private Integer headerCount = 1;
    /**
     * Total number of results, as reported by the presenter for page 0.
     */
    private int totalCount;
    private RecyclerView productRecycler;

    /**
     * Backing list handed to productAdapter in bindViews; later code reaches it through
     * productAdapter.getItems().
     */
    private ArrayList<RecyclerItem> productItems = new ArrayList<>();
    private ArrayList<RecyclerItem> categoryItems = new ArrayList<>();

    private ComponentAdapter productAdapter;
    private ComponentAdapter categoryAdapter;
    private ComponentAdapter sortAdapter;

    /**
     * Created lazily by ensureHandler and dropped in onDestroyView.
     */
    private Handler handler = null;

    private boolean hasSpinnerItems;
    private LmsTextView categoryTitle, spinnerTitle;

    /**
     * Stops the scroll listener from starting a second loadMore before showSearchResults answers
     * the first one.
     */
    private boolean isLoading;
    /**
     * Updated by onOffsetChanged. It decides whether ivCategoryClose collapses or expands the app
     * bar.
     */
    private boolean isAppBarExpanded = true;
    private View progressLayout;

    /**
     * Started in onCreateView. The first showSearchResults or showSearchError stops it and sets it
     * to null, so it is stopped only once.
     */
    private Trace performanceTrace;
    private int lastIdleLastVisible;

    /**
     * Text from R.string.products, used in the "first/total" counter.
     */
    private String productsLabel;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // An offset of 0 means the bar is fully expanded. Any scroll of it gives a non-zero
        // offset.
        isAppBarExpanded = verticalOffset == 0;
    }

    /**
     * Header rows (result count, filter chips) take the whole row at the current spanCount.
     * Product cards take one column each.
     */
    class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

        @Override
        public int getSpanSize(int position) {
            switch (productAdapter.getItemViewType(position)) {

                case R.layout.item_product_total_and_span_chooser_bx2: {
                    return spanCount;
                }

                case R.layout.item_selected_filter_chips_list: {
                    return spanCount;
                }

                case R.layout.item_category_product_grid: {
                    return 1;
                }

                default:
                    return -1;
            }
        }

    }


    @Override
    public void trackThumbnails(String pageName, ArrayList<String> productIds) {
        // Starts a tracking service with the page name and the shown product ids as intent extras.
        Intent serviceIntent = new Intent(getActivity(), MonetateThumbnailTrackService.class);
        serviceIntent.putExtra("pageName", pageName);
        serviceIntent.putStringArrayListExtra("productIds", productIds);
        getActivity().startService(serviceIntent);
    }

    @Override
    public void showSearchError() {
        // Stops the load trace here as well, so a failed load is also measured. Nulling it stops a
        // later showSearchResults from stopping it again.
        Toast.makeText(getContext(), AppController.getInstance().getString(R.string.error_getting_search_results), Toast.LENGTH_SHORT).show();
        if (performanceTrace != null) {
            performanceTrace.stop();
            performanceTrace = null;
        }
    }

    @Override
    public void openCategory(String links, SearchResult searchCriteria) {
        // Passes the category code and the full criteria under the keys that loadProducts and
        // readArguments read, so the opened page starts from them.
        Bundle bundle = new Bundle();
        bundle.putString("CategoryCode", searchCriteria.getCategoryCode());
        bundle.putParcelable("data", searchCriteria);
        navigateTo(getActivity(), links, bundle);
    }

    @Override
    public void refreshAdapter() {
        // productAdapter exists only after bindViews. onCreateView calls refreshCart, which
        // reaches this method before bindViews has run.
        if (productAdapter != null) {
            productAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateFavouriteState(boolean status, int index) {
        // Sends a FavouriteChange payload, so ProductItemAnimator can update only the favourite
        // state of that item instead of a plain rebind.
        productAdapter.notifyItemChanged(index, new ProductItemAnimator.FavouriteChange(status));
    }

    @Override
    public void showErrorView(String message) {
        showView(3);
    }

    @Override
    public void showSearchResults(SearchResult searchResult, SearchResponseData data, int page, List<RecyclerItem> items) {
        // The presenter may answer after the fragment is detached. Views are touched only while it
        // is added, but the result count and trace code below still run.
        if (isAdded()) {
            // Lets the scroll listener request the next page again.
            isLoading = false;
            progressLayout.setVisibility(View.GONE);
            if (page != 0) {
                productAdapter.getItems().addAll(items);
                productAdapter.notifyDataSetChanged();
            } else {
                // The employee flag is set on the shared ProductItem.filterState before the new
                // items are added to the list.
                boolean isEmployee = new AppPreferences(getContext()).getBoolean("ISEMPLOYEE");
                ProductItem.filterState.setEmployee(isEmployee);
                totalCount = presenter.getTotalCount();
                if (data.getLayout() == null || !data.getLayout().equalsIgnoreCase("LANDSCAPE")) {
                    int productCount = totalCount;
                }
                if (productAdapter.getItems().size() > 0) {
                    productAdapter.getItems().clear();
                    productAdapter.notifyDataSetChanged();
                }
                // The count row goes in at index 0 and the products after it. setupFilterChips,
                // called later from bindResults, inserts the chip row at index 0 above it.
                productAdapter.getItems().add(0, new ResultCountItem(totalCount, spanCount, false));
                productAdapter.notifyItemInserted(0);
                productAdapter.getItems().addAll(data.getProducts());
                productAdapter.notifyDataSetChanged();
                // The strip above the grid is emptied and then refilled: brands for a "Search"
                // search type, categories otherwise.
                if (categoryAdapter.getItems().size() > 0) {
                    categoryAdapter.getItems().clear();
                    categoryAdapter.notifyDataSetChanged();
                }
                if (searchResult.getSearchType().equalsIgnoreCase("Search")) {
                    if (ListUtils.isNotEmpty(presenter.getBrandItems())) {
                        categoryAdapter.getItems().addAll(presenter.getBrandItems());
                        categoryAdapter.notifyDataSetChanged();
                        // Shows the divider under the strip only when brand items are present.
                        categoryItemsLine.setVisibility(View.VISIBLE);
                    } else {
                        // Only one of the two strip recyclers holds categoryAdapter. bindViews
                        // attaches it to categoryRecycler when fragTag is "Search" and to
                        // categoryImageRecycler otherwise.
                        categoryRecycler.setVisibility(View.GONE);
                    }
                } else if (ListUtils.isNotEmpty(presenter.getCategoryItems())) {
                    categoryAdapter.getItems().addAll(presenter.getCategoryItems());
                    categoryAdapter.notifyDataSetChanged();
                } else {
                    categoryImageRecycler.setVisibility(View.GONE);
                }
                // Runs after totalCount is set, because bindResults shows the category banner only
                // when there are results.
                bindResults(searchResult, data);
                // A search takes the facet label first and the query second as its page label. A
                // category takes the facet label only.
                if (fragTag.equalsIgnoreCase("Search")) {
                    if (data.getFacetLabel() != null) {
                        fromPage = data.getFacetLabel();
                    } else if (data.getQuery() != null) {
                        fromPage = data.getQuery();
                    }
                } else if (fragTag.equalsIgnoreCase("Category") && data.getFacetLabel() != null) {
                    fromPage = data.getFacetLabel();
                }
            }
        }
        // Reports the count for every answer, appended pages included, using the latest
        // totalCount.
        EventTracker.trackResultCount(String.valueOf(totalCount));
        if (performanceTrace != null) {
            performanceTrace.stop();
            performanceTrace = null;
        }
    }

    /**
     * Handles paging, product-impression tracking and the floating count bar while the grid
     * scrolls.
     */
    class ProductScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Number of views attached right now. Twice this is the distance from the end at which
            // the next page is requested.
            int span = gridLayoutManager.getChildCount();
            // the products loaded, as totalCount counts them: the "N products" row and the chip row are none
            int lastVisible = gridLayoutManager.getItemCount() - headerCount;
            int firstVisibleItem = gridLayoutManager.findFirstVisibleItemPosition();
            int lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();

            // Example: 40 products loaded (lastVisible), totalCount 100, 6 attached views, first
            // visible 30. 30 + 12 = 42 > 40, so loadMore runs once and isLoading blocks repeats
            // until the page arrives.
            if (lastVisible < totalCount && (firstVisibleItem + (span * 2)) > lastVisible && !isLoading) {
                isLoading = true;
                progressLayout.setVisibility(View.VISIBLE);
                presenter.loadMore(fragTag);
            }

            // When scrolling stops, the visible range is handed to the presenter for tracking. The
            // count bar then fades and gives way to the sort/filter bar.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if ((firstVisibleItem != -1) && (lastVisibleItem != -1)) {
                    boolean b = AppConfig.trackingEnabled;
                    // The range is sent only when both positions exist; -1 means no item is laid
                    // out.
                    presenter.trackVisibleProducts(firstVisibleItem, lastVisibleItem, productAdapter.getItems());
                }
                ensureHandler();
                lastIdleLastVisible = lastVisibleItem;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 3000);
                // After the one-second alpha animation ends, the end listener hides the counter
                // and shows the sort/filter bar.
                countLayout.animate().alpha(1f).setDuration(1000).setListener(new AnimatorListenerAdapter() {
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
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int firstVisibleItem = gridLayoutManager.findFirstVisibleItemPosition();
            int lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
            // The counter shows the first visible adapter position. Header rows are counted in
            // that position.
            String string = firstVisibleItem + "/" + totalCount + " " + productsLabel;
            tvCount.setText(string);
            // Rebuilds visibleProducts from every ProductItem in the adapter, not only the ones on
            // screen, on each scroll callback.
            visibleProducts = collectProducts(productAdapter.getItems());
            // dy is 0 on a layout pass without user scroll, such as the first layout. The current
            // range is cached and becomes the tracked mark.
            if (dy == 0) {
                if (null != visibleProducts) {
                    ProductTrackingUtils.cacheVisibleItems(firstVisibleItem, lastVisibleItem, visibleProducts, fromPage);
                }
                lastTrackedPosition = lastVisibleItem;
            }
            if (dy > 0) {
                // Tracks again only once the whole previously tracked range has scrolled off.
                // Example: mark 7, first visible becomes 8, last visible 15: items 8 to 15 are
                // cached and the mark moves to 15.
                if (firstVisibleItem > lastTrackedPosition) {
                    if (AppConfig.trackingEnabled) {
                        if (lastVisibleItem != lastTrackedPosition) {
                            if (null != visibleProducts) {
                                ProductTrackingUtils.cacheVisibleItems(firstVisibleItem, lastVisibleItem, visibleProducts, fromPage);
                            }
                        }
                        lastTrackedPosition = lastVisibleItem;
                    }
                }
            }

            // Past the ninth position the counter replaces the sort/filter bar. In a category with
            // results, ivCategoryClose gets the scroll icon when the strip has items and there is
            // no department spinner.
            if (lastVisibleItem > 8) {
                countLayout.setVisibility(View.VISIBLE);
                sortFilterLayout.setVisibility(View.GONE);
                if ((fragTag.equalsIgnoreCase("CATEGORY") && totalCount > 0) && (ListUtils.isNotEmpty(categoryAdapter.getItems()) && !hasSpinnerItems)) {
                    ivCategoryClose.setImageResource(R.drawable.ic_scroll_cat);
                }

                // Each pass overwrites the text, so the last one wins: firstVisible + (last -
                // first) = lastVisibleItem. Example: first 10, last 15, total 40 gives "15/40
                // products". A last position above the total shows "40/40".
                for (int i = 1; i <= lastVisibleItem - firstVisibleItem; i++) {
                    String s = (firstVisibleItem + i) + "/" + totalCount + " " + productsLabel;
                    if(lastVisibleItem > totalCount){
                        tvCount.setText(totalCount + "/" + totalCount + " " + productsLabel);
                    }else
                    tvCount.setText(s);
                }
            } else {
                if ((lastVisibleItem - 1) < 8) {
                    // Near the top the sort/filter bar comes back in place of the counter.
                    countLayout.setVisibility(View.GONE);
                    sortFilterLayout.setVisibility(View.VISIBLE);
                } else {
                    if ((fragTag.equalsIgnoreCase("CATEGORY") && totalCount > 0) && (ListUtils.isNotEmpty(categoryAdapter.getItems()) && !hasSpinnerItems)) {
                        ivCategoryClose.setVisibility(View.GONE);
                    }
                }

            }

        }
    }

    /**
     * Sends the presenter's filter data to the refine screen. Request code 100 is handled in
     * onActivityResult, which searches with the criteria that come back.
     */
    private void openBrandRefine(View view) {
        Intent intent = new Intent(view.getContext(), BrandRefineActivity.class);
        intent.putExtra("data", presenter.getFilterData());
        startActivityForResult(intent, 100);
    }

    /**
     * The first recycler gets categoryAdapter and is shown; the second is hidden. bindViews swaps
     * the arguments by fragTag.
     */
    private void setupCategoryRecyclers(RecyclerView categoryRecycler, RecyclerView categoryImageRecycler) {
        categoryRecycler.addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen._8dp), 0, 0, 0));
        categoryAdapter = new ComponentAdapter(categoryItems, this, new CategoryViewFactory());
        categoryRecycler.setAdapter(categoryAdapter);
        categoryRecycler.setVisibility(View.VISIBLE);
        categoryImageRecycler.setVisibility(View.GONE);
    }

    /**
     * Created in onCreateView. collectProducts clears and refills this same list and returns it.
     */
    private ArrayList<Product2> visibleProducts;

    private ArrayList<Product2> collectProducts(List<RecyclerItem> productItems) {
        visibleProducts.clear();
        for (int i = 0; i < productItems.size(); i++) {
            if (productItems.get(i) instanceof ProductItem) {
                ProductItem productItem = (ProductItem) productItems.get(i);
                visibleProducts.add(productItem.getProduct());
            }
        }
        return visibleProducts;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // loadProducts needs progressLayout, which bindViews sets in onCreateView, so the first
        // load starts here.
        super.onActivityCreated(savedInstanceState);
        loadProducts();
        AlgoliaEventHelper.trackEvent("Category Page Viewed", new ArrayList<>());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            if (getArguments() != null) {
                // Puts initialSearchResult back under "data", the key readArguments reads when the
                // view is created again.
                getArguments().putParcelable("data", initialSearchResult);
            }
            if(data != null) {
                Bundle bundle = data.getExtras();
                SearchResult searchCriteria = bundle.getParcelable("data");
                // The "status" extra is optional. When it is missing, the search runs with false.
                if (bundle.get("status") != null) {
                    presenter.search(searchCriteria, url, fragTag, bundle.getBoolean("status"));
                } else {
                    presenter.search(searchCriteria, url, fragTag, false);
                }
            }

        } else if (requestCode == 555 && resultCode != 0) {
            // After login the favourite that was waiting is added. addToFavourites returns at once
            // when none is pending.
            presenter.handleLoginResult(true);
            addToFavourites(pendingFavourite);
            if (DeviceUtils.isTablet())
                presenter.loadCart();
        } else if (requestCode == 556 && resultCode != 0) {
            // Result code 101 from product details opens the text search page. Every non-cancel
            // result then refreshes the guest cart.
            if (resultCode == 101) {
                Bundle bundle = new Bundle();
                bundle.putString("showSearchpage", "yes");
                navigateTo(getContext(), "/textSearch", bundle);
            }
            refreshCart();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Every creation also replaces AppConfig.recentItems with a new empty list.
        super.onCreate(savedInstanceState);
        presenter = new CategoryPresenterImpl(this);
        AppConfig.recentItems = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bx_max_and_ls_category, container, false);
        // a view that comes back (Back to the list) gets a presenter that answers it: onDestroyView let the last one go
        presenter = new CategoryPresenterImpl(this);

        readArguments(getArguments());

        // getPageType returns null for a url that matches none of its patterns.
        String traceTag = getPageType(url);
        performanceTrace = FirebasePerformance.getInstance().newTrace(traceTag);
        performanceTrace.start();

        visibleProducts = new ArrayList<>();

        refreshCart();
        bindViews(view);
        ensureHandler();

        return view;
    }

    @Override
    public void onDestroyView() {
        // Releases the presenter and the trace and handler references. ensureHandler makes a new
        // handler for the next view.
        presenter.onDestroy();
        if (performanceTrace != null) {
            performanceTrace = null;
        }
        handler = null;
        super.onDestroyView();
    }

    @Override
    public void onDynamicViewCreated(View layoutView, int id) {
        super.onDynamicViewCreated(layoutView, id);
        View takeMeHomeTV = layoutView.findViewById(R.id.apiErrorTakeMeHome);
        if (takeMeHomeTV != null) {
            takeMeHomeTV.setOnClickListener(view -> onTakeMeHome(view));
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (!isSpinnerOpen) {
                        goBack();
                    } else {
                        isSpinnerOpen = false;
                        setSpinnerIcon(R.drawable.ic_down_chevron);
                        spinnerRecycler.setVisibility(View.GONE);
                    }
                    return true;
            }
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // && binds tighter than ||, so this reads (guest with a cart id) or (a user token is
        // present). Either case shows the basket badge.
        if (!AppUtils.isLoggedIn() && !TextUtils.isEmpty(AppUtils.getCartId()) || !TextUtils.isEmpty(AppUtils.getUserToken())) {
            // The count is fetched while the shared cartBadgeLoaded flag is false. After a
            // successful fetch, the cached text is shown.
            if (!AppConstants.cartBadgeLoaded) {
                loadBasketCount();
            } else {
                basketBadge.setVisibility(View.VISIBLE);
                basketBadge.setText(AppConstants.cartBadgeCount);
            }
        } else {
            basketBadge.setVisibility(View.GONE);
        }
        // Publishes this screen's name as the current screen each time it resumes.
        AppConfig.currentScreen = screenName;
    }

    @Override
    public void onViewClick(int viewId, Object value) {
        switch (viewId) {
            case R.id.nav_product_item_click:
                // The next loadProducts will ask the presenter to refresh. Product details returns
                // with request code 556.
                refreshOnLoad = true;
                Intent intent = new Intent(getActivity(), ProductDetailsActivity.class);
                intent.putExtra("fromPage", fromPage);
                intent.putExtra("argument_product_id", (String) value);
                startActivityForResult(intent, 556);
                break;
            case R.id.nav_favourite_signin:
                startActivityForResult(IntentHelper.getLoginIntent((getActivity())), 555);
                break;
            case R.id.sort_item:
                // value is the tapped row's position in sortAdapter, which showSortDialog rebuilt
                // for this dialog.
                int pos = (Integer) value;
                SortItem sortItem = (SortItem) sortAdapter.getItems().get(pos);
                // Changing the sort on the current criteria and searching again gives a page-0
                // answer, so the whole list is rebuilt.
                currentSearchResult.setSort(sortItem.getValue());
                presenter.search(currentSearchResult, url, fragTag, false);
                sortDialog.dismiss();
                AnalyticsUtils.trackSortEvent("Product Sort", sortItem.getLabel(), fromPage);

                break;
            case R.id.imageFavourite:
                int position = (Integer) value;
                toggleFavourite(position, (ProductItem) productAdapter.getItems().get(position));
                break;

            case R.id.gridToggle:
                // Toggles between one and two columns.
                if (spanCount == 2)
                    spanCount = 1;
                else
                    spanCount = 2;

                // Only the first ResultCountItem is updated. The position notified is the one
                // passed in value.
                for (int i = 0; i < productAdapter.getItems().size(); i++) {
                    if (productAdapter.getItems().get(i) instanceof ResultCountItem) {
                        ((ResultCountItem) productAdapter.getItems().get(i)).setSpanCount(spanCount);
                        productAdapter.notifyItemChanged((Integer) value);
                        break;
                    }
                }

                // GridSpacingItemDecoration takes the span count when it is built, so the old one
                // is removed and a new one made for the new count.
                gridLayoutManager.setSpanCount(spanCount);
                if (itemDecoration != null)
                    productRecycler.removeItemDecoration(itemDecoration);
                setupItemDecoration(productRecycler);

                break;

            case R.id.chipFilter:
                if (productAdapter != null) {
                    if (currentSearchResult != null && currentSearchResult.getFilters() != null) {
                        // only the first filter-chip row is considered
                        for (RecyclerItem item : productAdapter.getItems())
                            if (item instanceof FilterGroupItem) {
                                // value is the chip's index in that group's filters. The value is
                                // removed from the criteria's list in place, and the search runs
                                // only if the value was there.
                                FilterItem filterItem = ((FilterGroupItem) item).getFilters().get((Integer) value);
                                if (currentSearchResult.getFilters().containsKey(filterItem.getKey())) {
                                    List<String> tags = currentSearchResult.getFilters().get(filterItem.getKey());
                                    if (tags != null && tags.contains(filterItem.getValue())) {
                                        currentSearchResult.getFilters().get(filterItem.getKey()).remove(filterItem.getValue());
                                        presenter.search(currentSearchResult, url, fragTag, false);
                                    }
                                }
                                break;
                            }
                    }
                }
                break;

            case R.id.categoryItemView:
                // Brand rows and category rows report different ids. In both, value is the row's
                // index in categoryAdapter.
                int brandSearch = (int) value;
                onSearchSelected(((BrandItem) categoryAdapter.getItems().get(brandSearch)).getQuery(),
                        ((BrandItem) categoryAdapter.getItems().get(brandSearch)).getName());
                break;

            case R.id.tvCategoryTitle:
                int categorySearch = (int) value;
                onSearchSelected(((CategoryItem) categoryAdapter.getItems().get(categorySearch)).getQuery(), ((CategoryItem) categoryAdapter.getItems().get(categorySearch)).getName());
                break;

            case R.id.spinnerItemLayout:
                SpinnerItem spinnerItem = (SpinnerItem) value;
                if (!TextUtils.isEmpty(spinnerItem.getUrl())) {
                    String link = spinnerItem.getUrl();
                    if (null != link && !link.contains("/c/")) {
                        if (!link.contains("://"))
                            link = "/c/" + spinnerItem.getUrl();
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("fromPage", fromPage);
                    if (!TextUtils.isEmpty(link))
                        navigateTo(getActivity(), link, bundle);
                }
                break;

        }
    }

    @Override
    public void onViewClicked(View view) {
        if (getActivity() == null || !isAdded()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ivBasket:
                Intent basketIntent = new Intent(getActivity(), BasketAddressPaymentActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP brings back an existing basket screen from the stack
                // rather than stacking a new one.
                basketIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(basketIntent);
                break;
            case R.id.ivFavourite:
                // Guests are sent to login with request code 111.
                if (AppUtils.isLoggedIn()) {
                    Intent favouritesIntent = IntentHelper.getFavouritesIntent((getActivity()));
                    favouritesIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    favouritesIntent.putExtra("navigationIdentifier", "/favorite");
                    startActivity(favouritesIntent);
                }else{
                    if(getContext() != null)
                        startActivityForResult(IntentHelper.getLoginIntent((getActivity())), 111);
                }
                break;
            case R.id.ivSort:
            case R.id.textSort:
                onSortClicked();
                break;

            case R.id.ivSearch:
                Bundle searchBundle = new Bundle();
                searchBundle.putString("showSearchpage", "yes");
                // Sets the analytics page name before opening text search with the
                // "showSearchpage" flag.
                AppSettings.AnalyticsTracker.setPageName("ProductListPage");
                navigateTo(getContext(), "/textSearch", searchBundle);
                break;
            case R.id.ivCategoryBack:
                // Works like the back key: an open spinner is closed first.
                if (isSpinnerOpen) {
                    isSpinnerOpen = false;
                    setSpinnerIcon(R.drawable.ic_down_chevron);
                    spinnerRecycler.setVisibility(View.GONE);
                } else {
                    goBack();
                }
                break;
            case R.id.ivRefine:
            case R.id.textRefine:
                openBrandRefine(view);
                break;
            case R.id.ivCategoryClose:
                // With category results this view is the collapse/expand control, and
                // showCategoryBanner gives it the scroll icon. Otherwise it closes the spinner or
                // leaves the page and clears the tracked search term.
                if (fragTag.equalsIgnoreCase("CATEGORY") && totalCount > 0) {
                    if (isAppBarExpanded) {
                        appBarLayout.setExpanded(false, true);
                    } else {
                        appBarLayout.setExpanded(true, true);
                    }
                } else {
                    if (isSpinnerOpen) {
                        isSpinnerOpen = false;
                        setSpinnerIcon(R.drawable.ic_down_chevron);
                        spinnerRecycler.setVisibility(View.GONE);
                    } else {
                        goBack();
                        AppSettings.AnalyticsTracker.setSearchTerm("");
                    }
                }
                break;

            case R.id.spinnerTextView:
                // Opens or closes the department list and flips the chevron to match.
                if (!isSpinnerOpen) {
                    isSpinnerOpen = true;
                    setSpinnerIcon(R.drawable.ic_chevron_up);
                    spinnerRecycler.setVisibility(View.VISIBLE);
                } else {
                    isSpinnerOpen = false;
                    setSpinnerIcon(R.drawable.ic_down_chevron);
                    spinnerRecycler.setVisibility(View.GONE);
                }
                break;

            case R.id.ivScrollUp:
                appBarLayout.setExpanded(true, true);
                // Any fling is stopped first, so the jump to position 0 holds. The counter is then
                // swapped back for the sort/filter bar.
                productRecycler.stopScroll();
                gridLayoutManager.scrollToPositionWithOffset(0, 0);
                countLayout.setVisibility(View.GONE);
                sortFilterLayout.setVisibility(View.VISIBLE);
                AnalyticsUtils.trackEvent("PLP Other Events", "Clicked up arrow");
                break;
        }
    }

    /**
     * View references below are set in bindViews.
     */
    private LinearLayout countLayout;
    private RelativeLayout sortFilterLayout;
    private LatoBoldTextView basketBadge;
    private AppCompatImageView ivCategoryClose;

    private AppCompatImageView ivScrollUp, ivSearch, ivFavourite, ivBasket;

    /**
     * Kept so it can be removed before a replacement is added; RecyclerView would otherwise stack
     * decorations.
     */
    private GridSpacingItemDecoration itemDecoration;
    /**
     * Reused by onViewClick to dismiss the dialog after a sort is picked.
     */
    private SortDialog sortDialog;

    private AppBarLayout appBarLayout;

    private RecyclerView spinnerRecycler;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Hides the launcher's bottom navigation while this list is shown.
        if (getActivity().findViewById(R.id.bnvLauncher) != null && getActivity().findViewById(R.id.bnvLauncher).getVisibility() == View.VISIBLE) {
            getActivity().findViewById(R.id.bnvLauncher).setVisibility(View.GONE);
        }
        // A recreated view shows the sort/filter bar even if the counter was on screen before.
        if (sortFilterLayout != null && sortFilterLayout.getVisibility() == View.GONE) {
            sortFilterLayout.setVisibility(View.VISIBLE);
        }
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * With arguments present, "URL" must not be null, since equalsIgnoreCase and contains are
     * called on it. A clearance search url turns on clearance in the shared
     * ProductItem.filterState.
     */
    private void readArguments(Bundle bundle) {
        if (bundle != null) {
            initialSearchResult = bundle.getParcelable("data");
            url = bundle.getString("URL");
            fragTag = bundle.getString("FragTag");
            if (url.equalsIgnoreCase("/search?q=badge.title.en:Clearance") || url.contains("/search?q=badge.title.en%3AClearance")) {
                ProductItem.filterState.setClearance(true);
            }

            if (!TextUtils.isEmpty(fragTag)) {
                // Gives fromPage its first label. showSearchResults may refine it later.
                if (fragTag.equalsIgnoreCase("Search")) {
                    fromPage = "Search";
                } else if (fragTag.equalsIgnoreCase("Category")) {
                    fromPage = "Category";
                }
            }
        }
    }

    private RecyclerView categoryRecycler, categoryImageRecycler;
    private View categoryItemsLine;

    /**
     * Without a banner, nothing here changes: the title, spinner and icon stay as they were.
     */
    private void showCategoryBanner(SearchResponseData data) {
        if (data.getBanner() == null)
            return;

        setTextOrEmpty(categoryTitle, data.getCategoryName());
        setupSpinner(data);
        ivCategoryClose.setImageResource(R.drawable.ic_scroll_cat);
    }


    /**
     * Takes the criteria as current whenever given. A chip row is inserted above the count row
     * only when the presenter finds filter items; with null filters, headerCount keeps its last
     * value.
     */
    private void setupFilterChips(SearchResult searchResult) {
        if (searchResult != null) {
            currentSearchResult = searchResult;
        }
        if (searchResult != null && searchResult.getFilters() != null) {
            currentSearchResult = searchResult;
            List<FilterItem> filters = presenter.getFilterItems(searchResult);
            if (filters.size() > 0) {
                headerCount = 2;
                productAdapter.getItems().add(0, new FilterGroupItem(filters));
                productAdapter.notifyItemInserted(0);
            } else {
                headerCount = 1;
            }
        }
    }

    /**
     * The grid spacing is given spanCount and headerCount, so callers rebuild it after either one
     * changes.
     */
    private void setupItemDecoration(RecyclerView recyclerView) {
        int space = AppController.getInstance().getResources().getDimensionPixelSize(R.dimen._2dp);
        itemDecoration = new GridSpacingItemDecoration(spanCount, space, false, headerCount);
        recyclerView.addItemDecoration(itemDecoration);
    }

    /**
     * Picks the title in order: a real query (not "*", not blank, %20 turned into spaces), then
     * the suggestion, the category name, and then, for a facet label, the category code. Example:
     * query "*" with category name "Shoes" gives "Shoes".
     */
    private void setTitleFromSearch(SearchResponseData data) {
        String title = null;
        if (data.getQuery() != null && !"*".equals(data.getQuery()) && data.getQuery().trim().length() > 0) {
            title = data.getQuery().replace("%20", " ");
        } else if (!TextUtils.isEmpty(data.getSuggestion())) {
            title = data.getSuggestion();
        } else if (data.getCategoryName() != null && !data.getCategoryName().isEmpty()) {
            title = data.getCategoryName();
        } else if (data.getFacetLabel() != null && !data.getFacetLabel().isEmpty()) {
            if (null != initialSearchResult && initialSearchResult.getFilters() != null) {
                if (initialSearchResult.getFilters().containsKey("allCategories")) {
                    // More than one allCategories value gives an empty title. A single value uses
                    // the category code.
                    if (initialSearchResult.getFilters().get("allCategories").size() > 1) {
                        title = "";
                    } else {
                        title = initialSearchResult.getCategoryCode();
                    }
                }
            } else if (null != initialSearchResult) {
                title = initialSearchResult.getCategoryCode();
            }
        }
        if (null == title || title.isEmpty()) {
            title = "";
        }
        setTextOrEmpty(categoryTitle, title);
    }

    /**
     * Builds the department switcher. Without departments, the plain title is shown and
     * hasSpinnerItems is false.
     */
    private void setupSpinner(SearchResponseData data) {
        DepartmentManager departmentManager = DepartmentManager.INSTANCE;
        List<DepartmentItem> departments = departmentManager.getDepartments();

        if (ListUtils.isNullOrEmpty(departments)) {
            spinnerTextView.setVisibility(View.GONE);
            spinnerTitle.setVisibility(View.GONE);
            categoryTitle.setVisibility(View.VISIBLE);
            hasSpinnerItems = false;
            return;
        }

        if (null != departmentManager.getSelectedDepartment() && !TextUtils.isEmpty(departmentManager.getSelectedDepartment().getLabel())) {
            setTextOrEmpty(spinnerTitle, departmentManager.getSelectedDepartment().getLabel());
        }

        List<RecyclerItem> items = new ArrayList<>();

        int spinnerPosition = -1;
        int selectedDept = 0;

        for (DepartmentItem departmentItem : departments) {
            String dUrl = departmentItem.getUrl();

            // Adds the result's concept to department urls that have no query. Example: "/d/home"
            // with concept "k" becomes "/d/home?q=concept:k". Urls with "?" or "concept" stay
            // unchanged.
            if (!TextUtils.isEmpty(data.getConcept()) && dUrl != null) {
                if(!dUrl.contains("?") && !dUrl.contains("concept")) {
                    dUrl = dUrl + "?q=concept:" + data.getConcept();
                }
            }

            // Only the first department whose url equals this page's url, ignoring case, is marked
            // selected and its label shown.
            if (spinnerPosition == -1 && dUrl != null && dUrl.equalsIgnoreCase(url)) {
                items.add(new SpinnerItem(departmentItem.getLabel(), dUrl, true));
                spinnerPosition = selectedDept;
                spinnerTextView.setText(departmentItem.getLabel());
            } else {
                items.add(new SpinnerItem(departmentItem.getLabel(), dUrl, false));
            }
            selectedDept += 1;
        }

        // With a selected department, the spinner replaces the category title. Otherwise the title
        // shows the category name.
        if (spinnerPosition >= 0) {
            categoryTitle.setVisibility(View.GONE);
            ivCategoryClose.setVisibility(View.GONE);
            spinnerTextView.setVisibility(View.VISIBLE);
            spinnerTitle.setVisibility(View.VISIBLE);
        } else {
            categoryTitle.setVisibility(View.VISIBLE);
            setTextOrEmpty(categoryTitle, data.getCategoryName());
            spinnerTextView.setVisibility(View.GONE);
            spinnerTitle.setVisibility(View.GONE);
        }

        ComponentAdapter spinnerAdapter = new ComponentAdapter(items, this, new SpinnerViewFactory());
        spinnerRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        spinnerRecycler.setAdapter(spinnerAdapter);
        // Set even when no department matched, so the scroll icon for ivCategoryClose is not
        // applied on this page.
        hasSpinnerItems = true;
    }

    private void setSpinnerIcon(int id) {
        // The chevron sits on the left in right-to-left layouts and on the right otherwise.
        if (LocaleUtils.isRtl()) {
            spinnerTextView.setCompoundDrawablesWithIntrinsicBounds(id, 0, 0, 0);
        } else {
            spinnerTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, id, 0);
        }
    }

    private void setTextOrEmpty(TextView textView, String text) {
        // Null or empty text becomes "", so the view never keeps a stale title.
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        } else {
            textView.setText("");
        }
    }

    private void onSortClicked() {
        // The dialog opens only when the current criteria carry a sort.
        if (null != currentSearchResult && !TextUtils.isEmpty(currentSearchResult.getSort())) {
            showSortDialog(currentSearchResult.getSort());
        }
    }

    private void showSortDialog(String currentSort) {
        FacetItem sort = new FacetItem();
        // The presenter marks which option is selected for the current sort. No options means no
        // dialog.
        sort.items = presenter.getSortOptions(currentSort);
        if (sort.items != null && sort.items.size() != 0) {
            List<RecyclerItem> items = new ArrayList<>();
            for (int i = 0; i < sort.items.size(); i++) {
                items.add(new SortItem(sort.items.get(i).label, sort.items.get(i).value, sort.items.get(i).selected));
            }

            // Stored in the field so onViewClick can read the tapped SortItem by position.
            sortAdapter = new ComponentAdapter(items, this, new SortViewFactory());
            sortDialog = new SortDialog(getActivity(), sortAdapter);
            sortDialog.show();
        }
    }

    /**
     * Product waiting for login before it is favourited. lastTrackedPosition is static, so every
     * instance of this fragment shares it.
     */
    private ProductItem pendingFavourite;
    private static int lastTrackedPosition = -1;
    /**
     * Position of the last favourite tap. addToFavourites uses it, including after login, to
     * refresh that item.
     */
    private int itemPosition;

    /**
     * For a logged-in user the heart changes on screen first and the presenter call follows.
     * Guests go to login (555) and the item waits in pendingFavourite.
     */
    private void toggleFavourite(Integer position, ProductItem productItem) {
        itemPosition = position;
        Product2 product = productItem.getProduct();
        if (AppUtils.isLoggedIn()) {
            if (!productItem.isFavourite())
                addToFavourites(productItem);
            else {
                productItem.setFavourite(false);
                updateFavouriteState(false, itemPosition);
                DeepLinkTracker.getInstance(DeepLinkTracker.DEFAULT).trackWishlistRemove(productItem.getProduct());
                presenter.removeFavourite(new FavouriteRequest(productItem, itemPosition));
                Map<String, Object> attributes = new HashMap<>();
                attributes.put("sku", product.sku);
                attributes.put("value", "removed_from_wishlist");
                EventTracker.trackWishlistRemoved(getActivity(), fromPage, attributes);
            }
        } else {
            Intent signInIntent = IntentHelper.getLoginIntent(getContext());
            signInIntent.putExtra("name", "favourite");
            startActivityForResult(signInIntent, 555);
            pendingFavourite = productItem;
        }
    }

    /**
     * Marks the item, updates its view, asks the presenter to save it, then records the wishlist
     * events. categoryId is needed only for one tracker.
     */
    private void addToFavourites(ProductItem productItem) {
        if (productItem == null) return;
        productItem.setFavourite(true);

        updateFavouriteState(true, itemPosition);
        presenter.addFavourite(new FavouriteRequest(productItem, itemPosition));

        Map<String, Object> attributes = new HashMap<>();
        attributes.put("sku", productItem.getProduct().sku);
        attributes.put("value", "added to favorites");
        EventTracker.trackWishlistEvent(getActivity(), fromPage, attributes);
        ProductTrackingUtils.save(productItem.getProduct(), fromPage);
        if (productItem.getProduct().categoryId != null) {
            AppDynamicAnalyticsTracker.trackFavourite(productItem.getProduct().sku, "", productItem.getProduct().categoryId);
        }
        DeepLinkTracker.getInstance(DeepLinkTracker.DEFAULT).trackWishlistAdd(productItem.getProduct());
    }

    private void loadProducts() {
        String categoryCode = "";

        // "CategoryCode" is optional. Without it an empty code is passed.
        if (getArguments() != null && getArguments().getString("CategoryCode") != null) {
            categoryCode = getArguments().getString("CategoryCode");
        }
        isLoading = false;
        // progressLayout is the indicator for loading more pages, so it is hidden while the
        // full-page progress view shows the first load.
        progressLayout.setVisibility(View.GONE);
        showProgressView();
        if (null != initialSearchResult) {
            presenter.loadPage(url, fragTag, categoryCode, initialSearchResult, refreshOnLoad);
        } else {
            presenter.loadPage(url, fragTag, categoryCode, null, refreshOnLoad);

        }
        // The refresh request applies to one load only.
        refreshOnLoad = false;
    }

    private void onTakeMeHome(View view) {
        // Retrying from the error view repeats the first-page load.
        loadProducts();
    }

    private void applyOrientation(String orientation) {
        // Only "LANDSCAPE" changes the grid, to one column with new spacing. Any other value
        // leaves spanCount as it is.
        if (TextUtils.isEmpty(orientation)) {
            return;
        } else if (orientation.equalsIgnoreCase("LANDSCAPE")) {
            spanCount = 1;
            gridLayoutManager.setSpanCount(spanCount);
            if (itemDecoration != null) {
                productRecycler.removeItemDecoration(itemDecoration);
            }
            setupItemDecoration(productRecycler);
        }
    }

    private void bindResults(SearchResult criteria, SearchResponseData data) {
        // Clears old listeners first, so each page-0 answer leaves exactly one
        // ProductScrollListener attached.
        productRecycler.clearOnScrollListeners();
        productRecycler.addOnScrollListener(new ProductScrollListener());
        // A category with results shows the banner and department spinner. Anything else gets a
        // title from the search data, and the close icon is hidden when that title is empty.
        if (fragTag.equalsIgnoreCase("CATEGORY") && this.totalCount > 0) {
            showCategoryBanner(data);
        } else {
            data.setHeader(null);
            setTitleFromSearch(data);
            categoryTitle.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(categoryTitle.getText().toString())) {
                ivCategoryClose.setVisibility(View.GONE);
            }
            spinnerTitle.setVisibility(View.GONE);
            spinnerTextView.setVisibility(View.GONE);
        }

        // Publishes in a shared flag whether these are search results.
        if (fragTag.equalsIgnoreCase("search")) {
            AppConstants.isSearchResults = true;
        } else {
            AppConstants.isSearchResults = false;
        }

        // Chips are added before the spacing is rebuilt, because the spacing needs the final
        // headerCount.
        setupFilterChips(criteria);
        if (itemDecoration != null) {
            productRecycler.removeItemDecoration(itemDecoration);
        }
        setupItemDecoration(productRecycler);
        applyOrientation(data.getLayout());
        hideProgressView();
    }

    private void bindViews(View view) {

        productRecycler = view.findViewById(R.id.rvProductItems);
        spinnerRecycler = view.findViewById(R.id.spinnerItems);
        categoryTitle = view.findViewById(R.id.textCategoryTitle);
        spinnerTitle = view.findViewById(R.id.spinnerTitle);

        spinnerTextView = view.findViewById(R.id.spinnerTextView);
        spinnerTextView.setOnClickListener(this::onViewClicked);

        textSort = view.findViewById(R.id.textSort);
        textSort.setOnClickListener(this::onViewClicked);

        AppCompatImageView ivSort = view.findViewById(R.id.ivSort);
        ivSort.setOnClickListener(this::onViewClicked);
        AppCompatImageView ivCategoryRefine = view.findViewById(R.id.ivRefine);
        ivCategoryRefine.setOnClickListener(this::onViewClicked);
        TextView textRefine = view.findViewById(R.id.textRefine);
        textRefine.setOnClickListener(this::onViewClicked);

        productRecycler.setItemAnimator(new ProductItemAnimator());
        // The grid starts with the current spanCount. GridSpanSizeLookup makes header rows full
        // width.
        gridLayoutManager = new GridLayoutManager(AppController.getInstance(), spanCount, RecyclerView.VERTICAL, false);
        gridLayoutManager.setSpanSizeLookup(new GridSpanSizeLookup());
        productRecycler.setLayoutManager(gridLayoutManager);
        productAdapter = new ComponentAdapter(productItems, this, new ProductViewFactory());
        productRecycler.setAdapter(productAdapter);

        AppCompatImageView ivCategoryBack = view.findViewById(R.id.ivCategoryBack);
        ivCategoryBack.setOnClickListener(this::onViewClicked);

        ivCategoryClose = view.findViewById(R.id.ivCategoryClose);
        ivSearch = view.findViewById(R.id.ivSearch);
        ivFavourite = view.findViewById(R.id.ivFavourite);
        ivBasket = view.findViewById(R.id.ivBasket);
        basketBadge = view.findViewById(R.id.basket_badge_icon);

        ivCategoryClose.setOnClickListener(this::onViewClicked);
        ivSearch.setOnClickListener(this::onViewClicked);
        ivFavourite.setOnClickListener(this::onViewClicked);
        ivBasket.setOnClickListener(this::onViewClicked);

        isSpinnerOpen = false;
        // The root view must be focusable in touch mode to receive the back key in onKey.
        view.setFocusableInTouchMode(true);
            view.setOnKeyListener(this);

        tvCount = view.findViewById(R.id.tvCount);
        countLayout = view.findViewById(R.id.countLayout);
        sortFilterLayout = view.findViewById(R.id.sort_filter);
        progressLayout = view.findViewById(R.id.progressLayout);
        appBarLayout = view.findViewById(R.id.app_bar_container);
        appBarLayout.addOnOffsetChangedListener(this);
        ivScrollUp = view.findViewById(R.id.ivScrollUp);
        ivScrollUp.setOnClickListener(this::onViewClicked);
        categoryRecycler = view.findViewById(R.id.rvCategoryItems);
        categoryRecycler.setBackgroundColor(Color.WHITE);
        categoryImageRecycler = view.findViewById(R.id.rvCategoryImageItems);
        categoryItemsLine = view.findViewById(R.id.rvCategoryItemsLine);
        productsLabel = getString(R.string.products);
        // A search page puts the brand strip in categoryRecycler. A category page puts the
        // category strip in categoryImageRecycler.
        if (fragTag.equalsIgnoreCase("Search"))
            setupCategoryRecyclers(categoryRecycler, categoryImageRecycler);
        else
            setupCategoryRecyclers(categoryImageRecycler, categoryRecycler);
    }

    private void ensureHandler() {
        // Creates the handler only when none exists, for example after onDestroyView released it.
        if (handler == null) {
            handler = new Handler();
        }
    }

    private LmsTextView textSort;
    private LmsTextView tvCount;

    /**
     * A blank query does nothing. Otherwise the query becomes the category code, a search runs
     * with true, and the code is saved upper-cased in recent searches.
     */
    private void onSearchSelected(String query, String categoryName) {
        if (TextUtils.isEmpty(query))
            return;

        currentSearchResult.setCategoryCode(query);
        presenter.search(currentSearchResult, url, fragTag, true);
        currentSearchResult.setSearchInitiated(true);
        if (currentSearchResult.getCategoryCode() != null) {
            RecentSearchStore.saveSearch(currentSearchResult.getCategoryCode().toUpperCase(), false);
        }
    }

    private String getPageType(String url) {
        // Checked in order, so a url with "/c/" counts as a category page even if it also holds
        // "/search".
        if (url.contains("/c/")) {
            return "category_page";
        } else if (url.contains("/search") || url.contains("/s?") || (url.contains("/s/"))) {
            return "search_page";
        } else if (url.contains("/d/") || url.contains("/department")) {
            return "departmen_page";
        }
        return null;
    }

    private void loadBasketCount() {
        // Fetches the basket count. Above 9 the badge shows "9+". Zero stores "0" without changing
        // the badge view. The loaded flag is set only on success.
        BasketCountInteractor interactor = new BasketCountInteractor(new BasketService());
        interactor.execute(new ResponseCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                if (null != response.respJSON) {
                    int cartCount = response.respJSON.path("totalUnitCount").asInt();
                    if (cartCount > 0) {
                        if (cartCount > 9) {
                            AppConstants.cartBadgeCount = "9+";
                        } else {
                            AppConstants.cartBadgeCount = String.valueOf(cartCount);
                        }
                        basketBadge.setVisibility(View.VISIBLE);
                        basketBadge.setText(AppConstants.cartBadgeCount);
                    } else {
                        AppConstants.cartBadgeCount = "0";
                    }
                }
                AppConstants.cartBadgeLoaded = true;
            }

            @Override
            public void onClientError(BaseResponse baseResponse) {
                // For a guest, a client error drops the stored anonymous cart id and resets the
                // badge text to "0".
                if (!AppUtils.isLoggedIn()) {
                    new AppPreferences(getContext()).remove("ANONYMOUSCARTID");
                    AppConstants.cartBadgeCount = "0";
                }
            }

            @Override
            public void onInternetError(BaseResponse baseResponse) {
                // Internet, server and other errors go to the shared ErrorCallbacks handlers.
                ErrorCallbacks.handleInternetError(this, baseResponse);
            }

            @Override
            public void onServerError(BaseResponse baseResponse) {
                ErrorCallbacks.handleServerError(this, baseResponse);
            }

            @Override
            public void onUnCategorizedError(BaseResponse baseResponse) {
                ErrorCallbacks.handleUnCategorizedError(this, baseResponse);
            }

        });
    }

    private void refreshCart() {
        // Only guests reload the cart here, and the product list is redrawn afterwards.
        if (!AppUtils.isLoggedIn()) {
            presenter.loadCart();
            refreshAdapter();
        }
    }

    /**
     * Name published by onResume as the current screen.
     */
    private static String screenName = "MaxAndLifestyleCategoryFragment";

}

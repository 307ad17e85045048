/*
 * Runs a search screen: text typed into the search box, once it is at least three characters after
 * trimming, is sent to an AutoSuggestPresenter, and the presenter returns rows through the
 * SearchContract callbacks. Those rows are shown in a RecyclerView through a ComponentAdapter.
 * Taps on rows arrive in onViewClick and either fill the box, run a search, or navigate to a path.
 * Recent searches are held newest first in recentSearches and stored as one comma-joined string in
 * SharedPreferences. The fields list, adapter, latestSearchQuery and startedSearch are shared by
 * the text, result and click handlers. The presenter must be built in onCreate before
 * onActivityCreated attaches it and builds the first rows.
 */
package com.galnoto.dorrotro.bx2.algolia.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.application.AppCallbacks;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.application.AppSettings;
import com.galnoto.dorrotro.application.SearchTracker;
import com.galnoto.dorrotro.base.eventhandler.EventHandler;
import com.galnoto.dorrotro.base.recyclerviewutils.ComponentAdapter;
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem;
import com.galnoto.dorrotro.bx2.algolia.contract.SearchContract;
import com.galnoto.dorrotro.bx2.algolia.data.AutoSuggestItem;
import com.galnoto.dorrotro.bx2.algolia.data.CategoryResult;
import com.galnoto.dorrotro.bx2.algolia.data.FooterItem;
import com.galnoto.dorrotro.bx2.algolia.data.SearchResultWrapper;
import com.galnoto.dorrotro.bx2.algolia.model.PopularSearch;
import com.galnoto.dorrotro.bx2.algolia.model.RecentSearch;
import com.galnoto.dorrotro.bx2.algolia.model.RecentSearchItem;
import com.galnoto.dorrotro.bx2.algolia.model.RecentlyViewedSection;
import com.galnoto.dorrotro.bx2.algolia.model.SearchQuery;
import com.galnoto.dorrotro.bx2.algolia.viewholder.SearchItemFactory;
import com.galnoto.dorrotro.bx2.commons.utils.DeviceUtils;
import com.galnoto.dorrotro.bx2.commons.utils.IntentHelper;
import com.galnoto.dorrotro.bx2.commons.views.BaseFragment;
import com.galnoto.dorrotro.bx2.commons.views.LmsTextInputEditText;
import com.galnoto.dorrotro.bx2.commons.views.SelectionItem;
import com.galnoto.dorrotro.bx2.instore.InstoreAndSelfCheckout;
import com.galnoto.dorrotro.bx2.product.view.AnalyticsTracker;
import com.galnoto.dorrotro.conifguration.AppPreferences;
import com.galnoto.dorrotro.favourites.FavouritesCallback;
import com.galnoto.dorrotro.model.UnbxdAutoSuggestionDataObject;
import com.galnoto.dorrotro.unbxd.UnbxdTracker;
import com.galnoto.dorrotro.utils.LocaleUtils;
import com.galnoto.dorrotro.utils.SearchInputFilter;
import com.galnoto.dorrotro.view.utils.AnalyticsUtils;
import com.galnoto.dorrotro.view.utils.RecentSearchStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BrandSearchFragmentNew extends BaseFragment implements View.OnClickListener, TextWatcher, SearchContract, EventHandler, TextView.OnEditorActionListener, FavouritesCallback {

    private TextView textMessageExpand;
    private TextView textMissingSizeMessage;
    private TextView textScan;
    private LinearLayout scanMessageLayout;
    private RelativeLayout aiHelpLayout;
    /**
     * The voice and clear icons are swapped by onTextChanged and the clear click, so exactly one
     * of them is visible at a time.
     */
    private AppCompatImageView ivVoiceSearch, ivSearchClear;
    private LmsTextInputEditText editSearch;
    private RecyclerView rvBrandSearchList;
    /**
     * Created in onCreate and attached in onActivityCreated; every request for suggestions,
     * recently viewed items and recent-list rows goes through it.
     */
    private AutoSuggestPresenter suggestionsPresenter;
    /**
     * Stays null until setupAdapter runs, so each method that touches it checks for null first.
     */
    private ComponentAdapter adapter;
    /**
     * A cached section; when it is non-null, refreshInitialItems reinserts it instead of fetching
     * it again. onActivityCreated clears it whenever it clears the adapter rows.
     */
    private RecentlyViewedSection recentlyViewedSection;
    /**
     * Guards handleVoiceSearchArgument so a VOICE_SEARCH argument starts recognition only while
     * this flag is still false.
     */
    private boolean voiceSearchRequested;
    private RelativeLayout rlScan;
    private RelativeLayout messageExpandLayout;
    private ImageView imageViewDownArrow;
    /**
     * Preference file shared by loadRecentSearches and persistRecentSearches; removeRecentSearch
     * opens the same name through the activity.
     */
    private String prefsName = "SearchAutoComplete";
    /**
     * Newest first. Stored entries have commas replaced by '|', so splitting the saved CSV string
     * gives back the same entries.
     */
    private ArrayList<String> recentSearches = new ArrayList<>();
    /**
     * Mirrors rows handed to the adapter. It is replaced in several places, and removeRecentSearch
     * uses positions in it to decide which adapter rows to drop.
     */
    private ArrayList<RecyclerItem> list = new ArrayList<>();
    /**
     * The last trimmed text handled by onTextChanged, compared ignoring case. Code that sets the
     * text itself first resets this to "" so the new text counts as a change.
     */
    private String latestSearchQuery = "";
    /**
     * True while the box holds a query of three or more characters; onSearchResults drops late
     * results when this is false.
     */
    private boolean startedSearch = false;
    /**
     * Either 0 or 180; 180 means the expandable message was opened with the arrow, and
     * onTextChanged uses that to decide whether to show it again.
     */
    int arrowRotation = 0;

    /**
     * Hides the soft keyboard on every scroll state change, including the change back to idle.
     */
    class HideKeyboardOnScroll extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            hideKeyboard();
        }
    }

    /**
     * Only rebuilds the field list as one RecentSearchItem made from recentSearches; the adapter
     * is not updated here.
     */
    private void showRecentSearchSection() {
        list = new ArrayList<>();
        RecentSearchItem searchItem = new RecentSearchItem(suggestionsPresenter.buildRecentList(recentSearches));
        list.add(searchItem);
    }

    /**
     * The keyboard is requested only when focus was actually taken, because showSoftInput targets
     * the focused editor.
     */
    private void showKeyboard() {
        if (getActivity() != null && editSearch != null) {
            if (editSearch.requestFocus()) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(editSearch, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }
    }

    /**
     * Membership is read from the "LOGIN" preference. For members, a recently viewed section that
     * is not cached yet is fetched and arrives later in onRecentlyViewedReceived. A cached one is
     * appended at the end (index -1) without clearing the displayed rows.
     */
    private void refreshInitialItems() {
        //  Checking member login
        AppPreferences appPreferences = new AppPreferences(AppController.getInstance());
        boolean isMember = appPreferences.getBoolean("LOGIN");
        //  Adding recent search section
        showRecentSearchSection();
        if (isMember) {
            //  Checking already retrieved recently viewed section
            if(recentlyViewedSection == null) {
                //  Fetch the recently viewed section
                suggestionsPresenter.showRecentSearches();
            } else {
                //  Member: Insert recently viewed section in adapter
                insertItem(recentlyViewedSection, -1, false);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the scan and AI help views are prepared here; all click wiring waits for
        // onActivityCreated.
        View view = inflater.inflate(R.layout.fragment_brand_search, container, false);
        View viewLine = view.findViewById(R.id.viewLine);
        scanMessageLayout = view.findViewById(R.id.ll_scan_message);
        messageExpandLayout = view.findViewById(R.id.rlMessageExpand);
        aiHelpLayout = view.findViewById(R.id.ai_help_layout);

        // With scanning disabled, the line and scan message keep the visibility set in the layout,
        // because no else branch changes them.
        if (AppConfig.scanEnabled) {
            viewLine.setVisibility(View.VISIBLE);
            scanMessageLayout.setVisibility(View.VISIBLE);
        }

        if (AppConfig.aiHelpEnabled) {
            aiHelpLayout.setVisibility(View.VISIBLE);
        } else {
            aiHelpLayout.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here so it exists before onActivityCreated calls attach and before any text
        // callback can use it.
        suggestionsPresenter = new AutoSuggestPresenter(this);
        // On tablets this fragment registers with AppCallbacks; onDestroy unregisters it under the
        // same test.
        if(DeviceUtils.isTablet() && AppCallbacks.instance != null) {
            AppCallbacks.instance.setListener(this);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Clearing this map on open means sendHomeSearchEvents later reports only entries added
        // while this screen is open.
        AppSettings.instance.getHomeSearchMap().clear();
        if (getActivity().findViewById(R.id.bnvLauncher) != null)
            getActivity().findViewById(R.id.bnvLauncher).setVisibility(View.VISIBLE);
        if (getView() != null) {
            // When the view is recreated with an existing adapter, its rows and the cached section
            // are dropped so refreshInitialItems rebuilds them from scratch.
            if(adapter != null) {
                adapter.getItems().clear();
                recentlyViewedSection = null;
            }
            ivVoiceSearch = getView().findViewById(R.id.ivVoiceSearch);
            ivVoiceSearch.setOnClickListener(this);
            ivSearchClear = getView().findViewById(R.id.ivSearchClear);
            ivSearchClear.setOnClickListener(this);
            aiHelpLayout.setClickable(true);
            aiHelpLayout.setOnClickListener(this);
            ((AppCompatImageView) getView().findViewById(R.id.ivSearchBack)).setOnClickListener(this);
            rvBrandSearchList = getView().findViewById(R.id.brand_search_list);
            if (getActivity() != null) {
                rvBrandSearchList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            }
            //  Hide keyboard on recycler scroll
            rvBrandSearchList.addOnScrollListener(new HideKeyboardOnScroll());
            //  Adding divider line
            DividerItemDecoration itemDecorator = new DividerItemDecoration(rvBrandSearchList.getContext(), DividerItemDecoration.VERTICAL);
            itemDecorator.setDrawable(ContextCompat.getDrawable(rvBrandSearchList.getContext(), R.drawable.divider_ecedeb));
            rvBrandSearchList.addItemDecoration(itemDecorator);
            // The existing adapter is reused across view recreation; otherwise one is created
            // lazily by setupAdapter when the first rows arrive.
            if (adapter != null) {
                rvBrandSearchList.setAdapter(adapter);
            }
            editSearch = getView().findViewById(R.id.editSearch);
            // The filter and the text listener are installed before setText, so restored text is
            // filtered and runs through onTextChanged like typed text.
            editSearch.setFilters(new InputFilter[]{new SearchInputFilter()});
            editSearch.addTextChangedListener(this);
            editSearch.setText(AppSettings.instance.getSearchText());
            editSearch.setOnEditorActionListener(this);
            suggestionsPresenter.attach();
            rlScan = getView().findViewById(R.id.rlScan);
            rlScan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AnalyticsUtils.trackScanClick("Missing Sizes", "Scan Clicked", "Search Page");
                    startActivity(new Intent(getActivity(), InstoreAndSelfCheckout.class));
                }
            });
            textScan = getView().findViewById(R.id.textScan);
            textScan.setTypeface(ResourcesCompat.getFont(getContext(), R.font.figtree_semibold));
            textMissingSizeMessage = getView().findViewById(R.id.textMissingSizeMessage);
            textMissingSizeMessage.setTypeface(ResourcesCompat.getFont(getContext(), R.font.figtree_semibold));
            messageExpandLayout = getView().findViewById(R.id.rlMessageExpand);
            textMessageExpand = getView().findViewById(R.id.textMessageExpand);
            textMessageExpand.setTypeface(ResourcesCompat.getFont(getContext(), R.font.figtree_regular));
            imageViewDownArrow = getView().findViewById(R.id.ivDownArrow);
            imageViewDownArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flips between 0 and 180 degrees over 500 ms. The expanded layout is toggled
                    // from its own visibility, not from the angle.
                    arrowRotation = arrowRotation == 0 ? 180 : 0;
                    imageViewDownArrow.animate()
                            .rotation(arrowRotation)
                            .setDuration(500)
                            .start();
                    if (messageExpandLayout.getVisibility() == View.VISIBLE) {
                        messageExpandLayout.setVisibility(View.GONE);
                    } else {
                        messageExpandLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
        //  Activating keyboard on screen init
        showKeyboard();
        //  Loading recent searches from local storage
        loadRecentSearches();
        //  Checking if voice search requested
        if (getArguments() != null) {
            handleVoiceSearchArgument(getArguments());
        }
        //  Retrieve initial items: recent searches, recently viewed
        refreshInitialItems();
        AnalyticsUtils.trackSearchEvent("Search page opened", AppSettings.instance.getScreenName(), -1, "Search Page");
    }

    /**
     * Parses the stored CSV string, for example "shoes,bags" becomes ["shoes", "bags"]. When there
     * is no activity, the existing list is left as it was.
     */
    private void loadRecentSearches() {
        if (getActivity() != null) {
            SharedPreferences preferences = AppController.getInstance().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            String s = preferences.getString("RecentSearchesWithOrder", null);
            recentSearches = new ArrayList<>();
            if (s != null) {
                String[] split = s.split(",");
                if (split.length > 0) {
                    Collections.addAll(recentSearches, split);
                }
            }
        }
    }

    /**
     * Request code 100 is the one onActivityResult checks. The language is "ar" for an Arabic
     * locale and "en-US" otherwise. A device with no speech recognizer gets a message instead of a
     * crash.
     */
    private void startVoiceRecognition() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        if (LocaleUtils.isArabic()) {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ar");
        } else {
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US");
        }
        try {
            startActivityForResult(intent, 100);
        } catch (ActivityNotFoundException e) {
            showMessage(AppController.getInstance().getString(R.string.device_not_support_speech));
        }
    }

    private void hideKeyboard() {
        if (getView() != null) {
            InputMethodManager imm = (InputMethodManager) getView().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * While scanning is enabled, the scan message is hidden for any non-blank text and shown again
     * for blank text; the expanded part returns only if the arrow is at 180. After that, anything
     * is done only when the trimmed text differs from the last text, ignoring case.
     */
    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        String query = sequence.toString().trim();
        if (AppConfig.scanEnabled && query.length() > 0) {
            scanMessageLayout.setVisibility(View.GONE);
            messageExpandLayout.setVisibility(View.GONE);
        } else if (AppConfig.scanEnabled) {
            if (arrowRotation == 180)
                messageExpandLayout.setVisibility(View.VISIBLE);
            scanMessageLayout.setVisibility(View.VISIBLE);
        }
        if (!latestSearchQuery.equalsIgnoreCase(query)) {
            // For example "ba" shows the voice icon, reloads recents and clears suggestions, while
            // "bag" sets startedSearch and asks for suggestions. Changing "bag" to "BAG" does
            // nothing, because the case-insensitive check above filters it out.
            if (!TextUtils.isEmpty(query) && query.length() >= 3) {
                startedSearch = true;
                ivVoiceSearch.setVisibility(View.GONE);
                ivSearchClear.setVisibility(View.VISIBLE);
                onSearchTextEntered(query);
            } else {
                startedSearch = false;
                ivVoiceSearch.setVisibility(View.VISIBLE);
                ivSearchClear.setVisibility(View.GONE);
                //  Reload previous searches
                loadRecentSearches();
                suggestionsPresenter.clearSuggestions();
            }
        }
        // Updated on every call, including calls where the text did not change.
        latestSearchQuery = sequence.toString().trim();
    }

    /**
     * Text of 100 or more characters is not sent for suggestions. Instead a SearchQuery row is put
     * at index 0 after clearing the displayed rows. Shorter text is requested only if isValidQuery
     * accepts it, so "shoes!" requests nothing and the previous rows stay.
     */
    private void onSearchTextEntered(String query) {
        query = query.trim();
        if (TextUtils.isEmpty(query) || query.length() >= 100) {
            insertItem(new SearchQuery(query), 0, true);
        } else if (isValidQuery(query)) {
            suggestionsPresenter.requestSuggestions(query);
        }
    }

    private void handleVoiceSearchArgument(Bundle arguments) {
        if (!voiceSearchRequested) {
            // The flag comes from the "VOICE_SEARCH" argument. The keyboard is hidden because
            // showKeyboard has just opened it.
            voiceSearchRequested = arguments.getBoolean("VOICE_SEARCH", false);
            if (voiceSearchRequested) {
                startVoiceRecognition();
                voiceSearchRequested = true;
                hideKeyboard();
            }
        }
    }

    /**
     * The whole string must consist of spaces, ASCII letters, digits, '%', '&', '-' or characters
     * from the Arabic Unicode block. The pattern is compiled again on each call.
     */
    private boolean isValidQuery(String query) {
        Matcher matcher = Pattern.compile("[ a-zA-Z0-9%&\\-\\p{InArabic}]+").matcher(query);
        return matcher.matches();
    }

    /**
     * Pending home search events are sent first, then the query is stored in recents, and only
     * then does navigation happen, and only for non-empty text. The query is joined into the
     * "/search?q=" path as it is.
     */
    private void performSearch(String query) {
        sendHomeSearchEvents();
        hideKeyboard();
        saveRecentSearch(query);
        if (!TextUtils.isEmpty(query)) {
            AppSettings.instance.setLastSearch(query);
            Bundle b = new Bundle();
            navigateTo(getActivity(), "/search?q=" + query, b);
        }
    }

    /**
     * Commas become '|' so the entry survives the CSV round trip. An exact duplicate is removed
     * and the entry is inserted at the front, so saving "shoes" into ["bags", "shoes"] gives
     * ["shoes", "bags"]. Tracking and RecentSearchStore receive the original text, which still
     * contains its commas.
     */
    private void saveRecentSearch(String selectedText) {
        //  Moving the search string to the top of the recent searches
        if (recentSearches != null && selectedText != null) {
            String text = selectedText.replaceAll(",", "\\|");
            if (recentSearches.contains(text)) {
                recentSearches.remove(text);
            }
            recentSearches.add(0, text);
            //  Tracking search query
            trackSearchQuery(selectedText);
            RecentSearchStore.saveSearch(selectedText, true);
        }
        // Runs even when nothing was added, so the stored string always matches recentSearches
        // after this call.
        persistRecentSearches();
    }

    private void persistRecentSearches() {
        String itemsCSV = null;
        if (recentSearches != null) {
            // For example ["shoes", "bags"] is stored as "shoes,bags". A null list writes null
            // under the key.
            itemsCSV = TextUtils.join(",", recentSearches);
        }
        if (getActivity() != null) {
            SharedPreferences preferences = AppController.getInstance().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("RecentSearchesWithOrder", itemsCSV);
            editor.apply();
            AppSettings.instance.commitChanges(true);
        }
    }

    /**
     * Dispatches row taps by view id. The type of object depends on the id, so each branch casts
     * it to the type that row supplies.
     */
    @Override
    public void onViewClick(int resId, Object object) {
        switch (resId) {
            case R.id.tv_recent_search_title:
                performSearch(((RecentSearch) object).getQuery());
                break;
            // Fills the box without searching. Clearing the text first and then appending leaves
            // the cursor at the end, and resetting latestSearchQuery makes onTextChanged treat the
            // appended text as new and fetch suggestions.
            case R.id.iv_arrow:
            case R.id.recent_search_layout:
                RecentSearch r = (RecentSearch) object;
                if (!TextUtils.isEmpty(r.getQuery())) {
                    latestSearchQuery = "";
                    editSearch.setText("");
                    editSearch.append(r.getQuery());
                }
                AnalyticsUtils.trackRecentSearchClick("Search bar", "Recent Search Clicked", r.getQuery());
                break;
            case R.id.tv_recent_search_clear:
                removeRecentSearch((RecentSearchItem) object);
                break;
            // The query comes from a static field on CategoryResult, not from the tapped object.
            // For example query "shirt" with category code "C1" navigates to
            // "/search?q=shirt:allCategories:C1". Nothing is navigated when the code is empty, but
            // the query is still saved.
            case R.id.search_result_category:
                //  Text query
                CategoryResult categoryResult = (CategoryResult) object;
                saveRecentSearch(CategoryResult.query);
                hideKeyboard();
                if (!TextUtils.isEmpty(CategoryResult.query) && categoryResult.facet != null) {
                    if (!TextUtils.isEmpty(categoryResult.facet.categoryCode)) {
                        String link = "/search?q=" + CategoryResult.query + ":allCategories:" + categoryResult.facet.categoryCode;
                        Bundle b = new Bundle();
                        b.putString("CategoryCode", categoryResult.facet.categoryCode);
                        navigateTo(getActivity(), link, b);
                    }
                }
                break;
            // A category suggestion with a path navigates to a search filtered by that path. Any
            // other suggestion goes through performSearch. Tracking happens only for a suggestion
            // with a non-empty value.
            case R.id.search_result_item:
                //  Selected query
                AutoSuggestItem item = ((SearchResultWrapper) object).getItem();
                hideKeyboard();
                if (item != null && !TextUtils.isEmpty(item.getValue())) {
                    if (item.isCategory() && !TextUtils.isEmpty(item.getCategoryPath())) {
                        saveRecentSearch(item.getValue());
                        String link = "/search?q=" + item.getValue() + ":allCategories:" + item.getCategoryPath();
                        Bundle b = new Bundle();
                        navigateTo(getActivity(), link, b);
                    } else {
                        performSearch(item.getValue());
                    }
                    trackAutoSuggestion(item);
                }
                break;
            case R.id.iv_arrow_search:
                SearchResultWrapper wrapper = (SearchResultWrapper) object;
                if (!TextUtils.isEmpty(wrapper.getItem().getValue())) {
                    latestSearchQuery = "";
                    editSearch.setText("");
                    editSearch.append(wrapper.getItem().getValue());
                }
                AnalyticsUtils.trackRecentSearchClick("Search bar", "Recent Search Clicked", wrapper.getItem().getValue());
                break;
            case R.id.footer_text:
                FooterItem footerItem = (FooterItem) object;
                performSearch(footerItem.text);
                break;
            case R.id.nav_product_item_click:
            case R.id.search_result_product:
                navigateTo(getActivity(), (String) object, new Bundle());
                break;
            case R.id.popular_item:
                performSearch(((PopularSearch) object).getQuery());
                break;
            case R.id.nav_favourite_signin:
                //  Open sign in
                if (getContext() != null) {
                    startActivityForResult(IntentHelper.getLoginIntent(getContext()), 555);
                }
                break;
            // Here object is the int position in recentSearches. After persisting, the
            // recent-search row is looked up from the end of the displayed rows. If the last entry
            // was removed, the whole section is removed; otherwise the section is rebuilt. The
            // loop stops at the first row it finds.
            case R.id.removeRecent:
                //  Remove search item
                recentSearches.remove(((int) object));
                persistRecentSearches();
                List<RecyclerItem> displayList = adapter.getItems();
                for (int i = displayList.size() - 1; i >= 0; i--) {
                    if (displayList.get(i).getLayoutId() == R.layout.brand_recent_search_view) {
                        RecentSearchItem recentSearchItem = (RecentSearchItem) displayList.get(i);
                        if (recentSearches.size() == 0) {
                            removeRecentSearch(recentSearchItem);
                        } else {
                            //  Update recent search section item
                            recentSearchItem.updateSearches(suggestionsPresenter.buildRecentList(recentSearches));
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Empties recentSearches and deletes the stored key. It then removes the section and the row
     * just before it in list, using the same position in the adapter rows. For example, a section
     * at position 2 gives removePos 1, so the section and the row at 1 are removed. Exceptions are
     * printed and swallowed; analytics and the commit still run.
     */
    private void removeRecentSearch(RecentSearchItem recentSearchItem) {
        recentSearches.clear();
        try {
            if (getActivity() != null) {
                SharedPreferences preferences = getActivity().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.remove("RecentSearchesWithOrder");
                editor.apply();
                if (adapter.getItems().size() > 0) {
                    int removePos = list.indexOf(recentSearchItem) - 1;
                    list.remove(recentSearchItem);
                    adapter.getItems().remove(recentSearchItem);
                    if (removePos >= 0) {
                        list.remove(removePos);
                        if (adapter.getItems().size() > removePos) {
                            adapter.getItems().remove(removePos);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AnalyticsUtils.trackEvent("Search bar", "Cleared Recent Searches");
        AppSettings.instance.commitChanges(true);
    }

    @Override
    public void onClick(View v) {
        // Handles the header controls: back, voice, clear, and the AI help row.
        switch (v.getId()) {
            case R.id.ivSearchBack:
                hideKeyboard();
                goBack();
                break;
            case R.id.ivVoiceSearch:
                startVoiceRecognition();
                hideKeyboard();
                break;
            case R.id.ivSearchClear:
                ivSearchClear.setVisibility(View.GONE);
                // setText("") already runs onTextChanged, which resets the icons and reloads
                // recents; the lines that follow repeat that state explicitly.
                editSearch.setText("");
                ivVoiceSearch.setVisibility(View.VISIBLE);
                latestSearchQuery = "";
                hideKeyboard();
                break;
            case R.id.ai_help_layout:
                // Opens the home screen with CLEAR_TOP and a "/smartSearch" navigationIdentifier
                // extra instead of starting a search here.
                Intent intent = IntentHelper.getHomeIntent(AppController.getInstance());
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("navigationIdentifier", "/smartSearch");
                startActivity(intent);
                AnalyticsUtils.trackAiSearch("AI search", "Search Page", "", "smart_search");
                break;
            default:
                break;
        }
    }

    /**
     * A null list becomes an empty one. The adapter wraps the given list object, and
     * SearchItemFactory builds the views for each row type.
     */
    private void setupAdapter(List<RecyclerItem> list, String errorAt) {
        if (list == null) {
            list = new ArrayList<>();
        }
        adapter = new ComponentAdapter(list, this, new SearchItemFactory());
        rvBrandSearchList.setAdapter(adapter);
    }

    /**
     * Called by the presenter with a complete set of rows. An existing adapter gets a copy of the
     * contents, and clearing the recycled view pool forces every row to bind again. Otherwise a
     * new adapter wraps the same list object as the field.
     */
    @Override
    public void updateSearchItems(ArrayList<RecyclerItem> list) {
        try {
            this.list = list;
            if (adapter != null) {
                adapter.getItems().clear();
                adapter.getItems().addAll(this.list);
                rvBrandSearchList.getRecycledViewPool().clear();
                adapter.notifyDataSetChanged();
            } else {
                setupAdapter(list, "Refresh List");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Results are applied only while the view exists, a search is in progress, and the list is
     * non-null. checkQueryChanged may send a new request, but these rows are still shown. A
     * previous results block at the top is replaced, the new rows go to the top, and the list
     * scrolls to position 0.
     */
    @Override
    public void onSearchResults(ArrayList<RecyclerItem> push_list, String query) {
        if (isViewAlive() && startedSearch && push_list != null) {
            checkQueryChanged(query);
            if (push_list.size() > 0) {
                if (adapter != null && adapter.getItems().size() > 0) {
                    if (adapter.getItems().get(0).getLayoutId() == R.layout.brand_search_items) {
                        //  Removing previous search results
                        adapter.getItems().remove(0);
                        adapter.notifyItemRemoved(0);
                    }
                    adapter.getItems().addAll(0, push_list);
                    rvBrandSearchList.getRecycledViewPool().clear();
                    adapter.notifyDataSetChanged();
                    //  Scrolling list to top on new updates
                    rvBrandSearchList.smoothScrollToPosition(0);
                } else {
                    setupAdapter(push_list, "Search Results");
                }
            }
        } else {
            //  To avoid search result display if query cleared
            if (adapter != null && adapter.getItems().size() > 0) {
                if (adapter.getItems().get(0).getLayoutId() == R.layout.brand_search_items) {
                    //  Removing previous search results by using as position 0
                    adapter.getItems().remove(0);
                    adapter.notifyItemRemoved(0);
                }
            }
        }
    }

    @Override
    public RecyclerItem getRecentlyViewed() {
        return recentlyViewedSection;
    }

    /**
     * Index -1 appends and any other index inserts there, in both list and the adapter rows.
     * clearDisplayed empties both only when the adapter has rows. Nothing happens while the
     * adapter is null. An out-of-range index is printed and swallowed.
     */
    private void insertItem(RecyclerItem item, int index, boolean clearDisplayed) {
        try {
            if (adapter != null) {
                if (clearDisplayed) {
                    //  Clear the displayed items
                    if (adapter.getItems().size() > 0) {
                        list = new ArrayList<>();
                        adapter.getItems().clear();
                    }
                }
                if (item != null) {
                    if (index == -1) {
                        //  Append item
                        list.add(item);
                        adapter.getItems().add(item);
                    } else {
                        //  Insert item on index
                        list.add(index, item);
                        adapter.getItems().add(index, item);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a response with more than one item builds the section.
     */
    @Override
    public void onRecentlyViewedReceived(ArrayList<SelectionItem> items) {
        if(isViewAlive() && !items.isEmpty() && items.size() > 1) {
            recentlyViewedSection = new RecentlyViewedSection(AppConfig.recentlyViewedTitle, items);
            if(adapter != null) {
                // The section goes at the end of the rows, or just before a trailing popular
                // searches row. For example three rows with popular searches last give addIndex 3,
                // which becomes 2. An empty adapter gives index 0, and with no adapter a new one
                // holds only this section.
                int addIndex = -1;
                //  Adding index before the popular searches section
                if (adapter.getItems().size() > 0) {
                    addIndex = adapter.getItems().size();
                    if (addIndex > 0) {
                        if (adapter.getItems().get(addIndex - 1).getLayoutId() == R.layout.popular_searches) {
                            addIndex--;
                        }
                    }
                }
                //  On recently viewed received, inserting item on addIndex with no clearing list(last param)
                insertItem(recentlyViewedSection, addIndex < 0 ? 0 : addIndex, false);
            } else {
                list = new ArrayList<>();
                list.add(recentlyViewedSection);
                setupAdapter(list, "Recently Viewed");
            }
        }
    }

    @Override
    public void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Reloads from preferences on every call, so the presenter sees what is stored, not any
     * unsaved changes.
     */
    @Override
    public ArrayList<String> getRecentSearches() {
        loadRecentSearches();
        return recentSearches;
    }

    /**
     * If the results belong to a query other than the current text, or to a null query while text
     * is present, suggestions are requested again for the current text. For example results for
     * "bag" arriving while the box reads "bags" trigger a request for "bags". Otherwise
     * startedSearch is set to true.
     */
    private void checkQueryChanged(String query) {
        if ((query == null && !TextUtils.isEmpty(latestSearchQuery)) || (!TextUtils.isEmpty(query) && !query.equals(latestSearchQuery))) {
            suggestionsPresenter.requestSuggestions(latestSearchQuery);
        } else {
            startedSearch = true;
        }
    }

    public void trackSearchQuery(String latestQuery) {
        SearchTracker.trackSearch("", latestQuery, true);
    }

    /**
     * The field name depends on whether the suggestion is a category. The internal query is the
     * text in the box at the time of the tap.
     */
    private void trackAutoSuggestion(AutoSuggestItem item) {
        UnbxdAutoSuggestionDataObject object = new UnbxdAutoSuggestionDataObject();
        object.setAutosuggest_type(item.getType());
        if(item.isCategory()) {
            object.setField_name("categoryPath1_in");
        } else {
            object.setField_name("autosuggest");
        }
        object.setAutosuggest_suggestion(item.getValue());
        object.setField_value(item.getValue());
        object.setInternal_query(latestSearchQuery);
        UnbxdTracker.trackAutoSuggestion(object);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100, which is voice input, is handled. The first recognition result is
        // appended, and latestSearchQuery is reset so onTextChanged treats the text as new and
        // fetches suggestions.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null && getActivity() != null) {
            latestSearchQuery = "";
            String searchString = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS).get(0);
            editSearch.append(searchString);
            AnalyticsUtils.trackVoiceSearch("Search bar", "Voice search selected", searchString);
            AnalyticsUtils.trackSearchEvent("Voice search clicked", searchString, -1, "Voice_Search_Clicked");
        }
    }

    /**
     * Sends one event for each map entry whose key contains "home", with that entry's SKUs. The
     * whole map is cleared afterwards, including entries that were not sent. Both performSearch
     * and onDestroy call this.
     */
    private void sendHomeSearchEvents() {
        if (AppSettings.instance.getHomeSearchMap().size() > 0) {
            for (Map.Entry<String, HashSet<String>> entry : AppSettings.instance.getHomeSearchMap().entrySet()) {
                String previousScreen = entry.getKey();
                HashSet<String> skuHashSet = entry.getValue();
                //  Only entries coming from the home screen are reported
                if (previousScreen.contains("home")) {
                    UnbxdTracker.trackHomeSearch("HOME", previousScreen, new ArrayList<>(skuHashSet));
                }
            }
            AppSettings.instance.getHomeSearchMap().clear();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the DONE action with non-blank text runs a search. It returns true to consume the
        // action, and the untrimmed text is passed on.
        if (actionId == EditorInfo.IME_ACTION_DONE && v != null && v.getText().toString().trim().length() > 0) {
            AnalyticsUtils.trackSearchEvent("Search query - Search button/Enter clicked", v.getText().toString(), -1, "Search query - Search button/Enter clicked");
            hideKeyboard();
            performSearch(v.getText().toString());
            UnbxdTracker.trackSearch(v.getText().toString());
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.trackScreen("Brand Search");
    }

    /**
     * Sends any remaining home search events, clears the last search in AppSettings, and removes
     * the tablet listener set in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        sendHomeSearchEvents();
        AppSettings.instance.setLastSearch("");
        if(DeviceUtils.isTablet() && AppCallbacks.instance != null) {
            AppCallbacks.instance.setListener(null);
        }
    }
}

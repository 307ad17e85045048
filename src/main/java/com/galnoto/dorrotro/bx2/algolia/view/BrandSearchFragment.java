/*
 * Runs a search screen: text typed into the search box, voice input, or taps on list rows become
 * searches. Those searches are either sent to a SearchPresenter for live suggestions or opened as
 * search pages through navigateTo. The presenter reports back through the SearchContract
 * callbacks, updateItems, onSearchResults and onPopularItemsLoaded, which edit the shared adapter
 * list and its mirror, displayedItems. Recent searches live in a SharedPreferences file as one
 * comma-joined string, newest first. onCreate must run before onActivityCreated, which binds the
 * views, restores the last query and loads the initial rows.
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
import com.galnoto.dorrotro.application.AppAnalytics;
import com.galnoto.dorrotro.application.AppCallbacks;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.application.AppSettings;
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
import com.galnoto.dorrotro.base.eventhandler.EventHandler;
import com.galnoto.dorrotro.favourites.FavouritesCallback;
import com.galnoto.dorrotro.utils.LocaleUtils;
import com.galnoto.dorrotro.view.utils.AnalyticsUtils;
import com.galnoto.dorrotro.view.utils.RecentSearchStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BrandSearchFragment extends BaseFragment implements View.OnClickListener, TextWatcher,
        SearchContract, EventHandler,
        TextView.OnEditorActionListener, FavouritesCallback {

    /**
     * Hidden while the box holds a query of three or more characters and shown again when it drops
     * below that; the clear icon does the opposite.
     */
    private AppCompatImageView voiceSearchIcon;
    private AppCompatImageView clearSearchIcon;
    private LmsTextInputEditText searchEditText;
    private RecyclerView resultsList;
    private SearchPresenter searchPresenter;
    private ComponentAdapter adapter;
    private RecentlyViewedSection popularSearches;
    /**
     * Stops the voice recognizer from being launched a second time by the VOICE_SEARCH argument
     * when onActivityCreated runs again on the same instance.
     */
    private boolean voiceSearchRequested;
    private RelativeLayout scanLayout;
    private TextView missingSizeMessage;
    private TextView scanText;
    /**
     * Name of the SharedPreferences file that holds the key RecentSearchesWithOrder.
     */
    private String recentSearchesPrefsName = "SearchAutoComplete";
    private RelativeLayout messageExpandLayout;
    private TextView messageExpandText;
    private ImageView downArrowIcon;
    LinearLayout scanMessageLayout;
    /**
     * In-memory recent searches, index 0 being the newest, as saveRecentSearch inserts them.
     */
    private ArrayList<String> recentSearches = new ArrayList<>();
    /**
     * Kept in step with adapter.getItems(); removeRecentSearch looks positions up here and applies
     * them to the adapter list, so the two lists must hold the same items in the same order.
     */
    private ArrayList<RecyclerItem> displayedItems = new ArrayList<>();
    /**
     * Trimmed text seen by the last onTextChanged. Callers reset it to "" to force the next text
     * change to search even when the text is the same.
     */
    private String lastQuery = "";
    /**
     * Set while typed text is long enough to search; onSearchResults drops responses that arrive
     * while it is false.
     */
    private boolean awaitingResults = false;
    /**
     * Either 0 or 180; 180 means the message panel was expanded with the arrow, which
     * onTextChanged uses to restore it.
     */
    int arrowRotation = 0;

    /**
     * Clears every recent search, not just one: the in-memory list is emptied and the whole
     * preference key is removed. Then the block's row and the row just before it, taken to be its
     * title, are dropped from both lists. Failures are printed and swallowed, and the analytics
     * and session flag still run afterwards.
     */
    private void removeRecentSearch(RecentSearchItem recentSearchItem) {
        recentSearches.clear();
        try {
            if (getActivity() != null) {
                SharedPreferences searchPrefs = getActivity().getSharedPreferences(
                        recentSearchesPrefsName, Context.MODE_PRIVATE);
                SharedPreferences.Editor searchPrefsEditor = searchPrefs.edit();
                searchPrefsEditor.remove("RecentSearchesWithOrder");
                searchPrefsEditor.apply();
                if (adapter.getItems().size() > 0) {
                    // The index is read before removal; the title sits at index-1, which is not
                    // shifted by removing a later row. If the item is missing, indexOf gives -1,
                    // the title position is -2, and the title removal is skipped.
                    int recentSearchIndex = displayedItems.indexOf(recentSearchItem);
                    int recentSearchTitlePosition = recentSearchIndex - 1;
                    displayedItems.remove(recentSearchItem);
                    adapter.getItems().remove(recentSearchItem);
                    if (recentSearchTitlePosition >= 0) {
                        displayedItems.remove(recentSearchTitlePosition);
                        adapter.getItems().remove(recentSearchTitlePosition);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AnalyticsUtils.trackAction("Search bar", "Cleared Recent Searches");
        AppSettings.Session.setRecentSearchesChanged(true);
    }

    /**
     * A null list becomes an empty one, so the adapter always gets a list to edit in place.
     * screenName is not used in the body.
     */
    private void setupAdapter(List<RecyclerItem> searchItems, String screenName) {
        if (searchItems == null) {
            searchItems = new ArrayList<>();
        }
        adapter = new ComponentAdapter(searchItems, this, new SearchItemFactory());
        this.resultsList.setAdapter(adapter);
    }

    /**
     * Reloads the list from preferences on each call, replacing the in-memory list. The stored
     * string is split on commas, which is safe because saveRecentSearch turns commas inside a
     * query into "|". The list is left untouched when there is no activity.
     */
    private void loadRecentSearches() {
        if (getActivity() != null) {
            SharedPreferences searchSharedPreferences = AppController.getInstance().
                    getSharedPreferences(recentSearchesPrefsName, Context.MODE_PRIVATE);
            String searchStrings = searchSharedPreferences.getString("RecentSearchesWithOrder", null);
            recentSearches = new ArrayList<>();
            if (searchStrings != null) {
                String[] search = searchStrings.split(",");
                if (search.length > 0) {
                    Collections.addAll(recentSearches, search);
                }
            }
        }
    }

    /**
     * Only trimmed queries that are non-empty and under 100 characters reach the presenter, and
     * only if isValidQuery accepts them. An empty or 100+ character query replaces the whole list
     * with a single SearchQuery row at position 0.
     */
    private void handleTypedQuery(String query) {
        query = query.trim();
        if (!TextUtils.isEmpty(query) && query.length() < 100) {
            if (isValidQuery(query)) {
                searchPresenter.search(query);
            }
        } else {
            addItem(new SearchQuery(query), 0, true);
        }
    }

    /**
     * Reads VOICE_SEARCH once per fragment instance. When it is set, the recognizer is launched
     * and the keyboard hidden so it does not cover the recognizer.
     */
    private void checkVoiceSearchArgument(Bundle arguments) {
        if (!voiceSearchRequested) {
            boolean isVoiceSearch = arguments.getBoolean("VOICE_SEARCH", false);
            voiceSearchRequested = isVoiceSearch;
            if (isVoiceSearch) {
                startVoiceSearch();
                voiceSearchRequested = true;
                hideKeyboard();
            }
        }
    }

    private void hideKeyboard() {
        if (getView() != null) {
            InputMethodManager imm = (InputMethodManager) getView().getContext()
                    .getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
            }
        }
    }

    /**
     * The whole string must consist of spaces, ASCII letters, digits, %, & and -, or characters
     * from the Unicode Arabic block. For example, "t-shirt" passes, while "kid's" fails on the
     * apostrophe, so no live search is sent for it.
     */
    private boolean isValidQuery(String search) {
        String startsWithAlphaNumericCharacter = "[ a-zA-Z0-9%&\\-\\p{InArabic}]+";
        Pattern letter = Pattern.compile(startsWithAlphaNumericCharacter);
        Matcher letterMatcher = letter.matcher(search);
        return letterMatcher.matches();
    }

    /**
     * The query is saved as a recent search before the emptiness check. A non-empty query is
     * stored as the session's last search and opened by appending it unchanged to "/search?q=".
     */
    private void performSearch(String query) {
        hideKeyboard();
        saveRecentSearch(query);
        if (!TextUtils.isEmpty(query)) {
            AppSettings.Session.setLastSearch(query);
            Bundle bundle = new Bundle();
            navigateTo(getActivity(), "/search?q=" + query, bundle);
        }
    }

    /**
     * Commas are replaced with "|" before storing because the list is persisted comma-joined;
     * "red, blue" is stored as "red| blue". A repeat query is moved to the front instead of being
     * duplicated. The original text goes to analytics and RecentSearchStore. The list is persisted
     * even when search is null.
     */
    private void saveRecentSearch(String search) {
        if (recentSearches != null && search != null) {
            String updatedSearch = search.replaceAll(",", "\\|");
            if (recentSearches.contains(updatedSearch)) {
                recentSearches.remove(updatedSearch);
            }
            recentSearches.add(0, updatedSearch);
            trackSearch(search);
            RecentSearchStore.saveSearch(search, true);
        }
        persistRecentSearches();
    }

    private void persistRecentSearches() {
        // A null list writes a null string, which SharedPreferences treats as removing the key.
        String searchStrings = recentSearches != null ? TextUtils.join(",", recentSearches) : null;
        if (getActivity() != null) {
            SharedPreferences searchPrefs = AppController.getInstance().getSharedPreferences(
                    recentSearchesPrefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor searchPrefsEditor = searchPrefs.edit();
            searchPrefsEditor.putString("RecentSearchesWithOrder", searchStrings);
            searchPrefsEditor.apply();
            AppSettings.Session.setRecentSearchesChanged(true);
        }
    }

    /**
     * Starts displayedItems afresh with one RecentSearchItem whose rows the presenter builds from
     * recentSearches. Nothing is added to the adapter here.
     */
    private void rebuildRecentItems() {
        displayedItems = new ArrayList<>();
        RecentSearchItem recentSearchItem = new
                RecentSearchItem(searchPresenter.buildRecentItems(recentSearches));
        displayedItems.add(recentSearchItem);
    }

    /**
     * The soft keyboard is requested only if the search box actually took focus.
     */
    private void showKeyboard() {
        if (getActivity() != null && searchEditText != null) {
            if (searchEditText.requestFocus()) {
                InputMethodManager imm = (InputMethodManager) getActivity().
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(searchEditText,
                            InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }
    }

    /**
     * Recent searches come first. Popular searches are then requested from the presenter if none
     * are cached; otherwise the cached section is appended to the adapter.
     */
    private void loadInitialItems() {
        rebuildRecentItems();
        if (popularSearches == null) {
            searchPresenter.loadDefaultItems();
        } else {
            addItem(popularSearches, -1, false);
        }
    }

    /**
     * When the response belongs to a different query than the one now in the box, the current
     * query is searched again and the stale response is left to the caller to drop. Otherwise the
     * fragment keeps waiting for results. Example: lastQuery "shoes" with response query "shoe"
     * triggers search("shoes").
     */
    private void refreshIfQueryChanged(String responseQuery) {
        if ((responseQuery == null && !TextUtils.isEmpty(lastQuery)) ||
                (!TextUtils.isEmpty(responseQuery) && !responseQuery.equals(lastQuery))) {
            searchPresenter.search(lastQuery);
        } else {
            awaitingResults = true;
        }
    }

    /**
     * Position -1 appends; any other position inserts there. In displayedItems the index is capped
     * at its size. replaceList empties both lists first, but only when the adapter already has
     * rows. Nothing happens while the adapter is null, and any exception is printed and swallowed.
     */
    private void addItem(RecyclerItem item, int position, boolean replaceList) {
        try {
            if (this.adapter != null) {
                if (replaceList && this.adapter.getItems().size() > 0) {
                    displayedItems = new ArrayList<>();
                    this.adapter.getItems().clear();
                }
                if (item != null) {
                    if (position == -1) {
                        displayedItems.add(item);
                        this.adapter.getItems().add(item);
                    } else {
                        displayedItems.add(Math.min(position, displayedItems.size()), item);
                        this.adapter.getItems().add(position, item);
                    }
                }
                this.adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Uses request code 100, which onActivityResult matches. The language is "ar" for Arabic
     * locales and "en-US" otherwise, and a device with no recognizer gets a message instead of a
     * crash.
     */
    private void startVoiceSearch() {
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

    /**
     * displayedItems takes the presenter's list itself, and its contents are copied into the
     * adapter's list. Clearing the recycled view pool makes every row bind to a fresh view holder.
     * If there is no adapter yet, one is built around the given list.
     */
    @Override
    public void updateItems(ArrayList<RecyclerItem> items) {
        try {
            this.displayedItems = items;
            if (this.adapter != null) {
                this.adapter.getItems().clear();
                this.adapter.getItems().addAll(displayedItems);
                resultsList.getRecycledViewPool().clear();
                this.adapter.notifyDataSetChanged();
            } else {
                setupAdapter(items, "Refresh List");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSearchResults(ArrayList<RecyclerItem> items, String query) {
        if (isViewAlive() && awaitingResults && items != null) {
            refreshIfQueryChanged(query); //In case a different search happened
            if ((query == null && !TextUtils.isEmpty(lastQuery)) ||
                    (!TextUtils.isEmpty(query) && !query.equals(lastQuery))) {
                return;
            }
            if (items.size() > 0) {
                if (adapter != null) {
                    if (!adapter.getItems().isEmpty() && adapter.getItems().get(0).getLayoutId() == R.layout.brand_search_items) {
                        adapter.getItems().remove(0);
                    }
                    adapter.getItems().addAll(0, items);
                    resultsList.getRecycledViewPool().clear();
                    adapter.notifyDataSetChanged();
                    resultsList.smoothScrollToPosition(0);
                } else {
                    setupAdapter(items, "Search Results");
                }
            }
        } else {
            if (adapter != null && !adapter.getItems().isEmpty() && adapter.getItems().get(0).getLayoutId() == R.layout.brand_search_items) {
                adapter.getItems().remove(0);
                adapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public RecyclerItem getPopularSearches() {
        return popularSearches;
    }

    @Override
    public void notifyAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public ArrayList<String> getRecentSearches() {
        // Returns what is on disk rather than the in-memory list, because the list is reloaded
        // first.
        loadRecentSearches();
        return recentSearches;
    }


    /**
     * Hides the keyboard on every scroll state change, so dragging the list puts the keyboard
     * away.
     */
    class ScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            hideKeyboard();
        }
    }

    /**
     * Sends the raw query, with commas intact, under an empty first argument.
     */
    public void trackSearch(String query) {
        AppAnalytics.trackEvent("", query, true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity().findViewById(R.id.bnvLauncher) != null) {
            getActivity().findViewById(R.id.bnvLauncher).setVisibility(View.VISIBLE);
        }
        if (getView() != null) {
            if (adapter != null) {
                adapter.getItems().clear();
                popularSearches = null;
            }
            voiceSearchIcon = getView().findViewById(R.id.ivVoiceSearch);
            voiceSearchIcon.setOnClickListener(this);
            clearSearchIcon = getView().findViewById(R.id.ivSearchClear);
            clearSearchIcon.setOnClickListener(this);
            AppCompatImageView searchBack = getView().findViewById(R.id.ivSearchBack);
            searchBack.setOnClickListener(this);
            resultsList = getView().findViewById(R.id.brand_search_list);
            if (getActivity() != null) {
                resultsList.setLayoutManager(new LinearLayoutManager(getActivity(),
                        RecyclerView.VERTICAL, false));
            }
            resultsList.addOnScrollListener(new ScrollListener());
            DividerItemDecoration itemDecoration = new DividerItemDecoration(resultsList.getContext(),
                    DividerItemDecoration.VERTICAL);
            itemDecoration.setDrawable(ContextCompat.getDrawable(resultsList.getContext(),
                    R.drawable.divider_ecedeb));
            resultsList.addItemDecoration(itemDecoration);
            if (adapter != null) {
                resultsList.setAdapter(adapter);
            }
            searchEditText = getView().findViewById(R.id.editSearch);
            // The watcher is attached before the saved last search is restored. Restoring a query
            // of three or more characters therefore fires onTextChanged and starts a live search,
            // and this happens before searchPresenter.init() runs. The icons must be bound before
            // this point because onTextChanged toggles them.
            searchEditText.addTextChangedListener(this);
            searchEditText.setText(AppSettings.Session.getLastSearch());
            searchEditText.setOnEditorActionListener(this);
            searchPresenter.init();

            scanLayout = (RelativeLayout) getView().findViewById(R.id.rlScan);
            scanLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AnalyticsUtils.trackScanClick("Missing Sizes","Scan Clicked","Search Page");
                    Intent instoreAndSelfCheckout = new Intent(getActivity(), InstoreAndSelfCheckout.class);
                    startActivity(instoreAndSelfCheckout);
                }
            });
            scanText = (TextView) getView().findViewById(R.id.textScan);
            scanText.setTypeface(ResourcesCompat.getFont(getContext(), R.font.figtree_semibold));

            missingSizeMessage = (TextView) getView().findViewById(R.id.textMissingSizeMessage);
            missingSizeMessage.setTypeface(ResourcesCompat.getFont(getContext(), R.font.figtree_semibold));

            messageExpandLayout = (RelativeLayout) getView().findViewById(R.id.rlMessageExpand);
            messageExpandText = (TextView) getView().findViewById(R.id.textMessageExpand);
            messageExpandText.setTypeface(ResourcesCompat.getFont(getContext(), R.font.figtree_regular));

            downArrowIcon = (ImageView) getView().findViewById(R.id.ivDownArrow);
            downArrowIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flips between 0 and 180 degrees, and the expand panel's visibility flips
                    // along with it.
                    arrowRotation = arrowRotation == 0 ? 180 : 0;
                    downArrowIcon.animate().rotation(arrowRotation).setDuration(500).start();
                    if(messageExpandLayout.getVisibility() == View.VISIBLE){
                        messageExpandLayout.setVisibility(View.GONE);
                    }else messageExpandLayout.setVisibility(View.VISIBLE);
                }
            });

        }
        // Runs in this order: recent searches are loaded before voice search or initial rows are
        // handled, and loadInitialItems needs that list to build its recent-search block.
        showKeyboard();
        loadRecentSearches();
        if (getArguments() != null) {
            checkVoiceSearchArgument(getArguments());
        }
        loadInitialItems();
        String currentScreen = AppSettings.Session.getCurrentScreen();
        AnalyticsUtils.trackPageEvent("Search page opened", currentScreen, -1, "Search Page");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null && getActivity() != null) {
            lastQuery = "";
            ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            String stringRes = result.get(0);
            searchEditText.append(stringRes);
            AnalyticsUtils.trackVoiceSearch("Search bar", "Voice search selected", stringRes);
            AnalyticsUtils.trackPageEvent("Voice search clicked", stringRes, -1, "Voice_Search_Clicked");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivSearchBack:
                hideKeyboard();
                goBack();
                break;
            case R.id.ivVoiceSearch:
                startVoiceSearch();
                hideKeyboard();
                break;
            case R.id.ivSearchClear:
                // setText("") fires onTextChanged with empty input, which restores the voice icon
                // and clears presenter results. lastQuery is then reset so that retyping the same
                // text searches again.
                clearSearchIcon.setVisibility(View.GONE);
                searchEditText.setText("");
                voiceSearchIcon.setVisibility(View.VISIBLE);
                lastQuery = "";
                hideKeyboard();
                break;
            default:
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchPresenter = new SearchPresenter(this);
        if (DeviceUtils.isTablet()) {
            if (AppCallbacks.instance != null) {
                AppCallbacks.instance.setListener(this);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_brand_search, container, false);
        View viewLine = view.findViewById(R.id.viewLine);
        scanMessageLayout = (LinearLayout) view.findViewById(R.id.ll_scan_message);
        messageExpandLayout = (RelativeLayout) view.findViewById(R.id.rlMessageExpand);

        // The scan message and its divider are shown only when the feature is enabled in config.
        if (AppConfig.scanMessageEnabled) {
            viewLine.setVisibility(View.VISIBLE);
            scanMessageLayout.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppSettings.Session.setLastSearch("");
        if (DeviceUtils.isTablet()) {
            if (AppCallbacks.instance != null) {
                AppCallbacks.instance.setListener(null);
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (view != null && view.getText().toString().trim().length() > 0) {
                AnalyticsUtils.trackPageEvent("Search query - Search button/Enter clicked", view.getText().toString(), -1, "Search query - Search button/Enter clicked");
                hideKeyboard();
                performSearch(view.getText().toString());
                return true;
            }
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.trackScreen("Brand Search");
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }


    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        String input = charSequence.toString().trim();

        if (AppConfig.scanMessageEnabled) {
            if (input.length() > 0) {
                scanMessageLayout.setVisibility(View.GONE);
                messageExpandLayout.setVisibility(View.GONE);
            } else {
                if (AppConfig.scanMessageEnabled) {
                    if(arrowRotation == 180){
                        messageExpandLayout.setVisibility(View.VISIBLE);
                    }
                    scanMessageLayout.setVisibility(View.VISIBLE);
                }
            }
        }

        // A search runs only when the trimmed text differs from lastQuery ignoring case. Inputs of
        // three or more characters search: "sh" clears results, "sho" searches, and changing "sho"
        // to "Sho" does nothing. Shorter inputs stop awaiting results, reload recent searches and
        // clear the presenter's results.
        if (!lastQuery.equalsIgnoreCase(input)) {
            if (!TextUtils.isEmpty(input) && input.length() >= 3) {
                awaitingResults = true;
                voiceSearchIcon.setVisibility(View.GONE);
                clearSearchIcon.setVisibility(View.VISIBLE);
                handleTypedQuery(input);
            } else {
                awaitingResults = false;
                voiceSearchIcon.setVisibility(View.VISIBLE);
                clearSearchIcon.setVisibility(View.GONE);
                loadRecentSearches();
                searchPresenter.clearResults();
            }
        }
        // Updated on every change, including ones that started no search.
        lastQuery = charSequence.toString().trim();
    }

    @Override
    public void onViewClick(int viewId, Object item) {
        switch (viewId) {
            case R.id.tv_recent_search_clear:
                removeRecentSearch((RecentSearchItem) item);
                break;
            case R.id.tv_recent_search_title:
                performSearch(((RecentSearch) item).getQuery());
                break;
            case R.id.search_result_category: {
                CategoryResult categoryResult = ((CategoryResult) item);
                // The query comes from the static CategoryResult.searchText rather than from the
                // tapped object. The category path has the form "/search?q=" + query +
                // ":allCategories:" + code, and the code is also passed in the bundle as
                // CategoryCode.
                saveRecentSearch(CategoryResult.searchText);
                hideKeyboard();
                if (!TextUtils.isEmpty(CategoryResult.searchText)) {
                    if (categoryResult.facet != null && !TextUtils.isEmpty(categoryResult.facet.code)) {
                        String selectedSuggestedCategoryPath = "/search?q=" +
                                CategoryResult.searchText + ":" + "allCategories" + ":" + categoryResult.facet.code;
                        Bundle catBundle = new Bundle();
                        catBundle.putString("CategoryCode", categoryResult.facet.code);
                        navigateTo(getActivity(), selectedSuggestedCategoryPath, catBundle);
                    }
                }
                break;
            }
            case R.id.nav_favourite_signin:
                if (getContext() != null) {
                    startActivityForResult(IntentHelper.getLoginIntent(getContext()),555);
                }
                break;
            case R.id.nav_product_item_click: {
                Bundle bundle = new Bundle();
                navigateTo(getActivity(), (String) item, bundle);//as it is products url
                break;
            }
            case R.id.search_result_item: {
                AutoSuggestItem searchItem = ((SearchResultWrapper) item).getItem();
                hideKeyboard();
                if (searchItem != null && !TextUtils.isEmpty(searchItem.getText())) {
                    // Category suggestions build the same allCategories path, but without a
                    // CategoryCode bundle extra. Other suggestions go through performSearch, which
                    // also saves the text as a recent search.
                    if (searchItem.isCategory() && !TextUtils.isEmpty(searchItem.getCategoryCode())) {
                        saveRecentSearch(searchItem.getText());
                        String selectedSuggestedCategoryPath = "/search?q=" +
                                searchItem.getText() + ":" + "allCategories" + ":" + searchItem.getCategoryCode();
                        Bundle catBundle = new Bundle();
                        navigateTo(getActivity(), selectedSuggestedCategoryPath, catBundle);
                    } else {
                        performSearch(searchItem.getText());
                    }
                }
                break;
            }
            case R.id.search_result_product: {
                Bundle prodBundle = new Bundle();
                navigateTo(getActivity(), (String) item, prodBundle);
                break;
            }
            case R.id.footer_text: {
                FooterItem footer = (FooterItem) item;
                performSearch(footer.query);
                break;
            }
            case R.id.popular_item: {
                PopularSearch popularSearch = (PopularSearch) item;
                performSearch(popularSearch.getQuery());
                break;
            }
            case R.id.iv_arrow_search: {
                SearchResultWrapper resultItem = (SearchResultWrapper) item;
                String query = resultItem.getItem().getText();
                if (!TextUtils.isEmpty(query)) {
                    // lastQuery is reset and the box is emptied before appending the text. The
                    // empty setText clears the results, and the append then counts as new input
                    // and runs a live search for that text.
                    lastQuery = "";
                    searchEditText.setText("");
                    searchEditText.append(query);
                }
                AnalyticsUtils.trackRecentSearchClick("Search bar", "Recent Search Clicked", resultItem.getItem().getText());
                break;
            }
            case R.id.iv_arrow:
            case R.id.recent_search_layout: {
                RecentSearch recentSearch = (RecentSearch) item;
                String text = recentSearch.getQuery();
                if (!TextUtils.isEmpty(text)) {
                    lastQuery = "";
                    searchEditText.setText("");
                    searchEditText.append(text);
                }
                AnalyticsUtils.trackRecentSearchClick("Search bar", "Recent Search Clicked", recentSearch.getQuery());
                break;
            }
            case R.id.removeRecent: {
                // item is the index of the entry in recentSearches. After the deletion is
                // persisted, the adapter is scanned from the end for the first recent-search
                // block. That block is removed entirely with its title if no searches remain;
                // otherwise its rows are rebuilt from the shortened list.
                int position = (int) item;
                recentSearches.remove(position);
                persistRecentSearches();
                List<RecyclerItem> adapterItems = adapter.getItems();
                int itemCount = adapterItems.size();
                for (int index = itemCount - 1; index >= 0; index--) {
                    if (adapterItems.get(index).getLayoutId() == R.layout.brand_recent_search_view) {
                        RecentSearchItem searchItem = (RecentSearchItem) adapterItems.get(index);
                        if (recentSearches.size() == 0) {
                            removeRecentSearch(searchItem);
                        } else {
                            searchItem.setItems(searchPresenter.buildRecentItems(recentSearches));
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onPopularItemsLoaded(ArrayList<SelectionItem> items) {
        if (isViewAlive()) {
            popularSearches = new RecentlyViewedSection(AppConfig.recentlyViewedTitle, items);
            if (adapter != null) {
                int position = -1;
                if (adapter.getItems().size() > 0) {
                    position = adapter.getItems().size();
                    List<RecyclerItem> items1 = adapter.getItems();
                    int adapterListSize = position - 1;
                    int searchLayoutId = items1.get(position - 1).getLayoutId();
                    if (searchLayoutId == R.layout.popular_searches) {
                        position = adapterListSize;
                    }
                }
                if (position < 0) {
                    position = 0;
                }
                addItem(popularSearches, position, false);
            } else {
                // With no adapter yet, the list is rebuilt to hold only this section, so the
                // RecentSearchItem that rebuildRecentItems placed in displayedItems is not shown.
                displayedItems = new ArrayList<>();
                displayedItems.add(popularSearches);
                setupAdapter(displayedItems, "Recently Viewed");
            }
        }
    }
}

/*
 * Shows the click-and-collect store list with a search box that narrows it by store name or
 * formatted address, as the user types or speaks a query. onCreate copies the stores from
 * ClickCollectManager into `stores`, marking one as selected. It builds the adapter over that list
 * and wires a text watcher to SearchFilter. Each edit runs a filter pass that rebuilds the
 * filtered list, hands it to the adapter and shows or hides an empty-state message. The trailing
 * search icon clears the query when there is text and starts speech recognition when there is
 * none; the spoken phrase is written back into the input, which runs the same filter path. When no
 * stores are available the screen opens the home page instead.
 */
package com.galnoto.dorrotro.clickcollect.searchstore;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Filter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.base.view.MasterActivity;
import com.galnoto.dorrotro.bx2.commons.utils.DeviceUtils;
import com.galnoto.dorrotro.bx2.commons.utils.IntentHelper;
import com.galnoto.dorrotro.checkout.model.CCStoreModel;
import com.galnoto.dorrotro.clickcollect.ClickCollectManager;
import com.galnoto.dorrotro.clickcollect.searchstore.adapter.StoreSearchAdapter;
import com.galnoto.dorrotro.databinding.ActivitySearchBinding;
import com.galnoto.dorrotro.myaccount.cncsettings.BaseFragment;
import com.galnoto.dorrotro.utils.Logger;

import java.util.ArrayList;

public class ClickCollectSearchStoreActivity extends MasterActivity implements View.OnClickListener, SearchStoreListener {
    ActivitySearchBinding binding;
    StoreSearchAdapter adapter;
    TextWatcher searchWatcher;
    ArrayList<CCStoreModel> stores;
    SearchFilter storeFilter;
    /**
     * Position in `stores` of the selected store, or -1 when none; loadStores sets it and
     * onStoreSelected uses it to unflag and redraw that row.
     */
    private int selectedIndex = -1;

    /**
     * Takes the window token from whichever view has focus; when nothing has focus the keyboard is
     * left as it is.
     */
    public void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Every edit runs the filter through Filter.filter, so matching happens on a worker thread and
     * results arrive later in publishResults. The icon shows a microphone for an empty query and a
     * cross otherwise, matching the text-length check that onClick uses to choose between speech
     * input and clearing.
     */
    private void initSearchWatcher() {
        searchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //no action requires here
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                storeFilter.filter(charSequence.toString());
                if (charSequence.length() == 0) {
                    binding.imageItemSearch.setImageDrawable(ContextCompat.getDrawable(ClickCollectSearchStoreActivity.this, R.drawable.ic_mic_black));
                } else {
                    binding.imageItemSearch.setImageDrawable(ContextCompat.getDrawable(ClickCollectSearchStoreActivity.this, R.drawable.cross_black));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                //no action requires here
            }
        };
    }

    /**
     * Copies the manager's stores into a fresh list and records the index of the last store
     * flagged selected and the last flagged default. If none is selected but a default exists,
     * that store's flag is set and selectedIndex points to it. For example, flags [default, plain,
     * plain] with none selected give selectedIndex 0 and store 0 marked selected. A null or empty
     * result leaves `stores` empty and selectedIndex unchanged.
     */
    private void loadStores() {
        stores = new ArrayList<>();
        int index = 0;
        ArrayList<CCStoreModel> result = ClickCollectManager.getInstance().getStores();
        int defaultStoreIndex = -1;
        boolean isSelectedFound = false;
        if (result != null && result.size() > 0) {
            for (CCStoreModel storeModel : result) {
                if (storeModel.isSelected) {
                    selectedIndex = index;
                    isSelectedFound = true;
                }
                if (storeModel.isDefault) {
                    defaultStoreIndex = index;
                }
                stores.add(storeModel);
                index++;
            }

            if (!isSelectedFound && defaultStoreIndex != -1) {
                selectedIndex = defaultStoreIndex;
                stores.get(defaultStoreIndex).isSelected = true;
            }
        }
    }

    /**
     * The title changes only when the "from" extra equals BaseFragment's canonical name; any other
     * caller keeps the title from the layout.
     */
    private void setToolbarTitle(Toolbar toolbar) {
        String fromScreen = getIntent().getStringExtra("from");
        if (fromScreen != null && fromScreen.equals(BaseFragment.class.getCanonicalName()))
            toolbar.setTitle(R.string.my_account_title_select_store);
    }

    /**
     * Builds the message as the no-data text followed by the current query, shown in bold and
     * wrapped in quotes. For the query mall it reads the no-data text, then "mall". with mall in
     * bold. Setting the text to null first stops repeated calls from stacking appended messages.
     * The link listens for clicks only while this view is shown.
     */
    public void showEmptyView() {
        binding.emptyView.setVisibility(View.VISIBLE);
        binding.emptyMessage.setText(null);
        SpannableString spannableString = new SpannableString(binding.searchInput.getText().toString());
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(), 0);
        binding.emptyMessage.append(getString(R.string.cc_text_no_data));
        binding.emptyMessage.append("\"");
        binding.emptyMessage.append(spannableString);
        binding.emptyMessage.append("\".");
        binding.textLink.setOnClickListener(this);
    }

    public void hideEmptyView() {
        binding.emptyView.setVisibility(View.GONE);
        binding.textLink.setOnClickListener(null);
    }

    /**
     * CLEAR_TOP brings back an existing home instance and removes the activities above it on the
     * stack; this activity is not finished here.
     */
    public void openLandingPage() {
        Intent intent = IntentHelper.getHomeIntent(this);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ContextCompat.startActivity(this, intent, androidx.core.app.ActivityOptionsCompat.makeBasic().toBundle());
    }

    /**
     * Clears the selected flag on the store at selectedIndex and redraws that row, then passes the
     * new model with false to DeviceUtils.handleStoreSelection.
     */
    @Override
    public void onStoreSelected(CCStoreModel model) {
        if (selectedIndex != -1 && adapter != null) {
            stores.get(selectedIndex).isSelected = false;
            adapter.notifyItemChanged(selectedIndex);
        }
        DeviceUtils.handleStoreSelection(false, this, model);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result that carries data is read as a speech result, whatever the request code.
        // The first recognised phrase is put into the input, and the text watcher then filters on
        // it.
        if (resultCode == Activity.RESULT_OK && null != data) {
            ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            String spoken = result.get(0);

            if (isFinishing()) {
                return;
            }

            binding.searchInput.setText(spoken);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.image_item_search:
                if (isFinishing()) {
                    return;
                }

                // With text present, clearing the input starts an empty-query filter pass, and
                // updateItems(stores) shows the full list right away. With no text, speech
                // recognition starts under request code 700, and a toast appears when no app can
                // handle it.
                if (binding.searchInput.getText().length() > 0) {
                    binding.searchInput.setText(null);
                    adapter.updateItems(stores);
                } else {
                    Intent i = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                    i.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                    try {
                        startActivityForResult(i, 700);
                    } catch (ActivityNotFoundException ex) {
                        Toast t = Toast.makeText(this, getString(R.string.device_not_support_speech),
                                Toast.LENGTH_SHORT);
                        t.show();
                    }
                }
                break;

            // The empty-view link hides the message and the keyboard, clears the query and its
            // focus, and shows an empty list.
            case R.id.text_link:
                hideEmptyView();
                hideKeyboard();
                binding.searchInput.setText(null);
                binding.searchInput.clearFocus();

                // clear the store list
                ArrayList<CCStoreModel> arrayList = new ArrayList<>();
                adapter.updateItems(arrayList);

                break;

            case R.id.image_item_search_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind views using Data Binding Library
        binding = (ActivitySearchBinding) DataBindingUtil.setContentView(this, R.layout.activity_search_click_collect_store);
        // initialize toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The dark toolbar, white title and white back arrow apply only when click-and-collect is
        // enabled.
        if (ClickCollectManager.getInstance().isClickCollectEnabled()) {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white));
            }
            toolbar.setBackgroundColor(getResources().getColor(R.color.app_black));
            toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        }

        setToolbarTitle(toolbar);
        //set search watcher
        initSearchWatcher();

        binding.searchInput.setFilters (new InputFilter[] { new com.galnoto.dorrotro.utils.SearchInputFilter()});
        // add search watcher
        binding.searchInput.addTextChangedListener(searchWatcher);
        // add click listener
        binding.imageItemSearchBack.setOnClickListener(this);
        binding.imageItemSearch.setOnClickListener(this);

        //load stores
        storeFilter = new SearchFilter();
        // storeFilter is created before the "query" extra is written into the input, because that
        // setText fires the watcher, which calls storeFilter.filter.
        loadStores();
        // The adapter exists only when there are stores; otherwise it stays null, which is why
        // publishResults and onStoreSelected check it.
        if (stores != null && stores.size() > 0) {
            adapter = new StoreSearchAdapter(stores, this);
            binding.storeRecyclerView.setHasFixedSize(true);
            binding.storeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            binding.storeRecyclerView.setAdapter(adapter);

            // set the search hint based on the store search configuration
            if (AppConfig.hasEmirates()) {
                // The hint prefers emirates, then city wording when areas or cities are
                // configured, and area wording otherwise.
                binding.searchInput.setHint(R.string.search_by_mall_emirate);
            } else if(AppConfig.hasAreas() || AppConfig.hasCities()) {
                binding.searchInput.setHint(R.string.search_by_mall_city);
            } else {
                binding.searchInput.setHint(R.string.search_by_mall_area);
            }

            //set query to search input
            binding.searchInput.setText(getIntent().getStringExtra("query"));
            // Filtering already runs on each keystroke, so Done only hides the keyboard and
            // consumes the action; other actions return false and get default handling.
            binding.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        hideKeyboard();
                        return true;
                    }
                    return false;
                }
            });
        } else {
            openLandingPage();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow finishes the screen and still passes the item to super.
        if (item.getItemId() == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Filter list of CCStoreModel
     */
    private class SearchFilter extends Filter {
        /**
         * One list instance is reused by every pass: it is cleared at the start of
         * performFiltering and the same object is passed to the adapter.
         */
        private ArrayList filteredStores = new ArrayList<>();

        /**
         * An empty query returns all stores. Otherwise the lowercased, trimmed query is tested as
         * a substring of each name and each non-null formatted address. For example, " Dubai "
         * becomes "dubai" and matches a store named "Dubai Mall". A query of only spaces trims to
         * "", which every name contains, so all stores match.
         */
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults filterResults = new FilterResults();
            filteredStores.clear();
            if (TextUtils.isEmpty(charSequence)) {
                //if search query is empty show all element
                filteredStores.addAll(stores);
            } else { //if search query is not empty
                String query = charSequence.toString().toLowerCase().trim();
                try {
                    for (CCStoreModel storeModel : stores) {
                        Logger.log(this, "filter " + (storeModel.address != null && !TextUtils.isEmpty(storeModel.address.formattedAddress) && storeModel.address.formattedAddress.toLowerCase().contains(query)));
                        Logger.log(this, "filter " + query);
                        Logger.log(this, "filter address " + (storeModel.address != null && !TextUtils.isEmpty(storeModel.address.formattedAddress) ? storeModel.address.formattedAddress : "No store address"));
                        if (storeModel.name.toLowerCase().contains(query) || (storeModel.address != null && storeModel.address.formattedAddress != null && storeModel.address.formattedAddress.toLowerCase().contains(query))) {
                            filteredStores.add(storeModel);
                        }
                    }
                } catch (Exception e) {
                    Logger.logException(this, e);
                }
            }
            filterResults.values = filteredStores;
            filterResults.count = filteredStores.size();
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence query, FilterResults filterResults) {

            // Zero matches show the empty view with the current query. The adapter receives the
            // filteredStores field, which is the same object placed in filterResults.values.
            if (filterResults.count == 0) {
                showEmptyView();
            } else {
                hideEmptyView();
            }
            if (adapter != null) {
                adapter.updateItems(filteredStores);
            }
        }
    }
}

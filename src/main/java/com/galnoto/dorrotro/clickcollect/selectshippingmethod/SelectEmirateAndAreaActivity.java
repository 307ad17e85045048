/*
 * Lets the user pick an emirate or city, then an area, and returns the choice to the caller. When
 * the caller passes "regionsList", the list starts with regions. Otherwise the region named in the
 * extras is preselected and its areas are requested at once. Choosing a region fills selectedModel
 * and asks the presenter for areas, which fetchedAreas puts into the same adapter. Choosing an
 * area completes selectedModel and finishes with result code 899. Tapping the emirate button asks
 * for regions again through fetchedRegions, and the adapter's flag tells onItemSelected which pair
 * of lists to index.
 */
package com.galnoto.dorrotro.clickcollect.selectshippingmethod;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.api.service.model.AreaModel;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.base.view.LMSActivity;
import com.galnoto.dorrotro.clickcollect.EmirateSelectionListener;
import com.galnoto.dorrotro.clickcollect.selectshippingmethod.model.SelectEmirateAndAreaContract;
import com.galnoto.dorrotro.clickcollect.selectshippingmethod.model.SelectedEmirateAndAreaModel;
import com.galnoto.dorrotro.myaccount.adapter.RegionListAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectEmirateAndAreaActivity extends LMSActivity implements EmirateSelectionListener, SelectEmirateAndAreaContract.AreaView, View.OnClickListener {

    private RegionListAdapter adapter;
    private EmirateAreaPresenter presenter;
    private RecyclerView recyclerView = null;
    private ProgressBar progressBar;
    /**
     * regions and regionIsoCodes are read in parallel by adapter position, and so are areas and
     * areaModels.
     */
    private List<String> regions = null;
    private List<String> regionIsoCodes = null;
    private List<String> areas = null;
    private boolean hasRegionsList = false;
    private SelectedEmirateAndAreaModel selectedModel = null;
    private Button selectEmirateButton;
    private Button selectAreaButton;
    private ArrayList<AreaModel> areaModels = null;
    //Toolbar
    private Toolbar toolbar;
    private ImageView searchIcon;
    private EditText searchEditText;
    private ImageView clearSearchIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initViews and the presenter must exist before setupRecyclerView, because its no-list
        // branch calls showSelectedEmirate, which uses both buttons and the presenter.
        setContentView(R.layout.select_emirate_area_activity);
        selectedModel = new SelectedEmirateAndAreaModel();

        setupToolbar();
        initViews();

        presenter = new EmirateAreaPresenter(this);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        adapter = new RegionListAdapter(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.setAdapter(adapter);
        //Region list passed by the caller
        if (getIntent().getExtras() != null && getIntent().getExtras().get("regionsList") != null) {

            // regionsIsoList has to line up with regionsList by position, since onItemSelected
            // reads both at the same index.
            hasRegionsList = true;
            regions = (List<String>) getIntent().getExtras().get("regionsList");
            regionIsoCodes = (List<String>) getIntent().getExtras().get("regionsIsoList");
            adapter.setData(regions, hasRegionsList);

        } else {
            //No region list: show the emirate passed by the caller
            hasRegionsList = false;
            // When the caller supplies no region, the name and ISO code read here are null, and
            // showSelectedEmirate still runs with them.
            selectedModel.selectedEmirate = getIntent().getStringExtra("regionName");
            selectedModel.selectedEmirateIsoCode = getIntent().getStringExtra("regionISOCode");
            showSelectedEmirate(selectedModel.selectedEmirate, selectedModel.selectedEmirateIsoCode);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void initViews() {
        progressBar = (ProgressBar) findViewById(R.id.mainProgress);
        selectEmirateButton = (Button) findViewById(R.id.selectEmirateBtn);
        if (AppConfig.hasEmirates()) {
            selectEmirateButton.setText(R.string.select_emirate_new);
        } else {
            selectEmirateButton.setText(R.string.select_city_new);
        }

        selectEmirateButton.setBackgroundResource(R.drawable.blue_border_white_color);
        selectEmirateButton.setOnClickListener(this);
        selectAreaButton = (Button) findViewById(R.id.selectAreaBtn);
        // The area button stays disabled until showSelectedEmirate enables it after a region is
        // chosen.
        selectAreaButton.setEnabled(false);
        selectAreaButton.setBackgroundResource(R.drawable.thankyou_edittext_grey_border);

        searchEditText = (EditText) findViewById(R.id.tv_search_emirateArea);
        searchEditText.setOnClickListener(this);
        searchIcon = (ImageView) findViewById(R.id.iv_searchEmirateArea);
        searchIcon.setOnClickListener(this);
        clearSearchIcon = (ImageView) findViewById(R.id.iv_searchEmirateArea_cancel);
        clearSearchIcon.setOnClickListener(this);
    }

    /**
     * Leaving through the toolbar finishes without setting a result.
     */
    private void onBackClicked(View v) {
        finish();
    }

    /**
     * Marks the emirate button as chosen with a tick and the selected colour, enables and
     * highlights the area button, then requests areas for the ISO code; they arrive in
     * fetchedAreas. getColor returns a colour value even though the variable name says resource
     * id.
     */
    private void showSelectedEmirate(String emirateName, String emiraateIsoCode) {
        selectEmirateButton.setText(emirateName);
        Drawable topDrawable = getResources().getDrawable(R.drawable.ic_coloured_tick);
        selectEmirateButton.setCompoundDrawablesWithIntrinsicBounds(topDrawable, null, null, null);
        int selectedColorResId = getResources().getColor(R.color.lm_blue_selected);
        selectEmirateButton.setTextColor(selectedColorResId);
        selectEmirateButton.setBackgroundResource(R.drawable.thankyou_edittext_grey_border);

        selectAreaButton.setEnabled(true);
        selectAreaButton.setText(R.string.select_area);
        selectAreaButton.setBackgroundResource(R.drawable.blue_border_white_color);
        presenter.getAreas(emiraateIsoCode);
    }

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackClicked(v));
        TextView mTitle = (TextView) findViewById(R.id.toolbar_title);

        if (AppConfig.hasEmirates()) {
            mTitle.setText(R.string.select_emirate_area);
        } else {
            mTitle.setText(R.string.select_city_area);
        }
    }

    /**
     * A region row fills the emirate fields and loads its areas. An area row reads areas and
     * areaModels at the same index, so tapping the third area uses index 2 for its name, ISO code
     * and coordinates. The model is then placed in the launching intent under
     * "selectedEmirateAreaCustomeObject", and the screen finishes with result code 899.
     */
    @Override
    public void onItemSelected(int itemPosition, boolean isRegionList) {
        if (isRegionList) {
            selectedModel.selectedEmirate = regions.get(itemPosition);
            selectedModel.selectedEmirateIsoCode = regionIsoCodes.get(itemPosition);
            showSelectedEmirate(selectedModel.selectedEmirate, selectedModel.selectedEmirateIsoCode);
        } else {
            selectedModel.selectedArea = areas.get(itemPosition);
            selectedModel.selectedAreaIsoCode = areaModels.get(itemPosition).isoCode;
            selectedModel.selectedAreaLatitude = areaModels.get(itemPosition).latitude;
            selectedModel.selectedAreaLongitude = areaModels.get(itemPosition).longitude;
            selectAreaButton.setText(selectedModel.selectedArea);
            Drawable topDrawable = getResources().getDrawable(R.drawable.ic_coloured_tick);
            selectAreaButton.setCompoundDrawablesWithIntrinsicBounds(topDrawable, null, null, null);
            int selectedColorResId = getResources().getColor(R.color.lm_blue_selected);
            selectAreaButton.setTextColor(selectedColorResId);

            selectAreaButton.setBackgroundResource(R.drawable.thankyou_edittext_grey_border);
            Intent intent = getIntent();
            intent.putExtra("selectedEmirateAreaCustomeObject", selectedModel);
            setResult(899, intent);
            finish();
        }
    }

    /**
     * A resource id with no matching string is logged instead of crashing the screen.
     */
    public void showToast(int resId) {
        try {
            Toast.makeText(this, resId, Toast.LENGTH_LONG).show();
        } catch (Resources.NotFoundException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void fetchedAreas(ArrayList<AreaModel> areaModels) {
        // The models are kept before the null check so that onItemSelected can read them by
        // position. The names are taken before prepareAreas runs on the same list.
        this.areaModels = areaModels;
        if (recyclerView == null || adapter == null)
            return;
        areas = AreaModel.getAreaNames(areaModels);
        AreaModel.prepareAreas(areaModels);
        adapter.setData(areas, false);
    }

    @Override
    public void fetchedRegions(ArrayList<AreaModel> areaModels) {

        if (recyclerView == null || adapter == null)
            return;

        // Rebuilds the parallel name and ISO code lists and switches the adapter to region mode.
        regions = AreaModel.getRegionNames(areaModels);
        regionIsoCodes = AreaModel.getRegionIsoCodes(areaModels);
        adapter.setData(regions, true);
    }

    @Override
    public void showProgressDialog() {
        // The list and the spinner swap visibility, and hideProgressDialog reverses this.
        recyclerView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressDialog() {
        recyclerView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Only the emirate button is handled: it restores the emirate highlight, greys the area
        // button and requests regions again.
        switch (v.getId()) {
            case R.id.selectEmirateBtn: {

                selectEmirateButton.setBackgroundResource(R.drawable.blue_border_white_color);
                selectAreaButton.setBackgroundResource(R.drawable.thankyou_edittext_grey_border);
                presenter.getRegions();
                break;
            }
        }
    }

}

/*
 * Shows click-and-collect stores as numbered map pins linked to a horizontally paging store list,
 * and hands the chosen store back to the caller as an activity result under "store_details".
 * onCreate sets up the map fragment and creates the presenter. onMapReady hands control to the
 * presenter, which calls showStores to build the pager and the markers. Marker taps and page
 * changes drive each other through onMarkerClick and onPageSelected, with
 * markerSelectionInProgress stopping them from looping, while pendingCameraUpdate holds the first
 * camera move until onMapLoaded. From My Account a bottom sheet collects name, email and mobile;
 * otherwise a pager position change returns the store at once.
 */
package com.galnoto.dorrotro.clickcollect.storeselection.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.applications.lifestyle.R;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.base.view.MasterActivity;
import com.galnoto.dorrotro.bx2.commons.utils.IntentHelper;
import com.galnoto.dorrotro.bx2.product.view.AnalyticsTracker;
import com.galnoto.dorrotro.checkout.model.CCStoreModel;
import com.galnoto.dorrotro.clickcollect.ClickCollectManager;
import com.galnoto.dorrotro.clickcollect.searchstore.ClickCollectSearchStoreActivity;
import com.galnoto.dorrotro.clickcollect.searchstore.SearchStoreListener;
import com.galnoto.dorrotro.clickcollect.storeselection.StoreListAdapter;
import com.galnoto.dorrotro.clickcollect.storeselection.StoreSelectionView;
import com.galnoto.dorrotro.clickcollect.storeselection.StoreSelectionPresenter;
import com.galnoto.dorrotro.clickcollect.storeselection.model.CustomerContactDataModel;
import com.galnoto.dorrotro.clickcollect.storeselection.presenter.StoreSelectionPresenterImpl;
import com.galnoto.dorrotro.clickcollect.storeselection.view.StorePageTransformer;
import com.galnoto.dorrotro.components.LmsEditText;
import com.galnoto.dorrotro.conifguration.AppPreferences;
import com.galnoto.dorrotro.location.LocationCallback;
import com.galnoto.dorrotro.location.LocationHelper;
import com.galnoto.dorrotro.myaccount.cncsettings.BaseFragment;
import com.galnoto.dorrotro.myaccount.model.StoreItem;
import com.galnoto.dorrotro.utils.BitmapUtils;
import com.galnoto.dorrotro.utils.FieldTextWatcher;
import com.galnoto.dorrotro.utils.ListUtils;
import com.galnoto.dorrotro.utils.LocaleUtils;
import com.galnoto.dorrotro.utils.Logger;
import com.galnoto.dorrotro.utils.MobileFormatWatcher;
import com.galnoto.dorrotro.utils.MobileNumberUtils;
import com.galnoto.dorrotro.utils.MobileNumberWatcher;
import com.galnoto.dorrotro.utils.ProgressDialogUtils;
import com.galnoto.dorrotro.utils.extensions.ViewExtensions;

import java.util.ArrayList;
import java.util.List;

/**
 * Displays the map with markers for all available click and collect stores
 * User can scroll through the stores using the page view at the bottom
 */
public class ClickCollectStoreMapActivity extends MasterActivity implements StoreSelectionView, View.OnClickListener,
        OnMapReadyCallback, GoogleMap.OnMarkerClickListener, ViewPager.OnPageChangeListener,
        GoogleMap.OnMapLoadedCallback, SearchStoreListener, LocationCallback {

    /**
     * Request code for the speech recognizer; onActivityResult matches it to send the recognized
     * text to the presenter.
     */
    private static final int VOICE_SEARCH_CODE = 700;

    /**
     * Stays null until onMapReady; addMarkers returns early while it is null, so stores that
     * arrive earlier get no pins.
     */
    private GoogleMap googleMap = null;
    /**
     * Markers in the order addMarkers adds them: the store list order in left-to-right layouts and
     * reversed in RTL. Each marker's tag holds its store's list index.
     */
    private List<Marker> markers;
    /**
     * The last marker tapped, or the marker of the store flagged selected. onMarkerClick reads its
     * tag as the previous position when it swaps icons.
     */
    private Marker selectedMarker = null;
    /**
     * List index of the selected store; -1 until addMarkers finds a selected item or the pager
     * reports a position.
     */
    private int selectedIndex = -1;
    private String fromScreen;
    /**
     * Set when the "from" extra equals BaseFragment's canonical name. It switches to the
     * bottom-sheet flow, changes goBack, and resets ClickCollectManager in onDestroy.
     */
    private boolean fromMyAccount;
    private String conceptCode;
    /**
     * Paint for numbers on small pins (12sp); largeTextPaint uses 16sp for the enlarged pin of the
     * focused store. Both are configured in init.
     */
    private Paint textPaint;
    private Paint largeTextPaint;
    /**
     * Set by onMapLoaded, so addMarkers can apply its camera move at once when stores arrive after
     * the map has loaded.
     */
    private boolean mapLoaded;
    private LocationHelper locationHelper;
    private StoreSelectionPresenter storePresenter;
    /**
     * Camera move computed by addMarkers (zoom on the selected store or fit all stores), applied
     * when the map has loaded.
     */
    private CameraUpdate pendingCameraUpdate;
    /**
     * Null until the first setupBottomSheet; once set, later calls skip view binding and only
     * expand the sheet.
     */
    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * This field and the ones below are bound in setupBottomSheet and are null before it runs, so
     * any method that reads them needs the sheet to be set up first.
     */
    private LmsEditText mobileNumberEditText;
    private TextView mobileNumberLabel;
    private TextView errorText;
    private View mobileDivider;
    private TextInputLayout nameLayout;
    private TextInputLayout emailLayout;
    private TextInputLayout phoneLayout;
    private TextView countryCodeText;
    private View countryCodeLayout;
    private ImageView closeImage;
    /**
     * Set when a store comes back from search, so the next onStorePagerPositionChanged does not
     * return a store straight away; that call clears it.
     */
    private boolean storeReturnedFromSearch;
    /**
     * Re-entry guard: onMarkerClick moves the pager and onPageSelected taps a marker, so each
     * checks this flag to avoid triggering the other again.
     */
    private boolean markerSelectionInProgress;
    private ViewPager storeListPager;
    /**
     * Number of stores, used as the modulus that maps pager positions to stores; it starts at 1 so
     * the modulo never divides by zero before showStores.
     */
    private int itemCount = 1;


    /**
     * Clearing the message and disabling the error state removes the error text from the phone
     * layout.
     */
    private void clearPhoneError() {
        phoneLayout.setError(null);
        phoneLayout.setErrorEnabled(false);
    }

    private void clearNameError() {
        nameLayout.setError(null);
        nameLayout.setErrorEnabled(false);
    }

    /**
     * Copies the pin into a mutable ARGB_4444 bitmap, so the shared source bitmap is never drawn
     * on, and points the reusable canvas at the copy. The number is centred horizontally, with its
     * baseline 4dp below the vertical middle. Example: a 40x60 pin at density 2 puts the text at
     * x=20, y=30+8=38.
     */
    private Bitmap drawMarkerBitmap(Canvas canvas, Paint textPaint, Bitmap markerBitmap, int position) {

        Bitmap bitmapNew = Bitmap.createBitmap(markerBitmap.copy(Bitmap.Config.ARGB_4444, true));

        canvas.setBitmap(bitmapNew);

        float textY = bitmapNew.getHeight() / 2 + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                getResources().getDisplayMetrics());
        canvas.drawText(String.valueOf(position), bitmapNew.getWidth() / 2, textY, textPaint);

        return bitmapNew;
    }

    /**
     * Needs the views bound by setupBottomSheet. With the country-code field shown, the separate
     * mobile field gets MobileNumberWatcher, which drives the label, error text and divider.
     * Otherwise the phone layout's own field gets a length cap and MobileFormatWatcher. Name and
     * email get FieldTextWatcher in both cases.
     */
    private void attachTextWatchers() {
        if (AppConfig.showCountryCodeField) {
            mobileNumberEditText.addTextChangedListener(new MobileNumberWatcher(mobileNumberLabel, mobileNumberEditText,
                    errorText, mobileDivider));
        } else {
            // This local shadows the field and refers to the phone layout's own edit text.
            LmsEditText mobileNumberEditText = (LmsEditText) phoneLayout.getEditText();
            mobileNumberEditText.setMaxLength(MobileNumberUtils.getMaxLength(this));
            phoneLayout.getEditText().addTextChangedListener(new MobileFormatWatcher(phoneLayout.getEditText(), phoneLayout));

        }
        emailLayout.getEditText().addTextChangedListener(new FieldTextWatcher(emailLayout.getEditText()));
        nameLayout.getEditText().addTextChangedListener(new FieldTextWatcher(nameLayout.getEditText()));
    }

    /**
     * Rebuilds every store pin and works out the first camera move. In RTL the loop walks the list
     * backwards, so the first marker added belongs to the last store. In both branches a store's
     * position ends up as its list index plus one. Example: size 3 in RTL, i=0 gives item 2,
     * position 3, tag 2. The store flagged selected gets the large tick balloon instead of a
     * numbered pin.
     */
    private void addMarkers(List<StoreItem> storeList) {
        if (googleMap == null || storeList == null) {
            return;
        }

        Canvas canvas = new Canvas();
        Bitmap markerBitmap = BitmapUtils.getBitmap(this, R.drawable.ic_pin_small);

        markers = new ArrayList<>();

        // Registered here so taps reach onMarkerClick, which routes pin taps to the pager.
        googleMap.setOnMarkerClickListener(this);
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        LatLng selectPosition = null;
        int size = storeList.size();
        Logger.log(this, "size " + size);
        for (int i = 0; i < storeList.size(); i++) {
            StoreItem item;
            Bitmap markerBitmapNew;
            if (LocaleUtils.isRtl()) {
                item = storeList.get(size - 1 - i);
                int po = size - i;
                item.position = po;
                // selectedIndex always records the index in the original list, not the loop
                // counter.
                if (item.selected) {
                    selectedIndex = size - 1 - i;
                    markerBitmapNew = BitmapUtils.getBitmap(this, R.drawable.ic_green_balloon_tick_large);
                } else {
                    markerBitmapNew = drawMarkerBitmap(canvas, textPaint, markerBitmap, po);
                }
            } else {
                item = storeList.get(i);
                item.position = i + 1;

                if (item.selected) {
                    selectedIndex = i;
                    markerBitmapNew = BitmapUtils.getBitmap(this, R.drawable.ic_green_balloon_tick_large);
                } else {
                    markerBitmapNew = drawMarkerBitmap(canvas, textPaint, markerBitmap, item.position);
                }
            }
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.draggable(false);
            markerOptions.title(item.title);
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(markerBitmapNew));

            LatLng position = new LatLng(item.latitude, item.longitude);
            markerOptions.position(position);
            Marker marker = googleMap.addMarker(markerOptions);
            // The tag is the store's list index, which onMarkerClick and updateSelectedMarkerIcons
            // read back.
            if (LocaleUtils.isRtl()) {
                marker.setTag(size - 1 - i);
            } else {
                marker.setTag(i);
            }
            if (item.selected) {
                selectPosition = marker.getPosition();
                selectedMarker = marker;
            }
            markers.add(marker);
            builder.include(position);

        }

        // showStores passes only non-empty lists, and build() needs at least one included point.
        LatLngBounds bounds = builder.build();
        if (selectPosition != null) {
            // Zooms to four levels below the map maximum on the selected store; with no selection,
            // it fits all pins with 15dp padding instead.
            pendingCameraUpdate = CameraUpdateFactory.newLatLngZoom(selectPosition, googleMap.getMaxZoomLevel() - 4.0F);
        } else {
            pendingCameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds,
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                            getResources().getDisplayMetrics()));
        }

        if (mapLoaded) {
            // The map has already loaded, so apply the pending camera update right away
            onMapLoaded();
        }
    }

    /**
     * Starting at size*100 places the pager far from position 0, and elsewhere a page maps to a
     * store through position % itemCount. itemCount must already equal the list size. finalX is
     * the first selected index, or size if none. Example: size 4, selected 1: LTR starts at
     * 400-(4-1)=397, and 397%4=1; RTL starts at 400-1-1=398, and 398%4=2, the mirrored slot.
     */
    private void setupStorePager(List<StoreItem> storeList) {
        StoreListAdapter adapter = new StoreListAdapter(storeList, this);
        storeListPager.setAdapter(adapter);
        storeListPager.setClipToPadding(false);
        int paddingPix = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 26, getResources().getDisplayMetrics());
        storeListPager.setPageTransformer(false, new StorePageTransformer(this));
        storeListPager.setPadding(paddingPix, 0, paddingPix, 0);

        int x = storeList.size() * 100;
        int finalX = 0;
        for (StoreItem item : storeList) {
            if (item.selected) {
                break;
            }
            finalX++;
        }
        if (LocaleUtils.isRtl()) {
            storeListPager.setCurrentItem(x - 1 - finalX);
        } else {
            storeListPager.setCurrentItem(x - (itemCount - finalX));
        }
        // Added after setCurrentItem, so the initial jump is not handled as a user page change.
        storeListPager.addOnPageChangeListener(this);

    }


    /**
     * Ignores null or empty lists. itemCount is set before setupStorePager because its position
     * math uses it. The pager is built before the markers.
     */
    @Override
    public void showStores(ArrayList<StoreItem> storeItemList) {
        if (storeItemList != null && storeItemList.size() > 0) {
            itemCount = storeItemList.size();
            setupStorePager(storeItemList);
            addMarkers(storeItemList);
            PagerAdapter pagerAdapter = storeListPager.getAdapter();
            if (pagerAdapter != null) {
                pagerAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * From My Account the activity simply closes; otherwise it returns to the home screen,
     * clearing the activities above it.
     */
    @Override
    public void goBack() {
        if (fromMyAccount) {
            finish();
        } else {
            Intent intent = IntentHelper.getHomeIntent(this);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }


    /**
     * Starts location updates only when both fine and coarse location are granted.
     */
    @Override
    public void checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this,
                        android.Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
            locationHelper.startLocationUpdates();
        }
    }

    /**
     * Ids 200 and 201 both clear the name field and 202 clears email. Any other id clears the
     * phone error in whichever mobile input AppConfig.showCountryCodeField selects.
     */
    @Override
    public void clearFieldError(int fieldId) {
        switch (fieldId) {
            case 200:
            case 201:
                clearNameError();
                break;
            case 202:
                clearEmailError();
                break;
            default:
                if (AppConfig.showCountryCodeField) {
                    errorText.setText(null);
                    mobileNumberLabel.setTextColor(getResources().getColor(R.color.black));
                } else {
                    clearPhoneError();
                }
                break;
        }

    }

    /**
     * Asks for free-form recognition; devices without a recognizer get a toast instead.
     */
    @Override
    public void startVoiceSearch() {
        if (!isFinishing()) {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            try {
                startActivityForResult(intent, VOICE_SEARCH_CODE);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, getString(R.string.device_not_support_speech),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Forwards only non-null fixes to the presenter.
     */
    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            storePresenter.onLocationUpdated(location);
            Log.v("Location Current", "Location Received " + location.toString());
        }
    }

    @Override
    public void onStoreSelected(CCStoreModel ccStoreModel) {
        returnStoreResult(ccStoreModel);
    }

    /**
     * Cancelled results, and results without data, are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }

        if (requestCode == VOICE_SEARCH_CODE) {
            List<String> speech = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // The first recognizer hypothesis is taken as the spoken query.
            String strSpeech = speech.get(0);
            if (!isFinishing()) {
                storePresenter.onVoiceResult(strSpeech);
            }
        } else if (requestCode == 778) {
            // Set before addStore, so the next onStorePagerPositionChanged skips returning a store
            // and only resets the flag.
            storeReturnedFromSearch = true;
            CCStoreModel ccStoreModel = data.getParcelableExtra("store_details");
            StoreItem storeItem = new StoreItem(ccStoreModel);
            addStore(storeItem);
        }
    }

    @Override
    public void onClick(View v) {
        // The two search entry points pass different values to the presenter. The footer button
        // hides the keyboard and submits name, email and the mobile text from whichever input is
        // shown.
        switch (v.getId()) {
            case R.id.image_item_search:
                storePresenter.onSearchRequested(100);
                break;
            case R.id.include_store_search:
                storePresenter.onSearchRequested(101);
                break;
            case R.id.footer_button:
                ProgressDialogUtils.hideKeyboard(this);
                if (AppConfig.showCountryCodeField) {
                    storePresenter.onConfirmDetails(nameLayout.getEditText().getText().toString(),
                            emailLayout.getEditText().getText().toString(),
                            mobileNumberEditText.getText().toString());
                } else {
                    storePresenter.onConfirmDetails(nameLayout.getEditText().getText().toString(),
                            emailLayout.getEditText().getText().toString(),
                            phoneLayout.getEditText().getText().toString());

                }
                break;
        }

    }

    /**
     * Initializing the view
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Content transitions must be requested before setContentView adds the content.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().requestFeature(android.view.Window.FEATURE_CONTENT_TRANSITIONS);
            getWindow().setEnterTransition(new android.transition.Explode());
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_click_collect_store_map);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar is recoloured and gets a white back arrow only when click and collect is
        // enabled.
        if (ClickCollectManager.getInstance().isClickCollectEnabled()) {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white));
            }
            toolbar.setBackgroundColor(getResources().getColor(R.color.app_black));
            toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        }

        locationHelper = new LocationHelper(this, this);

        findViewById(R.id.include_store_search).setOnClickListener(this);
        findViewById(R.id.image_item_search).setOnClickListener(this);
        TextView textSearch = (TextView) findViewById(R.id.text_item_search);
        // The search hint depends on which region types the configuration has.
        if (AppConfig.hasEmirates()) {
            textSearch.setHint(R.string.search_by_mall_emirate);
        } else if (AppConfig.hasAreas() || AppConfig.hasCities()) {
            textSearch.setHint(R.string.search_by_mall_city);
        } else {
            textSearch.setHint(R.string.search_by_mall_area);
        }
        if (getIntent() != null) {
            conceptCode = getIntent().getStringExtra("conceptCode");
            fromScreen = getIntent().getStringExtra("from");
            if (fromScreen != null && fromScreen.equals(BaseFragment.class.getCanonicalName())) {
                toolbar.setTitle(R.string.my_account_title_select_store);
                fromMyAccount = true;
            }
        }
        storeListPager = (ViewPager) findViewById(R.id.store_list);
        SupportMapFragment mapFragment
                = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.google_map);
        // init runs before any pin is drawn, because drawMarkerBitmap uses its paints. onMapReady
        // reads storePresenter, so the presenter is created here in onCreate.
        mapFragment.getMapAsync(this);
        init();
        storePresenter = new StoreSelectionPresenterImpl(this, fromMyAccount, conceptCode);


    }

    /**
     * Detaches the load callback so a late map load does not call back into this activity. In the
     * My Account flow it also resets ClickCollectManager, and it always stops location updates.
     */
    @Override
    protected void onDestroy() {
        if (googleMap != null) {
            com.google.android.gms.maps.GoogleMap mapToClear = googleMap;
            mapToClear.setOnMapLoadedCallback(null);
        }
        if (fromMyAccount) {
            ClickCollectManager.getInstance().reset();
        }
        locationHelper.stopLocationUpdates(this);
        super.onDestroy();
    }

    /**
     * Also called directly by addMarkers when the map had loaded before the stores arrived.
     */
    @Override
    public void onMapLoaded() {
        mapLoaded = true;
        if (pendingCameraUpdate != null) {
            googleMap.animateCamera(pendingCameraUpdate);
        }
    }

    /**
     * Registers for the load event and turns off the map's own location layer; the current
     * position is drawn by addCurrentLocationMarker instead. The presenter is told only after the
     * map is stored, since addMarkers needs it.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        googleMap.setOnMapLoadedCallback(this);
        googleMap.setMyLocationEnabled(false);
        if (fromMyAccount) {
            ProgressDialogUtils.hideKeyboard(this);
        }

        storePresenter.onMapReady();
        requestLocationPermissionAndShowSheet();

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Only the current-location pin is added without a tag; returning true consumes its tap.
        if (marker.getTag() == null) {
            return true;
        }

        int currentPosition = storeListPager.getCurrentItem();
        int markerPosition = (Integer) marker.getTag();
        int lastPosition = selectedMarker != null ? (Integer) selectedMarker.getTag() : -1;
        updateSelectedMarkerIcons(marker, markerPosition, lastPosition);
        // Moves the pager within its current cycle to the tapped store. Example: LTR with
        // itemCount 4, current 397 (diff 1) and marker 3 gives 397+2=399, and 399%4=3. RTL with
        // marker 3 gives 397+(4-3-1-1)=396, and 396%4=0, the mirrored slot.
        int diff = currentPosition % itemCount;
        if (!markerSelectionInProgress) {
            markerSelectionInProgress = true;
            int destIndex;
            if (LocaleUtils.isRtl()) {
                destIndex = currentPosition + (itemCount - markerPosition - 1 - diff);
            } else {
                destIndex = currentPosition + (markerPosition - diff);
            }
            // Setting the same item fires no onPageSelected to clear the guard, so it is cleared
            // here.
            if (destIndex == storeListPager.getCurrentItem()) {
                markerSelectionInProgress = false;
            }
            storeListPager.setCurrentItem(destIndex, true);
        }

        selectedMarker = marker;
        // Returning false lets the map run its default tap handling for store pins.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow cancels with an empty result intent.
        if (item.getItemId() == android.R.id.home) {
            setResult(RESULT_CANCELED, new Intent());
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // 777 is the request code requestLocationPermissionAndShowSheet uses. The presenter is
        // told only when both location grants are confirmed.
        if (permissions.length > 0 && requestCode == 777 &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                grantResults[1] == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this,
                        android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            storePresenter.onLocationPermissionGranted();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.trackScreen("Click and Collect- Select Store");
    }

    /**
     * A page change that a marker tap did not start is treated as a tap on the marker for position
     * % itemCount, followed by a zoom on it. The flag is set first so onMarkerClick does not move
     * the pager back, and it is always cleared at the end.
     */
    @Override
    public void onPageSelected(int position) {
        if (!markerSelectionInProgress) {
            markerSelectionInProgress = true;
            if (markers != null && markers.size() > 0) {
                onMarkerClick(markers.get(position % itemCount));
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(markers.get(position % itemCount).getPosition(),
                        googleMap.getMaxZoomLevel() - 4.0F));
            }
        }
        markerSelectionInProgress = false;

    }

    /**
     * selectedIndex takes the unmirrored position, so it indexes the stores list; the marker
     * lookup uses the mirrored one. Example: RTL with size 5 and currPosition 1 looks up
     * markers.get(3), whose tag is 5-1-3=1. currPosition2 gets its numbered pin back.
     */
    @Override
    public void onStorePagerPositionChanged(int currPosition, int currPosition2, int size) {
        selectedIndex = currPosition;
        if (LocaleUtils.isRtl()) {
            currPosition = size - 1 - currPosition;
            currPosition2 = size - 1 - currPosition2;
        }

        if (ListUtils.isNullOrEmpty(markers)) return;
        updateMarkerIcon(currPosition2);
        refreshPageItem(currPosition);

        /** update current marker before moving to new marker **/
        Marker marker = markers.get(currPosition % itemCount);
        if (marker != null) {
            onMarkerClick(marker);
        }
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), googleMap.getMaxZoomLevel() - 4.0F));

        // From My Account the sheet opens for contact details; otherwise the store at
        // selectedIndex from ClickCollectManager is returned right away, unless a search result
        // just arrived.
        if (fromMyAccount) {
            setupBottomSheet();
        } else {
            if (!storeReturnedFromSearch) {
                List<CCStoreModel> ccList = ClickCollectManager.getInstance().getStores();
                CCStoreModel ccModel = ccList.get(selectedIndex);
                returnStoreResult(ccModel);
            }
            storeReturnedFromSearch = false;
        }
    }

    /**
     * Finds the page view tagged with this position, lets the adapter redraw it, then notifies the
     * adapter so the other pages refresh too.
     */
    void refreshPageItem(int currPosition) {
        ViewPager storeListPager = this.storeListPager;
        if (storeListPager != null && storeListPager.getAdapter() != null) {
            ViewGroup viewGroup = (ViewGroup) storeListPager.findViewWithTag(currPosition);
            if (viewGroup != null && storeListPager.getAdapter() != null) {
                StoreListAdapter adapter = (StoreListAdapter) storeListPager.getAdapter();
                adapter.updateItemView(viewGroup, currPosition);
            }
            storeListPager.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Gives the marker at this list index a small pin numbered with the index plus one; -1 or an
     * index past the end leaves the markers unchanged.
     */
    public void updateMarkerIcon(int position) {
        refreshPageItem(position);
        if (position == -1 || position >= markers.size()) {
            return;
        }
        Canvas tempCanvas = new Canvas();
        Bitmap markerBitmap = BitmapUtils.getBitmap(this, R.drawable.ic_pin_small);
        Marker lastMarker = markers.get(position);
        lastMarker.setIcon(BitmapDescriptorFactory.fromBitmap(drawMarkerBitmap(tempCanvas, textPaint, markerBitmap, position + 1)));
    }

    /**
     * Only page selection is used; scroll progress is ignored.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * largeTextPaint copies textPaint before any size is set, so both share colour, bold typeface
     * and centre alignment and differ only in size (12sp and 16sp).
     */
    void init() {
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextAlign(Paint.Align.CENTER);

        largeTextPaint = new Paint(textPaint);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);

        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        largeTextPaint.setTextSize(textSize);
    }

    /**
     * Ids 200 and 201 give two different name messages and 202 the email message. Any other id is
     * passed to MobileNumberUtils to pick the mobile message, shown on whichever mobile input is
     * in use.
     */
    @Override
    public void showFieldError(int fieldId) {
        switch (fieldId) {
            case 200:
                nameLayout.setError(getString(R.string.name_error));
                nameLayout.requestFocus();
                break;
            case 201:
                nameLayout.setError(getString(R.string.provide_first_and_last_name));
                nameLayout.requestFocus();
                break;
            case 202:
                emailLayout.setError(getString(R.string.error_email));
                emailLayout.requestFocus();
                break;
            default:
                if (AppConfig.showCountryCodeField) {
                    mobileNumberEditText.requestFocus();
                    errorText.setText(MobileNumberUtils.getErrorMessage(fieldId, this));
                    errorText.setTextColor(getResources().getColor(R.color.red));
                    mobileNumberLabel.setTextColor(getResources().getColor(R.color.red));
                } else {
                    phoneLayout.setError(MobileNumberUtils.getErrorMessage(fieldId, this));
                    phoneLayout.requestFocus();
                }
                break;
        }

    }

    /**
     * Uses the same "store_details" key that onActivityResult reads from the search activity.
     */
    @Override
    public void onStoreConfirmed(CCStoreModel ccStoreModel) {
        Intent intent = new Intent();
        intent.putExtra("store_details", ccStoreModel);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * If the tapped store is the stored selection, it shows the large tick and the previous marker
     * goes back to a small numbered pin. If another store is tapped, it gets a large numbered pin,
     * and the previous marker goes back to a small numbered pin, or to the small tick if it was
     * the selection. Tapping the same marker again changes nothing.
     */
    void updateSelectedMarkerIcons(Marker marker, int position, int lastPosition) {
        if (position == selectedIndex) {
            // The stored selection shows the tick; the previous marker goes back to a numbered pin
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapUtils.getBitmap(this, R.drawable.ic_green_balloon_tick_large)));
            if (selectedMarker != null && lastPosition != selectedIndex) {
                Canvas tempCanvas = new Canvas();
                Bitmap markerBitmap = BitmapUtils.getBitmap(this, R.drawable.ic_pin_small);
                selectedMarker.setIcon(BitmapDescriptorFactory.fromBitmap(drawMarkerBitmap(tempCanvas, textPaint, markerBitmap,
                        (Integer) selectedMarker.getTag() + 1)));
            }
        } else {
            if (position != lastPosition) {
                Canvas tempCanvas = new Canvas();
                Bitmap markerBitmap = BitmapUtils.getBitmap(this, R.drawable.ic_pin_large);
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(drawMarkerBitmap(tempCanvas, largeTextPaint, markerBitmap, position + 1)));
                if (selectedMarker != null && lastPosition != selectedIndex) {
                    tempCanvas = new Canvas();
                    markerBitmap = BitmapUtils.getBitmap(this, R.drawable.ic_pin_small);
                    selectedMarker.setIcon(BitmapDescriptorFactory.fromBitmap(drawMarkerBitmap(tempCanvas, textPaint, markerBitmap,
                            (Integer) selectedMarker.getTag() + 1)));
                } else if (selectedMarker != null) {
                    markerBitmap = BitmapUtils.getBitmap(this, R.drawable.ic_green_balloon_tick);
                    selectedMarker.setIcon(BitmapDescriptorFactory.fromBitmap(markerBitmap));
                }

            }
        }
    }

    /**
     * A second call only shows and expands the sheet. The first call binds the fields and hides
     * the mobile input that is not used. It then prefills the fields and attaches watchers, lifts
     * the pager above the sheet, and wires the toggle behaviour.
     */
    public void setupBottomSheet() {
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.bottom_sheet);
        linearLayout.setVisibility(View.VISIBLE);
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            return;
        }
        nameLayout = linearLayout.findViewById(R.id.textinput_click_collect_name);
        emailLayout = linearLayout.findViewById(R.id.textinput_click_collect_email);
        phoneLayout = linearLayout.findViewById(R.id.textinput_click_collect_number);

        mobileNumberLabel = (TextView) linearLayout.findViewById(R.id.mobilenumber_txt);
        countryCodeLayout = linearLayout.findViewById(R.id.country_code_layout);

        if (AppConfig.showCountryCodeField) {
            phoneLayout.setVisibility(View.GONE);
            countryCodeText = countryCodeLayout.findViewById(R.id.txt_country_code);
            countryCodeText.setText("+" + MobileNumberUtils.getCountryCode());
            mobileNumberEditText = countryCodeLayout.findViewById(R.id.txt_mobile_number);
            mobileNumberEditText.setMaxLength(MobileNumberUtils.getMobileMaxLength(this));
            mobileNumberEditText.setHint(MobileNumberUtils.getHint());
            errorText = countryCodeLayout.findViewById(R.id.txt_show_error);
            mobileDivider = countryCodeLayout.findViewById(R.id.divider_mobile_number);
            prefillCustomerDetails(nameLayout.getEditText(), emailLayout.getEditText(), mobileNumberEditText);
        } else {
            mobileNumberLabel.setVisibility(View.GONE);
            countryCodeLayout.setVisibility(View.GONE);
            prefillCustomerDetails(nameLayout.getEditText(), emailLayout.getEditText(), phoneLayout.getEditText());
        }


        attachTextWatchers();

        Button bottomSheetButton = (Button) linearLayout.findViewById(R.id.footer_button);
        bottomSheetButton.setOnClickListener(this);

        closeImage = (ImageView) findViewById(R.id.image_close_bottom_sheet);


        // The pager is fixed at 175dp tall and sits 64dp above the bottom, clearing the collapsed
        // sheet.
        int heightStore = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 175,
                getResources().getDisplayMetrics());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewPager.LayoutParams.MATCH_PARENT, heightStore);
        int bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64,
                getResources().getDisplayMetrics());
        params.setMargins(0, 0, 0, bottomMargin);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        if (storeListPager != null) {
            storeListPager.setLayoutParams(params);
        }

        bottomSheetBehavior = BottomSheetBehavior.from(linearLayout);
        closeImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_expand_more));
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }

            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // Collapsing hides the keyboard and clears all field errors; the icon shows which
                // way the next tap will move the sheet.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    closeImage.setImageDrawable(ContextCompat.getDrawable(ClickCollectStoreMapActivity.this,
                            R.drawable.ic_expand_less));
                    View view = getCurrentFocus();
                    if (view != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        }
                    }
                    resetBottomSheetErrors();
                } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    closeImage.setImageDrawable(ContextCompat.getDrawable(ClickCollectStoreMapActivity.this,
                            R.drawable.ic_expand_more));
                }
            }
        });
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        // Tapping the title toggles between expanded and collapsed; dragging and settling states
        // are left alone.
        findViewById(R.id.bottom_sheet_title_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }
        });
    }

    public void requestLocationPermissionAndShowSheet() {
        // Requests both permissions only when neither is held; if either is held, the presenter is
        // told permission is granted. The sheet container is shown in both cases, before its
        // fields are bound.
        if (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this,
                        android.Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION},
                    777);
        } else {
            storePresenter.onLocationPermissionGranted();
        }
        View bottomsheet = (View) findViewById(R.id.bottom_sheet);
        bottomsheet.setVisibility(View.VISIBLE);
    }

    /**
     * The pin gets no tag, which is how onMarkerClick tells it apart from store pins; its icon is
     * scaled to 30dp.
     */
    @Override
    public void addCurrentLocationMarker(Location currentLocation) {
        Logger.log(this, "location adding current location");
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.draggable(false);
        LatLng latLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
        markerOptions.position(latLng);
        int pixelSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
        Bitmap markerBitmap = BitmapUtils.getScaledBitmap(this, R.drawable.location, pixelSize, pixelSize);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(markerBitmap));
        googleMap.addMarker(markerOptions);
    }

    /**
     * Passes the query, and in the My Account flow the "from" extra, then opens search with a
     * scale-up animation from the search bar. The result comes back under request code 778.
     */
    @Override
    public void openSearch(String query) {
        if (!isFinishing()) {
            Intent searchStoreIntent = new Intent(this, ClickCollectSearchStoreActivity.class);
            searchStoreIntent.putExtra("query", query);
            if (fromMyAccount) {
                searchStoreIntent.putExtra("from", fromScreen);
            }
            View view = findViewById(R.id.include_store_search);
            Bundle transitionObject = ActivityOptionsCompat.
                    makeScaleUpAnimation(view, (int) view.getX(), (int) view.getY(), view.getWidth(), view.getHeight()).toBundle();
            ActivityCompat.startActivityForResult(this, searchStoreIntent, 778, transitionObject);
        }
    }

    @Override
    public void addStore(StoreItem storeItem) {
        storePresenter.addStore(storeItem);
    }

    @Override
    public void showErrorMessage() {
        ViewExtensions.showSnackbar(findViewById(R.id.toolbar), getString(R.string.uh_oh_something_went_wrong),
                0);
    }

    /**
     * phoneLayout is bound in both input modes, so all three layouts exist once the sheet is set
     * up.
     */
    @Override
    public void resetBottomSheetErrors() {
        clearNameError();
        clearEmailError();
        clearPhoneError();
    }

    private void clearEmailError() {
        emailLayout.setError(null);
        emailLayout.setErrorEnabled(false);
    }

    /**
     * Name and email are overwritten with the presenter's contact data. The mobile is filled only
     * when a stored number exists and the field is still empty. A true LOGIN preference locks the
     * email field and dims it to half opacity.
     */
    private void prefillCustomerDetails(EditText nameEditView, EditText emailEditView, EditText mobileNumberEditView) {

        CustomerContactDataModel customerContactDataModel = storePresenter.getCustomerContactData();
        if (customerContactDataModel != null) {
            nameEditView.setText(customerContactDataModel.customerName);
            emailEditView.setText(customerContactDataModel.customerEmail);
            if (!customerContactDataModel.customerMobile.isEmpty() && mobileNumberEditView.getText().length() == 0) {
                mobileNumberEditView.setText(MobileNumberUtils.formatNumber(customerContactDataModel.customerMobile));
            }
        }
        AppPreferences preferences = new AppPreferences(this);
        if (preferences.getBoolean("LOGIN")) {
            emailEditView.setEnabled(false);
            emailEditView.setAlpha(0.5f);
        } else {
            emailEditView.setEnabled(true);
        }
    }

    /**
     * Returns the store under "store_details" with RESULT_OK and closes the activity.
     */
    private void returnStoreResult(CCStoreModel CCStoreModel) {
        Intent intent = new Intent();
        intent.putExtra("store_details", CCStoreModel);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


}

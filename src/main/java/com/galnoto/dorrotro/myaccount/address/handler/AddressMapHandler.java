/*
 * Lets the user pick a delivery location on a Google map and turns the map's centre into address
 * fields on an AddressModel. The builder sets the private fields and calls initView, which
 * inflates the layout, reads any saved coordinates, starts a background geocoder thread and asks
 * for the map asynchronously. Once the map is ready, each camera stop copies the centre into
 * location and queues a reverse geocode; results land in the shared address string fields and are
 * shown on the UI thread. Confirming copies those fields into the model and hands it to the
 * listener, but only when the country matches the app's country.
 */
package com.galnoto.dorrotro.myaccount.address.handler;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.applications.lifestyle.R;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.galnoto.dorrotro.api.service.model.AddressModel;
import com.galnoto.dorrotro.api.service.network.ApiResponse;
import com.galnoto.dorrotro.api.service.network.GeocodeApi;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.clickcollect.ClickCollectManager;
import com.galnoto.dorrotro.clickcollect.selectshippingmethod.model.SelectedEmirateAndAreaModel;
import com.galnoto.dorrotro.components.LoadingDialog;
import com.galnoto.dorrotro.databinding.ViewAddressMapBinding;
import com.galnoto.dorrotro.location.LocationCallback;
import com.galnoto.dorrotro.location.LocationHelper;
import com.galnoto.dorrotro.myaccount.address.interfaces.AddressCallback;
import com.galnoto.dorrotro.myaccount.address.model.AddressComponent;
import com.galnoto.dorrotro.myaccount.address.model.GeocodeResult;
import com.galnoto.dorrotro.myaccount.address.model.GeocodeResponse;
import com.galnoto.dorrotro.parser.JsonParser;
import com.galnoto.dorrotro.utils.CurrencyUtils;
import com.galnoto.dorrotro.utils.LocaleUtils;
import com.galnoto.dorrotro.utils.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The host must forward lifecycle calls (onStart, onResume, onPause, onStop, onSaveState,
 * onLowMemory, onHostDestroy), onActivityResult and onRequestPermissionsResult here, because the
 * embedded MapView, Places autocomplete and the permission flow all report back through them.
 */
public class AddressMapHandler extends AddressHandler implements View.OnClickListener,
        GoogleMap.OnMapClickListener,
        GoogleMap.OnCameraIdleListener, LocationCallback, OnMapReadyCallback {
    private ViewAddressMapBinding binding;
    private GoogleMap map;
    private Bundle savedInstanceState;
    private int mode;
    private boolean resumeOnCreate;
    private String streetNumber;
    private String route;
    private String featureName;
    private String subLocality;
    private String locality;
    private String postalCode;
    private String formattedAddress;
    private String countryCode;
    /**
     * Coordinate of the current map centre; written on the UI thread and read by the geocoder
     * thread, and null when no usable point is known.
     */
    private LatLng location = null;
    private AddressModel addressModel;
    /**
     * Handler bound to geocoderThread's looper; message what 0 carries a ReverseGeocodeTask in
     * obj.
     */
    private Handler geocoderHandler;
    private HandlerThread geocoderThread;
    /**
     * STATE_FETCHING blocks confirmation in onConfirmClick until the newest queued geocode reports
     * back.
     */
    private GEOCODER_CURRENT_STATUS geocoderStatus;
    private String threadName = "geocoder_handler";
    private LocationHelper locationHelper;

    public enum GEOCODER_CURRENT_STATUS {STATE_FETCHING, STATE_IDLE}

    /**
     * Shows the footer with the confirm button and hides the address line until a geocode result
     * is ready; in the click-and-collect flow the button background is switched to black.
     */
    private void showConfirmButton() {

        binding.footerLayout.setVisibility(View.VISIBLE);
        hideAddressText();
        binding.footerButton.setText(context.getString(R.string.confirm_location));
        binding.footerButton.setOnClickListener(this);
        if (ClickCollectManager.getInstance().isClickCollectFlow()) {
            binding.footerButton.setBackgroundColor(context.getResources().getColor(R.color.app_black));
        }
    }

    private void setClickListeners() {
        binding.moveToCurentLocationBtn.setOnClickListener(this);
        binding.searchParentLayout.setOnClickListener(this);
    }

    @Override
    public void onEmirateSelected(SelectedEmirateAndAreaModel selectedEmirateAndAreaModel) {

    }

    /**
     * Called once from initView, after the binding exists.
     */
    private void setupFooter() {
        showConfirmButton();
    }

    /**
     * geocodeRequestCount is bumped each time a task is built, and activeGeocodeRequest holds the
     * id of the task the geocoder thread last started; comparing them tells whether a finishing
     * geocode is still the newest one.
     */
    private volatile int geocodeRequestCount;
    private volatile int activeGeocodeRequest;

    /**
     * Each instance takes the next id when constructed, on the thread that schedules it, so ids
     * follow scheduling order rather than run order.
     */
    private class ReverseGeocodeTask implements Runnable {
        private final int request = ++geocodeRequestCount;

        @Override
        public void run() {
            activeGeocodeRequest = request;
            reverseGeocode();
        }
    }

    private void showAddressText() {
        binding.addressText.setText(formattedAddress);
        binding.addressLayout.setVisibility(View.VISIBLE);
    }

    private void showLoadingDialog() {
        loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
    }

    private void showLocationUnavailable() {
        showMessage(CurrencyUtils.getUnsupportedCountryMessage(context));
    }

    /**
     * Captures the active id before posting to the UI thread. Example: tasks 1 and 2 are queued
     * and task 1 finishes while count is 2, so the status stays FETCHING; when task 2 finishes, 2
     * equals 2 and the status becomes IDLE. The display is refreshed in both cases.
     */
    private void onGeocodeFinished() {
        final int finishedRequest = activeGeocodeRequest;
        ((Activity) context).runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (finishedRequest == geocodeRequestCount) {
                    geocoderStatus = GEOCODER_CURRENT_STATUS.STATE_IDLE;
                }
                refreshAddressDisplay();
            }
        });
    }

    /**
     * Dismisses the loading dialog, then shows the address only when a location, a non-empty
     * formatted address and a country code that matches the app's country are all present.
     */
    private void refreshAddressDisplay() {
        Logger.log(this, "geo coder retrived update called");
        hideLoading();
        if (location != null && !TextUtils.isEmpty(formattedAddress) && countryCode != null && isCountryMatched()) {
            showAddressText();
        } else {
            hideAddressText();
        }

    }

    /**
     * Moves the camera to the current location; when the camera settles, onCameraIdle triggers the
     * reverse geocode, so this is also how a new point gets geocoded.
     */
    private void animateToZoom(float zoom) {
        CameraUpdate update = CameraUpdateFactory
                .newLatLngZoom(location, zoom);
        if (map != null) {
            map.animateCamera(update);
        }
    }

    /**
     * A component can carry several types, so one component may fill more than one field, and
     * later components overwrite earlier ones. For example, locality and
     * administrative_area_level_1 both write locality, so whichever comes later in the list wins.
     * Country stores the short name, which isCountryMatched compares to the app's ISO code.
     */
    private void applyAddressComponent(String type, AddressComponent component) {
        switch (type) {
            case "street_number":
            case "sublocality_level_2":
                this.streetNumber = component.longName;
                break;
            case "route":
                this.route = component.longName;
                break;
            case "sublocality":
            case "sublocality_level_1":
                this.subLocality = component.longName;
                break;
            case "locality":
            case "administrative_area_level_1":
                this.locality = component.longName;
                break;
            case "country":
                this.countryCode = component.shortName;
                break;
            case "postal_code":
                this.postalCode = component.longName;
                break;

        }

    }

    /**
     * Prefers the text of formattedAddress before the last occurrence of subLocality, without the
     * trailing comma. For example, "5 Oak St, North Park, Springfield" with subLocality "North
     * Park" gives "5 Oak St". If that is not possible, it joins street number and route, falls
     * back to either one alone, and otherwise uses the empty string.
     */
    private void updateFeatureName() {
        if (!TextUtils.isEmpty(formattedAddress)) {
            if (subLocality != null && formattedAddress.lastIndexOf(subLocality) != -1) {
                featureName = formattedAddress.substring(0, formattedAddress.lastIndexOf(subLocality));
                featureName = featureName.trim();
                if (featureName.endsWith(",")) {
                    featureName = featureName.substring(0, featureName.lastIndexOf(","));
                }
                featureName = featureName.trim();
                return;
            }
        }

        if (route != null && streetNumber != null) {
            featureName = streetNumber + " " + route;
        } else if (route != null) {
            featureName = route;
        } else if (streetNumber != null) {
            featureName = streetNumber;
        } else {
            featureName = "";
        }

    }

    /**
     * With permission, it starts updates and shows a loading dialog; the dialog is dismissed after
     * the next geocode completes or an API response arrives.
     */
    private void requestLocation() {
        if (hasLocationPermission()) {
            startLocationUpdates();
            showLoadingDialog();
        } else {
            requestLocationPermission();
        }
    }

    /**
     * Runs once the map is ready. Without a saved point it starts from the default location and
     * also asks for the device position; with a saved point it shows the loading dialog. Either
     * way the camera moves to the point at zoom 14, whose idle event starts the first geocode.
     */
    private void setMapSettings() {
        UiSettings settings = map.getUiSettings();
        settings.setAllGesturesEnabled(true);
        settings.setMyLocationButtonEnabled(false);
        map.setOnMapClickListener(this);
        map.setOnCameraIdleListener(this);
        if (location == null) {
            loadLastKnownLocation();
            requestLocation();
        } else {
            showLoadingDialog();
        }
        animateToZoom(14f);

    }

    /**
     * Drops any queued task before sending the new one, so only the latest camera position waits
     * in the queue. A task that is already running is not interrupted, which is why
     * onGeocodeFinished checks the id.
     */
    private void scheduleReverseGeocode() {
        if (location != null) {
            Logger.log(this, "geo coder");
            if (geocoderHandler != null) {
                geocoderHandler.removeMessages(0);
                geocoderStatus = GEOCODER_CURRENT_STATUS.STATE_FETCHING;
                ReverseGeocodeTask task = new ReverseGeocodeTask();
                geocoderHandler.sendMessage(geocoderHandler.obtainMessage(0, task));
            }
        }
    }

    /**
     * Only moves the camera and keeps the current zoom; the address is resolved later by the
     * camera-idle geocode.
     */
    private void onPlaceSelected(Place place) {
        if (place.getLatLng() != null) {
            location = place.getLatLng();
            animateToZoom(map.getCameraPosition().zoom);
        } else {
            location = null;
        }

    }


    /**
     * Without permission, it asks again only when the system says a rationale should be shown;
     * otherwise it shows the permission-denied error.
     */
    private void onMyLocationClick() {
        if (hasLocationPermission()) {
            startLocationUpdates();
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.ACCESS_FINE_LOCATION)) {
                requestLocationPermission();
            } else {
                showError(R.string.location_permission_denied);
            }
        }

    }

    private void handleAutocompleteError(Intent data) {
        hideAddressText();
        String errorMessage = Autocomplete.getStatusFromIntent(data).getStatusMessage();
        showMessage(errorMessage);
    }

    /**
     * Autocomplete was asked only for LAT_LNG, so the place's coordinate is the only field used.
     */
    private void handleAutocompleteResult(Intent data) {
        Place place = Autocomplete.getPlaceFromIntent(data);
        if (place != null) {
            onPlaceSelected(place);
        } else {
            hideAddressText();
        }
    }

    /**
     * Parses only a 200 response with a body, and applies only the first result when the status is
     * "OK"; other statuses are logged to Crashlytics. onGeocodeFinished runs on every path so the
     * loading state and status are always updated.
     */
    private void handleReverseGeocodeResponse(ApiResponse apiResponse) {
        if (apiResponse.statusCode == 200 && apiResponse.rawResponse != null) {

            GeocodeResponse geocodeResponse = JsonParser.fromJson(apiResponse.responseBody, GeocodeResponse.class);
            if (geocodeResponse != null) {
                if (geocodeResponse.status != null && geocodeResponse.status.equalsIgnoreCase("OK")) {
                    if (geocodeResponse.results != null && !geocodeResponse.results.isEmpty()) {
                        if (geocodeResponse.results.get(0) != null) {
                            applyGeocodeResult(geocodeResponse.results.get(0));
                        }
                    }
                } else {
                    AppController.getInstance().crashlytics.log("Got some error in google reverse geocoding" + geocodeResponse.errorMessage);
                }
            }
        }
        onGeocodeFinished();
    }

    private void hideAddressText() {
        binding.addressText.setText("");
        binding.addressLayout.setVisibility(View.GONE);
    }

    /**
     * A single background thread runs geocodes one at a time, so the blocking Geocoder call stays
     * off the UI thread.
     */
    private void startGeocoderThread() {
        geocoderStatus = GEOCODER_CURRENT_STATUS.STATE_IDLE;
        geocoderThread = new HandlerThread(threadName, Process.THREAD_PRIORITY_BACKGROUND);
        geocoderThread.start();
        geocoderHandler = new Handler(geocoderThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    ReverseGeocodeTask task = (ReverseGeocodeTask) msg.obj;
                    task.run();
                }
            }
        };
    }

    /**
     * Request code matched in onActivityResult for the Places autocomplete screen.
     */
    private static final int AUTOCOMPLETE_REQUEST_CODE = 2;

    /**
     * Parses the saved latitude and longitude strings into location. If either is empty, location
     * keeps its value; if either is not a number, location is reset to null, so setMapSettings
     * then falls back to the default location.
     */
    private void initFromModel() {
        int currentMode = mode;
        locationHelper = new LocationHelper((FragmentActivity) context, this);
        if (addressModel != null) {
            try {
                if (!TextUtils.isEmpty(addressModel.latitude) && !TextUtils.isEmpty(addressModel.longitude)) {
                    location = new LatLng(Double.parseDouble(addressModel.latitude), Double.parseDouble(addressModel.longitude));
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                location = null;
            }
        }
    }

    /**
     * Both fine and coarse permission must be granted; this matches the pair requested in
     * requestLocationPermission.
     */
    private boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Compares case-insensitively, and returns false when countryCode is null, so a failed geocode
     * blocks saving.
     */
    private boolean isCountryMatched() {
        return LocaleUtils.getCountryIsoCode(AppController.getInstance()).equalsIgnoreCase(this.countryCode);
    }

    /**
     * Restricts suggestions to the app's country, and the result comes back through
     * onActivityResult; any failure while building or launching is logged and its message shown.
     */
    private void launchAutocomplete() {
        try {
            // Set the fields to specify which types of place data to
            // return after the user has made a selection.
            List<Place.Field> fields = Arrays.asList(Place.Field.LAT_LNG);

            // Start the autocomplete intent.
            Intent intent = new Autocomplete.IntentBuilder(
                    AutocompleteActivityMode.FULLSCREEN, fields).setCountry(LocaleUtils.getCountryIsoCode(context).toUpperCase()).build(context);

            ((Activity) context).startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE);
        } catch (Exception e) {
            Logger.logException(this, e);
            showMessage(e.getMessage());
        }
    }

    /**
     * Fills fields from the platform Geocoder. It uses admin area when there is no locality and
     * locality when there is no sub-locality, joins all address lines with ", ", which gives ""
     * when getMaxAddressLineIndex is -1, and stores "" for a missing postal code. The feature name
     * falls back to the Geocoder's own feature name when updateFeatureName yields nothing.
     */
    private void applyGeocoderAddress(Address address) {
        countryCode = address.getCountryCode();
        locality = address.getLocality();
        if (TextUtils.isEmpty(locality)) {
            locality = address.getAdminArea();
        }

        subLocality = address.getSubLocality();
        if (TextUtils.isEmpty(subLocality)) {
            subLocality = address.getLocality();
        }
        ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {

            arrayList.add(address.getAddressLine(i));
        }
        this.formattedAddress = TextUtils.join(", ", arrayList);

        if (address.getPostalCode() != null) {
            this.postalCode = address.getPostalCode();
        } else {
            this.postalCode = "";
        }

        streetNumber = address.getSubThoroughfare();
        route = address.getThoroughfare();

        updateFeatureName();
        if (TextUtils.isEmpty(featureName)) {
            featureName = address.getFeatureName();
        }
    }

    /**
     * Builds formattedAddress by joining every component's long name in response order, and uses
     * the service's own formatted address only when there are no components.
     */
    private void applyGeocodeResult(GeocodeResult geocodeResult) {
        String formattedAddress = "";
        if (geocodeResult.addressComponents != null && !geocodeResult.addressComponents.isEmpty()) {
            String address[] = new String[geocodeResult.addressComponents.size()];
            for (int i = 0; i < geocodeResult.addressComponents.size(); i++) {
                AddressComponent addressComponent = geocodeResult.addressComponents.get(i);
                address[i] = addressComponent.longName;
                if (addressComponent.types != null && addressComponent.types.length > 0) {
                    for (int j = 0; j < addressComponent.types.length; j++) {
                        if (!TextUtils.isEmpty(addressComponent.types[j])) {
                            applyAddressComponent(addressComponent.types[j], addressComponent);
                        }
                    }
                }
            }
            formattedAddress = TextUtils.join(", ", address);
        }
        if (!TextUtils.isEmpty(formattedAddress)) {
            this.formattedAddress = formattedAddress;
        } else {
            this.formattedAddress = geocodeResult.formattedAddress;
        }
        updateFeatureName();

    }

    /**
     * Runs before each geocode so values from the previous point cannot leak into a result that
     * lacks them.
     */
    private void clearAddressFields() {
        countryCode = null;
        locality = null;
        subLocality = null;
        formattedAddress = null;
        featureName = null;
        postalCode = null;

        route = null;
        streetNumber = null;
    }

    /**
     * Runs on the geocoder thread. It asks the platform Geocoder for one result, and an empty
     * result still counts as finished. An IOException, such as a missing backend or network,
     * switches to the web API instead.
     */
    private void reverseGeocode() {
        clearAddressFields();
        try {
            Geocoder geocoder = new Geocoder(context, Locale.getDefault());
            List<Address> addresses = geocoder.getFromLocation(location.latitude, location.longitude, 1);
            if (addresses != null && addresses.size() > 0) {
                applyGeocoderAddress(addresses.get(0));
            }
            onGeocodeFinished();
        } catch (IOException e) {
            fallbackGeocodeApi();
        }


    }

    /**
     * The web request answers through onApiResponse, which calls onGeocodeFinished, so the
     * disabled branch must finish here itself.
     */
    private void fallbackGeocodeApi() {
        if (AppConfig.isGeocodingFallbackEnabled) {
            GeocodeApi.requestReverseGeocoding(this, location.latitude, location.longitude, LocaleUtils.getLanguage(context), context.getString(R.string.mapkey));
        } else {
            onGeocodeFinished();
        }
    }

    /**
     * A SecurityException, thrown when permission is revoked, is only printed, and the map stays
     * where it is.
     */
    private void startLocationUpdates() {
        try {
            locationHelper.startLocationUpdates();
        } catch (SecurityException ex) {
            ex.printStackTrace();
        }
    }

    private void requestLocationPermission() {

        // Request code 1 is the one onRequestPermissionsResult checks.
        ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
    }


    /**
     * Requires a matching country first, then a location. It creates a model if none was supplied
     * and copies the current fields into it. The area is either formatted from the address and
     * sub-locality or taken as the raw sub-locality; postalCode is written only in the raw case.
     */
    private void saveAddress() {
        if (countryCode != null && isCountryMatched()) {
            if (addressModel == null) {
                addressModel = new AddressModel();
            }
            if (location != null) {
                addressModel.latitude = "" + location.latitude;
                addressModel.longitude = "" + location.longitude;
                addressModel.formattedAddress = formattedAddress;
                addressModel.streetAddress = featureName;
                if (AppConfig.isFormattedAreaEnabled()) {
                    addressModel.area = formatAddress(formattedAddress, subLocality);
                } else {
                    addressModel.area = subLocality;
                    addressModel.postalCode = postalCode;
                }

                addressModel.city = locality;
                addressModel.countryCode = countryCode;
                addressModel.subLocality = subLocality;
                if (listener != null) {
                    listener.onAddressSelected(addressModel);
                }
            } else {
                showError(R.string.ksa_unable_retrevie_location_error);
            }
        } else {
            showLocationUnavailable();
        }
    }

    /**
     * Checks the network first, then refuses while a geocode is still pending, so the saved fields
     * belong to the point on screen.
     */
    private void onConfirmClick() {
        if (!AppConfig.isNetworkAvailable()) {
            showError(R.string.check_internet_connection);
        } else {
            if (geocoderStatus != null && geocoderStatus == GEOCODER_CURRENT_STATUS.STATE_FETCHING) {
                showError(R.string.geocoder_fetching);
            } else {
                saveAddress();
            }
        }
    }

    private void loadLastKnownLocation() {
        location = CurrencyUtils.getDefaultLocation();
    }

    /**
     * A device fix recentres the camera at zoom 14, and the camera-idle geocode follows from that.
     */
    @Override
    public void onLocationChanged(Location location) {
        Logger.log(this, "location available");
        this.location = new LatLng(location.getLatitude(), location.getLongitude());
        animateToZoom(14);
    }

    /**
     * Private, so instances come only from AddressMapHandlerBuilder.build.
     */
    private AddressMapHandler(Context context) {

        super(context);
    }

    public void initBinding() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_address_map, null, true);
    }

    /**
     * The order matters: the binding must exist before any view access, location must be read
     * before the map callback uses it, and the geocoder handler must exist before the first
     * camera-idle event.
     */
    public void initView() {
        initBinding();
        initFromModel();
        startGeocoderThread();
        setupFooter();
        initMapView();
    }

    /**
     * Every API response dismisses the loading dialog; reverse-geocoding results are handled here
     * and other request types go to the parent class. A null response is ignored.
     */
    @Override
    public void onApiResponse(ApiResponse apiResponse) {
        hideLoading();
        if (apiResponse != null) {
            switch (apiResponse.requestType) {
                case "reverseGeoCoding":
                    handleReverseGeocodeResponse(apiResponse);
                    break;
                default:
                    super.onApiResponse(apiResponse);
                    break;
            }
        }
    }

    /**
     * Pauses and stops the MapView before destroying it, following its lifecycle order, then stops
     * location updates and the geocoder thread.
     */
    @Override
    public void onHostDestroy() {
        onPause();
        onStop();
        releaseResources();
    }

    @Override
    public AddressModel getAddressModel() {
        return addressModel;
    }

    /**
     * A cancelled result is ignored and keeps the current point.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == AUTOCOMPLETE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                handleAutocompleteResult(data);
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                handleAutocompleteError(data);
            }
        }
    }

    /**
     * MapView needs onCreate before getMapAsync. resumeOnCreate also starts and resumes it at
     * once, for hosts that have already passed those lifecycle steps.
     */
    public void initMapView() {
        binding.addressMap.onCreate(savedInstanceState);
        if (resumeOnCreate) {
            onStart();
            onResume();
        }
        binding.addressMap.getMapAsync(this);
    }

    @Override
    public View getView() {
        return binding.getRoot();
    }

    /**
     * Removes queued geocodes and quits the looper; a geocode that is already running is allowed
     * to finish.
     */
    public void releaseResources() {
        locationHelper.stopLocationUpdates((FragmentActivity) context);
        binding.addressMap.onDestroy();
        if (geocoderHandler != null) {
            geocoderHandler.removeMessages(0);
        }
        if (geocoderThread != null) {
            geocoderThread.quit();
        }
    }

    public void onLowMemory() {
        binding.addressMap.onLowMemory();
    }

    public void onPause() {
        binding.addressMap.onPause();
    }

    /**
     * Grant code 0 is PackageManager.PERMISSION_GRANTED, and both entries must be granted. The
     * loading dialog is shown whatever the result.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == 0 && grantResults[1] == 0) {
                startLocationUpdates();
            }
        }
        showLoadingDialog();
    }

    public void onResume() {
        binding.addressMap.onResume();
    }

    public void onSaveState(Bundle bundle) {
        binding.addressMap.onSaveInstanceState(bundle);
    }

    public void onStart() {
        binding.addressMap.onStart();
    }

    /**
     * The camera centre, not the tapped point, is the location that gets geocoded and saved.
     */
    @Override
    public void onCameraIdle() {
        CameraPosition cameraPosition = map.getCameraPosition();
        Logger.log("centerLat", String.valueOf(cameraPosition.target.latitude));
        Logger.log("centerLong", String.valueOf(cameraPosition.target.longitude));
        location = new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude);
        scheduleReverseGeocode();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.footer_button:
                onConfirmClick();
                break;
            case R.id.searchParentLayout:
                launchAutocomplete();
                break;
            case R.id.moveToCurentLocationBtn:
                onMyLocationClick();
                break;
        }
    }

    /**
     * Moves the camera to the tapped point; onCameraIdle then takes it as the new location.
     */
    @Override
    public void onMapClick(LatLng latLng) {

        location = latLng;
        if (map != null) {
            animateToZoom(map.getCameraPosition().zoom);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.map = googleMap;
        setMapSettings();
        setClickListeners();

    }

    /**
     * Lets the host trigger the same checks as the footer button.
     */
    @Override
    public void onSubmit() {
        onConfirmClick();
    }

    public void onStop() {
        binding.addressMap.onStop();

    }


    /**
     * Collects options and applies them in build, before initView runs, so every setter must be
     * called before build.
     */
    public static class AddressMapHandlerBuilder {
        private Context context;
        private int mode;
        private AddressCallback listener;
        private Bundle savedState;
        private AddressModel addressModel;
        private boolean resumeOnCreate;

        public AddressMapHandlerBuilder(Context context) {
            this.context = context;
        }

        public AddressMapHandlerBuilder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public AddressMapHandlerBuilder setListener(AddressCallback listener) {
            this.listener = listener;
            return this;
        }

        public AddressMapHandlerBuilder setSavedState(Bundle savedState) {
            this.savedState = savedState;
            return this;
        }

        public AddressMapHandlerBuilder setAddressModel(AddressModel addressModel) {
            this.addressModel = addressModel;
            return this;
        }

        public AddressMapHandlerBuilder setResumeOnCreate(boolean resumeOnCreate) {
            this.resumeOnCreate = resumeOnCreate;
            return this;
        }

        /**
         * Assigns the fields directly on the new instance and then runs initView, so the returned
         * handler already has its view inflated and its map requested.
         */
        public AddressMapHandler build() {
            AddressMapHandler handler = new AddressMapHandler(context);
            handler.mode = mode;
            handler.listener = listener;
            handler.savedInstanceState = savedState;
            handler.addressModel = addressModel;
            handler.resumeOnCreate = resumeOnCreate;
            handler.initView();
            return handler;
        }


    }

}

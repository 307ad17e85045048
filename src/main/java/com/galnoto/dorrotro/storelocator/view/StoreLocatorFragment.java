/*
 * Shows stores as markers on a Google map beside a horizontal store list, with region and city
 * spinners whose selections go to a presenter. The presenter is built in onCreate and drives this
 * view through showRegions, showCities and showStores. Stores are requested once location is
 * enabled or permission is granted. The map arrives asynchronously, and showStores does nothing
 * until onMapReady has stored it. Marker i matches store i in the list, and each marker's title
 * holds that index, which links marker taps to list scrolling and list taps back to markers.
 */
package com.galnoto.dorrotro.storelocator.view;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.applications.lifestyle.R;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.galnoto.dorrotro.api.service.model.StoreItem;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.bx2.commons.views.BaseFragment;
import com.galnoto.dorrotro.bx2.product.view.AnalyticsTracker;
import com.galnoto.dorrotro.databinding.FragmentStoreLocatorBinding;
import com.galnoto.dorrotro.storelocator.contract.StoreLocatorPresenter;
import com.galnoto.dorrotro.storelocator.contract.StoreLocatorView;
import com.galnoto.dorrotro.storelocator.presenter.StoreLocatorPresenterImpl;
import com.galnoto.dorrotro.utils.Logger;
import com.galnoto.dorrotro.utils.StringUtils;
import com.galnoto.dorrotro.viewinterfaces.LinkActionView;
import com.galnoto.dorrotro.view.utils.AnalyticsUtils;
import com.galnoto.dorrotro.bx2.commons.utils.DeviceUtils;

import java.util.ArrayList;

public class StoreLocatorFragment extends BaseFragment implements GoogleMap.OnMarkerClickListener,
        LinkActionView, StoreLocatorView, AdapterView.OnItemSelectedListener, OnMapReadyCallback, View.OnClickListener {

    /**
     * Null until onMapReady runs; showStores returns early while it is null.
     */
    private GoogleMap googleMap;
    private FragmentStoreLocatorBinding binding;
    private StoreLocatorPresenter presenter;
    /**
     * Ordered like the store list in the adapter, so a list index is also a marker index; rebuilt
     * from index 0 on each showStores.
     */
    private ArrayList<Marker> markers = new ArrayList<>();
    /**
     * Set only from the iconic_name argument, and passed to the presenter when it is built.
     */
    private boolean iconic;

    /**
     * Removes the markers from the map but leaves the list untouched; showStores clears the list
     * itself afterwards.
     */
    private void removeMarkers() {
        for (int i = 0; i < markers.size(); i++) {
            markers.get(i).remove();
        }
    }

    /**
     * Paints the marker at currentPosition red and all others azure; an index outside the list
     * leaves every marker azure. Example: with four markers and position 2, marker 2 turns red
     * while markers 0, 1 and 3 turn azure.
     */
    private void highlightMarker(int currentPosition) {
        for (int i = 0; i < markers.size(); i++) {
            if (i == currentPosition) {
                Marker newMarker = markers.get(i);
                BitmapDescriptor highlightIcon = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED);
                newMarker.setIcon(highlightIcon);
            } else {
                Marker defaultMarker = markers.get(i);
                BitmapDescriptor defaultIcon = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE);
                defaultMarker.setIcon(defaultIcon);
            }
        }
    }

    @Override
    public void showRegions(ArrayList<String> region) {
        // Calls that arrive after the fragment is detached are dropped, since the adapter needs
        // the activity as its context.
        if (isAdded()) {
            ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(getActivity(),
                    R.layout.lms_simple_spinner_item, region);
            spinnerAdapter.setDropDownViewResource(R.layout.lms_simple_spinner_dropdown_item);
            binding.regionSpinner.setAdapter(spinnerAdapter);
            // Selections from either spinner go to onItemSelected, which routes them to the
            // presenter by spinner id.
            binding.regionSpinner.setOnItemSelectedListener(this);
        }
    }

    @Override
    public void showCities(ArrayList<String> cities) {
        if (isAdded()) {
            ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(getActivity(),
                    R.layout.lms_simple_spinner_item, cities);
            spinnerAdapter.setDropDownViewResource(R.layout.lms_simple_spinner_dropdown_item);
            binding.citySpinner.setAdapter(spinnerAdapter);
            binding.citySpinner.setOnItemSelectedListener(this);
        }
    }

    @Override
    public void showStores(ArrayList<StoreItem> storeItems) {
        // Stores that arrive before the map is ready are dropped, and onMapReady does not request
        // them again.
        if (googleMap == null) return;
        if (isAdded()) {
            // clear already removes the markers from the map; markers.clear then empties the list
            // so new indices start again at 0.
            googleMap.clear();
            removeMarkers();
            markers.clear();
            // The adapter gets this fragment as its LinkActionView, so list taps come back through
            // onViewClicked.
            binding.storeList.setAdapter(new StoreLocatorAdapter(this, storeItems));
            Bundle bundle = getArguments();
            if (bundle != null) {
                // Only the argument value "addPadding", in any case, resizes the list to 200 dp
                // high, pinned to the bottom with a 5 dp left and 40 dp bottom margin.
                String addPadding = bundle.getString("ADD_VIEW_PADDING");
                if (addPadding != null && addPadding.equalsIgnoreCase("addPadding")) {
                    // intValue truncates the density, so at a density of 2.75 the factor is 2 and
                    // the list is 400 px high rather than 550.
                    Float density = getResources().getDisplayMetrics().density;
                    RelativeLayout.LayoutParams paramsRelative = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, density.intValue() * 200);
                    paramsRelative.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, binding.storeList.getId());
                    paramsRelative.leftMargin = density.intValue() * 5;
                    paramsRelative.bottomMargin = density.intValue() * 40;
                    binding.storeList.setLayoutParams(paramsRelative);
                }
            }
                // Coordinates arrive as strings; a value that is not numeric makes parseDouble
                // throw a NumberFormatException.
                for (int i = 0; i < storeItems.size(); i++) {
                    BitmapDescriptor icon1 = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE);
                    // the marker title holds the store's index in the list
                    Marker marker1 = googleMap.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(storeItems.get(i).latitude),
                            Double.parseDouble(storeItems.get(i).longitude)))
                            .title(String.valueOf(i))
                            .snippet(storeItems.get(i).address)
                            .icon(icon1));
                    markers.add(marker1);
                }
                // The camera jumps to the first store at zoom 10; an empty list leaves the camera
                // where onMapReady put it.
                if (storeItems.size() > 0) {
                    googleMap.moveCamera(CameraUpdateFactory
                            .newLatLngZoom(
                                    new LatLng(Double.parseDouble(storeItems.get(0).latitude),
                                            Double.parseDouble(storeItems.get(0).longitude)), 10));
                }
        }
    }

    @Override
    public String getCityHint() {
        // India, matched without regard to case, gets the city prompt; any other country, or a
        // detached fragment, gets an empty hint.
        if (isAdded()) {
            String country = AppConfig.country;
            if (country != null && country.equalsIgnoreCase("in")) {
                return getString(R.string.storelocator_selectcity);
            }
        }
        return "";
    }

    @Override
    public String getRegionHint() {
        // India gets the state prompt. UAE gets the region prompt when regions are configured and
        // the city prompt otherwise. Any other country, or a detached fragment, gets an empty
        // hint.
        if (isAdded()) {
            String country = AppConfig.country;
            if (country != null && country.equalsIgnoreCase("in")) {
                return getString(R.string.storelocator_selectstate);
            } else if (country != null && country.equalsIgnoreCase("uae")) {
                if (AppConfig.hasRegions()) {
                    return getString(R.string.storelocator_select_region);
                } else {
                    return getString(R.string.storelocator_selectcity);
                }
            }
        }
        return "";
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only whether location is enabled is checked here; otherwise both location permissions
        // are requested with code 1, and onRequestPermissionsResult loads the stores or leaves.
        if (StringUtils.isLocationEnabled(getActivity()))
            presenter.loadStores();
        else {
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
        AnalyticsUtils.trackScreen("StoreLocator");
        // Tablets show the layout's own toolbar with back and basket buttons; phones hide it and
        // use the options menu that onCreateView enables.
        if (DeviceUtils.isTablet()) {
            this.getView().findViewById(R.id.tbStoreLocator).setVisibility(View.VISIBLE);
            this.getView().findViewById(R.id.ivBackStoreLocator).setOnClickListener(this);
            this.getView().findViewById(R.id.ivStoreLocatorBasket).setOnClickListener(this);
        } else {
            this.getView().findViewById(R.id.tbStoreLocator).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBackStoreLocator:
                navigateBack();
                break;
            case R.id.ivStoreLocatorBasket:
                openBasket();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getBoolean gives false when the key is absent, so iconic stays false unless the flag
            // is set.
            boolean isIconic = bundle.getBoolean("iconic_name");
            if (isIconic) {
                this.iconic = true;
            }
        }
        // Built after iconic is read, because the presenter takes it at construction.
        presenter = new StoreLocatorPresenterImpl(this, iconic);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        if (getBaseActivity() != null) {
            getBaseActivity().setMenuItemVisible("searchBlack", false);
            getBaseActivity().setMenuItemVisible("searchWhite", false);
            getBaseActivity().setMenuItemVisible("share", false);
            getBaseActivity().setMenuItemVisible("basket", true);
            getBaseActivity().setMenuItemVisible("addaddress", false);
            getBaseActivity().setMenuItemVisible("switch", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Phones only; on tablets the in-layout toolbar replaces the options menu.
        setHasOptionsMenu(!DeviceUtils.isTablet() ? true : false);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_store_locator, container, false);
        setToolbarTitle(getString(R.string.nav_store));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // With horizontal orientation, stacking from the end lines the items up from the
        // right-hand edge.
        layoutManager.setStackFromEnd(true);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.storeList.setLayoutManager(layoutManager);
        // MapView needs the fragment's lifecycle forwarded to it, starting here with the saved
        // state; the other callbacks below forward the rest.
        binding.mapView.onCreate(savedInstanceState);
        String country = AppConfig.country;
        // This check is case-sensitive, unlike the country checks in the hint methods. INVISIBLE
        // hides the region spinner but keeps its space in the layout.
        if (country != null && country.equals("uae")) {
            binding.regionSpinner.setVisibility(View.INVISIBLE);
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Markers are removed before destruction. Any exception from super.onDestroy is logged and
        // reported rather than thrown.
        removeMarkers();
        try {
            super.onDestroy();
        } catch (Exception e) {
            Logger.logException(this, e);
            AppController.getInstance().crashlytics.recordException(e);
        }
    }

    @Override
    public void onDestroyView() {
        // The map is destroyed while the binding still holds the view, before the base class tears
        // the view down.
        binding.mapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Spinners are told apart by view id, and the position is passed on unchanged to the
        // presenter.
        switch (parent.getId()) {
            case R.id.spinner_store_region:
                presenter.selectRegion(position);
                break;
            case R.id.city_spinner:
                presenter.selectCity(position);
            default:
                break;
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        binding.mapView.onLowMemory();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map is kept for showStores, and marker taps are routed to onMarkerClick.
        this.googleMap = googleMap;
        googleMap.setOnMarkerClickListener(this);
        CameraUpdate location;
        // The initial camera depends on the configured country. India uses zoom 4 and every other
        // case uses zoom 10, and UAE is the fallback when no other country check matches.
        String country = AppConfig.country;
        if (country != null && country.equalsIgnoreCase("in")) {
            //India geoCordinates
            location = CameraUpdateFactory.newLatLngZoom(
                    new LatLng(20.5937, 78.9629), 4);
        } else if (AppConfig.isSaudiArabia()) {
            //Saudi Arabia geoCordinates
            location = CameraUpdateFactory.newLatLngZoom(new LatLng(24.774265, 46.738586), 10);
        } else if (AppConfig.isBahrain()) {
            //Bahrain geoCordinates
            location = CameraUpdateFactory.newLatLngZoom(new LatLng(26.21536, 50.5832), 10);
        } else if (AppConfig.isKuwait()) {
            //Kuwait geoCordinates
            location = CameraUpdateFactory.newLatLngZoom(new LatLng(29.3129025, 46.9752505), 10);
        } else if (AppConfig.isEgypt()) {
            //Egypt geoCordinates
            location = CameraUpdateFactory.newLatLngZoom(new LatLng(30.0444, 31.2357), 10);
        } else if (AppConfig.isQatar()) {
            // Qatar Lat Long
            location = CameraUpdateFactory.newLatLngZoom(new LatLng(25.388011, 51.440641), 10);
        } else {
            if (AppConfig.isOman()) {
                // Oman Lat Long
                location = CameraUpdateFactory.newLatLngZoom(new LatLng(23.59619, 58.447139), 10);
            } else {
                //UAE geoCordinates
                location = CameraUpdateFactory.newLatLngZoom(new LatLng(25.2048, 55.2708), 10);
            }

        }
        // Animated, unlike showStores, which moves the camera at once to the first store.
        this.googleMap.animateCamera(location);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        marker.hideInfoWindow();
        // The title holds the marker's list index, set in showStores, so the list scrolls to the
        // matching store.
        int currentPosition = Integer.parseInt(marker.getTitle());
        highlightMarker(currentPosition);
        binding.storeList.smoothScrollToPosition(currentPosition);
        // Returning true consumes the tap, so the map does not open the info window or recenter on
        // the marker.
        return true;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.mapView.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // Only the first result, coarse location, decides the outcome; a denial or an
                // empty result leaves the screen.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    presenter.loadStores();
                } else {
                    navigateBack();
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        binding.mapView.onResume();
        AnalyticsTracker.trackScreenView("Store Locator");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            // Any failure while the map saves its state is logged and reported instead of
            // crashing.
            binding.mapView.onSaveInstanceState(outState);
        } catch (Exception e) {
            Logger.logException(this, e);
            AppController.getInstance().crashlytics.recordException(e);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        binding.mapView.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        binding.mapView.onStop();
    }

    @Override
    public void onViewClicked(View v) {
        // The tapped list item's tag is taken as the store index; a view with no tag is ignored.
        Integer index = (Integer) v.getTag();
        if (index != null) {
            if (markers != null && googleMap != null) {
                Marker prevMarker;
                BitmapDescriptor highlightIcon;
                BitmapDescriptor defaultIcon = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED);
                // The index must be valid in markers, which matches the adapter's list from the
                // last showStores.
                prevMarker = markers.get(index);
                if (defaultIcon != null) {
                    highlightIcon = defaultIcon;
                    prevMarker.setIcon(highlightIcon);
                }
                prevMarker.hideInfoWindow();
                LatLng currentPos = prevMarker.getPosition();
                // highlightMarker repaints every marker, so the tapped one ends red and all others
                // azure whatever the lines above set.
                highlightMarker(index);
                // Zooms to five levels below the map's maximum; a maximum of 21, for example,
                // gives zoom 16 centered on the store.
                googleMap.moveCamera(CameraUpdateFactory
                        .newLatLngZoom(currentPos, googleMap.getMaxZoomLevel() - 5));
            }

        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requested once the view exists; the map comes back through onMapReady.
        binding.mapView.getMapAsync(this);
    }
}

/*
 * Runs the checkout flow as one screen with a step indicator above a fragment container, moving
 * through cart, delivery, address or store pickup, and payment. Fragments call back through
 * switchFragment, which picks the next fragment from the online or in-store tab and the
 * CheckoutConfig skip flags. A back-stack listener turns the stack depth into the highlighted step
 * and the header count, shifted by stepOffset when a step is hidden. For in-store baskets it also
 * tracks the device location, passes postal codes to a registered listener and passes filtered
 * locations to the cart fragment. The last chosen store is kept as JSON in preferences and
 * reloaded at start.
 */
package com.galnoto.dorrotro.basketaddpaynav;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.applications.lifestyle.R;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.galnoto.dorrotro.checkout.view.CheckoutBillingActivity;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.application.AppConstants;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.application.AppSettings;
import com.galnoto.dorrotro.base.view.AddressFragment;
import com.galnoto.dorrotro.base.view.DeliveryFragment;
import com.galnoto.dorrotro.base.view.MasterActivity;
import com.galnoto.dorrotro.base.view.PickupFragment;
import com.galnoto.dorrotro.bx2.commons.utils.DeviceUtils;
import com.galnoto.dorrotro.bx2.commons.utils.FontUtils;
import com.galnoto.dorrotro.bx2.commons.utils.HelpBottomSheet;
import com.galnoto.dorrotro.bx2.commons.utils.IntentHelper;
import com.galnoto.dorrotro.bx2.commons.views.BaseFragment;
import com.galnoto.dorrotro.bx2.instore.StoreDataModel;
import com.galnoto.dorrotro.bx2.launcher.CartActivityCallback;
import com.galnoto.dorrotro.checkout.model.CheckoutConfig;
import com.galnoto.dorrotro.checkout.view.CartDetailsFragment;
import com.galnoto.dorrotro.conifguration.AppPreferences;
import com.galnoto.dorrotro.databinding.BasketAddressBinding;
import com.galnoto.dorrotro.location.LocationCallback;
import com.galnoto.dorrotro.location.LocationHelper;
import com.galnoto.dorrotro.location.PostalCodeListener;
import com.galnoto.dorrotro.module.main.activity.MainActivityV2;
import com.galnoto.dorrotro.utils.Logger;
import com.galnoto.dorrotro.utils.LocaleUtils;
import com.galnoto.dorrotro.utils.StringUtils;
import com.galnoto.dorrotro.utils.extensions.FragmentExtensions;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the callback target for every checkout fragment, so fragments never swap one another
 * directly.
 */
public class BasketAddressPaymentActivity extends MasterActivity
		implements CartActivityCallback, BasketCallbacks, View.OnClickListener, LocationCallback {

	FragmentManager fragmentManager;
	/**
	 * Last fragment this activity showed; it is set only when a fragment is shown here or on a tab
	 * switch, not when the back stack pops, and the keyboard and location handlers dispatch on it.
	 */
	Fragment currentFragment = null;
    public BasketAddressBinding binding;
	private boolean addressVisited = false;
	private boolean isBuyNow = false;
	/**
	 * Follows the online/in-store tab and changes on every tab click, while isInstoreCart keeps
	 * the value from the launching intent.
	 */
	public boolean isInstoreSelected = false;
	public boolean isInstoreCart = false;
	private AppPreferences configStore;
	/**
	 * Number of steps hidden from the three-step indicator, 0 or 1; the back-stack listener,
	 * header total and line widths all subtract it from 3.
	 */
	private int stepOffset = 0;
	private int locationRequestCode = 10101;
	private Location lastLocation = null;
	private LocationHelper locationTracker;
	private StoreDataModel storeData = null;
	/**
	 * Last location whose update was forwarded to the cart fragment after the 50 m check in
	 * onLocationChanged.
	 */
	private Location lastGeocodedLocation = null;
	private PostalCodeListener postalCodeListener = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    	// The binding must exist before anything below, since every helper reads views through it.
    	binding = DataBindingUtil.setContentView(this, R.layout.basket_address_payment_activity_layout);
		fragmentManager = getSupportFragmentManager();
		configStore = new AppPreferences(AppController.getInstance());
		// Both checks are needed because a missing extra must read as false; the in-store extra
		// seeds two fields that later diverge.
		isBuyNow = getIntent().hasExtra("isBuyNow") && getIntent().getBooleanExtra("isBuyNow", false);
		isInstoreSelected = getIntent().hasExtra("isInstoreCart") && getIntent().getBooleanExtra("isInstoreCart", false);
		isInstoreCart = getIntent().hasExtra("isInstoreCart") && getIntent().getBooleanExtra("isInstoreCart", false);
		if (isBuyNow) {
			// Buy-now starts past the cart, so the basket step and its connector are hidden and
			// the count drops to two.
			stepOffset = 1;
			binding.stepper.basketIcon.setVisibility(View.GONE);
			binding.stepper.basketAddressLine.setVisibility(View.GONE);
			binding.stepper.basketLabel.setVisibility(View.GONE);
			setStepIconsVisibility(View.VISIBLE);
			binding.toolbarTitle.setText(getResources().getString(R.string.buy_now_title));
			binding.stepper.basketStepSpace.setVisibility(View.GONE);
		} else {
			updateStepState();
		}
		// Loads the saved store before updateStoreBar so showSelectedStore has data to show when
		// the in-store tab is active.
		loadLastStoreData();
		setupActionBar();
		setupClickListeners();
		updateStoreBar();
		registerKeyboardListener();
		updateBannerVisibility();
		binding.onlineBasket.setOnClickListener(this);
		binding.instoreBasket.setOnClickListener(this);
		// Registered before the first fragment is shown so the first back-stack change already
		// updates the indicator and header.
		setFragmentChangeListener();
		showInitialFragment();
		// A refused payment comes back to the payment step: the billing page
		if ("payments".equals(getIntent().getStringExtra("tofragment"))) {
			startActivity(new Intent(this, CheckoutBillingActivity.class));
		}
	}

	/**
	 * Also records through AppSettings that the banner was shown, but only for carts launched as
	 * online.
	 */
	private void updateBannerVisibility() {
		if (AppConfig.isCheckoutBannerEnabled) {
			if (!isInstoreCart) {
				AppSettings.instance.onCheckoutBannerShown();
			}
			binding.checkoutBanner.setVisibility(View.VISIBLE);
		} else {
			binding.checkoutBanner.setVisibility(View.GONE);
		}
	}

	private void setStepIconSizes() {
		// Two visible steps (offset 1) get the long connector _95sdp, three steps the short
		// _40sdp; the height is a fixed 20 px.
		int lineWidth = (3 - stepOffset) == 2 ? (int) getResources().getDimension(R.dimen._95sdp)
				: (int) getResources().getDimension(R.dimen._40sdp);

		binding.stepper.basketAddressLine.setLayoutParams(new LinearLayout.LayoutParams(lineWidth, 20));
		binding.stepper.addressPaymentLine.setLayoutParams(new LinearLayout.LayoutParams(lineWidth, 20));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (AppConfig.clearCheckoutCacheOnDestroy) {
			AppSettings.instance.getCheckoutCache().clear();
		}
		// Pairs with registerKeyboardListener; without it the global layout listener would outlive
		// the activity.
		binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
		stopLocationUpdates();
	}

	@Override
	public void onBasketExit() {
		// Tells the returning screen to refresh before this activity closes.
		AppConstants.refreshOnReturn = true;
		finish();
	}

	/**
	 * The method do replacement of fragments
	 */
	public void showFragment(Fragment fragment) {
		FragmentExtensions.replaceFragment(this, fragment, R.id.bas_add_payment_fragment_frame_layout, true);
	}

	/**
	 * Builds the label as entity, street and town separated by spaces, shows it, and also stores
	 * the store code and the same text in AppSettings for later steps.
	 */
	private void showSelectedStore() {
		if (storeData != null) {
			binding.storeAddress.setVisibility(View.VISIBLE);
			StringBuilder storeDetails = new StringBuilder();
			storeDetails.append(storeData.entity + " ");
			storeDetails.append(storeData.streetName + " ");
			storeDetails.append(storeData.town);
			binding.storeAddress.setText(StringUtils.clean(storeDetails.toString()));
			AppSettings.instance.setStoreCode(storeData.storeCode);
			AppSettings.instance.setStoreAddress(StringUtils.clean(storeDetails.toString()));
		} else {
			binding.storeAddress.setVisibility(View.GONE);
		}
	}

	/**
	 * Disabled tabs are both unclickable and drawn at 30% opacity so the user sees they are
	 * locked.
	 */
	private void setNavButtonsEnabled(boolean enabled) {
		binding.onlineBasket.setClickable(enabled);
		binding.onlineBasket.setEnabled(enabled);
		binding.instoreBasket.setClickable(enabled);
		binding.instoreBasket.setEnabled(enabled);
		if (enabled) {
			binding.onlineBasket.setAlpha(1.0f);
			binding.instoreBasket.setAlpha(1.0f);
		} else {
			binding.onlineBasket.setAlpha(0.3f);
			binding.instoreBasket.setAlpha(0.3f);
		}
	}

	private void setupClickListeners() {
		binding.helpLayout.helpText.setOnClickListener(this);
		if (AppConfig.isHelpTextHighlighted()) {
			setHelpTextAccent();
		}
	}

	private void setupActionBar() {
		setSupportActionBar(binding.toolbar);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
	}

	/**
	 * Maps back-stack depth to the highlighted step; with stepOffset 0, depth 1 marks the first
	 * step, 2 the second, 3 payment; in buy-now (offset 1) depth 1 is the second level and depth 2
	 * payment.
	 */
	private void setFragmentChangeListener() {
		fragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
			@Override
			public void onBackStackChanged() {

				// The basket's pin code row shows on the basket step, where the market delivers by pin code.
				binding.basketPincodeView.setVisibility(DeviceUtils.isPinCodeEnabled() && fragmentManager.findFragmentById(R.id.bas_add_payment_fragment_frame_layout) instanceof CartDetailsFragment ? View.VISIBLE : View.GONE);

				// A depth of 0 means the first fragment was popped, so the whole checkout is left;
				// this check also keeps depth 0 from matching 1 - stepOffset in buy-now.
				if (fragmentManager.getBackStackEntryCount() > 0) {

					if (fragmentManager.getBackStackEntryCount() == (1 - stepOffset)) {
						highlightAddressStep();
					} else if (fragmentManager.getBackStackEntryCount() == (2 - stepOffset)) {
						// At the second level, in-store keeps the first step marked, a skipped
						// delivery step jumps to payment, otherwise the middle step is current.
						if (isInstoreSelected) {
							highlightAddressStep();
						} else if (CheckoutConfig.getInstance().isDeliveryStepSkippable()
								&& CheckoutConfig.getInstance().isDeliveryStepSkipped()) {
							highlightPaymentStep();
						} else {
							highlightBasketStep();
						}
					} else if (fragmentManager.getBackStackEntryCount() == (3 - stepOffset)) {
						highlightPaymentStep();
						// Remembers that payment was reached so going back resets the payment icon
						// in highlightBasketStep.
						addressVisited = true;
					}
					updateCheckoutHeader(fragmentManager.getBackStackEntryCount());
				} else {
					onBasketExit();
				}
			}
		});
	}

	/**
	 * Marks the middle step as current: the middle icon turns to the visiting image with
	 * underlined bold label, the first step shows as visited, and the payment label turns grey.
	 */
	private void highlightBasketStep() {
		binding.stepper.addressIcon.setImageResource(R.drawable.ic_visiting_basket_address_payment);
		binding.stepper.basketLabel.setTextColor(getResources().getColor(R.color.Black));
		binding.stepper.addressLabel.setTextColor(getResources().getColor(R.color.Black));
		binding.stepper.paymentLabel.setTextColor(getResources().getColor(R.color._929391));
		binding.stepper.addressLabel.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
		binding.stepper.addressLabel
				.setTypeface(FontUtils.getTypeface(BasketAddressPaymentActivity.this, 4, LocaleUtils.getLanguage(AppController.getInstance())));
		binding.stepper.basketIcon.setImageResource(R.drawable.ic_visited_basket_addresss_payment);
		// The payment icon is reset only after a return from payment, and the flag is cleared so
		// the reset runs once per visit.
		if (addressVisited) {
			binding.stepper.paymentIcon.setImageResource(R.drawable.ic_visit_basket_address_payment);
			addressVisited = !addressVisited;
		}
		binding.stepper.basketLabel.setPaintFlags(Paint.ANTI_ALIAS_FLAG);
		binding.stepper.paymentLabel.setPaintFlags(Paint.ANTI_ALIAS_FLAG);
		binding.stepper.basketLabel
				.setTypeface(FontUtils.getTypeface(BasketAddressPaymentActivity.this, 3, LocaleUtils.getLanguage(AppController.getInstance())));
		binding.stepper.paymentLabel
				.setTypeface(FontUtils.getTypeface(BasketAddressPaymentActivity.this, 3, LocaleUtils.getLanguage(AppController.getInstance())));
		setStepIconSizes();
	}

	/**
	 * Shows or hides the middle step with its icon, connector, label and spacer as one group.
	 */
	private void setStepIconsVisibility(int visibility) {
		binding.stepper.addressIcon.setVisibility(visibility);
		binding.stepper.addressPaymentLine.setVisibility(visibility);
		binding.stepper.addressLabel.setVisibility(visibility);
		binding.stepper.addressStepSpace.setVisibility(visibility);
	}

	private void setHelpTextAccent() {
		binding.helpLayout.helpText.setTextColor(getResources().getColor(R.color.colorAccent));
	}

	/**
	 * Marks the first step as current: its icon turns to the visiting image and its label is
	 * underlined, while the two later labels turn grey and their icons reset.
	 */
	private void highlightAddressStep() {
		binding.stepper.basketIcon.setImageResource(R.drawable.ic_visiting_basket_address_payment);
		binding.stepper.basketLabel.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
		binding.stepper.basketLabel
				.setTypeface(FontUtils.getTypeface(BasketAddressPaymentActivity.this, 4, LocaleUtils.getLanguage(AppController.getInstance())));
		binding.stepper.basketLabel.setTextColor(getResources().getColor(R.color.Black));
		binding.stepper.addressLabel.setTextColor(getResources().getColor(R.color._929391));
		binding.stepper.paymentLabel.setTextColor(getResources().getColor(R.color._929391));
		binding.stepper.addressIcon.setImageResource(R.drawable.ic_visit_basket_address_payment);
		binding.stepper.addressLabel.setPaintFlags(Paint.ANTI_ALIAS_FLAG);
		binding.stepper.paymentLabel.setPaintFlags(Paint.ANTI_ALIAS_FLAG);
		binding.stepper.addressLabel
				.setTypeface(FontUtils.getTypeface(BasketAddressPaymentActivity.this, 3, LocaleUtils.getLanguage(AppController.getInstance())));
		binding.stepper.paymentLabel
				.setTypeface(FontUtils.getTypeface(BasketAddressPaymentActivity.this, 3, LocaleUtils.getLanguage(AppController.getInstance())));
		// Returning to the first step in-store brings back the store address that switchFragment
		// hid when moving on.
		if (isInstoreSelected && binding.storeAddress.getVisibility() == View.GONE) {
			binding.storeAddress.setVisibility(View.VISIBLE);
		}
		binding.stepper.paymentIcon.setImageResource(R.drawable.ic_visit_basket_address_payment);
		setStepIconSizes();
	}

	@SuppressLint("MissingPermission")
	private void startLocationUpdates() {
		// The helper is created lazily and dropped by stopLocationUpdates, so each restart builds
		// a new one.
		if (locationTracker == null) {
			locationTracker = new LocationHelper(this, this);
		}
		// Precise updates depend on the launch value isInstoreCart, not the current tab.
		if (isInstoreCart) {
			locationTracker.startPreciseUpdates();
		} else {
			locationTracker.startLocationUpdates();
		}
	}

	/**
	 * Reads the JSON saved by saveStoreData; a missing, empty or unparsable value leaves storeData
	 * as it was.
	 */
	private void loadLastStoreData() {
		String lastStoreDataJson = configStore.getString("lastStoreData");
		if (lastStoreDataJson != null && !lastStoreDataJson.isEmpty()) {
			StoreDataModel lastStoreData = null;
			try {
				ObjectMapper objectMapper = new ObjectMapper();
				lastStoreData = objectMapper.readValue(lastStoreDataJson, StoreDataModel.class);
			} catch (IOException e) {
				e.printStackTrace();
			}

			if (lastStoreData != null) {
				storeData = lastStoreData;
				// Keeps AppSettings on the same store code as the loaded data.
				AppSettings.instance.setStoreCode(lastStoreData.storeCode);
			}
		}
	}

	/**
	 * In-store hides the middle step (offset 1, two steps); online shows all three; the header is
	 * redrawn with the new total.
	 */
	private void updateStepState() {
		if (isInstoreSelected) {
			stepOffset = 1;
			setStepIconsVisibility(View.GONE);
		} else {
			stepOffset = 0;
			setStepIconsVisibility(View.VISIBLE);
		}
		updateCheckoutHeader(fragmentManager.getBackStackEntryCount());
	}

	/**
	 * Buy-now opens straight on the delivery fragment; otherwise the cart opens, flagged
	 * isFromInstore for in-store carts, with location tracking started before it is shown.
	 */
	private void showInitialFragment() {
		if (isBuyNow) {
			currentFragment = new DeliveryFragment();
			((DeliveryFragment) currentFragment).setCallback(this);
			showFragment(currentFragment);
		} else {
			currentFragment = new CartDetailsFragment();
			if (isInstoreSelected) {
				Bundle bundle = new Bundle();
				bundle.putBoolean("isFromInstore", true);
				currentFragment.setArguments(bundle);
				checkLocationAndStart();
			}
			((CartDetailsFragment) currentFragment).setBasketCallbacks(this);
			binding.basketPincodeView.setCallBack((CartDetailsFragment) currentFragment);
			showFragment(currentFragment);
			binding.basketPincodeView.setData(configStore.getString("basketPincodeChecked"), false);
		}
	}

	private BasketAddressPaymentActivity.KeyboardLayoutListener keyboardListener;

	/**
	 * Reuses one listener instance so onDestroy can remove the exact object that was added.
	 */
	private void registerKeyboardListener() {
		if (keyboardListener == null) {
			keyboardListener = new KeyboardLayoutListener();
		}
		binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
	}


	/**
	 * Detects the soft keyboard from the gap between screen height and the visible window frame,
	 * then tells the current step fragment.
	 */
	private class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
		@Override
		public void onGlobalLayout() {
			if (currentFragment != null) {
				try {
					// The threshold is compared directly with the pixel gap below; e.g. screen
					// 2000, visible 1200 gives 800, read as keyboard open.
					int defaultKeyboardHeightDP = 200;
					Point point = new Point();
					WindowManager wm = currentFragment.getActivity().getWindowManager();
					int screenHeight;
					// Older APIs read the display height directly instead of filling a Point.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
						wm.getDefaultDisplay().getSize(point);
						screenHeight = point.y;
					} else {
						screenHeight = wm.getDefaultDisplay().getHeight();
					}
					Rect r = new Rect();
					binding.getRoot().getWindowVisibleDisplayFrame(r);
					int visibleHeight = r.bottom - r.top;
					// A large gap between screen and visible frame means the soft keyboard is open
					if ((screenHeight - visibleHeight) > defaultKeyboardHeightDP) {
						// The fragment shown in the container is the target, chosen by its type.
						Fragment shownFragment = fragmentManager.findFragmentById(R.id.bas_add_payment_fragment_frame_layout);
						if (shownFragment instanceof DeliveryFragment) {
							((DeliveryFragment) shownFragment).onKeyboardShown();
						} else if (shownFragment instanceof PickupFragment) {
							((PickupFragment) shownFragment).onKeyboardVisibilityChanged();
						} else if (shownFragment instanceof AddressFragment) {
							((AddressFragment) shownFragment).onKeyboardShown();
						}
					} else {
						// On close the fragment is chosen by its type rather than by depth, so any
						// of the three can react.
						if (currentFragment instanceof DeliveryFragment) {
							((DeliveryFragment) currentFragment).onKeyboardHidden();
						} else if (currentFragment instanceof PickupFragment) {
							((PickupFragment) currentFragment).onKeyboardVisibilityChanged();
						} else if (currentFragment instanceof AddressFragment) {
							((AddressFragment) currentFragment).onKeyboardHidden();
						}
					}
				} catch (Exception exception) {
					// Exceptions here are logged and the layout pass goes on.
					Logger.log(this, exception.getMessage());
				}
			}
		}
	}

	/**
	 * Marks payment as current and both earlier steps as visited, with only the payment label
	 * underlined and bold.
	 */
	private void highlightPaymentStep() {
		binding.stepper.paymentIcon.setImageResource(R.drawable.ic_visiting_basket_address_payment);
		binding.stepper.paymentLabel.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
		binding.stepper.paymentLabel
				.setTypeface(FontUtils.getTypeface(BasketAddressPaymentActivity.this, 4, LocaleUtils.getLanguage(AppController.getInstance())));
		binding.stepper.basketLabel.setTextColor(getResources().getColor(R.color.Black));
		binding.stepper.addressLabel.setTextColor(getResources().getColor(R.color.Black));
		binding.stepper.paymentLabel.setTextColor(getResources().getColor(R.color.Black));
		binding.stepper.basketIcon.setImageResource(R.drawable.ic_visited_basket_addresss_payment);
		binding.stepper.addressIcon.setImageResource(R.drawable.ic_visited_basket_addresss_payment);
		binding.stepper.addressLabel.setPaintFlags(Paint.ANTI_ALIAS_FLAG);
		binding.stepper.basketLabel
				.setTypeface(FontUtils.getTypeface(BasketAddressPaymentActivity.this, 3, LocaleUtils.getLanguage(AppController.getInstance())));
		binding.stepper.addressLabel
				.setTypeface(FontUtils.getTypeface(BasketAddressPaymentActivity.this, 3, LocaleUtils.getLanguage(AppController.getInstance())));
		setStepIconSizes();
	}

	private boolean isFartherThan(Location newLocation, Location lastKnownLocation, Float distanceThreshold) {
		// Location.distanceTo gives metres, so thresholds passed in are metres.
		return newLocation.distanceTo(lastKnownLocation) > distanceThreshold;
	}

	private Boolean hasLocationPermission() {
		// Returns true only on API 23 or higher when both fine and coarse location are granted;
		// below 23 it always returns false.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
				ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
						== PackageManager.PERMISSION_GRANTED &&
				ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
						== PackageManager.PERMISSION_GRANTED) {
			return true;
		}
		return false;
	}

	private void requestLocationPermission() {
		String[] permissions = {
				Manifest.permission.ACCESS_COARSE_LOCATION,
				Manifest.permission.ACCESS_FINE_LOCATION
		};
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// The request is sent only on API 23 or higher; the result comes back through
			// onRequestPermissionsResult.
			ActivityCompat.requestPermissions(this, permissions, locationRequestCode);
		}
	}

	/**
	 * Serialises the chosen store with Jackson under the same key loadLastStoreData reads; a
	 * serialisation failure is only printed and the old saved value stays.
	 */
	private void saveStoreData(StoreDataModel storeData) {
		ObjectMapper objectMapper = new ObjectMapper();
		try {
			String jsonOutput = objectMapper.writeValueAsString(storeData);
			configStore.putString("lastStoreData", jsonOutput);
		} catch (JsonProcessingException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void navigateToHome() {
		Intent intent = new Intent(this, MainActivityV2.activityClass());
		// CLEAR_TOP with clearHistory asks the home screen to drop the screens above it before
		// this activity finishes.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("fragment", "/");
		intent.putExtra("position", 0);
		intent.putExtra("clearHistory", true);
		intent.putExtra("is_from_recommendations", false);
		startActivity(intent);
		finish();
	}

	@Override
	public void setNavigationEnabled(boolean enabled) {
		setNavButtonsEnabled(enabled);
	}

	public void stopLocationUpdates() {
		if (locationTracker != null) {
			// The helper is nulled so startLocationUpdates creates a fresh one next time.
			locationTracker.stopLocationUpdates(this);
			locationTracker = null;
		}
	}

	@Override
	public void onDeliveryModeChanged(boolean isDelivery) {
		// When the delivery step may be skipped and is skipped, choosing delivery keeps three
		// steps and pickup hides the middle one; e.g. pickup gives offset 1, the long connector,
		// and a header total of 2.
		if (CheckoutConfig.getInstance().isDeliveryStepSkipped() && CheckoutConfig.getInstance().isDeliveryStepSkippable()) {
			stepOffset = isDelivery ? 0 : 1;
			setStepIconsVisibility(isDelivery ? View.VISIBLE : View.GONE);
			setStepLineWidths(stepOffset);
			updateCheckoutHeader(fragmentManager.getBackStackEntryCount());
		} else if (!isInstoreSelected) {
			stepOffset = 0;
			setStepLineWidths(0);
			setStepIconsVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onLocationChanged(Location location) {
		if (location != null) {
			Location validLocationForAddress = null;
			// A fix more than 100 m from lastLocation is always forwarded; a nearer one (or any
			// when lastLocation is null) is forwarded only if it is over 50 m from the last
			// forwarded fix, e.g. 30 m away is dropped and 60 m away is forwarded and remembered.
			if (lastLocation == null || !isFartherThan(location, lastLocation, 100f)) {
				if (lastGeocodedLocation == null || isFartherThan(location, lastGeocodedLocation, 50f)) {
					lastGeocodedLocation = location;
					validLocationForAddress = location;
				}
			} else {
				validLocationForAddress = location;
			}
			// The reverse lookup runs for every non-null fix, whatever the filter above decided.
			Geocoder geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());
			List<Address> addresses = null;
			try {
				// Asks for one result; a lookup failure leaves addresses null and only skips the
				// postal code.
				addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
			} catch (IOException e) {
				e.printStackTrace();
			}

			if (addresses != null && addresses.size() > 0) {
				// The first result's postal code is passed on as returned, which can be null.
				String newAddress = addresses.get(0).getPostalCode();
				if (postalCodeListener != null) {
					postalCodeListener.onPostalCodeFound(newAddress);
				}
			}
			// Only the cart fragment receives filtered locations; other fragments get none.
			if (validLocationForAddress != null && currentFragment instanceof CartDetailsFragment) {
				((CartDetailsFragment) currentFragment).onLocationChanged(validLocationForAddress);
			}
		}
	}

    @Override
    public void onStepChanged(int step) {
	}

	/**
	 * Saves first, then reloads from preferences so AppSettings gets the store code through the
	 * same path as at startup, then refreshes the label.
	 */
	@Override
	public void onStoreSelected(StoreDataModel selectedData) {
		saveStoreData(selectedData);
		storeData = selectedData;
		loadLastStoreData();
		showSelectedStore();
	}

    @Override
    public void onResumeFlow() {
	}

    @Override
    public void onEmptyCart() {
	}

    @Override
    public void hideStoreInfo() {
		binding.storeAddress.setVisibility(View.GONE);
	}

    @Override
    public void onNavigate(Context context, String route, Bundle bundle) {
	}

    @Override
    public void onMessage(String message) {
	}

	/**
	 * The title and header format take the current depth as the step and 3 - stepOffset as the
	 * total, e.g. depth 1 in buy-now shows step 1 of 2.
	 */
	public void updateCheckoutHeader(int step) {
		String title = isBuyNow ? getResources().getString(R.string.buy_now_title)
				: getResources().getString(R.string.title_checkout);
		int totalSteps = 3 - stepOffset;
		binding.toolbarTitle.setText(
				AppConfig.fromHtml(getResources().getString(R.string.checkout_header, title, step, totalSteps)));
		// The banner appears only on step 1; every other step hides it.
		if (step == 1 && AppConfig.isCheckoutBannerEnabled) {
			updateBannerVisibility();
		} else {
			binding.checkoutBanner.setVisibility(View.GONE);
		}
	}

	public void checkLocationAndStart() {
		if (hasLocationPermission()) {
			startLocationUpdates();
		} else {
			requestLocationPermission();
		}
	}

	/**
	 * Registering a listener also starts location, or asks for permission, so a postal code can
	 * arrive without another call.
	 */
	public void setPostalCodeListener(PostalCodeListener listener) {
		postalCodeListener = listener;
		checkLocationAndStart();
	}

	public void showHelpSheet() {
		HelpBottomSheet bottomSheet = (HelpBottomSheet) HelpBottomSheet.Companion.newInstance();
		bottomSheet.show(getSupportFragmentManager(), "help_bottom_sheet");
	}

	/**
	 * Same width rule as setStepIconSizes but with an explicit offset, so callers can apply a new
	 * offset as they set it.
	 */
	public void setStepLineWidths(int offset) {
		int lineWidth = (3 - offset) == 2 ? (int) getResources().getDimension(R.dimen._95sdp)
				: (int) getResources().getDimension(R.dimen._40sdp);

		binding.stepper.basketAddressLine.setLayoutParams(new LinearLayout.LayoutParams(lineWidth, 20));
		binding.stepper.addressPaymentLine.setLayoutParams(new LinearLayout.LayoutParams(lineWidth, 20));
	}

	@Override
	public void onBackPressed() {

		// The delivery fragment gets first say; back goes ahead only when its onBackPressed
		// returns true.
		DeliveryFragment paymentFragment = (DeliveryFragment)
				getSupportFragmentManager().findFragmentByTag(DeliveryFragment.class.getName());
		CartDetailsFragment basketFragment = (CartDetailsFragment)
				getSupportFragmentManager().findFragmentByTag(CartDetailsFragment.class.getName());

		if (paymentFragment != null && paymentFragment.isVisible()) {
			boolean b = paymentFragment.onBackPressed();
			if (b) {
				super.onBackPressed();
			}
		} else if (basketFragment != null && basketFragment.isVisible() && isInstoreCart) {
			if (isInstoreSelected) {
				super.onBackPressed();
			} else {
				Intent intent = IntentHelper.getHomeIntent(this);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("fragment", "/");
				startActivity(intent);
			}
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View view) {
		// Both basket tabs share one path that differs only in the tab flag and whether location
		// tracking stops or starts.
		switch (view.getId()) {
		case R.id.instore_basket:
		case R.id.online_basket:
			if (view.getId() == R.id.online_basket) {
				isInstoreSelected = false;
				stopLocationUpdates();
			} else {
				isInstoreSelected = true;
				checkLocationAndStart();
			}
			updateStoreBar();
			updateStepState();
			CartDetailsFragment cartDetailsFragment =
					(CartDetailsFragment) getSupportFragmentManager()
							.findFragmentByTag(CartDetailsFragment.class.getName());
			// While the cart fragment reloads for the new tab the tabs stay locked until it calls
			// setNavigationEnabled(true); the cart also becomes currentFragment again for keyboard
			// and location dispatch.
			if (cartDetailsFragment != null && cartDetailsFragment.isVisible()) {
				setNavigationEnabled(false);
				cartDetailsFragment.setInstoreMode(isInstoreSelected);
				currentFragment = cartDetailsFragment;
			}
			// A tab switch always returns the indicator to the first step.
			highlightAddressStep();
			break;

		case R.id.helpText:
			showHelpSheet();
			break;
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
			@NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// The request code is not checked; any result starts updates if both permissions are now
		// granted.
		if (hasLocationPermission()) {
			startLocationUpdates();
		} else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)
				&& !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
			Toast.makeText(this, getResources().getString(R.string.locationpermission_denied), Toast.LENGTH_LONG)
					.show();
		} else {
			requestLocationPermission();
		}
	}

	/**
	 * Returns the manager captured in onCreate, whose back stack drives the step indicator.
	 */
	public FragmentManager getStepFragmentManager() {
		return fragmentManager;
	}

	/**
	 * The selected tab gets typeface code 0 and a white background, the other code 3 and
	 * off-white; the in-store side also shows the saved store.
	 */
	public void updateStoreBar() {
		if (isInstoreSelected) {
			binding.storeAddress.setVisibility(View.VISIBLE);
			binding.instoreBasket.setTypeface(
					FontUtils.getTypeface(this, 0, LocaleUtils.getLanguage(AppController.getInstance())));
			binding.onlineBasket.setTypeface(
					FontUtils.getTypeface(this, 3, LocaleUtils.getLanguage(AppController.getInstance())));
			binding.onlineBasket.setBackgroundColor(
					getBaseContext().getResources().getColor(R.color.off_white));
			binding.instoreBasket.setBackgroundColor(
					getBaseContext().getResources().getColor(R.color.white));
			showSelectedStore();
		} else {
			binding.storeAddress.setVisibility(View.GONE);
			binding.instoreBasket.setTypeface(
					FontUtils.getTypeface(this, 3, LocaleUtils.getLanguage(AppController.getInstance())));
			binding.onlineBasket.setTypeface(
					FontUtils.getTypeface(this, 0, LocaleUtils.getLanguage(AppController.getInstance())));
			binding.onlineBasket.setBackgroundColor(getBaseContext().getResources().getColor(R.color.white));
			binding.instoreBasket.setBackgroundColor(
					getBaseContext().getResources().getColor(R.color.off_white));
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Hides the search, favourite, basket and add-address items so no other screen opens
		// mid-checkout.
		menu.findItem(R.id.action_search).setVisible(false);
		menu.findItem(R.id.action_favourite).setVisible(false);
		menu.findItem(R.id.action_basket).setVisible(false);
		menu.findItem(R.id.add_address).setVisible(false);
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// The toolbar up button marks the previous screen for refresh and then follows the
			// same back rules.
			AppConstants.refreshOnReturn = true;
			onBackPressed();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Chooses the next fragment from the fragment that finished: an online cart goes to delivery
	 * unless that step is skippable and skipped, then to address; delivery or any in-store step
	 * goes to pickup or address; the address or pickup step goes on to the billing page (payment).
	 */
	@Override
	public void switchFragment(BaseFragment fragment) {
		if (fragment instanceof AddressFragment || fragment instanceof PickupFragment) {
			startActivity(new Intent(this, CheckoutBillingActivity.class));
		} else if (
			(fragment instanceof CartDetailsFragment && (!isInstoreSelected && !CheckoutConfig.getInstance().isDeliveryStepSkippable())))
		{
			currentFragment = new DeliveryFragment();
			((DeliveryFragment) currentFragment).setCallback(this);
			showFragment(currentFragment);
		}
		else if (fragment instanceof CartDetailsFragment && !isInstoreSelected && CheckoutConfig.getInstance().isDeliveryStepSkippable()
				&& !CheckoutConfig.getInstance().isDeliveryStepSkipped()) {
			currentFragment = new DeliveryFragment();
			((DeliveryFragment) currentFragment).setCallback(this);
			showFragment(currentFragment);
		} else if (fragment instanceof CartDetailsFragment
				&& (!isInstoreSelected && CheckoutConfig.getInstance().isDeliveryStepSkippable()
						&& CheckoutConfig.getInstance().isDeliveryStepSkipped())) {
			currentFragment = new AddressFragment();
			((AddressFragment) currentFragment).setCallback(this);
			showFragment(currentFragment);
		} else if (fragment instanceof DeliveryFragment || isInstoreSelected) {
			// The store line is hidden on the next step and brought back by highlightAddressStep
			// on return.
			binding.storeAddress.setVisibility(View.GONE);
			// Pickup is used only when the in-store tab is active and in-store pickup is enabled
			// in AppConfig; otherwise the address fragment is shown.
			if ((isInstoreSelected && AppConfig.isInstorePickupEnabled)) {
				currentFragment = new PickupFragment();
				((PickupFragment) currentFragment).setCallback(this);
			} else {
				currentFragment = new AddressFragment();
				((AddressFragment) currentFragment).setCallback(this);
			}
			// In-store steps get the same isFromInstore flag the cart fragment received at start.
			if (isInstoreSelected) {
				Bundle bundle = new Bundle();
				bundle.putBoolean("isFromInstore", true);
				currentFragment.setArguments(bundle);
			}
			showFragment(currentFragment);

		}

	}

}

/*
 * Runs the shopping-basket screen as the view side of a cart presenter, in either an online mode
 * or an in-store mode chosen by isInstoreCart. onCreate builds the repositories, onCreateView
 * inflates the binding, and onActivityCreated creates the presenter and starts the first cart
 * load, so these must run in that order. Results come back through the CartContract callbacks:
 * onCartLoaded hands the response to the presenter, and the presenter delivers either
 * onCartItemsLoaded, which fills a CartAdapter, or onCartEmpty. Row taps arrive in onItemAction,
 * screen buttons in onClick, bottom-sheet results in onViewClick and store events in onEvent, and
 * each is turned into presenter calls. currentItem and entryIndex carry the last touched entry
 * between an action and its undo, while AppConstants.checkoutClickable is a global latch that lets
 * only one checkout attempt run at a time.
 */
package com.galnoto.dorrotro.checkout.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applications.lifestyle.R;
import com.facebook.FacebookSdk;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.snackbar.Snackbar;
import com.galnoto.dorrotro.api.service.client.CommonService;
import com.galnoto.dorrotro.api.service.client.FavouritesService;
import com.galnoto.dorrotro.api.service.model.Product2;
import com.galnoto.dorrotro.api.service.network.ApiResponse;
import com.galnoto.dorrotro.application.AppConfig;
import com.galnoto.dorrotro.application.AppConstants;
import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.application.AppSettings;
import com.galnoto.dorrotro.basketaddpaynav.BasketAddressPaymentActivity;
import com.galnoto.dorrotro.bx2.BasketShippingHelper;
import com.galnoto.dorrotro.bx2.commons.utils.DeviceUtils;
import com.galnoto.dorrotro.bx2.commons.utils.IntentHelper;
import com.galnoto.dorrotro.bx2.commons.views.BaseFragment;
import com.galnoto.dorrotro.bx2.instore.StoreDataModel;
import com.galnoto.dorrotro.bx2.product.view.AnalyticsTracker;
import com.galnoto.dorrotro.checkout.adapter.CartAdapter;
import com.galnoto.dorrotro.checkout.adapter.CartItemListener;
import com.galnoto.dorrotro.checkout.adapter.OffersAdapter;
import com.galnoto.dorrotro.checkout.adapter.PromoItem;
import com.galnoto.dorrotro.checkout.adapter.SwipeCallback;
import com.galnoto.dorrotro.checkout.contract.CartContract;
import com.galnoto.dorrotro.checkout.contract.CartPresenter;
import com.galnoto.dorrotro.checkout.interfaces.CartViewListener;
import com.galnoto.dorrotro.checkout.interfaces.PincodeChangeListener;
import com.galnoto.dorrotro.checkout.interfaces.PincodeSelectionListener;
import com.galnoto.dorrotro.checkout.model.Entry;
import com.galnoto.dorrotro.checkout.model.Product;
import com.galnoto.dorrotro.checkout.model.UndoableItem;
import com.galnoto.dorrotro.checkout.presenter.CartPresenterImpl;
import com.galnoto.dorrotro.checkout.utils.QuantityOption;
import com.galnoto.dorrotro.checkout.utils.QuantityValue;
import com.galnoto.dorrotro.checkout.viewmodel.LoyaltyPayViewModel;
import com.galnoto.dorrotro.checkout.viewmodel.ShukranItem;
import com.galnoto.dorrotro.checkout.viewmodel.SpacerItem;
import com.galnoto.dorrotro.checkout.viewmodel.VoucherRequest;
import com.galnoto.dorrotro.checkout.viewmodel.VoucherViewModel;
import com.galnoto.dorrotro.databinding.CartDetailsFragmentBinding;
import com.galnoto.dorrotro.deeplink.DeepLinkResolver;
import com.galnoto.dorrotro.home.interfaces.ErrorActionCallback;
import com.galnoto.dorrotro.home.interfaces.HomeItem;
import com.galnoto.dorrotro.home.model.HomeRecommendationItem;
import com.galnoto.dorrotro.home.model.ProductGroupItem;
import com.galnoto.dorrotro.myaccount.loyalty.view.LoyaltyCardActivity;
import com.galnoto.dorrotro.myaccount.orderdetail.model.Price;
import com.galnoto.dorrotro.myaccount.orderdetail.model.Variant;
import com.galnoto.dorrotro.myaccount.orderdetail.model.ui.VoucherUiModel;
import com.galnoto.dorrotro.referrals.view.ReferralApplicableOrNotActivity;
import com.galnoto.dorrotro.referrals.view.ReferralSuccessEligibleActivity;
import com.galnoto.dorrotro.repository.impl.CommonRepository;
import com.galnoto.dorrotro.repository.impl.FavouritesRepository;
import com.galnoto.dorrotro.base.eventhandler.EventHandler;
import com.galnoto.dorrotro.unbxd.UnbxdTracker;
import com.galnoto.dorrotro.utils.AppUtils;
import com.galnoto.dorrotro.utils.CardTag;
import com.galnoto.dorrotro.utils.DynamicViewHandler;
import com.galnoto.dorrotro.utils.EventTracker;
import com.galnoto.dorrotro.utils.LocaleUtils;
import com.galnoto.dorrotro.utils.Logger;
import com.galnoto.dorrotro.utils.PageTracker;
import com.galnoto.dorrotro.conifguration.AppPreferences;
import com.galnoto.dorrotro.view.utils.AnalyticsUtils;
import com.galnoto.dorrotro.view.utils.OrderCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Triple;

/**
 * Implements many listener interfaces so that the adapter, the bottom sheets, the inflated error
 * views and the event bus all call back into this one instance, which is why `this` is passed to
 * them.
 */
public class CartDetailsFragment extends BaseFragment implements CartContract, ErrorActionCallback, View.OnClickListener, CartItemListener, DynamicViewHandler.DynamicViewHandlerListener, EventHandler, CartViewListener, PincodeChangeListener {
  /**
   * Static, so one list is shared by every instance of the fragment; onActivityCreated replaces it
   * with an empty list and onCartNavigated swaps in the presenter's entries.
   */
  private static ArrayList<Entry> cartEntries;
  /**
   * Set by the host through setBasketCallbacks; used to lock and unlock the host's navigation
   * while requests run and to move the host to its next step after checkout.
   */
  com.galnoto.dorrotro.basketaddpaynav.BasketCallbacks basketCallbacks;
  private CartAdapter adapter;
  private CartDetailsFragmentBinding binding;
  /**
   * Position of currentItem's entry as reported by presenter.getEntryIndex; it is passed back to
   * restoreEntry so that a restored entry returns to the same place in the list.
   */
  private int entryIndex = 0;
  private AppPreferences appPreferences;
    private CartPresenter presenter;
  /**
   * Entry row last acted on by save-for-later, remove or move-to-online; undo, restore and the
   * favourites result all read it, so it must be set before those run, and setInstoreMode clears
   * it to null.
   */
  private com.galnoto.dorrotro.checkout.viewmodel.EntryItem<Entry> currentItem;
  /**
   * Request codes that onActivityResult matches: 444 follows onFavouritesPicked and moves
   * currentItem to favourites on success, 445 follows openFavourites and reloads favourites.
   */
  private int favouritesRequestCode = 444;
  private int moveToFavRequestCode = 445;
  private String pincode;
  private PageTracker pageTracker;
  private PincodeSelectionListener pincodeListener;
  /**
   * showTopBanner and securityBadge come from the confidence map in applyCartSummary and are sent
   * on to presenter.updateConfidenceBanner together with uspStrip.
   */
  private boolean showTopBanner = false;
  private boolean securityBadge = false;
  /**
   * Gates sendCartRecImpressions; it is cleared after a send and set again when the frequent-items
   * row scrolls fully into view.
   */
  private boolean refreshCartRecs = true;

  /**
   * startResetTimer uses this pair to clear pendingRefresh two seconds later; onDestroyView
   * removes the runnable so it never fires after the view is gone.
   */
  private Handler resetHandler;
  private Runnable resetRunnable;

  /**
   * Kept so that updatePromoPanel can push fresh promotions into the sheet while it is still on
   * screen.
   */
  PromoSheet promoSheet;
  /**
   * Placement of the selling-points strip from the confidence map; applyCartSummary handles
   * "on_cta", "on_bottom" and any other value.
   */
  private String uspStrip = null;
  /**
   * Both repositories are built in onCreate and handed to the presenter in onActivityCreated, so
   * they are non-null by the time the presenter exists.
   */
  FavouritesRepository favouritesRepository = null;
  CommonRepository commonRepository = null;
  /**
   * Last first-completely-visible position seen by the scroll listener, so the jump-button logic
   * runs only when that position changes rather than on every pixel of scroll.
   */
  private int lastFirstVisible = -1;
  /**
   * Created once per view; onActivityCreated sets it to null so that the next onCartItemsLoaded
   * attaches a fresh listener to the new recycler.
   */
  private RecyclerView.OnScrollListener cartScrollListener;

  /**
   * True when the save action came from btnMovetoFav instead of txt_save; the presenter reads it
   * through isSaveForLater.
   */
  private boolean moveToFavourites = false;

  /**
   * Set from the "isFromInstore" argument in onCreate and changed later by setInstoreMode and the
   * storeFound event; it picks between loadCart and loadCartWithPincode, the checkout path and the
   * bottom message.
   */
  private boolean isInstoreCart = false;

  /**
   * Set by onCartEmpty in in-store mode and cleared when in-store items load; while true, onEvent
   * skips store switching and the no-store message.
   */
  private boolean storeNotFound = false;

  /**
   * Applies the new empty-basket artwork, text and colour only under the new basket UI, and adds
   * the out-of-stock banner copy when that flow is on.
   */
  private void setupEmptyBasket() {
    if (!AppConfig.isNewBasketUi()) return;

    binding.emptyBasketImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_empty_basket));
    binding.emptyBasketText.setText(getString(R.string.empty_basket_msg_ab));
    binding.emptyBasketText.setTextColor(
        ResourcesCompat.getColor(binding.emptyBasketText.getContext().getResources(), R.color.gdms_fastpay_payby, null));

    if (AppConfig.outOfStockFlowEnabled) {
      binding.outOfStockBanner.bannerText.setText(getString(R.string.oos_see_product_empty_page));
      binding.outOfStockBanner.bannerAction.setText(R.string.add_to_favourites);
    }
  }

  /**
   * Despite its name this toggles the empty-basket layout: onCartEmpty shows it on the older
   * footer layout and showCartContent hides it.
   */
  private void setLoaderVisible(boolean visible) {
    binding.emptyBasketLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  /**
   * Shows or hides only one footer, whichever is in use: the new checkout bar, then the price
   * footer under the new basket UI, otherwise the legacy checkout button.
   */
  private void setCouponVisible(boolean visible) {
    if (AppConfig.newCheckoutBarEnabled) {
      binding.checkoutBar.barLayout.setVisibility((visible ? View.VISIBLE : View.GONE));
    } else {
      if (AppConfig.isNewBasketUi()) {
        binding.priceFooter.footerLayout.setVisibility((visible ? View.VISIBLE : View.GONE));
      } else
        binding.checkoutNowButton.setVisibility((visible ? View.VISIBLE : View.GONE));
    }
  }

  private void setRecyclerVisible(boolean visible) {
    binding.cartRecycler.setVisibility((visible ? View.VISIBLE : View.GONE));
  }

  /**
   * No-op unless the out-of-stock flow is enabled; shows the see-products bar and the offers list
   * together.
   */
  private void setSelfCheckoutVisible(boolean visible) {
    if (AppConfig.outOfStockFlowEnabled) {
      binding.seeProductsBar.barLayout.setVisibility((visible ? View.VISIBLE : View.GONE));
      binding.offersRecycler.setVisibility((visible ? View.VISIBLE : View.GONE));
    }
  }

  /**
   * Layout used once items exist: footer shown, empty layout hidden, list shown, and the root
   * switched to the off-white background that onCartEmpty replaces with white.
   */
  private void showCartContent() {
    setCouponVisible(true);
    setLoaderVisible(false);
    setRecyclerVisible(true);
    binding.rootLayout.setBackgroundColor(getContext().getResources().getColor(R.color.off_white));
  }

  /**
   * Goes back to the home activity with CLEAR_TOP and the target URL under "fragment"; this
   * activity is finished afterwards unless DeviceUtils.shouldKeepActivity says to keep it.
   */
  private void openFragmentActivity(String url, boolean isFromRecomendations, String source, int homePosition, String type) {
    Intent intent = IntentHelper.getHomeIntent(getActivity());
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.putExtra("fragment", url);
    if (!TextUtils.isEmpty(source)) {
      intent.putExtra("fromPage", source);
    }
    intent.putExtra("position", homePosition);
    intent.putExtra("is_from_recommendations", isFromRecomendations);
    startActivity(intent);
    if (!DeviceUtils.shouldKeepActivity())
      getActivity().finish();
  }

  /**
   * With advanced false only the visibility changes, so the text and background written by an
   * earlier advanced call stay on the banner.
   */
  private void setOutOfStockBadge(boolean show, boolean advanced) {
    binding.outOfStockBanner.bannerLayout.setVisibility((show ? View.VISIBLE : View.GONE));
    if (advanced) {
      binding.outOfStockBanner.bannerText.setText(getString(R.string.out_of_stock_success));
      binding.outOfStockBanner.bannerLayout.setBackground(getResources().getDrawable(R.drawable.yellow_badge_oos));
      binding.outOfStockBanner.bannerAction.setVisibility(View.GONE);
      binding.outOfStockBanner.bannerIcon.setVisibility(View.GONE);
    }
  }

  /**
   * Picks bottom message 2 only for an in-store cart whose store is flagged as not found in
   * AppSettings while storeNotFound is still false; every other case uses message 1.
   */
  private void navigateToCheckoutStep() {
    if (isInstoreCart && !storeNotFound && AppSettings.instance.isNoStoreFound())
      showBottomMessage(2);
    else {
      showBottomMessage(1);
    }
  }

  /**
   * The undo action reinstates an entry that was deleted, through restoreRemovedEntry.
   */
  private void showUndoSnackbar(View v, String msg, int duration) {
    Snackbar snackbar = Snackbar.make(v, msg, duration);
    snackbar.setAction(getString(R.string.undo), new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        undoRemove();
      }
    });
    snackbar.show();
  }

  /**
   * The undo action reinstates a saved-for-later entry at entryIndex; sections are hidden and
   * loading shown first because the cart reloads after the restore.
   */
  private void showRestoreSnackbar(View v, String msg, int duration) {
    Snackbar snackbar = Snackbar.make(v, msg, duration);
    snackbar.setAction(getString(R.string.undo), new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        setLoading(View.VISIBLE);
        hideSections();
        presenter.restoreEntry((Entry) currentItem.value, entryIndex);
      }
    });
    snackbar.show();
  }

  /**
   * Recreated by each showCartMessage call to post the three-second auto-hide, and set back to
   * null by hideMessage.
   */
  private Handler delayHandler;

  /**
   * messageReason 1 to 6 pick a fixed text: 1 out of stock, 2 low in stock, 3 to 6 the
   * store-pickup and shipping texts from AppConfig; 0 or any other value gives an empty text, so
   * customMsg is used instead. For example showCartMessage(1, true, null) shows the out-of-stock
   * text with the proceed button, while showCartMessage(0, false, "x") shows "x".
   */
  private void showCartMessage(int messageReason, boolean showProceed, String customMsg) {
    delayHandler = null;
    String messsage = "";
    if (messageReason > 0) {
      switch (messageReason) {
        case 1:
          messsage = getResources().getString(R.string.cart_msg_outofstock);
          break;
        case 2:
          messsage = getResources().getString(R.string.cart_msg_lowinstock);
          break;
        case 3:
          messsage = AppConfig.storePickupPendingMessage;
          break;
        case 4:
          messsage = AppConfig.storePickupShippedMessage;
          break;

        case 5:
          messsage = AppConfig.shippingPendingMessage;
          break;

        case 6:
          messsage = AppConfig.shippingShippedMessage;
          break;


      }
    }
    // customMsg wins only when the reason produced no text; if both are empty or customMsg is
    // null, an empty message layout is still shown.
    String newMessage = customMsg != null && messsage.isEmpty() ? customMsg : messsage;
    binding.messageLayout.setVisibility(View.VISIBLE);
    // Passed through AppConfig.fromHtml so that markup in the configured texts is rendered.
    binding.messageText.setText(AppConfig.fromHtml(newMessage));
    if (delayHandler == null) {
      delayHandler = new Handler();
    }
    if (showProceed) {
      binding.proceedButton.setVisibility(View.VISIBLE);
    } else
      binding.proceedButton.setVisibility(View.GONE);
    // The message hides itself after 3000 ms whether or not the user has closed it with
    // toast_cross.
    delayHandler.postDelayed(new Runnable() {
      @Override
      public void run() {
        hideMessage();
      }
    }, 3000);
    // Showing a message ends a checkout attempt, so the latch is released and the checkout button
    // can be pressed again.
    AppConstants.checkoutClickable = true;
  }

  /**
   * Null messages are ignored; otherwise this behaves exactly like showMessageText.
   */
  private void showMessage(boolean isInternet, String message) {
    if (message == null) return;
    showCartMessage(0, false, message);
  }

  /**
   * Depends on currentItem still pointing at the deleted entry, as set by the btnRemove branch of
   * onItemAction.
   */
  private void undoRemove() {
    toggleProgress(View.VISIBLE);
    presenter.restoreRemovedEntry(currentItem.value);
  }

  /**
   * At most one countdown runs; while it is non-null both startUndoTimer and checkFrequentVisible
   * return at once.
   */
  CountDownTimer undoTimer;

  /**
   * True while a load started by onActivityCreated or setInstoreMode is treated as in flight; the
   * storeFound event skips its own refresh while it is set, and startResetTimer clears it two
   * seconds after the cart shows.
   */
  private boolean pendingRefresh = false;

  /**
   * Each call builds a new handler and runnable, and the reference kept is the one onDestroyView
   * removes.
   */
  private void startResetTimer() {
    resetHandler = new Handler();
    resetRunnable = new Runnable() {
      @Override
      public void run() {
        pendingRefresh = false;
      }
    };
    resetHandler.postDelayed(resetRunnable, 2000L);
  }

  /**
   * Scans only the completely visible positions; if the frequent-items row is among them, the next
   * sendCartRecImpressions is allowed to send. It stops at the adapter's end because layout
   * positions can run past the item count while the list is changing.
   */
  private void checkFrequentVisible(LinearLayoutManager lm) {
    int firstCompletelyVisibleItem = lm.findFirstCompletelyVisibleItemPosition();
    int lastCompletelyVisibleItem = lm.findLastCompletelyVisibleItemPosition();
    if (firstCompletelyVisibleItem < 0 || lastCompletelyVisibleItem < 0) return;
    if (undoTimer != null) {
      return;
    }
    for (int i = firstCompletelyVisibleItem; i <= lastCompletelyVisibleItem; ++i) {
      if (i >= adapter.getItemCount()) return;
      if (adapter.getItem(i).getViewType() == R.layout.new_add_from_frequent_layout) {
        refreshCartRecs = true;
        return;
      }
    }
  }

  /**
   * Finds the first completely visible undo row and starts a five-second countdown; on finish the
   * timer clears itself and removes the adapter item at the position captured at the start, so a
   * row at position 3 is removed from position 3 after 5000 ms.
   */
  private void startUndoTimer(LinearLayoutManager lm) {
    int firstCompletelyVisibleItem = lm.findFirstCompletelyVisibleItemPosition();
    int lastCompletelyVisibleItem = lm.findLastCompletelyVisibleItemPosition();
    if (firstCompletelyVisibleItem < 0 || lastCompletelyVisibleItem < 0) return;
    if (undoTimer != null) {
      return;
    }
    for (int i = firstCompletelyVisibleItem; i <= lastCompletelyVisibleItem; ++i) {
      if (i >= adapter.getItemCount()) return;
      if (adapter.getItem(i).getViewType() == R.layout.undo_product) {
        final int a = i;
        if (undoTimer == null) {
          undoTimer = new CountDownTimer(5000, 1000) {

            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
              if (undoTimer != null) {
                undoTimer.cancel();
                undoTimer = null;
              }
              adapter.removeItem(a);
            }
          }.start();
        }

        return;
      }
    }
  }

  /**
   * Linear scan of every adapter item; false when there is no adapter or it is empty.
   */
  private boolean hasViewType(int viewType) {
    if (adapter != null && adapter.getItemCount() > 0) {
      for (int i = 0; i < adapter.getItemCount(); i++) {
        if (adapter.getItem(i).getViewType() == viewType)
          return true;
      }
    }
    return false;
  }


  /**
   * Builds the choices for the quantity sheet, from 1 up to a cap, marking the current quantity as
   * selected; a null entry or product gives an empty list.
   */
  private List<QuantityOption> buildQuantityOptions(Entry entry) {
    List<QuantityOption> options = new ArrayList<>();
    if (entry == null || entry.product == null) return options;

    int stockThreshold = entry.product.threshold;
    // A threshold of -1 means no threshold is set, so 10 is used and written back to the product.
    stockThreshold = (stockThreshold == -1) ? 10 : stockThreshold;
    entry.product.threshold = stockThreshold;

    // Online, the stock level plus the quantity already in the cart is available, since those
    // units are held by this entry; in-store the cap is always 10. For example level 2, quantity 3
    // and threshold 4 give 5, cut to 4, so options 1 to 4 with 3 selected. A result below 1 gives
    // no options.
    int stockAvailable = isInstoreCart ? 10 : entry.product.stock.level + entry.quantity;

    if (!isInstoreCart) {
      stockAvailable = stockAvailable > stockThreshold ? stockThreshold : stockAvailable;
    }
    stockAvailable = stockAvailable > 10 ? 10 : stockAvailable;

    for (int i = 1; i <= stockAvailable; i++) {
      if (i == entry.quantity) {
        options.add(new QuantityOption(new QuantityValue(i + "", true, "", "")));
      } else {
        options.add(new QuantityOption(new QuantityValue(i + "", false, "", "")));
      }

    }
    return options;
  }

  /**
   * Asks for a high-accuracy fix every 10 s with a 3 s fastest interval, then turns the first
   * usable result into a postal code for pincodeListener.
   */
  @SuppressLint("MissingPermission")
  private void requestLocation() {
    showProgressView(R.color.progresstransparent);
    LocationRequest mLocationRequest = new LocationRequest();
    mLocationRequest.setInterval(10000);
    mLocationRequest.setFastestInterval(3000);
    mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

    // check permission
    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
        && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
      return;
    }
    LocationServices.getFusedLocationProviderClient(getActivity()).requestLocationUpdates(mLocationRequest, new LocationCallback() {
      @Override
      public void onLocationResult(LocationResult locationResult) {
        super.onLocationResult(locationResult);
        // The callback unregisters itself on its first delivery, so only one result is ever
        // handled.
        LocationServices.getFusedLocationProviderClient(FacebookSdk.getApplicationContext()).removeLocationUpdates(this);
        if (locationResult != null && locationResult.getLocations().size() > 0) {
          // A result may carry a batch of locations; the last one is the most recent.
          int latestlocIndex = locationResult.getLocations().size() - 1;
          double lati = locationResult.getLocations().get(latestlocIndex).getLatitude();
          double longi = locationResult.getLocations().get(latestlocIndex).getLongitude();
          Location location = new Location("providerNA");
          location.setLongitude(longi);
          location.setLatitude(lati);
          Geocoder geocoder;
          List<Address> addresses = null;
          geocoder = new Geocoder(getActivity(), Locale.getDefault());
          try {
            // Geocoder errors are only logged, which leaves addresses null and leads to the
            // no-address toast below.
            addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
          } catch (Exception exception) {
            Logger.log(this, "Exception while getting address  " + exception.toString());
          }
          if (addresses != null && addresses.size() != 0) {
            // The postal code of the first address is passed on as it is, even when the address
            // has none.
            String knownName = addresses.get(0).getPostalCode();
            hideProgressView();
            if (pincodeListener != null) {
              pincodeListener.onPincodeSelected(knownName);
            }
          } else {
            hideProgressView();
            Toast.makeText(getActivity(), "" + "No address found for the location", Toast.LENGTH_SHORT).show();
          }
        } else {
          hideProgressView();
        }


      }
    }, Looper.getMainLooper());
  }

  /**
   * Returns to the home screen's root ("/") and finishes this activity.
   */
  private void openHome() {
    Intent intent = IntentHelper.getHomeIntent(getContext());
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.putExtra("navigationIdentifier", "/");
    startActivity(intent);
    getActivity().finish();
  }

  /**
   * Affects only the new checkout bar's button; a disabled button is drawn at 0.3 alpha.
   */
  private void setCheckoutEnabled(boolean enable) {
    binding.checkoutBar.checkoutButton.setEnabled(enable);
    binding.checkoutBar.checkoutButton.setClickable(enable);
    if (enable)
      binding.checkoutBar.checkoutButton.setAlpha(1);
    else
      binding.checkoutBar.checkoutButton.setAlpha(0.3f);
  }

  /**
   * An in-store cart without the prompt goes straight to the presenter's in-store checkout; every
   * other case goes through startCheckout and its checks.
   */
  private void checkoutFlow() {
    if (isInstoreCart && !AppConfig.instorePromptEnabled) {
      presenter.startInstoreCheckout();
    } else
      startCheckout();
  }

  /**
   * RESULT_OK selects view 5 and anything else view 1; onApiError routes both -2 and RESULT_OK
   * through here.
   */
  private void showViewForResult(int resultCode) {
    if (resultCode == Activity.RESULT_OK)
      showView(5);
    else
      showView(1);
  }

  /**
   * Hides the footer, the empty layout and the list together, used while a reload is pending.
   */
  private void hideSections() {
    setCouponVisible(false);
    setLoaderVisible(false);
    setRecyclerVisible(false);
  }

  /**
   * Clearing delayHandler lets the next showCartMessage start from a fresh handler.
   */
  private void hideMessage() {
    if (binding.messageLayout.getVisibility() == View.VISIBLE) {
      binding.messageLayout.setVisibility(View.GONE);
    }
    delayHandler = null;
  }

  /**
   * Decides whether a card opens inside this app or through AppConfig.openUrl; nothing happens
   * when the URL is null or empty.
   */
  private void openProduct(boolean isFromRecomendations, CardTag cardTag, String source, int homePosition) {
    if (cardTag.url == null || cardTag.url.isEmpty()) return;
    cardTag.type = cardTag.type;
    // Under one specific concept name a fixed list of concept types opens inside the app and every
    // other type goes to openUrl.
    if (AppConfig.conceptName.equalsIgnoreCase(getString(R.string.refresh_centrepoint))) {
      if (cardTag.type.equalsIgnoreCase(getString(R.string.refresh_splash)) ||
          cardTag.type.equalsIgnoreCase(getString(R.string.refresh_babyshop)) ||
          cardTag.type.equalsIgnoreCase(getString(R.string.refresh_lifestyle)) ||
          cardTag.type.equalsIgnoreCase(getString(R.string.refresh_shoemart)) ||
          cardTag.type.equalsIgnoreCase("centrepoint") ||
          cardTag.type.equalsIgnoreCase("shoexpress")) {
        openFragmentActivity(cardTag.url, isFromRecomendations, source, homePosition, cardTag.type);
      } else {
        AppConfig.openUrl(getActivity(), cardTag, source, isFromRecomendations);
      }
    } else if (cardTag.type.equalsIgnoreCase(AppConfig.conceptName) ||
        cardTag.type.equalsIgnoreCase("babyshop") && AppConfig.conceptName.equalsIgnoreCase("mothercare") ||
        cardTag.type.equalsIgnoreCase("shoemart") && AppConfig.conceptName.equalsIgnoreCase("babyshop") ||
        cardTag.type.equalsIgnoreCase("shoemart") && AppConfig.conceptName.equalsIgnoreCase("splash")) {
      openFragmentActivity(cardTag.url, isFromRecomendations, source, homePosition, cardTag.type);
    } else {
      AppConfig.openUrl(getActivity(), cardTag, source, isFromRecomendations);
    }
  }


  /**
   * Applies the offer to the first promo row of either promo layout only, then redraws the whole
   * list.
   */
  private void applyPromoOffer(String promoId) {
    for (int i = 0; i < adapter.getItemCount(); i++) {
      HomeItem item = adapter.getItem(i);
      int viewType = item.getViewType();
      if (viewType == R.layout.promo_ui_new || viewType == R.layout.instore_promo_ui) {
        ((PromoItem) item).applyOffer(promoId);
        adapter.notifyDataSetChanged();
        break;
      }
    }
  }

  /**
   * Records the tapped entry and its index, then saves it for later and locks host navigation
   * until the response re-enables it.
   */
  private void selectItemForUpdate(HomeItem homeItem) {
    currentItem = (com.galnoto.dorrotro.checkout.viewmodel.EntryItem) homeItem;
    entryIndex = presenter.getEntryIndex((Entry) currentItem.value);
    if (currentItem.value != null) {
      presenter.saveForLater((Entry) currentItem.value);
      if (basketCallbacks != null)
         basketCallbacks.setNavigationEnabled(false);
      if (((Entry) currentItem.value).product != null) {
        String prod = ((Entry) currentItem.value).product.name;
      }
    }
  }

  /**
   * Sends only when impressions exist and refreshCartRecs is set; only keys containing "cart" are
   * sent, but the whole map is cleared afterwards, other keys included.
   */
  private void sendCartRecImpressions() {
    AppSettings settings = AppSettings.instance;
    if (settings.getRecommendationImpressions().size() > 0 && refreshCartRecs) {
      for (Map.Entry<String, HashSet<String>> entry
          : settings.getRecommendationImpressions().entrySet()) {
        String pi = entry.getKey();
        HashSet<String> ids = entry.getValue();
        if (pi.contains("cart")) {
          UnbxdTracker.trackImpressions("CART", pi, new ArrayList<>(ids));
        }
      }
      AppSettings.instance.getRecommendationImpressions().clear();
      refreshCartRecs = false;
    }
  }

  public void setBasketCallbacks(com.galnoto.dorrotro.basketaddpaynav.BasketCallbacks basketCallbacks) {
    this.basketCallbacks = basketCallbacks;
  }

  /**
   * Smoothly scrolls the list back to its first row.
   */
  @Override
  public void scrollToTop() {
    binding.cartRecycler.smoothScrollToPosition(0);
  }

  /**
   * On the new bar the click listener is attached again on each call; on the older footer only the
   * total and the loyalty note visibility change.
   */
  @Override
  public void setLoyaltyInfo(String value, String balance) {
    if (AppConfig.newCheckoutBarEnabled) {
      binding.checkoutBar.loyaltyBalanceText.setText(balance);
      binding.checkoutBar.totalText.setText(AppConfig.formatAmount(value));
      binding.checkoutBar.checkoutButton.setOnClickListener(this);
    } else {
      binding.priceFooter.totalText.setText(AppConfig.formatAmount(value));
      if (AppConfig.showLoyaltyNote)
        binding.priceFooter.noteText.setVisibility(View.VISIBLE);
      else
        binding.priceFooter.noteText.setVisibility(View.GONE);
    }
  }

  /**
   * Updates the first refund-voucher row only, with its amount set to "0", and redraws just that
   * position.
   */
  @Override
  public void updateRefundVoucher(String voucherCode, String refundAmount) {
    for (int i = 0; i < adapter.getItemCount(); i++) {
      HomeItem item = adapter.getItem(i);
      if (item.getViewType() == R.layout.apply_refund_voucher) {
        VoucherViewModel voucher = (VoucherViewModel) item;
        voucher.setAmount("0");
        voucher.setVoucherCode(voucherCode);
        voucher.setVoucherMessage(refundAmount);
        notifyItemChangedAt(i);
        break;
      }
    }
  }

    /**
     * Receives the postal code found by requestLocation.
     */
    public void setPincodeListener(PincodeSelectionListener pincodeListener) {
    this.pincodeListener = pincodeListener;
  }

  @Override
  public com.galnoto.dorrotro.checkout.viewmodel.EntryItem<Entry> getCurrentItem() {
    return currentItem;
  }

  /**
   * Rebuilds the list from freshly loaded items; any exception here is caught so that loading is
   * hidden and navigation unlocked rather than left stuck.
   */
  @Override
  public void onCartItemsLoaded(ArrayList<HomeItem> cartItems) {
    try {
      // In-store items arriving means a store is in use, so the not-found state is reset.
      if (isInstoreCart) storeNotFound = false;
      if (adapter != null) {
        adapter.setItems(new ArrayList<HomeItem>());
      }
      // Checkout stays disabled while AppSettings flags that no store was found.
      setCheckoutEnabled(!AppSettings.instance.isNoStoreFound());
      if (cartItems.size() <= 0) {
        onCartEmpty();
        return;
      }
      // The page load is counted as finished once content is shown.
      pageTracker.stop();
      if (binding.scrollToProductButton.getVisibility() == android.view.View.VISIBLE) {
        binding.scrollToProductButton.setVisibility(android.view.View.GONE);
      }
      final ArrayList<HomeItem> items = new ArrayList<>();
      // The cart count is a string; when it is non-empty and parses to zero or less the host is
      // told the cart is empty, and a non-numeric value throws into the catch below.
      presenter.refreshTotals();
      presenter.getCartCount();
      if (!presenter.getCartCount().isEmpty()) {
        if (Integer.parseInt(presenter.getCartCount()) <= 0) basketCallbacks.onEmptyCart();
      }
      showCartContent();
      // A new layout manager is made on each call but only set on the recycler the first time,
      // when the adapter, the swipe helper and the adapter itself are created.
      final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
      if (adapter != null) {
        adapter.resetItems();
        adapter.setItems(cartItems);
      } else {
        binding.cartRecycler.setLayoutManager(layoutManager);

        SwipeCallback swipe = new SwipeCallback(0, 4);
        ItemTouchHelper helper = new ItemTouchHelper(swipe);
        helper.attachToRecyclerView(binding.cartRecycler);
        // The fragment is passed three times because it acts as each listener the adapter needs.
        adapter = new CartAdapter(getActivity().getSupportFragmentManager(), cartItems, this, this, this);

      }
      binding.cartRecycler.swapAdapter(adapter, false);

      // The scroll listener exists only with the new checkout bar and is attached once per view.
      if (AppConfig.newCheckoutBarEnabled) {
        if (cartScrollListener == null) {
        cartScrollListener = new RecyclerView.OnScrollListener() {
          @Override
          public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int firstCompletelyVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();
            // Runs only when the first completely visible row changes.
            if (lastFirstVisible != firstCompletelyVisibleItem) {
              lastFirstVisible = firstCompletelyVisibleItem;
              if (firstCompletelyVisibleItem > -1) {
                HomeItem homeItem = adapter.getItem(firstCompletelyVisibleItem);
                // When a product row with a real position is at the top, a floating button appears
                // that expands that row and scrolls to it; otherwise the button is hidden.
                if (homeItem.getViewType() == R.layout.new_cartdetails_products_ab) {
                  com.galnoto.dorrotro.checkout.viewmodel.EntryItem entryItem = (com.galnoto.dorrotro.checkout.viewmodel.EntryItem) homeItem;
                  if (entryItem.getPosition() != -1) {
                    binding.scrollToProductButton.setVisibility(View.VISIBLE);
                    binding.scrollToProductButton.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View view) {
                        adapter.expand(entryItem.getPosition());
                        binding.scrollToProductButton.setVisibility(View.GONE);
                        binding.cartRecycler.smoothScrollToPosition(entryItem.getPosition());
                      }
                    });
                  } else if (binding.scrollToProductButton.getVisibility() == View.VISIBLE) {
                    binding.scrollToProductButton.setVisibility(View.GONE);
                  }
                } else if (binding.scrollToProductButton.getVisibility() == View.VISIBLE) {
                  binding.scrollToProductButton.setVisibility(View.GONE);
                }
              }

            }

            // Runs on every scroll event so undo countdowns and impression refreshes react to
            // whatever is now in view.
            startUndoTimer(layoutManager);
            checkFrequentVisible(layoutManager);
          }
        };
        binding.cartRecycler.addOnScrollListener(cartScrollListener);
        }
        // Any countdown from the previous list is cancelled so a fresh one can start for the
        // reloaded items.
        if (undoTimer != null) {
          undoTimer.cancel();
          undoTimer = null;
        }
        startUndoTimer(layoutManager);
      }
      // A promo code carried in by a deep link is applied once the cart shows.
      if (AppConfig.deepLinkPromoEnabled && getActivity() != null && getActivity().getIntent() != null && !TextUtils.isEmpty(DeepLinkResolver.promoCode)) {
        presenter.applyDeepLinkPromo();
      }
      startResetTimer();
      navigateToCheckoutStep();
      // Loading is hidden and navigation unlocked one second later rather than at once.
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          setLoading(View.GONE);
          if (basketCallbacks != null)
            basketCallbacks.setNavigationEnabled(true);
        }
      },1000);
    } catch (Exception e) {
      e.printStackTrace();
      setLoading(View.GONE);
      if (basketCallbacks != null)
        basketCallbacks.setNavigationEnabled(true);
    }
  }

  /**
   * Persists the guid and token returned by the server.
   */
  @Override
  public void onSessionUpdated(String token, String guid) {
    AppUtils.saveSession(guid, token);
  }

  @Override
  public void showErrorMessage(int msgId) {
    showMessageText(true, getString(msgId));
  }

  @Override
  public void showCartMessageById(int msgId) {
    showCartMessage(msgId, false, null);
  }

  /**
   * Lets the presenter know whether the save action was a move to favourites.
   */
  @Override
  public boolean isSaveForLater() {
    return moveToFavourites;
  }

  @Override
  public void showToast(String msg) {
    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
  }

  /**
   * Has no effect unless the promo sheet is currently visible.
   */
  public void updatePromoPanel() {
    if (promoSheet != null && promoSheet.isVisible())
      promoSheet.update(presenter.getPromotions(), presenter.getVouchers(), presenter.getRefundVouchers(), presenter.getAppliedPromotions());
  }

  /**
   * Moves the host to its next step and flushes recommendation impressions first; nothing happens
   * without callbacks.
   */
  @Override
  public void onStoreChosen(String shop) {
    if (basketCallbacks != null) {
      basketCallbacks.switchFragment(this);
      sendCartRecImpressions();
    }
  }

  /**
   * -4 and any unlisted code show view 3, -2 shows view 1 and RESULT_OK shows view 5.
   */
  @Override
  public void onApiError(ApiResponse response) {
    switch (response.statusCode) {
      case -4:
        showView(3);
        break;
      case -2:
        showViewForResult(response.statusCode);
        break;
      case Activity.RESULT_OK:
        showViewForResult(response.statusCode);
        break;
      default:
        showView(3);
        break;
    }
  }

  /**
   * Reads the "LOGIN" flag from preferences on each call.
   */
  @Override
  public boolean isLoggedIn() {
    return new AppPreferences(getActivity().getApplicationContext()).getBoolean("LOGIN");
  }

  /**
   * The result comes back in onActivityResult under the loginRequest code.
   */
  @Override
  public void openLogin() {
    Intent intent = IntentHelper.getLoginIntent(getContext());
    intent.putExtra("option", "checkout");
    startActivityForResult(intent, getResources().getInteger(R.integer.loginRequest));
  }

  @Override
  public void onEntryChanged(Entry entry) {
    presenter.updateEntry(entry);
  }

  @Override
  public void openFavourites() {
    Intent i = IntentHelper.getLoginIntent(getContext());
    i.putExtra("name", "favourite");
    startActivityForResult(i, moveToFavRequestCode);
  }

  /**
   * Shown in the basket's coordinator layout so the snackbar sits above the bottom bars.
   */
  @Override
  public void showSaveForLaterSuccess() {
    showRestoreSnackbar(getView().findViewById(R.id.basketCoordinatorLayout), getString(R.string.save_for_later_success_msg), Snackbar.LENGTH_LONG);
  }

  /**
   * Uses the transparent progress view, unlike setLoading, and closes the keyboard first.
   */
  @Override
  public void toggleProgress(int flag) {
    closeKeyBoard();
    if (flag == View.VISIBLE) {
      showProgressView(R.color.progresstransparent);
    } else {
      hideProgressView();
    }
  }

  /**
   * Tracks checkout, clears the presenter's checkout state, then hands control to the host's next
   * step.
   */
  @Override
  public void onProceedToPayment(String orderCode) {
    presenter.trackCheckout();
    presenter.clearCheckoutState();
    if(isInstoreCart)
        AnalyticsUtils.trackEvent("selfCheckoutCart", "Cart Events", "Proceed to Payment");
    if (basketCallbacks != null) {
      basketCallbacks.switchFragment(this);
      sendCartRecImpressions();
    }
  }

  /**
   * Dispatches on the id of the tapped view; each branch casts homeItem to the item type that view
   * belongs to, so a mismatch throws ClassCastException.
   */
  @Override
  public void onItemAction(View sender, HomeItem homeItem) {
    switch (sender.getId()) {
      // Re-sends the entry's current quantity with an empty event name, so no add or remove event
      // is tracked.
      case android.R.id.text1:
        Entry entry = (Entry) ((com.galnoto.dorrotro.checkout.viewmodel.EntryItem) homeItem).value;
        if (entry != null) {
          setLoading(View.VISIBLE);
          presenter.updateQuantity(entry, "");
        }
        break;
        case R.id.bt_viewall:
            com.galnoto.dorrotro.checkout.viewmodel.EntryItem viewAll =  (com.galnoto.dorrotro.checkout.viewmodel.EntryItem) homeItem;
            binding.cartRecycler.smoothScrollToPosition(viewAll.getPosition());
          break;
      // Both save buttons share this branch; moveToFavourites tells the presenter which one.
      // Online carts save straight away, in-store carts open the save sheet only for txt_save, and
      // the last sheet argument is true only when the product can also be bought online.
      case R.id.btnMovetoFav:
      case R.id.txt_save:

        moveToFavourites = false;
        if (sender.getId() == R.id.btnMovetoFav) {
          moveToFavourites = true;
          SaveForLaterSheet.factory.dismissExisting(getChildFragmentManager());
        }
        if (!isInstoreCart) {
          selectItemForUpdate(homeItem);
        } else {
          if (!moveToFavourites)
            SaveForLaterSheet.factory.newInstance(this, (com.galnoto.dorrotro.checkout.viewmodel.EntryItem) homeItem, false, isInstoreCart && ((Entry) ((com.galnoto.dorrotro.checkout.viewmodel.EntryItem) homeItem).value).product.onlineAvailability ? true : false).show(getFragmentManager(), null);
        }
        AnalyticsUtils.trackProductAction("cart page", "Product Modification", "Save for later", ((Entry) ((com.galnoto.dorrotro.checkout.viewmodel.EntryItem) homeItem).value).product.code);
        break;
      // Records the entry for undo, locks navigation, then sends the latest entry state before the
      // removal.
      case R.id.btnRemove: {
        currentItem = (com.galnoto.dorrotro.checkout.viewmodel.EntryItem) homeItem;
        entryIndex = presenter.getEntryIndex((Entry) currentItem.value);
        if (currentItem.value != null) {
          toggleProgress(View.VISIBLE);
          if (basketCallbacks != null)
            basketCallbacks.setNavigationEnabled(false);
          presenter.updateEntry(currentItem.value);
          presenter.removeEntry(currentItem.value);
          Entry removed = (Entry) currentItem.value;
          if (removed.product != null && removed.product.name != null) {
            AnalyticsUtils.trackProductAction("cart page", "Product Modification", "Remove", removed.product.code);
          }
        }
        break;
      }
      // The dismissal is stored in preferences so the top banner stays closed, and the presenter
      // re-renders without it.
      case R.id.btn_cancel_top_banner:
        if (AppConfig.confidenceBannerEnabled) {
          showTopBanner = false;
          DeviceUtils.getAppPreferences().put("monetateCustomerConfidenceTopBanner", Boolean.TRUE);
          presenter.updateConfidenceBanner(showTopBanner, securityBadge, uspStrip);
        }
        break;
      // Opens the same sheet as save-for-later but with its remove flag set.
      case R.id.txt_remove:
        SaveForLaterSheet.factory.newInstance(this, (com.galnoto.dorrotro.checkout.viewmodel.EntryItem) homeItem, true, isInstoreCart && ((Entry) ((com.galnoto.dorrotro.checkout.viewmodel.EntryItem) homeItem).value).product.onlineAvailability ? true : false).show(getFragmentManager(), null);
        break;
      // A recommendation tile opens its first product's page, with the source defaulting to "pdp".
      case R.id.right_container:
      case R.id.left_container:
        Product2 recommendedProduct = ((HomeRecommendationItem) homeItem).products.get(0);
        String recommendedProductCode = recommendedProduct.code;
        String type = recommendedProduct.conceptCode;
        CardTag cardTag = new CardTag();
        cardTag.url = "/p/" + recommendedProductCode;
        cardTag.type = type;
        if (TextUtils.isEmpty(recommendedProduct.fromPage)) {
          openProduct(true, cardTag, "pdp", recommendedProduct.position);
        } else {
          openProduct(true, cardTag, recommendedProduct.fromPage, recommendedProduct.position);
        }
        AnalyticsUtils.trackRecommendationClick("Recommendations", "You may also like", "Basket Page", recommendedProduct);
        break;
      case R.id.btnAddToFav:
        if (AppConfig.outOfStockFlowEnabled) {
          presenter.loadFavourites();
        }
        break;
      // The voucher is removed and the cart reloaded through refreshCart.
      case R.id.img_remove:
      case R.id.img_delete_promo:
        presenter.removeVoucher(((VoucherRequest) homeItem).value);
        refreshCart();
        break;
      // The concept code, lowercased with spaces removed, chooses the target, so "Ab Cd" becomes
      // "abcd". The entry's browse URL is used when set; otherwise a locale-specific promotions
      // search is built with the promo title appended.
      case R.id.offer_link:
        com.galnoto.dorrotro.checkout.viewmodel.EntryItem entryitem = (com.galnoto.dorrotro.checkout.viewmodel.EntryItem) homeItem;
        CardTag offerTag = new CardTag();
        offerTag.type = ((Entry) entryitem.value).product.concept.code.replaceAll(" ", "").toLowerCase();
        String fallbackUrl = "";
        if (LocaleUtils.isArabic())
          fallbackUrl = "/search?q=:allPromotions.ar:";
        else
          fallbackUrl = "/search?q=:allPromotions.en:";
        if (!TextUtils.isEmpty(((Entry) entryitem.value).browseUrl)) {
          offerTag.url = ((Entry) entryitem.value).browseUrl;
        } else {
          offerTag.url = fallbackUrl + ((Entry) entryitem.value).multiProductPromoTitle;
        }
        openProduct(false, offerTag, "search", 0);
        break;
      case R.id.carousel_id:
        showCartMessage(0, false, getActivity().getResources().getString(R.string.please_select_size));
        break;
      // Opens the product page only when the entry has both a product and a concept.
      case R.id.img_product:
        Object object;
        Product product;
        object = ((com.galnoto.dorrotro.checkout.viewmodel.EntryItem) homeItem).value;
        if (((Entry) object).product != null && ((Entry) object).product.concept != null) {
          product = ((Entry) object).product;
          String productCode = product.code;
          String tabbedType = product.concept.code;
          boolean isGiftCardProduct = ((Entry) object).product.isGiftCardProduct;
          CardTag pdpTag = new CardTag();
          pdpTag.url = "/p/" + productCode;
          pdpTag.type = tabbedType;
          openProduct(false, pdpTag, "pdp", 0);
        }
        break;
      // The sheet's preselected index is quantity minus one because the options start at 1, so
      // quantity 3 selects index 2; the chosen value comes back through onViewClick as
      // btnAddToBasket.
      case R.id.ll_spinner:
      case R.id.spinner_checkout_quantity:
        Entry cartEntry = (Entry) ((com.galnoto.dorrotro.checkout.viewmodel.EntryItem) homeItem).value;
        presenter.setSelectedEntry(cartEntry);
        QuantitySheet.factory.newInstance(this, buildQuantityOptions(cartEntry), cartEntry.quantity - 1, "quantity").show(getFragmentManager(), null);
        break;
      // Deletes without recording currentItem, so this removal has no undo.
      case R.id.img_delete_product:
        com.galnoto.dorrotro.checkout.viewmodel.EntryItem entryItem = (com.galnoto.dorrotro.checkout.viewmodel.EntryItem) homeItem;
        if (entryItem.value != null) {
          setLoading(View.VISIBLE);
          presenter.updateEntry((Entry) entryItem.value);
          presenter.removeEntry((Entry) entryItem.value);
        }
        break;
      case R.id.tv_see_products:
        if (AppConfig.outOfStockFlowEnabled) {
          binding.cartRecycler.scrollToPosition(presenter.getOutOfStockPosition());
        }
        break;
      case R.id.tv_apply_refund:
      case R.id.btn_apply_voucher:
        VoucherRequest voucherRequest = (VoucherRequest) homeItem;
        presenter.applyVoucher(voucherRequest.value);
        refreshCart();
        break;
      // Undoable items were saved for later and go back at entryIndex; any other item was deleted
      // and comes back through undoRemove. Both rely on currentItem.
      case R.id.tv_undo:
        if (basketCallbacks != null ) basketCallbacks.setNavigationEnabled(false);
        if (((UndoableItem) homeItem).isUndoable())
          presenter.restoreEntry(currentItem.value, entryIndex);
        else
          undoRemove();
        break;
      case R.id.useLoyaltyCheckBox:
      case R.id.tvApply:
        setLoading(View.VISIBLE);
        LoyaltyPayViewModel loyaltyPayViewModel = (LoyaltyPayViewModel) homeItem;
        presenter.applyLoyalty(loyaltyPayViewModel.selectedPoints);
        break;
      // The seek-bar item's amount is applied directly as the loyalty value.
      case R.id.shukranSeekBar:
        ShukranItem shukranItem = (ShukranItem) homeItem;
        presenter.applyLoyalty(shukranItem.amount);
        break;
      // Online carts open the promo sheet at once; in-store carts dim the screen and load store
      // promotions first, and onPromoPanelShown opens the sheet and removes the overlay.
      case R.id.tvPromoUISelect:
        if (!isInstoreCart) {
          promoSheet = PromoSheet.factory.newInstance(this, presenter.getPromotions(), presenter.getVouchers(), presenter.getRefundVouchers(), presenter.getAppliedPromotions(), isInstoreCart);
          promoSheet.show(getFragmentManager(), null);
        }
        else {
          binding.blackOverlay.setVisibility(View.VISIBLE);
          presenter.loadStorePromotions();
        }
        break;
      case R.id.tvLearnMore:
        startActivity(new Intent(getActivity(), LoyaltyCardActivity.class));
        break;
      case R.id.btnEnrollNow:
        // Result code 980 leads to a cart refresh in onActivityResult whatever the result.
        startActivityForResult(new Intent(getActivity(), LoyaltyCardActivity.class),980);
        break;
      case R.id.send_CartRec_Impressions: {
        sendCartRecImpressions();
      }
      break;
      case R.id.btnLMRLogin:
        Intent i = IntentHelper.getLoginIntent(getContext());
        i.putExtra("fragmentToShow", "signin_Signup");
        startActivityForResult(i, 101);
        break;
      // With variants, only the variant whose code matches selectedVariantCode is added, so
      // nothing is added when none matches; without variants the product code itself is added.
      case R.id.new_add_to_basket_btn_right:
      case R.id.new_add_to_basket_btn_left:
        recommendedProduct = ((ProductGroupItem) homeItem).products.get(0);
        ArrayList<Variant> variantOption = recommendedProduct.variants;
        if (variantOption != null && variantOption.size() > 0) {
          for (int index = 0; index < recommendedProduct.variants.size(); index++) {
            if (recommendedProduct.variants.get(index).code.equals(recommendedProduct.selectedVariantCode)) {
              presenter.addToBasket(recommendedProduct.variants.get(index).code);
            }
          }
        } else {
          presenter.addToBasket(recommendedProduct.code);
        }
        break;
      case R.id.move_to_online:
        currentItem = (com.galnoto.dorrotro.checkout.viewmodel.EntryItem)homeItem;
        entryIndex = presenter.getEntryIndex((Entry) currentItem.value);
        if (currentItem.value != null) {
          toggleProgress(View.VISIBLE);
          presenter.moveToOnline(currentItem.value);
        }
        break;
      // Unlike img_delete_promo, this removal does not reload the cart here.
      case R.id.txt_delete_promo:
        VoucherUiModel voucherModel = (VoucherRequest) homeItem;
        presenter.removeVoucher(voucherModel.value);
        break;
    }

  }

  /**
   * Always loads without a pin code, whatever the mode.
   */
  public void refreshBasket() {
    presenter.loadCart(isInstoreCart);
  }

  @Override
  public void showDeleteSuccess() {
    showUndoSnackbar(getView().findViewById(R.id.basketCoordinatorLayout), getString(R.string.delete_success_msg), Snackbar.LENGTH_LONG);
  }

  @Override
  public void enableBasketButtons() {
    if (basketCallbacks != null) {
      basketCallbacks.setNavigationEnabled(true);
    }
  }

  @Override
  public void openBasketScreen(int action) {
    openPage("basket", action);
  }

  /**
   * Order matters: the mode is set before the bottom message is chosen, undo state is dropped, the
   * list is emptied and pendingRefresh is set before the reload so that a storeFound event
   * arriving meanwhile does not start a second one.
   */
  public void setInstoreMode(Boolean mode) {
    hideSections();
    setLoading(View.VISIBLE);
    isInstoreCart = mode;
    currentItem = null;
    if (isInstoreCart && !storeNotFound && AppSettings.instance.isNoStoreFound())
       showBottomMessage(2);
    else
       showBottomMessage(1);
    if (adapter != null) {
      adapter.setItems(new ArrayList<HomeItem>());
    }
    pendingRefresh=true;
    refreshBasket();
  }

  @Override
  public void showMessageText(boolean isInternet, String message) {
    if (message == null) return;
    showCartMessage(0, false, message);
  }

  /**
   * Applies configured checkout button text and colour, the free-shipping bar and the confidence
   * settings; each block runs only when its map holds the expected key.
   */
  @Override
  public void applyCartSummary(HashMap<Object, Object> checkOutText, HashMap<Object, Object> imageMap, HashMap<Object, Object> freeShippingText, Price price, float amount,
                               HashMap<Object, Object> confidenceMap) {
    if (checkOutText != null && checkOutText.containsKey("checkoutButtonText")) {
      // Only the first element of the list is read; empty titles keep the current button text.
      List<JsonNode> checkOutbuttomModel = (List<JsonNode>) checkOutText.get("checkoutButtonText");
      if (checkOutbuttomModel.size() > 0) {
        if (LocaleUtils.isArabic()) {
          if (!TextUtils.isEmpty(checkOutbuttomModel.get(0).get("title_ar").asText())) {
            binding.checkoutNowButton.setText(checkOutbuttomModel.get(0).get("title_ar").asText());
          }
        } else {
          if (!TextUtils.isEmpty(checkOutbuttomModel.get(0).get("title_en").asText())) {
            binding.checkoutNowButton.setText(checkOutbuttomModel.get(0).get("title_en").asText());
          }
        }
        if (checkOutbuttomModel.get(0).get("backgroundColor") != null) {
          if (!TextUtils.isEmpty(checkOutbuttomModel.get(0).get("backgroundColor").asText())) {
            // Color.parseColor throws on a string it cannot parse, and nothing here catches it.
            binding.checkoutNowButton.setBackgroundColor(Color.parseColor(checkOutbuttomModel.get(0).get("backgroundColor").asText()));
          }
        }
      }
    }

    // Needs a non-zero amount and a price. A limit of 0 shows the remaining amount, a limit above
    // 0 and below the amount shows it unlocked, and a limit above the amount shows progress: limit
    // 200 with amount 150 gives showProgress(200, 150). A limit equal to the amount makes the bar
    // visible without updating it.
    if (freeShippingText != null && amount != 0.0f && price != null) {
      if (freeShippingText.containsKey("basketFreeShipping") && AppConfig.freeShippingBarEnabled) {
        binding.freeShippingBar.setVisibility(View.VISIBLE);
        Float freeShippingLimit = BasketShippingHelper.getFreeShippingLimit();
        if (freeShippingLimit.floatValue() == 0f) {
          binding.freeShippingBar.showRemaining(amount, true);
        } else if (freeShippingLimit.floatValue() > 0f && freeShippingLimit.floatValue() < amount) {
          binding.freeShippingBar.showUnlocked();
        } else if (freeShippingLimit.floatValue() > amount) {
          binding.freeShippingBar.showProgress(freeShippingLimit, amount);
        }
      }
    }
    if (confidenceMap != null && confidenceMap.containsKey("customer_confidence_key")) {
      List<JsonNode> confidenceApiModel = (List<JsonNode>) confidenceMap.get("customer_confidence_key");
      if (confidenceApiModel.size() > 0) {
        // get returns null for a missing field, so every field read here must be present in the
        // first element.
        showTopBanner = confidenceApiModel.get(0).get("top_banner").asBoolean();
        securityBadge = confidenceApiModel.get(0).get("security_badge").asBoolean();

        uspStrip = confidenceApiModel.get(0).get("usp_strip").asText();

        // Runs after the checkout-text block, so the secure call-to-action text replaces any text
        // set there.
        if (LocaleUtils.isArabic()) {
          binding.checkoutNowButton.setText(confidenceApiModel.get(0).get("secure_cta_ar").asText());
        } else {
          binding.checkoutNowButton.setText(confidenceApiModel.get(0).get("secure_cta_en").asText());
        }
        // "on_cta" shows the strip over the checkout button on white, "on_bottom" hands placement
        // to the adapter, and any other value hides the strip.
        if (uspStrip != null && uspStrip.equalsIgnoreCase("on_cta")) {
          binding.uspStripBar.ctaStrip.setVisibility(View.VISIBLE);
          binding.uspStripBar.stripLayout.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        }
        else if (uspStrip != null && uspStrip.equalsIgnoreCase("on_bottom")) {
            adapter.setUspStrip(uspStrip);
        }
        else {
          binding.uspStripBar.stripLayout.setVisibility(View.GONE);
        }
        presenter.updateConfidenceBanner(showTopBanner, securityBadge, uspStrip);
      }
    }
  }

  /**
   * In-store carts look up a store for the location; online carts ask the host activity, cast to
   * BasketAddressPaymentActivity, to check location and continue.
   */
  public void onLocationChanged(Location location) {
    if (isInstoreCart)
      presenter.findStore(location);
    else {
      BasketAddressPaymentActivity activity = (BasketAddressPaymentActivity)getActivity();
      if (activity != null)
         activity.checkLocationAndStart();
    }
  }

  @Override
  public void resetCartView() {
    resetView();
  }

  @Override
  public void markCartOpened() {
    // Flags on the activity that the cart has been opened.
    AppUtils.setFlagValue(getActivity(), "true");
  }

  /**
   * Resets the presenter's cart before reloading without a pin code.
   */
  @Override
  public void onRefreshRequested() {
    presenter.resetCart();
    presenter.loadCart(isInstoreCart);
  }

  /**
   * Called when store promotions are ready: the overlay added by tvPromoUISelect is removed and
   * the sheet shown with current data.
   */
  @Override
  public void onPromoPanelShown() {
    hideProgressView();
    binding.blackOverlay.setVisibility(View.GONE);
    promoSheet = PromoSheet.factory.newInstance(this, presenter.getPromotions(), presenter.getVouchers(), presenter.getRefundVouchers(), presenter.getAppliedPromotions(), isInstoreCart);
    promoSheet.show(getFragmentManager(), null);
  }


  /**
   * An amount above zero shows the nudge and zero or less hides it; while it is visible a new
   * nudge fragment carrying the amount replaces the old one, and any exception is only logged.
   */
  @Override
  public void updateFreeShippingNudge(float amount) {
    try {
      binding.bottomSpacer.setVisibility(View.GONE);
      if (amount <= 0.0f && binding.freeShippingNudgeLayout.getVisibility() == View.VISIBLE) {
        binding.freeShippingNudgeLayout.setVisibility(View.GONE);
      } else if (amount > 0.0f) {
        binding.freeShippingNudgeLayout.setVisibility(View.VISIBLE);
      }
      if (binding.freeShippingNudgeLayout.getVisibility() == View.VISIBLE) {
        Bundle args = new Bundle();
        args.putFloat("nonFurCartTotal", amount);
        Fragment nudgeFrag = FreeShippingNudge.factory.newInstance(this);
        nudgeFrag.setArguments(args);
        if (isViewAlive()) {
          // The replace is committed only while the view is alive and the activity is not
          // finishing, since committing on a finishing activity can throw.
          if (binding.freeShippingNudgeLayout != null && binding.freeShippingNudgeLayout.getVisibility() == View.VISIBLE
              && !getActivity().isFinishing()) {
            try {
              FragmentTransaction fm = getActivity().getSupportFragmentManager().beginTransaction();
              fm.replace(R.id.free_shipping_nudge_layout, nudgeFrag);
              fm.commit();
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Stores the entries in the shared static list and tracks the basket click with the cart count
   * and payment mode.
   */
  @Override
  public void onCartNavigated(ArrayList<Entry> cartEntries, String paymentMode) {
    if (cartEntries != null) {
      this.cartEntries = cartEntries;
      if (cartEntries != null) {
        OrderCache.trackBasketClick("Navigation Bar", "Basket clicked", presenter.getCartCount(), this.cartEntries, paymentMode);
      }
    }
  }

  /**
   * Offline shows a toast; a blocked status releases the click latch and stops silently;
   * unavailable products show a message; otherwise the presenter proceeds to checkout.
   */
  void startCheckout() {
    if (!AppConfig.isNetworkAvailable()) {
      Toast.makeText(getActivity(), R.string.check_internet_connection, Toast.LENGTH_LONG).show();
    } else {
      if (presenter.getCheckoutStatus() == CartPresenterImpl.STATUS_BLOCKED) {
        AppConstants.checkoutClickable = true;
        return;
      }
      if (presenter.getAvailabilityStatus() == CartPresenterImpl.STATUS_UNAVAILABLE) {
        showMessage(true, getString(R.string.not_available_product));
      } else {
        presenter.proceedToCheckout();
      }
    }
  }

  @Override
  public void onFavouritesPicked() {
    // Code 444 sends currentItem to favourites when this returns with RESULT_OK.
    Intent i = IntentHelper.getLoginIntent(getContext());
    i.putExtra("name", "favourite");
    startActivityForResult(i, favouritesRequestCode);
  }

  /**
   * Everything here needs the binding from onCreateView and the repositories from onCreate.
   */
  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    showBottomMessage(1);

    cartEntries = new ArrayList<>();
    pageTracker = new PageTracker("basket_page");
    pageTracker.start();
    setLoading(View.VISIBLE);
    presenter = new CartPresenterImpl(this, favouritesRepository, commonRepository);
    // Adapter and scroll listener are dropped so that onCartItemsLoaded rebuilds both for the new
    // view.
    adapter = null;
    cartScrollListener = null;
    AppConstants.checkoutClickable = true;
    setCheckoutEnabled(true);
    appPreferences = new AppPreferences(AppController.getInstance());
    boolean isLoggedIn = appPreferences.getBoolean("LOGIN");
    pincode = appPreferences.getString("basketPincodeChecked");
    // Only a saved pin code six characters long leads to a pin-code load, and only for online
    // carts; every other case loads plainly and marks the load as pending.
    if (pincode != null && pincode.length() == 6) {
      if (!isInstoreCart)
        presenter.loadCartWithPincode(pincode);
      else {
        pendingRefresh=true;
        presenter.loadCart(isInstoreCart);
      }
    } else {
      pendingRefresh = true;
      presenter.loadCart(isInstoreCart);
    }
    binding.blackOverlay.setOnClickListener(this);
    binding.startShoppingButton.setOnClickListener(this);
    binding.checkoutNowButton.setOnClickListener(this);
    binding.outOfStockBanner.bannerAction.setOnClickListener(this);
    binding.seeProductsBar.seeProductsButton.setOnClickListener(this);
    binding.priceFooter.checkoutButton.setOnClickListener(this);
    binding.proceedButton.setOnClickListener(this);
    if(!isInstoreCart)
         AnalyticsUtils.trackScreen("Basket");
    else
      AnalyticsUtils.trackScreen("Self Checkout Basket");
    // A guest arriving with a referral code from a deep link is sent to the referral screen, whose
    // result refreshes the cart under code 980.
    if (getActivity() != null && getActivity().getIntent() != null && !TextUtils.isEmpty(DeepLinkResolver.referralCode) && AppConfig.referralEnabled) {
      if (AppUtils.isGuestUser()) {
        Intent intent = new Intent(getActivity(), ReferralSuccessEligibleActivity.class);
        startActivityForResult(intent, 980);
      }
    }

    if (AppConfig.clearDeepLinkOnBasket && DeepLinkResolver.pendingLink != null) {
      DeepLinkResolver.pendingLink = null;
    }
    setOutOfStockBadge(false, false);
    setupEmptyBasket();
    binding.checkoutBar.priceDetailsButton.setOnClickListener(this);
  }

  /**
   * Every branch falls through to the common tail, which releases the checkout latch and unlocks
   * navigation.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    Activity activity = getActivity();
    // After a successful login the presenter is told, a pending referral code is applied, and the
    // screen refreshes if the configuration asks for it.
    if (resultCode == Activity.RESULT_OK && requestCode == getResources().getInteger(R.integer.loginRequest)) {
      presenter.onLoggedIn();
      if (!TextUtils.isEmpty(DeepLinkResolver.referralCode) && AppConfig.referralEnabled) {
        presenter.applyReferral(DeepLinkResolver.referralCode);
      }
      if (AppConfig.shouldRefreshAfterLogin()) {
        onLoginCompleted();
      }
    } else if (requestCode == getResources().getInteger(R.integer.updatebasketRequest)) {
      // Refreshes only when the flag was raised elsewhere, and lowers it so the refresh happens
      // once.
      if (AppConstants.basketUpdated) {
        AppConstants.basketUpdated = Boolean.FALSE;
        refreshCart();
      }
    } else if (requestCode == favouritesRequestCode) {
      // The latch is released whatever the result, but the entry moves to favourites only on
      // RESULT_OK.
      AppConstants.checkoutClickable = true;
      if (resultCode == Activity.RESULT_OK) {
        presenter.moveEntryToFavourites(currentItem.value);
      }
    } else if (resultCode == Activity.RESULT_OK && requestCode == 980) {
      refreshCart();
    } else if (AppConfig.outOfStockFlowEnabled && requestCode == moveToFavRequestCode) {
      if (!AppUtils.isGuestUser()) {
        presenter.loadFavourites();
      }
    } else if (requestCode == 980) {
      refreshCart();
    } else if (requestCode == 101) {
      refreshCart();
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
        }
      }, 2200);

    }
    AppConstants.checkoutClickable = true;
    if (basketCallbacks != null)
      basketCallbacks.setNavigationEnabled(true);
  }


  /**
   * All three checkout buttons share one path; navigation is locked first and the
   * checkoutClickable latch lets only the first tap proceed until a message, a result or a network
   * response releases it.
   */
  @Override
  public void onClick(View sender) {

    switch (sender.getId()) {
      case R.id.checkoutNowButton:
      case R.id.checkoutButton:
      case R.id.btnProceedToCheckout:
        if (basketCallbacks != null)
           basketCallbacks.setNavigationEnabled(false);
        if (AppConstants.checkoutClickable) {
          AppConstants.checkoutClickable = false;
          if (AppConfig.outOfStockCheckEnabled) {
            // With the stock check enabled any out-of-stock item blocks checkout with a toast and
            // releases the latch; otherwise the presenter's out-of-stock entries show message 1
            // and low-stock entries message 2, both with a proceed button.
            if (AppSettings.instance.getOutOfStockItems().isEmpty()) {
              checkoutFlow();
              EventTracker.track("Checkout");
            } else {
              Toast.makeText(getContext(), getString(R.string.remove_out_of_stock_error_message), Toast.LENGTH_LONG).show();
              AppConstants.checkoutClickable = true;
              if (basketCallbacks != null)
                basketCallbacks.setNavigationEnabled(true);
            }
          } else {
            if (presenter.getOutOfStockEntries() != null && presenter.getOutOfStockEntries().size() > 0) {
              showCartMessage(1, true, null);
            } else if (presenter.getLowStockEntries() != null && presenter.getLowStockEntries().size() > 0) {
              showCartMessage(2, true, null);
            } else {
              checkoutFlow();
              EventTracker.track("Checkout");
            }
          }
        }
        break;
      case R.id.noInternetTryAgain:
        setLoading(View.VISIBLE);
        refreshCart();
        break;
      case R.id.apiErrorTakeMeHome:
        openHome();
        break;
      case R.id.startShoppingButton:
        goToHome();
        break;
      case R.id.toast_cross:
        hideMessage();
        break;
      case R.id.priceDetailsButton:
        ArrayList entryList = presenter.getPriceDetails();
        if (entryList.size() > 0) {
          // Store pickup is offered unless this is an in-store cart with no store found.
          boolean storePickupSupport = !isInstoreCart || !AppSettings.instance.isNoStoreFound();
          PriceDetailsSheet.factory.newInstance(this, entryList, presenter.getPriceSummary(), 0, storePickupSupport, isInstoreCart).show(getFragmentManager(), null);
        }
        break;
      case R.id.seeProductsButton:
        setSelfCheckoutVisible(true);
        // Shows the offers and scrolls the page to its bottom.
        binding.scrollView.fullScroll(View.FOCUS_DOWN);
        break;
      case R.id.bannerAction:
        if (AppConfig.outOfStockFlowEnabled) {
          presenter.loadFavourites();
        }
        break;

    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Built from the app's shared Retrofit instance before the presenter needs them.
    favouritesRepository = new FavouritesRepository(AppController.getInstance().getRetrofit().create(FavouritesService.class));
    commonRepository = new CommonRepository(AppController.getInstance().getRetrofit().create(CommonService.class));
    AppConstants.checkoutClickable = true;
    AppConstants.basketOpened = true;

    // The cart mode comes from arguments and stays online when "isFromInstore" is absent.
    if (getArguments() != null && getArguments().containsKey("isFromInstore")) {
      isInstoreCart = getArguments().getBoolean("isFromInstore");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Pan mode keeps the keyboard from resizing the basket layout.
    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.cart_details_fragment, null, false);
    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    // Impressions are flushed only for online carts before the view goes away.
    if(!isInstoreCart)
    sendCartRecImpressions();
    pageTracker.stop();
    AppSettings.instance.setCartClosed(true);
    if (resetHandler != null && resetRunnable != null) {
      resetHandler.removeCallbacks(resetRunnable);
      resetHandler = null;
      resetRunnable = null;
    }
    super.onDestroyView();
  }

  @Override
  public void onDynamicViewCreated(View inflatedView, int viewStub) {
    super.onDynamicViewCreated(inflatedView, viewStub);
    // Error views are inflated on demand, so their retry and home buttons are wired to onClick
    // here.
    if (inflatedView.findViewById(R.id.apiErrorTakeMeHome) != null) {
      inflatedView.findViewById(R.id.apiErrorTakeMeHome).setOnClickListener(this);
    }
    if (inflatedView.findViewById(R.id.noInternetTryAgain) != null) {
      inflatedView.findViewById(R.id.noInternetTryAgain).setOnClickListener(this);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        onBackPressed();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Only request code 1 with a first result is handled; a grant starts the location lookup.
    if (requestCode == 1 && grantResults.length > 0) {
      if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        requestLocation();
      } else {
        Toast.makeText(getActivity(), "Permission is denied!", Toast.LENGTH_SHORT).show();
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    AnalyticsTracker.trackScreen("Cart");
  }

  @Override
  public void onStop() {
    super.onStop();
    AppSettings.instance.setCurrentPage("");
  }

  /**
   * Receives results from the bottom sheets and child fragments, keyed by a view id and a
   * free-form payload.
   */
  @Override
  public void onViewClick(int id, Object data) {
    switch (id) {
      case R.id.enable_switchcart:
        if (basketCallbacks != null) {
          basketCallbacks.setNavigationEnabled((Boolean) data);
        }
        break;
      case R.id.nav_tab_dept_title_click:
        // The second value of the triple is the path and the third the title; paths containing
        // "/sis/" are used as they are, others become "/department/" plus the path without its
        // first character, so "/men" becomes "/department/men".
        Triple deptMenuSelectionItem = (Triple) data;
        AppConfig.trackDepartment(getContext(), deptMenuSelectionItem.getSecond().toString());
        Intent intent = IntentHelper.getHomeIntent(getContext());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (deptMenuSelectionItem.getSecond().toString().contains("/sis/")) {
          intent.putExtra("navigationIdentifier", deptMenuSelectionItem.getSecond().toString());
        } else {
          intent.putExtra("navigationIdentifier", "/department/" + deptMenuSelectionItem.getSecond().toString().substring(1));
        }
        intent.putExtra(AppConstants.EXTRA_TITLE, deptMenuSelectionItem.getThird().toString());
        startActivity(intent);
        getActivity().finish();
        break;
      case R.id.btn_start_shopping:
        openHome();
        break;
      case R.id.btnAddToBasket:
        Entry entry = presenter.getSelectedEntry();
        if (entry != null) {
          // The payload is "previous,new": "2,3" sets quantity 3 and tracks Add_to_cart, "3,1"
          // tracks Remove_from_cart, equal values track nothing. The entry is changed before the
          // request is sent.
          String[] quantitySplit = ((String) data).split(",");
          entry.quantity = Integer.parseInt(quantitySplit[1]);
          setLoading(View.VISIBLE);
          int updatedQuantity = entry.quantity;
          int previousQuantity = Integer.parseInt(quantitySplit[0]);
          String eventName;
          if (updatedQuantity < previousQuantity) {
            eventName = "Remove_from_cart";
          } else if (updatedQuantity > previousQuantity) {
            eventName = "Add_to_cart";
          } else {
            eventName = "";
          }
          presenter.updateQuantity(entry, eventName);

        }
        break;
      case R.id.cross_icon:
        binding.freeShippingNudgeLayout.setVisibility(View.GONE);
        binding.bottomSpacer.setVisibility(View.VISIBLE);
        break;
      case R.id.textFavoritesInstore:
        // Signed-in users go to favourites; guests are sent to login under code 111, which only
        // reaches the common tail of onActivityResult.
        if (!AppUtils.isGuestUser()) {
          Intent iFav = IntentHelper.getHomeIntent(getActivity());
          iFav.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
          iFav.putExtra("navigationIdentifier", "/favorite");
          startActivity(iFav);
        } else {
          if (getContext() != null) {
            Intent fav = IntentHelper.getLoginIntent(getActivity());
            startActivityForResult(fav, 111);
          }
        }
        break;

      case R.id.textAddAndProceed:
          // Adds every selected favourite and then clears the selection so it is not added again.
          presenter.addAllToBasket(AppSettings.instance.getSelectedFavourites());
          AppSettings.instance.getSelectedFavourites().clear();
          break;
      case R.id.textOnlineBasketInstore:
          if(isInstoreCart)
          {
              AnalyticsUtils.trackEvent("selfCheckoutCart", "Cart Events", "Clicked on online basket");
          }
          // Switches to the online basket and updates the host's store bar, which needs the host
          // to be BasketAddressPaymentActivity.
          setInstoreMode(false);
          BasketAddressPaymentActivity activity = (BasketAddressPaymentActivity) getActivity();
          activity.isInstoreSelected = false;
          activity.updateStoreBar();
          break;

      case R.id.btnGetOffer:
          applyPromoOffer((String)data);
          break;
      case R.id.textSkipBag:
          startCheckout();
          break;
      case R.id.img_remove_snackmsg:
          binding.bottomViewLayout.setVisibility(View.GONE);
          binding.bottomSpacer.setVisibility(View.VISIBLE);
          break;
    }
  }

  /**
   * Releases the latch and navigation, then shows the in-store prompt with the response body or
   * carries on with startCheckout.
   */
  @Override
  public void onNetworkResponse(ApiResponse response) {
      AppConstants.checkoutClickable = true;
      enableBasketButtons();
    if (isInstoreCart && AppConfig.instorePromptEnabled) {
      PromptSheet.factory.newInstance(this, response.body).show(getFragmentManager(), null);
    }
    else
        startCheckout();
  }

  /**
   * Adds a loaded recommendation row. With the new checkout bar the favourites row is added once,
   * preceded by a spacer; if the list ends with the frequent row both are inserted before the last
   * two items, so a ten-item list puts the spacer at 8 and the row at 9. The frequent row is also
   * added once with a spacer; every other item is appended.
   */
  @Override
  public void onRecommendationLoaded(HomeItem homeItem) {
    if (adapter != null) {
      if (AppConfig.newCheckoutBarEnabled && homeItem.getViewType() == R.layout.new_add_from_fav_layout && !hasViewType(R.layout.new_add_from_fav_layout)) {
        if (adapter.getItemCount() > 0 && adapter.getItem(adapter.getItemCount() - 1).getViewType() == R.layout.new_add_from_frequent_layout) {
          adapter.insertItem(adapter.getItemCount() - 2, new SpacerItem());
          adapter.insertItem(adapter.getItemCount() - 2, homeItem);
        } else {
          // no frequent listed
          adapter.addItem(new SpacerItem());
          adapter.addItem(homeItem);
        }
      } else if (AppConfig.newCheckoutBarEnabled && homeItem.getViewType() == R.layout.new_add_from_frequent_layout && !hasViewType(R.layout.new_add_from_frequent_layout)) {
        adapter.addItem(new SpacerItem());
        adapter.addItem(homeItem);
      } else
        adapter.addItem(homeItem);
      adapter.notifyDataSetChanged();
    }
  }

  /**
   * Works only when in-store is supported and its bottom view is enabled. Any type other than 2
   * removes the overlay and re-enables checkout, while type 2 leaves them; the sheet gets the mode
   * and type as arguments and is swapped in only while the view is alive.
   */
  public void showBottomMessage(int skipMessage) {
    try {
      boolean bottomViewEnabled = DeviceUtils.isInstoreSupported() && AppConfig.instoreBottomViewEnabled;
      if (bottomViewEnabled) {
        binding.bottomSpacer.setVisibility(View.GONE);
        binding.bottomViewLayout.setVisibility(View.VISIBLE);
        if (skipMessage != 2) {
          binding.blackOverlay.setVisibility(View.GONE);
          if (!binding.checkoutBar.checkoutButton.isEnabled())
          {
            setCheckoutEnabled(true);
          }
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromInstore", isInstoreCart );
        bundle.putInt("messageType", skipMessage);
        Fragment bottomFragn = BottomMessageSheet.factory.newInstance(this);
        bottomFragn.setArguments(bundle);
        if (isViewAlive()) {
          if (binding.bottomViewLayout != null && binding.bottomViewLayout.getVisibility() == View.VISIBLE
              && !getActivity().isFinishing()) {
            try {
              FragmentTransaction fm = getActivity().getSupportFragmentManager().beginTransaction();
              fm.replace(R.id.bottomview_instore_ph, bottomFragn);
              fm.commit();
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  @Override
  public void onReferralResult(boolean success, boolean eligiable) {
    // The code is cleared first so it is never applied a second time.
    DeepLinkResolver.referralCode = null;
    if (getActivity() != null) {
      if (success) {
        if (eligiable) {
          presenter.loadCart(isInstoreCart);
        } else {
          Intent intent = new Intent(getActivity(), ReferralApplicableOrNotActivity.class);
          intent.putExtra("name", "userNotApplicableForReferralProgram");
          startActivity(intent);
        }
      } else {
        Intent intent = new Intent(getActivity(), ReferralApplicableOrNotActivity.class);
        intent.putExtra("name", "referralProgramDisabled");
        startActivity(intent);
      }
    }
  }

  @Override
  public void setLoading(int show) {
    // Uses the default progress view, unlike toggleProgress, and closes the keyboard first.
    closeKeyBoard();
    if (show == View.VISIBLE) {
      showProgressView();
    } else {
      hideProgressView();
    }
  }

  @Override
  public void onCartRefresh() {
    // With an adapter the list is cleared and scrolled to the top; without one the offers are
    // hidden and the advanced out-of-stock banner shown.
    if (adapter != null) {
      adapter.clearItems();
      this.refreshCart();
      binding.cartRecycler.scrollToPosition(0);
    } else {
      this.refreshCart();
      binding.offersRecycler.setVisibility(View.GONE);
      binding.seeProductsBar.barLayout.setVisibility(View.GONE);
      setOutOfStockBadge(true, true);
    }
  }

  @Override
  public void onCartEmpty() {
    // An empty in-store cart marks the store as not found and clears the in-store items flag.
    if (isInstoreCart) {
      storeNotFound = true;
      AppSettings.instance.setHasInstoreItems(false);
    }
    pageTracker.stop();
    // With the new checkout bar the list stays visible so recommendation rows can still appear.
    if (!AppConfig.newCheckoutBarEnabled) {
      setLoaderVisible(true);
      setRecyclerVisible(false);
    }
    setCouponVisible(false);
    // Loads replacement offers for the empty cart, which arrive in showCartOffers.
    if (AppConfig.outOfStockFlowEnabled) {
      presenter.loadOutOfStockOffers();
    }
    // The background changes only when the view is alive and visible.
    if (binding.rootLayout != null && isViewAlive() && isVisible())
       binding.rootLayout.setBackgroundColor(ContextCompat.getColor(AppController.getInstance(), R.color.white));
    startResetTimer();
    navigateToCheckoutStep();
    setLoading(View.GONE);
    if (basketCallbacks!=null) basketCallbacks.setNavigationEnabled(true);
  }

  public void notifyItemChangedAt(int position) {
    adapter.notifyItemChanged(position);
  }

  @Override
  public void showCartOffers(ArrayList<Entry> entries) {
    // Ignores empty or null entries; otherwise shows the plain banner, the offers and their
    // adapter.
    if (AppConfig.outOfStockFlowEnabled && entries != null && entries.size() > 0) {
      setOutOfStockBadge(true, false);
      setSelfCheckoutVisible(true);
      OffersAdapter offerAdapter = new OffersAdapter(getContext(), entries);
      binding.offersRecycler.setAdapter(offerAdapter);
    }
  }

  @Override
  public void onCartLoaded(ApiResponse response) {
    // Order matters: progress first, then the presenter parses the response, the cart is flagged
    // as opened, and any open promo sheet gets the new data.
    showProgressView(R.color.progresstransparent);
    presenter.handleCartResponse(response);
    markCartOpened();
    updatePromoPanel();
  }

  /** A served pin code was checked in the basket's pin code row: the cart is loaded again for it. */
  @Override
  public void onPincodeChanged(String pincode) {
    // The argument is not read; the reload uses the pin code stored under basketPincodeChecked.
    refreshCart();
  }

  @Override
  public void onDeliveryEstimate(String estimate) {
    // The estimate is shown as plain text and stays until something hides it.
    binding.messageLayout.setVisibility(View.VISIBLE);
    binding.messageText.setText(estimate);
  }

  @Override
  public void setErrorVisible(boolean visible) {
    // true hides the message layout and false shows it.
    binding.messageLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
  }

  @Override
  public void setMessageVisible(boolean visible) {
  }

  /**
   * In-store carts load plainly; online carts load with the pin code saved in preferences.
   */
  public void refreshCart() {
    showProgressView();
    String pincode = appPreferences.getString("basketPincodeChecked");
    if (isInstoreCart)
      presenter.loadCart(isInstoreCart);
    else
      presenter.loadCartWithPincode(pincode);
  }

  @Override
  public int getCartItemCount() {
    // Counts products through the adapter, or 0 before the first load.
    return adapter!=null ? adapter.getProductCount() : 0;
  }

  /**
   * Events are handled only in in-store mode.
   */
  @Override
  public void onEvent(String event, Object payload) {
    if (isInstoreCart) {
      switch (event) {
        case "storeFound":
          StoreDataModel store = (StoreDataModel) payload;
          AppSettings appSettings = AppSettings.instance;
          // A store found after a not-found state clears the flag and restores message 1.
          if (appSettings.isNoStoreFound()) {
            appSettings.setNoStoreFound(false);
            showBottomMessage(1);
          }
          if (appSettings.getStoreCode() != null && !appSettings.getStoreCode().isEmpty()) {
            // A different store code is saved and announced, and the basket reloads unless a load
            // is already pending; the same code only re-enables checkout.
            if (!storeNotFound && !appSettings.getStoreCode().equals(store.storeCode)) {
              appSettings.setStoreCode(store.storeCode);
              basketCallbacks.onStoreSelected(store);
              isInstoreCart = true;
              if (!pendingRefresh)
                 refreshBasket();
            } else {
              if (!storeNotFound)
                  setCheckoutEnabled(true);
            }
          } else if (appSettings.getStoreCode() == null || appSettings.getStoreCode().isEmpty()) {
            // With no saved store code the host is told and the basket reloads unconditionally.
            basketCallbacks.onStoreSelected(store);
            isInstoreCart = true;
            refreshBasket();
          }
          break;
        case "noStoreFound":
          appSettings = AppSettings.instance;
          appSettings.setNoStoreFound(true);
          // Message 2 and the disabled checkout are skipped while the cart is already marked
          // empty.
          if (!storeNotFound)  {
            showBottomMessage(2);
            setCheckoutEnabled(false) ;
          }

          if (appSettings.getStoreCode() == null || appSettings.getStoreCode().isEmpty()) {
            basketCallbacks.hideStoreInfo();
          }
          // An empty-string payload adds message 4, shown after any message 2 above.
          if (payload != null && payload.toString().equalsIgnoreCase("")) {
            showBottomMessage(4);
          }
          break;
        case "hideBackgroundBlack":
          hideProgressView();
          binding.blackOverlay.setVisibility(View.GONE);
          break;
      }
    }
  }

  @Override
  public void onUserInfo(ApiResponse response) {
    // Saves the cart type; signed-in users keep their access token with the new guid, guests store
    // the guid and cart code.
    AppUtils.saveCartType("CARTTYPE", response.body.path("type").asText());
    boolean isLoggedIn = new AppPreferences(getActivity().getApplicationContext()).getBoolean("LOGIN");
    if (isLoggedIn) {
      AppUtils.saveSession(response.body.path("guid").asText(), AppUtils.getAccessToken());
    } else {
      AppUtils.saveGuestCode(response.body.path("guid").asText(), response.body.path("code").asText());
    }
  }

  @Override
  public void onStepNotified(int step) {

  }

  @Override
  public boolean onBackPressed() {
    // Returning false leaves back handling to the caller.
    return false;
  }
}

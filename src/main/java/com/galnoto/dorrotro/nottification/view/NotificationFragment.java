/*
 * Shows the notification centre list. The presenter is created with this fragment as its view,
 * loads the items, and calls back into showNotifications or showEmptyNotifications, which switch
 * visibility between the list and the empty-state container. Taps on push rows hand their payload
 * to the presenter, which can answer through openLink. The presenter is built in onCreateView and
 * then driven by onActivityCreated, onResume and onDestroyView, so it must exist before those run.
 * Phones get a settings icon in the options menu, while tablets show an in-layout toolbar with
 * back and settings buttons.
 */
package com.galnoto.dorrotro.nottification.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.bx2.commons.utils.DeviceUtils;
import com.galnoto.dorrotro.bx2.commons.views.BaseFragment;
import com.galnoto.dorrotro.bx2.product.view.ScreenTracker;
import com.galnoto.dorrotro.home.interfaces.ErrorActionCallback;
import com.galnoto.dorrotro.home.interfaces.HomeItem;
import com.galnoto.dorrotro.nottification.adapter.NotificationAdapter;
import com.galnoto.dorrotro.nottification.communication.NotificationNavigator;
import com.galnoto.dorrotro.nottification.contract.NotificationPresenter;
import com.galnoto.dorrotro.nottification.contract.NotificationView;
import com.galnoto.dorrotro.nottification.model.PushNotificationModel;
import com.galnoto.dorrotro.nottification.presenter.NotificationPresenterImpl;
import com.galnoto.dorrotro.utils.NotificationUtils;
import com.galnoto.dorrotro.utils.ProgressDialogUtils;
import com.galnoto.dorrotro.view.utils.AnalyticsTracker;
import com.galnoto.dorrotro.view.utils.AnalyticsUtils;

import java.util.List;

public class NotificationFragment extends BaseFragment implements ErrorActionCallback, NotificationView, NotificationNavigator, View.OnClickListener {
    /**
     * Created lazily by setupRecyclerView on the first showNotifications call, so it is null until
     * then.
     */
    private NotificationAdapter adapter;
    private NotificationPresenter presenter;

    /**
     * Sets up a list only once per RecyclerView. A list that already has an adapter is left alone,
     * so repeated loads reuse the same adapter and do not stack extra item decorations. A newly
     * inflated view has no adapter, so it gets a fresh one.
     */
    private void setupRecyclerView(RecyclerView rcvNotificationList) {
        if (rcvNotificationList.getAdapter() == null) {
            rcvNotificationList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            // Starts with no items; showNotifications fills it through setItems.
            adapter = new NotificationAdapter(null, this);
            rcvNotificationList.setAdapter(adapter);
            rcvNotificationList.addItemDecoration(new NotificationUtils(getResources().getDimensionPixelSize(R.dimen.margin_60dp)));
        }
    }

    @Override
    public void showNotifications(List<HomeItem> notificationItems) {
        // Relies on getView(), so the presenter may only call this while the fragment's view
        // exists. Setup runs before setItems so that the adapter is never null here.
        RecyclerView rcvNotificationList = (RecyclerView) getView().findViewById(R.id.rcv_notifications);
        setupRecyclerView(rcvNotificationList);
        adapter.setItems(notificationItems);
        // Hides the empty state in case an earlier empty result had shown it.
        getView().findViewById(R.id.empty_notifications_container).setVisibility(View.GONE);
        rcvNotificationList.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoNotificationsMessage() {
        // Displays nothing itself and routes the no-notifications case back to the presenter's
        // error action.
        presenter.onErrorAction();
    }

    @Override
    public void onItemAction(View view, HomeItem notification) {
        // Only plain-text and rich push rows are cast to PushNotificationModel and forwarded. Taps
        // on any other view type fall through and are ignored.
        switch (notification.getViewType()) {
            case R.layout.item_plaintext_push_notifications:
            case R.layout.item_rich_push_notifications:
                presenter.onNotificationSelected(((PushNotificationModel) notification).payload);
                break;
        }
    }

    @Override
    public void showInvalidRegionError() {
        showMessage(getString(R.string.notification_invalid_region));
    }

    @Override
    public void hideProgressDialog() {
        ProgressDialogUtils.hide();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading starts here rather than in onCreateView because results are written through
        // getView(), which is only set after onCreateView returns.
        presenter.loadNotifications();
        // Tablets have no options menu (see onCreate), so the in-layout toolbar supplies the back
        // and settings actions.
        if (DeviceUtils.isTablet()) {
            getView().findViewById(R.id.tbNotifications).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.ivBackNotificationList).setOnClickListener(this);
            getView().findViewById(R.id.ivNotificationSettings).setOnClickListener(this);
        } else {
            getView().findViewById(R.id.tbNotifications).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBackNotificationList:
                goBack();
                break;
            case R.id.ivNotificationSettings:
                // The tablet settings button opens the settings screen by route with an empty
                // Bundle, while the phone menu item uses launchDeepLink instead.
                navigateTo(getContext(), "/NotificationsSettings", new Bundle());
                break;
            // This click listener is attached only when the empty state is shown.
            case R.id.start_shopping_button:
                goToHome();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsUtils.setScreenName("Notification centre");
        // The options menu is used only on phones; tablets use the toolbar wired up in
        // onActivityCreated.
        setHasOptionsMenu(!DeviceUtils.isTablet());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem item = menu.add(Menu.NONE, R.id.id_menu_settings, Menu.NONE, R.string.notification_settings_id);
        item.setIcon(R.drawable.ic_notification_settings);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        // Hides items that other code adds to the same menu, so only the settings icon stays
        // visible on this screen.
        menu.findItem(R.id.search_black).setVisible(false);
        menu.findItem(R.id.search_white).setVisible(false);
        menu.findItem(R.id.share_black).setVisible(false);
        menu.findItem(R.id.basket).setVisible(false);
        menu.findItem(R.id.add_address).setVisible(false);
        menu.findItem(R.id.mswitch).setVisible(false);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.notifications_list_fragment, container, false);

        setToolbarTitle(getString(R.string.notifications_centre));

        // The presenter is created here, and every later lifecycle method that touches it depends
        // on this having run.
        presenter = new NotificationPresenterImpl(NotificationFragment.this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tells the presenter the view is gone; any callback that uses getView() after this would
        // find no view.
        presenter.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.id_menu_settings) {
            AnalyticsTracker.trackClick("notificationSettingsTopBar");
            // Only this phone menu path records the settings click in analytics.
            navigateTo(getContext(), "/NotificationsSettings");
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
        ScreenTracker.trackScreen("Notification");
    }

    @Override
    public void showEmptyNotifications() {
        // The start-shopping click is attached here because that button is only needed in the
        // empty state.
        getView().findViewById(R.id.empty_notifications_container).setVisibility(View.VISIBLE);
        getView().findViewById(R.id.rcv_notifications).setVisibility(View.GONE);
        getView().findViewById(R.id.start_shopping_button).setOnClickListener(this);
    }

    @Override
    public void showProgressDialog() {
        ProgressDialogUtils.show(getActivity());
    }

    @Override
    public void openLink(String destinationUrl) {
        navigateTo(getContext(), destinationUrl);
    }

}

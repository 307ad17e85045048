/*
 * Shows a single switch that turns app notifications on or off. When the user flips it, the change
 * reaches the presenter through onCheckedChanged. The presenter sets the state back through
 * setNotificationsEnabled or asks for showSystemSettingsDialog. That dialog either opens the
 * system notification settings for this app or, on cancel, turns the switch off. The presenter is
 * created in onCreate, before the view exists, and is told about every resume, including the
 * return from the system settings screen. Phones hide unrelated menu items, while tablets show an
 * in-layout toolbar with a back button.
 */
package com.galnoto.dorrotro.nottification.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.bx2.commons.utils.DeviceUtils;
import com.galnoto.dorrotro.bx2.commons.views.BaseFragment;
import com.galnoto.dorrotro.bx2.product.view.ScreenTracker;
import com.galnoto.dorrotro.nottification.contract.NotificationSettingsPresenter;
import com.galnoto.dorrotro.nottification.contract.NotificationSettingsView;
import com.galnoto.dorrotro.nottification.presenter.NotificationSettingsPresenterImpl;
import com.galnoto.dorrotro.view.utils.AnalyticsUtils;

public class NotificationSettingsFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener, NotificationSettingsView, View.OnClickListener {

    private NotificationSettingsPresenter presenter;
    /**
     * Bound in onCreateView with this fragment as its change listener.
     */
    private SwitchCompat settingsSwitch;

    @Override
    public void showSystemSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(R.string.message_to_launch_system_notification_settings);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                // The shape of the intent depends on the API level. Level 26 and above use the
                // platform package extra. Levels 21 to 25 use plain app_package and app_uid
                // extras. Older versions fall back to the app details screen, addressed by a
                // package: URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    //for Android 8.0 and above
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, getActivity().getPackageName());
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    //for Android 5 to 7.1
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra("app_package", getActivity().getPackageName());
                    intent.putExtra("app_uid", getActivity().getApplicationInfo().uid);
                } else {
                    //for below android 5
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                }
                // The switch is not changed here; onResume runs again when the user comes back
                // from the settings screen.
                getActivity().startActivity(intent);
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel leaves notifications off by going through setNotificationsEnabled, so the
                // switch and the analytics event stay in step.
                setNotificationsEnabled(false);
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void setNotificationsEnabled(boolean isNotificationsEnabled) {
        // setChecked notifies onCheckedChanged when the checked state actually changes, so a
        // change made here also reaches the presenter's onNotificationToggle. Calling it with the
        // current state does not notify.
        settingsSwitch.setChecked(isNotificationsEnabled);
        // An analytics event is logged on every call, whether or not the switch moved.
        if (isNotificationsEnabled) {
            AnalyticsUtils.trackEvent("Notification", "Settings", "allow notification turned on");
        } else {
            AnalyticsUtils.trackEvent("Notification", "Settings", "allow notification turned off");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (DeviceUtils.isTablet()) {
            getView().findViewById(R.id.tbNotificationSettings).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.ivBackNotificationSettings).setOnClickListener(this);
        } else {
            getView().findViewById(R.id.tbNotificationSettings).setVisibility(View.GONE);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the settings switch is handled, so a CompoundButton with any other id is ignored.
        switch (buttonView.getId()) {
            case R.id.notifications_settings_switch:
                presenter.onNotificationToggle(isChecked);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBackNotificationSettings:
                goBack();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The options menu is shown only on phones; tablets get the in-layout toolbar set up in
        // onActivityCreated.
        setHasOptionsMenu(!DeviceUtils.isTablet());
        // Created in onCreate so that it already exists when onResume uses it.
        presenter = new NotificationSettingsPresenterImpl(NotificationSettingsFragment.this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Hides items that other code adds to the same menu; this screen adds none of its own.
        menu.findItem(R.id.search_black).setVisible(false);
        menu.findItem(R.id.search_white).setVisible(false);
        menu.findItem(R.id.share_black).setVisible(false);
        menu.findItem(R.id.basket).setVisible(false);
        menu.findItem(R.id.add_address).setVisible(false);
        menu.findItem(R.id.mswitch).setVisible(false);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_notification_settings, container, false);
        settingsSwitch = (SwitchCompat) rootView.findViewById(R.id.notifications_settings_switch);
        settingsSwitch.setOnCheckedChangeListener(this);

        setToolbarTitle(getString(R.string.notification_settings));

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, including the return from the system settings opened
        // by the dialog.
        presenter.onResume();
        ScreenTracker.trackScreen("Notification Settings");
    }

}

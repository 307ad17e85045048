package com.galnoto.dorrotro.nottification.presenter;

import androidx.core.app.NotificationManagerCompat;

import com.galnoto.dorrotro.application.AppController;
import com.galnoto.dorrotro.conifguration.AppPreferences;
import com.galnoto.dorrotro.nottification.contract.NotificationSettingsPresenter;
import com.galnoto.dorrotro.nottification.contract.NotificationSettingsView;
import com.galnoto.dorrotro.view.utils.RecentSearchStore;

/**
 * The app's notifications switch: on only while the shopper wants them (kept in the settings,
 * on by default) and the system lets the app post them. Turning it on while the system blocks the
 * app's notifications asks for the system settings instead.
 */
public class NotificationSettingsPresenterImpl implements NotificationSettingsPresenter {

    public static final String PREF_NOTIFICATIONS_ENABLED = RecentSearchStore.PREF_PUSH_ENABLED;

    private final NotificationSettingsView view;

    public NotificationSettingsPresenterImpl(NotificationSettingsView view) {
        this.view = view;
    }

    private static boolean systemAllows() {
        return NotificationManagerCompat.from(AppController.getInstance()).areNotificationsEnabled();
    }

    @Override
    public void onNotificationToggle(boolean isChecked) {
        if (isChecked && !systemAllows()) {
            view.showSystemSettingsDialog();
            return;
        }
        new AppPreferences(AppController.getInstance()).putBoolean(PREF_NOTIFICATIONS_ENABLED, isChecked);
    }

    @Override
    public void onResume() {
        boolean wanted = new AppPreferences(AppController.getInstance()).getBoolean(PREF_NOTIFICATIONS_ENABLED, true);
        view.setNotificationsEnabled(wanted && systemAllows());
    }
}

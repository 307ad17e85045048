package com.galnoto.dorrotro.nottification.contract;

/** The notification settings screen as its presenter drives it. */
public interface NotificationSettingsView {

    /** Asks the shopper to allow the app's notifications in the system settings. */
    void showSystemSettingsDialog();

    void setNotificationsEnabled(boolean isNotificationsEnabled);
}

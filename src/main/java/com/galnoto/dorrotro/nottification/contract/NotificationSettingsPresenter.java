package com.galnoto.dorrotro.nottification.contract;

public interface NotificationSettingsPresenter {

    void onNotificationToggle(boolean isChecked);

    void onResume();
}

package com.galnoto.dorrotro.nottification.contract;

import com.galnoto.dorrotro.home.interfaces.HomeItem;

import java.util.List;

/** The notification centre as its presenter drives it. */
public interface NotificationView {

    void showNotifications(List<HomeItem> notificationItems);

    /** There are no notifications to show. */
    void showNoNotificationsMessage();

    /** The shopper's country has no notification centre. */
    void showInvalidRegionError();

    void showEmptyNotifications();

    void showProgressDialog();

    void hideProgressDialog();
}

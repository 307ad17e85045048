/*
 * A row of the app's item lists (cart, order detail, notifications, price break-up). Its view type
 * is the layout id it is shown with, and the views that show it pass it back on clicks.
 */
package com.galnoto.dorrotro.home.interfaces;

public interface HomeItem {
    int getViewType();
}

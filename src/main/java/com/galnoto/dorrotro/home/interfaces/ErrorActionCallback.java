/*
 * Told of an action on a row or a checkout view (apply or remove a voucher, gift card or loyalty
 * points, close a banner, follow a link): the view acted on, whose id says which action, and the
 * item it concerns (null where there is none).
 */
package com.galnoto.dorrotro.home.interfaces;

import android.view.View;

public interface ErrorActionCallback {
    void onItemAction(View view, HomeItem item);
}

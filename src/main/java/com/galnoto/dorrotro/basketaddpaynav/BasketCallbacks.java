/*
 * What the checkout step fragments ask of the screen that hosts them: move on to the next step,
 * lock or unlock the online/in-store tabs, report the delivery mode and the store the in-store
 * cart is tied to, and leave the checkout.
 */
package com.galnoto.dorrotro.basketaddpaynav;

import android.content.Context;
import android.os.Bundle;

import com.galnoto.dorrotro.bx2.commons.views.BaseFragment;
import com.galnoto.dorrotro.bx2.instore.StoreDataModel;

public interface BasketCallbacks {

	/** The given step is done: the host shows the step after it. */
	void switchFragment(BaseFragment fragment);

	/** Locks (false) or unlocks (true) the online/in-store tabs while the cart reloads. */
	void setNavigationEnabled(boolean enabled);

	/** Delivery (true) or store pickup (false) was chosen. */
	void onDeliveryModeChanged(boolean isDelivery);

	void onStepChanged(int step);

	/** The store the in-store cart belongs to was found or chosen. */
	void onStoreSelected(StoreDataModel selectedData);

	/** No store is near: the store line is hidden. */
	void hideStoreInfo();

	void onResumeFlow();

	void onEmptyCart();

	void onNavigate(Context context, String route, Bundle bundle);

	/** Leaves the checkout. */
	void onBasketExit();
}

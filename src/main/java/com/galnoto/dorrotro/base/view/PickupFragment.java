/*
 * The checkout's store-pickup step for an in-store cart, shown instead of the address step when
 * in-store pickup is on; the host moves on through BasketCallbacks.switchFragment. On each keyboard
 * change the field being typed in is kept on screen.
 */
package com.galnoto.dorrotro.base.view;

import com.galnoto.dorrotro.basketaddpaynav.BasketCallbacks;
import com.galnoto.dorrotro.bx2.commons.views.BaseFragment;

public class PickupFragment extends BaseFragment {

	protected BasketCallbacks callback;

	public void setCallback(BasketCallbacks callback) {
		this.callback = callback;
	}

	public void onKeyboardVisibilityChanged() {
		AddressFragment.keepFocusedFieldOnScreen(getView());
	}
}

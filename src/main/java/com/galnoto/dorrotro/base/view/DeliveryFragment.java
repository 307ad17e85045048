/*
 * The checkout's delivery step, between the basket and the address. The host moves on through
 * BasketCallbacks.switchFragment; Back leaves the step (onBackPressed returns true, the host's
 * rule for going ahead). While the soft keyboard is open the field being typed in is kept on screen.
 */
package com.galnoto.dorrotro.base.view;


import com.galnoto.dorrotro.basketaddpaynav.BasketCallbacks;
import com.galnoto.dorrotro.bx2.commons.views.BaseFragment;

public class DeliveryFragment extends BaseFragment {

	protected BasketCallbacks callback;

	public void setCallback(BasketCallbacks callback) {
		this.callback = callback;
	}

	@Override
	public boolean onBackPressed() {
		return true;
	}

	/** Scrolls the focused field into view above the keyboard. */
	public void onKeyboardShown() {
		AddressFragment.keepFocusedFieldOnScreen(getView());
	}

	/** The keyboard closed: the field no longer holds the focus. */
	public void onKeyboardHidden() {
		AddressFragment.clearFocusedField(getView());
	}
}

/*
 * The checkout's address step, after the basket or the delivery step; the host moves on through
 * BasketCallbacks.switchFragment. While the soft keyboard is open the field being typed in is kept on screen.
 */
package com.galnoto.dorrotro.base.view;

import android.graphics.Rect;
import android.view.View;

import com.galnoto.dorrotro.basketaddpaynav.BasketCallbacks;
import com.galnoto.dorrotro.bx2.commons.views.BaseFragment;

public class AddressFragment extends BaseFragment {

	protected BasketCallbacks callback;

	public void setCallback(BasketCallbacks callback) {
		this.callback = callback;
	}


	/** Scrolls the focused field into view above the keyboard. */
	public void onKeyboardShown() {
		keepFocusedFieldOnScreen(getView());
	}

	/** The keyboard closed: the field no longer holds the focus. */
	public void onKeyboardHidden() {
		clearFocusedField(getView());
	}

	/** The checkout steps keep the field being typed in on screen as the keyboard opens. */
	static void keepFocusedFieldOnScreen(View root) {
		View focused = root == null ? null : root.findFocus();
		if (focused != null) {
			Rect rect = new Rect();
			focused.getDrawingRect(rect);
			focused.requestRectangleOnScreen(rect, false);
		}
	}

	static void clearFocusedField(View root) {
		View focused = root == null ? null : root.findFocus();
		if (focused != null) {
			focused.clearFocus();
		}
	}
}

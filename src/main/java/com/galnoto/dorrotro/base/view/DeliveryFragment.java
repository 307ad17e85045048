/*
 * The checkout's delivery step, between the basket and the address: the delivery slots of the
 * cart's concepts (GdmsView, for the first saved address where there is one). Continue reserves
 * the picked slots; once reserved the host moves on through BasketCallbacks.switchFragment. Back
 * leaves the step (onBackPressed returns true, the host's rule for going ahead). While the soft
 * keyboard is open the field being typed in is kept on screen.
 */
package com.galnoto.dorrotro.base.view;


import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.basketaddpaynav.BasketCallbacks;
import com.galnoto.dorrotro.bx2.commons.utils.DeviceUtils;
import com.galnoto.dorrotro.bx2.commons.views.BaseFragment;
import com.galnoto.dorrotro.gdms.view.GdmsCallback;
import com.galnoto.dorrotro.gdms.view.GdmsView;
import com.galnoto.dorrotro.myaccount.orderdetail.model.Address;

import java.util.List;

public class DeliveryFragment extends BaseFragment implements GdmsCallback {

	protected BasketCallbacks callback;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_checkout_delivery, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		GdmsView gdmsView = view.findViewById(R.id.gdmsView);
		gdmsView.setGDMSCallBack(this);
		List<Address> addresses = DeviceUtils.getSavedAddresses();
		gdmsView.setAddress(addresses.isEmpty() ? null : addresses.get(0));
		view.findViewById(R.id.deliveryContinue).setOnClickListener(v -> {
			if (gdmsView.hasSelectedSlot()) {
				gdmsView.getGDMSSelectedInfo();
			} else {
				Toast.makeText(getContext(), R.string.gdms_select_slot, Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void showLoading() {
		if (getView() != null) {
			getView().findViewById(R.id.deliveryProgress).setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void hideLoading() {
		if (getView() != null) {
			getView().findViewById(R.id.deliveryProgress).setVisibility(View.GONE);
		}
	}

	/** The picked slots are reserved for the cart: on to the next step. */
	@Override
	public void onDeliveryChanged() {
		callback.switchFragment(this);
	}

	@Override
	public void onNormalDeliveryCostList(List<String> deliveryCosts) {
	}

	@Override
	public void onProductRemoved() {
	}

	@Override
	public void setDeliveryMessage(String message) {
		((TextView) getView().findViewById(R.id.deliveryMessage)).setText(message);
	}

	@Override
	public void scrollTo(int y) {
		((ScrollView) getView().findViewById(R.id.deliveryScroll)).smoothScrollTo(0, y);
	}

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

/*
 * The checkout's address step, after the basket or the delivery step; the host moves on through
 * BasketCallbacks.switchFragment. It lists the user's saved addresses (those the backend answers) and
 * adds a new one to them on the backend; tapping an address makes it the cart's delivery address on the backend, then on to the billing page. While the soft keyboard is open the field being typed in is kept on screen.
 */
package com.galnoto.dorrotro.base.view;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.applications.lifestyle.R;
import com.galnoto.dorrotro.api.service.interfaces.ApiResponseListener;
import com.galnoto.dorrotro.api.service.network.ApiResponse;
import com.galnoto.dorrotro.api.service.network.GeocodeApi;
import com.galnoto.dorrotro.basketaddpaynav.BasketCallbacks;
import com.galnoto.dorrotro.bx2.commons.utils.DeviceUtils;
import com.galnoto.dorrotro.bx2.commons.views.BaseFragment;
import com.galnoto.dorrotro.myaccount.orderdetail.model.Address;
import com.galnoto.dorrotro.parser.JsonParser;

import java.util.List;

import kotlin.Unit;

public class AddressFragment extends BaseFragment implements ApiResponseListener {

	protected BasketCallbacks callback;

	private static final int[] FORM = {R.id.checkoutAddressFirstName, R.id.checkoutAddressLastName,
			R.id.checkoutAddressLine1, R.id.checkoutAddressTown, R.id.checkoutAddressPostalCode};

	/** An added address's answer holds the newest list: the opening refresh, answered later, is older. */
	private boolean addressAdded;

	public void setCallback(BasketCallbacks callback) {
		this.callback = callback;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_checkout_address, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		view.findViewById(R.id.checkoutAddressSave).setOnClickListener(v -> GeocodeApi.addAddress(this,
				JsonParser.getMapper().createObjectNode().put("firstName", field(R.id.checkoutAddressFirstName))
						.put("lastName", field(R.id.checkoutAddressLastName)).put("line1", field(R.id.checkoutAddressLine1))
						.put("town", field(R.id.checkoutAddressTown)).put("postalCode", field(R.id.checkoutAddressPostalCode))));
		showAddresses(DeviceUtils.getSavedAddresses());
		DeviceUtils.refreshSavedAddresses(addresses -> {
			if (!addressAdded) {
				showAddresses(addresses);
			}
			return Unit.INSTANCE;
		});
	}

	/**
	 * The picked address's answer: on to billing, else why not; the added address's answer: the saved
	 * addresses with it, kept and shown, and the form emptied; else why not.
	 */
	@Override
	public void onApiResponse(ApiResponse apiResponse) {
		if (getView() == null) {
			return;
		}
		if ("deliveryAddress".equals(apiResponse.tag)) {
			if ("success".equals(apiResponse.status)) {
				callback.switchFragment(this);
			} else {
				Toast.makeText(getContext(), apiResponse.ErrorMessage, Toast.LENGTH_SHORT).show();
			}
		} else if ("success".equals(apiResponse.status)) {
			addressAdded = true;
			DeviceUtils.setSavedAddresses(apiResponse.body);
			for (int id : FORM) {
				((EditText) getView().findViewById(id)).setText(null);
			}
			showAddresses(DeviceUtils.getSavedAddresses());
		} else {
			((EditText) getView().findViewById(R.id.checkoutAddressLine1)).setError(apiResponse.ErrorMessage);
		}
	}

	private String field(int id) {
		return ((EditText) getView().findViewById(id)).getText().toString().trim();
	}

	private void showAddresses(List<Address> addresses) {
		LinearLayout list = getView() == null ? null : getView().findViewById(R.id.checkoutAddressList);
		if (list == null) {
			return;
		}
		list.removeAllViews();
		for (Address address : addresses) {
			TextView row = new TextView(getContext());
			row.setText(address.formattedAddress);
			row.setOnClickListener(v -> GeocodeApi.setDeliveryAddress(this, address.id));
			list.addView(row);
		}
		if (addresses.isEmpty()) {
			TextView row = new TextView(getContext());
			row.setText(R.string.checkout_address_none);
			list.addView(row);
		}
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

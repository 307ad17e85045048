/*
 * The checkout's store-pickup step for an in-store cart, shown instead of the address step when
 * in-store pickup is on; the host moves on through BasketCallbacks.switchFragment. On each keyboard
 * change the field being typed in is kept on screen. The step opens the collection store map; the
 * store picked there ("store_details") is kept in ClickCollectManager and the cart is collected from it;
 * a map left without a store goes back to the basket step.
 */
package com.galnoto.dorrotro.base.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galnoto.dorrotro.api.service.interfaces.ApiResponseListener;
import com.galnoto.dorrotro.api.service.network.GeocodeApi;
import com.galnoto.dorrotro.api.service.network.ApiResponse;
import com.galnoto.dorrotro.basketaddpaynav.BasketCallbacks;
import com.galnoto.dorrotro.bx2.commons.views.BaseFragment;
import com.galnoto.dorrotro.checkout.model.CCStoreModel;
import com.galnoto.dorrotro.clickcollect.ClickCollectManager;
import com.galnoto.dorrotro.clickcollect.selectshippingmethod.model.AddClickCollectStoreRequest;
import com.galnoto.dorrotro.clickcollect.storeselection.view.ClickCollectStoreMapActivity;

public class PickupFragment extends BaseFragment implements ApiResponseListener {

	static final int PICK_STORE_REQUEST = 776;

	protected BasketCallbacks callback;

	public void setCallback(BasketCallbacks callback) {
		this.callback = callback;
	}

	public void onKeyboardVisibilityChanged() {
		AddressFragment.keepFocusedFieldOnScreen(getView());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			startActivityForResult(new Intent(getActivity(), ClickCollectStoreMapActivity.class), PICK_STORE_REQUEST);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		CCStoreModel store = data != null ? data.getParcelableExtra("store_details") : null;
		if (requestCode == PICK_STORE_REQUEST && resultCode == Activity.RESULT_OK && store != null) {
			ClickCollectManager.getInstance().setSelectedStore(store);
			AddClickCollectStoreRequest request = new AddClickCollectStoreRequest();
			request.collectionSelected = true;
			request.storeIdentifier = store.rmsStoreCode;
			GeocodeApi.addClickCollectStore(this, request);
		} else if (requestCode == PICK_STORE_REQUEST) {
			// the map left without a store (Up): back to the basket step, as Back does
			goBack();
		}
	}

	/** The store is kept on the cart: on to the billing page. */
	@Override
	public void onApiResponse(ApiResponse response) {
		if ("success".equals(response.status) && callback != null) {
			callback.switchFragment(this);
		}
	}
}

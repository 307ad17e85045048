package com.galnoto.dorrotro.home.max.uber_home

import com.galnoto.dorrotro.api.service.interfaces.ApiResponseListener
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem
import com.galnoto.dorrotro.domain.model.CartResponse
import com.galnoto.dorrotro.domain.model.HomeComponent
import com.galnoto.dorrotro.domain.model.OrderResponse
import com.galnoto.dorrotro.domain.model.SegmentComponentModel
import com.galnoto.dorrotro.myaccount.orderdetail.model.Address

/** The home page as HomepagePresenter drives it; it also gets the answers of its components' own API calls. */
interface HomepageView : ApiResponseListener {
    fun onHomeItemsLoaded(items: List<RecyclerItem>)
    fun onCartUpdated(cartResp: CartResponse?, position: Int, component: HomeComponent)
    fun onOrderUpdated(orderResp: OrderResponse, position: Int, component: HomeComponent)
    fun onSegmentLoaded(segmentResp: SegmentComponentModel, position: Int, component: HomeComponent)
    fun onAddressesLoaded(savedAddresses: ArrayList<Address>)
    fun setPincodeText(savedCity: String)
    fun onLocationRequired()
    fun refreshPincodeSheet()
    fun showSheetError(message: String)
    fun updateSnackbarVisibility()
    fun stopTrace()
    /** Shows a state view over the page (BaseFragment's codes: 1 the page itself, 2 no internet, 3 an API error). */
    fun showView(viewCode: Int)
}

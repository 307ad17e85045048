package com.galnoto.dorrotro.myaccount.orderdetail.view

import android.content.Intent
import android.widget.Toast
import com.applications.lifestyle.R
import com.galnoto.dorrotro.api.service.network.ApiResponse
import com.galnoto.dorrotro.api.service.network.GeocodeApi
import com.galnoto.dorrotro.home.interfaces.HomeItem
import com.galnoto.dorrotro.myaccount.orderdetail.model.OrderDetailResponse
import com.galnoto.dorrotro.myaccount.orderdetail.model.ReasonCodes
import com.galnoto.dorrotro.myaccount.orderdetail.model.ui.CancelReasonUiModel
import com.galnoto.dorrotro.myaccount.orderdetail.model.ui.OrderDetailItem
import com.galnoto.dorrotro.parser.JsonParser

/**
 * The account screen for exchanging an item of an order for another size (MyAccountActivity's
 * "EXCHNAGE"): the delivered items that have other sizes in stock, a reason from the order's
 * exchange reasons and the new size; the backend's answer opens the exchange success screen.
 */
class ExchangeFragments : OrderItemsChangeFragment() {

    companion object {
        fun newInstance(): ExchangeFragments = ExchangeFragments()
    }

    override val change = "exchange"
    override val title = R.string.account_section_exchange

    /** The sizes of the picked item, picked like a reason. */
    private val size = CancelReasonUiModel(ReasonCodes())

    private class ConfirmRow : HomeItem {
        override fun getViewType() = R.layout.item_exchange_confirm
    }

    private fun sizes(item: OrderDetailItem?): ReasonCodes = ReasonCodes().apply {
        reasonCodes = item?.entry?.product?.variants?.firstOrNull()?.subVariants.orEmpty().map { variant ->
            ReasonCodes.ReasonCode().apply { code = variant.size; value = variant.size }
        }
    }

    override fun canChange(item: OrderDetailItem, order: OrderDetailResponse) =
        item.isReturnEligible && sizes(item).reasonCodes.isNotEmpty()

    override fun reasons(order: OrderDetailResponse): ReasonCodes? = order.exchangeReasonCodes

    override fun confirmRows(order: OrderDetailResponse): List<HomeItem> = listOf(size, ConfirmRow())

    override fun selectionChanged() {
        size.cancelReasonModel = sizes(products.firstOrNull { it.isSelected })
        size.selectedReasonCode = null
        super.selectionChanged()
    }

    override fun confirm() {
        val missing = missing() ?: if (size.selectedReasonCode == null) R.string.order_detail_no_size else null
        if (missing != null) {
            Toast.makeText(requireContext(), missing, Toast.LENGTH_LONG).show()
            return
        }
        val item = products.first { it.isSelected }
        GeocodeApi.changeOrderItems(this, orderId, change, JsonParser.getMapper().createObjectNode()
            .put("entryNumber", item.entryNumber).put("size", size.selectedReasonCode!!.code)
            .put("reason", reason?.selectedReasonCode?.code))
    }

    override fun onChanged(apiResponse: ApiResponse) {
        val item = products.first { it.isSelected }
        val intent = Intent(requireContext(), ExchangeProdSuccessscreen::class.java)
        intent.putExtra("response", apiResponse.jsonData.toString())
        intent.putExtra("origionalSize", item.entry.product.variants.first().size)
        activity?.setResult(android.app.Activity.RESULT_OK)
        startActivity(intent)
    }
}

package com.galnoto.dorrotro.myaccount.orderdetail.view

import android.content.Intent
import android.widget.Toast
import com.applications.lifestyle.R
import com.galnoto.dorrotro.api.service.network.ApiResponse
import com.galnoto.dorrotro.api.service.network.GeocodeApi
import com.galnoto.dorrotro.base.eventhandler.EventHandler
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem
import com.galnoto.dorrotro.bx2.product.view.custom.ExchangeSizeItemFactory
import com.galnoto.dorrotro.bx2.product.view.custom.ExchnageSizeGuideView
import com.galnoto.dorrotro.home.interfaces.HomeItem
import com.galnoto.dorrotro.myaccount.orderdetail.model.OrderDetailResponse
import com.galnoto.dorrotro.myaccount.orderdetail.model.ReasonCodes
import com.galnoto.dorrotro.myaccount.orderdetail.model.ui.OrderDetailItem
import com.galnoto.dorrotro.myaccount.orderdetail.revamp.model.ProductSize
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

    /** The sizes of the picked item, picked in the exchange size view of their row. */
    private val size = SizeRow()

    private class ConfirmRow : HomeItem {
        override fun getViewType() = R.layout.item_exchange_confirm
    }

    /** The row of ExchnageSizeGuideView: the item's sizes in stock, its size guide and the size picked (-1 for none). */
    class SizeRow : HomeItem {
        var sizes = ArrayList<ProductSize>()
        var selected = -1
        var productCode = ""
        var sizeGuideCode = ""
        var originalSize = ""
        var deliveryDays = ""

        override fun getViewType() = R.layout.item_exchange_size

        fun bind(view: ExchnageSizeGuideView) {
            view.setData(sizes, sizes.mapTo(ArrayList<RecyclerItem>()) { ExchangeSizeItemFactory.SizeItem(it) }, true, productCode,
                sizeGuideCode, deliveryDays, originalSize, selected, true, EventHandler { _, data -> if (data is Int) selected = data })
        }
    }

    private fun sizes(item: OrderDetailItem?): ArrayList<ProductSize> =
        item?.entry?.product?.variants?.firstOrNull()?.subVariants.orEmpty().mapTo(ArrayList()) { variant ->
            ProductSize().apply { code = variant.code; size = variant.size }
        }

    override fun canChange(item: OrderDetailItem, order: OrderDetailResponse) =
        item.isReturnEligible && sizes(item).isNotEmpty()

    override fun reasons(order: OrderDetailResponse): ReasonCodes? = order.exchangeReasonCodes

    override fun confirmRows(order: OrderDetailResponse): List<HomeItem> = listOf(size, ConfirmRow())

    override fun selectionChanged() {
        val item = products.firstOrNull { it.isSelected }
        size.sizes = sizes(item)
        size.selected = -1
        size.productCode = item?.productCode ?: ""
        size.sizeGuideCode = item?.entry?.sizeGuideCode ?: ""
        size.originalSize = item?.entry?.product?.variants?.firstOrNull()?.size ?: ""
        size.deliveryDays = order?.regionDeliveryEstimate ?: ""
        super.selectionChanged()
    }

    override fun confirm() {
        val missing = missing() ?: if (size.selected < 0) R.string.order_detail_no_size else null
        if (missing != null) {
            Toast.makeText(requireContext(), missing, Toast.LENGTH_LONG).show()
            return
        }
        val item = products.first { it.isSelected }
        GeocodeApi.changeOrderItems(this, orderId, change, JsonParser.getMapper().createObjectNode()
            .put("entryNumber", item.entryNumber).put("size", size.sizes[size.selected].size)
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

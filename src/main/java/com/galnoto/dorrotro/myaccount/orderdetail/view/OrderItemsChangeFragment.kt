package com.galnoto.dorrotro.myaccount.orderdetail.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.applications.lifestyle.R
import com.galnoto.dorrotro.api.service.interfaces.ApiResponseListener
import com.galnoto.dorrotro.api.service.network.ApiResponse
import com.galnoto.dorrotro.api.service.network.GeocodeApi
import com.galnoto.dorrotro.home.interfaces.ErrorActionCallback
import com.galnoto.dorrotro.home.interfaces.HomeItem
import com.galnoto.dorrotro.myaccount.orderdetail.model.CalculateRefundResponse
import com.galnoto.dorrotro.myaccount.orderdetail.model.OrderDetailResponse
import com.galnoto.dorrotro.myaccount.orderdetail.model.ReasonCodes
import com.galnoto.dorrotro.myaccount.orderdetail.model.RefundData
import com.galnoto.dorrotro.myaccount.orderdetail.model.ReturnCancelData
import com.galnoto.dorrotro.myaccount.orderdetail.model.ReturnCancelResponse
import com.galnoto.dorrotro.myaccount.orderdetail.model.ui.CancelReasonUiModel
import com.galnoto.dorrotro.myaccount.orderdetail.model.ui.CancelUiModel
import com.galnoto.dorrotro.myaccount.orderdetail.model.ui.OrderDetailInfo
import com.galnoto.dorrotro.myaccount.orderdetail.model.ui.OrderDetailItem
import com.galnoto.dorrotro.myaccount.orderdetail.model.ui.OrderDetailSummary
import com.galnoto.dorrotro.myaccount.orderdetail.model.ui.ReturnUiModel
import com.galnoto.dorrotro.myaccount.orderdetail.model.ui.SelectAllUiModel
import com.galnoto.dorrotro.myaccount.orderdetail.model.ui.SuccessMessageUiModel
import com.galnoto.dorrotro.myaccount.orderdetail.model.ui.TotalUiModel
import com.galnoto.dorrotro.myaccount.v1.AccountContract
import com.galnoto.dorrotro.parser.JsonParser

/**
 * What the cancel, return and exchange screens share: the order named by the account host's
 * "orderid" extra, in rows where the user picks its items (select all), a reason from the order's
 * reason codes and sees the refund the backend works out; confirming sends the items to the
 * backend, and the success row shows. A pick without an item or a reason is refused.
 */
abstract class OrderItemsChangeFragment : Fragment(), ApiResponseListener, ErrorActionCallback {

    /** "cancel", "return" or "exchange": the backend's word for the change. */
    protected abstract val change: String
    protected abstract val title: Int

    protected val adapter = OrderDetailAdapter(null, this)
    protected var order: OrderDetailResponse? = null
    protected var reason: CancelReasonUiModel? = null
    private var selectAll: SelectAllUiModel? = null
    private var refund: TotalUiModel? = null

    protected val orderId: String
        get() = arguments?.getString("orderid") ?: activity?.intent?.getStringExtra("orderid").orEmpty()

    protected val products: List<OrderDetailItem>
        get() = adapter.items.filterIsInstance<OrderDetailItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_order_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.rv_order_detail)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        GeocodeApi.fetchOrderDetail(this, orderId)
    }

    override fun onResume() {
        super.onResume()
        (activity as? AccountContract)?.configureActionBar(getString(title))
    }

    /** The items that may be changed, the reasons to pick from. */
    protected abstract fun canChange(item: OrderDetailItem, order: OrderDetailResponse): Boolean
    protected abstract fun reasons(order: OrderDetailResponse): ReasonCodes?

    /** The rows after the reason: the confirm button. */
    protected open fun confirmRows(order: OrderDetailResponse): List<HomeItem> =
        listOf(if (change == "cancel") CancelUiModel() else ReturnUiModel().apply { setCOD(order.isCod); isAccountTransferEnabled = order.accountTransferEnabled })

    private fun show(order: OrderDetailResponse) {
        this.order = order
        val rows = ArrayList<HomeItem>()
        rows.add(OrderDetailInfo(order))
        rows.add(OrderDetailSummary(change == "cancel", change != "cancel"))
        val items = order.entries.map { OrderDetailItem(it, it.returnEligible, order.cancelEligible, reasons(order)?.reasonCodes, false, false) }
            .filter { canChange(it, order) }
        if (items.isEmpty()) {
            adapter.setItems(rows)
            Toast.makeText(requireContext(), R.string.order_detail_nothing_to_change, Toast.LENGTH_LONG).show()
            return
        }
        items.forEach { it.isEditable = true }
        selectAll = SelectAllUiModel(false).also { rows.add(it) }
        rows.addAll(items)
        reason = CancelReasonUiModel(reasons(order)).also { rows.add(it) }
        rows.addAll(confirmRows(order))
        adapter.setItems(rows)
    }

    /** The selected items as the backend takes them, with the picked reason. */
    protected fun request(): ReturnCancelData {
        val data = ReturnCancelData()
        data.returnCancelDataList = products.filter { it.isSelected }.map {
            ReturnCancelData.ReturnCancelDataList().apply {
                sku = it.productCode
                entryNumber = it.entryNumber.toString()
                quantity = it.entry.quantity.toString()
                reason = this@OrderItemsChangeFragment.reason?.selectedReasonCode?.code
            }
        }
        return data
    }

    protected open fun selectionChanged() {
        selectAll?.isSelectAllChecked = products.all { it.isSelected }
        adapter.notifyDataSetChanged()
        if (change == "return" && products.any { it.isSelected }) {
            GeocodeApi.changeOrderItems(this, orderId, "refund", JsonParser.getMapper().valueToTree(request()))
        }
    }

    /** Checks the pick: an item and a reason; the message of what is missing, else null. */
    protected fun missing(): Int? = when {
        products.none { it.isSelected } -> R.string.order_detail_no_item
        reason?.selectedReasonCode == null -> R.string.order_detail_no_reason
        else -> null
    }

    protected open fun confirm() {
        val missing = missing()
        if (missing != null) {
            Toast.makeText(requireContext(), missing, Toast.LENGTH_LONG).show()
            return
        }
        GeocodeApi.changeOrderItems(this, orderId, change, JsonParser.getMapper().valueToTree(request()))
    }

    override fun onItemAction(view: View, item: HomeItem) {
        when (view.id) {
            R.id.cb_select_item -> (item as? OrderDetailItem)?.let { it.isSelected = !it.isSelected; selectionChanged() }
            R.id.cb_select_all -> {
                val all = !(selectAll?.isSelectAllChecked ?: false)
                products.forEach { it.isSelected = all }
                selectionChanged()
            }
            R.id.btn_confirm_cancel, R.id.btn_confirm_return -> confirm()
        }
    }

    protected open fun onChanged(apiResponse: ApiResponse) {
        val response = JsonParser.getMapper().treeToValue(apiResponse.jsonData, ReturnCancelResponse::class.java)
        val refundData = JsonParser.getMapper().treeToValue(apiResponse.jsonData.path("refundData"), RefundData::class.java)
        val refundMode = refundData?.pgRefundMode ?: if (refundData?.creditAmount != null) getString(R.string.order_detail_my_credit) else null
        val rows = ArrayList<HomeItem>()
        rows.add(SuccessMessageUiModel(response, refundMode, false))
        if (refundData != null) rows.add(TotalUiModel(OrderDetailFragments.price(response.totalAmount), refundData))
        adapter.setItems(rows)
        activity?.setResult(Activity.RESULT_OK, Intent().putExtra("orderid", orderId))
    }

    override fun onApiResponse(apiResponse: ApiResponse) {
        if (view == null) return
        if (apiResponse.status != "success" || apiResponse.jsonData == null) {
            Toast.makeText(requireContext(), apiResponse.ErrorMessage ?: getString(R.string.oops_something_went_wrong), Toast.LENGTH_LONG).show()
            return
        }
        when (apiResponse.tag) {
            "orderDetail" -> show(JsonParser.getMapper().treeToValue(apiResponse.jsonData, OrderDetailResponse::class.java))
            "calculateRefund" -> {
                val calculated = JsonParser.getMapper().treeToValue(apiResponse.jsonData, CalculateRefundResponse::class.java)
                val refundData = JsonParser.getMapper().treeToValue(apiResponse.jsonData.path("refundData"), RefundData::class.java)
                refund?.let { adapter.items.remove(it) }
                val total = TotalUiModel(OrderDetailFragments.price(com.galnoto.dorrotro.myaccount.orderdetail.model.Price().apply {
                    value = calculated.totalAmount.value.toFloat()
                }), refundData)
                refund = total
                adapter.items.add(adapter.items.size - 1, total)
                adapter.notifyDataSetChanged()
            }
            else -> onChanged(apiResponse)
        }
    }
}

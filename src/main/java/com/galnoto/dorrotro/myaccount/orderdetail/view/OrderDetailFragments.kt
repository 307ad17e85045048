package com.galnoto.dorrotro.myaccount.orderdetail.view

import android.content.Intent
import android.net.Uri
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
import com.galnoto.dorrotro.api.service.network.RequestCanceller
import com.galnoto.dorrotro.application.AppConfig
import com.galnoto.dorrotro.home.interfaces.ErrorActionCallback
import com.galnoto.dorrotro.home.interfaces.HomeItem
import com.galnoto.dorrotro.myaccount.orderdetail.model.OrderDetailResponse
import com.galnoto.dorrotro.myaccount.orderdetail.model.Price
import com.galnoto.dorrotro.myaccount.orderdetail.model.ui.BundleUiModel
import com.galnoto.dorrotro.myaccount.orderdetail.model.ui.ChargesViewUIModel
import com.galnoto.dorrotro.myaccount.orderdetail.model.ui.ConsignmentTitleUiModel
import com.galnoto.dorrotro.myaccount.orderdetail.model.ui.ConsignmentUiModel
import com.galnoto.dorrotro.myaccount.orderdetail.model.ui.CustomerConfidenceSecurityBadge
import com.galnoto.dorrotro.myaccount.orderdetail.model.ui.GDMSChargesModel
import com.galnoto.dorrotro.myaccount.orderdetail.model.ui.LoyaltyUiModel
import com.galnoto.dorrotro.myaccount.orderdetail.model.ui.OrderDetailAddress
import com.galnoto.dorrotro.myaccount.orderdetail.model.ui.OrderDetailCodRefund
import com.galnoto.dorrotro.myaccount.orderdetail.model.ui.OrderDetailInfo
import com.galnoto.dorrotro.myaccount.orderdetail.model.ui.OrderDetailItem
import com.galnoto.dorrotro.myaccount.orderdetail.model.ui.OrderDetailPayment
import com.galnoto.dorrotro.myaccount.orderdetail.model.ui.OrderDetailReturns
import com.galnoto.dorrotro.myaccount.orderdetail.model.ui.RewardShukranUiModel
import com.galnoto.dorrotro.myaccount.orderdetail.model.ui.ShippingUiModel
import com.galnoto.dorrotro.myaccount.orderdetail.model.ui.SubTotalUiModel
import com.galnoto.dorrotro.myaccount.orderdetail.model.ui.TotalUiModel
import com.galnoto.dorrotro.myaccount.orderdetail.model.ui.VoucherUiModel
import com.galnoto.dorrotro.myaccount.v1.AccountContract
import com.galnoto.dorrotro.myaccount.v1.MyAccountActivity
import com.galnoto.dorrotro.parser.JsonParser

/**
 * The account screen of one of the user's orders, by its id: asks the backend for the order and
 * shows it in the order-detail rows (info, consignments with their progress, items and bundles,
 * address, payment, charges, sub-total, shipping and total, loyalty and rewards, the cash-on-delivery
 * refund choice, the cancel, return and exchange buttons, the security badge). The buttons open the
 * account's cancel screen and the return and exchange introductions for this order; a tracking
 * address given with the order id (trackUrl) is used where the consignment has none.
 */
class OrderDetailFragments : Fragment(), ApiResponseListener, ErrorActionCallback {

    companion object {
        private const val ORDER_DETAIL = "orderDetail"
        const val REQUEST_ORDER_CHANGE = 1207

        fun newInstance(orderId: String?, trackUrl: String?, position: Int, comboPosition: Int): OrderDetailFragments {
            val fragment = OrderDetailFragments()
            fragment.arguments = Bundle().apply {
                putString("orderId", orderId)
                putString("trackUrl", trackUrl)
                putInt("position", position)
                putInt("comboPosition", comboPosition)
            }
            return fragment
        }

        fun price(price: Price?): String = if (price == null) "" else AppConfig.formatPrice(price.value.toString())

        /** The rows of an order's detail screen. */
        @JvmStatic
        fun rows(fragment: Fragment, order: OrderDetailResponse): List<HomeItem> {
            val rows = ArrayList<HomeItem>()
            rows.add(OrderDetailInfo(order))
            val consignments = order.consignment.orEmpty()
            if (consignments.size > 1) rows.add(ConsignmentTitleUiModel(consignments.size))
            consignments.forEachIndexed { i, consignment -> rows.add(ConsignmentUiModel(consignment, i, order.clickCollect, order)) }
            val reasons = order.reasonCodes?.reasonCodes
            for (entry in order.entries) {
                if (!entry.entries.isNullOrEmpty()) {
                    val bundle = BundleUiModel(entry, entry.returnEligible, order.cancelEligible, reasons, false, false)
                    bundle.setItem(entry.entries, reasons)
                    rows.add(bundle)
                } else {
                    rows.add(OrderDetailItem(entry, entry.returnEligible, order.cancelEligible, reasons, false, false))
                }
            }
            order.deliveryAddress?.let { rows.add(OrderDetailAddress(it)) }
            if (order.paymentMode != null) {
                rows.add(OrderDetailPayment().apply {
                    name = order.paymentInfo?.cardType?.code ?: order.paymentMode.name
                    cardNumber = order.paymentInfo?.cardNumber
                    type = order.paymentType
                    setMode(order.paymentMode.name)
                })
            }
            val charges = ArrayList<HomeItem>()
            order.charges?.shippingCharge?.let { charges.add(VoucherUiModel(fragment.getString(R.string.order_detail_delivery_charge), AppConfig.formatPrice(it.toString()))) }
            order.charges?.convenienceFee?.let { charges.add(VoucherUiModel(fragment.getString(R.string.order_detail_total), AppConfig.formatPrice(it.toString()))) }
            if (charges.isNotEmpty()) rows.add(ChargesViewUIModel(charges, false))
            order.charges?.furnitureCharge?.let {
                rows.add(GDMSChargesModel(fragment.getString(R.string.order_detail_express_delivery), null, AppConfig.formatPrice(it.toString()), false, order.charges))
            }
            rows.add(SubTotalUiModel(price(order.subTotal)).apply { name = fragment.getString(R.string.order_detail_subtotal) })
            rows.add(ShippingUiModel(price(order.deliveryCost)).apply { header = fragment.getString(R.string.order_detail_shipping) })
            rows.add(TotalUiModel(price(order.totalPrice)))
            if (order.loyaltyRedeemedPoints > 0) {
                rows.add(LoyaltyUiModel().apply {
                    cardNumber = fragment.getString(R.string.order_detail_loyalty_card, order.loyaltyCardNumber)
                    redeemedPoints = fragment.getString(R.string.order_detail_loyalty_redeemed, order.loyaltyRedeemedPoints.toString())
                })
            }
            if (order.totalLoyaltyPoints > 0) {
                rows.add(RewardShukranUiModel(fragment.getString(R.string.order_detail_points_earned, order.totalLoyaltyPoints.toString()),
                    order.loyaltyCardNumber))
            }
            if (order.isCod && order.returnsEligible) rows.add(OrderDetailCodRefund(0))
            if (order.cancelEligible || order.returnsEligible) rows.add(OrderDetailReturns(order))
            rows.add(CustomerConfidenceSecurityBadge())
            return rows
        }
    }

    private val adapter = OrderDetailAdapter(null, this)
    private var order: OrderDetailResponse? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_order_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.rv_order_detail)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        load()
    }

    private fun load() {
        GeocodeApi.fetchOrderDetail(this, arguments?.getString("orderId").orEmpty())
    }

    override fun onResume() {
        super.onResume()
        (activity as? AccountContract)?.configureActionBar(getString(R.string.account_section_order_detail))
    }

    override fun onDestroyView() {
        RequestCanceller.cancel(ORDER_DETAIL)
        super.onDestroyView()
    }

    override fun onApiResponse(apiResponse: ApiResponse) {
        if (apiResponse.tag != ORDER_DETAIL || view == null) return
        val data = apiResponse.jsonData
        if (apiResponse.status != "success" || data == null) {
            Toast.makeText(requireContext(), apiResponse.ErrorMessage ?: getString(R.string.oops_something_went_wrong),
                Toast.LENGTH_LONG).show()
            return
        }
        val order = JsonParser.getMapper().treeToValue(data, OrderDetailResponse::class.java)
        val trackUrl = arguments?.getString("trackUrl")
        order.consignment?.forEach { if (it.trackingURL.isNullOrEmpty() && !trackUrl.isNullOrEmpty()) it.trackingURL = trackUrl }
        this.order = order
        adapter.setItems(rows(this, order))
    }

    /** Opens an account section for this order (cancel, return or exchange) and reloads it when that one ends. */
    private fun openChange(section: String) {
        val intent = MyAccountActivity.createIntent(section, requireContext())
        intent.putExtra("orderid", order?.code)
        startActivityForResult(intent, REQUEST_ORDER_CHANGE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_ORDER_CHANGE) load()
    }

    override fun onItemAction(view: View, item: HomeItem) {
        when (view.id) {
            R.id.btn_cancel_order -> openChange("COMBO NONCOMBO CANCELLATION")
            R.id.btn_return_order -> openChange("RETURN_INTRO")
            R.id.btn_exchange_order -> openChange("EXCHANGE_INTRO")
            R.id.btn_track_order -> (item as? ConsignmentUiModel)?.trackingURL?.let {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
            }
            R.id.rb_refund_credit, R.id.rb_refund_bank -> (item as? OrderDetailCodRefund)?.let {
                it.selectedCreditOption = if (view.id == R.id.rb_refund_credit) 0 else 1
                adapter.notifyItemChanged(adapter.items.indexOf(it))
            }
        }
    }
}

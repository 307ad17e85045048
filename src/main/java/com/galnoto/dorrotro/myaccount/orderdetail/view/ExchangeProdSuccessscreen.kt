/*
 * Shows a confirmation screen after a product exchange, filling in the product name, the size
 * change, the order code, the delivery address and the delivery estimate from intent extras. The
 * "response" extra is parsed as OrderDetailResponse JSON, and its first entry supplies the product
 * and size text. Views are looked up through getCachedView, which keeps findViewById results in
 * viewCache. The close icon opens the order history in MyAccountActivity, and tapping the order id
 * opens the home intent with an order fragment path. Both handlers finish this activity, and back
 * presses do nothing.
 */
package com.galnoto.dorrotro.myaccount.orderdetail.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.applications.lifestyle.R
import com.galnoto.dorrotro.ViewIds
import com.galnoto.dorrotro.application.AppController
import com.galnoto.dorrotro.base.view.LMSActivity
import com.galnoto.dorrotro.bx2.commons.utils.IntentHelper
import com.galnoto.dorrotro.checkout.model.Entry
import com.galnoto.dorrotro.components.LmgTextView
import com.galnoto.dorrotro.myaccount.orderdetail.model.OrderDetailResponse
import com.galnoto.dorrotro.myaccount.v1.MyAccountActivity
import com.galnoto.dorrotro.parser.JsonParser

class ExchangeProdSuccessscreen : LMSActivity() {
    private var orderDetail: OrderDetailResponse? = null
    private var entry: Entry? = null
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.exchange_success_view)
        // intent.extras!! throws if the activity was started with no extras, while a missing key
        // only yields null.
        val response: String? = intent.extras!!.getString("response")
        val ExchangedProdAppliedSize: String? = intent.extras!!.getString("origionalSize")
        val deliveryEstimate: String? = intent.extras!!.getString("exchangeDeliveryEstimateTatData")

        if (response != null) {
            orderDetail =
                JsonParser.fromJson(response.toString(), OrderDetailResponse::class.java)
            // Only the first entry is shown, and an empty entryList throws here.
            entry = orderDetail!!.entryList[0]
            if (entry != null) {
                val productName: LmgTextView =
                    getCachedView(ViewIds.text_exchng_prodName) as LmgTextView
                productName.setText(entry!!.product.name)

                val variants = entry!!.product.variants
                // The size comes from the first variant only; it is null when variants is null or
                // empty, which lets the fallback below apply.
                val variantSize = if (variants.isNullOrEmpty()) null else variants.getOrNull(0)?.size

                // Falls back to "FS" when the original size is free size, otherwise to an empty size
                val size: String? = variantSize ?: if (ExchangedProdAppliedSize!!.contains("FS")) {
                    "FS"
                } else {
                    ""
                }

                val sizeTxt: LmgTextView = getCachedView(ViewIds.text_Size) as LmgTextView
                // For example, original size "M" and variant size "L" give "M to L".
                sizeTxt.setText("$ExchangedProdAppliedSize to $size")

            }
            if (orderDetail != null) {
                val orderId: TextView =
                    getCachedView(ViewIds.text_exng_orderid) as LmgTextView
                orderId.setText(orderDetail!!.code)

                val addr: TextView =
                    getCachedView(ViewIds.text_exchng_address) as LmgTextView
                addr.setText(orderDetail!!.deliveryAddress.formattedAddress)
            }
        }
        if (deliveryEstimate != null) {
            val dday: TextView =
                getCachedView(ViewIds.textExnghDelIn) as LmgTextView
            // For example, an estimate of "5" gives the resource text followed by " 5 days".
            dday.setText(resources.getString(R.string.exng_delivery_in) + " " + deliveryEstimate + " days")
        }

        (getCachedView(ViewIds.imge_close) as ImageView).setOnClickListener(
            View.OnClickListener { v: View ->
                val ordHis = AppController.getInstance()
                val homeScreen = Intent(
                    ordHis,
                    MyAccountActivity::class.java
                )
                // CLEAR_TOP drops any activities above an existing MyAccountActivity in the task
                // instead of stacking a new one on them.
                homeScreen.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                homeScreen.putExtra("activity", "Order History")
                homeScreen.putExtra("from", "ExchangeSuccess")
                startActivity(homeScreen)
                finish()
            })
        (getCachedView(ViewIds.text_exng_orderid) as LmgTextView).setOnClickListener(
            View.OnClickListener { view: View? ->
                val orderListScreen = IntentHelper.getHomeIntent(this)
                orderListScreen.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // The fragment extra is "/orderID#" followed by the order code, for example
                // "/orderID#123".
                orderListScreen.putExtra(
                    "fragment",
                    "/orderID#" + orderDetail!!.code
                )
                orderListScreen.putExtra("from", "ExchangeSuccessScreen")
                startActivity(orderListScreen)
                finish()
            })
    }

    /**
     * Returns the cached view or looks it up once. A null lookup is not cached, so an id missing
     * from the layout is searched again on each call.
     */
    fun getCachedView(id: Int): View? {
        var view: View? = viewCache.get(id)
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache.put((id), view)
            }
        }
        return view
    }

    /**
     * The empty override keeps the back button from leaving this screen, so only the two click
     * handlers exit it.
     */
    override fun onBackPressed() {}
}

package com.galnoto.dorrotro.myaccount.v1.orderhistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.applications.lifestyle.R
import com.galnoto.dorrotro.base.eventhandler.EventHandler

/**
 * The dialog of an order pending confirmation: while its refund can be claimed it offers to claim
 * it into My Credit, and reports btn_claim_now with the order's code to the screen that opened it.
 */
class MyAccountPresenterImpl : DialogFragment() {

    private var handler: EventHandler? = null
    private var card: OrderCardData? = null

    companion object {
        fun create(handler: EventHandler, data: OrderCardData): MyAccountPresenterImpl {
            val dialog = MyAccountPresenterImpl()
            dialog.handler = handler
            dialog.card = data
            return dialog
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val order = card?.order()
        if (order == null) {
            // Recreated without its order (the process was gone): nothing to show.
            dismissAllowingStateLoss()
            return null
        }
        val root = inflater.inflate(R.layout.dialog_order_claim, container, false)
        root.findViewById<TextView>(R.id.tv_claim_title).text = getString(R.string.order_claim_title, order.orderId())
        val message = root.findViewById<TextView>(R.id.tv_claim_message)
        val claim = root.findViewById<View>(R.id.btn_claim_now)
        val detail = order.detail()
        if (detail?.eligibleToClaim == true) {
            message.text = getString(R.string.order_claim_message, detail.amount)
            claim.setOnClickListener {
                handler?.onViewClick(R.id.btn_claim_now, order.orderId())
                dismiss()
            }
        } else {
            message.text = getString(R.string.order_claim_pending)
            claim.visibility = View.GONE
        }
        return root
    }
}

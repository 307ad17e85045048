package com.galnoto.dorrotro.myaccount.v1.orderhistory

import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.applications.lifestyle.R
import com.galnoto.dorrotro.base.eventhandler.EventHandler
import com.galnoto.dorrotro.base.recyclerviewutils.BaseViewHolder
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem
import com.galnoto.dorrotro.base.recyclerviewutils.ViewHolderFactory
import java.util.Locale

/**
 * Makes the holders of the order history's rows. An order card reports order_card with its
 * OrderCardData, and, where its refund went to My Credit, navigate_mycredit with the order's code.
 * The page row reports order_history_previous_btn, tv_PageNumber or order_history_next_btn with the
 * number of the page to show.
 */
class VariantsContract : ViewHolderFactory() {

    override fun create(view: View, viewType: Int, eventHandler: EventHandler): BaseViewHolder<out RecyclerItem> =
        if (viewType == R.layout.i_order_history_pages) PagesHolder(view, eventHandler) else OrderHolder(view, eventHandler)

    class OrderHolder(view: View, private val handler: EventHandler) : BaseViewHolder<RecyclerItem>(view) {
        override fun bind(item: RecyclerItem) {
            val card = item as OrderCardData
            val order = card.order()
            val resources = itemView.resources
            itemView.findViewById<TextView>(R.id.tv_order_number).text = resources.getString(R.string.order_history_number, order.orderId())
            itemView.findViewById<TextView>(R.id.tv_order_status).text = order.statusMessage()
            itemView.findViewById<TextView>(R.id.tv_order_total).text = resources.getString(R.string.order_history_total,
                String.format(Locale.US, "%.2f", order.total)) + " · " +
                    resources.getQuantityString(R.plurals.order_history_items, order.totalItems, order.totalItems)
            val credit = itemView.findViewById<TextView>(R.id.navigate_mycredit)
            val detail = order.detail()
            if (detail != null && detail.eligibleToClaim != true) {
                credit.text = resources.getString(R.string.order_history_credit_added, detail.amount)
                credit.visibility = View.VISIBLE
                credit.setOnClickListener { handler.onViewClick(R.id.navigate_mycredit, order.orderId()) }
            } else {
                credit.visibility = View.GONE
            }
            itemView.setOnClickListener { handler.onViewClick(R.id.order_card, card) }
        }
    }

    class PagesHolder(view: View, private val handler: EventHandler) : BaseViewHolder<RecyclerItem>(view) {
        override fun bind(item: RecyclerItem) {
            val pages = item as OrderPages
            val previous = itemView.findViewById<View>(R.id.order_history_previous_btn)
            previous.isEnabled = pages.page > 1
            previous.setOnClickListener { handler.onViewClick(R.id.order_history_previous_btn, pages.page - 1) }
            val next = itemView.findViewById<View>(R.id.order_history_next_btn)
            next.isEnabled = pages.page < pages.pages
            next.setOnClickListener { handler.onViewClick(R.id.order_history_next_btn, pages.page + 1) }
            val numbers = itemView.findViewById<LinearLayout>(R.id.ll_order_pages)
            numbers.removeAllViews()
            val padding = itemView.resources.getDimensionPixelSize(R.dimen.margin_8)
            for (number in 1..pages.pages) {
                val link = TextView(itemView.context)
                link.id = R.id.tv_PageNumber
                link.text = number.toString()
                link.setPadding(padding, padding, padding, padding)
                link.setTypeface(null, if (number == pages.page) Typeface.BOLD else Typeface.NORMAL)
                link.setOnClickListener { handler.onViewClick(R.id.tv_PageNumber, number) }
                numbers.addView(link)
            }
        }
    }
}

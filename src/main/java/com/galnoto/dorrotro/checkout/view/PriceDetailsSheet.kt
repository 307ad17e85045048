package com.galnoto.dorrotro.checkout.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.applications.lifestyle.R
import com.galnoto.dorrotro.checkout.interfaces.CartViewListener
import com.galnoto.dorrotro.checkout.model.Entry
import com.galnoto.dorrotro.myaccount.orderdetail.model.Price

/**
 * The basket's price details: one line per entry (its name and quantity, and its total), then
 * the cart's total. A note tells when the store pickup is not open to this cart. The basket
 * (listener) is not told anything back.
 */
class PriceDetailsSheet : com.google.android.material.bottomsheet.BottomSheetDialogFragment() {

    private var entries: List<*> = emptyList<Any>()
    private var summary: Price? = null
    private var storePickupSupport = true
    private var isInstore = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.sheet_price_details, container, false)
        val rows = view.findViewById<LinearLayout>(R.id.priceRows)
        for (entry in entries.filterIsInstance<Entry>()) {
            val row = inflater.inflate(R.layout.sheet_price_row, rows, false)
            row.findViewById<TextView>(R.id.price_label).text =
                getString(R.string.price_details_entry, entry.product?.name ?: "", entry.quantity)
            row.findViewById<TextView>(R.id.price_value).text = entry.totalPrice?.formattedValue ?: ""
            rows.addView(row)
        }
        view.findViewById<TextView>(R.id.tv_total_value).text = summary?.formattedValue ?: ""
        view.findViewById<View>(R.id.tv_pickup_note).visibility =
            if (storePickupSupport || !isInstore) View.GONE else View.VISIBLE
        return view
    }

    companion object factory {
        fun newInstance(listener: CartViewListener, entries: List<*>, summary: Price?, position: Int,
                        storePickupSupport: Boolean, isInstore: Boolean): PriceDetailsSheet {
            val sheet = PriceDetailsSheet()
            sheet.entries = entries
            sheet.summary = summary
            sheet.storePickupSupport = storePickupSupport
            sheet.isInstore = isInstore
            sheet.arguments = Bundle().apply { putInt("position", position) }
            return sheet
        }
    }
}

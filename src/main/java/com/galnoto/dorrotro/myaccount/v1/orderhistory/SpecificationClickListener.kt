package com.galnoto.dorrotro.myaccount.v1.orderhistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.fragment.app.DialogFragment
import com.applications.lifestyle.R

/**
 * The order history's filter dialog: all orders, or those in progress, completed or cancelled. The
 * choice is kept in [selectedFilter] (the backend's status group, "" for all), which the presenter
 * sends with each page; choosing one closes the dialog and has the screen load its first page again.
 */
class SpecificationClickListener : DialogFragment() {

    private var screen: VariantItem? = null

    companion object {
        private val FILTERS = linkedMapOf(
            R.id.rb_filter_all to "",
            R.id.rb_filter_open to "open",
            R.id.rb_filter_completed to "completed",
            R.id.rb_filter_cancelled to "cancelled"
        )

        /** The status group the order history shows, "" for all orders. */
        var selectedFilter: String = ""

        fun create(screen: VariantItem): SpecificationClickListener {
            val dialog = SpecificationClickListener()
            dialog.screen = screen
            return dialog
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_order_filter, container, false)
        val group = root.findViewById<RadioGroup>(R.id.rg_order_filter)
        group.check(FILTERS.entries.first { it.value == selectedFilter }.key)
        group.setOnCheckedChangeListener { _, checkedId ->
            selectedFilter = FILTERS[checkedId] ?: ""
            dismiss()
            screen?.loadOrders()
        }
        return root
    }
}

package com.galnoto.dorrotro.checkout.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.applications.lifestyle.R
import com.galnoto.dorrotro.base.eventhandler.EventHandler
import com.galnoto.dorrotro.checkout.utils.QuantityOption
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Sheet of the quantities a basket entry can take. A pick reports R.id.btnAddToBasket to the
 * handler with "<previous>,<picked>" and closes the sheet.
 */
class QuantitySheet : BottomSheetDialogFragment() {

    private var handler: EventHandler? = null
    private var options: List<QuantityOption> = emptyList()
    private var selectedIndex = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.sheet_quantity, container, false)
        val list = view.findViewById<RecyclerView>(R.id.quantityList)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = OptionsAdapter()
        return view
    }

    private fun onPicked(position: Int) {
        handler?.onViewClick(R.id.btnAddToBasket, quantityChange(options, selectedIndex, position))
        dismissAllowingStateLoss()
    }

    private inner class OptionsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemViewType(position: Int) = options[position].viewType

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val option = options[position]
            val text = holder.itemView.findViewById<TextView>(android.R.id.text1)
            text.text = option.value.value
            text.isSelected = option.value.selected
            holder.itemView.setOnClickListener { onPicked(holder.adapterPosition) }
        }

        override fun getItemCount() = options.size
    }

    companion object factory {
        fun newInstance(handler: EventHandler, options: List<QuantityOption>, selectedIndex: Int, tag: String): QuantitySheet {
            val sheet = QuantitySheet()
            sheet.handler = handler
            sheet.options = options
            sheet.selectedIndex = selectedIndex
            sheet.arguments = Bundle().apply { putString("tag", tag) }
            return sheet
        }

        /**
         * "<previous>,<picked>": the previous quantity is the option marked selected, else the one
         * at selectedIndex; the picked one is the option at position.
         */
        fun quantityChange(options: List<QuantityOption>, selectedIndex: Int, position: Int): String {
            val current = options.firstOrNull { it.value.selected } ?: options.getOrNull(selectedIndex)
            val previous = current?.quantity ?: 0
            return "$previous,${options[position].quantity}"
        }
    }
}

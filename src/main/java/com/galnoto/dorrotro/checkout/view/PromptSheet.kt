package com.galnoto.dorrotro.checkout.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.applications.lifestyle.R
import com.fasterxml.jackson.databind.JsonNode
import com.galnoto.dorrotro.base.eventhandler.EventHandler
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Before an in-store checkout: tells how many items the store cart holds and its total, and asks
 * the shopper to go on (R.id.textSkipBag to the handler) or go back to the basket.
 */
class PromptSheet : BottomSheetDialogFragment() {

    private var handler: EventHandler? = null
    private var cart: JsonNode? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.sheet_instore_prompt, container, false)
        val cart = cart
        val items = cart?.path("entries")?.size() ?: 0
        val total = cart?.path("totalPrice")?.path("formattedValue")?.asText("") ?: ""
        view.findViewById<TextView>(R.id.prompt_text).text = getString(R.string.instore_prompt_text, items, total)
        view.findViewById<View>(R.id.textSkipBag).setOnClickListener {
            dismissAllowingStateLoss()
            handler?.onViewClick(R.id.textSkipBag, null)
        }
        view.findViewById<View>(R.id.prompt_cancel).setOnClickListener { dismissAllowingStateLoss() }
        return view
    }

    companion object factory {
        fun newInstance(handler: EventHandler, cart: JsonNode?): PromptSheet {
            val sheet = PromptSheet()
            sheet.handler = handler
            sheet.cart = cart
            return sheet
        }
    }
}

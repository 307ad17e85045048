package com.galnoto.dorrotro.checkout.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.applications.lifestyle.R
import com.galnoto.dorrotro.application.AppConfig
import com.galnoto.dorrotro.base.eventhandler.EventHandler

/**
 * The note under the basket of how much more buys free delivery (argument "nonFurCartTotal").
 * Its close icon reports R.id.cross_icon to the handler.
 */
class FreeShippingNudge : Fragment() {

    private var handler: EventHandler? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_free_shipping_nudge, container, false)
        val amount = arguments?.getFloat("nonFurCartTotal") ?: 0f
        view.findViewById<TextView>(R.id.nudge_text).text =
            getString(R.string.free_shipping_nudge_text, AppConfig.formatAmount(amount.toString()))
        view.findViewById<View>(R.id.cross_icon).setOnClickListener { handler?.onViewClick(R.id.cross_icon, null) }
        return view
    }

    companion object factory {
        fun newInstance(handler: EventHandler): FreeShippingNudge {
            val nudge = FreeShippingNudge()
            nudge.handler = handler
            return nudge
        }
    }
}

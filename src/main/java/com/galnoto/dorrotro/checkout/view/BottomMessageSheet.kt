package com.galnoto.dorrotro.checkout.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.applications.lifestyle.R
import com.galnoto.dorrotro.base.eventhandler.EventHandler

/**
 * The in-store message at the foot of the basket. Arguments: isFromInstore (the in-store basket is
 * shown) and messageType (1 the in-store offer or basket actions, 2 no store found, 4 location
 * needed). Its buttons report their ids to the handler.
 */
class BottomMessageSheet : Fragment() {

    private var handler: EventHandler? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.sheet_bottom_message, container, false)
        val fromInstore = arguments?.getBoolean("isFromInstore") ?: false
        val messageType = arguments?.getInt("messageType", 1) ?: 1
        view.findViewById<TextView>(R.id.messageText).setText(messageText(messageType))
        val basketActions = fromInstore && messageType == 1
        for (id in intArrayOf(R.id.textFavoritesInstore, R.id.textAddAndProceed, R.id.textOnlineBasketInstore)) {
            val button = view.findViewById<View>(id)
            button.visibility = if (basketActions) View.VISIBLE else View.GONE
            button.setOnClickListener { handler?.onViewClick(id, messageType) }
        }
        view.findViewById<View>(R.id.img_remove_snackmsg).setOnClickListener {
            handler?.onViewClick(R.id.img_remove_snackmsg, messageType)
        }
        return view
    }

    companion object factory {
        fun newInstance(handler: EventHandler): BottomMessageSheet {
            val sheet = BottomMessageSheet()
            sheet.handler = handler
            return sheet
        }

        fun messageText(messageType: Int): Int = when (messageType) {
            2 -> R.string.instore_message_no_store
            4 -> R.string.instore_message_location
            else -> R.string.instore_message_default
        }
    }
}

package com.galnoto.dorrotro.bx2.account.settings

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import com.applications.lifestyle.R
import com.galnoto.dorrotro.base.eventhandler.EventHandler
import com.galnoto.dorrotro.base.recyclerviewutils.BaseViewHolder
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem
import com.galnoto.dorrotro.base.recyclerviewutils.ViewHolderFactory
import com.galnoto.dorrotro.pushnotification.PushManager

/** Makes the holders of the settings' rows; they report clicks and switches to the screen. */
class ItemClickListener : ViewHolderFactory() {

    override fun create(view: View, viewType: Int, eventHandler: EventHandler?): BaseViewHolder<out RecyclerItem> =
        if (viewType == R.layout.item_settings_toggle) ToggleHolder(view, eventHandler) else RowHolder(view, eventHandler)

    private class RowHolder(view: View, private val eventHandler: EventHandler?) : BaseViewHolder<SettingsItem>(view) {
        override fun bind(item: SettingsItem) {
            itemView.findViewById<TextView>(R.id.tvSettingsTitle).setText(item.titleRes)
            itemView.findViewById<TextView>(R.id.tvSettingsValue).text = item.value
            itemView.setOnClickListener { eventHandler?.onViewClick(item.id, item) }
        }
    }

    /** The switch is on while the user wants pushes and the system allows them. */
    private class ToggleHolder(view: View, private val eventHandler: EventHandler?) : BaseViewHolder<SettingsToggleItem>(view) {
        override fun bind(item: SettingsToggleItem) {
            itemView.findViewById<TextView>(R.id.tvSettingsTitle).setText(item.titleRes)
            val switch = itemView.findViewById<CompoundButton>(R.id.switchSettings)
            switch.setOnCheckedChangeListener(null)
            switch.isChecked = item.isChecked && PushManager.areNotificationsEnabled()
            switch.setOnCheckedChangeListener { _, checked -> eventHandler?.onViewClick(R.id.switchSettings, checked) }
        }
    }
}

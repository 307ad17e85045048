package com.galnoto.dorrotro.bx2.account.settings

import com.applications.lifestyle.R
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem
import java.io.Serializable

/** A setting shown with its current value; a click reports the row's id. */
class SettingsItem(val id: Int, val titleRes: Int, var value: String) : RecyclerItem {
    override val layoutId: Int
        get() = R.layout.item_settings_row
}

/** A setting turned on and off by a switch. */
class SettingsToggleItem(val titleRes: Int, var isChecked: Boolean) : RecyclerItem {
    override val layoutId: Int
        get() = R.layout.item_settings_toggle
}

/** The choices a list dialog offers: their names, the values they stand for, and the one chosen now (-1 none). */
class SettingsListData(
    val title: String,
    val names: List<String>,
    val values: List<String>,
    val selected: Int
) : Serializable

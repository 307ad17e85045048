package com.galnoto.dorrotro.bx2.account.settings

import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem

interface SettingsPresenter {

    /** The settings' rows: language, country and pushes. */
    fun getSettingsItems(): List<RecyclerItem>

    /** Acts on a row's click (its id and data) or on the choice made in the list dialog. */
    fun onViewClick(viewId: Int, data: Any)

    /** Where the pushes' row is among the rows. */
    fun getPushNotificationPosition(): Int
}

/*
 * A header row model whose type chooses between the concept and product header texts; every
 * instance uses the same header layout.
 */
package com.galnoto.dorrotro.myaccount.communication

import androidx.annotation.Keep
import com.applications.lifestyle.R
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem

@Keep
data class UserSubscriptionHeaderModel(val type: Int?) : RecyclerItem {
    override val layoutId: Int
        get() = R.layout.item_usersubscription_header_v2

    companion object {
        val conceptHeader = 1
        val productHeader =2
    }
}

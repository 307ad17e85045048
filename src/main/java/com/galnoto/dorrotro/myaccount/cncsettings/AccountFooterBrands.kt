package com.galnoto.dorrotro.myaccount.cncsettings

import android.view.View
import com.galnoto.dorrotro.base.recyclerviewutils.BaseViewHolder

/** The brands footer of the account lists (account_footer_brands). */
object AccountFooterBrands {

    /** Holds the footer row; its logos come with the layout, so there is nothing to bind. */
    class ViewHolder(view: View) : BaseViewHolder<SubscriptionFooterModel>(view) {
        override fun bind(item: SubscriptionFooterModel) {
        }
    }
}

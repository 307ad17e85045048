/*
 * Maps each row's layout resource id, used as its view type, to the view holder that binds it.
 */
package com.galnoto.dorrotro.myaccount.communication

import android.view.View
import com.applications.lifestyle.R
import com.galnoto.dorrotro.base.eventhandler.EventHandler
import com.galnoto.dorrotro.base.recyclerviewutils.BaseViewHolder
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem
import com.galnoto.dorrotro.base.recyclerviewutils.ViewHolderFactory
import com.galnoto.dorrotro.myaccount.cncsettings.AccountFooterBrands

class UserSubscriptionViewFactory : ViewHolderFactory() {
    override fun create(view: View, viewType: Int, eventHandler: EventHandler?): BaseViewHolder<out RecyclerItem> {
        // Only the concept and product holders receive eventHandler; the header and footer holders
        // get just the view. Any other view type throws a RuntimeException.
        return when (viewType) {
            R.layout.item_usersubscription_header_v2 -> return UserSubscriptionHeaderViewHolder(view)
            R.layout.item_usersubscription_concept_v2 -> return UserSubscriptionConceptViewHolder(view, eventHandler)
            R.layout.item_usersubscribed_product -> return UserSubscribedProductViewHolder(view, eventHandler)
            R.layout.account_footer_brands -> return AccountFooterBrands.ViewHolder(view)
            else -> throw RuntimeException("no defined view holder")
        }
    }
}

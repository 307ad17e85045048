/*
 * Binds a header row by choosing a title and subtitle string pair from the model's type and
 * writing them into the header's two text views.
 */
package com.galnoto.dorrotro.myaccount.communication

import android.view.View
import com.applications.lifestyle.R
import com.galnoto.dorrotro.ViewIds
import com.galnoto.dorrotro.base.recyclerviewutils.BaseViewHolder
import com.galnoto.dorrotro.components.LatoBoldTextView
import com.galnoto.dorrotro.components.LatoThinTextView

class UserSubscriptionHeaderViewHolder(itemView: View) : BaseViewHolder<UserSubscriptionHeaderModel>(itemView){
    override fun bind(item: UserSubscriptionHeaderModel) {
        var title : String
        var subTitle : String
        // Only type 1 (conceptHeader) gets the brand-selection texts; null, 2 and any other value
        // fall through to the out-of-stock texts.
        if(item.type != null && item.type == UserSubscriptionHeaderModel.conceptHeader){
            title= itemView.context.getString(R.string.communication_information)
            subTitle=itemView.context.getString(R.string.communication_select_brand)
        }else{
            title= itemView.context.getString(R.string.outofstock_notification)
            subTitle=itemView.context.getString(R.string.communication_stock_back)
        }

        itemView.findViewById<LatoBoldTextView>(ViewIds.CommunicationTitle).text = title
        itemView.findViewById<LatoThinTextView>(ViewIds.CommunicationSubTitle).text=subTitle

    }
}

package com.galnoto.dorrotro.myaccount.communication

import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem
import com.galnoto.dorrotro.base.view.BaseView
import com.galnoto.dorrotro.module.utils.NavigationArgs

/** The communication screen: the brands the user hears from and the products awaited back in stock. */
interface UserSubscriptionContract {

    interface View : BaseView {
        /** Shows the rows: headers, brands, products and the footer. */
        fun setData(data: List<RecyclerItem>)

        /** The row at the position changed (a brand's subscription) or must be drawn again. */
        fun onDataChanged(position: Int)

        /** The row at the position is gone. */
        fun onDataRemoved(position: Int)

        /** Opens the product in this app. */
        fun openProductDetails(code: String)

        /** Opens the product in the app of the concept that sells it. */
        fun openOtherConceptApp(code: String, conceptCode: String)
    }

    interface EventHandler {
        fun start(args: NavigationArgs?)

        fun onRetryClick()

        fun onConceptSubscriptionChange(userSubscriptionConceptModel: UserSubscriptionConceptModel)

        fun onProductClicked(userSubscribedProductModel: UserSubscribedProductModel)

        fun onUnSubscribeClicked(data: UserSubscribedProductModel)
    }
}

package com.galnoto.dorrotro.myaccount.cncsettings

import com.applications.lifestyle.R
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem

/** The last row of an account list: the brands of the group (account_footer_brands). */
class SubscriptionFooterModel : RecyclerItem {
    override val layoutId: Int
        get() = R.layout.account_footer_brands
}

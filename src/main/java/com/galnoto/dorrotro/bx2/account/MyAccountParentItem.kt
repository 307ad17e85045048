package com.galnoto.dorrotro.bx2.account

import com.applications.lifestyle.R
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem

/**
 * A row of the Account tab that either opens its route (action; SIGN_OUT signs out) or, with
 * child rows, shows and hides them below itself. Its holder flips isExpanded and keeps the
 * row's position before reporting a click.
 */
class MyAccountParentItem(
    val titleRes: Int,
    val action: String,
    val childItems: List<RecyclerItem> = emptyList()
) : RecyclerItem {

    var position: Int = 0
    var isExpanded: Boolean = false

    override val layoutId: Int
        get() = R.layout.item_my_account_parent

    companion object {
        const val SIGN_OUT = "SignOut"
    }
}

/** A row under an expanded MyAccountParentItem; it opens its route. */
class MyAccountChildItem(val titleRes: Int, val action: String) : RecyclerItem {
    override val layoutId: Int
        get() = R.layout.item_my_account_child
}

/** A section of the signed-in user's account, reported under clickId with its MyAccountActivity link. */
class MyAccountItem(val titleRes: Int, val link: String, val clickId: Int) : RecyclerItem {
    override val layoutId: Int
        get() = R.layout.item_my_account_row
}

/** The tab's header: the user's name and e-mail, or (name null) the guest's sign-in and sign-up. */
class MyAccountHeaderItem(val name: String?, val email: String?) : RecyclerItem {
    override val layoutId: Int
        get() = if (name == null) R.layout.item_my_account_guest else R.layout.item_my_account_user
}

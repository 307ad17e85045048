package com.galnoto.dorrotro.bx2.account

import android.view.View
import android.widget.TextView
import com.applications.lifestyle.R
import com.galnoto.dorrotro.base.eventhandler.EventHandler
import com.galnoto.dorrotro.base.recyclerviewutils.BaseViewHolder
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem
import com.galnoto.dorrotro.base.recyclerviewutils.ViewHolderFactory

/**
 * Makes the holders of the Account tab's rows; each reports its clicks to the screen with the id
 * and data MyAccountFragment.onViewClick acts on.
 */
class MyAccountItemListener : ViewHolderFactory() {

    override fun create(view: View, viewType: Int, eventHandler: EventHandler?): BaseViewHolder<out RecyclerItem> =
        when (viewType) {
            R.layout.item_my_account_guest -> GuestHolder(view, eventHandler)
            R.layout.item_my_account_user -> UserHolder(view, eventHandler)
            R.layout.item_my_account_row -> ItemHolder(view, eventHandler)
            R.layout.item_my_account_parent -> ParentHolder(view, eventHandler)
            else -> ChildHolder(view, eventHandler)
        }

    private class GuestHolder(view: View, eventHandler: EventHandler?) : BaseViewHolder<MyAccountHeaderItem>(view) {
        init {
            view.findViewById<View>(R.id.nav_sign_in).setOnClickListener {
                eventHandler?.onViewClick(R.id.nav_sign_in, "signIn")
            }
            view.findViewById<View>(R.id.nav_sign_up).setOnClickListener {
                eventHandler?.onViewClick(R.id.nav_sign_up, "signUp")
            }
        }

        override fun bind(item: MyAccountHeaderItem) {
        }
    }

    private class UserHolder(view: View, eventHandler: EventHandler?) : BaseViewHolder<MyAccountHeaderItem>(view) {
        init {
            view.findViewById<View>(R.id.nav_my_account_settings).setOnClickListener {
                eventHandler?.onViewClick(R.id.nav_my_account_settings, "")
            }
        }

        override fun bind(item: MyAccountHeaderItem) {
            itemView.findViewById<TextView>(R.id.tvUserName).text =
                itemView.context.getString(R.string.account_greeting, item.name)
            itemView.findViewById<TextView>(R.id.tvUserEmail).text = item.email
        }
    }

    private class ItemHolder(view: View, private val eventHandler: EventHandler?) : BaseViewHolder<MyAccountItem>(view) {
        override fun bind(item: MyAccountItem) {
            val title = itemView.findViewById<TextView>(R.id.loggedin_item_title)
            title.setText(item.titleRes)
            itemView.setOnClickListener { eventHandler?.onViewClick(item.clickId, item.link) }
        }
    }

    private class ParentHolder(view: View, private val eventHandler: EventHandler?) : BaseViewHolder<MyAccountParentItem>(view) {
        override fun bind(item: MyAccountParentItem) {
            itemView.findViewById<TextView>(R.id.tvParentTitle).setText(item.titleRes)
            itemView.setOnClickListener {
                if (item.action == MyAccountParentItem.SIGN_OUT) {
                    eventHandler?.onViewClick(R.id.clParent, MyAccountParentItem.SIGN_OUT)
                    return@setOnClickListener
                }
                if (item.childItems.isNotEmpty()) {
                    item.isExpanded = !item.isExpanded
                    item.position = bindingAdapterPosition
                }
                eventHandler?.onViewClick(R.id.clParent, item)
            }
        }
    }

    private class ChildHolder(view: View, private val eventHandler: EventHandler?) : BaseViewHolder<MyAccountChildItem>(view) {
        override fun bind(item: MyAccountChildItem) {
            itemView.findViewById<TextView>(R.id.tvChildTitle).setText(item.titleRes)
            itemView.setOnClickListener { eventHandler?.onViewClick(R.id.clLoggedInItemChild, item.action) }
        }
    }
}

package com.galnoto.dorrotro.checkout.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.applications.lifestyle.R
import com.galnoto.dorrotro.checkout.interfaces.CartViewListener
import com.galnoto.dorrotro.checkout.model.Entry
import com.galnoto.dorrotro.checkout.viewmodel.EntryItem
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Asks what to do with a basket entry the shopper wants out of the basket: remove it (only when
 * the sheet was opened to remove), move it to the favourites, or move it to the online basket
 * (when the in-store entry is also sold online). The choice reaches the cart as a row action on
 * the entry's row, by the id of the button tapped, and the sheet closes.
 */
class SaveForLaterSheet : BottomSheetDialogFragment() {

    private var listener: CartViewListener? = null
    private var item: EntryItem<*>? = null
    private var isRemove = false
    private var canMoveOnline = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.sheet_save_for_later, container, false)
        val entry = item?.value as? Entry
        view.findViewById<TextView>(R.id.save_for_later_title).text = entry?.product?.name ?: ""
        val remove = view.findViewById<View>(R.id.btnRemove)
        val moveOnline = view.findViewById<View>(R.id.move_to_online)
        remove.visibility = if (isRemove) View.VISIBLE else View.GONE
        moveOnline.visibility = if (canMoveOnline) View.VISIBLE else View.GONE
        for (button in listOf(remove, view.findViewById(R.id.btnMovetoFav), moveOnline)) {
            button.setOnClickListener { v ->
                val row = item
                dismissAllowingStateLoss()
                if (row != null) listener?.onItemAction(v, row)
            }
        }
        return view
    }

    companion object factory {
        fun newInstance(listener: CartViewListener, item: EntryItem<*>, isRemove: Boolean, canMoveOnline: Boolean): SaveForLaterSheet {
            val sheet = SaveForLaterSheet()
            sheet.listener = listener
            sheet.item = item
            sheet.isRemove = isRemove
            sheet.canMoveOnline = canMoveOnline
            return sheet
        }

        /** Closes the sheet that the given manager shows, if any. */
        fun dismissExisting(fragmentManager: FragmentManager) {
            for (fragment in fragmentManager.fragments) {
                if (fragment is SaveForLaterSheet) fragment.dismissAllowingStateLoss()
            }
        }
    }
}

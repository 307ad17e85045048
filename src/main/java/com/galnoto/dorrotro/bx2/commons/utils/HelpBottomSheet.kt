package com.galnoto.dorrotro.bx2.commons.utils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.applications.lifestyle.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The checkout's help sheet: a bottom sheet with the help text, opened from the help line under
 * the checkout steps.
 */
class HelpBottomSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val padding = resources.getDimensionPixelSize(R.dimen._16sdp)
        return TextView(inflater.context).apply {
            setPadding(padding, padding, padding, padding)
            setText(R.string.checkout_help_text)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): DialogFragment = HelpBottomSheet()
    }
}

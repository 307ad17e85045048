/*
 * Shows a non-hideable bottom sheet whose content is inflated from layoutId and reports its
 * lifecycle to a BottomSheetListener. The listener is either assigned directly or taken from the
 * host context in onAttach. onCreate may replace layoutId from arguments, onCreateView inflates
 * it, and onViewCreated passes the view and fragment to the listener so it can fill them in.
 * Cancellation is reported through onSheetCancelled.
 */
package com.payu.commonui.model.widgets

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.payu.commonui.R

class BottomSheetFragment : BottomSheetDialogFragment() {
    companion object {}

    /**
     * Must be non-null by onCreateView, either assigned directly or read from arguments, or the !!
     * there throws.
     */
    var layoutId: Int? = null
    var listener: BottomSheetListener? = null

    override fun getTheme(): Int = R.style.PayU_BottomSheetDialogTheme


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A listener set before attaching is kept; the host is used only as a fallback and only if
        // it implements the interface.
        if (listener == null) {
            if (context is BottomSheetListener) {
                listener = context
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onSheetCancelled()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // Whenever arguments exist this overwrites a directly assigned layoutId, and a missing
            // "layoutId" key yields 0.
            layoutId = it.getInt("layoutId")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), R.style.PayU_BottomSheetDialogTheme).apply {
            // Outside taps and swipe-down can't dismiss the sheet, so other cancel paths such as
            // back press are what reach onCancel.
            setCanceledOnTouchOutside(false)
            behavior.isHideable = false
        }
        return dialog

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        return inflater.inflate(layoutId!!, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listener?.onSheetCreated(view, this)
    }

    interface BottomSheetListener {
        fun onSheetCreated(view: View, fragment: BottomSheetFragment)
        fun onSheetCancelled()
    }
}

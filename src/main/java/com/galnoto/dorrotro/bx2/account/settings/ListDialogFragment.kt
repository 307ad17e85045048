package com.galnoto.dorrotro.bx2.account.settings

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.applications.lifestyle.R
import com.galnoto.dorrotro.base.eventhandler.EventHandler

/** Offers a setting's choices; the one picked goes to the parent fragment as a settings_list_item click. */
class ListDialogFragment : DialogFragment() {

    fun getFragmentTag(): String = TAG

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val data = requireArguments().getSerializable(KEY_DATA) as SettingsListData
        return AlertDialog.Builder(requireContext())
            .setTitle(data.title)
            .setSingleChoiceItems(data.names.toTypedArray(), data.selected) { dialog, which ->
                (parentFragment as? EventHandler)?.onViewClick(R.id.settings_list_item, data.values[which])
                dialog.dismiss()
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    companion object {
        private const val TAG = "ListDialogFragment"
        private const val KEY_DATA = "listData"

        fun newInstance(data: SettingsListData): ListDialogFragment = ListDialogFragment().apply {
            arguments = Bundle().apply { putSerializable(KEY_DATA, data) }
        }
    }
}

package com.galnoto.dorrotro.myaccount.cncsettings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.applications.lifestyle.R
import com.galnoto.dorrotro.checkout.model.CCStoreModel
import com.galnoto.dorrotro.conifguration.AppPreferences

/**
 * The base of the click-and-collect settings screen (account_cnc): one settings row showing the
 * store the user collects from. The store selection opened from it (ClickCollectStoreMapActivity
 * with "from" set to this class's name) answers with "store_details"; that store is kept in the
 * settings and shown in the row, "Select a store" until there is one. A subclass binds the row's
 * value and what its click does.
 */
abstract class BaseFragment : Fragment() {

    protected lateinit var settingsRow: SettingsRow

    abstract fun bindSettingsRow(value: String)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.account_cnc, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        settingsRow = SettingsRow(view.findViewById(R.id.cnc_settings_row))
        bindSettingsRow(preferredStore())
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val store = data?.getParcelableExtra<CCStoreModel>("store_details")
        if (resultCode == Activity.RESULT_OK && store != null) {
            AppPreferences(requireContext()).putString(PREF_CNC_STORE, store.displayName ?: store.name ?: "")
            bindSettingsRow(preferredStore())
        }
    }

    private fun preferredStore(): String =
        AppPreferences(requireContext()).getString(PREF_CNC_STORE).ifEmpty { getString(R.string.cnc_select_store) }

    /** The settings row: its value and its click. */
    class SettingsRow(private val row: View) {
        fun bind(value: String, onClick: () -> Unit) {
            row.findViewById<TextView>(R.id.cnc_settings_value).text = value
            row.setOnClickListener { onClick() }
        }
    }

    companion object {
        private const val PREF_CNC_STORE = "cnc_preferred_store"
    }
}

package com.galnoto.dorrotro.myaccount.v1.addresslist.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.applications.lifestyle.R
import com.galnoto.dorrotro.bx2.commons.utils.DeviceUtils
import com.galnoto.dorrotro.myaccount.orderdetail.model.Address
import com.galnoto.dorrotro.myaccount.v1.AccountContract

/**
 * The account screen that lists the user's saved addresses (DeviceUtils.getSavedAddresses, then
 * those the backend answers), one row each with the name and the address; a message shows when there is none.
 */
class AddressListFragments : Fragment() {

    companion object {
        fun newInstance(): AddressListFragments = AddressListFragments()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_account_section, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        show(view, DeviceUtils.getSavedAddresses())
        DeviceUtils.refreshSavedAddresses { addresses -> this.view?.let { show(it, addresses) } }
    }

    private fun show(view: View, addresses: List<Address>) {
        val list = view.findViewById<LinearLayout>(R.id.sectionListContainer)
        list.removeAllViews()
        if (addresses.isEmpty()) {
            list.addView(row(getString(R.string.account_section_no_addresses)))
        }
        for (address in addresses) {
            list.addView(row(describe(address)))
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as? AccountContract)?.configureActionBar(getString(R.string.account_section_addresses))
    }

    private fun describe(address: Address): String {
        val name = listOfNotNull(address.firstName, address.lastName).joinToString(" ")
        val place = if (!address.formattedAddress.isNullOrEmpty()) address.formattedAddress
        else listOf(address.line1, address.line2, address.town).filter { !it.isNullOrEmpty() }.joinToString(", ")
        return listOf(name, place).filter { it.isNotEmpty() }.joinToString("\n")
    }

    private fun row(text: String): TextView = TextView(requireContext()).apply {
        this.text = text
        setPadding(0, 24, 0, 24)
    }
}

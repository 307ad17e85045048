package com.galnoto.dorrotro.bx2.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.applications.lifestyle.R
import com.galnoto.dorrotro.base.eventhandler.EventHandler
import com.galnoto.dorrotro.myaccount.orderdetail.model.Address
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Asks where to deliver: a typed pincode (reported as cl_pincodeView) or one of the saved
 * addresses (reported as AddressCardsHori with its postal code), to the handler that opened it.
 */
class PincodeBottomSheet : BottomSheetDialogFragment() {

    private var handler: EventHandler? = null
    private var source = ""
    private var addresses: List<Address> = emptyList()

    companion object {
        @JvmStatic
        fun newInstance(handler: EventHandler, source: String, addresses: ArrayList<Address>): PincodeBottomSheet =
            PincodeBottomSheet().also {
                it.handler = handler
                it.source = source
                it.addresses = addresses
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.sheet_pincode, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.btnPincodeApply).setOnClickListener {
            handler?.onViewClick(R.id.cl_pincodeView, view.findViewById<EditText>(R.id.etPincode).text.toString().trim())
        }
        refresh()
    }

    fun isViewAlive(): Boolean = isAdded && view != null

    /** Shows the saved addresses again and clears any error. */
    fun refresh() {
        val list = view?.findViewById<LinearLayout>(R.id.llSavedAddresses) ?: return
        list.removeAllViews()
        for (address in addresses) {
            list.addView(TextView(list.context).apply {
                text = "${address.town} ${address.postalCode}"
                setOnClickListener { this@PincodeBottomSheet.handler?.onViewClick(R.id.AddressCardsHori, address.postalCode) }
            })
        }
        showError("")
    }

    fun showError(message: String) {
        view?.findViewById<TextView>(R.id.tvPincodeError)?.apply {
            text = message
            visibility = if (message.isEmpty()) View.GONE else View.VISIBLE
        }
    }
}

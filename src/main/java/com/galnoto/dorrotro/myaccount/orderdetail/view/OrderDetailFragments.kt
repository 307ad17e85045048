package com.galnoto.dorrotro.myaccount.orderdetail.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.applications.lifestyle.R
import com.galnoto.dorrotro.api.service.interfaces.ApiResponseListener
import com.galnoto.dorrotro.api.service.network.ApiResponse
import com.galnoto.dorrotro.api.service.network.GeocodeApi
import com.galnoto.dorrotro.api.service.network.RequestCanceller
import com.galnoto.dorrotro.myaccount.v1.AccountContract

/**
 * The account screen of one of the user's orders, by its id: asks the backend for the order and
 * shows its number, status, total and items; where the order came with a tracking address
 * (trackUrl), a button opens it. The position in the order list and the combo position are kept
 * with the arguments.
 */
class OrderDetailFragments : Fragment(), ApiResponseListener {

    companion object {
        private const val ORDER_DETAIL = "orderDetail"

        fun newInstance(orderId: String?, trackUrl: String?, position: Int, comboPosition: Int): OrderDetailFragments {
            val fragment = OrderDetailFragments()
            fragment.arguments = Bundle().apply {
                putString("orderId", orderId)
                putString("trackUrl", trackUrl)
                putInt("position", position)
                putInt("comboPosition", comboPosition)
            }
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_account_section, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        GeocodeApi.fetchOrder(this, arguments?.getString("orderId").orEmpty())
    }

    override fun onResume() {
        super.onResume()
        (activity as? AccountContract)?.configureActionBar(getString(R.string.account_section_order_detail))
    }

    override fun onDestroyView() {
        RequestCanceller.cancel(ORDER_DETAIL)
        super.onDestroyView()
    }

    override fun onApiResponse(apiResponse: ApiResponse) {
        if (apiResponse.tag != ORDER_DETAIL) return
        val list = view?.findViewById<LinearLayout>(R.id.sectionListContainer) ?: return
        val order = apiResponse.jsonData
        if (apiResponse.status != "success" || order == null) {
            Toast.makeText(requireContext(), apiResponse.ErrorMessage ?: getString(R.string.oops_something_went_wrong),
                Toast.LENGTH_LONG).show()
            return
        }
        list.addView(row(getString(R.string.account_section_order_number, order.path("code").asText())))
        list.addView(row(order.path("status").asText()))
        list.addView(row(getString(R.string.account_section_order_total, order.path("total").asText())))
        for (entry in order.path("entries")) {
            list.addView(row(getString(R.string.account_section_order_entry, entry.path("name").asText(),
                entry.path("size").asText(), entry.path("quantity").asInt())))
        }
        val trackUrl = arguments?.getString("trackUrl")
        if (!trackUrl.isNullOrEmpty()) {
            list.addView(Button(requireContext()).apply {
                setText(R.string.account_section_track_order)
                setOnClickListener { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(trackUrl))) }
            })
        }
    }

    private fun row(text: String): TextView = TextView(requireContext()).apply {
        this.text = text
        setPadding(0, 12, 0, 12)
    }
}

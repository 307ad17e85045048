package com.galnoto.dorrotro.myaccount.orderdetail.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.applications.lifestyle.R
import com.galnoto.dorrotro.myaccount.v1.AccountContract

/**
 * The account screen that introduces how to exchange (isExchange) or how to return an order's
 * items (MyAccountActivity's "EXCHANGE_INTRO" and "RETURN_INTRO"); its button goes on to the
 * exchange or return screen of the same order (the host's "orderid" extra).
 */
class ReturnIntroFragments : Fragment() {

    companion object {
        fun newInstance(isExchange: Boolean): ReturnIntroFragments {
            val fragment = ReturnIntroFragments()
            fragment.arguments = Bundle().apply { putBoolean("isExchange", isExchange) }
            return fragment
        }
    }

    private val isExchange get() = arguments?.getBoolean("isExchange") == true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_return_intro, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tv_intro).setText(
            if (isExchange) R.string.order_detail_exchange_intro else R.string.order_detail_return_intro)
        view.findViewById<View>(R.id.btn_continue).setOnClickListener {
            (activity as? AccountContract)?.openLink(if (isExchange) "EXCHNAGE" else "RETURN COMBO NONCOMBO")
        }
    }

    override fun onResume() {
        super.onResume()
        val title = if (isExchange) R.string.nav_exchange_prod_tutorial
        else R.string.account_section_return_tutorial
        (activity as? AccountContract)?.configureActionBar(getString(title))
    }
}

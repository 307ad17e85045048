package com.galnoto.dorrotro.myaccount.orderdetail.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.applications.lifestyle.R
import com.galnoto.dorrotro.myaccount.v1.AccountContract

/**
 * The account screen that introduces how to exchange (isExchange) or how to return an order's
 * items (MyAccountActivity's "EXCHANGE_INTRO" and "RETURN_INTRO"). The account host's action bar
 * shows its title.
 */
class ReturnIntroFragments : Fragment() {

    companion object {
        fun newInstance(isExchange: Boolean): ReturnIntroFragments {
            val fragment = ReturnIntroFragments()
            fragment.arguments = Bundle().apply { putBoolean("isExchange", isExchange) }
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_account_section, container, false)

    override fun onResume() {
        super.onResume()
        val title = if (arguments?.getBoolean("isExchange") == true) R.string.nav_exchange_prod_tutorial
        else R.string.account_section_return_tutorial
        (activity as? AccountContract)?.configureActionBar(getString(title))
    }
}

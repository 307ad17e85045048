package com.galnoto.dorrotro.myaccount.orderdetail.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.applications.lifestyle.R
import com.galnoto.dorrotro.myaccount.v1.AccountContract

/**
 * The account screen for cancelling items of an order, combo and non-combo (MyAccountActivity's "COMBO NONCOMBO CANCELLATION").
 * The account host's action bar shows its title.
 */
class CancellationFragments : Fragment() {

    companion object {
        fun newInstance(): CancellationFragments = CancellationFragments()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_account_section, container, false)

    override fun onResume() {
        super.onResume()
        (activity as? AccountContract)?.configureActionBar(getString(R.string.account_section_cancel))
    }
}

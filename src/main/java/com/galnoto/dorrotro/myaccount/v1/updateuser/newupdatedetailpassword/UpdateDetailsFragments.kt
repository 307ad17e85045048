package com.galnoto.dorrotro.myaccount.v1.updateuser.newupdatedetailpassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.applications.lifestyle.R
import com.galnoto.dorrotro.myaccount.v1.AccountContract

/**
 * The account settings screen, where the user's details and password are updated (MyAccountActivity's "AccountSettingActivity").
 * The account host's action bar shows its title.
 */
class UpdateDetailsFragments : Fragment() {

    companion object {
        fun newInstance(): UpdateDetailsFragments = UpdateDetailsFragments()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_account_section, container, false)

    override fun onResume() {
        super.onResume()
        (activity as? AccountContract)?.configureActionBar(getString(R.string.account_section_update_details))
    }
}

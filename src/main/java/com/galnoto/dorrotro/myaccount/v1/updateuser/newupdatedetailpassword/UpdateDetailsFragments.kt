package com.galnoto.dorrotro.myaccount.v1.updateuser.newupdatedetailpassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.applications.lifestyle.R
import com.galnoto.dorrotro.myaccount.v1.AccountContract
import com.galnoto.dorrotro.myaccount.v1.updateuser.details.UserDetailsFragment
import com.galnoto.dorrotro.myaccount.v1.updateuser.password.ChangePasswordFragment

/**
 * The account settings screen, where the user's details and password are updated (MyAccountActivity's
 * "AccountSettingActivity"): the details page and the password page of the account, one above the other.
 */
class UpdateDetailsFragments : Fragment() {

    companion object {
        fun newInstance(): UpdateDetailsFragments = UpdateDetailsFragments()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_update_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.update_details_container, UserDetailsFragment.newInstance())
                .replace(R.id.update_password_container, ChangePasswordFragment.newInstance())
                .commit()
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as? AccountContract)?.configureActionBar(getString(R.string.account_section_update_details))
    }
}

package com.galnoto.dorrotro.bx2.authentication.linkaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.applications.lifestyle.R
import com.galnoto.dorrotro.bx2.authentication.AuthFragment

/**
 * Links the shopper to the account that an e-mail has already: the account's password signs it in.
 * Opened from a sign-up whose e-mail ("email") is taken, that e-mail is fixed; opened on its own
 * ("linkYourAccount"), the shopper enters it.
 */
class LinkAccountFragment : AuthFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_link_account, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val email = arguments?.getString("email").orEmpty()
        if (email.isNotEmpty()) {
            view.findViewById<TextView>(R.id.tvLinkAccountMessage).text = getString(R.string.auth_link_account_message, email)
            view.findViewById<EditText>(R.id.etAuthEmail).apply {
                setText(email)
                isEnabled = false
            }
        }
        view.findViewById<View>(R.id.btnAuthLinkAccount).setOnClickListener {
            signIn(text(R.id.etAuthEmail).trim(), text(R.id.etAuthPassword))
        }
    }

    companion object {
        fun newInstance(args: Bundle) = LinkAccountFragment().apply { arguments = args }
    }
}

package com.galnoto.dorrotro.bx2.authentication.signup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.applications.lifestyle.R
import com.galnoto.dorrotro.api.service.model.SignUpmodel
import com.galnoto.dorrotro.bx2.authentication.AuthFragment
import com.galnoto.dorrotro.bx2.authentication.AuthNavigator
import com.galnoto.dorrotro.bx2.authentication.linkaccount.LinkAccountFragment

/**
 * Opens an account with first and last name, e-mail and password (at least 6 characters) and signs
 * it in. Where the e-mail has an account already, the screen goes on to link it (LinkAccountFragment).
 */
open class SignUpFragment : AuthFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_sign_up, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.btnAuthSignUp).setOnClickListener { signUp() }
    }

    private fun signUp() {
        val signUp = SignUpmodel().apply {
            userFirstName = text(R.id.etAuthFirstName).trim()
            userLastName = text(R.id.etAuthLastName).trim()
            userEmail = text(R.id.etAuthEmail).trim()
            userPassword = text(R.id.etAuthPassword)
        }
        when {
            signUp.userFirstName.isEmpty() -> showError(getString(R.string.error_firstname))
            signUp.userLastName.isEmpty() -> showError(getString(R.string.error_lastname))
            !isEmail(signUp.userEmail) -> showError(getString(R.string.error_email))
            signUp.userPassword.length < 6 -> showError(getString(R.string.error_password_length))
            else -> {
                showError("")
                closeKeyBoard()
                getBaseActivity()?.showProgressDialog()
                interactor.signUp(signUp, this)
            }
        }
    }

    override fun onFailed(statusCode: Int, message: String) {
        // Going on to link the account takes a container that swaps steps (AuthNavigator); in
        // another container a taken e-mail is shown as the backend's message.
        val navigator = activity as? AuthNavigator
        if (statusCode != 409 || navigator == null) {
            super.onFailed(statusCode, message)
            return
        }
        getBaseActivity()?.hideProgressDialog()
        if (!isViewAlive()) return
        val args = Bundle(arguments ?: Bundle())
        args.putString("email", text(R.id.etAuthEmail).trim())
        navigator.replaceFragment(LinkAccountFragment.newInstance(args), true)
    }

    companion object {
        fun newInstance(args: Bundle) = SignUpFragment().apply { arguments = args }
    }
}

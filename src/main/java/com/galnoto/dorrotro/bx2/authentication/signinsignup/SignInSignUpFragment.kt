package com.galnoto.dorrotro.bx2.authentication.signinsignup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.applications.lifestyle.R
import com.galnoto.dorrotro.bx2.authentication.AuthFragment
import com.galnoto.dorrotro.bx2.authentication.AuthNavigator
import com.galnoto.dorrotro.bx2.authentication.signup.SignUpFragment

/**
 * The sign-in screen's first step: sign in with e-mail and password, or go on to open an account.
 * After an e-mail change (verifyUpdateEmail) the new e-mail (newEmail) is filled in.
 */
open class SignInSignUpFragment : AuthFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_sign_in_sign_up, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments?.getBoolean("verifyUpdateEmail") == true) {
            view.findViewById<EditText>(R.id.etAuthEmail).setText(arguments?.getString("newEmail"))
        }
        view.findViewById<View>(R.id.btnAuthSignIn).setOnClickListener {
            signIn(text(R.id.etAuthEmail).trim(), text(R.id.etAuthPassword))
        }
        view.findViewById<View>(R.id.btnAuthCreateAccount).setOnClickListener {
            (activity as AuthNavigator).replaceFragment(SignUpFragment.newInstance(arguments ?: Bundle()), true)
        }
    }

    companion object {
        fun newInstance(args: Bundle) = SignInSignUpFragment().apply { arguments = args }
    }
}

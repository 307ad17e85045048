package com.galnoto.dorrotro.bx2.authentication

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.applications.lifestyle.R
import com.galnoto.dorrotro.base.view.BaseFragment

/**
 * The steps the sign-in screen's fragments share: reading their fields, showing a form error in
 * tvAuthError, and signing in. Once signed in, the screen finishes with RESULT_OK and hands its
 * arguments back (a favourite's favoriteProductCode and info among them), so the caller can finish
 * what it asked the sign-in for.
 */
abstract class AuthFragment : BaseFragment(), AuthInteractor.Callback {

    protected val interactor by lazy { AuthInteractor(requireContext().applicationContext) }

    protected fun text(id: Int): String = requireView().findViewById<EditText>(id).text.toString()

    protected fun isEmail(email: String) = Patterns.EMAIL_ADDRESS.matcher(email).matches()

    protected fun showError(message: String) {
        val error = view?.findViewById<TextView>(R.id.tvAuthError) ?: return
        error.text = message
        error.visibility = if (message.isEmpty()) View.GONE else View.VISIBLE
    }

    protected fun signIn(email: String, password: String) {
        when {
            !isEmail(email) -> showError(getString(R.string.error_email))
            password.isEmpty() -> showError(getString(R.string.auth_password_required))
            else -> {
                showError("")
                closeKeyBoard()
                getBaseActivity()?.showProgressDialog()
                interactor.signIn(email, password, this)
            }
        }
    }

    override fun onSignedIn(email: String) {
        getBaseActivity()?.hideProgressDialog()
        val activity = activity ?: return
        activity.setResult(Activity.RESULT_OK, Intent().putExtras(arguments ?: Bundle()))
        activity.finish()
    }

    override fun onFailed(statusCode: Int, message: String) {
        getBaseActivity()?.hideProgressDialog()
        if (!isViewAlive()) return
        showError(
            when (statusCode) {
                0 -> getString(R.string.auth_no_connection)
                401 -> getString(R.string.auth_wrong_credentials)
                else -> message
            }
        )
    }
}

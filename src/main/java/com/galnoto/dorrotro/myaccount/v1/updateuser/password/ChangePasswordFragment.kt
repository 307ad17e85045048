package com.galnoto.dorrotro.myaccount.v1.updateuser.password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.applications.lifestyle.R
import com.galnoto.dorrotro.api.service.interfaces.ApiResponseListener
import com.galnoto.dorrotro.api.service.network.ApiResponse
import com.galnoto.dorrotro.api.service.network.GeocodeApi
import com.galnoto.dorrotro.myaccount.v1.updateuser.UpdateUserDetailActivity

/**
 * Changes the signed-in user's password in UpdateUserDetailActivity: the current password and a
 * new one of at least 6 characters; a wrong current password shows on its field, a changed
 * password closes the screen.
 */
class ChangePasswordFragment : Fragment(), ApiResponseListener {

    companion object {
        private const val MIN_LENGTH = 6

        fun newInstance(): ChangePasswordFragment = ChangePasswordFragment()
    }

    private lateinit var oldPassword: EditText
    private lateinit var newPassword: EditText

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_change_password, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        oldPassword = view.findViewById(R.id.etOldPassword)
        newPassword = view.findViewById(R.id.etNewPassword)
        (activity as? UpdateUserDetailActivity)?.setToolbarTitle(getString(R.string.change_password_title))
        view.findViewById<View>(R.id.btnChangePassword).setOnClickListener {
            if (newPassword.text.length < MIN_LENGTH) {
                newPassword.error = getString(R.string.change_password_too_short)
            } else {
                GeocodeApi.changePassword(this, oldPassword.text.toString(), newPassword.text.toString())
            }
        }
    }

    override fun onApiResponse(apiResponse: ApiResponse) {
        if (!isAdded) return
        if (apiResponse.status == "success") {
            Toast.makeText(requireContext(), R.string.change_password_done, Toast.LENGTH_LONG).show()
            requireActivity().finish()
        } else {
            oldPassword.error = apiResponse.ErrorMessage ?: getString(R.string.change_password_failed)
        }
    }
}

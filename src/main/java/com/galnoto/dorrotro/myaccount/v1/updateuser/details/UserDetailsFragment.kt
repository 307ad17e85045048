package com.galnoto.dorrotro.myaccount.v1.updateuser.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.applications.lifestyle.R
import com.galnoto.dorrotro.api.service.interfaces.ApiResponseListener
import com.galnoto.dorrotro.api.service.network.ApiResponse
import com.galnoto.dorrotro.api.service.network.GeocodeApi
import com.galnoto.dorrotro.conifguration.AppPreferences
import com.galnoto.dorrotro.myaccount.v1.updateuser.UpdateUserDetailActivity

/**
 * The signed-in user's details in UpdateUserDetailActivity: loads the name and e-mail, and saves
 * a changed name (both parts required), kept as FIRSTNAME and LASTNAME; once saved, the screen closes.
 */
class UserDetailsFragment : Fragment(), ApiResponseListener {

    companion object {
        fun newInstance(): UserDetailsFragment = UserDetailsFragment()
    }

    private lateinit var firstName: EditText
    private lateinit var lastName: EditText
    private lateinit var email: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_user_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        firstName = view.findViewById(R.id.etFirstName)
        lastName = view.findViewById(R.id.etLastName)
        email = view.findViewById(R.id.tvEmail)
        (activity as? UpdateUserDetailActivity)?.setToolbarTitle(getString(R.string.update_user_details_title))
        view.findViewById<View>(R.id.btnSave).setOnClickListener { save() }
        GeocodeApi.fetchCurrentUser(this)
    }

    private fun save() {
        val first = firstName.text.toString().trim()
        val last = lastName.text.toString().trim()
        when {
            first.isEmpty() -> firstName.error = getString(R.string.update_user_name_required)
            last.isEmpty() -> lastName.error = getString(R.string.update_user_name_required)
            else -> GeocodeApi.updateCurrentUser(this, first, last)
        }
    }

    override fun onApiResponse(apiResponse: ApiResponse) {
        if (!isAdded) return
        val ok = apiResponse.status == "success"
        when (apiResponse.tag) {
            "currentUser" -> if (ok) {
                firstName.setText(apiResponse.body.path("firstName").asText())
                lastName.setText(apiResponse.body.path("lastName").asText())
                email.text = apiResponse.body.path("email").asText()
            }
            "updateCurrentUser" -> if (ok) {
                val preferences = AppPreferences(requireContext())
                preferences.putString("FIRSTNAME", apiResponse.body.path("firstName").asText())
                preferences.putString("LASTNAME", apiResponse.body.path("lastName").asText())
                Toast.makeText(requireContext(), R.string.update_user_details_saved, Toast.LENGTH_LONG).show()
                requireActivity().finish()
            } else {
                Toast.makeText(requireContext(), apiResponse.ErrorMessage, Toast.LENGTH_LONG).show()
            }
        }
    }
}

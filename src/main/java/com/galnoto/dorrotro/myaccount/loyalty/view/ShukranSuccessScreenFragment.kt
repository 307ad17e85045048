/*
 * Shows the result screen after a Shukran account is linked or created. Safe Args values (details,
 * linked, status) are read in onActivityCreated and sent to the data binding and a
 * ShukranCardView. The status code chooses the description text. The host LoyaltyCardActivity's
 * toolbar is set up here, and its help label opens contact-us. onCreateView must inflate the
 * binding before onActivityCreated uses it.
 */
package com.galnoto.dorrotro.myaccount.loyalty.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.applications.lifestyle.R
import com.google.android.material.appbar.AppBarLayout
import com.galnoto.dorrotro.ViewIds
import com.galnoto.dorrotro.base.view.BaseFragment
import com.galnoto.dorrotro.bx2.commons.views.LmsTextView
import com.galnoto.dorrotro.components.LatoBoldTextView
import com.galnoto.dorrotro.databinding.ShukranAccountSuccessBinding
import com.galnoto.dorrotro.myaccount.loyalty.viewmodel.ShukranSuccessViewModel

class ShukranSuccessScreenFragment : BaseFragment() {

    private lateinit var binding: ShukranAccountSuccessBinding

    /**
     * The clicked view is not used; every help tap opens the activity's contact-us flow.
     */
    private fun onHelpClicked(view: View) {
        (activity as LoyaltyCardActivity).openContactUs()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val shukranSuccessViewModel =
            ViewModelProviders.of(this).get(ShukranSuccessViewModel::class.java)
        (activity as LoyaltyCardActivity).findViewById<AppBarLayout>(ViewIds.app_bar).visibility =
            View.VISIBLE
        (activity as LoyaltyCardActivity).findViewById<LatoBoldTextView>(ViewIds.help)
            .visibility = View.VISIBLE
        (activity as LoyaltyCardActivity).findViewById<LatoBoldTextView>(
            ViewIds.resetAccountChanges
        )
            .visibility = View.GONE
        (activity as LoyaltyCardActivity).findViewById<Toolbar>(ViewIds.toolbar)
            .setTitle(getString(R.string.shukran))
        // The arguments are parsed again for each value; without an arguments bundle every value
        // is null before any defaults apply.
        val details = arguments?.let { ShukranSuccessScreenFragmentArgs.fromBundle(it).details }
        // With no arguments, isLinked falls back to false and message to an empty string.
        binding.isLinked = arguments?.let { ShukranSuccessScreenFragmentArgs.fromBundle(it).linked } ?: false
        binding.message = arguments?.let { ShukranSuccessScreenFragmentArgs.fromBundle(it).status } ?: ""
        val shukranCardView = requireView().findViewById<ShukranCardView>(ViewIds.shukran_card_view)
        // The card view needs the details, so a null details value throws here and stops the rest
        // of the setup.
        shukranCardView.setData(details!!)
        (activity as LoyaltyCardActivity).findViewById<LatoBoldTextView>(ViewIds.help)
            .setOnClickListener { onHelpClicked(it) }
        // Picks the description from the status code. For example, "LINKED" shows the
        // linked-success message, while a null or unlisted status shows the same congrats text as
        // the create-success code.
        when (arguments?.let { ShukranSuccessScreenFragmentArgs.fromBundle(it).status }) {
            "loyalty.sso.create.success.mobile.update.ecomm" -> {
                requireView().findViewById<LmsTextView>(ViewIds.congrats_desc_txt).text = getString(R.string.congrats_desc_text)
            }
            "loyalty.sso.link.success.mobile.update.ecomm" -> {
                requireView().findViewById<LmsTextView>(ViewIds.congrats_desc_txt).text = getString(R.string.congrats_desc_text_unverified_link)
            }
            "LINKED"->{
                requireView().findViewById<LmsTextView>(ViewIds.congrats_desc_txt)
                    .text = getString(R.string.shukran_account_linked_success_msg)
            }
            else -> {
                requireView().findViewById<LmsTextView>(ViewIds.congrats_desc_txt)
                .text = getString(R.string.congrats_desc_text)
            }
        }



    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.shukran_account_success, container, false
        )
        // Lets this fragment take part in the host activity's options menu.
        setHasOptionsMenu(true)
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}

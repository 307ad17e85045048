/*
 * Shows why linking a Shukran loyalty account failed and offers the next step. The host activity
 * passes an error code and an optional "linkFrom" origin as arguments; onActivityCreated turns
 * them into a message, an analytics event, button labels and the activity's toolbar state. Every
 * action button shares onClick. The retry buttons reset the link status on the view model and then
 * observe it, and onLinkStatusChanged moves to the card host screen once the status reads
 * "UNLINKED". The binding is inflated in onCreateView and must exist before onActivityCreated
 * writes to it.
 */
package com.galnoto.dorrotro.myaccount.loyalty.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.applications.lifestyle.R
import com.google.android.material.appbar.AppBarLayout
import com.galnoto.dorrotro.ViewIds
import com.galnoto.dorrotro.application.AppController
import com.galnoto.dorrotro.base.view.BaseFragment
import com.galnoto.dorrotro.bx2.commons.views.LmsButton
import com.galnoto.dorrotro.components.LatoBoldTextView
import com.galnoto.dorrotro.components.LatoRegularTextView
import com.galnoto.dorrotro.databinding.ShukranLinkStateFragmentBinding
import com.galnoto.dorrotro.myaccount.loyalty.model.ResetMAShukranResponseModel
import com.galnoto.dorrotro.myaccount.loyalty.viewmodel.LoyaltyViewModel

/**
 * Must be hosted by LoyaltyCardActivity, because several methods cast the activity to that type
 * without checking.
 */
class ShukranLinkStateErrorHandleFragment : BaseFragment(), View.OnClickListener {
    private lateinit var binding: ShukranLinkStateFragmentBinding
    private lateinit var navController: NavController
    /**
     * Built once, on first use, by calling the application-level AndroidViewModelFactory's create
     * directly rather than going through a ViewModelProvider store, so each fragment instance
     * holds its own LoyaltyViewModel.
     */
    private val viewModel: LoyaltyViewModel by lazy {
        AppController.getInstance().run { ViewModelProvider.AndroidViewModelFactory.getInstance(this).create(LoyaltyViewModel::class.java) }
    }

    /**
     * Called on every retry tap, so it only registers an observer when the LiveData has no active
     * one, which stops repeated taps from stacking duplicate callbacks. A null LiveData skips
     * observing entirely.
     */
    private fun observeLinkStatus() {
        viewModel.linkStatusLiveData()?.run {
            if (!hasActiveObservers()) observe(viewLifecycleOwner) {
                onLinkStatusChanged(it)
            }
        }
    }

    /**
     * Ends the progress shown by onClick, logs the tracking event, then navigates only for the
     * "UNLINKED" status; any other status leaves this screen showing.
     */
    private fun onLinkStatusChanged(model: ResetMAShukranResponseModel) {
        hideProgressView()
        updateGATrackingEvent(
            null, "Loyalty/shukran account found",
            "Click", "Cancel", false, false, true,
            true, false, ""
        )
        if (model.memberLinkingStatus == "UNLINKED") {
            navController.navigate(R.id.shukranCardHostFragment)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        hideProgressView()
        // The NavController is looked up from the activity's nav host, and onClick and
        // onLinkStatusChanged depend on it, so it has to be set before any button can respond.
        navController = Navigation.findNavController(requireActivity(), R.id.my_nav_host_fragment)

        (activity as LoyaltyCardActivity).findViewById<AppBarLayout>(ViewIds.app_bar).visibility =
            View.VISIBLE
        (activity as LoyaltyCardActivity).findViewById<LatoBoldTextView>(ViewIds.help).visibility =
            View.GONE
        (activity as LoyaltyCardActivity).findViewById<Toolbar>(ViewIds.toolbar)
            .setTitle(getString(R.string.Shukran))
        (activity as LoyaltyCardActivity).findViewById<LatoBoldTextView>(
            ViewIds.resetAccountChanges
        )
            .visibility = View.GONE

        // The raw error code goes into the binding as-is; the when block below translates the same
        // argument into readable text.
        binding.errorMessage = arguments?.getString(
            "shukranLinkErrorStatusMessage"
        )

        // All seven buttons route to onClick, which decides what to do by view id.
        requireView().findViewById<LmsButton>(ViewIds.buttonContactUs).setOnClickListener(this)
        requireView().findViewById<LmsButton>(ViewIds.btn_contact_us).setOnClickListener(this)
        requireView().findViewById<LmsButton>(ViewIds.buttonTryAnotherCard)
            .setOnClickListener(this)
        requireView().findViewById<LmsButton>(ViewIds.buttonCreateShukran)
            .setOnClickListener(this)
        requireView().findViewById<LmsButton>(ViewIds.btn_try_another_shukran_card)
            .setOnClickListener(this)
        requireView().findViewById<LmsButton>(ViewIds.btn_go_back_to_my_account)
            .setOnClickListener(this)
        requireView().findViewById<LmsButton>(ViewIds.link_another_shukran_account)
            .setOnClickListener(this)

        // Only a "linkFrom" of exactly "fromCard" shows the try-another-card label; any other
        // value, including a missing string, shows the try-another-number label.
        if (arguments?.containsKey("linkFrom")!! && arguments?.getString("linkFrom")
                ?.equals("fromCard")!!
        )
            requireView().findViewById<LmsButton>(ViewIds.btn_try_another_shukran_card).text =
                resources.getString(R.string.try_another_shukran_card)
        else requireView().findViewById<LmsButton>(ViewIds.btn_try_another_shukran_card).text =
            resources.getString(R.string.try_another_number_text)
        // Each error code picks a tracking label and a message. For example, "BLOCKED" logs
        // "Loyalty/Shukran card blocked" and shows the enquiry-limit text. A null code,
        // "LINKED_ACCOUNT" and any unlisted code all fall to the same "Linked with another" label
        // and cannot-link text.
        when (arguments?.getString("shukranLinkErrorStatusMessage")) {
            "loyalty.mobile.number.already.used", "loyalty.link.mobile.number.present.with.ecom" -> {

                updateGATrackingEvent(
                    null, "Loyalty",
                    "error", "Linked with another", false, false, false, false,
                    true, ""
                )
                requireView().findViewById<LatoRegularTextView>(ViewIds.tvText)
                    .text = (getString(R.string.cannot_link_account_text))
            }

            "loyalty.otp.request.limit.exceeded", "LOCKED_CARD_VERIFICATION" -> {

                updateGATrackingEvent(
                    null, "Loyalty",
                    "error", "Locked", false, false, false,
                    false, true, ""
                )
                requireView().findViewById<LatoRegularTextView>(ViewIds.tvText)
                    .text = (getString(R.string.otp_error_message))
            }
            "BLOCKED", "INACTIVE", "LOCKED_CARD_ENTRY" -> {

                updateGATrackingEvent(
                    null, "Loyalty",
                    "error", "Loyalty/Shukran card blocked", false, false, false,
                    false, true, ""
                )
                requireView().findViewById<LatoRegularTextView>(ViewIds.tvText)
                    .text = (getString(R.string.enquiry_limit_exceeded))
            }

            "loyalty.data.not.found", "loyalty.operation.not.permitted" -> {

                updateGATrackingEvent(
                    null,
                    "Loyalty",
                    "error",
                    "server error",
                    false,
                    false,
                    false,
                    false,
                    true,
                    ""
                )
                requireView().findViewById<LatoRegularTextView>(ViewIds.tvText).text =
                    getString(R.string.loyaltyOperationNotPermitted)
            }
            "loyalty.partner.unreachable" -> {
                updateGATrackingEvent(
                    null, "Loyalty",
                    "error", "server error", false, false, false,
                    false, true, ""
                )
                requireView().findViewById<LatoRegularTextView>(ViewIds.tvText)
                    .text = (getString(R.string.shukran_error_message))
            }
            "LINKED_ACCOUNT", null -> {

                updateGATrackingEvent(
                    null, "Loyalty",
                    "error", "Linked with another", false, false, false,
                    false, true, ""
                )

                requireView().findViewById<LatoRegularTextView>(ViewIds.tvText)
                    .text = (getString(R.string.cannot_link_account_text))
            }
            else -> {

                updateGATrackingEvent(
                    null, "Loyalty",
                    "error", "Linked with another", false, false, false,
                    false, true, ""
                )

                requireView().findViewById<LatoRegularTextView>(ViewIds.tvText)
                    .text = (getString(R.string.cannot_link_account_text))
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onClick(view: View?) {
        // Three of the ids count as retry actions and share one path; the rest each have their own
        // branch.
        if (view?.id == R.id.buttonContactUs || view?.id == R.id.btn_contact_us) { // contact us buttons
            (activity as LoyaltyCardActivity).openContactUs()
        } else if (view?.id == R.id.buttonTryAnotherCard || view?.id == R.id.btn_try_another_shukran_card || view?.id == R.id.link_another_shukran_account) {
            // Progress is shown before the reset, and the observers are attached afterwards, so
            // the result of the reset reaches onLinkStatusChanged, which hides the progress again.
            showProgressView()
            viewModel.resetLinkStatus()
            observeLinkStatus()
            // The same view model and NavController go to the base class's error handling, so a
            // failed reset is handled alongside the status observer.
            observeResponseError(viewModel, navController)

        } else if (view?.id == R.id.buttonCreateShukran) {
            navController.navigate(R.id.shukranCardHostFragment)
        } else if (view?.id == R.id.btn_go_back_to_my_account) { // button go back to my account
            // Closes the whole host activity rather than popping back within the nav graph.
            activity!!.finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.shukran_link_state_fragment, container, false
        )
        // Pan mode shifts the window when the keyboard opens instead of resizing it.
        activity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        return binding.root
    }
}

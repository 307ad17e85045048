/*
 * Shows the result of an OTP check for a Shukran loyalty account and lets the user claim an
 * existing account, create a new one, or reset the link and try another. onActivityCreated reads a
 * ShukranDetailsResponseModel from the arguments, binds it and wires the buttons. Each button
 * starts a request on ShukranViewModel, or a reset on a LoyaltyViewModel, and then attaches an
 * observer to the matching LiveData. A LINKED claim or create result triggers a details fetch, and
 * that result picks the next destination through ShukranNavDirections; other results only hide the
 * progress view. navController and shukranDetails are assigned in onActivityCreated, and the click
 * handlers rely on that having run.
 */
package com.galnoto.dorrotro.myaccount.loyalty.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.applications.lifestyle.R
import com.google.android.material.appbar.AppBarLayout
import com.galnoto.dorrotro.ViewIds
import com.galnoto.dorrotro.application.AppConfig
import com.galnoto.dorrotro.base.view.BaseFragment
import com.galnoto.dorrotro.bx2.commons.views.LmsButton
import com.galnoto.dorrotro.components.LatoBoldTextView
import com.galnoto.dorrotro.components.LatoRegularTextView
import com.galnoto.dorrotro.databinding.OtpVerificationCompletedBinding
import com.galnoto.dorrotro.myaccount.AccountLogos
import com.galnoto.dorrotro.myaccount.loyalty.model.ClaimShukranAccountModelResponse
import com.galnoto.dorrotro.myaccount.loyalty.model.CreateLoyaltyAccountResponseModel
import com.galnoto.dorrotro.myaccount.loyalty.model.ResetMAShukranResponseModel
import com.galnoto.dorrotro.myaccount.loyalty.model.ShukranDetailsResponseModel
import com.galnoto.dorrotro.myaccount.loyalty.viewmodel.LoyaltyViewModel
import com.galnoto.dorrotro.myaccount.loyalty.viewmodel.ShukranViewModel

class OTPVerficationCompletedScreenFragment : BaseFragment() {

    /**
     * Obtained through ViewModelProviders, so it is scoped to this fragment's ViewModelStore; it
     * holds the claim, create and details LiveData.
     */
    private val shukranViewModel by lazy { ViewModelProviders.of(this).get(ShukranViewModel::class.java) }
    /**
     * Built once per fragment instance by ViewModelInitializer on first access; it supplies the
     * reset request and its response.
     */
    private val linkViewModel by lazy(ViewModelInitializer)
    private lateinit var navController: NavController
    private lateinit var binding: OtpVerificationCompletedBinding
    private lateinit var shukranDetails: ShukranDetailsResponseModel

    /**
     * The hasActiveObservers guard keeps repeated clicks from stacking a second observer on the
     * same LiveData; if claimResponse is null, nothing is observed.
     */
    private fun observeClaimResponse() {
        shukranViewModel.claimResponse?.run {
            if (!hasActiveObservers())
                observe(viewLifecycleOwner, Observer { onClaimResponse(it) })
        }
    }

    /**
     * Only a LINKED status moves on: it hides the activity's reset link, asks for fresh details
     * and waits for them. Any other status just drops the spinner and leaves the user on this
     * screen.
     */
    private fun onClaimResponse(response: ClaimShukranAccountModelResponse) {
        if (response.memberLinkingStatus == "LINKED") {
            (activity as LoyaltyCardActivity).findViewById<LatoBoldTextView>(ViewIds.resetAccountChanges).visibility = View.GONE
            shukranViewModel.fetchShukranDetails()
            observeShukranDetails(response.message)
            updateGATrackingEvent(response.memberLinkingStatus, "Loyalty/Shukran found", "Click", "Confirm account", false, false, true, true, false, "")

        } else {
            hideProgressView()
        }
    }

    private fun observeCreateAccountResponse() {
        shukranViewModel.createAccountResponse?.run {
            if (!hasActiveObservers())
                observe(viewLifecycleOwner, Observer { onCreateAccountResponse(it) })
        }
    }

    /**
     * There are three outcomes. LINKED follows the same path as a claim.
     * ACCOUNT_CREATION_IN_PROGRESS goes straight to the status screen tagged "fromCard". Anything
     * else only hides the progress view.
     */
    private fun onCreateAccountResponse(model: CreateLoyaltyAccountResponseModel) {
        if (model.memberLinkingStatus == "LINKED") {
            updateGATrackingEvent(model.memberLinkingStatus, "Loyalty/shukran account found", "Click", "Create account", false, false, true, true, false, "")
            (activity as LoyaltyCardActivity).findViewById<LatoBoldTextView>(ViewIds.resetAccountChanges).visibility = View.GONE
            shukranViewModel.fetchShukranDetails()
            observeShukranDetails(model.message)
        } else if (model.memberLinkingStatus == "ACCOUNT_CREATION_IN_PROGRESS") {
            hideProgressView()
            updateGATrackingEvent("LINKED", "Loyalty/Shukran Account Creation Progress", "view", "NA", false, true, true, false, true, "")
            navController.navigate(ShukranNavDirections.args.fromStatus(model.memberLinkingStatus, "fromCard"))
        } else {
            hideProgressView()
        }
    }

    private fun observeResetResponse() {
        linkViewModel.resetResponse?.run {
            if (!hasActiveObservers())
                observe(viewLifecycleOwner, Observer { onResetResponse(it) })
        }
    }

    /**
     * The tracking label depends on the enquiry status the screen was opened with, not on the
     * reset result. Navigation back to the card host happens only when the reset reports UNLINKED.
     */
    private fun onResetResponse(model: ResetMAShukranResponseModel) {
        hideProgressView()
        if (shukranDetails.accountEnquiryStatus.equals("NO_ACCOUNT")) {
            updateGATrackingEvent(shukranDetails.memberLinkingStatus, "Loyalty/Shukran not found", "Click", "Cancel", false, false, true, true, false, "")
        } else {
            updateGATrackingEvent(shukranDetails.memberLinkingStatus, "Loyalty/shukran account found", "Click", "Cancel", false, false, true, true, false, "")
        }
        if (model.memberLinkingStatus.equals("UNLINKED")) {
            navController.navigate(R.id.action_shukranVerifyOTPFragment_to_shukranCardHostFragment)
        }
    }

    /**
     * Because of the guard, message is captured by the first observer registered. A later call
     * with another message reuses that observer, so a claim message followed by a create message
     * would still show the claim's text.
     */
    private fun observeShukranDetails(message: String) {
        //Observe shukranDetails liveData
        shukranViewModel.shukranDetailsResponse?.run {
            if (!hasActiveObservers())
                observe(viewLifecycleOwner, Observer { onShukranDetails(message, it) })
        }
    }

    /**
     * A null model is ignored and the progress view stays up. LINKED opens the details destination
     * with the message and model, and ACCOUNT_CREATION_IN_PROGRESS opens the status screen with
     * "fromCard". Any other status opens the status screen with "Mobile" when loyaltyLinkingMode
     * equals "SMS" ignoring case (so "sms" matches), otherwise with "fromCard".
     */
    private fun onShukranDetails(message: String, model: ShukranDetailsResponseModel?) {
        model?.run {
            hideProgressView()
            if (memberLinkingStatus == "LINKED") {
                updateGATrackingEvent("LINKED", "Loyalty/success", "view", "NA", false, true, true, false, true, "")
                navController.navigate(ShukranNavDirections.args.fromDetails(true, message.apply { if (isEmpty()) "" }, model))
            } else if (memberLinkingStatus == "ACCOUNT_CREATION_IN_PROGRESS") {
                updateGATrackingEvent("LINKED", "Loyalty/Shukran Account Creation Progress", "view", "NA", false, true, true, false, true, "")
                navController.navigate(ShukranNavDirections.args.fromStatus(memberLinkingStatus, "fromCard"))
            } else {
                if ((model.loyaltyLinkingMode).equals("SMS", true)) {
                    navController.navigate(ShukranNavDirections.args.fromStatus(model.memberLinkingStatus, "Mobile"))
                } else {
                    navController.navigate(ShukranNavDirections.args.fromStatus(memberLinkingStatus, "fromCard"))

                }
            }
        }
    }


    private fun onCreateShukranClick(v: View) {
        createShukranAccount()
    }

    private fun onCreateWithThisNumberClick(v: View) {
        createShukranAccount()
    }

    /**
     * The request is issued before the observers are attached; LiveData hands its current value to
     * a newly active observer, so a response that has already arrived is still delivered.
     */
    private fun claimShukranAccount() {
        showProgressView()
        shukranViewModel.claimShukran()
        handleNetworkError(shukranViewModel)
        observeClaimResponse()
        observeResponseError(shukranViewModel, navController)
    }

    private fun onConfirmAccountClick(v: View) {
        claimShukranAccount()
    }

    private fun onThisConfirmAccountClick(v: View) {
        claimShukranAccount()
    }

    /**
     * Follows the same sequence as claimShukranAccount, but for account creation and its response
     * LiveData.
     */
    private fun createShukranAccount() {
        showProgressView()
        shukranViewModel.createAccount()
        handleNetworkError(shukranViewModel)
        observeResponseError(shukranViewModel, navController)
        observeCreateAccountResponse()
    }

    /**
     * Resets the current link so a different number can be used. Unlike onLinkAnotherAccountClick,
     * it also logs a tracking event that reads shukranDetails, which must already be set.
     */
    private fun onTryAnotherNumberClick(v: View) {
        showProgressView()
        linkViewModel.resetAccount()
        observeResetResponse()
        observeResponseError(linkViewModel, navController)
        updateGATrackingEvent(shukranDetails.memberLinkingStatus, "Loyalty/Shukran not found", "Click", "Link another account", false, false, true, true, false, "")
    }

    private fun onLinkAnotherAccountClick(v: View) {
        showProgressView()
        linkViewModel.resetAccount()
        observeResetResponse()
        observeResponseError(linkViewModel, navController)
    }

    /**
     * Replays a request chosen by the id from getRequestID(); any other id sends nothing.
     * Observers attached by the first attempt stay in place to receive the retried result.
     */
    private fun onRetryClick(v: View) {
        showProgressView()
        when (getRequestID()) {
            "createShukran" -> shukranViewModel.createAccount()
            "claimShukran" -> shukranViewModel.claimShukran()
            "shukranDetails" -> shukranViewModel.fetchShukranDetails()
        }
    }

    /**
     * The footer is hidden entirely when AppConfig.hideAccountFooter is set; otherwise it is shown
     * with the logo from AccountLogos.appLogo().
     */
    private fun setupFooterLogo() {
        if (!AppConfig.hideAccountFooter) {
            binding.accountFooter.visibility = View.VISIBLE
            val logo = binding.accountFooter.findViewById<ImageView>(R.id.account_footer_logos)
            logo.setImageResource(AccountLogos.appLogo())
        } else {
            binding.accountFooter.visibility = View.GONE
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as LoyaltyCardActivity).findViewById<AppBarLayout>(ViewIds.app_bar).visibility = View.VISIBLE
        (activity as LoyaltyCardActivity).findViewById<Toolbar>(ViewIds.toolbar).title = getString(R.string.link_your_shukran_account)
        (activity as LoyaltyCardActivity).findViewById<LatoBoldTextView>(ViewIds.resetAccountChanges).visibility = View.VISIBLE
        // The cast has no null check, so the fragment must be opened with a "shukrandetail"
        // argument holding this model type.
        shukranDetails = arguments?.getSerializable("shukrandetail") as ShukranDetailsResponseModel
        // binding is already inflated here, because onCreateView runs before onActivityCreated.
        binding.shukranDetails = shukranDetails

        binding.showContent = true
        // Looked up on the activity's my_nav_host_fragment and assigned before any listener is
        // set, so every handler below can navigate.
        navController = Navigation.findNavController(requireActivity(), R.id.my_nav_host_fragment)
        requireView().findViewById<LmsButton>(ViewIds.btn_create_shukran).setOnClickListener { onCreateShukranClick(it) }
        requireView().findViewById<LmsButton>(ViewIds.btn_create_with_this_no).setOnClickListener { onCreateWithThisNumberClick(it) }
        requireView().findViewById<LmsButton>(ViewIds.button_confirm_shukran_account).setOnClickListener { onConfirmAccountClick(it) }
        requireView().findViewById<LmsButton>(ViewIds.button_this_confirm_shukran_account).setOnClickListener { onThisConfirmAccountClick(it) }
        requireView().findViewById<LmsButton>(ViewIds.buttonTryAnotherNumber).setOnClickListener { onTryAnotherNumberClick(it) }
        (activity as LoyaltyCardActivity).findViewById<LatoBoldTextView>(ViewIds.resetAccountChanges).setOnClickListener { onLinkAnotherAccountClick(it) }
        // INVISIBLE hides the balance title and value while keeping their layout space.
        requireView().findViewById<LatoRegularTextView>(ViewIds.shurkan_acc_bal_title).visibility = View.INVISIBLE
        requireView().findViewById<LatoBoldTextView>(ViewIds.shukran_account_balance).visibility = View.INVISIBLE
        // Each enquiry status gets its own view event: NO_ACCOUNT logs "not found" and
        // UNLINKED_ACCOUNT logs "found"; null and other values log nothing.
        if (shukranDetails.accountEnquiryStatus != null) {
            if (shukranDetails.accountEnquiryStatus == "NO_ACCOUNT") {
                updateGATrackingEvent(shukranDetails.memberLinkingStatus, "Loyalty/Shukran not found", "view", "NA", false, false, true, false, true, "")
            }
        }
        if (shukranDetails.accountEnquiryStatus != null) {
            if (shukranDetails.accountEnquiryStatus == "UNLINKED_ACCOUNT") {
                updateGATrackingEvent(shukranDetails.memberLinkingStatus, "Loyalty/Shukran found", "shukran found page viewed", "NA", false, false, true, false, true, "")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.otp_verfication_completed_screen_fragment, container, false)
        setupFooterLogo()
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Calls clear() on the Shukran view model when the fragment itself is destroyed, not on
        // each teardown of its view.
        shukranViewModel.clear()
    }

    /**
     * Type 1 uses the no-internet button and types 2 and 3 use the API-error button, both
     * relabelled with R.string.try_again. Other types get a new LmsButton that is not attached to
     * errorView.
     */
    override fun onDynamicViewCreated(errorView: View, type: Int) {
        val button =
            when (type) {
                1 -> errorView.findViewById<LmsButton>(ViewIds.noInternetTryAgain)
                2, 3 -> errorView.findViewById<LmsButton>(ViewIds.apiErrorTakeMeHome)
                else -> LmsButton(requireContext())
            }.apply {
                text = getString(R.string.try_again)
            }

        button.setOnClickListener { onRetryClick(it) }
    }
}

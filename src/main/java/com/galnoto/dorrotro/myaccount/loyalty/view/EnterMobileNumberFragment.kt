/*
 * Screen that takes a mobile number to link a loyalty account, or cancels pending account changes.
 * After onActivityCreated has wired the field and buttons, Continue validates the number and sends
 * it with the country code to linkMobileNumber. It then subscribes to linkingStatus. Cancel and
 * the Up button instead call resetAccountChanges and subscribe to resetStatus. Each response hides
 * the progress view and then either navigates to verification or finishes the host activity. The
 * view model's state is cleared only when the fragment is destroyed.
 */
package com.galnoto.dorrotro.myaccount.loyalty.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.applications.lifestyle.R
import com.galnoto.dorrotro.ViewIds
import com.galnoto.dorrotro.application.AppConfig
import com.galnoto.dorrotro.application.AppController
import com.galnoto.dorrotro.base.view.BaseFragment
import com.galnoto.dorrotro.bx2.commons.views.LmsButton
import com.galnoto.dorrotro.components.LatoBoldTextView
import com.galnoto.dorrotro.components.LmsEditText
import com.galnoto.dorrotro.databinding.ShukranEnterMobileNumberFragmentLayoutBinding
import com.galnoto.dorrotro.bx2.commons.views.LmsTextView
import com.galnoto.dorrotro.myaccount.AccountLogos
import com.galnoto.dorrotro.myaccount.loyalty.model.CreateLoyaltyAccountResponseModel
import com.galnoto.dorrotro.myaccount.loyalty.model.ResetMAShukranResponseModel
import com.galnoto.dorrotro.myaccount.loyalty.viewmodel.LoyaltyViewModel
import com.galnoto.dorrotro.utils.MobileNumberUtils
import com.galnoto.dorrotro.utils.MobileNumberWatcher

class EnterMobileNumberFragment : BaseFragment(), View.OnClickListener {
    /**
     * The factory's create builds a fresh LoyaltyViewModel that no ViewModelStore holds. It is not
     * retained across fragment recreation, and it is created lazily on first use.
     */
    private val viewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(AppController.getInstance()).create(LoyaltyViewModel::class.java)
    }
    private lateinit var binding: ShukranEnterMobileNumberFragmentLayoutBinding
    private lateinit var navController: NavController

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.shukran_enter_mobile_number_fragment_layout, container, false)
        // Panning keeps the focused field visible above the keyboard instead of resizing the
        // layout. The activity!! call throws if the fragment is detached.
        activity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        setupFooter()
        return binding.root
    }

    /**
     * Nothing is observed when linkingStatus is null. The hasActiveObservers check stops repeated
     * Continue taps from stacking extra observers on the same view lifecycle.
     */
    private fun observeLinkingStatus() {
        viewModel.linkingStatus?.let {
            if (!it.hasActiveObservers()) {
                it.observe(viewLifecycleOwner) { responseModel ->
                    handleLinkingStatus(responseModel)
                }
            }
        }
    }

    /**
     * LINKED and any unknown status only hide the progress view. AUTHORIZATION_PENDING and
     * VERIFICATION_PENDING navigate to verification, passing the response's
     * loyaltyVerificationMode.
     */
    private fun handleLinkingStatus(responseModel: CreateLoyaltyAccountResponseModel) {
        hideProgressView()
        if (responseModel.memberLinkingStatus != "LINKED") {
            if (responseModel.memberLinkingStatus == "AUTHORIZATION_PENDING" ||
                    responseModel.memberLinkingStatus == "VERIFICATION_PENDING") {
                navController.navigate(LoyaltyFragmentDirections.actionToVerification(responseModel.loyaltyVerificationMode))
            }
        }
    }

    /**
     * Uses the same null and active-observer guards as observeLinkingStatus, but for resetStatus.
     */
    private fun observeResetStatus() {
        viewModel.resetStatus?.let {
            if (!it.hasActiveObservers()) {
                it.observe(viewLifecycleOwner) { responseModel ->
                    handleResetStatus(responseModel)
                }
            }
        }
    }

    /**
     * Only UNLINKED records the cancel event and closes the screen. The cast throws if the host is
     * not a LoyaltyCardActivity.
     */
    private fun handleResetStatus(responseModel: ResetMAShukranResponseModel) {
        hideProgressView()

        if (responseModel.memberLinkingStatus == "UNLINKED") {
            updateGATrackingEvent("UNLINKED", "Loyalty/enter phone number", "Click","Cancel", false, true, false, true, false, "")
            (activity as LoyaltyCardActivity).finish()
        }
    }

    /**
     * Retry path from the error view. It re-issues the request named by requestID, and any other
     * id sends nothing after the progress view is shown.
     */
    private fun onSubmitClicked(view: View) {
        showProgressView()
        when (requestID) {
            "mobileValidationShukran" -> viewModel.linkMobileNumber(MobileNumberUtils.countryCode() + requireView().findViewById<LmsEditText>(ViewIds.mobile_shukran_card_edittext).text.toString().trim())
            "restMAChangesShukran" -> viewModel.resetAccountChanges()
        }
    }

    /**
     * The footer is hidden globally by configuration; otherwise its logo image comes from
     * AccountLogos.
     */
    private fun setupFooter() {
        if (AppConfig.hideAccountFooter) {
            binding.footerLayout.visibility = View.GONE
        } else {
            binding.footerLayout.visibility = View.VISIBLE
            val footerLogo = binding.footerLayout.findViewById<ImageView>(R.id.account_footer_logos)
            footerLogo.setImageResource(AccountLogos.getLogoResId())
        }
    }

    /**
     * A number fails unless validationResult returns 1, and a failure records an error event.
     * A passing number leaves errorMsg null.
     */
    private fun validateMobileNumber(): Boolean {
        val number = requireView().findViewById<LmsEditText>(ViewIds.mobile_shukran_card_edittext).text.toString()
        var isNumberValid = true
        var errorMsg: String? = null
        // Every value is run through the validation
        if (MobileNumberUtils.validationResult(number) != 1) {
            updateGATrackingEvent("UNLINKED", "Loyalty/enter phone number", "view", "error", false, true, false, true, false, "")
            errorMsg = MobileNumberUtils.errorMessage(requireContext())
            isNumberValid = false
        }
        // Writing null here clears any message left from an earlier failed attempt.
        requireView().findViewById<LmsTextView>(ViewIds.txtShowError).text = errorMsg
        return isNumberValid
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Click and response handlers navigate through navController, so it must be set before the
        // buttons get their listeners below.
        navController = Navigation.findNavController(requireActivity(), R.id.my_nav_host_fragment)

        (activity as LoyaltyCardActivity).findViewById<Toolbar>(ViewIds.toolbar).title = getString(R.string.link_your_shukran_account)

        (activity as LoyaltyCardActivity).findViewById<LatoBoldTextView>(ViewIds.resetAccountChanges).visibility = View.GONE

        requireView().findViewById<LmsEditText>(ViewIds.mobile_shukran_card_edittext).apply {
            // The maximum length depends on the context passed to MobileNumberUtils.
            setMaxLength(MobileNumberUtils.maxLength(this@EnterMobileNumberFragment.context))

            // The watcher receives the field, the error text and the surrounding layout, so it can
            // update the error display as the user types.
            addTextChangedListener(MobileNumberWatcher(
                    requireView().findViewById<LmsEditText>(ViewIds.mobile_shukran_card_edittext),
                    requireView().findViewById<LmsTextView>(ViewIds.txtShowError),
                    requireView().findViewById<RelativeLayout>(ViewIds.relativeLayout)))
        }

        // Both buttons share this fragment's onClick, which tells them apart by view id.
        requireView().findViewById<LmsButton>(ViewIds.create_loyalty_account).setOnClickListener(this)
        requireView().findViewById<LmsButton>(ViewIds.button_cancel_request).setOnClickListener(this)
        updateGATrackingEvent("UNLINKED", "Loyalty/enter phone number", "view","NA", false, true, false, false, true, "")
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.create_loyalty_account -> {
                // The keyboard is hidden and the Continue event is recorded on every tap, whether
                // or not validation passes.
                AppConfig.hideSoftKeyboard(context, activity?.currentFocus)
                if (validateMobileNumber()) {
                    showProgressView()
                    // The text is trimmed and prefixed with the country code. For example, if
                    // countryCode() gave "971" and the field held " 501234567 ", the value sent
                    // would be "971501234567".
                    viewModel.linkMobileNumber(MobileNumberUtils.countryCode() + requireView().findViewById<LmsEditText>(ViewIds.mobile_shukran_card_edittext).text.toString().trim())
                    // Observers are attached after the request is issued, and the guard inside
                    // observeLinkingStatus keeps a second tap from adding another.
                    observeLinkingStatus()
                    handleNetworkError(viewModel)
                    observeResponseError(viewModel, navController)
                }
                updateGATrackingEvent("UNLINKED", "Loyalty/enter phone number", "Click","Continue", false, true, false, true, false, "")
            }
            // Cancel discards pending account changes. handleResetStatus decides whether the
            // screen closes.
            R.id.button_cancel_request -> {
                showProgressView()
                viewModel.resetAccountChanges()
                observeResetStatus()
                observeResponseError(viewModel, navController)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model lives outside any ViewModelStore, so its state is reset here when the
        // fragment itself is destroyed, not when only the view is.
        viewModel.clearState()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Respond to the action bar's Up/Home button
            android.R.id.home -> {
                showProgressView()
                viewModel.resetAccountChanges()
                observeResetStatus()
                observeResponseError(viewModel, navController)
                return true
            }
        }
        return false
    }

    override fun onDynamicViewCreated(errorView: View, errorViewId: Int) {
        // Error ids 2 and 3 reuse the take-me-home button and id 1 the no-internet button. Any
        // other id gets a new, unattached LmsButton, so the lines below still have a target.
        val button = when (errorViewId) {
            2,
            3 -> {
                errorView.findViewById<LmsButton>(ViewIds.apiErrorTakeMeHome)
            }

            1 -> {
                errorView.findViewById<LmsButton>(ViewIds.noInternetTryAgain)
            }
            else -> {
                LmsButton(requireContext())
            }
        }

        // Every variant is relabelled as a retry and re-sends through onSubmitClicked.
        button.text = getString(R.string.try_again)
        button.setOnClickListener { v -> onSubmitClicked(v) }
    }
}

/*
 * Runs the loyalty landing screen, where a member links an existing card, claims an account or
 * creates one. onCreateView inflates the data-bound layout and footer, onActivityCreated reads the
 * details argument, builds two input watchers and routes every button to onClick, and onResume
 * resets the shared input field to mobile mode. onClick either switches the input mode or starts a
 * view-model request and then attaches observers. Those observers hide progress and navigate
 * according to memberLinkingStatus. onDynamicViewCreated wires a retry button that replays the
 * request named by requestID.
 */
package com.galnoto.dorrotro.myaccount.loyalty.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.applications.lifestyle.R
import com.google.android.material.appbar.AppBarLayout
import com.galnoto.dorrotro.ViewIds
import com.galnoto.dorrotro.application.AppConfig
import com.galnoto.dorrotro.base.view.BaseFragment
import com.galnoto.dorrotro.bx2.commons.views.LmsButton
import com.galnoto.dorrotro.bx2.commons.views.LmsTextView
import com.galnoto.dorrotro.components.LatoBoldTextView
import com.galnoto.dorrotro.components.LatoRegularButton
import com.galnoto.dorrotro.components.LatoRegularTextView
import com.galnoto.dorrotro.components.LmsEditText
import com.galnoto.dorrotro.components.LmsRadioButton
import com.galnoto.dorrotro.databinding.ShukranLandingScreenFragmentBinding
import com.galnoto.dorrotro.myaccount.AccountLogos
import com.galnoto.dorrotro.myaccount.loyalty.model.ShukranDetailsResponseModel
import com.galnoto.dorrotro.myaccount.loyalty.viewmodel.ShukranLandingViewModel
import com.galnoto.dorrotro.utils.DigitLimitTextWatcher
import com.galnoto.dorrotro.utils.MobileNumberUtils
import com.galnoto.dorrotro.utils.MobileNumberWatcher

class ShukranLandingScreenFragment : BaseFragment(), View.OnClickListener {
    /**
     * Assigned in onCreateView before setupFooterLogos runs, which needs it to reach the footer.
     */
    private lateinit var binding: ShukranLandingScreenFragmentBinding
    /**
     * Built on first use and held by this fragment instance, so a recreated fragment gets a fresh
     * view model; onDestroy clears its requests.
     */
    private val viewModel by lazy { ShukranLandingViewModel() }
    /**
     * Both watchers filter the same edit text. onClick and onResume remove one and add the other,
     * so only one is attached at a time.
     */
    private lateinit var mobileNoTextWatcher: MobileNumberWatcher
    private lateinit var cardNoTextWatcher: DigitLimitTextWatcher
    /**
     * Set from the fragment arguments in onActivityCreated and read by every click handler and
     * link-result observer for memberLinkingStatus and verifiedUser.
     */
    private lateinit var shukranDetailsObj: ShukranDetailsResponseModel
    /**
     * Looked up in onActivityCreated; the observers navigate with it, so they must not fire before
     * that call.
     */
    private lateinit var navController: NavController

    /**
     * The hasActiveObservers guard stops repeated claim clicks from stacking a second observer on
     * the same result.
     */
    private fun observeClaimResult() {
        viewModel.claimResult()?.let {
            if (!it.hasActiveObservers())
                it.observe(viewLifecycleOwner) { response ->
                    hideProgressView()
                    // The comparison is case-sensitive, unlike the link checks. Any other status
                    // only hides progress and leaves the user on this screen.
                    if (response.memberLinkingStatus.equals("LINKED"))
                        showLinkedCard(response.memberLinkingStatus)

                }
        }
    }

    private fun observeCreateAccountResult() {
        viewModel.createAccountResult()?.let {
            if (!it.hasActiveObservers())
                it.observe(viewLifecycleOwner) { response ->
                    hideProgressView()
                    if (response.memberLinkingStatus == "LINKED")
                        // A created account reaches the result screen with an empty status, while
                        // a claim passes its own status through.
                        showLinkedCard("")

                }
        }
    }

    /** The success screen shows the member's card: its details are fetched once the account is linked. */
    private fun showLinkedCard(status: String) {
        // The fetch is started before the observer is attached. When the details arrive, the
        // observer navigates to the result screen with true, the given status and those details.
        viewModel.fetchShukranDetails()
        viewModel.shukranDetailsResponse?.observe(viewLifecycleOwner) { details ->
            navController.navigate(ShukranDirections.linkResultAction(true, status, details))
        }
    }

    /**
     * Three outcomes: a pending status goes to verification, a locked, blocked or inactive status
     * goes to the error screen, and any other status triggers no navigation here.
     */
    private fun observeLinkResult() {
        viewModel.linkResult()?.let {
            if (!it.hasActiveObservers())
                it.observe(viewLifecycleOwner) { response ->
                    if (response.memberLinkingStatus.equals("AUTHORIZATION_PENDING", ignoreCase = true) ||
                            response.memberLinkingStatus.equals("VERIFICATION_PENDING", ignoreCase = true)
                    ) {
                        // For analytics, SMS and CREATE modes count as the phone path and every
                        // other mode as the card path.
                        if (response.loyaltyVerificationMode == "SMS" || response.loyaltyVerificationMode == "CREATE") {
                            updateGATrackingEvent(response.memberLinkingStatus, "Loyalty/link account",
                                "Click", "Link account with phone", false, false,
                                shukranDetailsObj.verifiedUser, true, false, "")
                        } else {
                            updateGATrackingEvent(response.memberLinkingStatus, "Loyalty/link account",
                                "Click", "Link account with card", false, false,
                                shukranDetailsObj.verifiedUser, true, false, "")
                        }
                        // The verification screen receives the mode, so it can tell which
                        // verification the server asked for.
                        navController.navigate(
                                ShukranDirections.verificationAction(response.loyaltyVerificationMode))

                    } else if (response.memberLinkingStatus.equals("LOCKED_CARD_ENTRY", ignoreCase = true) ||
                            response.memberLinkingStatus.equals("BLOCKED", ignoreCase = true) ||
                            response.memberLinkingStatus.equals("LOCKED_CARD_VERIFICATION", ignoreCase = true) ||
                            response.memberLinkingStatus.equals("INACTIVE", ignoreCase = true)) {
                        // The error screen gets the raw status plus a linkFrom flag naming the
                        // input mode that was used.
                        val bundle = Bundle()
                        bundle.putString("shukranLinkErrorStatusMessage", response.memberLinkingStatus)
                        // The mode is read from the radio button when the response arrives, not
                        // when the request was sent.
                        if (requireView().findViewById<LmsRadioButton>(R.id.shukran_number_radiobutton).isChecked) {
                            bundle.putString("linkFrom", "fromCard")
                        } else
                            bundle.putString("linkFrom", "fromMobile")
                        // This is the same radio check as above, repeated to pick the analytics
                        // label for the error event.
                        if (requireView().findViewById<LmsRadioButton>(R.id.shukran_number_radiobutton).isChecked) {
                            updateGATrackingEvent(response.memberLinkingStatus, "Loyalty/link account",
                                "view", "Link account with card error", false, false,
                                shukranDetailsObj.verifiedUser, true, false, "")
                        } else {
                            updateGATrackingEvent(response.memberLinkingStatus, "Loyalty/link account",
                                "view", "Link account with phone error", false, false,
                                shukranDetailsObj.verifiedUser, true, false, "")
                        }
                        navController.navigate(R.id.action_navigate_to_error_screen, bundle)

                    }
                }
        }
    }

    /**
     * Called from onCreateView right after inflation, so the footer is set before the view is
     * returned.
     */
    private fun setupFooterLogos() {
        if (AppConfig.hideAccountFooter) {
            binding.footer.visibility = View.GONE
        } else {
            binding.footer.visibility = View.VISIBLE
            // The footer is searched by id and cast to ImageView, so the footer layout must
            // contain an ImageView with that id.
            val footerLogoImageView = binding.footer.findViewById<View>(R.id.account_footer_logos) as ImageView
            footerLogoImageView.setImageResource(AccountLogos.getFooterLogo())
        }
    }


    @SuppressLint("SetTextI18n")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The controller comes from the activity's host view, so the hosting activity must contain
        // my_nav_host_fragment; the casts below also require it to be a LoyaltyCardActivity.
        navController = Navigation.findNavController(requireActivity(), R.id.my_nav_host_fragment)
        (activity as LoyaltyCardActivity).findViewById<AppBarLayout>(ViewIds.app_bar).visibility = View.VISIBLE
        (activity as LoyaltyCardActivity).findViewById<Toolbar>(ViewIds.toolbar).setTitle(getString(R.string.shukran))
        (activity as LoyaltyCardActivity).findViewById<LatoBoldTextView>(ViewIds.resetAccountChanges).visibility = View.GONE
        // The cast targets a non-null type, so a missing or different shukrandetail argument
        // throws here instead of leaving the field unset.
        shukranDetailsObj = arguments?.getSerializable("shukrandetail") as ShukranDetailsResponseModel
        // The layout's binding expressions read this object, so what it shows reflects the
        // argument as it was at this point.
        binding.shukranDetails = shukranDetailsObj
        // The mobile watcher also receives the error text and the layout, so it can update them as
        // the user types. Neither watcher is attached here; onResume attaches the mobile one.
        mobileNoTextWatcher = MobileNumberWatcher(requireView().findViewById(R.id.mobile_shukran_card_edittext),
                requireView().findViewById(R.id.txtShowError),
                requireView().findViewById(R.id.relativeLayout))
        cardNoTextWatcher = DigitLimitTextWatcher(requireView().findViewById(R.id.mobile_shukran_card_edittext), 4)
        // Every button and radio routes to onClick, which dispatches on the view id.
        requireView().findViewById<LmsRadioButton>(R.id.mobile_number_radiobutton).setOnClickListener(this)
        requireView().findViewById<LmsRadioButton>(R.id.shukran_number_radiobutton).setOnClickListener(this)
        requireView().findViewById<LmsButton>(R.id.btn_create_account).setOnClickListener(this)
        requireView().findViewById<LatoRegularButton>(R.id.btn_claim_shukran_account).setOnClickListener(this)
        requireView().findViewById<LatoRegularButton>(R.id.btn_link_shukran_account).setOnClickListener(this)
        requireView().findViewById<LatoRegularButton>(R.id.btn_contact_us).setOnClickListener(this)
        requireView().findViewById<LmsButton>(R.id.btn_create_account_for_unlinked).setOnClickListener(this)

        // The landing-page view event is sent once per onActivityCreated call, carrying the status
        // and verifiedUser from the argument.
        if(!shukranDetailsObj.memberLinkingStatus.equals("")){
            updateGATrackingEvent(shukranDetailsObj.memberLinkingStatus, "Loyalty/landing page",
                    "view", "Loyalty/landing page", false, false,
                    shukranDetailsObj.verifiedUser, false, true, "")
        }



    }

    override fun onClick(v: View?) {
        // A null view yields a null id, which matches no branch, so nothing happens.
        when (v?.id) {
            // The two radios are kept exclusive by hand: each branch unchecks the other before
            // checking its own.
            R.id.mobile_number_radiobutton -> {
                requireView().findViewById<LmsRadioButton>(R.id.shukran_number_radiobutton).isChecked = false
                requireView().findViewById<LmsRadioButton>(R.id.mobile_number_radiobutton).isChecked = true
                requireView().findViewById<LatoRegularTextView>(R.id.country_code_txt).visibility = View.VISIBLE
                // The card watcher is removed before the mobile one is added so the two never
                // filter the same text; removing a watcher that isn't attached does nothing.
                requireView().findViewById<LmsEditText>(R.id.mobile_shukran_card_edittext).removeTextChangedListener(cardNoTextWatcher)
                requireView().findViewById<LmsEditText>(R.id.mobile_shukran_card_edittext).addTextChangedListener(mobileNoTextWatcher)
                requireView().findViewById<LmsEditText>(R.id.mobile_shukran_card_edittext).setMaxLength(MobileNumberUtils.getMaxLength(requireContext()))
                requireView().findViewById<LmsEditText>(R.id.mobile_shukran_card_edittext).setHint(MobileNumberUtils.getHintText())
                // Clearing the field means digits typed in the other mode are never submitted
                // under the wrong mode.
                requireView().findViewById<LmsEditText>(R.id.mobile_shukran_card_edittext).text?.clear()
                requireView().findViewById<LmsTextView>(R.id.txtShowError).visibility = View.GONE
            }
            R.id.shukran_number_radiobutton -> {
                requireView().findViewById<LmsRadioButton>(R.id.mobile_number_radiobutton).isChecked = false
                requireView().findViewById<LmsRadioButton>(R.id.shukran_number_radiobutton).isChecked = true
                requireView().findViewById<LatoRegularTextView>(R.id.country_code_txt).visibility = View.GONE
                requireView().findViewById<LmsEditText>(R.id.mobile_shukran_card_edittext).setHint(getString(R.string.shukran_card_number_text))
                requireView().findViewById<LmsEditText>(R.id.mobile_shukran_card_edittext).text?.clear()
                // A limit of 16 matches validateInput, which rejects card input shorter than 16
                // characters after trimming.
                requireView().findViewById<LmsEditText>(R.id.mobile_shukran_card_edittext).setMaxLength(16)
                requireView().findViewById<LmsEditText>(R.id.mobile_shukran_card_edittext).removeTextChangedListener(mobileNoTextWatcher)
                requireView().findViewById<LmsEditText>(R.id.mobile_shukran_card_edittext).addTextChangedListener(cardNoTextWatcher)
                requireView().findViewById<LmsTextView>(R.id.txtShowError).visibility = View.GONE
            }
            // Both create buttons share this branch. A verified user gets a create request, and an
            // unverified user is sent to enter a mobile number first.
            R.id.btn_create_account_for_unlinked,
            R.id.btn_create_account -> {
                //if user is verified
                if (shukranDetailsObj.verifiedUser) {
                    showProgressView()
                    updateGATrackingEvent(shukranDetailsObj.memberLinkingStatus, "Loyalty/landing page",
                        "Click", "Create account", false, false,
                        shukranDetailsObj.verifiedUser, true, false, "")
                    // The request is started first, then the network-error handler and both result
                    // observers are attached for it.
                    viewModel.createLoyaltyAccount()
                    handleNetworkError(viewModel)
                    observeCreateAccountResult()
                    observeResponseError(viewModel, navController)
                } else {
                    navController.navigate(
                        R.id.action_shukranLandingScreenFragment_to_shukranEnterMobileNumberFragment
                    )
                }
            }
            R.id.btn_claim_shukran_account -> {
                showProgressView()
                updateGATrackingEvent(shukranDetailsObj.memberLinkingStatus, "Loyalty/landing page",
                    "Click", "Claim account", false, false,
                    shukranDetailsObj.verifiedUser, true, false, "")
                viewModel.claimAccount()
                handleNetworkError(viewModel)
                observeClaimResult()
                observeResponseError(viewModel, navController)
            }
            R.id.btn_link_shukran_account -> {
                // The error text is made visible before validation so the message validateInput
                // writes is shown. On valid input that text is set to null, so the view stays
                // visible but blank.
                requireView().findViewById<LmsTextView>(R.id.txtShowError).visibility = View.VISIBLE
                if (validateInput()) {
                    showProgressView()
                    updateGATrackingEvent(shukranDetailsObj.memberLinkingStatus, "Loyalty/link account",
                        "Click", "Claim account", false, false,
                        shukranDetailsObj.verifiedUser, true, false, "")
                    // The mobile radio state tells the view model how to read the raw text, which
                    // is sent without trimming.
                    viewModel.linkAccount(requireView().findViewById<LmsRadioButton>(R.id.mobile_number_radiobutton).isChecked, requireView().findViewById<LmsEditText>(R.id.mobile_shukran_card_edittext).text.toString())
                    handleNetworkError(viewModel)
                    observeLinkResult()
                    observeResponseError(viewModel, navController)
                }
            }
            R.id.btn_contact_us -> {
                (activity as LoyaltyCardActivity).openContactUs()
            }
        }
    }

    /**
     * Both checks use the text as typed, and each failure sends its own analytics error event. For
     * example, card mode with "1234" gives a length of 4, which is under 16 and invalid, while 16
     * digits pass.
     */
    private fun validateInput(): Boolean {
        var isValid = true
        val enteredText: String = requireView().findViewById<LmsEditText>(R.id.mobile_shukran_card_edittext).text.toString()
        var validationErrorMessage: String? = null
        val txtShowError = requireView().findViewById<LmsTextView>(R.id.txtShowError)
        if (requireView().findViewById<LmsRadioButton>(R.id.mobile_number_radiobutton).isChecked) {
            // Only a result of exactly 1 from validateNumber counts as a valid mobile number.
            if (MobileNumberUtils.validateNumber(enteredText) != 1) {
                isValid = false
                updateGATrackingEvent(shukranDetailsObj.memberLinkingStatus, "Loyalty/landing page",
                        "view", "Link account with phone error", false, false,
                        shukranDetailsObj.verifiedUser, false, true, "")
                validationErrorMessage = MobileNumberUtils.getMobileError(requireContext())
            }
        } else {
            // Trimming drops only outer spaces and the length is not checked for digits, so 16
            // non-space characters of any kind pass.
            if (enteredText.isEmpty() || enteredText.trim().length < 16) {
                isValid = false
                updateGATrackingEvent(shukranDetailsObj.memberLinkingStatus, "Loyalty/landing page",
                        "view", "Link account with card error", false, false,
                        shukranDetailsObj.verifiedUser, false, true, "")
                validationErrorMessage = getString(R.string.enter_valid_shukran_card_number)
            }
        }
        // A valid entry writes null here, clearing any earlier message.
        txtShowError.text = validationErrorMessage
        return isValid
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.shukran_landing_screen_fragment, container, false)
        setupFooterLogos()
        return binding.root
    }

    /**
     * Pending requests are cleared when the fragment itself is destroyed, not when only its view
     * is.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.clearRequests()
    }

    override fun onDynamicViewCreated(errorView: View, errorType: Int) {
        // Type 1 reuses the no-internet button and types 2 and 3 reuse the API-error button. Any
        // other type gets a new button that is not in errorView.
        val retry: Button = when (errorType) {
            1 -> errorView.findViewById(R.id.noInternetTryAgain)
            2, 3 -> errorView.findViewById(R.id.apiErrorTakeMeHome)
            else -> LmsButton(requireContext())
        }

        retry.text = getString(R.string.try_again)
        retry.setOnClickListener {
            showProgressView()
            // The retry only restarts the request; it relies on observers attached by the earlier
            // click to receive the new result.
            when (requestID) {
                "linkshukran" -> viewModel.linkAccount(requireView().findViewById<LmsRadioButton>(R.id.mobile_number_radiobutton).isChecked, requireView().findViewById<LmsEditText>(R.id.mobile_shukran_card_edittext).text.toString())
                "claimShukran" -> viewModel.claimAccount()
                "createShukran" -> viewModel.createLoyaltyAccount()
            }
        }
    }

    /**
     * Every resume resets the screen to mobile mode with an empty field, so text typed before
     * leaving the screen is discarded.
     */
    override fun onResume() {
        super.onResume()
        // Both watchers are removed first, so repeated resumes never leave two copies of the
        // mobile watcher attached.
        requireView().findViewById<LmsEditText>(R.id.mobile_shukran_card_edittext).removeTextChangedListener(cardNoTextWatcher)
        requireView().findViewById<LmsEditText>(R.id.mobile_shukran_card_edittext).removeTextChangedListener(mobileNoTextWatcher)
        requireView().findViewById<LmsEditText>(R.id.mobile_shukran_card_edittext).addTextChangedListener(mobileNoTextWatcher)
        requireView().findViewById<LmsEditText>(R.id.mobile_shukran_card_edittext).setMaxLength(MobileNumberUtils.getMaxLength(requireContext()))
        requireView().findViewById<LmsEditText>(R.id.mobile_shukran_card_edittext).setHint(MobileNumberUtils.getHintText())
        requireView().findViewById<LmsEditText>(R.id.mobile_shukran_card_edittext).text?.clear()
        requireView().findViewById<LmsRadioButton>(R.id.mobile_number_radiobutton).isChecked = true
        requireView().findViewById<LmsRadioButton>(R.id.shukran_number_radiobutton).isChecked = false
    }

    /**
     * Only the base call runs here; the binding and watchers are left as they are when the view
     * goes away.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}

/*
 * Drives one screen of linking a Shukran loyalty account by one-time code: it requests a code on
 * start, lets the user verify, resend or cancel, and routes onward from the server's linking
 * status. Each action calls a LoyaltyViewModel method and then attaches an observer to the
 * matching LiveData, whose handler hides the progress view, updates views and sends a tracking
 * event. Verifying chains two calls: a checked code triggers a fetch of the account details, and
 * only that second response decides navigation. navController and the binding are shared by every
 * handler and are set up before the first request is sent.
 */
package com.galnoto.dorrotro.myaccount.loyalty.view

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.applications.lifestyle.R
import com.google.android.material.appbar.AppBarLayout
import com.galnoto.dorrotro.ViewIds
import com.galnoto.dorrotro.application.AppConfig
import com.galnoto.dorrotro.application.AppController
import com.galnoto.dorrotro.base.view.BaseFragment
import com.galnoto.dorrotro.bx2.commons.views.LmsButton
import com.galnoto.dorrotro.bx2.commons.views.LmsTextView
import com.galnoto.dorrotro.components.LatoBoldTextView
import com.galnoto.dorrotro.databinding.ShukranOtpVerificationBinding
import com.galnoto.dorrotro.helpers.ShukranOtpView
import com.galnoto.dorrotro.myaccount.AccountLogos
import com.galnoto.dorrotro.myaccount.loyalty.model.RequestOTPResponseModel
import com.galnoto.dorrotro.myaccount.loyalty.model.ResetMAShukranResponseModel
import com.galnoto.dorrotro.myaccount.loyalty.model.ShukranDetailsResponseModel
import com.galnoto.dorrotro.myaccount.loyalty.model.VerifyOTPResponseModel
import com.galnoto.dorrotro.myaccount.loyalty.viewmodel.LoyaltyViewModel

class ShukranVerifyOTPFragment : BaseFragment(), View.OnClickListener {
    /**
     * create on the factory builds a new LoyaltyViewModel directly rather than through a
     * ViewModelStore, so this fragment object alone holds the instance, made on first use and
     * cleared by hand in onDestroy.
     */
    private val viewModelLazy by lazy {
        val appController = AppController.getInstance()
        ViewModelProvider.AndroidViewModelFactory.getInstance(appController).create(LoyaltyViewModel::class.java)
    }

    private lateinit var binding: ShukranOtpVerificationBinding
    private lateinit var navController: NavController
    /**
     * Empty until handleRequestOtpResponse assigns it; read by every tracking call, so calls made
     * before an OTP request response has been handled send an empty value.
     */
    private var requestOTPThrough: String = ""
    /**
     * Read from the navigation arguments in onActivityCreated and passed unchanged to every
     * sendOtp and verifyOtp call, retries included.
     */
    private lateinit var verifyThrough: String

    private fun getViewModel(): LoyaltyViewModel {
        return viewModelLazy
    }



    /**
     * Picks the destination after the details fetch that follows a verified code. A null model, or
     * a status other than LINKED or VERIFICATION_COMPLETED, only hides the progress view and
     * leaves the user here.
     */
    private fun handleShukranDetails(fragment: ShukranVerifyOTPFragment, responseMessage: String, shukranDetailsResponseModel: ShukranDetailsResponseModel?) {
        fragment.hideProgressView()
        shukranDetailsResponseModel?.let { responseModel ->
            if (responseModel.memberLinkingStatus == "LINKED") {
                fragment.updateGATrackingEvent(responseModel.memberLinkingStatus, "Loyalty/success", "view", "NA", false, true, responseModel.verifiedUser, false, true, fragment.requestOTPThrough)
                // LINKED goes straight to the linked-account screen with the verify message and
                // the full details model.
                fragment.navController.navigate(SpecificationClickListener.instance.linkedAccountDirection(true, if (responseMessage.isEmpty()) "" else responseMessage, responseModel))
            } else if (responseModel.memberLinkingStatus == "VERIFICATION_COMPLETED") {
                fragment.updateGATrackingEvent(responseModel.memberLinkingStatus, "Loyalty/shukran account found", "view", "NA", false, false, responseModel.verifiedUser, false, true, fragment.requestOTPThrough)
                // An account already linked elsewhere goes to the enquiry screen; the second
                // argument is empty for SMS or CREATE and "fromCard" otherwise, e.g.
                // requestOTPThrough "sms" gives "" while "EMAIL" gives "fromCard".
                if (responseModel.accountEnquiryStatus == "LINKED_ACCOUNT") {
                    if (fragment.requestOTPThrough.equals("SMS", ignoreCase = true) || fragment.requestOTPThrough.equals("CREATE", ignoreCase = true)) {
                        fragment.navController.navigate(SpecificationClickListener.instance.accountEnquiryDirection(responseModel.accountEnquiryStatus, ""))
                    } else {
                        fragment.navController.navigate(SpecificationClickListener.instance.accountEnquiryDirection(responseModel.accountEnquiryStatus, "fromCard"))
                    }

                } else {
                    val bundle = Bundle()
                    // Any other enquiry status passes the whole model to the completed screen
                    // under the "shukrandetail" key.
                    bundle.putSerializable("shukrandetail", responseModel)
                    fragment.navController.navigate(R.id.action_shukranVerifyOTPFragment_to_shukranOTPVerifyCompletedFragment, bundle)
                }
            }
        }
    }

    private fun observeShukranDetails(message: String) {
        // The hasActiveObservers guard stops a second observer being attached on later calls, so
        // one emission causes one navigation; the message captured is the one from the call that
        // registered the observer.
        getViewModel().shukranDetailsResponse?.let { shukranDetails ->
            if (!shukranDetails.hasActiveObservers()) {
                shukranDetails.observe(viewLifecycleOwner, Observer { shukranDetailsResponseModel ->
                    handleShukranDetails(this, message, shukranDetailsResponseModel)
                })
            }
        }
    }

    private fun observeOtpVerification() {
        // Registered after verifyOtp on each Verify tap; the guard keeps a single handler however
        // often the button is pressed.
        getViewModel().verifyOtpResponse?.let { verifyOtp ->
            if (!verifyOtp.hasActiveObservers()) {
                verifyOtp.observe(viewLifecycleOwner, Observer { verifyOTPResponseModel ->
                    handleOtpVerified(this, verifyOTPResponseModel)
                })
            }
        }
    }

    /**
     * For a verified code, hides the activity's reset link when the account is already LINKED,
     * then starts the details fetch and watches its result and its errors; the navigation choice
     * is left to handleShukranDetails.
     */
    private fun handleOtpVerified(fragment: ShukranVerifyOTPFragment, verifyOTPResponseModel: VerifyOTPResponseModel?) {
        verifyOTPResponseModel?.let { verifyOTPResponse ->
            if (verifyOTPResponse.memberLinkingStatus == "LINKED") {
                (fragment.activity as LoyaltyCardActivity).findViewById<LatoBoldTextView>(ViewIds.resetAccountChanges).visibility = View.GONE
            }
            fragment.getViewModel().fetchShukranDetails()
            fragment.observeShukranDetails(verifyOTPResponse.message)
            fragment.observeResponseError(fragment.getViewModel(),fragment.navController)
        }
    }

    private fun observeOtpError() {
        // Unlike the other LiveData here, otpErrorMessage is used without a null check.
        val otpError = getViewModel().otpErrorMessage
        if (!otpError.hasActiveObservers()) {
            otpError.observe(viewLifecycleOwner, Observer {
                showOtpError(this, it)
            })
        }
    }

    /**
     * Shows the server's error text below the code field; onClick hides it at the start of the
     * next click, so it stays only until the user acts.
     */
    private fun showOtpError(fragment: ShukranVerifyOTPFragment, otpError: String?) {
        fragment.hideProgressView()
        fragment.requireView().findViewById<LmsTextView>(ViewIds.txtShowError).text = otpError
        fragment.requireView().findViewById<LmsTextView>(ViewIds.txtShowError).visibility = View.VISIBLE
        fragment.updateGATrackingEvent("VERIFICATION_PENDING", "Loyalty/phone otp verification", "Click", "otp error", false, false, false, true, false, fragment.requestOTPThrough)
    }


    private fun observeRequestOtp() {
        // The progress view is hidden as soon as the LiveData exists, before any response;
        // handleRequestOtpResponse hides it again when one arrives.
        getViewModel().requestOtpResponse?.let { requestOtp ->
            hideProgressView()
            if (!requestOtp.hasActiveObservers()) {
                requestOtp.observe(viewLifecycleOwner, Observer {
                    handleRequestOtpResponse(this, it)
                })
            }
        }
    }

    /**
     * Fills the screen for the channel the code went through. Mode checks ignore case, so "sms"
     * and "SMS" behave alike; a null mode matches neither and selects the e-mail wording.
     */
    private fun handleRequestOtpResponse(fragment: ShukranVerifyOTPFragment, it: RequestOTPResponseModel) {
        fragment.hideProgressView()
        fragment.showMessage(fragment.getString(R.string.otp_request_sent))
        val mobileNumber = it.mobileNumber
        val isSMSOrCreate = it.loyaltyVerificationMode.equals("SMS", ignoreCase = true) || it.loyaltyVerificationMode.equals("CREATE", ignoreCase = true)
        // The binding gets a mobile number only for SMS or CREATE; mode "EMAIL" sets
        // binding.mobileNumber to null.
        fragment.binding.mobileNumber = if (isSMSOrCreate) mobileNumber else null
        // With a null mode the e-mail address itself becomes requestOTPThrough, which then feeds
        // the tracking calls and the SMS/CREATE check in handleShukranDetails.
        fragment.requestOTPThrough = it.loyaltyVerificationMode ?: it.emailID
        // CREATE is grouped with SMS for this heading, but only SMS puts the mobile number into
        // the setup line, so a CREATE response formats the e-mail address there.
        fragment.requireView().findViewById<LmsTextView>(ViewIds.tvEnterMobileNo).text =
                if (it.loyaltyVerificationMode.equals("SMS", ignoreCase = true) ||
                        it.loyaltyVerificationMode.equals("CREATE", ignoreCase = true))
                    fragment.getString(R.string.shukran_verify_mobile_text)
                else fragment.getString(R.string.shukran_verify_email_text)
        // SMS shows the mobile number, falling back to the e-mail when none is set
        fragment.requireView().findViewById<LmsTextView>(ViewIds.tvVerifySetup).text = fragment.toSpanned(fragment.getString(R.string.enter_code_mobile_no_text, (if (it.loyaltyVerificationMode.equals("SMS", ignoreCase = true)) it.mobileNumber else null) ?: it.emailID))
        fragment.requireView().findViewById<LmsTextView>(ViewIds.tvEnterMobileNo).text = if (it.loyaltyVerificationMode.equals("SMS", ignoreCase = true) || it.loyaltyVerificationMode.equals("CREATE", ignoreCase = true))
            fragment.getString(R.string.shukran_verify_mobile_text) else fragment.getString(R.string.shukran_verify_email_text)

        // Reports the screen view with the linking status carried by this response.
        fragment.updateGATrackingEvent(it.memberLinkingStatus, "Loyalty/phone otp verification", "view", "NA", false, false, false, false, true, fragment.requestOTPThrough)
    }

    /**
     * AppConfig.hideFooter hides the footer; otherwise it is shown with the logo resource
     * AccountLogos returns.
     */
    private fun updateFooterLogo() {
        if (AppConfig.hideAccountFooter) {
            binding.accountFooterLogos.visibility = View.GONE
        } else {
            binding.accountFooterLogos.visibility = View.VISIBLE
            val imgFooter = binding.accountFooterLogos.findViewById<ImageView>(R.id.account_footer_logos)
            imgFooter.setImageResource(AccountLogos.logoResource())
        }
    }


    /**
     * Only an exact, case-sensitive UNLINKED status sends the user back to the card host screen;
     * any other status just hides the progress view.
     */
    private fun handleResetAccountResponse(fragment: ShukranVerifyOTPFragment, resetMAShukranResponseModel: ResetMAShukranResponseModel) {
        fragment.hideProgressView()
        if (resetMAShukranResponseModel.memberLinkingStatus.equals("UNLINKED")) {
            fragment.updateGATrackingEvent("VERIFICATION_PENDING", "Loyalty/phone otp verification", "Click", "Cancel", false, false, true, true, false, fragment.requestOTPThrough)
            fragment.navController.navigate(R.id.action_shukranVerifyOTPFragment_to_shukranCardHostFragment)
        }
    }

    private fun observeResetAccount() {
        // Shared by the Cancel button, the toolbar reset link and the home menu item; the guard
        // keeps one observer however many of them are used.
        getViewModel().resetAccountResponse?.let { resetAccount ->
            if (!resetAccount.hasActiveObservers()) {
                resetAccount.observe(viewLifecycleOwner, Observer {
                    handleResetAccountResponse(this, it)

                })
            }
        }
    }

    /**
     * A null value becomes an empty SpannableString; from API 24 the legacy HTML mode is passed
     * explicitly, below that the single-argument fromHtml is used.
     */
    fun toSpanned(value: String?): Spanned {
        return if (value == null) SpannableString("") else if (Build.VERSION.SDK_INT >= 24) Html.fromHtml(value, Html.FROM_HTML_MODE_LEGACY) else Html.fromHtml(value)
    }

    /**
     * navController is found before any observer can navigate, then listeners are attached, and
     * only then is the first code requested; LiveData delivers its latest value to a new observer,
     * so observing after sendOtp still receives the response.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The host activity is cast to LoyaltyCardActivity here and in several handlers, so this
        // fragment only works inside that activity.
        navController = Navigation.findNavController(requireActivity(), R.id.my_nav_host_fragment)
        (activity as LoyaltyCardActivity).findViewById<AppBarLayout>(ViewIds.app_bar).visibility = View.VISIBLE
        (activity as LoyaltyCardActivity).findViewById<Toolbar>(ViewIds.toolbar).title = getString(R.string.link_your_shukran_account)
        (activity as LoyaltyCardActivity).findViewById<LatoBoldTextView>(ViewIds.resetAccountChanges).visibility = View.VISIBLE
        // Starts with an empty number and no loading state until the request response fills them
        // in.
        binding.mobileNumber = ""
        binding.isLoading = false
        // The fragment handles all four clicks itself, including the reset link in the activity's
        // toolbar, and dispatches them by view id in onClick.
        requireView().findViewById<LmsButton>(ViewIds.button_verify_otp_code).setOnClickListener(this)
        requireView().findViewById<LmsButton>(ViewIds.button_cancel).setOnClickListener(this)
        requireView().findViewById<LmsTextView>(ViewIds.txtResendOTP).setOnClickListener(this)
        (activity as LoyaltyCardActivity).findViewById<LatoBoldTextView>(ViewIds.resetAccountChanges).setOnClickListener(this)
        // get the verifyThrough
        verifyThrough = arguments?.let {
            ShukranVerifyOTPFragmentArgs.fromBundle(it).verifyThrough
        }.toString()
        // The first code is requested as soon as setup finishes; network and server errors are
        // watched right after.
        getViewModel().sendOtp(verifyThrough)
        handleNetworkError(getViewModel())
        observeRequestOtp()
        observeResponseError(getViewModel(),navController)
        updateFooterLogo()
    }

    /**
     * Every click first hides any earlier OTP error; each branch then starts a request and
     * registers its observers.
     */
    override fun onClick(view: View?) {
        requireView().findViewById<LmsTextView>(ViewIds.txtShowError).visibility = View.GONE
        when (view?.id) {
            R.id.button_verify_otp_code -> {
                // An empty code does nothing: no request, no progress view and no tracking event.
                if (requireView().findViewById<ShukranOtpView>(ViewIds.otp_layout).otp.toString().length > 0) {
                    showProgressView()
                    getViewModel().verifyOtp(verifyThrough, requireView().findViewById<ShukranOtpView>(ViewIds.otp_layout).otp.toString())
                    observeOtpVerification()
                    observeResponseError(getViewModel(),navController)
                    observeOtpError()
                    updateGATrackingEvent("VERIFICATION_PENDING", "Loyalty/phone otp verification", "Click", "Continue", false, false, false, true, false, requestOTPThrough)
                }
            }
            // Cancel and the toolbar reset link both undo the pending changes; only Cancel sends a
            // tracking event, and navigation waits for an UNLINKED reset response.
            R.id.button_cancel -> {
                showProgressView()
                updateGATrackingEvent("VERIFICATION_PENDING", "Loyalty/phone otp verification", "Click", "Cancel", false, false, false, true, false, requestOTPThrough)
                getViewModel().resetMaChanges()
                observeResetAccount()
                observeResponseError(getViewModel(),navController)
            }

            // Resend repeats the initial request with the same verifyThrough; its response shows
            // the sent message again and refreshes the channel texts.
            R.id.txtResendOTP -> {
                showProgressView()
                updateGATrackingEvent("VERIFICATION_PENDING", "Loyalty/phone otp verification", "Click", "Resend", false, false, false, true, false, requestOTPThrough)
                getViewModel().sendOtp(verifyThrough)
                observeRequestOtp()
                observeResponseError(getViewModel(),navController)
            }
            R.id.resetAccountChanges -> {
                showProgressView()
                getViewModel().resetMaChanges()
                observeResetAccount()
                observeResponseError(getViewModel(),navController)
            }
        }
    }

    /**
     * The home item triggers the same reset as Cancel; returning false lets normal menu handling
     * continue.
     */
    override fun onContextItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                showProgressView()
                getViewModel().resetMaChanges()
                observeResetAccount()
                observeResponseError(getViewModel(),navController)
            }
        }
        return false
    }

    /**
     * SOFT_INPUT_ADJUST_PAN pans the window so the keyboard does not cover the focused code field;
     * activity!! throws if the fragment is not attached.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_shukran_otp_verification, container, false)
        activity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        return binding.root
    }

    /**
     * Clears the view model's state on destroy, since this fragment is the only holder of that
     * instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        getViewModel().clearState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Wires the retry button on an error view: id 1 uses the no-internet view's button, ids 2 and
     * 3 reuse the API error view's button relabelled "try again", and any other id gets a new
     * button not added to any layout here.
     */
    override fun onDynamicViewCreated(view: View, viewId: Int) {
        val tryAgain: LmsButton = when (viewId) {
            1 -> {
                view.findViewById(ViewIds.noInternetTryAgain)
            }
            2,
            3 -> {
                view.findViewById(ViewIds.apiErrorTakeMeHome)
            }
            else -> {
                LmsButton(requireContext())
            }
        }
        tryAgain.apply {
            text = getString(R.string.try_again)
            setOnClickListener {
                // requestID picks which request to replay; an id matching no branch leaves the
                // progress view shown and sends nothing.
                showProgressView()
                // retry the request that failed
                when (requestID) {
                    "requestOTPShukran" -> {
                        getViewModel().requestOtp()
                    }
                    "restMAChangesShukran" -> {
                        getViewModel().resetMaChanges()
                    }
                    "verifyOTPShukran" -> {
                        // The code is read again from the OTP view at tap time and trimmed before
                        // sending.
                        getViewModel().verifyOtp(verifyThrough, requireView().findViewById<ShukranOtpView>(ViewIds.otp_layout).otp.toString().trim())
                    }
                    "shukranDetails" -> {
                        getViewModel().fetchShukranDetails()
                    }
                }
            }
        }
    }
}

/*
 * Hosts the loading step of the loyalty card flow and routes the user onward once the card details
 * arrive. onActivityCreated reads the arguments, resolves the NavController, shows progress,
 * starts the details fetch and attaches the observers. The LiveData result reaches
 * onDetailsChanged, which hides progress, navigates by memberLinkingStatus and sends a tracking
 * event. Error views built by the base class get a "try again" button that refetches the details.
 * The view model is built directly by a factory and is released in onDestroy.
 */
package com.galnoto.dorrotro.myaccount.loyalty.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import com.applications.lifestyle.R
import com.galnoto.dorrotro.ViewIds
import com.galnoto.dorrotro.application.AppController
import com.galnoto.dorrotro.base.view.BaseFragment
import com.galnoto.dorrotro.bx2.commons.views.LmsButton
import com.galnoto.dorrotro.components.LatoBoldTextView
import com.galnoto.dorrotro.myaccount.loyalty.model.ShukranDetailsResponseModel
import com.galnoto.dorrotro.myaccount.loyalty.viewmodel.ShukranViewModel

class ShukranCardHostFragment : BaseFragment() {
    private var cardNumber = ""
    private lateinit var navController: NavController
    private var isFromCard: Boolean = false

    /**
     * Built with AndroidViewModelFactory.create rather than through a ViewModelProvider, so the
     * instance lives in no ViewModelStore; each fragment instance gets its own, and onDestroy
     * releases it by hand.
     */
    private val viewModel by lazy(ShukranViewModelInitializer)

    private object ShukranViewModelInitializer : () -> ShukranViewModel{
        override fun invoke(): ShukranViewModel {
            return ViewModelProvider.AndroidViewModelFactory.getInstance(AppController.getInstance()).create(ShukranViewModel::class.java)

        }
    }

    private fun observeDetails() {
        val provideShukranLiveDetails = viewModel.provideShukranLiveDetails()

        if (provideShukranLiveDetails != null) {
            // Attaching only when there are no active observers keeps repeated calls from stacking
            // duplicate observers and so from navigating twice for one result.
            if (!provideShukranLiveDetails.hasActiveObservers()) {
                provideShukranLiveDetails.observe(viewLifecycleOwner) { model ->
                    onDetailsChanged(
                        model
                    )
                }
            }
        }
    }

    /**
     * A null model only clears the progress view: the user is not navigated and no tracking event
     * is sent.
     */
    private fun onDetailsChanged(model: ShukranDetailsResponseModel?) {

        hideProgressView()
        if (model != null) {

            navigateByLinkingStatus(model)

            //GA Event Tracker for Linking status
            updateGATrackingEvent(
                model.memberLinkingStatus,
                "Loyalty/landing page",
                "view",
                "NA",
                true,
                false,
                model.verifiedUser,
                false,
                true,
                model.loyaltyLinkingMode,
            )
        }
    }

    private fun onRetryClicked(view: View) {
        showProgressView()
        // The fetch is repeated only when the recorded request id is "shukranDetails".
        if (getRequestID() == "shukranDetails") {
            viewModel.fetchShukranDetails()
        }
    }

    private fun navigateByLinkingStatus(model: ShukranDetailsResponseModel) {

        // Popping up to and including this host removes it from the back stack, so Back from the
        // destination skips the loading screen; every branch passes these options except the
        // card-status one.
        val navOptions = NavOptions.Builder()
            .setPopUpTo(
                R.id.shukranCardHostFragment,
                true
            ).build()

        // Statuses are matched as exact strings; an unknown status falls to the empty else, which
        // leaves the user on this host with progress already hidden.
        when (model.memberLinkingStatus) {
            "UNLINKED" -> {
                val bundle = Bundle()
                bundle.putSerializable("shukrandetail", model)

                navController.navigate(
                    R.id.action_shukranHostFragment_to_shukranLandingFragment,
                    bundle, navOptions
                )
            }
            "AUTHORIZATION_PENDING" -> {
                val linkingMode = model.loyaltyVerificationMode
                navController.navigate(
                    MyAccountItemListener.Companion.actionToVerification(
                        loyaltyMode = linkingMode,
                    ), navOptions
                )
            }

            "VERIFICATION_COMPLETED" -> {

                // "LINKED_ACCOUNT" is sent to the landing screen, the same as UNLINKED; any other
                // enquiry status, null included, goes to the OTP-completed screen.
                if (model.accountEnquiryStatus == "LINKED_ACCOUNT") {
                    var bundle = Bundle()
                    bundle.putSerializable("shukrandetail", model)

                    navController.navigate(
                        R.id.action_shukranHostFragment_to_shukranLandingFragment, bundle, navOptions
                    )
                }
                else{
                    var bundle = Bundle()
                    bundle.putSerializable("shukrandetail", model)

                    navController.navigate(
                        R.id.action_shukranHostFragment_to_shukranOTPVerifyCompletedFragment, bundle, navOptions
                    )
                }

            }

            "VERIFICATION_PENDING" -> {
                val linkingMode = model.loyaltyVerificationMode
                navController.navigate(
                    MyAccountItemListener.Companion.actionToVerification(
                        loyaltyMode = linkingMode,
                    ), navOptions
                )
            }
            "LOCKED_CARD_VERIFICATION", "LOCKED_CARD_ENTRY", "INACTIVE", "BLOCKED", "ACCOUNT_CREATION_IN_PROGRESS" -> {

                // No NavOptions are passed here, so this host stays on the back stack beneath the
                // card-status screen.
                navController.navigate(
                    MyAccountItemListener.Companion.actionToCardStatus(
                        status = model.memberLinkingStatus,
                        cardStatus = "fromCard"
                    )
                )

            }
            "LINKED" -> {
                // The flag and card number passed on are the values read from the fragment
                // arguments in onActivityCreated.
                navController.navigate(
                    MyAccountItemListener.Companion.actionToShukranCard(
                        isFromShukran = isFromCard,
                        cardNumber = cardNumber,
                        model = model
                    ), navOptions
                )


            }
            else -> {

            }


        }

    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // With no arguments the flag falls back to false and the card number to an empty string.
        isFromCard = arguments?.let { MyAccountPresenterImpl.Companion.fromBundle(it).isFromShukran() } ?: false
        cardNumber = arguments?.let { MyAccountPresenterImpl.Companion.fromBundle(it).getCardNumber()?.toString() } ?: ""
        // The NavController must be set before the observers are attached, because their callbacks
        // navigate. Observing after the fetch starts still gets the result, since LiveData hands
        // its latest value to a newly active observer.
        navController = Navigation.findNavController(requireActivity(), R.id.my_nav_host_fragment)
        (activity as LoyaltyCardActivity).findViewById<LatoBoldTextView>(
            ViewIds.resetAccountChanges
        ).visibility = View.GONE
        showProgressView()
        viewModel.fetchShukranDetails()
        handleNetworkError(viewModel)
        observeDetails()
        observeResponseError(viewModel, navController)

    }

    override fun onCreateView(
        inflater: LayoutInflater,

        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.shukran_card_host_fragment, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.release()
    }

    override fun onDynamicViewCreated(errorView: View, errorType: Int) {
        // errorType 1 uses the no-internet button and 2 or 3 the API-error button. Any other value
        // creates a new button that is never added to a layout, so its retry listener cannot be
        // reached.
        val button: Button = when (errorType) {
            1 -> {
                errorView.findViewById<LmsButton>(
                    ViewIds.noInternetTryAgain
                )
            }
            in (2 .. 3) -> {
                errorView.findViewById<LmsButton>(
                    ViewIds.apiErrorTakeMeHome
                )
            }
            else -> {
                LmsButton(requireContext())
            }
        }

        // The API-error button is relabelled too, so both error layouts offer a retry instead of
        // their own default action.
        button.text = getString(R.string.try_again)

        button.setOnClickListener {
            onRetryClicked(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}

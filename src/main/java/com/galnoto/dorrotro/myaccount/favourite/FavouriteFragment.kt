/*
 * Shows the signed-in user's favourite products in a paged list, and switches to empty, guest,
 * loading or error screens as the presenter reports results. The fragment builds a
 * FavouritesPresenterImpl in onCreate and hands it itself as the view. It then forwards list taps,
 * dialog answers, link clicks and scroll events to the presenter, which calls back through the
 * FavouritesView methods. The adapter and the DynamicViewHandler are built in onViewCreated and
 * showFavourites, and later callbacks depend on them. pageCount and canLoadMore are shared between
 * showFavourites and the scroll listener to request the next page once.
 */
package com.galnoto.dorrotro.myaccount.favourite

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.applications.lifestyle.R
import com.google.android.material.snackbar.Snackbar
import com.galnoto.dorrotro.ViewIds
import com.galnoto.dorrotro.algolia.data.AlgoliaDataSource
import com.galnoto.dorrotro.api.service.client.CommonService
import com.galnoto.dorrotro.api.service.client.FavouritesService
import com.galnoto.dorrotro.api.service.network.NetworkError
import com.galnoto.dorrotro.application.AppConfig
import com.galnoto.dorrotro.application.AppController
import com.galnoto.dorrotro.application.AppSettings
import com.galnoto.dorrotro.base.eventhandler.EventHandler
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem
import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerViewAdapter
import com.galnoto.dorrotro.bx2.commons.utils.DeviceUtils
import com.galnoto.dorrotro.bx2.commons.utils.IntentHelper
import com.galnoto.dorrotro.bx2.commons.views.BaseFragment
import com.galnoto.dorrotro.bx2.commons.views.LmsButton
import com.galnoto.dorrotro.bx2.commons.views.LmsTextView
import com.galnoto.dorrotro.bx2.product.view.AnalyticsTracker
import com.galnoto.dorrotro.components.LatoBoldTextView
import com.galnoto.dorrotro.components.LatoRegularButton
import com.galnoto.dorrotro.components.MessageDialog
import com.galnoto.dorrotro.module.utils.NavigationArgs
import com.galnoto.dorrotro.myaccount.AccountLogos
import com.galnoto.dorrotro.repository.impl.CommonRepository
import com.galnoto.dorrotro.repository.impl.FavouritesRepository
import com.galnoto.dorrotro.utils.AppUtils
import com.galnoto.dorrotro.utils.ClickableTextUtils
import com.galnoto.dorrotro.utils.DynamicViewHandler
import com.galnoto.dorrotro.home.max.uber_home.ItemSpacingDecoration
import com.galnoto.dorrotro.utils.PageTracker
import com.galnoto.dorrotro.utils.extensions.setClickableText
import com.galnoto.dorrotro.view.utils.AnalyticsUtils

class FavouriteFragment: BaseFragment(), FavouritesView, EventHandler, View.OnClickListener, DialogInterface.OnClickListener, DynamicViewHandler.DynamicViewHandlerListener , ClickableTextUtils.ClickableTextListener {

    /**
     * Created in onCreate, so every lifecycle callback after it can use it.
     */
    private lateinit var presenter: FavouritesPresenter
    /**
     * Replaced by a fresh adapter on every showFavourites call, so refreshItem and onItemRemoved
     * only work after the first list has been shown.
     */
    private lateinit var adapter: RecyclerViewAdapter
    private lateinit var dynamicViewHandler: DynamicViewHandler
    private lateinit var layoutManager: LinearLayoutManager
    private var basketCount = 0
    /**
     * Number of pages shown so far: it is reset to 0 before each presenter.start and raised by one
     * in showFavourites, and the scroll listener passes it to loadMore as the next page.
     */
    private var pageCount = 0
    private var pageTracker: PageTracker? = null
    private val trueValue = "true"
    /**
     * Cleared by the scroll listener as soon as it asks for a page and set again from
     * showFavourites, so a page is requested once until the presenter answers.
     */
    private var canLoadMore = true

    /**
     * With a payload, the adapter gets a partial change notice that the binder can use for a
     * targeted update; without one, the whole row is rebound.
     */
    override fun refreshItem(position: Int, payload : Int?) {
        payload?.let {
            adapter.notifyItemChanged(position, payload)
        } ?: also {
            adapter.notifyItemChanged(position)
        }
    }
    override fun openLoginScreen() {
        AppUtils.setLoginRedirect(context, trueValue)
    }

    override fun getLocationLabel(): String {
        return getString(R.string.your_location)
    }


    override fun onBasketCountChanged(count: Int) {
        basketCount = count
        // Refreshes the badge first, then invalidates the options menu so the activity rebuilds it
        // with the new count.
        updateBasketBadge("basket",basketCount)
        activity?.invalidateOptionsMenu()
    }


    override fun addToBasket(guid: String, code: String) {

        // Guests and signed-in users keep separate baskets, so the same guid and code go to
        // different stores.
        if (!AppUtils.isLoggedIn()) {
            AppUtils.addToGuestBasket(guid, code)
        } else {
            AppUtils.addToUserBasket(guid, code)
        }
    }

    override fun showNoInternetToast() {
        Toast.makeText(context, R.string.toast_no_internet, Toast.LENGTH_LONG).show()
    }

    override fun showEmptyFavourites() {
        // State 4 is drawn with the empty_favourites layout chosen in getErrorLayout.
        dynamicViewHandler.showState(4)
        if (AppConfig.hideAccountFooter) {
            requireView().findViewById<View>(ViewIds.fav_account_footer).visibility = View.GONE
        } else {
            requireView().findViewById<View>(ViewIds.fav_account_footer).visibility = View.VISIBLE
        }
    }

    override fun onItemRemoved(position: Int) {
        adapter.notifyItemRemoved(position)
    }

    /**
     * Unmatched codes leave the text empty, and code 102 shows the message from the caller
     * unchanged.
     */
    override fun showStatusMessage(messageCode: Int, message: String?) {
        var statusMessage: String? = ""
        when (messageCode) {
            100 -> statusMessage = getString(R.string.error_identifier)
            103 -> statusMessage = getString(R.string.product_low_stock)
            102 -> statusMessage = message!!
            700 -> statusMessage = getString(R.string.msg_fav_success)
            101 -> statusMessage = AppConfig.getErrorMessage(message)
            702 -> statusMessage = getString(R.string.add_basket)
        }
        val messageDialog = MessageDialog(context)
        // codes from 700 upwards are success messages
        if (messageCode >= 700) {
            messageDialog.showSuccess(statusMessage)
        } else {
            messageDialog.showError(statusMessage)
        }
    }

    /**
     * Both buttons report to onClick(DialogInterface, Int), and only the positive one has any
     * effect there.
     */
    override fun showDialog(state: Int) {
        val dialog = AlertDialog.Builder(requireContext())
        dialog.setPositiveButton(R.string.ok, this)
        dialog.setNegativeButton(R.string.cancel, this)
        when (state) {
            7 -> dialog.setMessage(getString(R.string.alert_delete_favorite))
            8 -> dialog.setMessage(getString(R.string.alert_delete_favorite_all))
        }
        dialog.create().show()
    }

    override fun showMessage(message: String?) {
        view?.let {
            Snackbar.make(it, message ?: "", Snackbar.LENGTH_LONG).show()
        }
    }

    /**
     * The only text registered as clickable is sign_up_for_one, set up in onDynamicViewCreated, so
     * this opens login on the sign-up tab.
     */
    override fun onLinkClicked(input: String?) {
        if (input == AppController.getInstance().getString(R.string.sign_up_for_one)) {
            context?.let {
                val intent = IntentHelper.getLoginIntent(it)
                intent.putExtra("fragmentToShow", "signin_Signup")
                startActivity(intent)
            }
        }
    }

    override fun showErrorState() {
        dynamicViewHandler.showState(5)
    }

    override fun showLoadingState() {
        dynamicViewHandler.showState(2)
    }

    override fun showApiErrorState() {
        dynamicViewHandler.showState(1)
    }

    override fun showGuestState() {
        // State 7 is drawn with the bx2_guest_favourites layout, whose sign-in controls are wired
        // in onDynamicViewCreated.
        dynamicViewHandler.showState(7)
    }

    override fun showApiError(error: NetworkError) {
        // A null or empty code shows nothing.
        if (error.code.isNullOrEmpty()) {
            return
        }

        when (error.code) {
            "CommerceCartModificationError" -> {
                // This one code gets a fixed message from the config map, and every other code is
                // looked up through getErrorMessage.
                Toast.makeText(context, AppConfig.messageMap["addToBasket_maximum_limit_ErrorMessage"], Toast.LENGTH_LONG).show()
            }
            else -> {
                Toast.makeText(context, AppConfig.getErrorMessage(error.code), Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun hideLoading() {
        dynamicViewHandler.hide()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 101 is the request code used by the guest sign-in button, so the list is reloaded from
        // page 0 only when that sign-in succeeded.
        if (requestCode == 101 && AppUtils.isLoggedIn()) {
            pageCount = 0
            presenter.start(NavigationArgs(data?.extras))
            reloadAfterSignIn()
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            (R.id.favSearch)->{
                AppSettings.trackSearch("Favourites")
                val bundle = Bundle()
                bundle.putString("showSearchpage", "yes")
                // The bundle tells the search route to open the search page directly.
                navigateTo(context, "/textSearch", bundle)
            }

            (R.id.textRemoveAll) -> {
                AnalyticsUtils.trackEvent("Favorites Page", "Remove All Clicked")
                presenter.removeAll()
            }


        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Both services come from the app's shared Retrofit instance, and each is wrapped in its
        // own repository for the presenter.
        val service = AppController.getInstance().retrofit.create(FavouritesService::class.java)
        val repository = FavouritesRepository(service)
        val commonService = AppController.getInstance().retrofit.create(CommonService::class.java)
        val commonRepository = CommonRepository(commonService)
        presenter = FavouritesPresenterImpl(this, repository, commonRepository)
        pageTracker = PageTracker("favourites_page")
        // Timing starts here and stops in stopTracking, which showFavourites calls once a list is
        // displayed.
        pageTracker?.start()
        // created only for its constructor's side effects
        AlgoliaDataSource()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Hides the first six menu items so none of them shows on this screen.
        menu.getItem(0)?.isVisible = false
        menu.getItem(1)?.isVisible = false
        menu.getItem(2)?.isVisible = false
        menu.getItem(3)?.isVisible = false
        menu.getItem(4)?.isVisible = false
        menu.getItem(5)?.isVisible = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_favourite_listv1, container, false)
    }


    /**
     * Called by DynamicViewHandler after it inflates the layout for a state, and any button
     * missing from that layout is skipped through the null-safe casts.
     */
    override fun onDynamicViewCreated(errorView: View, state: Int) {
        errorView.visibility = View.VISIBLE
        val logos = errorView.findViewById<ImageView>(ViewIds.account_footer_logos)
        if (logos != null) {
            logos.setImageResource(AccountLogos.getLogoResource())
        }
        val takeMeHome = errorView.findViewById<View>(ViewIds.apiErrorTakeMeHome) as LmsButton?
        takeMeHome?.setOnClickListener {
            // The same button retries after an API error (state 1) and goes home in state 5, and
            // it does nothing in other states.
            when (state) {
                1 -> presenter.retry()
                5 -> presenter.onTakeMeHome()
            }
        }
        val tryAgain = errorView.findViewById<View>(ViewIds.noInternetTryAgain) as LmsButton?
        tryAgain?.setOnClickListener {
            presenter.retry()
        }
        (errorView.findViewById<View>(ViewIds.button_fav_start_shopping) as LatoRegularButton?)?.let {
            it.setOnClickListener {
                goToHome()
            }
        }
        // Sign-in wiring is needed only for guests, whose state layout holds the sign-in button
        // and sign-up label.
        if (DeviceUtils.isGuestUser()) {
            val signIn = errorView.findViewById<View>(ViewIds.btnSignInFavourite) as LmsButton?
            signIn?.setOnClickListener {
                context?.let {
                    val intent = IntentHelper.getLoginIntent(it)
                    intent.putExtra("fragmentToShow", "signin_Signup")
                    // Started for a result so onActivityResult can reload favourites after
                    // sign-in.
                    startActivityForResult(intent, 101)
                }
            }

            // The full label is "don't have account" text plus the sign-up text, and only the
            // sign-up part becomes clickable.
            val dontHaveAccount = StringBuilder().append(AppController.getInstance().getString(R.string.dont_have_account)).append(" ").append(AppController.getInstance().getString(R.string.sign_up_for_one)).toString()
            val textToMatch = AppController.getInstance().getString(R.string.sign_up_for_one)
            val stringsToMatch = listOf<String>(textToMatch)
            val tvSignUpFavouritesLabel = errorView.findViewById<View>(ViewIds.tvSignUpFavouritesLabel) as LmsTextView?
            tvSignUpFavouritesLabel?.let {
                it.setClickableText(dontHaveAccount, stringsToMatch, this)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads from the first page on every resume for signed-in users, in addition to the load
        // started in onViewCreated.
        if (AppSettings.isLoggedIn) {
            pageCount = 0
            presenter.start(null)
        }
        AnalyticsTracker.trackScreen("Favourite")
    }

    override fun onViewClick(position: Int, data: Any) {
        // data is the id of the tapped view inside a row, passed as an Int by the item binder, and
        // position is the row.
        when (data as Int) {

            R.id.spinnerSize -> presenter.selectSize(position)


            R.id.spinnerCity -> presenter.selectCity(position)


            R.id.imageFavRemove -> presenter.removeItem(position)


            R.id.textFavProductAddToBasket -> presenter.addToBasket(position)


            R.id.imageFavProduct -> openProductPage(presenter.getProduct(position))
        }
    }

    fun openProductPage(data: FavouriteProduct) {
        val product = data.pdpProduct
        val productCode = product.code
        val productConceptCode = product.concept.code
        // Opens the product page with "Favourites" as the source and 0 as the last argument.
        openProductDetails(productCode, productConceptCode, "Favourites", 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hides the activity's bottom navigation container while this screen is shown.
        if (activity?.findViewById<View>(R.id.bnvLauncher) != null) {
            val bnvContainer = activity?.findViewById<View>(R.id.bnvLauncher)
            if (bnvContainer != null) {
                if (bnvContainer.visibility == View.VISIBLE)
                    bnvContainer.visibility = View.GONE
            }
        }
        // Set the Back button, icon
        (activity as AppCompatActivity).setSupportActionBar(requireView().findViewById<Toolbar>(ViewIds.collapsing_toolbar))
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as AppCompatActivity).supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
        // Must exist before hideRemoveAll, which calls showState on it.
        dynamicViewHandler = DynamicViewHandler(view)
        dynamicViewHandler.setListener(this)
        // "Remove all" stays hidden until showFavourites has a list to show.
        hideRemoveAll()
        requireView().findViewById<LatoBoldTextView>(ViewIds.textRemoveAll).setOnClickListener(this)
        requireView().findViewById<AppCompatImageView>(ViewIds.favSearch).setOnClickListener(this)

        requireView().findViewById<RecyclerView>(ViewIds.favouriteList).setHasFixedSize(true)
        // Kept in a field because the scroll listener reads its counts and positions.
        layoutManager = LinearLayoutManager(activity)
        val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.favouriteList)
        recyclerView.layoutManager = layoutManager
        recyclerView.addOnScrollListener(ScrollListener())
        // Item spacing is added only when the account footer is shown.
        if (!AppConfig.hideAccountFooter) {
            recyclerView.addItemDecoration(ItemSpacingDecoration())
        }
        // The first load always starts at page 0 with no navigation args.
        pageCount = 0
        presenter.start(null)
    }


    /**
     * 900 means a size is missing and 901 means a city is missing, and other codes are ignored.
     */
    override fun showSelectionError(errorCode: Int) {
        when (errorCode) {
            900 ->
                Snackbar.make(requireView().findViewById<ConstraintLayout>(ViewIds.root), R.string.please_select_size, Snackbar.LENGTH_SHORT).show()
            901 ->
                Snackbar.make(requireView().findViewById<ConstraintLayout>(ViewIds.root), R.string.city_select_error, Snackbar.LENGTH_SHORT).show()
        }
    }

    override fun showFavourites(list: MutableList<RecyclerItem>, canLoadMore: Boolean) {
        adapter = RecyclerViewAdapter(list, this, FavouriteItemBinder())
        val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.favouriteList)
        // swapAdapter with false lets the RecyclerView drop views from the old adapter rather than
        // reuse them.
        recyclerView.swapAdapter(adapter, false)
        val rmAll = requireView().findViewById<LatoBoldTextView>(ViewIds.textRemoveAll)
        rmAll.visibility = View.VISIBLE
        hideLoading()
        this.canLoadMore = canLoadMore
        // Counts the page just shown, so the next loadMore asks for the following page.
        ++pageCount
        stopTracking()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {

    }

    /**
     * Only the positive button acts, and it always asks the presenter to confirm removing all,
     * whichever message showDialog set.
     */
    override fun onClick(di: DialogInterface?, which: Int) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            presenter.confirmRemoveAll()
        }
    }

    override fun hideRemoveAll() {
        val rmAll = requireView().findViewById<LatoBoldTextView>(ViewIds.textRemoveAll)
        rmAll.visibility = View.GONE
        // State 6 is not mapped in getErrorLayout, so it gets layout 0.
        dynamicViewHandler.showState(6)
    }

    /**
     * 0 is returned for every state except 4 (empty list) and 7 (guest).
     */
    override fun getErrorLayout(state: Int): Int {
        return when (state) {
            4 -> R.layout.empty_favourites
            7 -> R.layout.bx2_guest_favourites
            else -> 0
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * Safe to call again, since it only forwards to the tracker created in onCreate.
     */
    override fun stopTracking() {
        if (pageTracker != null) {
            pageTracker!!.stop()
        }
    }


    inner class ScrollListener : RecyclerView.OnScrollListener() {

        /**
         * Checks on every scroll state change whether the visible window reaches the end of the
         * list.
         */
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            val pos = layoutManager.getChildCount()
            val numItems = layoutManager.getItemCount()
            val firstVisible = layoutManager.findFirstVisibleItemPosition()
            layoutManager.findLastVisibleItemPosition()
            // Example: 5 rows on screen, first visible at 15 and 20 items loaded gives 5 + 15 >=
            // 20, so the next page is requested and further requests wait for showFavourites.
            if (canLoadMore && pos + firstVisible >= numItems) {
                canLoadMore = false
                presenter.loadMore(pageCount)
            }
        }
    }

    companion object Factory {
        /**
         * basketCount is set directly on the new instance, not stored in its arguments bundle.
         */
        fun create(basketCount: Int): FavouriteFragment {
            val fragment = FavouriteFragment()
            fragment.basketCount = basketCount
            return fragment
        }
    }
}

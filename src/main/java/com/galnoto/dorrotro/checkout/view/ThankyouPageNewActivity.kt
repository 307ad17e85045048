/*
 * Shows the confirmation page for a checkout order, building its rows from an Order that the
 * ThankyouView callbacks deliver. onCreate sets up the toolbar and a RecyclerView with an
 * OrderDetailAdapter, then passes the "order" intent extra to the presenter. onOrderDataReceived
 * appends the rows and styles the page according to the order status. While the status is
 * "Placed", a main-looper Handler asks the presenter for the status after each
 * AppConfig.orderStatusPollInterval. onOrderUpdated clears the rows and rebuilds them, and polling
 * stops in onStop and onDestroy and resumes in onResume.
 */
package com.galnoto.dorrotro.checkout.view

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.applications.lifestyle.R
import com.galnoto.dorrotro.ViewIds
import com.galnoto.dorrotro.api.service.model.Order
import com.galnoto.dorrotro.application.AppConfig
import com.galnoto.dorrotro.application.AppController
import com.galnoto.dorrotro.application.AppSettings
import com.galnoto.dorrotro.base.eventhandler.EventHandler
import com.galnoto.dorrotro.base.view.LMSActivity
import com.galnoto.dorrotro.bx2.commons.utils.DeviceUtils
import com.galnoto.dorrotro.bx2.commons.utils.IntentHelper
import com.galnoto.dorrotro.bx2.commons.views.LmsTextView
import com.galnoto.dorrotro.home.max.uber_home.ItemSpacingDecoration
import com.galnoto.dorrotro.checkout.contract.ThankyouPresenter
import com.galnoto.dorrotro.checkout.contract.ThankyouView
import com.galnoto.dorrotro.checkout.presenter.ThankyouPresenterImpl
import com.galnoto.dorrotro.home.interfaces.ErrorActionCallback
import com.galnoto.dorrotro.home.interfaces.HomeItem
import com.galnoto.dorrotro.myaccount.orderdetail.revamp.uimodel.LoyaltyPointsItem
import com.galnoto.dorrotro.myaccount.orderdetail.revamp.uimodel.MyAccountView
import com.galnoto.dorrotro.myaccount.orderdetail.revamp.uimodel.OrderAddressItem
import com.galnoto.dorrotro.myaccount.orderdetail.revamp.uimodel.OrderItemsItem
import com.galnoto.dorrotro.myaccount.orderdetail.view.OrderDetailAdapter
import com.galnoto.dorrotro.myaccount.v1.MyAccountActivity
import com.galnoto.dorrotro.view.utils.AnalyticsUtils

class ThankyouPageNewActivity: LMSActivity(), EventHandler, ThankyouView,ErrorActionCallback {

    private lateinit var presenter: ThankyouPresenter
    /**
     * Kept so the old decoration can be removed before a new one is added; otherwise the spacing
     * of both would stack.
     */
    private var itemDecoration: ItemSpacingDecoration? = null
    /**
     * Non-null exactly while polling is active; startPollingIfPlaced checks it to avoid a second
     * loop, and stopPolling resets it to null.
     */
    private var handler: Handler? = null
    /**
     * The same instance is re-posted on every tick, which lets removeCallbacks in stopPolling
     * cancel the pending one.
     */
    private var delayedRunnable: Runnable? = null
    /**
     * Last non-null order shown, used by onResume to restart polling.
     */
    private var orderData: Order? = null
    private val navigationKey = "navigationIdentifier"
    /**
     * Empty until an order arrives; the order history click listener reads it at click time, not
     * when the listener is set.
     */
    private var orderId = ""


    /**
     * White cross for the green confirmed toolbar, black otherwise; the !! throws unless
     * setupToolbar has already installed an action bar.
     */
    private fun setNavigationIcon(showConfirmationIcon: Boolean) {
        if (showConfirmationIcon) {
            val iconDrawable = resources.getDrawable(R.drawable.ic_cross_white)
            getSupportActionBar()!!.setHomeAsUpIndicator(iconDrawable)
        } else {
            val iconDrawable = resources.getDrawable(R.drawable.ic_cross_black)
            getSupportActionBar()!!.setHomeAsUpIndicator(iconDrawable)
        }
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing home activity in the task;
     * this page is then finished.
     */
    private fun navigateToHome() {
        val homePageIntent = IntentHelper.getHomeIntent(this)
        homePageIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        homePageIntent.putExtra(navigationKey, "/")
        startActivity(homePageIntent)
        finish()
    }


    // Asks the presenter for the latest order status and schedules the next check
    private fun onOrderPollTick(activity: ThankyouPageNewActivity, order:Order?) {
        // Every tick uses the order captured when polling started; missing ids are sent as empty
        // strings.
        activity.presenter.pollOrderStatus(order?.orderId ?: "", order?.trackingId ?: "")
        // Re-posting from inside the tick makes the loop repeat; once stopPolling has nulled
        // handler, the safe call posts nothing.
        handler?.postDelayed(activity.delayedRunnable!!, AppConfig.orderStatusPollInterval)
    }

    private fun setupToolbar() {
        val toolbar: Toolbar = findViewById(ViewIds.toolbarThankyouPage)
        // Must run before setNavigationIcon, which dereferences the support action bar.
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowTitleEnabled(false)
        }
        toolbar.setTitle(R.string.order_confirmation_title)
        setNavigationIcon(false)
    }

    private fun openOrderHistory(deepLink: String){
        // Built from the application context; this page is not finished, so back returns here.
        val myAccountIntent = Intent(AppController.getInstance(), MyAccountActivity::class.java)
        myAccountIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        myAccountIntent.putExtra("activity", "Order History")
        myAccountIntent.putExtra("from","ThankYouPageNew")
        startActivity(myAccountIntent)
    }

    /**
     * Only appends rows, so callers that rebuild must clear the adapter first. A null order adds
     * nothing, and the polling call then does nothing because a null status never equals "Placed".
     */
    override fun onOrderDataReceived(order: Order?) {
        if (order != null) {
            orderData = order
            this.orderId = order.orderId

            // Exact, case-sensitive match; any other status, including "Placed", takes the else
            // branch.
            if(order?.status == "Detagging Completed") {
                val spacing = resources.getDimensionPixelSize(R.dimen.margin_8)
                // Swaps the onCreate decoration for one built with different flags, removing it
                // first so both are not applied.
                itemDecoration?.let { findViewById<RecyclerView>(ViewIds.rec_thankyou_page).removeItemDecoration(it) }
                itemDecoration = ItemSpacingDecoration(spacing, true, false)

                findViewById<RecyclerView>(ViewIds.rec_thankyou_page).addItemDecoration(itemDecoration!!)
                findViewById<Toolbar>(ViewIds.toolbarThankyouPage).setBackgroundColor(ContextCompat.getColor(baseContext,R.color._46b275))
                findViewById<Toolbar>(ViewIds.toolbarThankyouPage).setTitleTextColor(ContextCompat.getColor(baseContext,R.color.white))
                setNavigationIcon(true)

                findViewById<LinearLayout>(ViewIds.llOrderComfirm).visibility= View.VISIBLE
                // The card is shown only when the config flag is set, but its text is assigned
                // either way.
                if(AppConfig.showCarryBagMessage){
                    findViewById<CardView>(ViewIds.ll_carrybagMsg).visibility = View.VISIBLE
                }else{
                    findViewById<CardView>(ViewIds.ll_carrybagMsg).visibility = View.GONE
                }
                findViewById<LmsTextView>(ViewIds.textCarryBag_msg).text = AppConfig.carryBagMessage

                findViewById<LmsTextView>(ViewIds.textorderNo).text ="Order ID:" + order?.orderId

                val itemCount = order.itemCount
                // Example: 1 gives "1 Item", 3 gives "3 Items", 0 gives "0 Items".
                val itemCountText = if (itemCount == 1) "$itemCount Item" else "$itemCount Items"
                val totalAmount = order?.totalAmount.toString()
                val formattedAmount = AppConfig.formatPrice(totalAmount)
                // Example: "2 Items    |    " followed by the formatted total.
                val amountAndQtyText = "$itemCountText    |    $formattedAmount"

                findViewById<LmsTextView>(ViewIds.textAmountAndQty).text = amountAndQtyText
                findViewById<ConstraintLayout>(ViewIds.rl_bottom_buttons).visibility = View.VISIBLE

                AnalyticsUtils.trackScreen("Self Checkout Thank you page")

            }else{
                findViewById<LinearLayout>(ViewIds.llOrderComfirm).visibility= View.GONE
                findViewById<CardView>(ViewIds.ll_carrybagMsg).visibility = View.GONE
                findViewById<ConstraintLayout>(ViewIds.rl_bottom_buttons).visibility = View.GONE
                // The status row is added only when a consignment status exists; its count is the
                // size of allItems.
                if(order?.consignmentStatus != null) {
                    val myAccountView = MyAccountView(
                        order.orderId,
                        AppSettings.AnalyticsTracker.getCustomerName(),
                        order.status,
                        order.consignmentStatus,
                        order.allItems.size
                    )
                    addAdapterItem(myAccountView)
                }

            }

            // Large screens list all items, while other devices list only shippedItems.
            if(DeviceUtils.isTablet() || DeviceUtils.isFoldable() || DeviceUtils.isLargeScreen()){
                addAdapterItem(OrderItemsItem(order?.orderId, order?.allItems))
            }else{
                addAdapterItem(OrderItemsItem(order?.orderId, order?.shippedItems))
            }

            addAdapterItem(OrderAddressItem(order?.deliveryAddress))

            val totalLoyaltyPointsData = order?.totalLoyaltyPoints
            // Null or non-positive points add no loyalty row.
            if (totalLoyaltyPointsData != null && totalLoyaltyPointsData > 0.0) {
                addAdapterItem(LoyaltyPointsItem(totalLoyaltyPointsData, false))
            }

        }

        // Runs for every callback; it starts polling only for a "Placed" order when no loop is
        // active.
        startPollingIfPlaced(order)
    }

    /**
     * Returns true when an item was added and false for null; the cast throws unless onCreate has
     * set an OrderDetailAdapter.
     */
    fun addAdapterItem(homeItem: HomeItem?): Boolean {
        return if (homeItem != null) {
            val adapter = findViewById<RecyclerView>(ViewIds.rec_thankyou_page).adapter as OrderDetailAdapter
            adapter.addItem(homeItem)
            true
        } else {
            false
        }
    }

    override fun onItemAction(view: View?, item: HomeItem?) {
        // The order's rows on this page have no actions.
    }

    /**
     * The first status check happens one interval after the call, not immediately.
     */
    fun startPollingIfPlaced(order:Order?) {
        if (handler == null && order?.status.equals("Placed")) {
            delayedRunnable = Runnable { onOrderPollTick(this,order) }
            handler = Handler(Looper.getMainLooper())
            handler?.postDelayed(delayedRunnable!!, AppConfig.orderStatusPollInterval)
        }
    }

    /**
     * handler and delayedRunnable are always set together, so the !! on the runnable holds
     * whenever handler is non-null.
     */
    fun stopPolling() {
        handler?.apply {
            handler!!.removeCallbacks(delayedRunnable!!)
            handler = null
        }
    }

    override fun onBackPressed() {
        // super finishes this page; navigateToHome then starts home and calls finish again.
        super.onBackPressed()
        navigateToHome()
    }

    override fun onDestroy() {
        super.onDestroy()
        stopPolling()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            navigateToHome()
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun onStop() {
        super.onStop()
        // Stops polling while the page is hidden; onResume restarts it from orderData.
        stopPolling()
    }

    override fun onViewClick(viewId: Int, data: Any) {
        // Nothing on this page reports view clicks.
    }

    /**
     * Null updates are ignored. Stopping first nulls handler, so the rebuild restarts polling with
     * the new order if it is still "Placed"; a "Detagging Completed" order shows the confirmation
     * and leaves polling off.
     */
    override fun onOrderUpdated(order: Order?) {
        if(order != null){
            val adapter = findViewById<RecyclerView>(ViewIds.rec_thankyou_page).adapter
            if (adapter != null) {
                val orderDetailAdapter = adapter as OrderDetailAdapter
                orderDetailAdapter.clearItems()
            }
            stopPolling()
            onOrderDataReceived(order)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must precede every findViewById call below.
        setContentView(R.layout.activity_thnkyoupage_new)

        AnalyticsUtils.trackScreen("Self Checkout - Detagging Page")

        // Created before loadOrder so its callbacks can find the adapter set up below.
        presenter = ThankyouPresenterImpl(this)

        AppSettings.AnalyticsTracker.setOrderPlaced(true)

        setupToolbar()

        findViewById<LmsTextView>(ViewIds.textContinue).setOnClickListener { navigateToHome() }

        // The lambda reads orderId when clicked, so it uses the latest order received.
        findViewById<LmsTextView>(ViewIds.textOrderHistory).setOnClickListener { openOrderHistory("/orderID#$orderId") }

        findViewById<RecyclerView>(ViewIds.rec_thankyou_page).setLayoutManager(
            LinearLayoutManager(baseContext, RecyclerView.VERTICAL, false)
        )

        findViewById<RecyclerView>(ViewIds.rec_thankyou_page).setHasFixedSize(true)
        // Must be set before any order arrives, because addAdapterItem casts this adapter.
        findViewById<RecyclerView>(ViewIds.rec_thankyou_page).setAdapter(OrderDetailAdapter(null, this))

        val spacing = resources.getDimensionPixelSize(R.dimen.margin_8)
        // Starting decoration, replaced when the order reaches "Detagging Completed".
        itemDecoration = ItemSpacingDecoration(spacing, false, false)

        itemDecoration?.let {
            findViewById<RecyclerView>(ViewIds.rec_thankyou_page).addItemDecoration(it)
        }

        val extras = intent.extras
        if (extras != null) {
            // Null when the extra is absent and passed on as null; with no extras at all,
            // loadOrder is never called and the list stays empty.
            val order = extras.getSerializable("order") as Order?
            presenter.loadOrder(order)
        }
    }

    override fun onResume() {
        super.onResume()
        // Does nothing until a non-null order has been received.
        orderData?.let { startPollingIfPlaced(it) }
    }


}
